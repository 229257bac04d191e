/*
 * Request body holding only a mobile number and an address as plain Strings; nothing here checks
 * them, and any field left unset stays null.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 修改公司资料的请求体
 */
public class CompanyInfoPostData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String mobile;
    private String address;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
