/*
 * Covers the address list screen: listing addresses, deleting or updating one by id, and reading
 * the user info. Every method is a single forward to ApiClient's api that returns its Observable.
 * No list is kept here, so the class never reflects a delete or update, and reading the list again
 * takes another fetchAddresses call.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.AddressData;
import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.ManageAddressContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

/**
 * deleteAddress and updateAddress both take an addressId, forwarded without checks. updateAddress is
 * the same call that EditAddressModel makes.
 */
public class ManageAddressModel implements ManageAddressContract.Model {
    /**
     * Returns the full list from getAddresses, and no paging parameter is sent.
     */
    @Override
    public Observable<ResponseData<List<AddressData>>> fetchAddresses() {
        return ApiClient.getInstance().api.getAddresses();
    }

    @Override
    public Observable<ResponseData<String>> deleteAddress(String addressId) {
        return ApiClient.getInstance().api.deleteAddress(addressId);
    }

    @Override
    public Observable<ResponseData<String>> updateAddress(String addressId, AddressPostData address) {
        return ApiClient.getInstance().api.updateAddress(addressId, address);
    }

    @Override
    public Observable<ResponseData<UserData>> fetchUser() {
        return ApiClient.getInstance().api.getUserInfo();
    }
}
