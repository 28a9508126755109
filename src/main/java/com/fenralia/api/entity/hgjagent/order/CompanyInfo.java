/*
 * Serializable record that Order holds as aRelationOrderInfo, with fourteen int fields, one float
 * and two strings. Each getter returns its field and each setter stores its argument with no
 * checks, so status codes, prices and times are kept exactly as given.
 */
package com.fenralia.api.entity.hgjagent.order;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after fields are added, while changing a
     * field's type makes older data fail to load.
     */
    private static final long serialVersionUID = -7448735895946414277L;
    private int     iAgencyId;
    /**
     * Declared float although it shares the i prefix of the int fields; iReportPrice and
     * iWorkPrice are int, so moving a value between them needs widening or a cast.
     */
    private float   iAgencyPrice;
    private int     iAutoID;
    /**
     * Order marks its own iChangeWorker as deprecated, but this field carries no such mark.
     */
    private int     iChangeWorker;
    /**
     * The time-named fields here are int, so they top out at 2147483647, while Order keeps
     * iWorkTime as long.
     */
    private int     iConfirmTime;
    private int     iCreateTime;
    private int     iGetFromPublic;
    private int     iOrderId;
    private int     iOrderStatus;
    private int     iOverTime;
    private int     iReportPrice;
    private int     iStatus;
    private int     iUpdateTime;
    private int     iWorkPrice;
    private int     iWorkType;
    /**
     * The two String fields start null, while every numeric field starts at 0 until set.
     */
    private String  sEntrustCompany;
    private String  sRemark;

    public int getiAgencyId() {
        return iAgencyId;
    }

    public float getiAgencyPrice() {
        return iAgencyPrice;
    }

    public int getiAutoID() {
        return iAutoID;
    }

    public int getiChangeWorker() {
        return iChangeWorker;
    }

    public int getiConfirmTime() {
        return iConfirmTime;
    }

    public int getiCreateTime() {
        return iCreateTime;
    }

    public int getiGetFromPublic() {
        return iGetFromPublic;
    }

    public int getiOrderId() {
        return iOrderId;
    }

    public int getiOrderStatus() {
        return iOrderStatus;
    }

    public int getiOverTime() {
        return iOverTime;
    }

    public int getiReportPrice() {
        return iReportPrice;
    }

    public int getiStatus() {
        return iStatus;
    }

    public int getiUpdateTime() {
        return iUpdateTime;
    }

    public int getiWorkPrice() {
        return iWorkPrice;
    }

    public int getiWorkType() {
        return iWorkType;
    }

    public String getsEntrustCompany() {
        return sEntrustCompany;
    }

    public String getsRemark() {
        return sRemark;
    }

    public void setiAgencyId(int iAgencyId) {
        this.iAgencyId = iAgencyId;
    }

    /**
     * Takes a float, so an int argument is widened; for example, 200 becomes 200.0f.
     */
    public void setiAgencyPrice(float iAgencyPrice) {
        this.iAgencyPrice = iAgencyPrice;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public void setiChangeWorker(int iChangeWorker) {
        this.iChangeWorker = iChangeWorker;
    }

    public void setiConfirmTime(int iConfirmTime) {
        this.iConfirmTime = iConfirmTime;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public void setiGetFromPublic(int iGetFromPublic) {
        this.iGetFromPublic = iGetFromPublic;
    }

    public void setiOrderId(int iOrderId) {
        this.iOrderId = iOrderId;
    }

    public void setiOrderStatus(int iOrderStatus) {
        this.iOrderStatus = iOrderStatus;
    }

    public void setiOverTime(int iOverTime) {
        this.iOverTime = iOverTime;
    }

    public void setiReportPrice(int iReportPrice) {
        this.iReportPrice = iReportPrice;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public void setiUpdateTime(int iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }

    public void setiWorkPrice(int iWorkPrice) {
        this.iWorkPrice = iWorkPrice;
    }

    public void setiWorkType(int iWorkType) {
        this.iWorkType = iWorkType;
    }

    public void setsEntrustCompany(String sEntrustCompany) {
        this.sEntrustCompany = sEntrustCompany;
    }

    /**
     * Stores the reference as given, including null, which getsRemark then returns.
     */
    public void setsRemark(String sRemark) {
        this.sRemark = sRemark;
    }
}
