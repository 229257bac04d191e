package com.cyratro.order.frame.model;

import com.cyratro.order.entity.CompanyInfoPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.CompanyInfoContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

/**
 * A thin pass-through to the shared ApiClient. fetchUser repeats the user-info call made by other
 * models, and saveCompanyInfo posts the data object as given.
 */
public class CompanyInfoModel implements CompanyInfoContract.Model {
    @Override
    public e_2<ResponseData<UserData>> fetchUser() {
        return ApiClient.getInstance().api.getUserInfo();
    }

    @Override
    public e_2<ResponseData<String>> saveCompanyInfo(CompanyInfoPostData data) {
        return ApiClient.getInstance().api.saveCompanyInfo(data);
    }
}
