package com.cyratro.order.frame.model;

import com.cyratro.order.entity.PayTypeData;
import com.cyratro.order.frame.contract.OrderPaymentContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

public class OrderPaymentModel implements OrderPaymentContract.Model {
    @Override
    public e_2<ResponseData<PayTypeData>> fetchPayTypes() {
        return ApiClient.getInstance().api.getPayTypes();
    }

    /**
     * formId is forwarded as given.
     */
    @Override
    public e_2<ResponseData<String>> fetchPayInfo(String formId) {
        return ApiClient.getInstance().api.getPayInfo(formId);
    }

    /**
     * pay, payByWallet and payOffline share one argument layout. The caller's values come first in
     * order, then the fixed type, then warning last.
     */
    @Override
    public e_2<ResponseData<String>> pay(String orderId, String payAmount, String payType, String warning) {
        //type 固定: APP
        return ApiClient.getInstance().api.pay(orderId, payAmount, payType, "APP", warning);
    }

    @Override
    public e_2<ResponseData<String>> payByWallet(String orderId, String payAmount, String payType, String warning) {
        //type 固定: APP
        return ApiClient.getInstance().api.payByWallet(orderId, payAmount, payType, "APP", warning);
    }

    @Override
    public e_2<ResponseData<String>> payOffline(String orderId, String payAmount, String payType, String warning) {
        //type 固定: APP
        return ApiClient.getInstance().api.payOffline(orderId, payAmount, payType, "APP", warning);
    }
}
