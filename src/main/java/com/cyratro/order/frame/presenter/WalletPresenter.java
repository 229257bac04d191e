/*
 * Loads one page of wallet data through the model and passes it to the view.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.WalletData;
import com.cyratro.order.frame.contract.WalletContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class WalletPresenter extends WalletContract.Presenter {

    /**
     * page goes to model.fetchWallet unchecked, so zero, negative or past-the-end values are left
     * to the model. No earlier page is kept or merged here; each WalletData goes to showWallet
     * whole, so appending pages is up to the view.
     */
    public void loadWallet(int page) {
        RxHelper.subscribe(
                model.fetchWallet(page),
                        new ResponseSubscriber<WalletData>(
                                new ResponseCallback<WalletData>() {
                                    @Override
                                    public void onSuccess(int code, WalletData obj) {
                                        view.showWallet(obj);
                                    }

                                    @Override
                                    public void onFailure(int code, String error) {
                                        view.showError(code, error);
                                    }
                                }
                        )
        );
    }
}
