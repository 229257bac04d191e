/*
 * Holds the signed-in user's profile: name, address, mobile, type and two ids, plus a default
 * delivery contact. DefaultCustomerContactData declares nothing of its own, so it carries exactly
 * AddressData's fields and methods under a separate class name.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 用户信息
 */
public class UserData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String name;
    private String address;
    private String mobile;
    /**
     * chinesePath sits beside address as a separate string; neither is built from the other here.
     */
    private String chinesePath;
    private String type;
    /**
     * certificationInvoiceId and platformId are kept as strings; no parsing or validation happens
     * here.
     */
    private String certificationInvoiceId;
    private String platformId;
    /**
     * Null until set; check it before reading the default contact's address fields.
     */
    private DefaultCustomerContactData defaultCustomerContact;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChinesePath() {
        return chinesePath;
    }

    public void setChinesePath(String chinesePath) {
        this.chinesePath = chinesePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCertificationInvoiceId() {
        return certificationInvoiceId;
    }

    public void setCertificationInvoiceId(String certificationInvoiceId) {
        this.certificationInvoiceId = certificationInvoiceId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public DefaultCustomerContactData getDefaultCustomerContact() {
        return defaultCustomerContact;
    }

    public void setDefaultCustomerContact(DefaultCustomerContactData defaultCustomerContact) {
        this.defaultCustomerContact = defaultCustomerContact;
    }

    /**
     * 默认收货地址
     */
    public static class DefaultCustomerContactData extends AddressData {

        private static final long serialVersionUID = 1L;
    }
}
