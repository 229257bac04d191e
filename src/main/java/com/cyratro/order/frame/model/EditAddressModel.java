package com.cyratro.order.frame.model;

import com.cyratro.order.entity.AddressPostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.EditAddressContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

public class EditAddressModel implements EditAddressContract.Model {
    /**
     * saveAddress maps to addAddress, while updateAddress sends the same AddressPostData together
     * with a formId.
     */
    @Override
    public e_2<ResponseData<String>> saveAddress(AddressPostData address) {
        return ApiClient.getInstance().api.addAddress(address);
    }

    @Override
    public e_2<ResponseData<UserData>> fetchUser() {
        return ApiClient.getInstance().api.getUserInfo();
    }

    /**
     * This is the same api call as ManageAddressModel.updateAddress, so both screens send
     * identical requests.
     */
    @Override
    public e_2<ResponseData<String>> updateAddress(String formId, AddressPostData address) {
        return ApiClient.getInstance().api.updateAddress(formId, address);
    }
}
