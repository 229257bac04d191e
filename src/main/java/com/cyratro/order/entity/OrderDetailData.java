/*
 * Order detail wrapper pairing one OrderInfoData under normalin with a list of OrderProductData
 * under details. Both are stored by reference and stay null until set.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailData extends BaseData {

    private static final long serialVersionUID = 1L;

    private OrderInfoData normalin;
    private List<OrderProductData> details;

    public OrderInfoData getNormalin() {
        return normalin;
    }

    public void setNormalin(OrderInfoData normalin) {
        this.normalin = normalin;
    }

    public List<OrderProductData> getDetails() {
        return details;
    }

    public void setDetails(List<OrderProductData> details) {
        this.details = details;
    }
}
