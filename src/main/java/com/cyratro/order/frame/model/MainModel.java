/*
 * Gathers the calls the main contract needs: areas, cart, user info, platform data, app version
 * and a notice push. Each one forwards to ApiClient's api and returns its Observable, and the
 * class keeps no state and sets no call order.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.NoticePushPostData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.MainContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public class MainModel implements MainContract.Model {
    @Override
    public Observable<ResponseData<List<TypeAddressData>>> fetchTypeAddresses() {
        return ApiClient.getInstance().api.getAreas();
    }

    /**
     * Same getCart call as CartModel.fetchCart.
     */
    @Override
    public Observable<ResponseData<CartData>> fetchCart() {
        return ApiClient.getInstance().api.getCart();
    }

    @Override
    public Observable<ResponseData<UserData>> fetchUser() {
        return ApiClient.getInstance().api.getUserInfo();
    }

    @Override
    public Observable<ResponseData<PlatformData>> fetchPlatform() {
        return ApiClient.getInstance().api.getPlatform();
    }

    /**
     * The platform string is fixed to "android", the same value SettingsModel passes for its
     * update check.
     */
    @Override
    public Observable<ResponseData<AppUpData>> fetchAppUpdate() {
        return ApiClient.getInstance().api.getAppVersion("android");
    }

    /**
     * The NoticePushPostData goes through as given, and nothing is filled in or checked here.
     */
    @Override
    public Observable<ResponseData<String>> pushNotice(NoticePushPostData noticePushPostData) {
        return ApiClient.getInstance().api.pushNotice(noticePushPostData);
    }
}
