/*
 * Serves the order detail screen: the Model loads one order by id, cancels it, or adds a list of
 * cart beans in one call, and the View shows the detail, messages, results and errors.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.OrderDetailData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface OrderDetailContract {

    interface Model extends BaseModel {

        Observable<ResponseData<OrderDetailData>> fetchOrderDetail(String orderId);

        Observable<ResponseData<String>> addToCart(List<CartPostData.AddCartPostBean> params);

        Observable<ResponseData<String>> cancelOrder(String orderId);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showOrderDetail(OrderDetailData order);

        void showMessage(String message);

        void showResult(String success);

        /**
         * Cart failures arrive as text only, without the int type that showError carries.
         */
        void showAddCartError(String error);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
