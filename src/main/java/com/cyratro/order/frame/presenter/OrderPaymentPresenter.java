/*
 * Sends order payments, loads payment types and checks the payment password, each as one model
 * request whose answer is routed to the view. The three submit methods take the same order number,
 * amount, operation and trade number. They differ only in the model call and in the view method
 * that receives success: showMessage, showPayResult or showWalletPaySuccess. Every failure in all
 * five methods goes to the shared showError with its code. No state is kept and no call order is
 * enforced here, so any sequencing, such as checking the password before a wallet payment, is left
 * to the caller.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.frame.contract.OrderPaymentContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class OrderPaymentPresenter extends OrderPaymentContract.Presenter {

    /**
     * paySum stays a String and is not parsed or range-checked here; all four values reach
     * model.payByAlipay exactly as given.
     */
    public void submitAlipayPayment(String orderNo, String paySum, String operation, String tradeNo) {
        RxHelper.subscribe(
                model.payByAlipay(orderNo, paySum, operation, tradeNo),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        // Alipay success ends in the generic showMessage, so the
                                        // view cannot tell it apart from other plain messages by
                                        // the method alone.
                                        view.showMessage(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showError(code, error);
                                    }
                                }
                        )
        );
    }

    /**
     * Takes the same four arguments as submitAlipayPayment but goes to model.payByWechat. It
     * reports through showPayResult so the view can tell the two results apart.
     */
    public void submitWechatPayment(String orderNo, String paySum, String operation, String tradeNo) {
        RxHelper.subscribe(
                model.payByWechat(orderNo, paySum, operation, tradeNo),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        view.showPayResult(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        // A failed WeChat payment uses the same showError as
                                        // Alipay, so only the success side differs between the
                                        // two.
                                        view.showError(code, error);
                                    }
                                }
                        )
        );
    }

    /**
     * 余额支付，成功后交给 showWalletPaySuccess（界面在那里打开支付成功页）
     */
    public void submitWalletPayment(String orderNo, String paySum, String operation, String tradeNo) {
        RxHelper.subscribe(
                model.payByWallet(orderNo, paySum, operation, tradeNo),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        view.showWalletPaySuccess(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        // Wallet payment failures also land in showError, so a
                                        // failed wallet payment never reaches
                                        // showWalletPaySuccess.
                                        view.showError(code, error);
                                    }
                                }
                        )
        );
    }

    /**
     * Takes no arguments. The PayTypeData answer goes to showPayTypes whole, and this presenter
     * does no filtering of the offered types.
     */
    public void loadPayTypes() {
        RxHelper.subscribe(
                model.fetchPayTypes(),
                        new ResponseSubscriber<PayTypeData>(
                                new ResponseCallback<PayTypeData>() {
                                    @Override
                                    public void onSuccess(int code, PayTypeData obj) {
                                        view.showPayTypes(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showError(code, error);
                                    }
                                }
                        )
        );
    }

    /**
     * 校验支付密码，正确时交给 showPasswordChecked
     */
    public void checkPayPassword(String payPassword) {
        // The password goes to model.checkPassword as entered, with no empty or length check here.
        // A failure reaches the shared showError, not a password-specific view method.
        RxHelper.subscribe(
                model.checkPassword(payPassword),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        view.showPasswordChecked(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showError(code, error);
                                    }
                                }
                        )
        );
    }
}
