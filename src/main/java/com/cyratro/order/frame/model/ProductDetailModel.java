package com.cyratro.order.frame.model;

import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.ProductDetailContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

import java.util.List;

public class ProductDetailModel implements ProductDetailContract.Model {
    @Override
    public e_2<ResponseData<List<ProductData>>> fetchProducts(String goodsIds) {
        return ApiClient.getInstance().api.getProductsByIds(goodsIds);
    }

    /**
     * Uses the single-item addCart call, the same one as CartModel.addToCart.
     */
    @Override
    public e_2<ResponseData<String>> addToCart(CartPostData.AddCartPostBean cartPostBean) {
        return ApiClient.getInstance().api.addCart(cartPostBean);
    }
}
