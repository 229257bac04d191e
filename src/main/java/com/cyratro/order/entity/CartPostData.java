/*
 * Request bodies for cart changes: the outer class has no fields of its own and only groups two
 * nested beans, one for adding a product to the cart and one for changing a cart line's quantity.
 * Each bean is filled through its setters and read back through its getters, so field names such
 * as product_id are also the bean property names a JSON mapper would use.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 购物车请求体
 */
public class CartPostData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * 加入购物车
     */
    public static class AddCartPostBean extends BaseData {

        private static final long serialVersionUID = 1L;

        private String product_id;
        private String product_base_id;
        /**
         * num is a primitive int, so a bean sent without a call to setNum carries 0 rather than
         * leaving the value out.
         */
        private int num;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_base_id() {
            return product_base_id;
        }

        public void setProduct_base_id(String product_base_id) {
            this.product_base_id = product_base_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * 修改购物车数量
     */
    public static class ModCartPostBean extends BaseData {

        private static final long serialVersionUID = 1L;

        private String id;
        /**
         * Like the add bean, this num defaults to 0 when never set, and nothing here rejects zero
         * or negative quantities.
         */
        private int num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
