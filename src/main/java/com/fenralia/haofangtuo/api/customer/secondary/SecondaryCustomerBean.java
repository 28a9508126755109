/*
 * Holds one secondary-housing customer record, with its status, its house details and an optional
 * nested comment, and moves it between Android components as a Parcel. The private Parcel
 * constructor reads values in exactly the order writeToParcel writes them. Those values include
 * four fields inherited from CustomerBean and the nested SecondaryCustomerCommentBean, so both
 * methods must be changed together. Only twenty values travel through the Parcel. The area and
 * block IDs, owner, house number and the customer basic-information group are plain getter/setter
 * state that comes back as 0 or null after a round trip.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.customer.CustomerBean;

public class SecondaryCustomerBean extends CustomerBean implements Parcelable {

    /**
     * The STATUS_ constants give the values 0 to 3 that iStatus is meant to hold; nothing in this
     * class checks that iStatus stays in that range.
     */
    public static final int STATUS_APPLY = 0;// 申请看房

    public static final int STATUS_PROCESS = 1;// 已处理

    public static final int STATUS_VIEW = 2;// 已带看

    public static final int STATUS_CANCEL = 3;// 已取消

    /**
     * Written second in the Parcel, right after iKanfangID, and read back in the same position.
     */
    private int iStatus;

    /**
     * The overridden getsStatusDesc and setsStatusDesc use this field, so a call made through a
     * CustomerBean reference also reads or writes this value.
     */
    private String sStatusDesc;

    /**
     * Written first in the Parcel, so it is also the first value the Parcel constructor reads.
     */
    private int iKanfangID;

    private int iHouseId;

    private String sHouseSourceTitle;

    private String sCommunityName;

    private String sHouseAddress;

    private String sHousePriceNumber;

    private String sHousePriceUnit;

    private String sLandloardMobile;

    private String sHouseThumb;

    private String sArea;

    private String sBlock;

    private String sHouseType;

    private String sHouseSpace;

    /**
     * iAreaID, sHouseOwner, sHouseNum, iBlockID and the customer fields below are never written to
     * the Parcel, so a copy made by CREATOR has them at 0 or null.
     */
    private int iAreaID;

    private String sHouseOwner;

    private String sHouseNum;

    private int iBlockID;

    // 基本信息
    private int iCustomerID;
    private String sCustomerName;
    private int iIsReferral;// 是否转介客
    private int iBuyOrRent;
    private int iProgressStatus;
    private String sCtrIntention;
    private String sCtrFollowUp;
    /**
     * Declared as a String despite its i prefix, so callers pass and receive text rather than a
     * number.
     */
    private String iCtrWantReferral;

    /**
     * Parcelled with writeParcelable, which also accepts null; a missing comment is read back as
     * null.
     */
    private SecondaryCustomerCommentBean oComment;

    public SecondaryCustomerBean() {
        super();
    }

    /**
     * Reads the twenty values in the same order and with the same types as writeToParcel; any
     * mismatch shifts every later value. The implicit super() runs first, so any other parent
     * state keeps the parent's defaults.
     */
    private SecondaryCustomerBean(Parcel in) {
        iKanfangID = in.readInt();
        iStatus = in.readInt();
        sStatusDesc = in.readString();
        iHouseId = in.readInt();
        sHouseSourceTitle = in.readString();
        sCommunityName = in.readString();
        sHouseAddress = in.readString();
        sHousePriceNumber = in.readString();
        sHousePriceUnit = in.readString();
        sLandloardMobile = in.readString();
        sHouseThumb = in.readString();
        // The class loader of SecondaryCustomerCommentBean is passed so readParcelable can resolve
        // the class name that writeParcelable stored and find its CREATOR.
        oComment = in.readParcelable(SecondaryCustomerCommentBean.class.getClassLoader());
        // iCtrID, sCtrName, sMobile and sUpdateTime are inherited fields assigned directly, so
        // they must stay visible to this subclass.
        iCtrID = in.readInt();
        sCtrName = in.readString();
        sMobile = in.readString();
        sUpdateTime = in.readString();
        sArea = in.readString();
        sBlock = in.readString();
        sHouseType = in.readString();
        sHouseSpace = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the private constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<SecondaryCustomerBean> CREATOR = new Creator<SecondaryCustomerBean>() {
        @Override
        public SecondaryCustomerBean createFromParcel(Parcel in) {
            return new SecondaryCustomerBean(in);
        }

        @Override
        public SecondaryCustomerBean[] newArray(int size) {
            return new SecondaryCustomerBean[size];
        }
    };

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public SecondaryCustomerCommentBean getoComment() {
        return oComment;
    }

    public void setoComment(SecondaryCustomerCommentBean oComment) {
        this.oComment = oComment;
    }

    public int getiHouseId() {
        return iHouseId;
    }

    public void setiHouseId(int iHouseId) {
        this.iHouseId = iHouseId;
    }

    public String getsHouseSourceTitle() {
        return sHouseSourceTitle;
    }

    public void setsHouseSourceTitle(String sHouseSourceTitle) {
        this.sHouseSourceTitle = sHouseSourceTitle;
    }

    public String getsCommunityName() {
        return sCommunityName;
    }

    public void setsCommunityName(String sCommunityName) {
        this.sCommunityName = sCommunityName;
    }

    public String getsHouseAddress() {
        return sHouseAddress;
    }

    public void setsHouseAddress(String sHouseAddress) {
        this.sHouseAddress = sHouseAddress;
    }

    public String getsHousePriceNumber() {
        return sHousePriceNumber;
    }

    public void setsHousePriceNumber(String sHousePriceNumber) {
        this.sHousePriceNumber = sHousePriceNumber;
    }

    public String getsHousePriceUnit() {
        return sHousePriceUnit;
    }

    public void setsHousePriceUnit(String sHousePriceUnit) {
        this.sHousePriceUnit = sHousePriceUnit;
    }

    public String getsLandloardMobile() {
        return sLandloardMobile;
    }

    public void setsLandloardMobile(String sLandloardMobile) {
        this.sLandloardMobile = sLandloardMobile;
    }

    public String getsHouseThumb() {
        return sHouseThumb;
    }

    public void setsHouseThumb(String sHouseThumb) {
        this.sHouseThumb = sHouseThumb;
    }

    /**
     * Overrides the parent accessor so the description always comes from this class's own
     * sStatusDesc field.
     */
    @Override
    public String getsStatusDesc() {
        return sStatusDesc;
    }

    @Override
    public void setsStatusDesc(String sStatusDesc) {
        this.sStatusDesc = sStatusDesc;
    }

    public int getiKanfangID() {
        return iKanfangID;
    }

    public void setiKanfangID(int iKanfangID) {
        this.iKanfangID = iKanfangID;
    }

    public String getsArea() {
        return sArea;
    }

    public void setsArea(String sArea) {
        this.sArea = sArea;
    }

    public String getsBlock() {
        return sBlock;
    }

    public void setsBlock(String sBlock) {
        this.sBlock = sBlock;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public String getsHouseSpace() {
        return sHouseSpace;
    }

    public void setsHouseSpace(String sHouseSpace) {
        this.sHouseSpace = sHouseSpace;
    }

    public int getiCustomerID() {
        return iCustomerID;
    }

    public void setiCustomerID(int iCustomerID) {
        this.iCustomerID = iCustomerID;
    }

    public String getsCustomerName() {
        return sCustomerName;
    }

    public void setsCustomerName(String sCustomerName) {
        this.sCustomerName = sCustomerName;
    }

    public int getiIsReferral() {
        return iIsReferral;
    }

    public void setiIsReferral(int iIsReferral) {
        this.iIsReferral = iIsReferral;
    }

    public int getiBuyOrRent() {
        return iBuyOrRent;
    }

    public void setiBuyOrRent(int iBuyOrRent) {
        this.iBuyOrRent = iBuyOrRent;
    }

    public int getiProgressStatus() {
        return iProgressStatus;
    }

    public void setiProgressStatus(int iProgressStatus) {
        this.iProgressStatus = iProgressStatus;
    }

    public String getsCtrIntention() {
        return sCtrIntention;
    }

    public void setsCtrIntention(String sCtrIntention) {
        this.sCtrIntention = sCtrIntention;
    }

    public String getsCtrFollowUp() {
        return sCtrFollowUp;
    }

    public void setsCtrFollowUp(String sCtrFollowUp) {
        this.sCtrFollowUp = sCtrFollowUp;
    }

    public String getiCtrWantReferral() {
        return iCtrWantReferral;
    }

    public void setiCtrWantReferral(String iCtrWantReferral) {
        this.iCtrWantReferral = iCtrWantReferral;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty values in the order the Parcel constructor reads them, and ignores flags.
     * Example: a fresh instance with no comment writes 0 for iKanfangID and iStatus, null for each
     * string and a null Parcelable marker in place of the comment.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iKanfangID);
        dest.writeInt(iStatus);
        dest.writeString(sStatusDesc);
        dest.writeInt(iHouseId);
        dest.writeString(sHouseSourceTitle);
        dest.writeString(sCommunityName);
        dest.writeString(sHouseAddress);
        dest.writeString(sHousePriceNumber);
        dest.writeString(sHousePriceUnit);
        dest.writeString(sLandloardMobile);
        dest.writeString(sHouseThumb);
        // The nested comment is written with flags 0, whatever flags this method received.
        dest.writeParcelable(oComment, 0);
        // The inherited fields sit between the comment and the area strings; moving them requires
        // the same move in the constructor.
        dest.writeInt(iCtrID);
        dest.writeString(sCtrName);
        dest.writeString(sMobile);
        dest.writeString(sUpdateTime);
        dest.writeString(sArea);
        dest.writeString(sBlock);
        dest.writeString(sHouseType);
        dest.writeString(sHouseSpace);
    }

    public int getiAreaID() {
        return iAreaID;
    }

    public void setiAreaID(int iAreaID) {
        this.iAreaID = iAreaID;
    }

    public int getiBlockID() {
        return iBlockID;
    }

    public void setiBlockID(int iBlockID) {
        this.iBlockID = iBlockID;
    }

    public String getsHouseOwner() {
        return sHouseOwner;
    }

    public void setsHouseOwner(String sHouseOwner) {
        this.sHouseOwner = sHouseOwner;
    }

    public String getsHouseNum() {
        return sHouseNum;
    }

    public void setsHouseNum(String sHouseNum) {
        this.sHouseNum = sHouseNum;
    }
}
