package com.cyratro.order.frame.model;

import com.cyratro.order.entity.MessageData;
import com.cyratro.order.frame.contract.MineContract;
import com.cyratro.order.net.ApiClient;
import com.cyratro.order.net.ResponseData;

import rx.Observable;

import java.util.List;

public class MineModel implements MineContract.Model {
    /**
     * This is the same getTopNotices call as in HomeModel and MessageModel; the result is not
     * shared between them.
     */
    @Override
    public Observable<ResponseData<List<MessageData>>> fetchMessages() {
        return ApiClient.getInstance().api.getTopNotices();
    }
}
