/*
 * Fetches the coupon list for one type and passes it to showCoupons, or passes the failure code
 * and message to showError.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.CouponData;
import com.cyratro.order.frame.contract.CouponContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

public class CouponPresenter extends CouponContract.Presenter {
    public void loadCoupons(String type) {
        // type is forwarded unchanged; null or empty values are left to the model.
        RxHelper.subscribe(model.fetchCoupons(type), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Raw List cast: element types are not checked here, so a wrong element type only
                // fails when the view reads an item as CouponData.
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<CouponData> data) {
                view.showCoupons(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }
}
