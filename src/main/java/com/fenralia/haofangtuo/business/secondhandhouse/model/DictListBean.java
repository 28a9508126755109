/*
 * Holds option lists that fastjson parses from one JSON object, with one ArrayList for each key
 * named in the @JSONField annotations. Fifteen of the sixteen lists hold LinkageDataBean entries,
 * and attachment_cats alone holds CategoryBean entries. Each setter stores the list it is given
 * and each getter returns that same list object, with no copying, null check or default. A caller
 * that edits a returned list therefore changes the list this bean holds.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.secondhandhouse.CategoryBean;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;

import java.util.ArrayList;

/**
 * The fields have no initializers, so each list stays null until fastjson finds its key or a
 * setter runs. Iterating a list whose key was missing throws a NullPointerException unless the
 * caller checks for null first.
 */
public class DictListBean extends BaseModel {

    /**
     * Each name below must match its JSON key exactly. When a key is absent, fastjson leaves the
     * field null instead of failing.
     */
    @JSONField(name = "reserve_type")
    private ArrayList<LinkageDataBean> reserveType;
    @JSONField(name = "reserve_method")
    private ArrayList<LinkageDataBean> reserveMethod;
    /**
     * Here service_range is a list of options, while AuthTradeBean stores service_range as a
     * single String, so the same key name is read with different types in the two beans.
     */
    @JSONField(name = "service_range")
    private ArrayList<LinkageDataBean> serviceRange;
    @JSONField(name = "order_type")
    private ArrayList<LinkageDataBean> orderType;
    @JSONField(name = "order_buy_type")
    private ArrayList<LinkageDataBean> orderBuyType;
    @JSONField(name = "loan_type")
    private ArrayList<LinkageDataBean> loanType;
    @JSONField(name = "mortgage_loan_status")
    private ArrayList<LinkageDataBean> mortgageLoanStatus;
    @JSONField(name = "deal_source")
    private ArrayList<LinkageDataBean> dealSource;
    @JSONField(name = "regulatory_funds_type")
    private ArrayList<LinkageDataBean> regulatoryFundsType;
    @JSONField(name = "appointment_alert_time")
    private ArrayList<LinkageDataBean> appointmentAlertTime;
    @JSONField(name = "net_tax_payment")
    private ArrayList<LinkageDataBean> netTaxPayment;
    @JSONField(name = "ownership_source")
    private ArrayList<LinkageDataBean> ownershipSource;
    @JSONField(name = "property_status")
    private ArrayList<LinkageDataBean> propertyStatus;
    /**
     * This is the only list whose element type is CategoryBean. fastjson builds each element from
     * the declared generic type, so changing that type changes how the entries are parsed.
     */
    @JSONField(name = "attachment_cats")
    private ArrayList<CategoryBean> attachmentCats;
    @JSONField(name = "provident_condition")
    private ArrayList<LinkageDataBean> providentCondition;
    @JSONField(name = "bank_list")
    private ArrayList<LinkageDataBean> bankList;

    /**
     * Returns the stored list itself rather than a copy, and every getter below does the same.
     */
    public ArrayList<LinkageDataBean> getReserveType() {
        return reserveType;
    }

    /**
     * Stores the reference it is given, so passing null clears the field and the matching getter
     * then returns null.
     */
    public void setReserveType(ArrayList<LinkageDataBean> reserveType) {
        this.reserveType = reserveType;
    }

    public ArrayList<LinkageDataBean> getReserveMethod() {
        return reserveMethod;
    }

    public void setReserveMethod(ArrayList<LinkageDataBean> reserveMethod) {
        this.reserveMethod = reserveMethod;
    }

    public ArrayList<LinkageDataBean> getServiceRange() {
        return serviceRange;
    }

    public void setServiceRange(ArrayList<LinkageDataBean> serviceRange) {
        this.serviceRange = serviceRange;
    }

    public ArrayList<LinkageDataBean> getOrderType() {
        return orderType;
    }

    public void setOrderType(ArrayList<LinkageDataBean> orderType) {
        this.orderType = orderType;
    }

    public ArrayList<LinkageDataBean> getOrderBuyType() {
        return orderBuyType;
    }

    public void setOrderBuyType(ArrayList<LinkageDataBean> orderBuyType) {
        this.orderBuyType = orderBuyType;
    }

    public ArrayList<LinkageDataBean> getLoanType() {
        return loanType;
    }

    public void setLoanType(ArrayList<LinkageDataBean> loanType) {
        this.loanType = loanType;
    }

    public ArrayList<LinkageDataBean> getMortgageLoanStatus() {
        return mortgageLoanStatus;
    }

    public void setMortgageLoanStatus(ArrayList<LinkageDataBean> mortgageLoanStatus) {
        this.mortgageLoanStatus = mortgageLoanStatus;
    }

    public ArrayList<LinkageDataBean> getDealSource() {
        return dealSource;
    }

    public void setDealSource(ArrayList<LinkageDataBean> dealSource) {
        this.dealSource = dealSource;
    }

    public ArrayList<LinkageDataBean> getRegulatoryFundsType() {
        return regulatoryFundsType;
    }

    public void setRegulatoryFundsType(ArrayList<LinkageDataBean> regulatoryFundsType) {
        this.regulatoryFundsType = regulatoryFundsType;
    }

    public ArrayList<LinkageDataBean> getAppointmentAlertTime() {
        return appointmentAlertTime;
    }

    public void setAppointmentAlertTime(ArrayList<LinkageDataBean> appointmentAlertTime) {
        this.appointmentAlertTime = appointmentAlertTime;
    }

    public ArrayList<LinkageDataBean> getNetTaxPayment() {
        return netTaxPayment;
    }

    public void setNetTaxPayment(ArrayList<LinkageDataBean> netTaxPayment) {
        this.netTaxPayment = netTaxPayment;
    }

    public ArrayList<LinkageDataBean> getOwnershipSource() {
        return ownershipSource;
    }

    public void setOwnershipSource(ArrayList<LinkageDataBean> ownershipSource) {
        this.ownershipSource = ownershipSource;
    }

    public ArrayList<LinkageDataBean> getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(ArrayList<LinkageDataBean> propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public ArrayList<CategoryBean> getAttachmentCats() {
        return attachmentCats;
    }

    public void setAttachmentCats(ArrayList<CategoryBean> attachmentCats) {
        this.attachmentCats = attachmentCats;
    }

    public ArrayList<LinkageDataBean> getProvidentCondition() {
        return providentCondition;
    }

    public void setProvidentCondition(ArrayList<LinkageDataBean> providentCondition) {
        this.providentCondition = providentCondition;
    }

    /**
     * Returns null when the bank_list key was missing from the parsed JSON.
     */
    public ArrayList<LinkageDataBean> getBankList() {
        return bankList;
    }

    /**
     * Keeps the caller's list, so edits the caller makes to that list afterwards show through this
     * bean.
     */
    public void setBankList(ArrayList<LinkageDataBean> bankList) {
        this.bankList = bankList;
    }

}
