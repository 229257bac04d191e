/*
 * Backs the address list screen: loadAddresses fetches the list, deleteAddress and updateAddress
 * change one address by id, and loadUser fetches UserData. Successes go to showAddresses,
 * showResult, showMessage and showUser. Delete and update failures both go to showDeleteError,
 * list failures go to showError, and a failed user load makes no view call. The list is not
 * fetched again after a delete or update, so showing the change needs another loadAddresses.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.ManageAddressContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

public class ManageAddressPresenter extends ManageAddressContract.Presenter {
    public void loadAddresses() {
        // Raw List cast; elements are taken to be AddressData without a check.
        RxHelper.subscribe(model.fetchAddresses(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<AddressData> data) {
                view.showAddresses(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    public void deleteAddress(String addressId) {
        // addressId is forwarded as given; the server's String answer goes to showResult.
        RxHelper.subscribe(model.deleteAddress(addressId), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String msg) {
                view.showResult(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showDeleteError(code, msg);
            }
        }));
    }

    public void loadUser() {
        RxHelper.subscribe(model.fetchUser(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (UserData) result);
            }

            public void handleSuccess(int code, UserData data) {
                view.showUser(data);
            }

            // An empty body: a failed user load leaves the view unchanged.
            @Override
            public void onFailure(int code, String msg) {
            }
        }));
    }

    /**
     * Makes the same model call as EditAddressPresenter.updateAddress, but here a success uses
     * showMessage and a failure shares showDeleteError with deleteAddress.
     */
    public void updateAddress(String addressId, AddressPostData data) {
        RxHelper.subscribe(model.updateAddress(addressId,data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showDeleteError(code, msg);
            }
        }));
    }


}
