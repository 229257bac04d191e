/*
 * Callback whose success hook receives only the payload, with no result code.
 */
package com.cyratro.order.net;

/**
 * 自定义返回数据格式
 */
public abstract class ResponseExtCallback<T> {

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String msg);

}
