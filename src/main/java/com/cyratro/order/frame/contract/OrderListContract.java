package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.CartPostData;
import com.cyratro.order.entity.OrderInfoData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface OrderListContract {

    interface Model extends BaseModel {

        Observable<ResponseData<String>> cancelOrder(String orderId);

        /**
         * Both arguments are String, so swapping orderId and orderState still compiles.
         */
        Observable<ResponseData<String>> confirmOrder(String orderId, String orderState);

        /**
         * The four filters are plain Strings, so the compiler does not check their values.
         * pageNo is the only int argument.
         */
        Observable<ResponseData<List<OrderInfoData>>> fetchOrders(String status, String payState, String waitSend, String waitPay, int pageNo);

        Observable<ResponseData<String>> addToCart(List<CartPostData.AddCartPostBean> params);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showOrders(List<OrderInfoData> orderList);

        void showMessage(String message);

        void showConfirmReceiveResult(String success);

        void showAddCartResult(String success);

        void showCancelError(String error);

        void showConfirmReceiveError(String error);

    }

    /**
     * onStart is empty, so no order page loads on start at this level.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
