/*
 * Request body sending a device_id and a device_type as two Strings; nothing here limits
 * device_type to particular values, and unset fields stay null.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 上传推送设备号的请求体
 */
public class NoticePushPostData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String device_id;
    private String device_type;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }
}
