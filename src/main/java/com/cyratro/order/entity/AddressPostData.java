/*
 * Carries the fields sent when an address is added or edited, each with a plain getter and setter
 * and no validation. The fields match AddressData apart from chinesePathId.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 新增、修改收货地址的请求体
 */
public class AddressPostData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * id is stored as given; nothing here tells adding apart from editing.
     */
    private String id;
    private String name;
    private String mobile;
    private String contactAddress;
    private String contactPathId;
    /**
     * isDefault stays an int, as in AddressData, so its value copies across unchanged.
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

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactPathId() {
        return contactPathId;
    }

    public void setContactPathId(String contactPathId) {
        this.contactPathId = contactPathId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
