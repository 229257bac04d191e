/*
 * Sends a login request and returns the token response as an Observable.
 */
package com.cyratro.order.frame.model;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.order.entity.LoginData;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.frame.contract.LoginContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<ResponseData<TokenData>> login(LoginData loginData) {
        // The LoginData is turned into JSON here and wrapped as a UTF-8 JSON RequestBody, so the
        // api's login receives a raw body rather than the entity.
        String json = JsonUtils.toJson(loginData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.login(body);
    }
}
