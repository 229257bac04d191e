/*
 * Wraps the single token string of a login so it can be parsed and kept as one bean.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 登录凭证
 */
public class TokenData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
