/*
 * Order record holding header fields (ids, status, payment and shipping types, amounts, address
 * and contacts) plus an orderDetail list of OrderProductData lines. No amount is computed here:
 * totalprice, price, freight and rebate are stored independently, and this class enforces no
 * relation between them or with the lines. is_pay and the float amounts read 0 when unset, while
 * the Strings and the list read null.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 订单信息
 */
public class OrderInfoData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String order_id;
    private String status;
    /**
     * is_pay is an int while status is a String; the two are set separately, and this class does
     * not keep them consistent with each other.
     */
    private int is_pay;
    private String paymenttype;
    private String shipping_type;
    /**
     * totalprice, price, freight and rebate are independent floats; none is derived from the
     * others or from orderDetail in this class.
     */
    private float totalprice;
    private float price;
    private float freight;
    private float rebate;
    private String remark;
    private String create_time;
    private String area;
    private String address;
    private String contact_name;
    private String contact_mobile;
    private String customer_name;
    /**
     * orderDetail has the same element type as OrderDetailData.details, so the same line type is
     * used whether lines are nested in an order here or held beside it in OrderDetailData.
     */
    private List<OrderProductData> orderDetail;
    /**
     * orderStatus is a separate field from status; both are Strings, and nothing here keeps them
     * in step.
     */
    private String orderStatus;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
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

    public float getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(float totalprice) {
        this.totalprice = totalprice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public float getRebate() {
        return rebate;
    }

    public void setRebate(float rebate) {
        this.rebate = rebate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public List<OrderProductData> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<OrderProductData> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
