/*
 * Wraps every API reply in a code, a message and a typed data payload.
 */
package com.cyratro.order.net;

import java.io.Serializable;

/**
 * 接口统一返回结构：code 在 [100000, 200000) 之间为成功
 */
public class ResponseData<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    /**
     * T is whatever the caller asks for, such as ResponseData<TokenData>, and it stays null if
     * never set. Because the class implements Serializable itself, a non-null data value must also
     * be serializable for the whole reply to serialize.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
