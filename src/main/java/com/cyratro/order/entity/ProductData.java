/*
 * Product record with scalar fields, a default guige and default price, and four lists: guiges of
 * GuigesBean, three picture lists of PicsData (mainpics, pics, detailpics) and attrs of AttrsBean
 * name/value pairs. The default fields are stored separately from the guiges list, so nothing here
 * ensures that defaultGuige matches an entry's id or that defaultPrice equals that entry's price.
 * Lists are null until set and are held by reference. GuigesBean also carries selected and amount,
 * which are plain mutable state not derived from anything in this class.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 商品
 */
public class ProductData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String pno;
    private String create_time;
    /**
     * defaultGuige and defaultGuige_name are looked up nowhere in this class; resolving them
     * against guiges is left to callers.
     */
    private String defaultGuige;
    private String defaultGuige_name;
    /**
     * defaultPrice reads 0 when unset, which cannot be told apart from a real price of 0.
     */
    private float defaultPrice;
    private List<GuigesBean> guiges;
    /**
     * The three picture lists share the PicsData type, each entry holding only a url, so they
     * differ only in which field holds them.
     */
    private List<PicsData> mainpics;
    private List<PicsData> pics;
    private List<PicsData> detailpics;
    private List<AttrsBean> attrs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDefaultGuige() {
        return defaultGuige;
    }

    public void setDefaultGuige(String defaultGuige) {
        this.defaultGuige = defaultGuige;
    }

    public String getDefaultGuige_name() {
        return defaultGuige_name;
    }

    public void setDefaultGuige_name(String defaultGuige_name) {
        this.defaultGuige_name = defaultGuige_name;
    }

    public float getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(float defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public List<GuigesBean> getGuiges() {
        return guiges;
    }

    public void setGuiges(List<GuigesBean> guiges) {
        this.guiges = guiges;
    }

    public List<PicsData> getMainpics() {
        return mainpics;
    }

    public void setMainpics(List<PicsData> mainpics) {
        this.mainpics = mainpics;
    }

    public List<PicsData> getPics() {
        return pics;
    }

    public void setPics(List<PicsData> pics) {
        this.pics = pics;
    }

    public List<PicsData> getDetailpics() {
        return detailpics;
    }

    public void setDetailpics(List<PicsData> detailpics) {
        this.detailpics = detailpics;
    }

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    /**
     * 商品规格
     */
    public static class GuigesBean extends BaseData {

        private static final long serialVersionUID = 1L;

        private String id;
        private String guige;
        private String unit_name;
        private float price;
        /**
         * amount is an int with no bounds check; setAmount accepts zero and negative values alike.
         */
        private int amount;
        /**
         * selected defaults to false, and because its getter is isSelected, the bean property name
         * is selected.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGuige() {
            return guige;
        }

        public void setGuige(String guige) {
            this.guige = guige;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 商品图片
     */
    public static class PicsData extends BaseData {

        private static final long serialVersionUID = 1L;

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 商品属性
     */
    public static class AttrsBean extends BaseData {

        private static final long serialVersionUID = 1L;

        /**
         * name and value are both Strings, so attribute values that look numeric are still held as
         * text.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
