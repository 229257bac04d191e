package com.cyratro.order.frame.model;

import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.frame.contract.OrderPaymentContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class OrderPaymentModel implements OrderPaymentContract.Model {
    @Override
    public Observable<ResponseData<PayTypeData>> fetchPayTypes() {
        return ApiClient.getInstance().api.getPayTypes();
    }

    /**
     * 校验支付密码
     */
    @Override
    public Observable<ResponseData<String>> checkPassword(String payPassword) {
        return ApiClient.getInstance().api.checkPassword(payPassword);
    }

    /**
     * The three payments share one argument layout: the caller's values come first in order, then
     * the fixed type, then the trade number last.
     */
    @Override
    public Observable<ResponseData<String>> payByAlipay(String orderId, String payAmount, String operation, String tradeNo) {
        //type 固定: APP
        return ApiClient.getInstance().api.payByAlipay(orderId, payAmount, operation, "APP", tradeNo);
    }

    @Override
    public Observable<ResponseData<String>> payByWechat(String orderId, String payAmount, String operation, String tradeNo) {
        //type 固定: APP
        return ApiClient.getInstance().api.payByWechat(orderId, payAmount, operation, "APP", tradeNo);
    }

    @Override
    public Observable<ResponseData<String>> payByWallet(String orderId, String payAmount, String operation, String tradeNo) {
        //type 固定: APP
        return ApiClient.getInstance().api.payByWallet(orderId, payAmount, operation, "APP", tradeNo);
    }
}
