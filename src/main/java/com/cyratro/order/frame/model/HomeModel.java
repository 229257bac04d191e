package com.cyratro.order.frame.model;

import com.cyratro.order.entity.AdvertData;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.HomeContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<ResponseData<List<MessageData>>> fetchMessages() {
        return ApiClient.getInstance().api.getTopNotices();
    }

    @Override
    public Observable<ResponseData<List<AdvertData>>> fetchAdverts() {
        return ApiClient.getInstance().api.getAdverts();
    }

    /**
     * The body holds only the pageNo key. ProductModel and MessageModel instead take a map built
     * by the caller for the same searchProducts call.
     */
    @Override
    public Observable<ResponseData<List<ProductData>>> fetchProducts(int pageNo) {
        Map<String, Object> body = new HashMap<>();
        // pageNo is stored boxed as an Integer, not as a String.
        body.put("pageNo", pageNo);
        return ApiClient.getInstance().api.searchProducts(body);
    }
}
