/*
 * Pairs a cart Model, whose four calls each return an RxJava Observable of ResponseData, with a
 * View of display callbacks, and binds both into an abstract Presenter through BasePresenter's
 * type parameters.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

/**
 * Model calls return an Observable wrapping ResponseData. fetchCart's CartData payload is the same
 * type that showCart takes.
 */
public interface CartContract {

    interface Model extends BaseModel {

        Observable<ResponseData<CartData>> fetchCart();

        Observable<ResponseData<String>> addToCart(CartPostData.AddCartPostBean addCartPostBean);

        Observable<ResponseData<String>> modifyCart(CartPostData.ModCartPostBean modCartPostBean);

        /**
         * Removal is keyed by the cart id alone, while adding and modifying send beans nested in
         * CartPostData.
         */
        Observable<ResponseData<String>> removeCart(String cartId);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showCart(CartData cart);

        void showMessage(String message);

        void showCartResult(String success);

        void showCartError(int type, String error);

        void showCartNotice(String notice);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * With an empty onStart, a concrete presenter does no work at start unless it overrides
         * this again.
         */
        @Override
        public void onStart() {
        }
    }

}
