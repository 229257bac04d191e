/*
 * Manages invoice data: loadInvoice fetches the current InvoiceData, loadInvoiceTitle reuses
 * fetchUser and hands the UserData to showUser, and saveInvoice posts an InvoicePostData. Errors
 * are split between two view methods depending on the request, and a save reports its server
 * String through showMessage. The calls share only the inherited model and view, so each can be
 * made alone and in any order.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.InvoicePostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.frame.contract.InvoiceContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

public class InvoicePresenter extends InvoiceContract.Presenter {
    public void loadInvoice() {
        // The result is cast to InvoiceData; a different type throws ClassCastException inside
        // onSuccess.
        RxHelper.subscribe(model.fetchInvoice(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                handleSuccess(code, (InvoiceData) result);
            }

            public void handleSuccess(int code, InvoiceData data) {
                view.showInvoice(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        }));
    }

    public void loadInvoiceTitle() {
        // Issues fetchUser, so the view gets the full user record through showUser rather than a
        // title object.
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
                // Title and save failures go to showSaveError, while loadInvoice failures go to
                // showError.
                view.showSaveError(code, msg);
            }
        }));
    }

    /**
     * data is posted unchanged, and the view is not refreshed here, so showing the saved invoice
     * needs another loadInvoice.
     */
    public void saveInvoice(InvoicePostData data) {
        RxHelper.subscribe(model.saveInvoice(data), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Save returns a String message, shown through showMessage unchanged.
                handleSuccess(code, (String) result);
            }

            public void handleSuccess(int code, String resultMsg) {
                view.showMessage(resultMsg);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showSaveError(code, msg);
            }
        }));
    }
}
