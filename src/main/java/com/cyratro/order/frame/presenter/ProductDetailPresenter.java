package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.frame.contract.ProductDetailContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

/**
 * Presenter for a product detail screen: loads products by id and adds one item to the cart.
 */
public class ProductDetailPresenter extends ProductDetailContract.Presenter {

    /**
     * The lookup is by product id, yet the result is a list. It is passed to the view as is, so zero
     * or several matches arrive without one being picked here.
     */
    public void loadProductDetail(String productId) {
        RxHelper.subscribe(
                model.fetchProducts(productId),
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

    /**
     * Sends a single bean per request. The success text goes to showMessage.
     */
    public void addProductToCart(CartPostData.AddCartPostBean addCartList) {
        RxHelper.subscribe(
                model.addToCart(addCartList),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        view.showMessage(obj);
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
