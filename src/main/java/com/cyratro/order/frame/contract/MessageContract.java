/*
 * Drives the message screen: the Model loads all messages, messages by type and page, orders by
 * page and ids, and products from a parameter map, and the View has one show method for each of
 * those lists.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;
import java.util.Map;

public interface MessageContract {

    interface Model extends BaseModel {

        Observable<ResponseData<List<MessageData>>> fetchMessages();

        /**
         * orderIds is a single String that can hold several order ids.
         */
        Observable<ResponseData<List<OrderInfoData>>> fetchOrders(int pageNo, String orderIds);

        /**
         * Typed results go to showMessagesByType, apart from the list passed to showMessages.
         */
        Observable<ResponseData<List<MessageData>>> fetchMessagesByType(String type, int pageIndex);

        /**
         * The product query is an untyped String-to-Object map, so the compiler does not check its
         * keys or values.
         */
        Observable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> paramMap);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showMessages(List<MessageData> messages);

        void showMessagesByType(List<MessageData> messages);

        void showProducts(List<ProductData> products);

        void showOrders(List<OrderInfoData> orders);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
