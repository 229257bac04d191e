/*
 * Loads and saves the user's company details: loadInfo fetches UserData for showUser, and
 * updateInfo posts a CompanyInfoPostData. Both failure paths end in showError, so by method alone
 * the view cannot tell a load error from a save error.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.CompanyInfoPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.CompanyInfoContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class CompanyInfoPresenter extends CompanyInfoContract.Presenter {

    public void loadInfo() {
        // Uses the general fetchUser request, so the view receives the full UserData rather than a
        // company-only object.
        RxHelper.subscribe(model.fetchUser(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (UserData) result);
            }

            // A plain helper of the anonymous callback, called only from onSuccess after the cast;
            // code is unused.
            public void handleSuccess(int code, UserData data) {
                view.showUser(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    /**
     * data goes to saveCompanyInfo unchanged, with no check here.
     */
    public void updateInfo(CompanyInfoPostData data) {
        RxHelper.subscribe(model.saveCompanyInfo(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // The save answer is a String and goes to showMessage as is.
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String data) {
                view.showMessage(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

}
