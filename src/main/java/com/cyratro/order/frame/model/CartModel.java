/*
 * Implements the cart contract's Model by passing each call straight to the api object from
 * ApiClient.getInstance() and returning its Observable unchanged. No state is kept and no argument
 * is checked or transformed, so ordering, subscription and error handling are left to the caller.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.frame.contract.CartContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class CartModel implements CartContract.Model {

    @Override
    public Observable<ResponseData<CartData>> fetchCart() {
        return ApiClient.getInstance().api.getCart();
    }

    @Override
    public Observable<ResponseData<String>> removeCart(String cartId) {
        return ApiClient.getInstance().api.deleteCartItem(cartId);
    }

    @Override
    public Observable<ResponseData<String>> addToCart(CartPostData.AddCartPostBean data) {
        return ApiClient.getInstance().api.addToCart(data);
    }

    @Override
    public Observable<ResponseData<String>> modifyCart(CartPostData.ModCartPostBean data) {
        return ApiClient.getInstance().api.updateCart(data);
    }
}
