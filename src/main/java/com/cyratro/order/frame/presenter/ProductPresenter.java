/*
 * Loads a product list for a set of filter conditions, and loads the type and brand choices, each
 * through one model request whose answer goes straight to the view. The two methods share no state
 * and can be called in either order. Failures from both reach the same showError.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.ProductData;
import com.cyratro.order.entity.TypeAndBrandData;
import com.cyratro.order.frame.contract.ProductContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;
import java.util.Map;

public class ProductPresenter extends ProductContract.Presenter {

    /**
     * The conditions map is handed to model.fetchProducts as is, with no null or empty check here,
     * so the model decides which keys are recognised.
     */
    public void loadProductList(Map<String, Object> conditions) {
        RxHelper.subscribe(
                model.fetchProducts(conditions),
                        new ResponseSubscriber<List<ProductData>>(
                                new ResponseCallback<List<ProductData>>() {
                                    @Override
                                    public void onSuccess(int code, List<ProductData> obj) {
                                        view.showProducts(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showError(code, error);
                                    }
                                }
                        )
        );
    }

    public void loadTypeAndBrands() {
        RxHelper.subscribe(
                model.fetchTypesAndBrands(),
                        new ResponseSubscriber<TypeAndBrandData>(
                                new ResponseCallback<TypeAndBrandData>() {
                                    @Override
                                    public void onSuccess(int code, TypeAndBrandData obj) {
                                        // Types and brands arrive as a single TypeAndBrandData
                                        // object and are passed on without being split.
                                        view.showTypesAndBrands(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showError(code, error);
                                    }
                                }
                        )
        );
    }
}
