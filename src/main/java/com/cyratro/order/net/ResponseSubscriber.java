/*
 * Adapts an RxJava stream of ResponseData to a ResponseCallback. onNext sorts each envelope into
 * success or failure by its code, and onError maps exceptions to negative local codes. Both
 * terminal paths end with callback.onCompleted.
 */
package com.cyratro.order.net;

import com.alibaba.fastjson.JSONException;

import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ResponseSubscriber<T> extends Subscriber {

    public static int UNKNOWN_ERROR = -1;
    public static int NETWORK_ERROR = -2;
    public static int TIMEOUT_ERROR = -3;
    public static int PARSE_ERROR = -4;
    /**
     * Success means 100000 <= code < 200000; for example, 100200 succeeds, while 200000 or 401
     * fails.
     */
    public static int SUCCESS_THRESHOLD = 100000;
    private ResponseCallback callback;
    public static int UNAUTHORIZED = 401;

    public ResponseSubscriber(ResponseCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onNext(Object responseData) {
        ResponseData<T> data = (ResponseData<T>) responseData;
        handleResponse(data);
    }

    @Override
    public void onStart() {
        super.onStart();
        callback.onStart();
    }

    public void handleResponse(ResponseData<T> data) {
        // Both overloads run, typed payload first, so a subclass may override either one.
        if (data.getCode() >= SUCCESS_THRESHOLD && data.getCode() < 200000) {
            callback.onSuccess(data.getCode(), data.getData());

            callback.onSuccess(data.getCode(), data);
        } else {
            callback.onFailure(data.getCode(), data.getMsg());
            callback.onFailure(data.getCode(), data);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // HttpException means a non-2xx HTTP status and is grouped here with unreachable hosts as
        // NETWORK_ERROR (-2).
        if (e instanceof HttpException ||
                e instanceof UnknownHostException ||
                e instanceof ConnectException) {
            callback.onFailure(NETWORK_ERROR, "\u7f51\u7edc\u5f02\u5e38, \u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\uff01");
        } else if (e instanceof SocketTimeoutException) {
            callback.onFailure(TIMEOUT_ERROR, "\u6570\u636e\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5\uff01");
        } else if (e instanceof JSONException) {
            callback.onFailure(PARSE_ERROR, "\u6570\u636e\u89e3\u6790\u5f02\u5e38, \u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
        } else {
            // Any other error passes its own message, which may be null.
            callback.onFailure(UNKNOWN_ERROR, e.getMessage());
        }

        // Rx never calls onCompleted after onError, so it is forwarded here to let callers finish
        // on both paths.
        callback.onCompleted();
    }

    @Override
    public void onCompleted() {
        callback.onCompleted();
    }
}
