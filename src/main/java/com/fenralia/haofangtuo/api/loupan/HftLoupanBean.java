/*
 * Describes one building-project record: id, name, price, address, layout text, loan-support flag,
 * area and block, links, image and labels. It extends BaseModel, travels between components as a
 * Parcelable and prints itself through toString. The private Parcel constructor must read fields
 * in the same order and types that writeToParcel writes them, and this order differs from the
 * declaration order.
 */
package com.fenralia.haofangtuo.api.loupan;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftLoupanBean extends BaseModel implements Parcelable {

    public static final int SURPPORT_NONE = 0;
    public static final int SURPPORT_HFD = 1;
    public static final int SURPPORT_HFB = 2;

    private int iLoupanID; // 楼盘ID
    private String sName;    // 楼盘名字
    private String sPrice;   // 均价(单位：元/平方)
    private String sAddress; //地址
    private String sLayoutDesc; //户型描述
    private int iSupportHfd; //是否支持好房贷
    /**
     * Despite its int-style prefix, this value is held, parcelled and printed as a String.
     */
    private String iHouseID; //房源ID
    private String sUrl; //链接
    private String sImgUrl;
    private int iAreaID;
    private String sArea;
    private int iBlockID;

    public void setiAreaID(int iAreaID) {
        this.iAreaID = iAreaID;
    }

    public void setsArea(String sArea) {
        this.sArea = sArea;
    }

    public void setiBlockID(int iBlockID) {
        this.iBlockID = iBlockID;
    }

    public void setsBlock(String sBlock) {
        this.sBlock = sBlock;
    }

    private String sBlock;
    /**
     * Label list for the project. toString prints it through ArrayList's toString, which calls
     * HftLoupanLabelBean.toString for each entry.
     */
    private ArrayList<HftLoupanLabelBean> sLouPanLabel;

    public void setsYouhuiDes(String sYouhuiDes) {
        this.sYouhuiDes = sYouhuiDes;
    }

    private String sYouhuiDes;

    public HftLoupanBean() {
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }


    /**
     * Builds a bean with only the id and name set. Every other String stays null and every other
     * int stays 0.
     */
    public HftLoupanBean(int iLoupanID, String sName) {
        this.iLoupanID = iLoupanID;
        this.sName = sName;
    }

    private String sShareURL;

    /**
     * Mirror of writeToParcel, with fifteen reads whose order must match it exactly. iSupportHfd
     * is read before sLayoutDesc here even though it is declared after it.
     */
    private HftLoupanBean(Parcel in) {
        iLoupanID = in.readInt();
        sName = in.readString();
        sPrice = in.readString();
        sAddress = in.readString();
        iSupportHfd = in.readInt();
        sLayoutDesc = in.readString();
        sYouhuiDes = in.readString();
        iHouseID = in.readString();
        sUrl = in.readString();
        sImgUrl = in.readString();
        // From here reads alternate int and string: iAreaID, sArea, iBlockID, sBlock, then the
        // share URL last.
        iAreaID = in.readInt();
        sArea = in.readString();
        iBlockID = in.readInt();
        sBlock = in.readString();
        sShareURL = in.readString();
    }

    public int getiAreaID() {
        return iAreaID;
    }

    public String getsArea() {
        return sArea;
    }

    public int getiBlockID() {
        return iBlockID;
    }

    public String getsBlock() {
        return sBlock;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsYouhuiDes() {
        return sYouhuiDes;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public int getiSupportHfd() {
        return iSupportHfd;
    }

    public void setiSupportHfd(int iSupportHfd) {
        this.iSupportHfd = iSupportHfd;
    }

    public String getsLayoutDesc() {
        return sLayoutDesc;
    }

    public void setsLayoutDesc(String sLayoutDesc) {
        this.sLayoutDesc = sLayoutDesc;
    }

    public String getiHouseID() {
        return iHouseID;
    }

    public void setiHouseID(String iHouseID) {
        this.iHouseID = iHouseID;
    }

    public ArrayList<HftLoupanLabelBean> getsLouPanLabel() {
        return sLouPanLabel;
    }

    public void setsLouPanLabel(ArrayList<HftLoupanLabelBean> sLouPanLabel) {
        this.sLouPanLabel = sLouPanLabel;
    }

    public String getsShareURL() {
        return sShareURL;
    }

    public void setsShareURL(String sShareURL) {
        this.sShareURL = sShareURL;
    }

    /**
     * Builds a debug string with string fields in single quotes and ints bare. For id 7 and name A
     * it begins HftLoupanBean{iLoupanID=7, sName='A', and a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "HftLoupanBean{" +
                "iLoupanID=" + iLoupanID +
                ", sName='" + sName + '\'' +
                ", sPrice='" + sPrice + '\'' +
                ", sAddress='" + sAddress + '\'' +
                ", iSupportHfd=" + iSupportHfd +
                ", sLayoutDesc='" + sLayoutDesc + '\'' +
                ", sYouhuiDes='" + sYouhuiDes + '\'' +
                ", iHouseID='" + iHouseID + '\'' +
                ", sUrl='" + sUrl + '\'' +
                ", sImgUrl='" + sImgUrl + '\'' +
                ", iAreaID=" + iAreaID +
                ", sArea='" + sArea + '\'' +
                ", iBlockID=" + iBlockID +
                ", sBlock='" + sBlock + '\'' +
                ", sLouPanLabel=" + sLouPanLabel +
                ", sShareURL='" + sShareURL + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the format of the bean's parcel. Each write pairs with the read in the same slot
        // of the Parcel constructor.
        dest.writeInt(iLoupanID);
        dest.writeString(sName);
        dest.writeString(sPrice);
        dest.writeString(sAddress);
        dest.writeInt(iSupportHfd);
        dest.writeString(sLayoutDesc);
        dest.writeString(sYouhuiDes);
        dest.writeString(iHouseID);
        dest.writeString(sUrl);
        dest.writeString(sImgUrl);
        dest.writeInt(iAreaID);
        dest.writeString(sArea);
        dest.writeInt(iBlockID);
        dest.writeString(sBlock);
        dest.writeString(sShareURL);
    }

    /**
     * Android finds this field by the name CREATOR. createFromParcel calls the private Parcel
     * constructor, and newArray sizes arrays for typed reads.
     */
    public static final Creator<HftLoupanBean> CREATOR = new Creator<HftLoupanBean>() {
        @Override
        public HftLoupanBean createFromParcel(Parcel in) {
            return new HftLoupanBean(in);
        }

        @Override
        public HftLoupanBean[] newArray(int size) {
            return new HftLoupanBean[size];
        }
    };
}
