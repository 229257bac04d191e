package com.cyratro.order.frame.model;

import com.cyratro.order.frame.contract.ForgotPasswordContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class ForgotPasswordModel implements ForgotPasswordContract.Model {

    /**
     * The arguments reach changePasswordByTel in the same order: account, newPassword, vcode.
     * Nothing is checked here.
     */
    @Override
    public Observable<ResponseData<String>> resetPassword(String account, String newPassword, String vcode) {
        return ApiClient.getInstance().api.changePasswordByTel(account, newPassword, vcode);
    }

    @Override
    public Observable<ResponseData<String>> requestResetCode(String account, String code) {
        // 第二个参数固定传 "m123456"
        return ApiClient.getInstance().api.getForgetVcode(account, "m123456");
    }
}
