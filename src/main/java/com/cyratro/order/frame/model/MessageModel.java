/*
 * Supplies the message contract with notice, product and order lookups, each passed straight to
 * ApiClient's api. Two calls page: fetchMessagesByType sends type with pageNo, and fetchOrders
 * sends pageNo with orderIds.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.MessageContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;
import java.util.Map;

public class MessageModel implements MessageContract.Model {
    @Override
    public Observable<ResponseData<List<MessageData>>> fetchMessages() {
        return ApiClient.getInstance().api.getTopNotices();
    }

    /**
     * Neither type nor pageNo is checked, so a pageNo of 0 or below goes out as is.
     */
    @Override
    public Observable<ResponseData<List<MessageData>>> fetchMessagesByType(String type, int pageNo) {
        return ApiClient.getInstance().api.getNoticePage(type, pageNo);
    }

    /**
     * The map is forwarded as the caller built it, and no keys are added or removed here.
     */
    @Override
    public Observable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> body) {
        return ApiClient.getInstance().api.searchProducts(body);
    }

    /**
     * orderIds is forwarded as given, alongside pageNo.
     */
    @Override
    public Observable<ResponseData<List<OrderInfoData>>> fetchOrders(int pageNo, String orderIds) {
        return ApiClient.getInstance().api.getOrders(pageNo, orderIds);
    }
}
