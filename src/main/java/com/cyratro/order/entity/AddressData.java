/*
 * Holds one saved shipping address as plain fields, each with a getter and setter; nothing here
 * checks or converts the values. It has the fields of AddressPostData plus chinesePathId.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 收货地址
 */
public class AddressData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String mobile;
    /**
     * chinesePathId is stored as received. It has no counterpart in AddressPostData, so copying
     * one into the other leaves it behind.
     */
    private String chinesePathId;
    private String contactPathId;
    private String contactAddress;
    /**
     * isDefault is an int flag, not a boolean; its values are not checked here.
     */
    private int isDefault;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChinesePathId() {
        return chinesePathId;
    }

    public void setChinesePathId(String chinesePathId) {
        this.chinesePathId = chinesePathId;
    }

    public String getContactPathId() {
        return contactPathId;
    }

    public void setContactPathId(String contactPathId) {
        this.contactPathId = contactPathId;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
