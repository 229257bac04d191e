package com.cyratro.order.frame.model;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.OrderDetailData;
import com.cyratro.order.frame.contract.OrderDetailContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public Observable<ResponseData<OrderDetailData>> fetchOrderDetail(String orderId) {
        return ApiClient.getInstance().api.getOrderDetail(orderId);
    }

    /**
     * This is the same cancel call that OrderListModel makes.
     */
    @Override
    public Observable<ResponseData<String>> cancelOrder(String orderId) {
        return ApiClient.getInstance().api.deleteOrder(orderId);
    }

    /**
     * The whole list is serialized into one JSON body, so several items go in a single
     * batchAddToCart call. An empty list still sends a request.
     */
    @Override
    public Observable<ResponseData<String>> addToCart(List<CartPostData.AddCartPostBean> addCartPostBeans) {
        String json = JsonUtils.toJson(addCartPostBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.batchAddToCart(body);
    }
}
