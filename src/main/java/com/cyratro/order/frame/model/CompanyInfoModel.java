/*
 * Serves the company-info contract by forwarding to ApiClient's api: one read of the user info and
 * one write of a CompanyInfoPostData. Nothing is cached, and each call returns the api's
 * Observable as is.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.CompanyInfoPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.CompanyInfoContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class CompanyInfoModel implements CompanyInfoContract.Model {
    @Override
    public Observable<ResponseData<UserData>> fetchUser() {
        return ApiClient.getInstance().api.getUserInfo();
    }

    @Override
    public Observable<ResponseData<String>> saveCompanyInfo(CompanyInfoPostData data) {
        return ApiClient.getInstance().api.updateCompanyInfo(data);
    }
}
