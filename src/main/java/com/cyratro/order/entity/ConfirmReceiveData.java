/*
 * Request body pairing an order_id with a status; both are free Strings with no format check here,
 * and an unset one stays null.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 确认收货的请求体
 */
public class ConfirmReceiveData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String order_id;
    private String status;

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
}
