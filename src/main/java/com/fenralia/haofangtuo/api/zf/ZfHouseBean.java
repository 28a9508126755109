/*
 * Models one rental house with fields for list rows, search rows and the detail page, and can
 * travel between Android components as a Parcelable. fillDetailData copies detail fields from
 * another instance onto this one, so a bean built from list data takes on detail data while
 * keeping fields it does not copy, such as sImg and sDistance. Only thirteen scalar fields plus
 * imgs go through the Parcel, with imgs encoded as a count followed by a string list. Every other
 * field comes back at its initial value after unparcelling. The inner ZfHouseDetailBean groups the
 * BaseItem attributes of the detail page.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.BaseItem;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseHouseDetailBean;
import com.fenralia.api.entity.pub.TrafficBean;

import java.util.ArrayList;

/**
 * 租房list数据实体
 *
 */
public class ZfHouseBean extends BaseHouseDetailBean implements Parcelable {
    /**
     * Starts at -1, which matches none of the STATUS_ constants, so a bean whose status was never
     * set is distinguishable from one still auditing (0).
     */
    private int iStatus = -1; //当前状态： 0-未审核； 1-审核通过； 3-出租； 4-审核不通过
    /**
     * This is a non-static inner class, so each instance is bound to an enclosing ZfHouseBean and
     * cannot be created with new without one. It stores eight BaseItem values and has no logic.
     */
    public class ZfHouseDetailBean {
        private BaseItem type;
        private BaseItem renType;//出租类型
        private BaseItem layout;
        private BaseItem space;
        private BaseItem toward;
        private BaseItem floorInfo;
        private BaseItem decoration;
        private BaseItem astrict;//出租要求

        public BaseItem getAstrict() {
            return astrict;
        }

        public BaseItem getDecoration() {
            return decoration;
        }

        public BaseItem getFloorInfo() {
            return floorInfo;
        }

        public BaseItem getLayout() {
            return layout;
        }

        public BaseItem getRenType() {
            return renType;
        }

        public BaseItem getSpace() {
            return space;
        }

        public BaseItem getToward() {
            return toward;
        }

        public BaseItem getType() {
            return type;
        }

        public void setAstrict(BaseItem astrict) {
            this.astrict = astrict;
        }

        public void setDecoration(BaseItem decoration) {
            this.decoration = decoration;
        }

        public void setFloorInfo(BaseItem floorInfo) {
            this.floorInfo = floorInfo;
        }

        public void setLayout(BaseItem layout) {
            this.layout = layout;
        }

        public void setRenType(BaseItem renType) {
            this.renType = renType;
        }

        public void setSpace(BaseItem space) {
            this.space = space;
        }

        public void setToward(BaseItem toward) {
            this.toward = toward;
        }

        public void setType(BaseItem type) {
            this.type = type;
        }
    }

    /**
     * These are the values of iRentType. This class does no mapping from these codes to the
     * sRentType text.
     */
    public static final int RENT_TYPE_TOTAL = 1;
    public static final int RENT_TYPE_SHARE = 2;
    public static final int RENT_TYPE_BED = 3;

    /**
     * These are the values of iStatus. There is no constant for 2, and -1 is the unset default.
     */
    public static final int STATUS_AUDITING = 0; // 未审核
    public static final int STATUS_AUDIT_PASSED = 1; // 审核通过
    public static final int STATUS_RENT = 3; // 租出去了
    public static final int STATUS_AUDIT_NOT_PASSED = 4; // 审核不通过

    /**
     * sImg and sTitle start as null while the other strings start empty. A null string written
     * with writeString reads back as null.
     */
    private String sImg;
    private int iRentType;//租房类型：1-整租，2-合租，3-床位
    /**
     * sRentType is kept out of both fillDetailData and the Parcel, so an unparcelled bean has it
     * back at the empty default.
     */
    private String sRentType = "";//租房类型：1-整租，2-合租，3-床位
    private int iPrice;//售价
    private String sPriceUnit = "";//售价单位
    private String sDetailPriceUnit = "";//详情页售价单位

    //以下为房源列表专属字段
    private String sCoummnityName = "";
    private String sDistance = "";

    //以下为房源搜索列表专属字段
    private String sContacts = "";
    private String sMobilephone = "";
    private String sUpdateTime = "";

    //以下为房源详情页字段
    private String sTitle;//标题
    private int id;
    private int iPayType;//付款方式
    private String sPayTypeText = "";
    private String sLink = "";
    /**
     * imgs is parcelled as a count plus a string list, as described in writeToParcel. The object
     * fields detail, traffic, suggest and geo are not parcelled at all.
     */
    private ListBaseBean<String> imgs;
    private ZfHouseDetailBean detail;
    private TrafficBean traffic;
    /**
     * suggest holds further ZfHouseBean items, so the type nests within itself.
     */
    private ArrayList<ZfHouseBean> suggest;
    private GeoBean geo;

    private String sDistrictName = "";//区的名字
    private String sAreaName = "";//商圈名字
    private String sAddress = "";
    private String sDescription = "";
    /**
     * isCalled changes only through setCalled and is neither copied by fillDetailData nor
     * parcelled, so it returns to false after a Parcel round trip.
     */
    private boolean isCalled;


    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Assigns nineteen fields from bean, including null values, so a field that is empty in bean
     * clears the one here. Object fields such as detail, suggest, imgs and geo are shared by
     * reference, not copied. sImg, sLink, sDetailPriceUnit, sDistance, sUpdateTime, sRentType,
     * iStatus and isCalled keep their current values. Passing null throws NullPointerException at
     * the first getter call.
     */
    public void fillDetailData(ZfHouseBean bean) {
        this.sAddress = bean.getsAddress();
        this.sDistrictName = bean.getsDistrictName();
        this.sAreaName = bean.getsAreaName();
        this.sDescription = bean.getsDescription();
        this.detail = bean.getDetail();
        this.geo = bean.getGeo();
        this.suggest = bean.getSuggest();
        this.imgs = bean.getImgs();
        this.sTitle = bean.getsTitle();
        this.id = bean.getId();
        this.iPrice = bean.getiPrice();
        this.sPriceUnit = bean.getsPriceUnit();
        this.sContacts = bean.getsContacts();
        this.iPayType = bean.getiPayType();
        this.sPayTypeText = bean.getsPayTypeText();
        this.sCoummnityName = bean.getsCoummnityName();
        this.traffic = bean.getTraffic();
        this.iRentType = bean.getiRentType();
        this.sMobilephone = bean.getsMobilephone();
    }

    public ZfHouseDetailBean getDetail() {
        return detail;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public int getId() {
        return id;
    }

    public ListBaseBean<String> getImgs() {
        return imgs;
    }

    public ArrayList<ZfHouseBean> getSuggest() {
        return suggest;
    }

    public TrafficBean getTraffic() {
        return traffic;
    }

    public int getiPayType() {
        return iPayType;
    }

    public int getiPrice() {
        return iPrice;
    }

    public int getiRentType() {
        return iRentType;
    }

    public int getiStatus() {
        return iStatus;
    }

    public String getsAddress() {
        return sAddress;
    }

    public String getsAreaName() {
        return sAreaName;
    }

    public String getsContacts() {
        return sContacts;
    }

    public String getsCoummnityName() {
        return sCoummnityName;
    }

    public String getsDescription() {
        return sDescription;
    }

    public String getsDetailPriceUnit() {
        return sDetailPriceUnit;
    }

    public String getsDistance() {
        return sDistance;
    }

    public String getsDistrictName() {
        return sDistrictName;
    }

    public String getsImg() {
        return sImg;
    }

    public String getsLink() {
        return sLink;
    }

    public String getsMobilephone() {
        return sMobilephone;
    }

    public String getsPayTypeText() {
        return sPayTypeText;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public String getsRentType() {
        return sRentType;
    }

    public String getsTitle() {
        return sTitle;
    }

    public String getsUpdateTime() {
        return sUpdateTime;
    }

    public boolean isCalled() {
        return isCalled;
    }

    public void setCalled(boolean called) {
        isCalled = called;
    }

    public void setDetail(ZfHouseDetailBean detail) {
        this.detail = detail;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(ListBaseBean<String> imgs) {
        this.imgs = imgs;
    }

    public void setSuggest(ArrayList<ZfHouseBean> suggest) {
        this.suggest = suggest;
    }

    public void setTraffic(TrafficBean traffic) {
        this.traffic = traffic;
    }

    public void setiPayType(int iPayType) {
        this.iPayType = iPayType;
    }

    public void setiPrice(int iPrice) {
        this.iPrice = iPrice;
    }

    public void setiRentType(int iRentType) {
        this.iRentType = iRentType;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public void setsAreaName(String sAreaName) {
        this.sAreaName = sAreaName;
    }

    public void setsContacts(String sContacts) {
        this.sContacts = sContacts;
    }

    public void setsCoummnityName(String sCoummnityName) {
        this.sCoummnityName = sCoummnityName;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public void setsDetailPriceUnit(String sDetailPriceUnit) {
        this.sDetailPriceUnit = sDetailPriceUnit;
    }

    public void setsDistance(String sDistance) {
        this.sDistance = sDistance;
    }

    public void setsDistrictName(String sDistrictName) {
        this.sDistrictName = sDistrictName;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public void setsMobilephone(String sMobilephone) {
        this.sMobilephone = sMobilephone;
    }

    public void setsPayTypeText(String sPayTypeText) {
        this.sPayTypeText = sPayTypeText;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public void setsRentType(String sRentType) {
        this.sRentType = sRentType;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public void setsUpdateTime(String sUpdateTime) {
        this.sUpdateTime = sUpdateTime;
    }

    /**
     * createFromParcel builds the bean with the no-argument constructor, so field initializers run
     * first. Any field not read below starts from its initializer; for example, sRentType is empty
     * and iRentType is 0.
     */
    public static final Creator<ZfHouseBean> CREATOR = new Creator<ZfHouseBean>() {
        @Override
        public ZfHouseBean createFromParcel(Parcel in) {

            ZfHouseBean houseBean = new ZfHouseBean();
            houseBean.id = in.readInt();
            houseBean.sTitle = in.readString();
            houseBean.sImg = in.readString();
            houseBean.iPrice = in.readInt();
            houseBean.sPriceUnit = in.readString();
            houseBean.sDetailPriceUnit = in.readString();
            houseBean.sCoummnityName = in.readString();
            houseBean.sContacts = in.readString();
            houseBean.sMobilephone = in.readString();
            houseBean.iPayType = in.readInt();
            houseBean.sPayTypeText = in.readString();
            houseBean.sLink = in.readString();
            houseBean.iStatus = in.readInt();
            // A count of 0 means no images, and imgs stays null. Otherwise the count read is
            // iTotalNum (or the list length when iTotalNum is 0): with 12 in total and 5 shown, 12 is read here and
            // the string list follows.
            int imgSize = in.readInt();
            if (imgSize != 0) {
                ListBaseBean<String> imgs = new ListBaseBean<>();
                imgs.setiTotalNum(imgSize);
                ArrayList<String> imgAl = new ArrayList<>();
                // readStringList fills the fresh list with as many strings as writeStringList
                // wrote. imgSize only sets iTotalNum and does not limit how many strings are read.
                in.readStringList(imgAl);
                imgs.setList(imgAl);
                houseBean.imgs = imgs;
            }
            return houseBean;
        }

        @Override
        public ZfHouseBean[] newArray(int size) {
            return new ZfHouseBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(sTitle);
        dest.writeString(sImg);
        dest.writeInt(iPrice);
        dest.writeString(sPriceUnit);
        dest.writeString(sDetailPriceUnit);
        dest.writeString(sCoummnityName);
        dest.writeString(sContacts);
        dest.writeString(sMobilephone);
        dest.writeInt(iPayType);
        dest.writeString(sPayTypeText);
        dest.writeString(sLink);
        dest.writeInt(iStatus);
        //特殊处理imgs
        if(imgs == null || imgs.getList()==null || imgs.getList().size()==0){
            dest.writeInt(0);
        }else{
            // iTotalNum is written in the count slot. If it is 0 while the list has items, the
            // list length is written instead, so the reader still reads the list that follows.
            dest.writeInt(imgs.getiTotalNum() != 0 ? imgs.getiTotalNum() : imgs.getList().size());
            dest.writeStringList(imgs.getList());
        }
    }
}
