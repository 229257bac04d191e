/*
 * Request body for submitting invoice details: eighteen String fields, each with a getter and
 * setter, and nothing else, so any field that is not set stays null. No rule here ties which
 * fields must be filled to the value of type; the caller decides which ones to set. The fields
 * mirror InvoiceData except that this class has type and contactPathId, while InvoiceData has
 * invoiceId, specialInvoiceId and contactPath. Code that prefills this body from an InvoiceData
 * therefore has to map those differing fields by hand.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 提交发票资料的请求体
 */
public class InvoicePostData extends BaseData {

    private static final long serialVersionUID = 1L;

    /**
     * type is free text; this class enforces no set of allowed values and does not change its
     * behaviour based on it.
     */
    private String type;
    private String headUp;
    private String eid;
    private String contactName;
    private String mobile;
    /**
     * contactPathId is named differently from InvoiceData.contactPath, so the two produce
     * different property names when mapped to JSON.
     */
    private String contactPathId;
    private String contactAddress;
    /**
     * eidFace, eidBack, blFile and taxReg are plain Strings like the rest; their contents are
     * neither checked nor transformed here.
     */
    private String eidFace;
    private String eidBack;
    private String invoiceCode;
    private String legal;
    private String validityDate;
    private String blFile;
    private String taxReg;
    private String bankName;
    private String account;
    private String address;
    private String tel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeadUp() {
        return headUp;
    }

    public void setHeadUp(String headUp) {
        this.headUp = headUp;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContactPathId() {
        return contactPathId;
    }

    public void setContactPathId(String contactPathId) {
        this.contactPathId = contactPathId;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getEidFace() {
        return eidFace;
    }

    public void setEidFace(String eidFace) {
        this.eidFace = eidFace;
    }

    public String getEidBack() {
        return eidBack;
    }

    public void setEidBack(String eidBack) {
        this.eidBack = eidBack;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getBlFile() {
        return blFile;
    }

    public void setBlFile(String blFile) {
        this.blFile = blFile;
    }

    public String getTaxReg() {
        return taxReg;
    }

    public void setTaxReg(String taxReg) {
        this.taxReg = taxReg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
