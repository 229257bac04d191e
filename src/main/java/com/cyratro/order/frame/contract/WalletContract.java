/*
 * Loads the wallet one page at a time: the Model returns an Observable of WalletData for a page
 * index, and the View shows it or an error.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.WalletData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface WalletContract {

    interface Model extends BaseModel {

        /**
         * The whole page arrives as one WalletData object rather than a list.
         */
        Observable<ResponseData<WalletData>> fetchWallet(int pageIndex);

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showWallet(WalletData walletData);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
