/*
 * Login request body holding uname and upass as plain Strings, with no trimming, hashing or checks
 * in this class; unset fields stay null.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 登录请求体
 */
public class LoginData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String uname;
    private String upass;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUpass() {
        return upass;
    }

    public void setUpass(String upass) {
        this.upass = upass;
    }
}
