/*
 * Callback for one request with optional start and completion hooks, required typed success and
 * failure handlers, and optional overloads that receive the whole ResponseData.
 */
package com.cyratro.order.net;

public abstract class ResponseCallback<T> {

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(int code, T data);

    public abstract void onFailure(int code, String msg);

    public void onSuccess(int code, ResponseData data) {
    }

    public void onFailure(int code, ResponseData data) {
    }

}
