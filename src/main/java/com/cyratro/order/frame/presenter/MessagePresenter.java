/*
 * Backs the message and search screen with four requests: all messages, messages of one notice
 * type by page, a product search by parameter map, and an order search by page and ids. Each
 * result is cast to a raw List and sent to its own view method. Message loads report failures
 * through showError; the two searches have empty onFailure bodies, so a failed search leaves the
 * view as it was. No state is kept between calls, so paging depends only on the arguments the
 * caller passes.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.MessageContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;
import java.util.Map;

public class MessagePresenter extends MessageContract.Presenter {
    public void loadMessages() {
        // The whole result list is sent to showMessages; unlike loadMessagesByType, this call
        // takes no paging argument.
        RxHelper.subscribe(model.fetchMessages(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<MessageData> data) {
                view.showMessages(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    // 搜索商品
    public void searchProducts(Map<String,Object> map) {
        // The map is handed to fetchProducts unchanged; its keys and values are not checked here,
        // and an empty map is sent as is.
        RxHelper.subscribe(model.fetchProducts(map), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Raw List cast; elements are assumed to be ProductData.
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<ProductData> data) {
                view.showProducts(data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }
    // 搜索订单
    public void loadOrders(int pageNo, String orderIds) {
        // pageNo and orderIds go to fetchOrders as given. A failed order search shows nothing.
        RxHelper.subscribe(model.fetchOrders(pageNo, orderIds), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<OrderInfoData> data) {
                view.showOrders(data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }

    /**
     * page is forwarded as given. Results go to showMessagesByType, not showMessages.
     */
    public void loadMessagesByType(String noticeType, int page) {
        // noticeType is also forwarded unchanged. The presenter does not track which page was
        // loaded last, so the caller must advance page itself.
        RxHelper.subscribe(model.fetchMessagesByType(noticeType,page), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<MessageData> data) {
                view.showMessagesByType(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));

    }


}
