/*
 * Backs order confirmation: it reads the usable coupons, pay types and invoice, and submits the
 * order, each through one call on ApiClient's api. No state links these calls, so gathering the
 * reads before submitOrder is left to the caller.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.CouponData;
import com.cyratro.order.entity.CouponPostData;
import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.OrderPostData;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.entity.SubmitOrderData;
import com.cyratro.order.frame.contract.OrderConfirmContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public class OrderConfirmModel implements OrderConfirmContract.Model {
    /**
     * The OrderPostData goes out unchanged, and the SubmitOrderData response is returned as the
     * api gives it.
     */
    @Override
    public Observable<ResponseData<SubmitOrderData>> submitOrder(OrderPostData orderPostData) {
        return ApiClient.getInstance().api.submitOrder(orderPostData);
    }

    /**
     * Coupons here come from getUsableCoupons with a CouponPostData body. CouponModel instead calls
     * getCoupons with a coupon type.
     */
    @Override
    public Observable<ResponseData<List<CouponData>>> fetchCoupons(CouponPostData couponPostData) {
        return ApiClient.getInstance().api.getUsableCoupons(couponPostData);
    }

    /**
     * Same getPayTypes call as OrderPaymentModel.fetchPayTypes.
     */
    @Override
    public Observable<ResponseData<PayTypeData>> fetchPayType() {
        return ApiClient.getInstance().api.getPayTypes();
    }

    @Override
    public Observable<ResponseData<InvoiceData>> fetchInvoice() {
        return ApiClient.getInstance().api.getInvoice();
    }
}
