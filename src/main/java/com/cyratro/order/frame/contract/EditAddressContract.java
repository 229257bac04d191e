/*
 * Gives the address editor a Model that loads the user and either saves a new address or updates
 * an existing one, a View for the user, messages and results, and an abstract Presenter typed on
 * both.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface EditAddressContract {

    interface Model extends BaseModel {

        Observable<ResponseData<UserData>> fetchUser();

        Observable<ResponseData<String>> saveAddress(AddressPostData postData);

        /**
         * Updating needs the address id as well as the same AddressPostData that saveAddress
         * sends.
         */
        Observable<ResponseData<String>> updateAddress(String addressId, AddressPostData postData);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showUser(UserData user);

        void showMessage(String message);

        void showResult(String success);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
