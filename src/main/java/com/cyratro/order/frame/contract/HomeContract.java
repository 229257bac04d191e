/*
 * Feeds the home screen from three Model lists, adverts, products and messages, each wrapped in an
 * Observable of ResponseData, with a View callback for each list plus an error callback; the
 * abstract Presenter connects them.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.AdvertData;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.ProductData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface HomeContract {

    interface Model extends BaseModel {

        Observable<ResponseData<List<AdvertData>>> fetchAdverts();

        /**
         * Only products take an argument, the page number. Adverts and messages are fetched
         * without one.
         */
        Observable<ResponseData<List<ProductData>>> fetchProducts(int pageNo);

        Observable<ResponseData<List<MessageData>>> fetchMessages();

    }

    interface View extends BaseView {

        void showError(int type, String error);

        /**
         * Each show method takes the same List type its matching Model call returns, so a
         * presenter can pass payloads straight through.
         */
        void showProducts(List<ProductData> products);

        void showAdverts(List<AdvertData> adverts);

        void showMessages(List<MessageData> messages);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }

}
