/*
 * Links a Model that loads the user and saves company details to a View that shows the user or a
 * message; the abstract Presenter is typed on both and leaves onStart empty.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.CompanyInfoPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface CompanyInfoContract {

    interface Model extends BaseModel {

        /**
         * The UserData payload is the type showUser takes.
         */
        Observable<ResponseData<UserData>> fetchUser();

        Observable<ResponseData<String>> saveCompanyInfo(CompanyInfoPostData postData);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showUser(UserData user);

        void showMessage(String message);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
