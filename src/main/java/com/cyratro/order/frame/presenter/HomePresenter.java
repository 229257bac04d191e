/*
 * Feeds the home screen from three independent requests: messages, one page of products and
 * advertising banners. Each is delivered as a List to its own view method. Products and banners
 * report failures through showError, while a failed message load leaves the view untouched.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.AdvertData;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.HomeContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

public class HomePresenter extends HomeContract.Presenter {
    public void loadMessages() {
        RxHelper.subscribe(model.fetchMessages(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Raw List cast; the elements are taken to be MessageData without a check.
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<MessageData> data) {
                view.showMessages(data);
            }

            // A failed message fetch makes no view call, so the screen keeps whatever it last
            // showed.
            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }

    /**
     * pageNo is forwarded as given, with no range check here.
     */
    public void loadProducts(int pageNo) {
        RxHelper.subscribe(model.fetchProducts(pageNo), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Only this page's list is passed to showProducts; the presenter keeps no earlier
                // pages, so appending them is up to the view.
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<ProductData> data) {
                view.showProducts(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    public void loadBanners() {
        // Banner data comes from fetchAdverts and reaches the view through showAdverts.
        RxHelper.subscribe(model.fetchAdverts(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<AdvertData> data) {
                view.showAdverts(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }
}
