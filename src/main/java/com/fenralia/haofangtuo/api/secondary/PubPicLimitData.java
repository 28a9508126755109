/*
 * Holds limits and hint texts for several picture categories as getters and setters, plus Android
 * Parcelable support so the object can travel in an Intent or Bundle. writeToParcel flattens the
 * 16 ints and 8 strings in one fixed sequence. The Parcel constructor, reached through CREATOR,
 * reads them back in exactly that sequence. An instance made with the no-arg constructor has every
 * int at 0 and every String null until a setter or the parcel fills it.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * writeToParcel writes only the fields declared in this class and never calls the superclass, so
 * nothing from BaseModel goes into the parcel.
 */
public class PubPicLimitData extends BaseModel  implements Parcelable{
    //上传室内图片的限制
    private int iIndoorUpperBound;//上限
    private int iIndoorLowerBound;//下限
    //上传户型图的限制
    private int iRoomTypeUpperBound;//上限
    private int iRoomTypeLowerBound;//下限
    //上传楼盘实景图的限制
    private int iCommunityUpperBound;//上限
    private int iCommunityLowerBound;//下限
    /**
     * The four tips strings are parceled as one block after all eight bound ints, not beside their
     * bounds as they are declared here.
     */
    private String sIndoorTips;//室内图的tips
    private String sRoomTypeTips;//户型图的tips
    private String sCommunityTips;//楼盘实景图的tips
    //上传权证的限制
    private int iPropertyUpperBound;//上限
    private int iPropertyLowerBound;//下限
    private String sPropertyTips;//权证的tips


    /**
     * The NeedMin/NeedMax pairs are parceled after the four tips strings, in the order id card,
     * property, mandate, invest, with min before max in each pair.
     */
    private int iIdCardPicNeedMin;
    private int iIdCardPicNeedMax;

    private int iPropertyPicNeedMin;
    private int iPropertyPicNeedMax;


    private int iMandatePicNeedMin;
    private int iMandatePicNeedMax;


    private int iInvestPicNeedMin;
    private int iInvestPicNeedMax;


    /**
     * These are String fields despite the i prefix. They are parceled last, after all eight
     * NeedMin/NeedMax ints, in the same category order.
     */
    private String iIdCardPicNeedMinTips;
    private String iPropertyPicNeedMinTips;
    private String iMandatePicNeedMinTips;
    private String iInvestPicNeedMinTips;

    /**
     * Getters and setters pass values straight through with no range check. A lower bound can
     * therefore be negative or exceed its upper bound if the source supplies such values, and
     * callers must not assume lower <= upper.
     */
    public int getiIndoorUpperBound() {
        return iIndoorUpperBound;
    }

    public void setiIndoorUpperBound(int iIndoorUpperBound) {
        this.iIndoorUpperBound = iIndoorUpperBound;
    }

    public int getiIndoorLowerBound() {
        return iIndoorLowerBound;
    }

    public void setiIndoorLowerBound(int iIndoorLowerBound) {
        this.iIndoorLowerBound = iIndoorLowerBound;
    }

    public int getiRoomTypeUpperBound() {
        return iRoomTypeUpperBound;
    }

    public void setiRoomTypeUpperBound(int iRoomTypeUpperBound) {
        this.iRoomTypeUpperBound = iRoomTypeUpperBound;
    }

    public int getiRoomTypeLowerBound() {
        return iRoomTypeLowerBound;
    }

    public void setiRoomTypeLowerBound(int iRoomTypeLowerBound) {
        this.iRoomTypeLowerBound = iRoomTypeLowerBound;
    }

    public int getiCommunityUpperBound() {
        return iCommunityUpperBound;
    }

    public void setiCommunityUpperBound(int iCommunityUpperBound) {
        this.iCommunityUpperBound = iCommunityUpperBound;
    }

    public int getiCommunityLowerBound() {
        return iCommunityLowerBound;
    }

    public void setiCommunityLowerBound(int iCommunityLowerBound) {
        this.iCommunityLowerBound = iCommunityLowerBound;
    }

    public String getsIndoorTips() {
        return sIndoorTips;
    }

    public void setsIndoorTips(String sIndoorTips) {
        this.sIndoorTips = sIndoorTips;
    }

    public String getsRoomTypeTips() {
        return sRoomTypeTips;
    }

    public void setsRoomTypeTips(String sRoomTypeTips) {
        this.sRoomTypeTips = sRoomTypeTips;
    }

    public String getsCommunityTips() {
        return sCommunityTips;
    }

    public void setsCommunityTips(String sCommunityTips) {
        this.sCommunityTips = sCommunityTips;
    }

    public int getiPropertyUpperBound() {
        return iPropertyUpperBound;
    }

    public void setiPropertyUpperBound(int iPropertyUpperBound) {
        this.iPropertyUpperBound = iPropertyUpperBound;
    }

    public int getiPropertyLowerBound() {
        return iPropertyLowerBound;
    }

    public void setiPropertyLowerBound(int iPropertyLowerBound) {
        this.iPropertyLowerBound = iPropertyLowerBound;
    }

    public String getsPropertyTips() {
        return sPropertyTips;
    }

    public void setsPropertyTips(String sPropertyTips) {
        this.sPropertyTips = sPropertyTips;
    }

    public int getiIdCardPicNeedMin() {
        return iIdCardPicNeedMin;
    }

    public void setiIdCardPicNeedMin(int iIdCardPicNeedMin) {
        this.iIdCardPicNeedMin = iIdCardPicNeedMin;
    }

    public int getiIdCardPicNeedMax() {
        return iIdCardPicNeedMax;
    }

    public void setiIdCardPicNeedMax(int iIdCardPicNeedMax) {
        this.iIdCardPicNeedMax = iIdCardPicNeedMax;
    }

    public int getiPropertyPicNeedMin() {
        return iPropertyPicNeedMin;
    }

    public void setiPropertyPicNeedMin(int iPropertyPicNeedMin) {
        this.iPropertyPicNeedMin = iPropertyPicNeedMin;
    }

    public int getiPropertyPicNeedMax() {
        return iPropertyPicNeedMax;
    }

    public void setiPropertyPicNeedMax(int iPropertyPicNeedMax) {
        this.iPropertyPicNeedMax = iPropertyPicNeedMax;
    }

    public int getiMandatePicNeedMin() {
        return iMandatePicNeedMin;
    }

    public void setiMandatePicNeedMin(int iMandatePicNeedMin) {
        this.iMandatePicNeedMin = iMandatePicNeedMin;
    }

    public int getiMandatePicNeedMax() {
        return iMandatePicNeedMax;
    }

    public void setiMandatePicNeedMax(int iMandatePicNeedMax) {
        this.iMandatePicNeedMax = iMandatePicNeedMax;
    }

    public int getiInvestPicNeedMin() {
        return iInvestPicNeedMin;
    }

    public void setiInvestPicNeedMin(int iInvestPicNeedMin) {
        this.iInvestPicNeedMin = iInvestPicNeedMin;
    }

    public int getiInvestPicNeedMax() {
        return iInvestPicNeedMax;
    }

    public void setiInvestPicNeedMax(int iInvestPicNeedMax) {
        this.iInvestPicNeedMax = iInvestPicNeedMax;
    }

    public String getiIdCardPicNeedMinTips() {
        return iIdCardPicNeedMinTips;
    }

    public void setiIdCardPicNeedMinTips(String iIdCardPicNeedMinTips) {
        this.iIdCardPicNeedMinTips = iIdCardPicNeedMinTips;
    }

    public String getiPropertyPicNeedMinTips() {
        return iPropertyPicNeedMinTips;
    }

    public void setiPropertyPicNeedMinTips(String iPropertyPicNeedMinTips) {
        this.iPropertyPicNeedMinTips = iPropertyPicNeedMinTips;
    }

    public String getiMandatePicNeedMinTips() {
        return iMandatePicNeedMinTips;
    }

    public void setiMandatePicNeedMinTips(String iMandatePicNeedMinTips) {
        this.iMandatePicNeedMinTips = iMandatePicNeedMinTips;
    }

    public String getiInvestPicNeedMinTips() {
        return iInvestPicNeedMinTips;
    }

    public void setiInvestPicNeedMinTips(String iInvestPicNeedMinTips) {
        this.iInvestPicNeedMinTips = iInvestPicNeedMinTips;
    }




    /**
     * Leaves every int at 0 and every String null; callers then fill the object through the
     * setters.
     */
    public PubPicLimitData(){

    }
    protected PubPicLimitData(Parcel in) {
        iIndoorUpperBound = in.readInt();
        iIndoorLowerBound = in.readInt();
        iRoomTypeUpperBound = in.readInt();
        iRoomTypeLowerBound = in.readInt();
        iCommunityUpperBound = in.readInt();
        iCommunityLowerBound = in.readInt();
        iPropertyUpperBound = in.readInt();
        iPropertyLowerBound = in.readInt();
        // readString returns null where writeString was given null, so unset tips stay null after
        // a round trip rather than becoming empty.
        sIndoorTips = in.readString();
        sRoomTypeTips = in.readString();
        sCommunityTips = in.readString();
        sPropertyTips = in.readString();
        // A round trip restores every value unchanged; a 0 written here reads back as 0, the same
        // as a never-set field.
        iIdCardPicNeedMin = in.readInt();
        iIdCardPicNeedMax = in.readInt();
        iPropertyPicNeedMin = in.readInt();
        iPropertyPicNeedMax = in.readInt();
        iMandatePicNeedMin = in.readInt();
        iMandatePicNeedMax = in.readInt();
        iInvestPicNeedMin = in.readInt();
        iInvestPicNeedMax = in.readInt();
        iIdCardPicNeedMinTips = in.readString();
        iPropertyPicNeedMinTips = in.readString();
        iMandatePicNeedMinTips = in.readString();
        iInvestPicNeedMinTips = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<PubPicLimitData> CREATOR = new Creator<PubPicLimitData>() {
        @Override
        public PubPicLimitData createFromParcel(Parcel in) {
            return new PubPicLimitData(in);
        }

        @Override
        public PubPicLimitData[] newArray(int size) {
            return new PubPicLimitData[size];
        }
    };

    /**
     * 0 because no written field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used here because only ints and strings are written. The order of these calls
     * defines the layout the Parcel constructor depends on, so any new field must be appended at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iIndoorUpperBound);
        dest.writeInt(iIndoorLowerBound);
        dest.writeInt(iRoomTypeUpperBound);
        dest.writeInt(iRoomTypeLowerBound);
        dest.writeInt(iCommunityUpperBound);
        dest.writeInt(iCommunityLowerBound);
        dest.writeInt(iPropertyUpperBound);
        dest.writeInt(iPropertyLowerBound);
        dest.writeString(sIndoorTips);
        dest.writeString(sRoomTypeTips);
        dest.writeString(sCommunityTips);
        dest.writeString(sPropertyTips);
        // Starts the second int block; it sits after the four strings, so the reader must finish
        // all four readString calls before reading these.
        dest.writeInt(iIdCardPicNeedMin);
        dest.writeInt(iIdCardPicNeedMax);
        dest.writeInt(iPropertyPicNeedMin);
        dest.writeInt(iPropertyPicNeedMax);
        dest.writeInt(iMandatePicNeedMin);
        dest.writeInt(iMandatePicNeedMax);
        dest.writeInt(iInvestPicNeedMin);
        dest.writeInt(iInvestPicNeedMax);
        dest.writeString(iIdCardPicNeedMinTips);
        dest.writeString(iPropertyPicNeedMinTips);
        dest.writeString(iMandatePicNeedMinTips);
        dest.writeString(iInvestPicNeedMinTips);
    }
}
