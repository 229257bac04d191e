package com.cyratro.order.frame.model;

import com.cyratro.order.frame.contract.ForgotPasswordContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

public class ForgotPasswordModel implements ForgotPasswordContract.Model {

    /**
     * The arguments reach forgotPassword in the same order: account, code, newPassword. Nothing is
     * checked here.
     */
    @Override
    public e_2<ResponseData<String>> resetPassword(String account, String code, String newPassword) {
        return ApiClient.getInstance().api.forgotPassword(account, code, newPassword);
    }

    @Override
    public e_2<ResponseData<String>> requestResetCode(String account, String code) {
        // 第二个参数固定传 "m123456"
        return ApiClient.getInstance().api.getResetCode(account, "m123456");
    }
}
