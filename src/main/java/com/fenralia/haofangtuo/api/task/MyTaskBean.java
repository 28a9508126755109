/*
 * Holds one task entry with its ids, status, text, links, five credit counters and a list of
 * CreditBean items, and moves it between components as a Parcel. writeToParcel and the Parcel
 * constructor walk the sixteen fields in one fixed sequence, ints and strings mixed, ending with
 * the credit list. MyTaskListBean reads a list of these through CREATOR, so any change to that
 * sequence affects nested reads too.
 */
package com.fenralia.haofangtuo.api.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * Getter and setter names keep the type-prefixed field names as they are, such as getiTaskID and
 * getsTaskName.
 */
public class MyTaskBean extends BaseModel implements Parcelable{
    /**
     * The Parcel constructor stops Java from adding a default constructor, so this one keeps plain
     * construction and setter-based filling possible.
     */
    public MyTaskBean() {}
    private int iTaskID;
    private int iTaskFinishStatus;
    private int iPersent;
    private String sTaskName;
    private int iTaskType;
    private String sTaskMark;
    private String sRole;
    private String sJumpLink;
    private String sTaskNestUrl;
    private int  iExtCredits1;
    private int iExtCredits2;
    private int  iExtCredits3;
    private  int iExtCredits4;
    private int iExtCredits5;
    private String sTaskStatusName;
    /**
     * Elements are written and read through CreditBean's own Parcelable code.
     */
    private  ArrayList<CreditBean> aCredit;

    /**
     * Used by Parcel readers and by MyTaskListBean's createTypedArrayList to rebuild each entry.
     */
    public static final Creator<MyTaskBean> CREATOR = new Creator<MyTaskBean>() {
        @Override
        public MyTaskBean createFromParcel(Parcel in) {
            return new MyTaskBean(in);
        }

        @Override
        public MyTaskBean[] newArray(int size) {
            return new MyTaskBean[size];
        }
    };

    /**
     * Each read must line up with the matching write in writeToParcel. A missing or reordered read
     * shifts every later field, so ints and strings are read from the wrong offsets.
     */
    protected MyTaskBean(Parcel in) {
        iTaskID = in.readInt();
        iTaskFinishStatus = in.readInt();
        iPersent = in.readInt();
        sTaskName = in.readString();
        iTaskType = in.readInt();
        sTaskMark = in.readString();
        sRole = in.readString();
        sJumpLink = in.readString();
        sTaskNestUrl = in.readString();
        // The five credit counters are read 1 through 5, just as they are written.
        iExtCredits1 = in.readInt();
        iExtCredits2 = in.readInt();
        iExtCredits3 = in.readInt();
        iExtCredits4 = in.readInt();
        iExtCredits5 = in.readInt();
        sTaskStatusName = in.readString();
        // Reads a count and then that many CreditBean items. For two credits it reads 2 and calls
        // CreditBean.CREATOR twice. A list written as null comes back as null.
        aCredit = in.createTypedArrayList(CreditBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iTaskID);
        dest.writeInt(iTaskFinishStatus);
        dest.writeInt(iPersent);
        dest.writeString(sTaskName);
        dest.writeInt(iTaskType);
        dest.writeString(sTaskMark);
        dest.writeString(sRole);
        dest.writeString(sJumpLink);
        dest.writeString(sTaskNestUrl);
        dest.writeInt(iExtCredits1);
        dest.writeInt(iExtCredits2);
        dest.writeInt(iExtCredits3);
        dest.writeInt(iExtCredits4);
        dest.writeInt(iExtCredits5);
        dest.writeString(sTaskStatusName);
        // Writes the element count and then each CreditBean. It must stay last to match the read
        // order.
        dest.writeTypedList(aCredit);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public int getiTaskID() {
        return iTaskID;
    }

    public void setiTaskID(int iTaskID) {
        this.iTaskID = iTaskID;
    }

    public int getiTaskFinishStatus() {
        return iTaskFinishStatus;
    }

    public void setiTaskFinishStatus(int iTaskFinishStatus) {
        this.iTaskFinishStatus = iTaskFinishStatus;
    }

    public int getiPersent() {
        return iPersent;
    }

    public void setiPersent(int iPersent) {
        this.iPersent = iPersent;
    }

    public String getsTaskName() {
        return sTaskName;
    }

    public void setsTaskName(String sTaskName) {
        this.sTaskName = sTaskName;
    }

    public int getiTaskType() {
        return iTaskType;
    }

    public void setiTaskType(int iTaskType) {
        this.iTaskType = iTaskType;
    }

    public String getsTaskMark() {
        return sTaskMark;
    }

    public void setsTaskMark(String sTaskMark) {
        this.sTaskMark = sTaskMark;
    }

    public String getsRole() {
        return sRole;
    }

    public void setsRole(String sRole) {
        this.sRole = sRole;
    }

    public String getsJumpLink() {
        return sJumpLink;
    }

    public void setsJumpLink(String sJumpLink) {
        this.sJumpLink = sJumpLink;
    }

    public String getsTaskNestUrl() {
        return sTaskNestUrl;
    }

    public void setsTaskNestUrl(String sTaskNestUrl) {
        this.sTaskNestUrl = sTaskNestUrl;
    }

    public int getiExtCredits1() {
        return iExtCredits1;
    }

    public void setiExtCredits1(int iExtCredits1) {
        this.iExtCredits1 = iExtCredits1;
    }

    public int getiExtCredits2() {
        return iExtCredits2;
    }

    public void setiExtCredits2(int iExtCredits2) {
        this.iExtCredits2 = iExtCredits2;
    }

    public int getiExtCredits3() {
        return iExtCredits3;
    }

    public void setiExtCredits3(int iExtCredits3) {
        this.iExtCredits3 = iExtCredits3;
    }

    public int getiExtCredits4() {
        return iExtCredits4;
    }

    public void setiExtCredits4(int iExtCredits4) {
        this.iExtCredits4 = iExtCredits4;
    }

    public int getiExtCredits5() {
        return iExtCredits5;
    }

    public void setiExtCredits5(int iExtCredits5) {
        this.iExtCredits5 = iExtCredits5;
    }

    public String getsTaskStatusName() {
        return sTaskStatusName;
    }

    public void setsTaskStatusName(String sTaskStatusName) {
        this.sTaskStatusName = sTaskStatusName;
    }

    public ArrayList<CreditBean> getaCredit() {
        return aCredit;
    }

    public void setaCredit(ArrayList<CreditBean> aCredit) {
        this.aCredit = aCredit;
    }
}
