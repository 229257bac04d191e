/*
 * Backs the address editing contract with three stateless calls on ApiClient's api: adding an
 * address, updating one by id, and reading the user info. Arguments go through unchanged, so a
 * null or empty addressId reaches updateAddress as given.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.EditAddressContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class EditAddressModel implements EditAddressContract.Model {
    /**
     * saveAddress maps to addAddress, while updateAddress sends the same AddressPostData together
     * with the address id.
     */
    @Override
    public Observable<ResponseData<String>> saveAddress(AddressPostData address) {
        return ApiClient.getInstance().api.addAddress(address);
    }

    /**
     * The same getUserInfo call that CompanyInfoModel, InvoiceModel, MainModel and
     * ManageAddressModel make.
     */
    @Override
    public Observable<ResponseData<UserData>> fetchUser() {
        return ApiClient.getInstance().api.getUserInfo();
    }

    @Override
    public Observable<ResponseData<String>> updateAddress(String addressId, AddressPostData address) {
        return ApiClient.getInstance().api.updateAddress(addressId, address);
    }
}
