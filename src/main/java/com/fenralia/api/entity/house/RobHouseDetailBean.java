/*
 * Holds the detail of one listing and carries it across Android Parcels. It covers ids and titles,
 * prices with their unit strings, attribute items, images, comments, address and area, traffic and
 * geo data, and landlord fields. writeToParcel writes the fields in a fixed sequence, using
 * primitive writes, writeSerializable for the two ArrayLists, writeValue for imgs and
 * writeParcelable for transport and geo. The package-private Parcel constructor, which CREATOR
 * calls, reads them back in the same sequence. Each field also has a getter and setter, and
 * toString prints the parceled fields.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.api.entity.pub.TrafficBean;
import com.fenralia.api.entity.robhouse.CommentInfo;

import java.util.ArrayList;
import com.fenralia.haofangtuo.api.house.HouseItem;

/**
 * 功能：抢房源详情
 */
public class RobHouseDetailBean implements Parcelable {
    private int iHouseId;
    private String sHouseName;
    private String sHouseTitle;
    /**
     * A long despite its s prefix, so writeLong and readLong are its matching Parcel calls.
     */
    private long sRobTime;
    private int iTotalprice;
    private String sTotalunit;
    private int iUnitPrice;
    private String sPriceunit;
    /**
     * Sent with writeSerializable, so every HouseItem in the list must be Serializable or
     * writeToParcel throws.
     */
    private ArrayList<HouseItem> attribute;
    /**
     * writeValue picks an encoding from the runtime type of imgs. The reading side therefore needs
     * a class loader that can load that type.
     */
    private ListBaseBean<String> imgs;
    private int iRank;
    /**
     * Kept as a long and parceled with writeLong and readLong.
     */
    private long iLandlordPhone;
    /**
     * Like attribute, this list is sent with writeSerializable, so each CommentInfo must be
     * Serializable.
     */
    private ArrayList<CommentInfo> aComments;
    private int iCert;
    private String sCommissionPercentages;
    private String sFromCompany;
    private String sAddress;
    private String sArea;
    private String sBoard;
    /**
     * writeParcelable records the class name, so readParcelable can rebuild the object with the
     * loader it is given. A null transport or geo is written as a null marker and read back as
     * null.
     */
    private TrafficBean transport;
    private GeoBean geo;
    private String sLandlordName;
    private String sDoorNo;

    /**
     * sHouseThumb, sHouseSpace and sHouseType are neither written by writeToParcel nor read by the
     * Parcel constructor. A copy made through a Parcel has them null.
     */
    private String sHouseThumb;
    private String sHouseSpace;
    private String sHouseType;//户型

    /**
     * Each read must line up with the matching write. For example, attribute is the ninth value
     * written and the ninth read, after iHouseId, sHouseName, sHouseTitle, sRobTime, iTotalprice,
     * sTotalunit, iUnitPrice and sPriceunit.
     */
    RobHouseDetailBean(Parcel in) {
        iHouseId = in.readInt();
        sHouseName = in.readString();
        sHouseTitle = in.readString();
        sRobTime = in.readLong();
        iTotalprice = in.readInt();
        sTotalunit = in.readString();
        iUnitPrice = in.readInt();
        sPriceunit = in.readString();
        // The cast is unchecked. If the stream holds some other Serializable, the failure appears
        // when the list is used, not here.
        attribute = (ArrayList<HouseItem>) in.readSerializable();
        // Uses ListBaseBean's class loader so readValue can resolve the type that writeValue
        // recorded.
        imgs = (ListBaseBean<String>) in.readValue(ListBaseBean.class.getClassLoader());
        iRank = in.readInt();
        iLandlordPhone = in.readLong();
        aComments = (ArrayList<CommentInfo>) in.readSerializable();
        iCert = in.readInt();
        sCommissionPercentages = in.readString();
        sFromCompany = in.readString();
        sAddress = in.readString();
        sArea = in.readString();
        sBoard = in.readString();
        transport = in.readParcelable(TrafficBean.class.getClassLoader());
        geo = in.readParcelable(GeoBean.class.getClassLoader());
        sLandlordName = in.readString();
        sDoorNo = in.readString();

    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a Parcel.
     * It also sizes arrays through newArray.
     */
    public static final Creator<RobHouseDetailBean> CREATOR = new Creator<RobHouseDetailBean>() {
        @Override
        public RobHouseDetailBean createFromParcel(Parcel in) {
            return new RobHouseDetailBean(in);
        }

        @Override
        public RobHouseDetailBean[] newArray(int size) {
            return new RobHouseDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. A new field needs a write here and
        // a read at the same position there, or every later value shifts into the wrong field.
        dest.writeInt(iHouseId);
        dest.writeString(sHouseName);
        dest.writeString(sHouseTitle);
        dest.writeLong(sRobTime);
        dest.writeInt(iTotalprice);
        dest.writeString(sTotalunit);
        dest.writeInt(iUnitPrice);
        dest.writeString(sPriceunit);
        dest.writeSerializable(attribute);
        dest.writeValue(imgs);
        dest.writeInt(iRank);
        dest.writeLong(iLandlordPhone);
        dest.writeSerializable(aComments);
        dest.writeInt(iCert);
        dest.writeString(sCommissionPercentages);
        dest.writeString(sFromCompany);
        dest.writeString(sAddress);
        dest.writeString(sArea);
        dest.writeString(sBoard);
        // Nested objects are written with flags 0, so the flags argument received here is not
        // passed on to them.
        dest.writeParcelable(transport, 0);
        dest.writeParcelable(geo, 0);
        dest.writeString(sLandlordName);
        dest.writeString(sDoorNo);
    }


    public String getsHouseSpace() {
        return sHouseSpace;
    }

    public void setsHouseSpace(String sHouseSpace) {
        this.sHouseSpace = sHouseSpace;
    }

    public String getsHouseThumb() {
        return sHouseThumb;
    }

    public void setsHouseThumb(String sHouseThumb) {
        this.sHouseThumb = sHouseThumb;
    }

    public String getsHouseTitle() {
        return sHouseTitle;
    }

    public void setsHouseTitle(String sHouseTitle) {
        this.sHouseTitle = sHouseTitle;
    }

    public ArrayList<HouseItem> getAttribute() {
        return attribute;
    }

    public void setAttribute(ArrayList<HouseItem> attribute) {
        this.attribute = attribute;
    }

    public ArrayList<CommentInfo> getaComments() {
        return aComments;
    }

    public void setaComments(ArrayList<CommentInfo> aComments) {
        this.aComments = aComments;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsArea() {
        return sArea;
    }

    public void setsArea(String sArea) {
        this.sArea = sArea;
    }

    public String getsBoard() {
        return sBoard;
    }

    public void setsBoard(String sBoard) {
        this.sBoard = sBoard;
    }

    public int getiCert() {
        return iCert;
    }

    public void setiCert(int iCert) {
        this.iCert = iCert;
    }

    public int getiHouseId() {
        return iHouseId;
    }

    public void setiHouseId(int iHouseId) {
        this.iHouseId = iHouseId;
    }

    public long getiLandlordPhone() {
        return iLandlordPhone;
    }

    public void setiLandlordPhone(long iLandlordPhone) {
        this.iLandlordPhone = iLandlordPhone;
    }

    public int getiRank() {
        return iRank;
    }

    public void setiRank(int iRank) {
        this.iRank = iRank;
    }

    public int getiTotalprice() {
        return iTotalprice;
    }

    public void setiTotalprice(int iTotalprice) {
        this.iTotalprice = iTotalprice;
    }

    public int getiUnitPrice() {
        return iUnitPrice;
    }

    public void setiUnitPrice(int iUnitPrice) {
        this.iUnitPrice = iUnitPrice;
    }

    public ListBaseBean<String> getImgs() {
        return imgs;
    }

    public void setImgs(ListBaseBean<String> imgs) {
        this.imgs = imgs;
    }

    public String getsCommissionPercentages() {
        return sCommissionPercentages;
    }

    public void setsCommissionPercentages(String sCommissionPercentages) {
        this.sCommissionPercentages = sCommissionPercentages;
    }

    public String getsDoorNo() {
        return sDoorNo;
    }

    public void setsDoorNo(String sDoorNo) {
        this.sDoorNo = sDoorNo;
    }

    public String getsFromCompany() {
        return sFromCompany;
    }

    public void setsFromCompany(String sFromCompany) {
        this.sFromCompany = sFromCompany;
    }

    public String getsHouseName() {
        return sHouseName;
    }

    public void setsHouseName(String sHouseName) {
        this.sHouseName = sHouseName;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public String getsLandlordName() {
        return sLandlordName;
    }

    public void setsLandlordName(String sLandlordName) {
        this.sLandlordName = sLandlordName;
    }

    public String getsPriceunit() {
        return sPriceunit;
    }

    public void setsPriceunit(String sPriceunit) {
        this.sPriceunit = sPriceunit;
    }

    public long getsRobTime() {
        return sRobTime;
    }

    public void setsRobTime(long sRobTime) {
        this.sRobTime = sRobTime;
    }

    public String getsTotalunit() {
        return sTotalunit;
    }

    public void setsTotalunit(String sTotalunit) {
        this.sTotalunit = sTotalunit;
    }

    public TrafficBean getTransport()
    {
        return transport;
    }

    public void setTransport(TrafficBean transport)
    {
        this.transport = transport;
    }

    public GeoBean getGeo()
    {
        return geo;
    }

    public void setGeo(GeoBean geo)
    {
        this.geo = geo;
    }

    /**
     * Leaves every int and long at 0 and every reference null. The setters fill the fields from
     * there.
     */
    public RobHouseDetailBean() {
    }

    @Override
    public String toString() {
        // Lists the parceled fields in the order they are declared. sHouseThumb, sHouseSpace and
        // sHouseType are not included.
        return "RobHouseDetailBean{" +
                "iHouseId=" + iHouseId +
                ", sHouseName='" + sHouseName + '\'' +
                ", sHouseTitle='" + sHouseTitle + '\'' +
                ", sRobTime=" + sRobTime +
                ", iTotalprice=" + iTotalprice +
                ", sTotalunit='" + sTotalunit + '\'' +
                ", iUnitPrice=" + iUnitPrice +
                ", sPriceunit='" + sPriceunit + '\'' +
                ", attribute=" + attribute +
                ", imgs=" + imgs +
                ", iRank=" + iRank +
                ", iLandlordPhone=" + iLandlordPhone +
                ", aComments=" + aComments +
                ", iCert=" + iCert +
                ", sCommissionPercentages='" + sCommissionPercentages + '\'' +
                ", sFromCompany='" + sFromCompany + '\'' +
                ", sAddress='" + sAddress + '\'' +
                ", sArea='" + sArea + '\'' +
                ", sBoard='" + sBoard + '\'' +
                ", transport=" + transport +
                ", geo=" + geo +
                ", sLandlordName='" + sLandlordName + '\'' +
                ", sDoorNo='" + sDoorNo + '\'' +
                '}';
    }
}
