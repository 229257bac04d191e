/*
 * Serves the settings contract with two forwards to ApiClient's api. The update check always sends
 * the fixed platform string "android".
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.frame.contract.SettingsContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class SettingsModel implements SettingsContract.Model {
    /**
     * Makes only the cancelNotice call and returns its Observable, and no local state is touched
     * here.
     */
    @Override
    public Observable<ResponseData<String>> logout() {
        return ApiClient.getInstance().api.cancelNotice();
    }

    @Override
    public Observable<ResponseData<AppUpData>> fetchAppUpdate() {
        return ApiClient.getInstance().api.getAppVersion("android");
    }
}
