/*
 * Lists refunds and submits goods or money refund requests, each as one model request whose answer
 * is forwarded to the view. The two submit methods take different request objects and call
 * different model methods, but they report in the same way. Nothing is cached, and this presenter
 * does not reload the list after a submission.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.RefundData;
import com.cyratro.order.entity.RefundPostData;
import com.cyratro.order.frame.contract.RefundContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

public class RefundPresenter extends RefundContract.Presenter {

    public void loadRefundList() {
        RxHelper.subscribe(
                model.fetchRefunds(),
                        new ResponseSubscriber<List<RefundData>>(
                                new ResponseCallback<List<RefundData>>() {
                                    @Override
                                    public void onSuccess(int code, List<RefundData> obj) {
                                        // The refund list goes to showRefunds as received, with no
                                        // check for null or empty.
                                        view.showRefunds(obj);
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
     * No local validation of refundGoods is done before the request.
     */
    public void submitGoodsRefund(RefundPostData.RefundGoodsBean refundGoods) {
        RxHelper.subscribe(
                model.submitGoodsRefund(refundGoods),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        // Both submit methods send success to showMessage, so the
                                        // view cannot tell from the call which kind of refund
                                        // succeeded; it has only the returned text.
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
     * The money refund object is forwarded unchanged, so any field checks must happen before this
     * call or in the model.
     */
    public void submitMoneyRefund(RefundPostData.RefundMoneyBean refundMoney) {
        RxHelper.subscribe(
                model.submitMoneyRefund(refundMoney),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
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
}
