/*
 * Declares the coupon list contract: one Model call returns an Observable of the coupon list, the
 * View shows it or an error, and the abstract Presenter ties the pair together with an empty
 * onStart.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.CouponData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface CouponContract {

    interface Model extends BaseModel {

        /**
         * couponType picks which of the user's coupons are listed. showCoupons takes the same List
         * type.
         */
        Observable<ResponseData<List<CouponData>>> fetchCoupons(String couponType);

    }

    interface View extends BaseView {

        /**
         * Apart from the list, this is the View's only callback, and it pairs an int type with the
         * text.
         */
        void showError(int type, String error);

        void showCoupons(List<CouponData> couponList);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
