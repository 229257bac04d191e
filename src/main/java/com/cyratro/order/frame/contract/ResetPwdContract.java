/*
 * Changes the password: the Model sends the old password, the new one and its confirmation, and
 * the View reports errors or messages.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface ResetPwdContract {

    interface Model extends BaseModel {

        /**
         * All three arguments are Strings, so the compiler does not check their order.
         */
        Observable<ResponseData<String>> resetPassword(String oldPwd, String pwd, String confirmPwd);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showMessage(String message);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
