/*
 * Describes a listing's detail page (id, title, tag, album, name, RMB and USD totals with units,
 * address, feature text, a list of HouseItem rows, description, facilities, consulting text, phone
 * and service hours) as one Parcelable bean, wrapped by HwLouPanDetailBeanEntity. writeToParcel
 * writes eighteen values, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order. The album goes through HwLouPanAlbumBean's own Parcelable code, and the detail
 * list goes through Java serialization.
 */
package com.fenralia.api.entity.hw;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.house.HouseItem;

import java.util.ArrayList;

public class HwLouPanDetailBean implements Parcelable {

    private int iHouseID;//int 房源ID
    private String sTitle;//string标题
    private int iTagType;//Int标签类型
    private String sTagContent;//string标签内容
    /**
     * A nested Parcelable, written with writeParcelable and read with readParcelable, so the
     * album's own field order is kept inside HwLouPanAlbumBean.
     */
    private HwLouPanAlbumBean aImgs;//相册
    private String sHouseName;//String房源名称
    private String sRMBTotalPrice;//string人民币总价
    private String sRMBTotalPriceUnit;//String人民币总价单位
    private String sUSDTotalPrice;//string美金总价
    private String sUSDTotalPriceUnit;//string美金总价单位
    private String sAddress;//string地址
    private String sFeature;//string特色
    /**
     * Carried across a Parcel by Java serialization, so HouseItem and everything it holds must be
     * Serializable for writeToParcel to succeed.
     */
    private ArrayList<HouseItem> detail;// array,房源明细
    private String sDescription;//String房源介绍
    private String sSupporting;//配套设施
    private String sProjectConsulting;//项目咨询
    private String sTel;// String,电话
    private String sServiceTime;//String服务时间

    public HwLouPanDetailBean() {
    }

    public static final Creator<HwLouPanDetailBean> CREATOR = new Creator<HwLouPanDetailBean>() {

        @Override
        public HwLouPanDetailBean[] newArray(int size) {
            return new HwLouPanDetailBean[size];
        }

        @Override
        public HwLouPanDetailBean createFromParcel(Parcel in) {
            return new HwLouPanDetailBean(in);
        }
    };

    /**
     * Mirrors writeToParcel value for value; the first four values alternate int, string, int,
     * string, so a swap there would read string data as an int and corrupt every later field.
     */
    HwLouPanDetailBean(Parcel in) {
        iHouseID = in.readInt();
        sTitle = in.readString();
        iTagType = in.readInt();
        sTagContent = in.readString();
        // Passing HwLouPanAlbumBean's class loader lets Parcel resolve the class name stored
        // before the album data; an album written as null comes back as null.
        aImgs = in.readParcelable(HwLouPanAlbumBean.class.getClassLoader());
        sHouseName = in.readString();
        sRMBTotalPrice = in.readString();
        sRMBTotalPriceUnit = in.readString();
        sUSDTotalPrice = in.readString();
        sUSDTotalPriceUnit = in.readString();
        sAddress = in.readString();
        sFeature = in.readString();
        // readSerializable returns a plain Serializable, hence the unchecked cast; a list written
        // as null reads back as null.
        detail = (ArrayList<HouseItem>) in.readSerializable();
        sDescription = in.readString();
        sSupporting = in.readString();
        sProjectConsulting = in.readString();
        sTel = in.readString();
        sServiceTime = in.readString();
    }

    public ArrayList<HouseItem> getDetail() {
        return detail;
    }

    public HwLouPanAlbumBean getaImgs() {
        return aImgs;
    }

    public int getiHouseID() {
        return iHouseID;
    }

    public int getiTagType() {
        return iTagType;
    }

    public String getsAddress() {
        return sAddress;
    }

    public String getsDescription() {
        return sDescription;
    }

    public String getsFeature() {
        return sFeature;
    }

    public String getsHouseName() {
        return sHouseName;
    }

    public String getsProjectConsulting() {
        return sProjectConsulting;
    }

    public String getsRMBTotalPrice() {
        return sRMBTotalPrice;
    }

    public String getsRMBTotalPriceUnit() {
        return sRMBTotalPriceUnit;
    }

    public String getsServiceTime() {
        return sServiceTime;
    }

    public String getsSupporting() {
        return sSupporting;
    }

    public String getsTagContent() {
        return sTagContent;
    }

    public String getsTel() {
        return sTel;
    }

    public String getsTitle() {
        return sTitle;
    }

    public String getsUSDTotalPrice() {
        return sUSDTotalPrice;
    }

    public String getsUSDTotalPriceUnit() {
        return sUSDTotalPriceUnit;
    }

    public void setDetail(ArrayList<HouseItem> detail) {
        this.detail = detail;
    }

    public void setaImgs(HwLouPanAlbumBean aImgs) {
        this.aImgs = aImgs;
    }

    public void setiHouseID(int iHouseID) {
        this.iHouseID = iHouseID;
    }

    public void setiTagType(int iTagType) {
        this.iTagType = iTagType;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public void setsFeature(String sFeature) {
        this.sFeature = sFeature;
    }

    public void setsHouseName(String sHouseName) {
        this.sHouseName = sHouseName;
    }

    public void setsProjectConsulting(String sProjectConsulting) {
        this.sProjectConsulting = sProjectConsulting;
    }

    public void setsRMBTotalPrice(String sRMBTotalPrice) {
        this.sRMBTotalPrice = sRMBTotalPrice;
    }

    public void setsRMBTotalPriceUnit(String sRMBTotalPriceUnit) {
        this.sRMBTotalPriceUnit = sRMBTotalPriceUnit;
    }

    public void setsServiceTime(String sServiceTime) {
        this.sServiceTime = sServiceTime;
    }

    public void setsSupporting(String sSupporting) {
        this.sSupporting = sSupporting;
    }

    public void setsTagContent(String sTagContent) {
        this.sTagContent = sTagContent;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public void setsUSDTotalPrice(String sUSDTotalPrice) {
        this.sUSDTotalPrice = sUSDTotalPrice;
    }

    public void setsUSDTotalPriceUnit(String sUSDTotalPriceUnit) {
        this.sUSDTotalPriceUnit = sUSDTotalPriceUnit;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here is a file descriptor.
        return 0;
    }

    /**
     * This order defines the parcel layout: id, title, tag type, tag text, album, name, four price
     * strings, address, feature, the detail list, then five text fields from description to
     * service time.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(iHouseID);
        out.writeString(sTitle);
        out.writeInt(iTagType);
        out.writeString(sTagContent);
        // writeParcelable stores the album's class name and then calls its writeToParcel, or
        // writes a null marker when aImgs is null.
        out.writeParcelable(aImgs, 0);
        out.writeString(sHouseName);
        out.writeString(sRMBTotalPrice);
        out.writeString(sRMBTotalPriceUnit);
        out.writeString(sUSDTotalPrice);
        out.writeString(sUSDTotalPriceUnit);
        out.writeString(sAddress);
        out.writeString(sFeature);
        // Serializes the whole HouseItem list into the parcel as one value, matching
        // readSerializable in the constructor.
        out.writeSerializable(detail);
        out.writeString(sDescription);
        out.writeString(sSupporting);
        out.writeString(sProjectConsulting);
        out.writeString(sTel);
        out.writeString(sServiceTime);
    }
}
