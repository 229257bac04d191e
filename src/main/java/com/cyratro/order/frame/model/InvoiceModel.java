/*
 * Supplies the invoice contract with two reads, the stored invoice and the user info, and one
 * write that adds an invoice from InvoicePostData. Each method hands back the api's Observable
 * untouched and holds no state.
 */
package com.cyratro.order.frame.model;

import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.InvoicePostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.InvoiceContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public class InvoiceModel implements InvoiceContract.Model {
    @Override
    public Observable<ResponseData<InvoiceData>> fetchInvoice() {
        return ApiClient.getInstance().api.getInvoice();
    }

    @Override
    public Observable<ResponseData<UserData>> fetchUser() {
        return ApiClient.getInstance().api.getUserInfo();
    }

    @Override
    public Observable<ResponseData<String>> saveInvoice(InvoicePostData data) {
        return ApiClient.getInstance().api.addInvoice(data);
    }
}
