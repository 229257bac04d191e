/*
 * Backs settings: the Model checks for an app update and logs out, and the View shows the update
 * data or an error.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.AppUpData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface SettingsContract {

    interface Model extends BaseModel {

        Observable<ResponseData<AppUpData>> fetchAppUpdate();

        /**
         * Only the update has a show callback; no View method takes logout's String payload.
         */
        Observable<ResponseData<String>> logout();

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showAppUpdate(AppUpData appUpData);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
