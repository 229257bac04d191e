/*
 * Holds a refund order as a bean tree: the order id and status, a list of the products in it, and
 * under each product a list of its return records. No method computes anything. Every getter hands
 * back the stored reference and every setter replaces it, so the lists are shared between whoever
 * set them and whoever reads them. Unset reference fields stay null and unset numbers stay 0, so
 * readers must check ordRetrunDetail and ordPRDetail for null before iterating.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

import java.util.List;

/**
 * 退款单
 */
public class RefundData extends BaseData {

    /**
     * Fixed at 1 here and in every nested bean, so Java serialization uses this id instead of
     * deriving one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String order_id;
    private String order_status;
    /**
     * One entry per product in the refund; null until setOrdRetrunDetail is called.
     */
    private List<OrdRetrunDetailBean> ordRetrunDetail;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public List<OrdRetrunDetailBean> getOrdRetrunDetail() {
        return ordRetrunDetail;
    }

    public void setOrdRetrunDetail(List<OrdRetrunDetailBean> ordRetrunDetail) {
        this.ordRetrunDetail = ordRetrunDetail;
    }

    /**
     * 退款单中的商品
     */
    public static class OrdRetrunDetailBean extends BaseData {

        private static final long serialVersionUID = 1L;

        private String product_id;
        private String product_name;
        private String guige;
        private String url;
        private String serial_no;
        private String status;
        /**
         * Whole-unit quantity; 0 when never set.
         */
        private int num;
        /**
         * price and avgprice are two independent float amounts; neither is computed from the other
         * or from num here.
         */
        private float price;
        private float avgprice;
        private String type;
        /**
         * Return records nested one level below the product. Each record has its own serial_no
         * field beside the product's serial_no, and nothing here compares the two.
         */
        private List<OrdPRDetailBean> ordPRDetail;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getGuige() {
            return guige;
        }

        public void setGuige(String guige) {
            this.guige = guige;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<OrdPRDetailBean> getOrdPRDetail() {
            return ordPRDetail;
        }

        public void setOrdPRDetail(List<OrdPRDetailBean> ordPRDetail) {
            this.ordPRDetail = ordPRDetail;
        }

        /**
         * 商品的退货记录
         */
        public static class OrdPRDetailBean extends BaseData {

            private static final long serialVersionUID = 1L;

            /**
             * return_num counts units in one record; nothing here checks it against the product's
             * num or sums it across records.
             */
            private int return_num;
            private String return_staus;
            private String serial_no;

            public int getReturn_num() {
                return return_num;
            }

            public void setReturn_num(int return_num) {
                this.return_num = return_num;
            }

            public String getReturn_staus() {
                return return_staus;
            }

            public void setReturn_staus(String return_staus) {
                this.return_staus = return_staus;
            }

            public String getSerial_no() {
                return serial_no;
            }

            public void setSerial_no(String serial_no) {
                this.serial_no = serial_no;
            }
        }
    }
}
