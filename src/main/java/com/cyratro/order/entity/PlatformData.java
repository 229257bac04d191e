/*
 * Platform settings: a contact tel, a logo String, a float freight amount and a boolean
 * is_invoice, each with accessors and no logic.
 */
package com.cyratro.order.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyratro.order.base.BaseData;

/**
 * 平台信息
 */
public class PlatformData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String tel;
    private String logo;
    private float freight;
    private boolean is_invoice;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    /**
     * The accessor is named is_invoice() rather than isIs_invoice(), so the annotation pins the
     * JSON key to is_invoice instead of leaving it to fastjson's name derivation.
     */
    @JSONField(name = "is_invoice")
    public boolean is_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(boolean is_invoice) {
        this.is_invoice = is_invoice;
    }
}
