package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface ForgotPasswordContract {

    interface Model extends BaseModel {

        /**
         * type and account come first in both calls, in the same order. Swapping them still
         * compiles, since both are String.
         */
        Observable<ResponseData<String>> requestResetCode(String type, String account);

        Observable<ResponseData<String>> resetPassword(String type, String account, String pwd);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showMessage(String message);

        void showResult(String success);

    }

    /**
     * This level adds no start-up work.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
