/*
 * Backs the address edit screen with three independent requests: saveAddress creates an address,
 * updateAddress changes one by id, and loadAddress fetches UserData. Each call builds its own
 * callback. Successes go to showMessage, showResult and showUser respectively, while every failure
 * goes to showError with the server code and message.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.EditAddressContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class EditAddressPresenter extends EditAddressContract.Presenter {
    /**
     * A creation success goes to showMessage and an update success goes to showResult, so the two
     * outcomes arrive through different view methods.
     */
    public void saveAddress(AddressPostData data) {
        RxHelper.subscribe(model.saveAddress(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showMessage(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    /**
     * addressId and data are forwarded together as given; neither is checked here.
     */
    public void updateAddress(String addressId, AddressPostData data) {
        RxHelper.subscribe(model.updateAddress(addressId, data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showResult(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    /**
     * Address data is read from the user record through fetchUser, not through a separate address
     * request.
     */
    public void loadAddress() {
        RxHelper.subscribe(model.fetchUser(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (UserData) result);
            }

            public void handleSuccess(int code, UserData data) {
                view.showUser(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }
}
