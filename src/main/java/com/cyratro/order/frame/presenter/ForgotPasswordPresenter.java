/*
 * Runs the password-reset flow. sendVerifyCode asks the model to send a code to a phone number and
 * reports through showResult. resetPassword submits the account, new password and code and reports
 * through showMessage. Both use showError for failures, and nothing here requires sendVerifyCode
 * to run before resetPassword.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.frame.contract.ForgotPasswordContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class ForgotPasswordPresenter extends ForgotPasswordContract.Presenter {
    /**
     * All three values are passed through unchanged; this presenter checks none of them.
     */
    public void resetPassword(String account, String newPassword, String vcode) {
        RxHelper.subscribe(model.resetPassword(account, newPassword, vcode), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            // A plain helper reached only from onSuccess; code is ignored.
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
     * code is forwarded as given to requestResetCode, which sends a fixed code in its place.
     */
    public void sendVerifyCode(String phoneNo, String code) {
        // Inside this callback the onSuccess parameter code shadows the method's code argument, so
        // handleSuccess receives the response code, not the verification code.
        RxHelper.subscribe(model.requestResetCode(phoneNo, code), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showResult(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }
}
