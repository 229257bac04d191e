package com.cyratro.order.frame.model;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.OrderDetailData;
import com.cyratro.order.frame.contract.OrderDetailContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

import java.util.List;

public class OrderDetailModel implements OrderDetailContract.Model {
    @Override
    public e_2<ResponseData<OrderDetailData>> fetchOrderDetail(String orderId) {
        return ApiClient.getInstance().api.getOrderDetail(orderId);
    }

    /**
     * This is the same cancel call that OrderListModel makes.
     */
    @Override
    public e_2<ResponseData<String>> cancelOrder(String orderId) {
        return ApiClient.getInstance().api.cancelOrder(orderId);
    }

    /**
     * The whole list is serialized into one JSON body, so several items go in a single addCartList
     * call. An empty list still sends a request.
     */
    @Override
    public e_2<ResponseData<String>> addToCart(List<CartPostData.AddCartPostBean> addCartPostBeans) {
        String json = JsonUtils.toJson(addCartPostBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.addCartList(body);
    }
}
