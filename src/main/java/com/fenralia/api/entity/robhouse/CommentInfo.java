/*
 * Holds one comment row: who wrote it, their counts and profile text, the comment, praise and
 * stamp counts, and two UI expand flags. writeToParcel and the Parcel constructor handle the same
 * fifteen fields in the same order, and CommentInfoCreator serves them through CREATOR. equals and
 * hashCode cover those same fifteen fields, so two items that round-trip through a Parcel compare
 * equal. CommentData lists these items and parcels them as a typed list.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentInfo implements Parcelable {

    private int iMessageID;
    private int iUserID;
    /**
     * iUserId is separate from iUserID. It is not written to the parcel and not used by equals,
     * hashCode or toString, so a copy rebuilt from a Parcel has it at 0.
     */
    private int iUserId;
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
     * These two flags are written to the parcel and used by equals, so toggling one changes
     * equality and the hash code.
     */
    private boolean bExpandSelf;
    private boolean bExpandReview;

    public CommentInfo() {
    }

    /**
     * Reading must keep writeToParcel's exact order. A field inserted in only one of the two
     * methods would shift every later read.
     */
    CommentInfo(Parcel in) {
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
        // Any non-zero byte reads as true, though writeToParcel only ever writes 0x01 or 0x00.
        bExpandSelf = in.readByte() != 0x00;
        bExpandReview = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field needs to be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iMessageID);
        dest.writeInt(iUserID);
        dest.writeString(sName);
        dest.writeInt(iApproveStatus);
        dest.writeInt(iGuideCount);
        dest.writeInt(iDealCount);
        dest.writeString(sMobile);
        dest.writeString(sImgUrl);
        dest.writeString(sIntroduce);
        dest.writeString(sComment);
        dest.writeInt(iPraiseCount);
        dest.writeInt(iStampCount);
        dest.writeInt(iOperate);
        // Booleans go out as one byte each, because this code writes no boolean directly.
        dest.writeByte((byte) (bExpandSelf ? 0x01 : 0x00));
        dest.writeByte((byte) (bExpandReview ? 0x01 : 0x00));
    }

    public static Creator<CommentInfo> CREATOR = new CommentInfoCreator();

    public int getiApproveStatus() {
        return iApproveStatus;
    }

    public int getiDealCount() {
        return iDealCount;
    }

    public int getiGuideCount() {
        return iGuideCount;
    }

    public int getiMessageID() {
        return iMessageID;
    }

    public int getiOperate() {
        return iOperate;
    }

    public int getiPraiseCount() {
        return iPraiseCount;
    }

    public int getiStampCount() {
        return iStampCount;
    }

    public int getiUserID() {
        return iUserID;
    }

    public int getiUserId() {
        return iUserId;
    }

    public String getsComment() {
        return sComment;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public String getsIntroduce() {
        return sIntroduce;
    }

    public String getsMobile() {
        return sMobile;
    }

    public String getsName() {
        return sName;
    }

    public boolean isbExpandReview() {
        return bExpandReview;
    }

    public boolean isbExpandSelf() {
        return bExpandSelf;
    }

    public void setbExpandReview(boolean bExpandReview) {
        this.bExpandReview = bExpandReview;
    }

    public void setbExpandSelf(boolean bExpandSelf) {
        this.bExpandSelf = bExpandSelf;
    }

    public void setiApproveStatus(int iApproveStatus) {
        this.iApproveStatus = iApproveStatus;
    }

    public void setiDealCount(int iDealCount) {
        this.iDealCount = iDealCount;
    }

    public void setiGuideCount(int iGuideCount) {
        this.iGuideCount = iGuideCount;
    }

    public void setiMessageID(int iMessageID) {
        this.iMessageID = iMessageID;
    }

    public void setiOperate(int iOperate) {
        this.iOperate = iOperate;
    }

    public void setiPraiseCount(int iPraiseCount) {
        this.iPraiseCount = iPraiseCount;
    }

    public void setiStampCount(int iStampCount) {
        this.iStampCount = iStampCount;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public void setiUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public void setsComment(String sComment) {
        this.sComment = sComment;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public void setsIntroduce(String sIntroduce) {
        this.sIntroduce = sIntroduce;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    /**
     * Two items are equal only if they are the same class and match on all fifteen parceled
     * fields. iUserId is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentInfo that = (CommentInfo) o;

        // The primitive fields are compared first, because those checks are cheap.
        if (bExpandReview != that.bExpandReview) return false;
        if (bExpandSelf != that.bExpandSelf) return false;
        if (iApproveStatus != that.iApproveStatus) return false;
        if (iDealCount != that.iDealCount) return false;
        if (iGuideCount != that.iGuideCount) return false;
        if (iMessageID != that.iMessageID) return false;
        if (iOperate != that.iOperate) return false;
        if (iPraiseCount != that.iPraiseCount) return false;
        if (iStampCount != that.iStampCount) return false;
        if (iUserID != that.iUserID) return false;
        // A String field matches when both sides are null or when equals holds, so null never
        // throws here.
        if (sComment != null ? !sComment.equals(that.sComment)
                : that.sComment != null) return false;
        if (sImgUrl != null ? !sImgUrl.equals(that.sImgUrl)
                : that.sImgUrl != null) return false;
        if (sIntroduce != null ? !sIntroduce.equals(that.sIntroduce)
                : that.sIntroduce != null) return false;
        if (sMobile != null ? !sMobile.equals(that.sMobile)
                : that.sMobile != null) return false;
        if (sName != null ? !sName.equals(that.sName)
                : that.sName != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in parcel order, multiplying by 31 at each step. For example,
        // iMessageID 1 and iUserID 2 give 1, then 31*1+2 = 33. Sums may overflow and wrap, which
        // is normal for int arithmetic. A null String adds 0, and each boolean adds 1 or 0.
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
        // It uses the same fields as equals, so equal objects always get equal hash codes.
        result = 31 * result + (bExpandSelf ? 1 : 0);
        result = 31 * result + (bExpandReview ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists every parceled field, including sMobile and sComment in full, and wraps the String
        // values in single quotes.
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
}
