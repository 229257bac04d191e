/*
 * Submits login credentials through model.login and hands the TokenData answer to showToken, or
 * passes the failure code and message to showError.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.LoginData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.frame.contract.LoginContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class LoginPresenter extends LoginContract.Presenter {

    public void login(LoginData data) {
        // data goes to the model as given; the presenter keeps no copy of the token, so storing it
        // is left to the view.
        RxHelper.subscribe(model.login(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (TokenData) result);
            }

            public void handleSuccess(int code, TokenData data) {
                view.showToken(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }
}
