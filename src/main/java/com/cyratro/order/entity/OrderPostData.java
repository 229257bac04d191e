/*
 * Request body for submitting an order: delivery fields, payment and shipping choices, coupon ids,
 * a token, counts and amounts, an int invoice, a platform_id, and the OrderProductData lines in
 * details. Nothing in the class derives totalnum from the lines or totalprice from price and
 * rebate, so the caller sets each value directly. Unset primitives go out as 0 and unset Strings
 * as null.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 提交订单的请求体
 */
public class OrderPostData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * receive_id is stored alongside area and address; the class sets no rule on which of them
     * must be present.
     */
    private String receive_id;
    private String area;
    private String address;
    private String tradefrom;
    private String remark;
    private String paymenttype;
    private String shipping_type;
    /**
     * cu_id and coupon_id are separate Strings, and neither is checked against the other here.
     */
    private String cu_id;
    private String coupon_id;
    /**
     * token is an ordinary field of the body, so it is part of whatever this object is serialized
     * into.
     */
    private String token;
    /**
     * totalnum is an int kept apart from details; if the lines change after setTotalnum is called,
     * the count is not updated.
     */
    private int totalnum;
    private float price;
    private float totalprice;
    private float rebate;
    /**
     * invoice is a primitive int, so an order built without setInvoice sends 0.
     */
    private int invoice;
    private String platform_id;
    /**
     * details is stored by reference, so later changes to the list passed to setDetails appear in
     * this request.
     */
    private List<OrderProductData> details;

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTradefrom() {
        return tradefrom;
    }

    public void setTradefrom(String tradefrom) {
        this.tradefrom = tradefrom;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    public String getShipping_type() {
        return shipping_type;
    }

    public void setShipping_type(String shipping_type) {
        this.shipping_type = shipping_type;
    }

    public String getCu_id() {
        return cu_id;
    }

    public void setCu_id(String cu_id) {
        this.cu_id = cu_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(float totalprice) {
        this.totalprice = totalprice;
    }

    public float getRebate() {
        return rebate;
    }

    public void setRebate(float rebate) {
        this.rebate = rebate;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public List<OrderProductData> getDetails() {
        return details;
    }

    public void setDetails(List<OrderProductData> details) {
        this.details = details;
    }
}
