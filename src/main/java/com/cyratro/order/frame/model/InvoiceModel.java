package com.cyratro.order.frame.model;

import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.InvoicePostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.InvoiceContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import d.e_2;

/**
 * Forwards invoice and user calls to the shared ApiClient. getInvoice is the same call that
 * OrderConfirmModel.fetchInvoice makes.
 */
public class InvoiceModel implements InvoiceContract.Model {
    @Override
    public e_2<ResponseData<InvoiceData>> fetchInvoice() {
        return ApiClient.getInstance().api.getInvoice();
    }

    @Override
    public e_2<ResponseData<UserData>> fetchUser() {
        return ApiClient.getInstance().api.getUserInfo();
    }

    /**
     * data is posted as given.
     */
    @Override
    public e_2<ResponseData<String>> saveInvoice(InvoicePostData data) {
        return ApiClient.getInstance().api.saveInvoice(data);
    }
}
