/*
 * Carries a password change as three strings: the current password, the new one and its repeat.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 修改密码的请求体
 */
public class ResetPasswordData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String oldPwd;
    private String pwd;
    /**
     * Stored as typed. Nothing here compares confirmPwd with pwd, so any match check must run
     * before the bean is sent.
     */
    private String confirmPwd;

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }
}
