/*
 * Handles refunds: the Model lists existing refunds and submits either a goods refund or a money
 * refund, each with its own bean from RefundPostData, and the View shows the list, messages or
 * errors.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.RefundData;
import com.cyratro.order.entity.RefundPostData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface RefundContract {

    interface Model extends BaseModel {

        Observable<ResponseData<List<RefundData>>> fetchRefunds();

        Observable<ResponseData<String>> submitGoodsRefund(RefundPostData.RefundGoodsBean refundGoodsBean);

        /**
         * Both submit calls return a String payload, and the View has no callback for them beyond
         * showMessage and showError.
         */
        Observable<ResponseData<String>> submitMoneyRefund(RefundPostData.RefundMoneyBean refundBean);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showMessage(String message);

        void showRefunds(List<RefundData> refundList);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
