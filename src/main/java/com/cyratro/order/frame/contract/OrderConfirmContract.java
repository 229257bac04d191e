/*
 * Supports order confirmation: the Model fetches pay types, coupons and the saved invoice and
 * submits the order, and the View shows each result, including the SubmitOrderData a submit
 * returns.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.CouponData;
import com.cyratro.order.entity.CouponPostData;
import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.OrderPostData;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.entity.SubmitOrderData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface OrderConfirmContract {

    interface Model extends BaseModel {

        /**
         * Pay types arrive as a single PayTypeData object, not a list.
         */
        Observable<ResponseData<PayTypeData>> fetchPayType();

        /**
         * Coupons here are requested with a CouponPostData body, unlike CouponContract, which
         * takes a coupon type.
         */
        Observable<ResponseData<List<CouponData>>> fetchCoupons(CouponPostData postData);

        /**
         * Submitting returns a SubmitOrderData payload rather than a String, and showSubmitResult
         * takes that same type.
         */
        Observable<ResponseData<SubmitOrderData>> submitOrder(OrderPostData postData);

        Observable<ResponseData<InvoiceData>> fetchInvoice();

    }

    interface View extends BaseView {

        void showInvoice(InvoiceData invoiceData);

        void showPayType(PayTypeData payTypeData);

        void showSubmitResult(SubmitOrderData submitOrderData);

        void showCoupons(List<CouponData> couponList);

        /**
         * This is the View's only error callback, and this View has no showMessage.
         */
        void showError(int type, String error);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
