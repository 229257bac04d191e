/*
 * Models a cart response as two lists of CartBean, one for valid entries and one for invalid ones.
 * Each CartBean holds the entry's ids, quantity, selection flag and type text. It also holds a
 * nested ProductGuigeBean with the spec and price, and a list of MainPicsBean pictures. All these
 * classes are plain holders with getters and setters and no logic.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 购物车：有效商品与失效商品
 */
public class CartData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists start null and are filled only through the setters, so readers must allow for
     * null.
     */
    private List<CartBean> valids;
    private List<CartBean> invalids;

    public List<CartBean> getValids() {
        return valids;
    }

    public void setValids(List<CartBean> valids) {
        this.valids = valids;
    }

    public List<CartBean> getInvalids() {
        return invalids;
    }

    public void setInvalids(List<CartBean> invalids) {
        this.invalids = invalids;
    }

    /**
     * 购物车中的一条商品
     */
    public static class CartBean extends BaseData {

        private static final long serialVersionUID = 1L;

        private String id;
        /**
         * product_id and product_base_id are separate string ids, kept with their underscore names
         * and matching accessors.
         */
        private String product_id;
        private String product_base_id;
        /**
         * num is an int quantity; no lower or upper bound is enforced here.
         */
        private int num;
        /**
         * check starts false and is read through isCheck, the boolean getter form.
         */
        private boolean check;
        /**
         * typesStr is kept as one string; nothing here builds it or splits it.
         */
        private String typesStr;
        /**
         * productGuige and mainPics stay null until they are set.
         */
        private ProductGuigeBean productGuige;
        private List<MainPicsBean> mainPics;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_base_id() {
            return product_base_id;
        }

        public void setProduct_base_id(String product_base_id) {
            this.product_base_id = product_base_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getTypesStr() {
            return typesStr;
        }

        public void setTypesStr(String typesStr) {
            this.typesStr = typesStr;
        }

        public ProductGuigeBean getProductGuige() {
            return productGuige;
        }

        public void setProductGuige(ProductGuigeBean productGuige) {
            this.productGuige = productGuige;
        }

        public List<MainPicsBean> getMainPics() {
            return mainPics;
        }

        public void setMainPics(List<MainPicsBean> mainPics) {
            this.mainPics = mainPics;
        }

        /**
         * 商品规格
         */
        public static class ProductGuigeBean extends BaseData {

            private static final long serialVersionUID = 1L;

            private String name;
            private String guige;
            /**
             * pno and unit_name are stored as the strings received.
             */
            private String pno;
            private String unit_name;
            /**
             * price is a float; nothing here rounds it or multiplies it by the cart entry's num.
             */
            private float price;
            /**
             * amount is an int held apart from CartBean's num; no relation between the two is
             * enforced.
             */
            private int amount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGuige() {
                return guige;
            }

            public void setGuige(String guige) {
                this.guige = guige;
            }

            public String getPno() {
                return pno;
            }

            public void setPno(String pno) {
                this.pno = pno;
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
        }

        /**
         * 商品主图
         */
        public static class MainPicsBean extends BaseData {

            private static final long serialVersionUID = 1L;

            /**
             * The picture's only field, stored as a string without checks.
             */
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
