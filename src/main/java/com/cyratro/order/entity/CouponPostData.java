/*
 * Request body for querying usable coupons: a list of order lines, each a nested OrderInfoData
 * holding a product type, a product id, a line total and a count. Both accessors pass the list
 * reference straight through, so changes made to the list after setOrderInfo appear in the
 * request.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 查询订单可用优惠券的请求体
 */
public class CouponPostData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * The qualified name points at the nested class below, not the package-level OrderInfoData
     * order entity, which has entirely different fields.
     */
    private List<CouponPostData.OrderInfoData> orderInfo;

    public List<CouponPostData.OrderInfoData> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<CouponPostData.OrderInfoData> orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * 订单中的一条商品
     */
    public static class OrderInfoData extends BaseData {

        private static final long serialVersionUID = 1L;

        private String pro_type;
        private String product_id;
        /**
         * totalPrice is set on its own and is not derived here from count or from any unit price.
         */
        private float totalPrice;
        /**
         * count is a primitive int, so a line sent without setCount carries 0.
         */
        private int count;

        public String getPro_type() {
            return pro_type;
        }

        public void setPro_type(String pro_type) {
            this.pro_type = pro_type;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public float getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(float totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
