package com.cyratro.order.frame.model;

import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.frame.contract.SettingsContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

public class SettingsModel implements SettingsContract.Model {
    @Override
    public e_2<ResponseData<String>> logout() {
        return ApiClient.getInstance().api.logout();
    }

    /**
     * This is the same "android" update check as MainModel.fetchAppUpdate; keep the platform value
     * in step.
     */
    @Override
    public e_2<ResponseData<AppUpData>> fetchAppUpdate() {
        return ApiClient.getInstance().api.checkAppUpdate("android");
    }
}
