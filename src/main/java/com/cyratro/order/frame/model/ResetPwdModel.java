/*
 * Sends the old password, the new one and its confirmation, and returns the api's Observable.
 */
package com.cyratro.order.frame.model;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.order.entity.ResetPasswordData;
import com.cyratro.order.frame.contract.ResetPwdContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class ResetPwdModel implements ResetPwdContract.Model {
    @Override
    public Observable<ResponseData<String>> resetPassword(String oldPwd, String pwd, String confirmPwd) {
        // All three values are copied into ResetPasswordData as given, and whether pwd matches
        // confirmPwd is not checked here, so an empty or mismatched pair is still sent.
        ResetPasswordData resetPasswordData = new ResetPasswordData();
        resetPasswordData.setOldPwd(oldPwd);
        resetPasswordData.setPwd(pwd);
        resetPasswordData.setConfirmPwd(confirmPwd);
        // The data is sent as a UTF-8 JSON body, so api.registerAccount takes a RequestBody.
        String json = JsonUtils.toJson(resetPasswordData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.registerAccount(body);
    }
}
