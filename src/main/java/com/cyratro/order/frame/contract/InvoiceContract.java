/*
 * Serves the invoice screen: the Model fetches the saved invoice and the user and saves invoice
 * details, while the View shows each payload or a message, with general and save errors on
 * separate callbacks.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.InvoiceData;
import com.cyratro.order.entity.InvoicePostData;
import com.cyratro.order.entity.UserData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

public interface InvoiceContract {

    interface Model extends BaseModel {

        Observable<ResponseData<InvoiceData>> fetchInvoice();

        /**
         * Saving yields a String payload rather than InvoiceData, so showInvoice cannot be fed
         * from this call.
         */
        Observable<ResponseData<String>> saveInvoice(InvoicePostData postData);

        Observable<ResponseData<UserData>> fetchUser();

    }

    interface View extends BaseView {

        void showError(int type, String error);

        void showInvoice(InvoiceData invoiceData);

        void showUser(UserData user);

        void showMessage(String message);

        /**
         * Save and invoice-title failures get their own callback, separate from showError, so the
         * view can tell them apart.
         */
        void showSaveError(int type, String error);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
