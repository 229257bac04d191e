/*
 * Groups the two refund request bodies as nested classes; the outer class has no fields of its
 * own. RefundGoodsBean carries a return of goods: token, order and product ids, remark, quantity,
 * amounts, a type and proof pictures. RefundMoneyBean carries only an order id and a remark.
 * Callers fill one bean per request through its setters, and nothing here checks or derives any
 * value.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 退款请求体
 */
public class RefundPostData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * 退货退款
     */
    public static class RefundGoodsBean extends BaseData {

        private static final long serialVersionUID = 1L;

        /**
         * The token travels inside this body; RefundMoneyBean has no such field.
         */
        private String token;
        private String order_id;
        private String product_id;
        private String remark;
        private int num;
        private float price;
        private float avgprice;
        /**
         * total is stored exactly as given and is never computed from num and price. For num 2 and
         * price 9.5, the caller must set 19.0 itself.
         */
        private float total;
        private String type;
        /**
         * Proof pictures as separate beans, each holding one url; null until setPics is called.
         */
        private List<PicsBean> pics;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getAvgprice() {
            return avgprice;
        }

        public void setAvgprice(float avgprice) {
            this.avgprice = avgprice;
        }

        public float getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        /**
         * 退货凭证图片
         */
        public static class PicsBean extends BaseData {

            private static final long serialVersionUID = 1L;

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * 仅退款
     */
    public static class RefundMoneyBean extends BaseData {

        private static final long serialVersionUID = 1L;

        /**
         * Only an order id and a remark are carried, so this body cannot name a single product,
         * quantity or amount.
         */
        private String order_id;
        private String remark;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
