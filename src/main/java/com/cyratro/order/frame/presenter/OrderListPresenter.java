/*
 * Turns order-list actions into model requests and routes each answer to the view. Every method
 * builds one request from the inherited model, wraps a new ResponseCallback in a
 * ResponseSubscriber and passes both to RxHelper.subscribe. The callback then forwards either the
 * success payload or the failure to a view method. Nothing is stored between calls, so the four
 * methods can be called in any order and each call stands alone. The code argument of onSuccess is
 * ignored throughout.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.frame.contract.OrderListContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

public class OrderListPresenter extends OrderListContract.Presenter {

    public void loadOrderList(String status, String payState, String waitSend,
                              String waitPay, int pageNo) {
        // Filters and pageNo go to the model unchanged. No null, empty or range check is made
        // here, so any defaults must be applied by the caller or the model.
        RxHelper.subscribe(
                model.fetchOrders(status, payState, waitSend, waitPay, pageNo),
                        new ResponseSubscriber<List<OrderInfoData>>(
                                new ResponseCallback<List<OrderInfoData>>() {
                                    // The success code is dropped, and the list goes to showOrders
                                    // as received with no null or empty check, so how an empty
                                    // page looks is up to the view.
                                    @Override
                                    public void onSuccess(int code, List<OrderInfoData> obj) {
                                        view.showOrders(obj);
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
     * A failed cancel goes to showCancelError with the message only, so unlike the other methods
     * here the view gets no error code for it.
     */
    public void cancelOrder(String orderNo) {
        RxHelper.subscribe(
                model.cancelOrder(orderNo),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        view.showMessage(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showCancelError(error);
                                    }
                                }
                        )
        );
    }

    /**
     * orderStatus is forwarded unchanged to model.confirmOrder. Both outcomes go to the
     * confirm-receive view methods, whatever status value was passed.
     */
    public void updateOrderStatus(String orderNo, String orderStatus) {
        RxHelper.subscribe(
                model.confirmOrder(orderNo, orderStatus),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        view.showConfirmReceiveResult(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showConfirmReceiveError(error);
                                    }
                                }
                        )
        );
    }

    /**
     * The whole list goes to the model in one request and success is reported once through
     * showAddCartResult. Failure shares showError with loadOrderList, so only the code and message
     * tell those two failures apart.
     */
    public void addToCart(List<CartPostData.AddCartPostBean> addAgainList) {
        RxHelper.subscribe(
                model.addToCart(addAgainList),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        view.showAddCartResult(obj);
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
