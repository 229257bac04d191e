package com.cyratro.order.frame.model;

import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.frame.contract.CartContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

/**
 * Each method forwards to the shared ApiClient instance and returns its call as is; nothing is
 * cached or validated here.
 */
public class CartModel implements CartContract.Model {

    @Override
    public e_2<ResponseData<CartData>> fetchCart() {
        return ApiClient.getInstance().api.getCart();
    }

    @Override
    public e_2<ResponseData<String>> removeCart(String formId) {
        return ApiClient.getInstance().api.removeCart(formId);
    }

    @Override
    public e_2<ResponseData<String>> addToCart(CartPostData.AddCartPostBean data) {
        return ApiClient.getInstance().api.addCart(data);
    }

    @Override
    public e_2<ResponseData<String>> modifyCart(CartPostData.ModCartPostBean data) {
        return ApiClient.getInstance().api.modifyCart(data);
    }
}
