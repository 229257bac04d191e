/*
 * Serves the product detail contract with one lookup by product id and one single-item cart add,
 * both forwarded unchanged to ApiClient's api.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.ProductDetailContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public class ProductDetailModel implements ProductDetailContract.Model {
    /**
     * Although keyed by one productId, the result is a List of ProductData, as returned by
     * getProductById.
     */
    @Override
    public Observable<ResponseData<List<ProductData>>> fetchProducts(String productId) {
        return ApiClient.getInstance().api.getProductById(productId);
    }

    /**
     * Uses the single-item addToCart call, the same one as CartModel.addToCart.
     */
    @Override
    public Observable<ResponseData<String>> addToCart(CartPostData.AddCartPostBean cartPostBean) {
        return ApiClient.getInstance().api.addToCart(cartPostBean);
    }
}
