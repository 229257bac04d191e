/*
 * Drives the cart screen by handing one model request (fetch, add, modify or remove) to
 * RxHelper.subscribe with a fresh ResponseCallback, whose methods forward the answer to the
 * inherited view. The methods share only the model and view fields and keep no state of their own,
 * so they can be called in any order and any number of times, each call issuing its own request.
 * Successes go to a different view method per action: showCart, showMessage, showCartResult and
 * showCartNotice.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.frame.contract.CartContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class CartPresenter extends CartContract.Presenter {
    public void loadCart() {
        // The result arrives as Object; onSuccess casts it to CartData, so any other type throws
        // ClassCastException before the view is reached.
        RxHelper.subscribe(model.fetchCart(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (CartData) result);
            }

            // Not an override: a plain method of the anonymous callback, reached only through
            // onSuccess after the cast. code is passed along but unused.
            public void handleSuccess(int code, CartData data) {
                view.showCart(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Load failures go to showError. Add, modify and delete failures go to
                // showCartError, so the view handles the two kinds apart.
                view.showError(code, msg);
            }
        }));
    }

    /**
     * Sends a single AddCartPostBean; the presenter does not inspect or check it.
     */
    public void addCart(CartPostData.AddCartPostBean data) {
        RxHelper.subscribe(model.addToCart(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showMessage(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showCartError(code, msg);
            }
        }));
    }

    /**
     * The returned String goes to showCartResult rather than showMessage, so a modify and an add
     * reach the view through different methods.
     */
    public void updateCart(CartPostData.ModCartPostBean data) {
        RxHelper.subscribe(model.modifyCart(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showCartResult(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showCartError(code, msg);
            }
        }));
    }

    /**
     * cartId is forwarded as given; the returned String goes to showCartNotice.
     */
    public void deleteCart(String cartId) {
        RxHelper.subscribe(model.removeCart(cartId), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showCartNotice(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showCartError(code, msg);
            }
        }));
    }
}
