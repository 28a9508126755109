/*
 * Serializable record of one order, used as the payload of OrderDetailEntity and as the item type
 * of OrderCenterEntity.OrderCenterData. It nests a Worker, a CompanyInfo in aRelationOrderInfo, an
 * OrderActivity in aCampaigns and a Ticket. Each of these must be Serializable whenever it is set,
 * or Java serialization of the Order throws NotSerializableException. Getters and setters read and
 * write fields directly and derive nothing, so no price or status is computed here.
 */
package com.fenralia.api.entity.hgjagent.order;

import com.fenralia.api.entity.haojiazheng.ticket.Ticket;

import java.io.Serializable;

public class Order implements Serializable {

    /**
     * Fixed, so stored forms stay readable when fields are added, while changing a field's type
     * makes older serialized data fail to load.
     */
    private static final long    serialVersionUID = -845762210987255880L;
    private int                  iAgree;
    /**
     * Declared float despite the i prefix, matching CompanyInfo.iAgencyPrice; OrderActivity keeps
     * its iAgencyPrice as int, so copying that value in widens it, for example 30 to 30.0f.
     */
    private float                iAgencyPrice;
    private int                  iQrCodeId;
    private int                  iOrderStatus;
    private int                  iApplyUser;
    private int                  iAutoID;
    private int                  iWorker;
    /**
     * A float cannot hold most decimal fractions exactly (0.1 is stored as a near value), and
     * nothing here ties this total to fNewPrice or fDiscountPrice.
     */
    private float                fTotalPrice;
    private int                  iOrderTime;
    private String               sApplyAddr;
    private int                  iServiceTime;
    private int                  iWorkType;
    private String               sApplyDistrict;
    /**
     * Nested objects start null, and their getters return the same reference, so a caller that
     * changes the returned object also changes this Order.
     */
    private Worker               aWorker;
    private CompanyInfo          aRelationOrderInfo;
    private OrderActivity        aCampaigns;
    private int                  iStatus;
    private String               sRegion;
    private int                  iCreateTime;
    private float                fNewPrice;
    /**
     * sApplyTel and sHideApplyTel are separate fields, and setting one never changes the other.
     */
    private String               sApplyTel;
    private String               sHideApplyTel;
    private int                  iUseRate;
    private float                fDiscountPrice;
    private int                  iPayStatus;
    private String               sOtherRemark;
    /**
     * An int, unlike the float price fields, so a caller must drop any fraction before setting it.
     */
    private int                  iWorkPrice;
    private int                  iType;
    private int                  iUpdateTime;
    private int                  iReviewStatus;
    private String               sWorkTypeName;
    /**
     * A long, while every other time-named field here is int; assigning getiWorkTime to an int
     * needs a cast that keeps only the low 32 bits.
     */
    private long                  iWorkTime;
    /**
     * The only nested type taken from outside this package, the haojiazheng ticket package.
     */
    private Ticket               ticket;

    @Deprecated
    private int                  iChangeWorker;

    /**
     * Defaults to false and, since it is not transient, is serialized along with the rest of the
     * order.
     */
    private boolean              expansionStatus;

    public Ticket getTicket() {
        return ticket;
    }

    public OrderActivity getaCampaigns() {
        return aCampaigns;
    }

    public CompanyInfo getaRelationOrderInfo() {
        return aRelationOrderInfo;
    }

    public Worker getaWorker() {
        return aWorker;
    }

    public float getfDiscountPrice() {
        return fDiscountPrice;
    }

    public float getfNewPrice() {
        return fNewPrice;
    }

    public float getfTotalPrice() {
        return fTotalPrice;
    }

    public float getiAgencyPrice() {
        return iAgencyPrice;
    }

    public int getiAgree() {
        return iAgree;
    }

    public int getiApplyUser() {
        return iApplyUser;
    }

    public int getiAutoID() {
        return iAutoID;
    }

    public int getiChangeWorker() {
        return iChangeWorker;
    }

    public int getiCreateTime() {
        return iCreateTime;
    }

    public int getiOrderStatus() {
        return iOrderStatus;
    }

    public int getiOrderTime() {
        return iOrderTime;
    }

    public int getiPayStatus() {
        return iPayStatus;
    }

    public int getiQrCodeId() {
        return iQrCodeId;
    }

    public int getiReviewStatus() {
        return iReviewStatus;
    }

    public int getiServiceTime() {
        return iServiceTime;
    }

    public int getiStatus() {
        return iStatus;
    }

    public int getiType() {
        return iType;
    }

    public int getiUpdateTime() {
        return iUpdateTime;
    }

    public int getiUseRate() {
        return iUseRate;
    }

    public int getiWorkPrice() {
        return iWorkPrice;
    }

    public int getiWorkType() {
        return iWorkType;
    }

    public int getiWorker() {
        return iWorker;
    }

    public String getsApplyAddr() {
        return sApplyAddr;
    }

    public String getsApplyDistrict() {
        return sApplyDistrict;
    }

    public String getsApplyTel() {
        return sApplyTel;
    }

    public String getsHideApplyTel() {
        return sHideApplyTel;
    }

    public String getsOtherRemark() {
        return sOtherRemark;
    }

    public String getsRegion() {
        return sRegion;
    }

    public String getsWorkTypeName() {
        return sWorkTypeName;
    }

    /**
     * The boolean getter uses the is prefix, while every other getter here uses get.
     */
    public boolean isExpansionStatus() {
        return expansionStatus;
    }

    public void setExpansionStatus(boolean expansionStatus) {
        this.expansionStatus = expansionStatus;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setaCampaigns(OrderActivity aCampaigns) {
        this.aCampaigns = aCampaigns;
    }

    public void setaRelationOrderInfo(CompanyInfo aRelationOrderInfo) {
        this.aRelationOrderInfo = aRelationOrderInfo;
    }

    public void setaWorker(Worker aWorker) {
        this.aWorker = aWorker;
    }

    public void setfDiscountPrice(float fDiscountPrice) {
        this.fDiscountPrice = fDiscountPrice;
    }

    public void setfNewPrice(float fNewPrice) {
        this.fNewPrice = fNewPrice;
    }

    public void setfTotalPrice(float fTotalPrice) {
        this.fTotalPrice = fTotalPrice;
    }

    public void setiAgencyPrice(float iAgencyPrice) {
        this.iAgencyPrice = iAgencyPrice;
    }

    public void setiAgree(int iAgree) {
        this.iAgree = iAgree;
    }

    public void setiApplyUser(int iApplyUser) {
        this.iApplyUser = iApplyUser;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public void setiChangeWorker(int iChangeWorker) {
        this.iChangeWorker = iChangeWorker;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public void setiOrderStatus(int iOrderStatus) {
        this.iOrderStatus = iOrderStatus;
    }

    public void setiOrderTime(int iOrderTime) {
        this.iOrderTime = iOrderTime;
    }

    public void setiPayStatus(int iPayStatus) {
        this.iPayStatus = iPayStatus;
    }

    public void setiQrCodeId(int iQrCodeId) {
        this.iQrCodeId = iQrCodeId;
    }

    public void setiReviewStatus(int iReviewStatus) {
        this.iReviewStatus = iReviewStatus;
    }

    public void setiServiceTime(int iServiceTime) {
        this.iServiceTime = iServiceTime;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public void setiUpdateTime(int iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    public void setiUseRate(int iUseRate) {
        this.iUseRate = iUseRate;
    }

    public void setiWorkPrice(int iWorkPrice) {
        this.iWorkPrice = iWorkPrice;
    }

    public long getiWorkTime() {
        return iWorkTime;
    }

    public void setiWorkTime(long iWorkTime) {
        this.iWorkTime = iWorkTime;
    }

    public void setiWorkType(int iWorkType) {
        this.iWorkType = iWorkType;
    }

    public void setiWorker(int iWorker) {
        this.iWorker = iWorker;
    }

    public void setsApplyAddr(String sApplyAddr) {
        this.sApplyAddr = sApplyAddr;
    }

    public void setsApplyDistrict(String sApplyDistrict) {
        this.sApplyDistrict = sApplyDistrict;
    }

    public void setsApplyTel(String sApplyTel) {
        this.sApplyTel = sApplyTel;
    }

    public void setsHideApplyTel(String sHideApplyTel) {
        this.sHideApplyTel = sHideApplyTel;
    }

    public void setsOtherRemark(String sOtherRemark) {
        this.sOtherRemark = sOtherRemark;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    /**
     * sWorkTypeName is kept apart from iWorkType, and setting either one leaves the other
     * unchanged.
     */
    public void setsWorkTypeName(String sWorkTypeName) {
        this.sWorkTypeName = sWorkTypeName;
    }
}
