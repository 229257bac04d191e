/*
 * Drives the order detail screen: loadOrderDetail fetches one order, cancelOrder cancels it, and
 * addCartItems puts a list of items into the cart. Detail and cancel failures go to showError with
 * the code and message, while add-to-cart failures go to showAddCartError with the message only.
 * The order is not reloaded after a cancel here, so showing its new state needs another
 * loadOrderDetail.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.OrderDetailData;
import com.cyratro.order.frame.contract.OrderDetailContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {
    public void loadOrderDetail(String orderId) {
        RxHelper.subscribe(model.fetchOrderDetail(orderId), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (OrderDetailData) result);
            }

            public void handleSuccess(int code, OrderDetailData data) {
                view.showOrderDetail(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    public void cancelOrder(String orderId) {
        RxHelper.subscribe(model.cancelOrder(orderId), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            // The cancel answer is a String shown through showMessage.
            public void handleSuccess(int code, String data) {
                view.showMessage(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    public void addCartItems(List<CartPostData.AddCartPostBean> data) {
        // Passes a List to addToCart where CartPresenter passes a single AddCartPostBean; an empty
        // list is sent as is.
        RxHelper.subscribe(model.addToCart(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showResult(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only msg reaches the view; the failure code is dropped.
                view.showAddCartError(msg);
            }
        }));
    }
}
