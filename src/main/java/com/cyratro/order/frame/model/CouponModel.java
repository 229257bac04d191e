package com.cyratro.order.frame.model;

import com.cyratro.order.entity.CouponData;
import com.cyratro.order.frame.contract.CouponContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public class CouponModel implements CouponContract.Model {

    /**
     * couponType is forwarded as given, with no null or empty check here.
     */
    @Override
    public Observable<ResponseData<List<CouponData>>> fetchCoupons(String couponType) {
        return ApiClient.getInstance().api.getCoupons(couponType);
    }
}
