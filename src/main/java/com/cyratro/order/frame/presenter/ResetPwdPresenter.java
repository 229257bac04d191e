/*
 * Sends the old, new and repeated passwords to the model as one request and reports the answer to
 * the view.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.frame.contract.ResetPwdContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class ResetPwdPresenter extends ResetPwdContract.Presenter {

    /**
     * newPwd and rePwd are not compared here. All three values go to model.resetPassword as given,
     * so a mismatch can only be caught by the caller or the model.
     */
    public void resetPassword(String oldPwd, String newPwd, String rePwd) {
        RxHelper.subscribe(
                model.resetPassword(oldPwd, newPwd, rePwd),
                        new ResponseSubscriber<String>(new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(int code, String obj) {
                                view.showMessage(obj);
                            }

                            @Override
                            public void onFailure(int code, String error) {
                                view.showError(code, error);
                            }
                        })
        );
    }
}
