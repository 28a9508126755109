/*
 * Holds one comment entry with its author's details, counters and two boolean flags, and moves it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * same fifteen fields in the same order, and the booleans travel as single bytes. equals and
 * hashCode cover those same fifteen fields. Two instances that compare equal therefore always hash
 * alike and can serve as keys in hash-based collections.
 */
package com.fenralia.haofangtuo.api.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class CommentInfo extends BaseModel implements Parcelable {
    private int iMessageID;
    private int iUserID;
    private String sName;
    private int iApproveStatus;
    private int iGuideCount;
    private int iDealCount;
    private String sMobile;
    private String sImgUrl;
    private String sIntroduce;
    private String sComment;
    private int iPraiseCount;
    private int iStampCount;
    private int iOperate;
    /**
     * Both flags are parceled and compared like the other fields, so toggling either one changes
     * equality and the hash value.
     */
    private boolean bExpandSelf;
    private boolean bExpandReview;
    private int iUserId;

    public CommentInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so adding or reordering one read without the matching write shifts every later value into
     * the wrong field.
     */
    private CommentInfo(Parcel in) {
        iMessageID = in.readInt();
        iUserID = in.readInt();
        sName = in.readString();
        iApproveStatus = in.readInt();
        iGuideCount = in.readInt();
        iDealCount = in.readInt();
        sMobile = in.readString();
        sImgUrl = in.readString();
        sIntroduce = in.readString();
        sComment = in.readString();
        iPraiseCount = in.readInt();
        iStampCount = in.readInt();
        iOperate = in.readInt();
        // A boolean comes back true for any nonzero byte, and writeToParcel only ever writes 1 or
        // 0.
        bExpandSelf = in.readByte() != 0;
        bExpandReview = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild single objects and arrays, and
     * createFromParcel hands the work to the private Parcel constructor.
     */
    public static Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    public int getiMessageID() {
        return iMessageID;
    }

    public void setiMessageID(int iMessageID) {
        this.iMessageID = iMessageID;
    }

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getiApproveStatus() {
        return iApproveStatus;
    }

    public void setiApproveStatus(int iApproveStatus) {
        this.iApproveStatus = iApproveStatus;
    }

    public int getiGuideCount() {
        return iGuideCount;
    }

    public void setiGuideCount(int iGuideCount) {
        this.iGuideCount = iGuideCount;
    }

    public int getiDealCount() {
        return iDealCount;
    }

    public void setiDealCount(int iDealCount) {
        this.iDealCount = iDealCount;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public String getsIntroduce() {
        return sIntroduce;
    }

    public void setsIntroduce(String sIntroduce) {
        this.sIntroduce = sIntroduce;
    }

    public String getsComment() {
        return sComment;
    }

    public void setsComment(String sComment) {
        this.sComment = sComment;
    }

    public int getiPraiseCount() {
        return iPraiseCount;
    }

    public void setiPraiseCount(int iPraiseCount) {
        this.iPraiseCount = iPraiseCount;
    }

    public int getiStampCount() {
        return iStampCount;
    }

    public void setiStampCount(int iStampCount) {
        this.iStampCount = iStampCount;
    }

    public int getiOperate() {
        return iOperate;
    }

    public void setiOperate(int iOperate) {
        this.iOperate = iOperate;
    }

    public boolean isbExpandSelf() {
        return bExpandSelf;
    }

    public void setbExpandSelf(boolean bExpandSelf) {
        this.bExpandSelf = bExpandSelf;
    }

    public boolean isbExpandReview() {
        return bExpandReview;
    }

    public void setbExpandReview(boolean bExpandReview) {
        this.bExpandReview = bExpandReview;
    }

    public int getiUserId() {
        return iUserId;
    }

    public void setiUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    /**
     * String fields are wrapped in single quotes, so a null one shows up as 'null' in the output.
     */
    @Override
    public String toString() {
        return "CommentInfo{" +
                "iMessageID=" + iMessageID +
                ", iUserID=" + iUserID +
                ", sName='" + sName + '\'' +
                ", iApproveStatus=" + iApproveStatus +
                ", iGuideCount=" + iGuideCount +
                ", iDealCount=" + iDealCount +
                ", sMobile='" + sMobile + '\'' +
                ", sImgUrl='" + sImgUrl + '\'' +
                ", sIntroduce='" + sIntroduce + '\'' +
                ", sComment='" + sComment + '\'' +
                ", iPraiseCount=" + iPraiseCount +
                ", iStampCount=" + iStampCount +
                ", iOperate=" + iOperate +
                ", bExpandSelf=" + bExpandSelf +
                ", bExpandReview=" + bExpandReview +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(iMessageID);
        parcel.writeInt(iUserID);
        parcel.writeString(sName);
        parcel.writeInt(iApproveStatus);
        parcel.writeInt(iGuideCount);
        parcel.writeInt(iDealCount);
        parcel.writeString(sMobile);
        parcel.writeString(sImgUrl);
        parcel.writeString(sIntroduce);
        parcel.writeString(sComment);
        parcel.writeInt(iPraiseCount);
        parcel.writeInt(iStampCount);
        parcel.writeInt(iOperate);
        // Each boolean is stored as one byte, 1 for true and 0 for false, matching the readByte
        // checks in the Parcel constructor.
        parcel.writeByte((byte) (bExpandSelf ? 1 : 0));
        parcel.writeByte((byte) (bExpandReview ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Beyond the identical-reference case, both objects must have exactly the same runtime
        // class. A subclass instance therefore never equals a plain CommentInfo, and the reverse
        // holds too.
        if (o == null || getClass() != o.getClass())
            return false;

        CommentInfo info = (CommentInfo) o;

        // Primitive fields are compared with !=, and the first mismatch returns false without
        // checking the rest.
        if (bExpandReview != info.bExpandReview)
            return false;
        if (bExpandSelf != info.bExpandSelf)
            return false;
        if (iApproveStatus != info.iApproveStatus)
            return false;
        if (iDealCount != info.iDealCount)
            return false;
        if (iGuideCount != info.iGuideCount)
            return false;
        if (iMessageID != info.iMessageID)
            return false;
        if (iOperate != info.iOperate)
            return false;
        if (iPraiseCount != info.iPraiseCount)
            return false;
        if (iStampCount != info.iStampCount)
            return false;
        if (iUserID != info.iUserID)
            return false;
        // String comparisons are null-safe: two nulls count as equal, while a null against a
        // non-null counts as different.
        if (sComment != null ? !sComment.equals(info.sComment) : info.sComment != null)
            return false;
        if (sImgUrl != null ? !sImgUrl.equals(info.sImgUrl) : info.sImgUrl != null)
            return false;
        if (sIntroduce != null ? !sIntroduce.equals(info.sIntroduce) : info.sIntroduce != null)
            return false;
        if (sMobile != null ? !sMobile.equals(info.sMobile) : info.sMobile != null)
            return false;
        return sName != null ? sName.equals(info.sName) : info.sName == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields into a running value in declaration order using multiplier 31. Null
        // strings add 0, booleans add 1 or 0, and int overflow simply wraps around. With
        // iMessageID 1 and iUserID 2, result goes 1, then 31*1+2 = 33, then 1023 when sName is
        // null.
        int result = iMessageID;
        result = 31 * result + iUserID;
        result = 31 * result + (sName != null ? sName.hashCode() : 0);
        result = 31 * result + iApproveStatus;
        result = 31 * result + iGuideCount;
        result = 31 * result + iDealCount;
        result = 31 * result + (sMobile != null ? sMobile.hashCode() : 0);
        result = 31 * result + (sImgUrl != null ? sImgUrl.hashCode() : 0);
        result = 31 * result + (sIntroduce != null ? sIntroduce.hashCode() : 0);
        result = 31 * result + (sComment != null ? sComment.hashCode() : 0);
        result = 31 * result + iPraiseCount;
        result = 31 * result + iStampCount;
        result = 31 * result + iOperate;
        result = 31 * result + (bExpandSelf ? 1 : 0);
        result = 31 * result + (bExpandReview ? 1 : 0);
        return result;
    }
}
