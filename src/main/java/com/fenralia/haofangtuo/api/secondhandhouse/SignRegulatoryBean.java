/*
 * Holds the regulatory funds summary of a signing, with its supervision entries and thaw entries.
 * fastjson fills it from JSON through its key mapping, and it passes between components as a
 * Parcelable. The two nested lists are parcelled through the CREATOR of SupervisionBean and
 * ThawBean, so each element is written and rebuilt by that element's own parcel methods.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 签约解冻资金信息
 */

public class SignRegulatoryBean extends BaseModel implements Parcelable {
    /**
     * fastjson maps the snake-case JSON keys named here onto these camel-case fields. Renaming a
     * field leaves its key unchanged, but editing the name value changes which key is read.
     */
    @JSONField(name = "complete_date")
    private long completeDate;
    @JSONField(name = "regulatory_funds")
    private long regulatoryFunds;
    @JSONField(name = "regulatory_funds_type")
    private String regulatoryFundsType;
    @JSONField(name = "supervision_list")
    private ArrayList<SupervisionBean> supervisionList;
    /**
     * Holds ThawBean elements, not the ThawItemBean elements that ThawListBean keeps under the
     * same thaw_list key.
     */
    @JSONField(name = "thaw_list")
    private ArrayList<ThawBean> thawList;

    public SignRegulatoryBean() {
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    public long getRegulatoryFunds() {
        return regulatoryFunds;
    }

    public void setRegulatoryFunds(long regulatoryFunds) {
        this.regulatoryFunds = regulatoryFunds;
    }

    public String getRegulatoryFundsType() {
        return regulatoryFundsType;
    }

    public void setRegulatoryFundsType(String regulatoryFundsType) {
        this.regulatoryFundsType = regulatoryFundsType;
    }

    public ArrayList<SupervisionBean> getSupervisionList() {
        return supervisionList;
    }

    public void setSupervisionList(ArrayList<SupervisionBean> supervisionList) {
        this.supervisionList = supervisionList;
    }

    public ArrayList<ThawBean> getThawList() {
        return thawList;
    }

    public void setThawList(ArrayList<ThawBean> thawList) {
        this.thawList = thawList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes completeDate, then regulatoryFundsType, then regulatoryFunds, which is not the
     * declaration order. The Parcel constructor reads in this same order. writeTypedList records a
     * null list as length -1, so a null list comes back null and an empty list comes back empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.completeDate);
        dest.writeString(this.regulatoryFundsType);
        dest.writeLong(this.regulatoryFunds);
        dest.writeTypedList(this.supervisionList);
        dest.writeTypedList(this.thawList);
    }

    /**
     * Mirrors writeToParcel step by step. createTypedArrayList builds each element with the given
     * CREATOR, so each element class must keep its own write and read orders matched.
     */
    protected SignRegulatoryBean(Parcel in) {
        this.completeDate = in.readLong();
        this.regulatoryFundsType = in.readString();
        this.regulatoryFunds = in.readLong();
        this.supervisionList = in.createTypedArrayList(SupervisionBean.CREATOR);
        this.thawList = in.createTypedArrayList(ThawBean.CREATOR);
    }

    public static final Creator<SignRegulatoryBean> CREATOR = new Creator<SignRegulatoryBean>() {
        @Override
        public SignRegulatoryBean createFromParcel(Parcel source) {
            return new SignRegulatoryBean(source);
        }

        @Override
        public SignRegulatoryBean[] newArray(int size) {
            return new SignRegulatoryBean[size];
        }
    };
}
