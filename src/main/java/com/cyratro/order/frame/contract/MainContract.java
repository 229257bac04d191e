/*
 * Gathers the main screen's loads, cart, user, type addresses, platform and app update, plus a
 * notice push call, in one Model of Observables, and gives the View a show callback for each
 * loaded payload except the push.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.entity.CartData;
import com.cyratro.order.entity.NoticePushPostData;
import com.cyratro.order.entity.PlatformData;
import com.cyratro.order.entity.TypeAddressData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface MainContract {

    interface Model extends BaseModel {

        Observable<ResponseData<CartData>> fetchCart();

        /**
         * No View method takes this String payload, while every other Model call here has a
         * matching show method.
         */
        Observable<ResponseData<String>> pushNotice(NoticePushPostData noticePushPostData);

        Observable<ResponseData<UserData>> fetchUser();

        Observable<ResponseData<List<TypeAddressData>>> fetchTypeAddresses();

        Observable<ResponseData<PlatformData>> fetchPlatform();

        Observable<ResponseData<AppUpData>> fetchAppUpdate();

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showCart(CartData cartData);

        void showAppUpdate(AppUpData appUpData);

        void showPlatform(PlatformData platformData);

        void showUser(UserData user);

        void showTypeAddresses(List<TypeAddressData> addressList);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * onStart stays empty, so none of these loads is started from this hook.
         */
        @Override
        public void onStart() {
        }
    }

}
