/*
 * Holds one listing record made of numbers, text and nested beans, and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle every field of the
 * outer class in one fixed order. The data nests LouPanDetailItem, other Parcelable beans, a
 * Serializable mortgage entity, a list of Serializable feature tags and a list of further
 * LouPanBean objects. fillDetailMsg merges a second instance into this one by overwriting a chosen
 * subset of fields. Because the stream carries no field names, the read order must always match
 * the write order.
 */
package com.fenralia.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.BaseItem;
import com.fenralia.api.entity.kanfangtuan.KFTInfoBean;
import com.fenralia.api.entity.xf.dynamic.DynamicBrief;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.fenralia.haofangtuo.api.xf.LayoutBean;

public class LouPanBean implements Parcelable {
    /**
     * Starts at -1 only for beans made with the no-argument constructor. The Parcel constructor
     * and fillDetailMsg both overwrite it with whatever the source holds, including 0.
     */
    private int ihfbType = -1;
    private int iLoupanID;
    private String sName;
    private String sImg;
    private String sRegion;
    private String sPrice;
    /**
     * Despite the i prefix shared with the int fields, this is a String, and it is parceled with
     * writeString rather than writeInt.
     */
    private String iPrice;
    private String sListPriceUnit;
    private String sDetailPriceUnit;
    private String sTotalPrices;
    private String sFeature;
    /**
     * isCooperation compares this against 1, so any other value, including the default 0, reads as
     * false there.
     */
    private int iCooTypeID;
    private int iSaleStatusID;
    private String sSaleStatus;
    private int iSeeHouseStatus;
    private String sTel;
    private int iHouseFund;
    private String sHouseFundDes;
    private LouPanRecommendImgEntity aImgs;
    private MortgageInfoEntity sMortgageInfo;
    /**
     * A plain String here, unlike the BaseItem field of the same name inside LouPanDetailItem.
     * fillDetailMsg and the outer parcel code touch only this outer one.
     */
    private String aMainDoor;
    private List<FeatureEntity> aFeatureTags;
    private GeoBean geo;
    private String sAddress;
    /**
     * Parceled as a single nested Parcelable and read back with ListBaseBean's class loader. The
     * LayoutBean element type is erased at runtime, so nothing checks it during the read.
     */
    private ListBaseBean<LayoutBean> layouts;
    private String sLink;
    private int iOpenTime;
    private int iEndTime;
    /**
     * Holds beans of this same class, so parceling recurses: each element writes its own suggest
     * list in turn, and so on down the chain.
     */
    private ArrayList<LouPanBean> suggest;
    private LouPanDetailItem detail;
    private PrivilegeBean youhui;
    /**
     * Travels through the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isCalled;
    private int iSubmitTime;
    private String sDesc;
    private String sMetro;
    private int iNeedVicon;
    /**
     * An int, separate from the String sTotalPrices; both are parceled, and only this one is
     * copied by fillDetailMsg.
     */
    private int iTotalPrice;
    private KFTInfoBean infoHouseTuan;
    private DynamicBrief dynamicState;
    private int iHfloan;
    private String sHfloan;
    private int iHFLoanType;




    /**
     * Overwrites part of this bean with values from info, and a null info leaves this bean
     * untouched. Fields outside the copied set keep their current values, for example sImg,
     * sPrice, sTel, sMetro, aImgs, sMortgageInfo, iOpenTime, isCalled and iSeeHouseStatus. Values
     * are taken as they stand, so a null or 0 in info replaces a non-null or non-zero value here.
     * Object fields such as suggest, layouts and aFeatureTags end up pointing at the same objects
     * info holds.
     */
    public void fillDetailMsg(LouPanBean info) {
        if (info == null) {
            return;
        }

        iLoupanID = info.getiLoupanID();
        sName = info.getsName();
        sRegion = info.getsRegion();
        geo =info.getGeo();
        iSubmitTime = info.getiSubmitTime();
        sDesc = info.getsDesc();
        sFeature = info.getsFeature();
        iCooTypeID = info.getiCooTypeID();
        sAddress = info.getsAddress();
        suggest = info.getSuggest();
        layouts = info.getLayouts();
        detail = info.getDetail();
        sDesc =info.getsDesc();
        sLink = info.getsLink();
        youhui = info.getYouhui();
        // Reads info's private field directly, which Java allows inside the same class; the value
        // is the same one a getter would return.
        iHouseFund = info.iHouseFund;
        iPrice = info.getiPrice();
        iTotalPrice = info.iTotalPrice;
        iNeedVicon = info.getiNeedVicon();
        infoHouseTuan = info.getInfoHouseTuan();
        dynamicState = info.getDynamicState();
        ihfbType = info.getIhfbType();
        iHfloan =info.getiHfloan() ;
        sHfloan =info.getsHfloan();
        iHFLoanType =info.getiHFLoanType();
        aFeatureTags =info.getaFeatureTags();
        aMainDoor =info.getaMainDoor();
    }

    public KFTInfoBean getInfoHouseTuan() {
        return infoHouseTuan;
    }

    public void setInfoHouseTuan(KFTInfoBean infoHouseTuan) {
        this.infoHouseTuan = infoHouseTuan;
    }

    public int getiNeedVicon() {
        return iNeedVicon;
    }

    public void setiNeedVicon(int iNeedVicon) {
        this.iNeedVicon = iNeedVicon;
    }

    public String getsMetro() {
        return sMetro;
    }

    public void setsMetro(String sMetro) {
        this.sMetro = sMetro;
    }

    public LouPanDetailItem getDetail() {
        return detail;
    }

    public void setDetail(LouPanDetailItem detail) {
        this.detail = detail;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean. After
     * fillDetailMsg, they also reach the bean it was copied from.
     */
    public ArrayList<LouPanBean> getSuggest() {
        return suggest;
    }

    public void setSuggest(ArrayList<LouPanBean> suggest) {
        this.suggest = suggest;
    }

    public ListBaseBean<LayoutBean> getLayouts() {
        return layouts;
    }

    public void setLayouts(ListBaseBean<LayoutBean> layouts) {
        this.layouts = layouts;
    }



    /**
     * True only when iCooTypeID is exactly 1; for example, 0 and 2 both give false.
     */
    public boolean isCooperation() {
        return 1 == iCooTypeID;
    }

    public int getIhfbType() {
        return ihfbType;
    }

    public void setIhfbType(int ihfbType) {
        this.ihfbType = ihfbType;
    }

    /**
     * The int total is independent of sTotalPrices; setting one does not update the other.
     */
    public int getiTotalPrice() {
        return iTotalPrice;
    }

    public void setiTotalPrice(int iTotalPrice) {
        this.iTotalPrice = iTotalPrice;
    }

    public String getiPrice() {
        return iPrice;
    }

    public void setiPrice(String iPrice) {
        this.iPrice = iPrice;
    }

    public boolean isCalled() {
        return isCalled;
    }

    public void setCalled(boolean called) {
        isCalled = called;
    }

    public PrivilegeBean getYouhui() {
        return youhui;
    }

    public void setYouhui(PrivilegeBean youhui) {
        this.youhui = youhui;
    }

    public DynamicBrief getDynamicState() {
        return dynamicState;
    }

    public void setDynamicState(DynamicBrief dynamicState) {
        this.dynamicState = dynamicState;
    }

    public int getiHfloan() {
        return iHfloan;
    }

    public void setiHfloan(int iHfloan) {
        this.iHfloan = iHfloan;
    }

    public String getsHfloan() {
        return sHfloan;
    }

    public void setsHfloan(String sHfloan) {
        this.sHfloan = sHfloan;
    }

    public int getiHFLoanType() {
        return iHFLoanType;
    }

    public void setiHFLoanType(int iHFLoanType) {
        this.iHFLoanType = iHFLoanType;
    }

    public String getsHouseFundDes() {
        return sHouseFundDes;
    }

    public void setsHouseFundDes(String sHouseFundDes) {
        this.sHouseFundDes = sHouseFundDes;
    }

    /**
     * A Serializable holder of six Strings. The outer writeToParcel writes it whole with
     * writeSerializable, and the Parcel constructor restores it with readSerializable and a cast.
     * Any field added here must itself be serializable, or parceling the outer bean throws during
     * serialization.
     */
    public static class MortgageInfoEntity implements Serializable {

        private String sDoorModel;
        /**
         * Every field in this class is a String, including the i-prefixed ones, so nothing here
         * parses or checks numbers.
         */
        private String iArea;
        private String iDownpayment;
        private String iPaymentYears;
        private String iReferencePrice;
        private String iMonthMoney;

        public String getsDoorModel() {
            return sDoorModel;
        }

        public void setsDoorModel(String sDoorModel) {
            this.sDoorModel = sDoorModel;
        }

        public String getiArea() {
            return iArea;
        }

        public void setiArea(String iArea) {
            this.iArea = iArea;
        }

        public String getiDownpayment() {
            return iDownpayment;
        }

        public void setiDownpayment(String iDownpayment) {
            this.iDownpayment = iDownpayment;
        }

        public String getiPaymentYears() {
            return iPaymentYears;
        }

        public void setiPaymentYears(String iPaymentYears) {
            this.iPaymentYears = iPaymentYears;
        }

        public String getiReferencePrice() {
            return iReferencePrice;
        }

        public void setiReferencePrice(String iReferencePrice) {
            this.iReferencePrice = iReferencePrice;
        }

        public String getiMonthMoney() {
            return iMonthMoney;
        }

        public void setiMonthMoney(String iMonthMoney) {
            this.iMonthMoney = iMonthMoney;
        }
    }

    /**
     * A two-String Serializable holder. It is not Parcelable, so when the outer bean calls
     * writeList on its tag list, each element is written through Java serialization.
     */
    public static class FeatureEntity implements Serializable {

        private String bgcolor;
        private String title;

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Groups 21 BaseItem values and parcels them one after another in declaration order. Its own
     * CREATOR lets the outer bean read it back through readParcelable.
     */
    public static class LouPanDetailItem implements Parcelable {

        private BaseItem sOpenTime;
        private BaseItem sSubmitTime;
        private BaseItem sPropType;
        private BaseItem sBuildCat;
        private BaseItem sDecoration;
        private BaseItem sLoopName;
        private BaseItem sDev;
        private BaseItem sInvestor;
        private BaseItem sSaleAddress;
        private BaseItem sPropCompany;
        private BaseItem sEstateFee;
        private BaseItem sPreSalePermit;
        private BaseItem sSpace;
        private BaseItem sStructureArea;
        private BaseItem sHouseCnt;
        private BaseItem sPark;
        private BaseItem sPlot;
        private BaseItem sGreen;
        private BaseItem sPropertyRights;
        private BaseItem aAgent;
        private BaseItem aMainDoor;

        public BaseItem getsOpenTime() {
            return sOpenTime;
        }

        public void setsOpenTime(BaseItem sOpenTime) {
            this.sOpenTime = sOpenTime;
        }

        public BaseItem getsSubmitTime() {
            return sSubmitTime;
        }

        public void setsSubmitTime(BaseItem sSubmitTime) {
            this.sSubmitTime = sSubmitTime;
        }

        public BaseItem getsPropType() {
            return sPropType;
        }

        public void setsPropType(BaseItem sPropType) {
            this.sPropType = sPropType;
        }

        public BaseItem getsBuildCat() {
            return sBuildCat;
        }

        public void setsBuildCat(BaseItem sBuildCat) {
            this.sBuildCat = sBuildCat;
        }

        public BaseItem getsDecoration() {
            return sDecoration;
        }

        public void setsDecoration(BaseItem sDecoration) {
            this.sDecoration = sDecoration;
        }

        public BaseItem getsLoopName() {
            return sLoopName;
        }

        public void setsLoopName(BaseItem sLoopName) {
            this.sLoopName = sLoopName;
        }

        public BaseItem getsDev() {
            return sDev;
        }

        public void setsDev(BaseItem sDev) {
            this.sDev = sDev;
        }

        public BaseItem getsInvestor() {
            return sInvestor;
        }

        public void setsInvestor(BaseItem sInvestor) {
            this.sInvestor = sInvestor;
        }

        public BaseItem getsSaleAddress() {
            return sSaleAddress;
        }

        public void setsSaleAddress(BaseItem sSaleAddress) {
            this.sSaleAddress = sSaleAddress;
        }

        public BaseItem getsPropCompany() {
            return sPropCompany;
        }

        public void setsPropCompany(BaseItem sPropCompany) {
            this.sPropCompany = sPropCompany;
        }

        public BaseItem getsEstateFee() {
            return sEstateFee;
        }

        public void setsEstateFee(BaseItem sEstateFee) {
            this.sEstateFee = sEstateFee;
        }

        public BaseItem getsPreSalePermit() {
            return sPreSalePermit;
        }

        public void setsPreSalePermit(BaseItem sPreSalePermit) {
            this.sPreSalePermit = sPreSalePermit;
        }

        public BaseItem getsSpace() {
            return sSpace;
        }

        public void setsSpace(BaseItem sSpace) {
            this.sSpace = sSpace;
        }

        public BaseItem getsStructureArea() {
            return sStructureArea;
        }

        public void setsStructureArea(BaseItem sStructureArea) {
            this.sStructureArea = sStructureArea;
        }

        public BaseItem getsHouseCnt() {
            return sHouseCnt;
        }

        public void setsHouseCnt(BaseItem sHouseCnt) {
            this.sHouseCnt = sHouseCnt;
        }

        public BaseItem getsPark() {
            return sPark;
        }

        public void setsPark(BaseItem sPark) {
            this.sPark = sPark;
        }

        public BaseItem getsPlot() {
            return sPlot;
        }

        public void setsPlot(BaseItem sPlot) {
            this.sPlot = sPlot;
        }

        public BaseItem getsGreen() {
            return sGreen;
        }

        public void setsGreen(BaseItem sGreen) {
            this.sGreen = sGreen;
        }

        public BaseItem getsPropertyRights() {
            return sPropertyRights;
        }

        public void setsPropertyRights(BaseItem sPropertyRights) {
            this.sPropertyRights = sPropertyRights;
        }

        public BaseItem getaAgent() {
            return aAgent;
        }

        public void setaAgent(BaseItem aAgent) {
            this.aAgent = aAgent;
        }

        public BaseItem getaMainDoor() {
            return aMainDoor;
        }

        public void setaMainDoor(BaseItem aMainDoor) {
            this.aMainDoor = aMainDoor;
        }

        /**
         * Returns 0, reporting no special contents such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.sOpenTime, flags);
            dest.writeParcelable(this.sSubmitTime, flags);
            dest.writeParcelable(this.sPropType, flags);
            dest.writeParcelable(this.sBuildCat, flags);
            dest.writeParcelable(this.sDecoration, flags);
            dest.writeParcelable(this.sLoopName, flags);
            dest.writeParcelable(this.sDev, flags);
            dest.writeParcelable(this.sInvestor, flags);
            dest.writeParcelable(this.sSaleAddress, flags);
            dest.writeParcelable(this.sPropCompany, flags);
            dest.writeParcelable(this.sEstateFee, flags);
            dest.writeParcelable(this.sPreSalePermit, flags);
            dest.writeParcelable(this.sSpace, flags);
            dest.writeParcelable(this.sStructureArea, flags);
            dest.writeParcelable(this.sHouseCnt, flags);
            dest.writeParcelable(this.sPark, flags);
            dest.writeParcelable(this.sPlot, flags);
            dest.writeParcelable(this.sGreen, flags);
            dest.writeParcelable(this.sPropertyRights, flags);
            dest.writeParcelable(this.aAgent, flags);
            dest.writeParcelable(this.aMainDoor, flags);
        }

        /**
         * Leaves all 21 items null until the setters fill them.
         */
        public LouPanDetailItem() {
        }

        /**
         * Reads the items in exactly the order writeToParcel wrote them. All of them are BaseItem,
         * so swapping two lines would not fail; it would silently put, say, the sSubmitTime value
         * into sOpenTime.
         */
        protected LouPanDetailItem(Parcel in) {
            this.sOpenTime = in.readParcelable(BaseItem.class.getClassLoader());
            this.sSubmitTime = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPropType = in.readParcelable(BaseItem.class.getClassLoader());
            this.sBuildCat = in.readParcelable(BaseItem.class.getClassLoader());
            this.sDecoration = in.readParcelable(BaseItem.class.getClassLoader());
            this.sLoopName = in.readParcelable(BaseItem.class.getClassLoader());
            this.sDev = in.readParcelable(BaseItem.class.getClassLoader());
            this.sInvestor = in.readParcelable(BaseItem.class.getClassLoader());
            this.sSaleAddress = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPropCompany = in.readParcelable(BaseItem.class.getClassLoader());
            this.sEstateFee = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPreSalePermit = in.readParcelable(BaseItem.class.getClassLoader());
            this.sSpace = in.readParcelable(BaseItem.class.getClassLoader());
            this.sStructureArea = in.readParcelable(BaseItem.class.getClassLoader());
            this.sHouseCnt = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPark = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPlot = in.readParcelable(BaseItem.class.getClassLoader());
            this.sGreen = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPropertyRights = in.readParcelable(BaseItem.class.getClassLoader());
            this.aAgent = in.readParcelable(BaseItem.class.getClassLoader());
            this.aMainDoor = in.readParcelable(BaseItem.class.getClassLoader());
        }

        /**
         * readParcelable finds this field on the receiving side to rebuild the item; newArray lets
         * the framework create typed arrays of it.
         */
        public static final Creator<LouPanDetailItem> CREATOR = new Creator<LouPanDetailItem>() {
            @Override
            public LouPanDetailItem createFromParcel(Parcel source) {
                return new LouPanDetailItem(source);
            }

            @Override
            public LouPanDetailItem[] newArray(int size) {
                return new LouPanDetailItem[size];
            }
        };
    }

    public int getiHouseFund() {
        return iHouseFund;
    }

    public void setiHouseFund(int iHouseFund) {
        this.iHouseFund = iHouseFund;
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

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsListPriceUnit() {
        return sListPriceUnit;
    }

    public void setsListPriceUnit(String sListPriceUnit) {
        this.sListPriceUnit = sListPriceUnit;
    }

    public String getsDetailPriceUnit() {
        return sDetailPriceUnit;
    }

    public void setsDetailPriceUnit(String sDetailPriceUnit) {
        this.sDetailPriceUnit = sDetailPriceUnit;
    }

    public int getiCooTypeID() {
        return iCooTypeID;
    }

    public void setiCooTypeID(int iCooTypeID) {
        this.iCooTypeID = iCooTypeID;
    }

    public int getiSaleStatusID() {
        return iSaleStatusID;
    }

    public void setiSaleStatusID(int iSaleStatusID) {
        this.iSaleStatusID = iSaleStatusID;
    }

    public int getiSeeHouseStatus() {
        return iSeeHouseStatus;
    }

    public void setiSeeHouseStatus(int iSeeHouseStatus) {
        this.iSeeHouseStatus = iSeeHouseStatus;
    }

    public int getiOpenTime() {
        return iOpenTime;
    }

    public void setiOpenTime(int iOpenTime) {
        this.iOpenTime = iOpenTime;
    }

    public int getiEndTime() {
        return iEndTime;
    }

    public void setiEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    public String getsTotalPrices() {
        return sTotalPrices;
    }

    public void setsTotalPrices(String sTotalPrices) {
        this.sTotalPrices = sTotalPrices;
    }

    public String getsFeature() {
        return sFeature;
    }

    public void setsFeature(String sFeature) {
        this.sFeature = sFeature;
    }

    public String getsSaleStatus() {
        return sSaleStatus;
    }

    public void setsSaleStatus(String sSaleStatus) {
        this.sSaleStatus = sSaleStatus;
    }

    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public int getiSubmitTime() {
        return iSubmitTime;
    }

    public void setiSubmitTime(int iSubmitTime) {
        this.iSubmitTime = iSubmitTime;
    }

    public String getsDesc() {
        return sDesc;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public LouPanRecommendImgEntity getaImgs() {
        return aImgs;
    }

    public void setaImgs(LouPanRecommendImgEntity aImgs) {
        this.aImgs = aImgs;
    }

    public MortgageInfoEntity getsMortgageInfo() {
        return sMortgageInfo;
    }

    public void setsMortgageInfo(MortgageInfoEntity sMortgageInfo) {
        this.sMortgageInfo = sMortgageInfo;
    }

    /**
     * Returns the outer String; the BaseItem of the same name is reached through getDetail
     * instead.
     */
    public String getaMainDoor() {
        return aMainDoor;
    }

    public void setaMainDoor(String aMainDoor) {
        this.aMainDoor = aMainDoor;
    }

    public List<FeatureEntity> getaFeatureTags() {
        return aFeatureTags;
    }

    /**
     * Stores the given list itself, and writeToParcel later sends whatever that list holds at the
     * time of the call.
     */
    public void setaFeatureTags(List<FeatureEntity> aFeatureTags) {
        this.aFeatureTags = aFeatureTags;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsLink() {
        return sLink;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors for this bean.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iLoupanID);
        dest.writeString(this.sName);
        dest.writeString(this.sImg);
        dest.writeString(this.sRegion);
        dest.writeString(this.sPrice);
        dest.writeString(this.iPrice);
        dest.writeString(this.sListPriceUnit);
        dest.writeString(this.sDetailPriceUnit);
        dest.writeString(this.sTotalPrices);
        // geo sits between sTotalPrices and sFeature, not where it is declared; the reader follows
        // this write order, not the field order.
        dest.writeParcelable(this.geo, flags);
        dest.writeString(this.sFeature);
        dest.writeInt(this.iCooTypeID);
        dest.writeInt(this.iSaleStatusID);
        dest.writeString(this.sSaleStatus);
        dest.writeString(this.sTel);
        dest.writeInt(this.iHouseFund);
        dest.writeParcelable(this.aImgs, flags);
        dest.writeString(this.sAddress);
        dest.writeInt(this.iOpenTime);
        dest.writeInt(this.iEndTime);
        dest.writeParcelable(this.youhui, flags);
        dest.writeInt(this.iSubmitTime);
        dest.writeString(this.sDesc);
        dest.writeString(this.sMetro);
        dest.writeString(this.sLink);
        // writeTypedList writes the element count, or -1 for a null list, then each bean's fields
        // without a class name. The reader must therefore supply LouPanBean.CREATOR itself.
        dest.writeTypedList(this.suggest);
        dest.writeParcelable(this.detail, flags);
        // Booleans have no direct write here, so the flag is packed into a byte.
        dest.writeByte(this.isCalled ? (byte) 1 : (byte) 0);
        dest.writeString(this.sHouseFundDes);
        dest.writeInt(this.iNeedVicon);
        dest.writeInt(this.iTotalPrice);
        dest.writeParcelable(this.infoHouseTuan, flags);
        dest.writeParcelable(this.dynamicState, flags);
        dest.writeInt(this.ihfbType);
        dest.writeInt(this.iHfloan);
        dest.writeString(this.sHfloan);
        dest.writeInt(this.iHFLoanType);
        dest.writeInt(this.iSeeHouseStatus);
        // Java serialization of the whole entity; a null field writes a null marker and comes back
        // as null.
        dest.writeSerializable(this.sMortgageInfo);
        dest.writeString(this.aMainDoor);
        // writeList records the size and then each element as a tagged value, so the reader needs
        // no element type up front.
        dest.writeList(this.aFeatureTags);
        dest.writeParcelable(this.layouts, flags);
    }

    /**
     * Leaves every field at its Java default except ihfbType, which stays at -1. Beans arriving in
     * a parcel go through the other constructor instead.
     */
    public LouPanBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The stream carries no field
     * names, so adding or removing one read here without the matching write shifts every later
     * value onto the wrong field.
     */
    protected LouPanBean(Parcel in) {
        this.iLoupanID = in.readInt();
        this.sName = in.readString();
        this.sImg = in.readString();
        this.sRegion = in.readString();
        this.sPrice = in.readString();
        this.iPrice = in.readString();
        this.sListPriceUnit = in.readString();
        this.sDetailPriceUnit = in.readString();
        this.sTotalPrices = in.readString();
        // The GeoBean class loader lets readParcelable resolve the class name that writeParcelable
        // stored ahead of the data.
        this.geo = in.readParcelable(GeoBean.class.getClassLoader());
        this.sFeature = in.readString();
        this.iCooTypeID = in.readInt();
        this.iSaleStatusID = in.readInt();
        this.sSaleStatus = in.readString();
        this.sTel = in.readString();
        this.iHouseFund = in.readInt();
        this.aImgs = in.readParcelable(LouPanRecommendImgEntity.class.getClassLoader());
        this.sAddress = in.readString();
        this.iOpenTime = in.readInt();
        this.iEndTime = in.readInt();
        this.youhui = in.readParcelable(PrivilegeBean.class.getClassLoader());
        this.iSubmitTime = in.readInt();
        this.sDesc = in.readString();
        this.sMetro = in.readString();
        this.sLink = in.readString();
        // Pairs with writeTypedList. A count of -1 yields null, so a bean sent with a null suggest
        // list arrives with null, not an empty list.
        this.suggest = in.createTypedArrayList(LouPanBean.CREATOR);
        this.detail = in.readParcelable(LouPanDetailItem.class.getClassLoader());
        // Any non-zero byte counts as true, which matches the 1 or 0 written.
        this.isCalled = in.readByte() != 0;
        this.sHouseFundDes = in.readString();
        this.iNeedVicon = in.readInt();
        this.iTotalPrice = in.readInt();
        this.infoHouseTuan = in.readParcelable(KFTInfoBean.class.getClassLoader());
        this.dynamicState = in.readParcelable(DynamicBrief.class.getClassLoader());
        // Replaces the -1 default with the sender's value, so a parceled bean keeps whatever
        // ihfbType it was sent with.
        this.ihfbType = in.readInt();
        this.iHfloan = in.readInt();
        this.sHfloan = in.readString();
        this.iHFLoanType = in.readInt();
        this.iSeeHouseStatus = in.readInt();
        // The cast is needed because readSerializable returns Serializable; a null sent value
        // arrives as null.
        this.sMortgageInfo = (MortgageInfoEntity) in.readSerializable();
        this.aMainDoor = in.readString();
        // readArrayList returns a raw ArrayList, which is assigned to the typed List unchecked.
        // The loader passed in is used to resolve each element read back from the stream.
        this.aFeatureTags = in.readArrayList(FeatureEntity.class.getClassLoader());
        // Last read, matching the last write; anything appended to writeToParcel must be read
        // after this line.
        this.layouts = in.readParcelable(ListBaseBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract to rebuild beans. The Parcel constructor also passes it
     * to createTypedArrayList for the suggest list.
     */
    public static final Parcelable.Creator<LouPanBean> CREATOR = new Parcelable.Creator<LouPanBean>() {
        @Override
        public LouPanBean createFromParcel(Parcel source) {
            return new LouPanBean(source);
        }

        @Override
        public LouPanBean[] newArray(int size) {
            return new LouPanBean[size];
        }
    };
}
