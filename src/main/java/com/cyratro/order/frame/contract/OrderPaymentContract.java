package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface OrderPaymentContract {

    interface Model extends BaseModel {

        Observable<ResponseData<PayTypeData>> fetchPayTypes();

        Observable<ResponseData<String>> checkPassword(String payPassword);

        /**
         * The three payments share this argument list. The amount is a String, so its format is
         * left to the caller.
         */
        Observable<ResponseData<String>> payByAlipay(String orderId, String payAmount, String operation, String tradeNo);

        Observable<ResponseData<String>> payByWechat(String orderId, String payAmount, String operation, String tradeNo);

        Observable<ResponseData<String>> payByWallet(String orderId, String payAmount, String operation, String tradeNo);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showPayTypes(PayTypeData payTypeData);

        void showMessage(String message);

        void showPayResult(String success);

        /**
         * Called when a wallet payment succeeds, with the server's message.
         */
        void showWalletPaySuccess(String message);

        void showPasswordChecked(String success);

    }

    /**
     * Nothing runs on start from this class.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
