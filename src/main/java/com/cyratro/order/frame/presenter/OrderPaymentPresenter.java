package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.frame.contract.OrderPaymentContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

/**
 * Presenter for paying an order. Every request has the same shape: one model call, a dedicated
 * view method on success, and showError with the code on failure.
 */
public class OrderPaymentPresenter extends OrderPaymentContract.Presenter {

    @Override
    public void submitPayment(String orderNo, String paySum, String payType, String payCode) {
        // paySum is a String and is passed on untouched. Any formatting or rounding of the amount
        // must already be done by the caller.
        mCompositeSubscription.add(
                model.pay(orderNo, paySum, payType, payCode),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        mView.showPayResult(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        mView.showError(code, error);
                                    }
                                }
                        )
        );
    }

    /**
     * Takes the same four arguments as submitPayment but goes to model.payByWallet. It reports
     * through showWalletPayResult so the view can tell the two results apart.
     */
    @Override
    public void submitWalletPayment(String orderNo, String paySum, String payType, String payCode) {
        mCompositeSubscription.add(
                model.payByWallet(orderNo, paySum, payType, payCode),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        mView.showWalletPayResult(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        mView.showError(code, error);
                                    }
                                }
                        )
        );
    }

    /**
     * The fourth argument here is shopId, not payCode, and the request goes to model.payOffline.
     */
    @Override
    public void submitThirdPartyPayment(String orderNo, String paySum, String payType, String shopId) {
        mCompositeSubscription.add(
                model.payOffline(orderNo, paySum, payType, shopId),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        mView.showThirdPartyPayResult(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        mView.showError(code, error);
                                    }
                                }
                        )
        );
    }

    /**
     * Takes no arguments. The single PayTypeData result is handed to the view whole.
     */
    @Override
    public void loadPayTypes() {
        mCompositeSubscription.add(
                model.fetchPayTypes(),
                        new ResponseSubscriber<PayTypeData>(
                                new ResponseCallback<PayTypeData>() {
                                    @Override
                                    public void onSuccess(int code, PayTypeData obj) {
                                        mView.showPayTypes(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        mView.showError(code, error);
                                    }
                                }
                        )
        );
    }

    /**
     * Looks up a payment outcome by payCode alone; orderNo is not sent.
     */
    @Override
    public void queryPaymentResult(String payCode) {
        mCompositeSubscription.add(
                model.fetchPayInfo(payCode),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        mView.showPaymentResult(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        mView.showError(code, error);
                                    }
                                }
                        )
        );
    }
}
