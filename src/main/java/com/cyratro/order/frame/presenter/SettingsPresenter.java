package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.frame.contract.SettingsContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;
import com.cyratro.order.util.Logger;
import com.cyratro.order.util.SpHelper;

/**
 * Presenter for the settings screen: checks for an app update and logs out.
 */
public class SettingsPresenter extends SettingsContract.Presenter {

    /**
     * The update info is handed to the view whole as AppUpData. Deciding whether to prompt is left
     * to the view.
     */
    public void loadAppUpdate() {
        RxHelper.subscribe(
                model.fetchAppUpdate(),
                        new ResponseSubscriber<AppUpData>(
                                new ResponseCallback<AppUpData>() {
                                    @Override
                                    public void onSuccess(int code, AppUpData obj) {
                                        view.showAppUpdate(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showError(code, error);
                                    }
                                })
        );
    }

    /**
     * The view is not notified when logout succeeds; only a debug line is logged. Nothing in the
     * UI reacts to a successful logout from here. Failure still reaches showError. Either answer
     * then removes the stored token.
     */
    public void logout() {
        RxHelper.subscribe(
                model.logout(),
                        new ResponseSubscriber<String>(
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onSuccess(int code, String obj) {
                                        Logger.debug("777", "deviceid------注销成功");
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showError(code, error);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // The request carries the token, so the login is cleared only after the answer.
                                        SpHelper.removeKeys(new String[]{"sp_token_data"});
                                    }
                                })
        );
    }
}
