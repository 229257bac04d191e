/*
 * Payment options and balance: a default payment type, a paymenttype_array String and two float
 * amounts, account and owemaxaccount, each with plain accessors.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 支付方式与余额
 */
public class PayTypeData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String defaultPaytype;
    /**
     * Despite its name, paymenttype_array is a single String, so any splitting into separate types
     * happens outside this class.
     */
    private String paymenttype_array;
    private float account;
    /**
     * account and owemaxaccount are independent floats that read 0 when unset; nothing here
     * compares or combines them.
     */
    private float owemaxaccount;

    public String getDefaultPaytype() {
        return defaultPaytype;
    }

    public void setDefaultPaytype(String defaultPaytype) {
        this.defaultPaytype = defaultPaytype;
    }

    public String getPaymenttype_array() {
        return paymenttype_array;
    }

    public void setPaymenttype_array(String paymenttype_array) {
        this.paymenttype_array = paymenttype_array;
    }

    public float getAccount() {
        return account;
    }

    public void setAccount(float account) {
        this.account = account;
    }

    public float getOwemaxaccount() {
        return owemaxaccount;
    }

    public void setOwemaxaccount(float owemaxaccount) {
        this.owemaxaccount = owemaxaccount;
    }
}
