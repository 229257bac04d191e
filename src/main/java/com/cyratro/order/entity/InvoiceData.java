/*
 * Invoice details as read back: a flat bean of nineteen fields, one getter and setter each, with
 * no validation, derivation or cross-field rules. Every field except specialInvoiceId is a String
 * and reads back as null when unset; specialInvoiceId is a primitive int and reads 0 instead. The
 * fields largely mirror InvoicePostData, but the two share no type beyond BaseData and differ in
 * places: this class has invoiceId, specialInvoiceId and contactPath, while the request body has
 * type and contactPathId. Moving data between them therefore means copying fields one by one.
 */
package com.cyratro.order.entity;

import com.cyratro.order.base.BaseData;

/**
 * 发票资料
 */
public class InvoiceData extends BaseData {

    private static final long serialVersionUID = 1L;

    private String invoiceId;
    /**
     * specialInvoiceId is the only int field while invoiceId is a String, so the two ids are not
     * interchangeable, and a missing specialInvoiceId cannot be told apart from an actual 0.
     */
    private int specialInvoiceId;
    private String headUp;
    private String invoiceCode;
    private String legal;
    /**
     * validityDate is kept as text; nothing here parses it as a date or compares it with anything.
     */
    private String validityDate;
    private String contactName;
    private String mobile;
    private String contactAddress;
    /**
     * contactPath corresponds in position to contactPathId in InvoicePostData, but the names
     * differ, so the two map to different property names and are not copied across by name.
     */
    private String contactPath;
    private String bankName;
    private String account;
    private String address;
    private String tel;
    private String blFile;
    private String taxReg;
    private String eid;
    private String eidFace;
    private String eidBack;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getSpecialInvoiceId() {
        return specialInvoiceId;
    }

    public void setSpecialInvoiceId(int specialInvoiceId) {
        this.specialInvoiceId = specialInvoiceId;
    }

    public String getHeadUp() {
        return headUp;
    }

    public void setHeadUp(String headUp) {
        this.headUp = headUp;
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

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactPath() {
        return contactPath;
    }

    public void setContactPath(String contactPath) {
        this.contactPath = contactPath;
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

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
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
}
