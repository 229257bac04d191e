/*
 * Holds app update details as plain fields with getters and setters; it compares no versions and
 * makes no decision from them.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 应用更新信息
 */
public class AppUpData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * code is an int while version is a string; no link between the two is kept here.
     */
    private int code;
    private String version;
    private String message;
    private String url;
    /**
     * app_force and create_time keep their underscores, and the accessors follow them as
     * isApp_force and getCreate_time, using the boolean is-getter form where it applies.
     */
    private boolean app_force;
    private boolean status;
    /**
     * create_time is a string and is never parsed into a date here.
     */
    private String create_time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isApp_force() {
        return app_force;
    }

    public void setApp_force(boolean app_force) {
        this.app_force = app_force;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
