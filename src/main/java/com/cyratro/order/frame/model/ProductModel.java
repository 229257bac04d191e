/*
 * Serves product browsing with a search, a type-and-brand lookup and a keyword match, each a
 * single forward to ApiClient's api.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.KeywordsData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.frame.contract.ProductContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;
import java.util.Map;

public class ProductModel implements ProductContract.Model {
    @Override
    public Observable<ResponseData<List<ProductData>>> fetchProducts(Map<String, Object> body) {
        return ApiClient.getInstance().api.searchProducts(body);
    }

    @Override
    public Observable<ResponseData<TypeAndBrandData>> fetchTypesAndBrands() {
        return ApiClient.getInstance().api.getTypesAndBrands();
    }

    public Observable<KeywordsData> getKeywords(String key) {
        return ApiClient.getInstance().api.matchKeywords(key);
    }
}
