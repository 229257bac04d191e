/*
 * Covers product detail: the Model adds a single item to the cart and fetches products for a
 * product id, while the View shows the products, messages or errors.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface ProductDetailContract {

    interface Model extends BaseModel {

        /**
         * Takes one AddCartPostBean, unlike the order contracts, which send a List of them.
         */
        Observable<ResponseData<String>> addToCart(CartPostData.AddCartPostBean addCartPostBean);

        Observable<ResponseData<List<ProductData>>> fetchProducts(String productId);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showMessage(String message);

        void showProducts(List<ProductData> products);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
