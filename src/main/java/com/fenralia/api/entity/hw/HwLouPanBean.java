/*
 * Describes one listing card (id, image, title, country, city, room type, area, RMB and local
 * prices with their units, tag type and text, house type and property type) as a Parcelable bean.
 * Prices, units and area are strings, so no arithmetic or formatting happens here. writeToParcel
 * and the Parcel constructor, reached through CREATOR, must list the parcelled fields in the same
 * order.
 */
package com.fenralia.api.entity.hw;

import android.os.Parcel;
import android.os.Parcelable;

public class HwLouPanBean implements Parcelable {

    private int iHouseID;//int,房源ID
    private String sImage;//string, 图片
    private String sTitle;//string,标题
    private String sCountry;//string,国家名
    private String sCity;//string,城市名
    private String sRoomType;// string,房型
    private String sHouseSpace;//string,面积
    private String sRmbPrice;//string,人民币单价
    private String sRmbUnit;//string,人民币单位
    private String sLocalPrice;//string,当地单价
    private String sLocalPriceUnit;//string,当地单位
    private int iTagType;//int,标签类型
    private String sTagContent;// string,标签内容
    private String sHouseType;//string,住宅类型
    private String sPropertyType;//string,物业类型
    private int iHouseId;

    /**
     * Leaves every field at its default, 0 or null, for code that fills the bean through setters.
     */
    public HwLouPanBean() {
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; createFromParcel delegates to
     * the package-private Parcel constructor.
     */
    public static final Creator<HwLouPanBean> CREATOR = new Creator<HwLouPanBean>() {
        @Override
        public HwLouPanBean[] newArray(int size) {
            return new HwLouPanBean[size];
        }

        @Override
        public HwLouPanBean createFromParcel(Parcel in) {
            return new HwLouPanBean(in);
        }
    };

    /**
     * Restores fields in writeToParcel's order, which differs from declaration order: sHouseType
     * and sPropertyType come before iTagType and sTagContent. Parcel values are read by position,
     * so moving a line on only one side shifts every later field and can mix ints with strings.
     */
    HwLouPanBean(Parcel in) {
        iHouseID = in.readInt();
        sImage = in.readString();
        sTitle = in.readString();
        sCountry = in.readString();
        sCity = in.readString();
        sRoomType = in.readString();
        sHouseSpace = in.readString();
        sRmbPrice = in.readString();
        sRmbUnit = in.readString();
        sLocalPrice = in.readString();
        sLocalPriceUnit = in.readString();
        sHouseType = in.readString();
        sPropertyType = in.readString();
        // iTagType is read here, after sPropertyType, because writeToParcel writes it at this same
        // position.
        iTagType = in.readInt();
        sTagContent = in.readString();
    }

    public int getiHouseID() {
        return iHouseID;
    }

    public int getiHouseId() {
        return iHouseId;
    }

    public int getiTagType() {
        return iTagType;
    }

    public String getsCity() {
        return sCity;
    }

    public String getsCountry() {
        return sCountry;
    }

    public String getsHouseSpace() {
        return sHouseSpace;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public String getsImage() {
        return sImage;
    }

    public String getsLocalPrice() {
        return sLocalPrice;
    }

    public String getsLocalPriceUnit() {
        return sLocalPriceUnit;
    }

    public String getsPropertyType() {
        return sPropertyType;
    }

    public String getsRmbPrice() {
        return sRmbPrice;
    }

    public String getsRmbUnit() {
        return sRmbUnit;
    }

    public String getsRoomType() {
        return sRoomType;
    }

    public String getsTagContent() {
        return sTagContent;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setiHouseID(int iHouseID) {
        this.iHouseID = iHouseID;
    }

    public void setiHouseId(int iHouseId) {
        this.iHouseId = iHouseId;
    }

    public void setiTagType(int iTagType) {
        this.iTagType = iTagType;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    public void setsCountry(String sCountry) {
        this.sCountry = sCountry;
    }

    public void setsHouseSpace(String sHouseSpace) {
        this.sHouseSpace = sHouseSpace;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public void setsLocalPrice(String sLocalPrice) {
        this.sLocalPrice = sLocalPrice;
    }

    public void setsLocalPriceUnit(String sLocalPriceUnit) {
        this.sLocalPriceUnit = sLocalPriceUnit;
    }

    public void setsPropertyType(String sPropertyType) {
        this.sPropertyType = sPropertyType;
    }

    public void setsRmbPrice(String sRmbPrice) {
        this.sRmbPrice = sRmbPrice;
    }

    public void setsRmbUnit(String sRmbUnit) {
        this.sRmbUnit = sRmbUnit;
    }

    public void setsRoomType(String sRoomType) {
        this.sRoomType = sRoomType;
    }

    public void setsTagContent(String sTagContent) {
        this.sTagContent = sTagContent;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes 15 values in this order: the int iHouseID, twelve strings from sImage through
     * sPropertyType, the int iTagType and finally sTagContent. A new field must be added at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(iHouseID);
        out.writeString(sImage);
        out.writeString(sTitle);
        out.writeString(sCountry);
        out.writeString(sCity);
        out.writeString(sRoomType);
        out.writeString(sHouseSpace);
        out.writeString(sRmbPrice);
        out.writeString(sRmbUnit);
        out.writeString(sLocalPrice);
        out.writeString(sLocalPriceUnit);
        out.writeString(sHouseType);
        out.writeString(sPropertyType);
        out.writeInt(iTagType);
        out.writeString(sTagContent);
    }
}
