/*
 * Carries the result of submitting an order: a code, plus either okValue with the order
 * information or failValue listing the products whose stock ran short.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 提交订单的结果
 */
public class SubmitOrderData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * Both result fields sit side by side, and nothing here ties either one to a code value.
     * Callers choose from code which one to read and must expect the other to be null.
     */
    private int code;
    private OrderInfoData okValue;
    private List<ProductStock> failValue;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public OrderInfoData getOkValue() {
        return okValue;
    }

    public void setOkValue(OrderInfoData okValue) {
        this.okValue = okValue;
    }

    public List<ProductStock> getFailValue() {
        return failValue;
    }

    public void setFailValue(List<ProductStock> failValue) {
        this.failValue = failValue;
    }

    /**
     * 库存不足的商品
     */
    public static class ProductStock extends BaseData {

        private static final long serialVersionUID = 1L;

        /**
         * Only the name is carried, so a stock failure can be shown to the user but not matched
         * back to a product id.
         */
        private String product_name;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
    }
}
