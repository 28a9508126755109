/*
 * Carries one house entry, made of two ints, eight display strings and an optional tag list,
 * between Android components as a Parcel. writeToParcel and the Parcel constructor must stay in
 * step. Both handle the two ints, then the eight strings, then a one-byte presence marker, then
 * the tag list, in the same order. CREATOR is the entry point Android uses to rebuild instances,
 * and toString prints every field, including the tag list.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HouseOldfBean implements Parcelable {
    private int iIdentify;//标识
    private int iAutoID;//数据ID
    private String sImage;//图片
    private String sTitle;//标题
    private String sDistrictName;//区域名称
    private String sCommName;//小区名称
    private String sRoomInfo;//户型
    private String sSpace;//面积
    private String sTotalPrice;//价格
    private String sPriceUnit;//单位
    /**
     * Null means no tags. writeToParcel records that case with a 0 marker byte, so the receiving
     * side restores null rather than an empty list. An empty list is sent with marker 1 and comes
     * back as an empty list.
     */
    private List<HouseOldfTag> aTag = null;//标签

    public int getiIdentify() {
        return iIdentify;
    }

    public void setiIdentify(int iIdentify) {
        this.iIdentify = iIdentify;
    }

    public int getiAutoID() {
        return iAutoID;
    }

    public void setiAutoID(int iAutoID) {
        this.iAutoID = iAutoID;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsDistrictName() {
        return sDistrictName;
    }

    public void setsDistrictName(String sDistrictName) {
        this.sDistrictName = sDistrictName;
    }

    public String getsCommName() {
        return sCommName;
    }

    public void setsCommName(String sCommName) {
        this.sCommName = sCommName;
    }

    public String getsRoomInfo() {
        return sRoomInfo;
    }

    public void setsRoomInfo(String sRoomInfo) {
        this.sRoomInfo = sRoomInfo;
    }

    public String getsSpace() {
        return sSpace;
    }

    public void setsSpace(String sSpace) {
        this.sSpace = sSpace;
    }

    public String getsTotalPrice() {
        return sTotalPrice;
    }

    public void setsTotalPrice(String sTotalPrice) {
        this.sTotalPrice = sTotalPrice;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public List<HouseOldfTag> getaTag() {
        return aTag;
    }

    public void setaTag(List<HouseOldfTag> aTag) {
        this.aTag = aTag;
    }

    public HouseOldfBean() {}

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: iIdentify, iAutoID, the eight strings in field order,
     * then the tag marker. writeString accepts null. A new field has to go in at the same position
     * here and in the Parcel constructor, or every later read shifts.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iIdentify);
        dest.writeInt(this.iAutoID);
        dest.writeString(this.sImage);
        dest.writeString(this.sTitle);
        dest.writeString(this.sDistrictName);
        dest.writeString(this.sCommName);
        dest.writeString(this.sRoomInfo);
        dest.writeString(this.sSpace);
        dest.writeString(this.sTotalPrice);
        dest.writeString(this.sPriceUnit);
        if (aTag == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            // writeList stores each HouseOldfTag as a Parcelable value, so reading the list back
            // needs a class loader that can find HouseOldfTag.
            dest.writeList(this.aTag);
        }
    }

    /**
     * Reads exactly what writeToParcel wrote, in the same order. It is protected and is reached
     * through CREATOR.
     */
    protected HouseOldfBean(Parcel in) {
        this.iIdentify = in.readInt();
        this.iAutoID = in.readInt();
        this.sImage = in.readString();
        this.sTitle = in.readString();
        this.sDistrictName = in.readString();
        this.sCommName = in.readString();
        this.sRoomInfo = in.readString();
        this.sSpace = in.readString();
        this.sTotalPrice = in.readString();
        this.sPriceUnit = in.readString();
        // Any byte other than 1 counts as no list, so the 0 marker from writeToParcel gives null.
        if (in.readByte() == 0x01) {
            this.aTag = new ArrayList<HouseOldfTag>();
            // readList appends into the fresh list, and the class loader lets the Parcel resolve
            // the HouseOldfTag entries.
            in.readList(aTag, HouseOldfTag.class.getClassLoader());
        } else {
            aTag = null;
        }
    }

    /**
     * Android calls createFromParcel to rebuild one object and newArray to size an array of them.
     */
    public static final Creator<HouseOldfBean> CREATOR = new Creator<HouseOldfBean>() {
        @Override public HouseOldfBean createFromParcel(Parcel source) {
            return new HouseOldfBean(source);
        }

        @Override public HouseOldfBean[] newArray(int size) {
            return new HouseOldfBean[size];
        }
    };

    @Override public String toString() {
        return "HouseOldfBean{" +
                "iIdentify=" + iIdentify +
                ", iAutoID=" + iAutoID +
                ", sImage='" + sImage + '\'' +
                ", sTitle='" + sTitle + '\'' +
                ", sDistrictName='" + sDistrictName + '\'' +
                ", sCommName='" + sCommName + '\'' +
                ", sRoomInfo='" + sRoomInfo + '\'' +
                ", sSpace='" + sSpace + '\'' +
                ", sTotalPrice='" + sTotalPrice + '\'' +
                ", sPriceUnit='" + sPriceUnit + '\'' +
                ", aTag=" + aTag +
                '}';
    }
}
