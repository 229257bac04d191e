/*
 * Fetches one page of wallet data by passing pageNo straight to ApiClient's api, with no range
 * check, and returns its Observable.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.WalletData;
import com.cyratro.order.frame.contract.WalletContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class WalletModel implements WalletContract.Model {
    @Override
    public Observable<ResponseData<WalletData>> fetchWallet(int pageNo) {
        return ApiClient.getInstance().api.getWallet(pageNo);
    }
}
