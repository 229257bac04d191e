package com.cyratro.order.frame.model;

import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.MessageContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

import java.util.List;
import java.util.Map;

public class MessageModel implements MessageContract.Model {
    @Override
    public e_2<ResponseData<List<MessageData>>> fetchMessages() {
        return ApiClient.getInstance().api.getMessages();
    }

    /**
     * type and pageNo are forwarded as given; pageNo gets no range check here.
     */
    @Override
    public e_2<ResponseData<List<MessageData>>> fetchMessagesByType(String type, int pageNo) {
        return ApiClient.getInstance().api.getMessagesByType(type, pageNo);
    }

    /**
     * The caller builds the whole body map, including any paging key. Compare HomeModel, which
     * fills in only pageNo.
     */
    @Override
    public e_2<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> body) {
        return ApiClient.getInstance().api.getProducts(body);
    }

    /**
     * orderId is forwarded as given, alongside pageNo.
     */
    @Override
    public e_2<ResponseData<List<OrderInfoData>>> fetchOrders(int pageNo, String orderId) {
        return ApiClient.getInstance().api.getOrders(pageNo, orderId);
    }
}
