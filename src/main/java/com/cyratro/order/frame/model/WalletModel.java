package com.cyratro.order.frame.model;

import com.cyratro.order.entity.WalletData;
import com.cyratro.order.frame.contract.WalletContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

public class WalletModel implements WalletContract.Model {
    @Override
    public e_2<ResponseData<WalletData>> fetchWallet(int pageNo) {
        return ApiClient.getInstance().api.getWallet(pageNo);
    }
}
