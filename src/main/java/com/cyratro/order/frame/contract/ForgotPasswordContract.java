/*
 * Covers password recovery: the Model can request a reset code and reset the password, each
 * returning an Observable of a String payload, and the View reports errors, messages and results.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface ForgotPasswordContract {

    interface Model extends BaseModel {

        /**
         * account comes first in both calls. All arguments are String, so swapped arguments still
         * compile.
         */
        Observable<ResponseData<String>> requestResetCode(String account, String code);

        Observable<ResponseData<String>> resetPassword(String account, String newPassword, String vcode);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showMessage(String message);

        /**
         * showResult takes a String, the same payload type both Model calls return.
         */
        void showResult(String success);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
