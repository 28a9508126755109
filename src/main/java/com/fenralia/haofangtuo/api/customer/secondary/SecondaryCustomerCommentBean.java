/*
 * Carries one comment on a customer record: an ID, a numeric level, a level description and the
 * text. It is nested inside SecondaryCustomerBean through writeParcelable. The Parcel constructor
 * reads two ints and then two strings in the order writeToParcel writes them, so both must change
 * together.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondaryCustomerCommentBean extends BaseModel implements Parcelable {
    private int iCommentId;

    private int iCommentLevel;

    private String sCommentLevelDesc;

    private String sCommentContent;

    public SecondaryCustomerCommentBean() {
        super();
    }

    /**
     * Reads iCommentId, iCommentLevel, sCommentLevelDesc and sCommentContent in write order; a
     * string written as null comes back as null.
     */
    private SecondaryCustomerCommentBean(Parcel in) {
        iCommentId = in.readInt();
        iCommentLevel = in.readInt();
        sCommentLevelDesc = in.readString();
        sCommentContent = in.readString();
    }

    /**
     * readParcelable in SecondaryCustomerBean finds this field when it restores the nested
     * comment, so it must stay public, static and named CREATOR.
     */
    public static final Creator<SecondaryCustomerCommentBean> CREATOR = new Creator<SecondaryCustomerCommentBean>() {
        @Override
        public SecondaryCustomerCommentBean createFromParcel(Parcel in) {
            return new SecondaryCustomerCommentBean(in);
        }

        @Override
        public SecondaryCustomerCommentBean[] newArray(int size) {
            return new SecondaryCustomerCommentBean[size];
        }
    };

    public int getiCommentId() {
        return iCommentId;
    }

    public void setiCommentId(int iCommentId) {
        this.iCommentId = iCommentId;
    }

    public int getiCommentLevel() {
        return iCommentLevel;
    }

    public void setiCommentLevel(int iCommentLevel) {
        this.iCommentLevel = iCommentLevel;
    }

    public String getsCommentLevelDesc() {
        return sCommentLevelDesc;
    }

    public void setsCommentLevelDesc(String sCommentLevelDesc) {
        this.sCommentLevelDesc = sCommentLevelDesc;
    }

    public String getsCommentContent() {
        return sCommentContent;
    }

    public void setsCommentContent(String sCommentContent) {
        this.sCommentContent = sCommentContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the constructor reads them; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCommentId);
        dest.writeInt(iCommentLevel);
        dest.writeString(sCommentLevelDesc);
        dest.writeString(sCommentContent);
    }
}
