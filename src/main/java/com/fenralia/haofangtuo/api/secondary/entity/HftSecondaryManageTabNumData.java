/*
 * Holds five listing counts, one per management tab (on sale, taken down, under review, rejected,
 * draft), and passes them between components as a Parcel. The values are written and read as five
 * ints in one fixed order. Nothing here sums them or checks that they are non-negative.
 */
package com.fenralia.haofangtuo.api.secondary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 二手房管理各 tab 的房源数量
 *
 */
public class HftSecondaryManageTabNumData extends BaseModel implements Parcelable  {
    /**
     * 在售
     */
    private int online_total;
    /**
     * 已下架
     */
    private int offline_total;
    /**
     * 待审核
     */
    private int auditing_total;
    /**
     * 已驳回
     */
    private int reject_total;
    /**
     * 草稿
     */
    private int draft_total;

    /**
     * Leaves every count at 0, which is also what a getter returns for a tab whose count was never
     * set.
     */
    public HftSecondaryManageTabNumData() {
    }

    /**
     * Reads the ints in writeToParcel's order. Swapping two reads, for example the third and
     * fourth, would put the reject count into auditing_total.
     */
    protected HftSecondaryManageTabNumData(Parcel in) {
        online_total = in.readInt();
        offline_total = in.readInt();
        auditing_total = in.readInt();
        reject_total = in.readInt();
        draft_total = in.readInt();
    }

    public static final Creator<HftSecondaryManageTabNumData> CREATOR = new Creator<HftSecondaryManageTabNumData>() {
        @Override
        public HftSecondaryManageTabNumData createFromParcel(Parcel in) {
            return new HftSecondaryManageTabNumData(in);
        }

        @Override
        public HftSecondaryManageTabNumData[] newArray(int size) {
            return new HftSecondaryManageTabNumData[size];
        }
    };

    /**
     * Static accessor that returns the same instance as the CREATOR field.
     */
    public static Creator<HftSecondaryManageTabNumData> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five counts in the order the Parcel constructor reads them. When adding a tab
     * count, keep the two lists in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(online_total);
        dest.writeInt(offline_total);
        dest.writeInt(auditing_total);
        dest.writeInt(reject_total);
        dest.writeInt(draft_total);
    }

    public int getOnline_total() {
        return online_total;
    }

    public void setOnline_total(int online_total) {
        this.online_total = online_total;
    }

    public int getOffline_total() {
        return offline_total;
    }

    public void setOffline_total(int offline_total) {
        this.offline_total = offline_total;
    }

    public int getAuditing_total() {
        return auditing_total;
    }

    public void setAuditing_total(int auditing_total) {
        this.auditing_total = auditing_total;
    }

    public int getReject_total() {
        return reject_total;
    }

    public void setReject_total(int reject_total) {
        this.reject_total = reject_total;
    }

    @Override
    public String toString() {
        return "HftSecondaryHouseListResData";
    }

    public int getDraft_total() {
        return draft_total;
    }

    public void setDraft_total(int draft_total) {
        this.draft_total = draft_total;
    }

}
