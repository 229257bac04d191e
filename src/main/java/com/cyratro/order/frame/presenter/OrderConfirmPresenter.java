/*
 * Supports the order confirmation step. loadCoupons, loadPayTypes and loadInvoice fetch the
 * choices, and submitOrder posts the finished OrderPostData and hands the SubmitOrderData answer
 * to showSubmitResult. Nothing here links the loads to the submit, so whatever the view puts into
 * OrderPostData is sent as is. Submit and pay-type failures reach showError, while coupon and
 * invoice failures have empty handlers, so the view gets no data and no error for them.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.CouponData;
import com.cyratro.order.entity.CouponPostData;
import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.OrderPostData;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.entity.SubmitOrderData;
import com.cyratro.order.frame.contract.OrderConfirmContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

public class OrderConfirmPresenter extends OrderConfirmContract.Presenter {
    public void submitOrder(OrderPostData data) {
        // data is posted unchanged; the presenter does not check it against the loaded coupons or
        // pay types.
        RxHelper.subscribe(model.submitOrder(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (SubmitOrderData) result);
            }

            public void handleSuccess(int code, SubmitOrderData data) {
                view.showSubmitResult(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    public void loadCoupons(CouponPostData data) {
        // Coupons are requested with a CouponPostData body, where CouponPresenter passes a type
        // String.
        RxHelper.subscribe(model.fetchCoupons(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Raw List cast; elements are taken to be CouponData.
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<CouponData> data) {
                view.showCoupons(data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }

    public void loadPayTypes() {
        RxHelper.subscribe(model.fetchPayType(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // A single PayTypeData object, not a list, goes to showPayType.
                handleSuccess(code, (PayTypeData) result);
            }

            public void handleSuccess(int code, PayTypeData data) {
                view.showPayType(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    public void loadInvoice() {
        RxHelper.subscribe(model.fetchInvoice(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (InvoiceData) result);
            }

            public void handleSuccess(int code, InvoiceData data) {
                view.showInvoice(data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }
}
