/*
 * Holds one page of ZfVerificationListItemInfo items in aList, next to paging values and four
 * status counts, so one object carries both the page and the counts. fastjson fills it through the
 * @JSONField keys, and it moves between components as a Parcelable whose field order is fixed by
 * writeToParcel.
 */
package com.fenralia.haofangtuo.business.verificaition.bean;

import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class ZfVerificationListData extends BaseModel implements Parcelable {

    /**
     * Stored as received; nothing here checks it against iPerPage or iTotal.
     */
    private int iPage;

    /** 每页数量 */
    private int iPerPage;

    /** 列表总数 */
    private int iTotal;
    /**
     * Can remain null if nothing sets it, and a null list is parcelled and restored as null.
     */
    private ArrayList<ZfVerificationListItemInfo> aList;

    /** 驳回的数量 */
    @JSONField(name = "reject_count")
    private int rejectCount;

    /** 待实勘 */
    @JSONField(name = "wait_survey_count")
    private int waitSurveyCount;

    /**
     * Only the aduit_count key is mapped here; unlike VerificationsConfirmSuccessData, this class
     * has no field for audit_count.
     */
    @JSONField(name = "aduit_count")
    private int aduitCount;

    /** 成功的数量 */
    @JSONField(name = "pass_count")
    private int passCount;

    public ZfVerificationListData() {
    }

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiPerPage() {
        return iPerPage;
    }

    public void setiPerPage(int iPerPage) {
        this.iPerPage = iPerPage;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public ArrayList<ZfVerificationListItemInfo> getaList() {
        return aList;
    }

    public void setaList(ArrayList<ZfVerificationListItemInfo> aList) {
        this.aList = aList;
    }

    public int getWaitSurveyCount() {
        return waitSurveyCount;
    }

    public void setWaitSurveyCount(int waitSurveyCount) {
        this.waitSurveyCount = waitSurveyCount;
    }

    public int getAduitCount() {
        return aduitCount;
    }

    public void setAduitCount(int aduitCount) {
        this.aduitCount = aduitCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public void setPassCount(int passCount) {
        this.passCount = passCount;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public void setRejectCount(int rejectCount) {
        this.rejectCount = rejectCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.iPage);
        dest.writeInt(this.iPerPage);
        dest.writeInt(this.iTotal);
        dest.writeTypedList(this.aList);
        dest.writeInt(this.waitSurveyCount);
        dest.writeInt(this.aduitCount);
        dest.writeInt(this.passCount);
        dest.writeInt(this.rejectCount);
    }

    protected ZfVerificationListData(android.os.Parcel in) {
        this.iPage = in.readInt();
        this.iPerPage = in.readInt();
        this.iTotal = in.readInt();
        // Rebuilds each item with ZfVerificationListItemInfo.CREATOR, so any change to the item
        // layout there affects this read too.
        this.aList = in.createTypedArrayList(ZfVerificationListItemInfo.CREATOR);
        this.waitSurveyCount = in.readInt();
        this.aduitCount = in.readInt();
        this.passCount = in.readInt();
        this.rejectCount = in.readInt();
    }

    public static final Creator<ZfVerificationListData> CREATOR = new Creator<ZfVerificationListData>() {
        @Override
        public ZfVerificationListData createFromParcel(android.os.Parcel source) {
            return new ZfVerificationListData(source);
        }

        @Override
        public ZfVerificationListData[] newArray(int size) {
            return new ZfVerificationListData[size];
        }
    };
}
