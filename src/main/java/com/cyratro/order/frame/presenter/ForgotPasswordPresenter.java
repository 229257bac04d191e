package com.cyratro.order.frame.presenter;

import com.cyratro.order.frame.contract.ForgotPasswordContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class ForgotPasswordPresenter extends ForgotPasswordContract.Presenter {
    /**
     * Both password fields are passed through unchanged; this presenter does not compare them.
     */
    public void resetPassword(String password, String confirmPassword, String phoneNo) {
        RxHelper.subscribe(model.resetPassword(password, confirmPassword, phoneNo), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showMessage(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    /**
     * checkEnum is forwarded as given to requestResetCode.
     */
    public void sendVerifyCode(String phoneNo, String checkEnum) {
        RxHelper.subscribe(model.requestResetCode(phoneNo, checkEnum), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                // Only the message string reaches the view. The code argument goes unused on
                // success here and in every other handleSuccess.
                view.showResult(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }
}
