/*
 * Coupon record with plain getters and setters and no logic of its own. The numeric fields are
 * primitives, so a source that omits them leaves 0 or 0.0f rather than null, while the String
 * fields stay null.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 优惠券
 */
public class CouponData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String coupon_id;
    private String coupon_name;
    private int coupon_type;
    private float value;
    private float rebate;
    private int max_type;
    /**
     * max_num is kept as a String even though coupon_type and max_type are ints, so any numeric
     * use of it needs a parse that fails on non-numeric text.
     */
    private String max_num;
    /**
     * start_time and end_time are raw Strings; this class neither parses them as dates nor checks
     * that one comes before the other.
     */
    private String start_time;
    private String end_time;
    /**
     * productids is a single String rather than a list, so splitting it into separate product ids
     * happens outside this class.
     */
    private String productids;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getRebate() {
        return rebate;
    }

    public void setRebate(float rebate) {
        this.rebate = rebate;
    }

    public int getMax_type() {
        return max_type;
    }

    public void setMax_type(int max_type) {
        this.max_type = max_type;
    }

    public String getMax_num() {
        return max_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getProductids() {
        return productids;
    }

    public void setProductids(String productids) {
        this.productids = productids;
    }
}
