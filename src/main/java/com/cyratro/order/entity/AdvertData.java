/*
 * Holds one home-page advert as four strings with plain accessors and no logic.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 首页广告
 */
public class AdvertData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * action, linkUrl and imgUrl are kept as raw strings; nothing here parses or checks them.
     */
    private String action;
    private String linkUrl;
    private String imgUrl;
    private String name;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
