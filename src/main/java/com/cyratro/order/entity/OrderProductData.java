/*
 * One product line as used in order detail, order info and order submission payloads: identifiers
 * (product_id, product_base_id, pno), display fields (product_name, guige, unit_name, url), the
 * amounts price and zprice, and the counts num, gift_num and type. The class neither computes
 * zprice from price and num nor validates counts, so each value is exactly what was set.
 * Primitives read 0 when unset.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 订单中的商品
 */
public class OrderProductData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String product_id;
    /**
     * This is the same pair of ids, under the same names, as in CartPostData.AddCartPostBean.
     */
    private String product_base_id;
    private String product_name;
    private String pno;
    private String guige;
    private String unit_name;
    /**
     * pro_type is a String here and in CouponPostData.OrderInfoData, so a value can be copied
     * between them without conversion.
     */
    private String pro_type;
    private String url;
    private float price;
    private float zprice;
    /**
     * num and gift_num are separate ints; neither is added to the other here, and nothing here
     * rejects negative values.
     */
    private int num;
    private int gift_num;
    /**
     * type is an int while pro_type is a String; they are separate fields that this class does not
     * relate.
     */
    private int type;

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

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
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

    public String getPro_type() {
        return pro_type;
    }

    public void setPro_type(String pro_type) {
        this.pro_type = pro_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getZprice() {
        return zprice;
    }

    public void setZprice(float zprice) {
        this.zprice = zprice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
