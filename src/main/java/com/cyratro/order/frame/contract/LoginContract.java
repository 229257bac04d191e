/*
 * Handles sign-in: the Model turns LoginData into an Observable of TokenData, which the View
 * receives through showToken, and errors go to showError; the abstract Presenter is typed on both
 * with an empty onStart.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.LoginData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface LoginContract {

    interface Model extends BaseModel {

        Observable<ResponseData<TokenData>> login(LoginData loginData);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showToken(TokenData tokenData);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
