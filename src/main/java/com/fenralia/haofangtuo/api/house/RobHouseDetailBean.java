/*
 * Holds the details of one house record as ids, prices, texts, nested lists and sub-objects,
 * filled through setters and read through getters. It also implements Parcelable, so an instance
 * can be flattened into an Android Parcel by writeToParcel and rebuilt through CREATOR and the
 * Parcel constructor. Those two methods must handle fields in exactly the same order and with
 * matching read and write kinds, because a Parcel carries no field names. Lists and nested beans
 * are held by reference and are not copied on set or get.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.api.entity.pub.TrafficBean;
import com.fenralia.haofangtuo.api.robhouse.CommentInfo;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class RobHouseDetailBean extends BaseBean implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to unparcel the class. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array whose slots are all null.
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

    private int iHouseId;//房源id

    private String sHouseName;
    private String sHouseThumb;
    private String sHouseTitle;
    /**
     * Read and written as a 64-bit value with readLong and writeLong, so a change of its type must
     * be matched in both parcel methods.
     */
    private long sRobTime;
    private int iTotalprice;
    private String sTotalunit;
    private int iUnitPrice;
    private String sPriceunit;
    private String sHouseSpace;
    private String sHouseType;
    private int iRank;
    private long iLandlordPhone;
    private String sCommissionPercentages;

    private String sFromCompany;
    private String sAddress;
    private String sArea;
    private String sBoard;
    private int iCert;

    //多张图
    private ListBaseBean<String> imgs;

    /**
     * Travels through the Parcel by Java serialization, so writing works only while the list and
     * each HouseItem in it are Serializable. The read side casts the result back without a type
     * check.
     */
    private ArrayList<HouseItem> attribute;

    /**
     * Serialized the same way as attribute, so each CommentInfo it holds must be Serializable for
     * writeToParcel to succeed.
     */
    private ArrayList<CommentInfo> aComments;
    /**
     * This field and geo are written with writeParcelable, so both types must be Parcelable. A
     * null is written as a null marker and read back as null.
     */
    private TrafficBean transport;
    private GeoBean geo;

    /**
     * Returns the stored list itself, so edits made by the caller change this bean.
     */
    public ArrayList<HouseItem> getAttribute() {
        return attribute;
    }

    public GeoBean getGeo() {
        return geo;
    }

    private String sLandlordName;
    private String sDoorNo;
    public ListBaseBean<String> getImgs() {
        return imgs;
    }

    public TrafficBean getTransport() {
        return transport;
    }

    public ArrayList<CommentInfo> getaComments() {
        return aComments;
    }

    public int getiCert() {
        return iCert;
    }

    public int getiHouseId() {
        return iHouseId;
    }

    public long getiLandlordPhone() {
        return iLandlordPhone;
    }

    public int getiRank() {
        return iRank;
    }

    public int getiTotalprice() {
        return iTotalprice;
    }

    public int getiUnitPrice() {

        return iUnitPrice;
    }

    public String getsAddress() {
        return sAddress;
    }

    public String getsArea() {
        return sArea;
    }

    public String getsBoard() {
        return sBoard;
    }

    public String getsCommissionPercentages() {
        return sCommissionPercentages;
    }

    public String getsDoorNo() {
        return sDoorNo;
    }

    public String getsFromCompany() {
        return sFromCompany;
    }

    public String getsHouseName() {
        return sHouseName;
    }


    public String getsHouseSpace() {
        return sHouseSpace;
    }

    public String getsHouseThumb() {
        return sHouseThumb;
    }

    public String getsHouseTitle() {
        return sHouseTitle;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public String getsLandlordName() {
        return sLandlordName;
    }

    public String getsPriceunit() {
        return sPriceunit;
    }

    public long getsRobTime() {
        return sRobTime;
    }

    public String getsTotalunit() {
        return sTotalunit;
    }

    public void setAttribute(ArrayList<HouseItem> attribute) {
        this.attribute = attribute;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public void setImgs(ListBaseBean<String> imgs) {
        this.imgs = imgs;
    }


    public void setTransport(TrafficBean transport) {
        this.transport = transport;
    }

    public void setaComments(ArrayList<CommentInfo> aComments) {
        this.aComments = aComments;
    }

    public void setiCert(int iCert) {
        this.iCert = iCert;
    }

    public void setiHouseId(int iHouseId) {
        this.iHouseId = iHouseId;
    }

    public void setiLandlordPhone(long iLandlordPhone) {
        this.iLandlordPhone = iLandlordPhone;
    }

    public void setiRank(int iRank) {
        this.iRank = iRank;
    }

    public void setiTotalprice(int iTotalprice) {
        this.iTotalprice = iTotalprice;
    }

    public void setiUnitPrice(int iUnitPrice) {
        this.iUnitPrice = iUnitPrice;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public void setsArea(String sArea) {
        this.sArea = sArea;
    }

    public void setsBoard(String sBoard) {
        this.sBoard = sBoard;
    }

    public void setsCommissionPercentages(String sCommissionPercentages) {
        this.sCommissionPercentages = sCommissionPercentages;
    }

    public void setsDoorNo(String sDoorNo) {
        this.sDoorNo = sDoorNo;
    }

    public void setsFromCompany(String sFromCompany) {
        this.sFromCompany = sFromCompany;
    }

    public void setsHouseName(String sHouseName) {
        this.sHouseName = sHouseName;
    }


    public void setsHouseSpace(String sHouseSpace) {
        this.sHouseSpace = sHouseSpace;
    }

    public void setsHouseThumb(String sHouseThumb) {
        this.sHouseThumb = sHouseThumb;
    }

    public void setsHouseTitle(String sHouseTitle) {
        this.sHouseTitle = sHouseTitle;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public void setsLandlordName(String sLandlordName) {
        this.sLandlordName = sLandlordName;
    }

    public void setsPriceunit(String sPriceunit) {
        this.sPriceunit = sPriceunit;
    }

    public void setsRobTime(long sRobTime) {
        this.sRobTime = sRobTime;
    }

    public void setsTotalunit(String sTotalunit) {
        this.sTotalunit = sTotalunit;
    }

    public RobHouseDetailBean() {

    }


    /**
     * Rebuilds a bean by reading values in the same sequence that writeToParcel wrote them.
     * Inserting, dropping or reordering a read here without the same change there shifts every
     * later value; for example, dropping the sHouseName read would make sHouseName receive what
     * was written for sHouseTitle.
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
        // The unchecked cast assumes the stream holds an ArrayList. A null written by
        // writeSerializable comes back as null.
        attribute = (ArrayList<HouseItem>) in.readSerializable();
        // readValue reads the type tag that writeValue put first and uses the ListBaseBean class
        // loader to resolve the class, so a null imgs is restored as null.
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
        // The class loaders let the Parcel find the concrete TrafficBean and GeoBean classes when
        // recreating them.
        transport = in.readParcelable(TrafficBean.class.getClassLoader());
        geo = in.readParcelable(GeoBean.class.getClassLoader());
        sLandlordName = in.readString();
        sDoorNo = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and numbers are left bare, and nulls print as
        // null. For example, iHouseId 5 and sHouseName "A" begin the result as
        // RobHouseDetailBean{iHouseId=5, sHouseName='A', and so on.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format that the Parcel constructor replays, and
        // the flags argument is not used by this method.
        dest.writeInt(iHouseId);
        dest.writeString(sHouseName);
        dest.writeString(sHouseTitle);
        dest.writeLong(sRobTime);
        dest.writeInt(iTotalprice);
        dest.writeString(sTotalunit);
        dest.writeInt(iUnitPrice);
        dest.writeString(sPriceunit);
        dest.writeSerializable(attribute);
        // writeValue stores a type tag before the value, which is why the reader uses readValue
        // rather than a typed read.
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
        // Passing 0 as flags writes each nested object with no extra flags, and a null object is
        // allowed.
        dest.writeParcelable(transport, 0);
        dest.writeParcelable(geo, 0);
        dest.writeString(sLandlordName);
        dest.writeString(sDoorNo);
    }


}
