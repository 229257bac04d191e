/*
 * Supplies the profile screen with messages: the Model's single call returns an Observable of the
 * message list and the View's single callback shows it.
 */
package com.cyratro.order.frame.contract;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public interface MineContract {

    interface Model extends BaseModel {

        Observable<ResponseData<List<MessageData>>> fetchMessages();

    }

    interface View extends BaseView {

        /**
         * This View declares no error callback of its own.
         */
        void showMessages(List<MessageData> messages);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }
    }


}
