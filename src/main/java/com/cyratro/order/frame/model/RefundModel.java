/*
 * Lists refunds and submits refund requests through ApiClient's api. The goods request is
 * serialized by JsonUtils into a UTF-8 JSON RequestBody here, while the money request hands its
 * bean to the api unchanged, so the two submissions reach the api in different forms.
 */
package com.cyratro.order.frame.model;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.cyratro.library.util.JsonUtils;
import com.cyratro.order.entity.RefundData;
import com.cyratro.order.entity.RefundPostData;
import com.cyratro.order.frame.contract.RefundContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public class RefundModel implements RefundContract.Model {
    @Override
    public Observable<ResponseData<List<RefundData>>> fetchRefunds() {
        // Takes no filter or page, and whatever list getRefunds returns is passed back.
        return ApiClient.getInstance().api.getRefunds();
    }

    @Override
    public Observable<ResponseData<String>> submitGoodsRefund(RefundPostData.RefundGoodsBean refundGoodsBean) {
        String json = JsonUtils.toJson(refundGoodsBean);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.applyRefund(jsonBody);
    }

    @Override
    public Observable<ResponseData<String>> submitMoneyRefund(RefundPostData.RefundMoneyBean refundMoneyBean) {
        return ApiClient.getInstance().api.cancelRefund(refundMoneyBean);
    }
}
