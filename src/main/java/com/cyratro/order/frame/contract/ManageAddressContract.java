/*
 * Backs address management: the Model lists addresses, deletes or updates one by id, and loads the
 * user, while the View shows the list, the user, messages and results; the abstract Presenter is
 * typed on both.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface ManageAddressContract {

    interface Model extends BaseModel {

        Observable<ResponseData<List<AddressData>>> fetchAddresses();

        /**
         * Deleting needs only the id, while updating takes the id and an AddressPostData, as in
         * EditAddressContract's updateAddress.
         */
        Observable<ResponseData<String>> deleteAddress(String addressId);

        Observable<ResponseData<String>> updateAddress(String addressId, AddressPostData postData);

        Observable<ResponseData<UserData>> fetchUser();

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showAddresses(List<AddressData> addressList);

        void showUser(UserData user);

        void showMessage(String message);

        /**
         * The String given here is the payload type of deleteAddress and updateAddress.
         */
        void showResult(String success);

        /**
         * Delete and update failures come here rather than to showError, so the view can handle
         * them apart.
         */
        void showDeleteError(int type, String error);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
