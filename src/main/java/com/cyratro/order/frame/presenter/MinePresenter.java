/*
 * Fetches the message list for the personal screen and passes it to showMessages; a failed request
 * makes no view call, so the screen keeps what it had.
 */
package com.cyratro.order.frame.presenter;

import com.cyratro.order.entity.MessageData;
import com.cyratro.order.frame.contract.MineContract;
import com.cyratro.order.net.ResponseCallback;
import com.cyratro.order.net.ResponseSubscriber;

import java.util.List;

public class MinePresenter extends MineContract.Presenter {
    public void loadMessages() {
        RxHelper.subscribe(model.fetchMessages(), new ResponseSubscriber(new ResponseCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                // Raw List cast; the elements are not checked to be MessageData here.
                handleSuccess(code, (List) result);
            }

            public void handleSuccess(int code, List<MessageData> data) {
                view.showMessages(data);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }
}
