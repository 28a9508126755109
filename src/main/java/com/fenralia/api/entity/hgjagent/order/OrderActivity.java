/*
 * Serializable campaign details attached to an Order through aCampaigns: a title, two int prices
 * and two int type codes, each with a direct getter and setter that perform no checks.
 */
package com.fenralia.api.entity.hgjagent.order;

import java.io.Serializable;

public class OrderActivity implements Serializable {
    private static final long serialVersionUID = 9143979731288980514L;
    /**
     * An int here, while Order and CompanyInfo keep iAgencyPrice as float, so moving their value
     * into this setter needs an explicit cast that drops the fraction; for example, 12.5f becomes
     * 12.
     */
    private int               iAgencyPrice;
    private int               iWorkPrice;
    private String            title;
    private int               iCampaignsAgencyType;
    private int               iCampaignsOrderType;

    public String getTitle() {
        return title;
    }

    public int getiAgencyPrice() {
        return iAgencyPrice;
    }

    public int getiCampaignsAgencyType() {
        return iCampaignsAgencyType;
    }

    public int getiCampaignsOrderType() {
        return iCampaignsOrderType;
    }

    public int getiWorkPrice() {
        return iWorkPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setiAgencyPrice(int iAgencyPrice) {
        this.iAgencyPrice = iAgencyPrice;
    }

    public void setiCampaignsAgencyType(int iCampaignsAgencyType) {
        this.iCampaignsAgencyType = iCampaignsAgencyType;
    }

    public void setiCampaignsOrderType(int iCampaignsOrderType) {
        this.iCampaignsOrderType = iCampaignsOrderType;
    }

    public void setiWorkPrice(int iWorkPrice) {
        this.iWorkPrice = iWorkPrice;
    }
}
