/*
 * Drives the order list: a paged listing filtered by status flags, cancelling, re-adding items to
 * the cart and confirming an order. addToCart and confirmOrder build UTF-8 JSON bodies with
 * JsonUtils, while the other two forward their arguments unchanged.
 */
package com.cyratro.order.frame.model;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.ConfirmReceiveData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.frame.contract.OrderListContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public class OrderListModel implements OrderListContract.Model {
    @Override
    public Observable<ResponseData<List<OrderInfoData>>> fetchOrders(String status, String payState, String waitSend, String waitPay, int pageNo) {
        // The filter strings and pageNo go out in the order received, unchecked.
        return ApiClient.getInstance().api.getOrdersByStatus(status, payState, waitSend, waitPay, pageNo);
    }

    @Override
    public Observable<ResponseData<String>> cancelOrder(String orderId) {
        return ApiClient.getInstance().api.deleteOrder(orderId);
    }

    @Override
    public Observable<ResponseData<String>> addToCart(List<CartPostData.AddCartPostBean> addCartPostBeans) {
        // The list becomes one JSON body for a single batchAddToCart call.
        String json = JsonUtils.toJson(addCartPostBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.batchAddToCart(body);
    }

    @Override
    public Observable<ResponseData<String>> confirmOrder(String orderId, String orderState) {
        // orderId and orderState are copied into a new ConfirmReceiveData as order_id and status,
        // then serialized into the JSON body that updateOrder receives.
        ConfirmReceiveData confirmReceiveData = new ConfirmReceiveData();
        confirmReceiveData.setOrder_id(orderId);
        confirmReceiveData.setStatus(orderState);
        String json = JsonUtils.toJson(confirmReceiveData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.updateOrder(body);
    }
}
