/*
 * Holds one rental listing and passes it between Android components as a Parcelable. Fields are
 * set through setters or by fillDetailData, which copies the detail-page fields from a second bean
 * onto this one. writeToParcel and CREATOR carry only a subset of the fields, and both must use
 * the same fixed order. Fields outside that subset, such as detail, geo, traffic, suggest, the
 * address strings, iRentType and isCalled, come back from a parcel at their initial values. Image
 * URLs travel as a count followed by a string list.
 */
package com.fenralia.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseHouseDetailBean;
import com.fenralia.api.entity.pub.TrafficBean;
import com.fenralia.haofangtuo.api.BaseItem;

import java.util.ArrayList;

public class ZfHouseBean extends BaseHouseDetailBean implements Parcelable {

	/**
	 * Status codes stored in iStatus; iStatus starts at -1, which matches none of them, until a
	 * setter or the parcel assigns it.
	 */
	public static final int	STATUS_AUDITING			= 0;
	public static final int	STATUS_AUDIT_PASSED		= 1;
	public static final int	STATUS_RENT				= 3;
	public static final int	STATUS_AUDIT_NOT_PASSED	= 4;

	public static final int RENT_TYPE_TOTAL = 1;//整租
	public static final int RENT_TYPE_SHARE = 2;//合租
	public static final int RENT_TYPE_BED = 3;//床位
	
	/**
	 * Read and written only through isCalled and setCalled; neither fillDetailData nor the parcel
	 * carries it, so a parcelled copy starts as false.
	 */
	private boolean			isCalled;

	/**
	 * Nested attribute items for the detail view; assigned by fillDetailData or setDetail and
	 * never written to the parcel.
	 */
	private ZfHouseDetailBean detail;
	private int				iRentType;
	private GeoBean			geo;
	private TrafficBean		traffic;
	private ArrayList<ZfHouseBean> suggest;

	/**
	 * These strings start empty rather than null, so a bean rebuilt by CREATOR holds "" for each
	 * one it does not read.
	 */
	private String			sRentType	= "";
	private String			sDistance	= "";
	private String			sUpdateTime	= "";
	private String			sDistrictName= "";
	private String			sAreaName	= "";
	private String			sAddress	= "";
	private String			sDescription= "";
	int						iPrice;
	String					sPriceUnit	= "";
	String					sDetailPriceUnit= "";
	String					sCoummnityName= "";
	String					sContacts	= "";
	String					sMobilephone= "";
	String					sPayTypeText= "";
	String					sLink		= "";

	/**
	 * id, sTitle and sImg have no initializer and stay 0 or null until set; Parcel.writeString
	 * accepts null, and readString returns it as null.
	 */
	int						id;
	String					sTitle;
	String					sImg;
	ListBaseBean<String> imgs;
	int						iPayType;
	int						iStatus			= -1;



	/**
	 * A non-static inner class, so each instance needs an enclosing ZfHouseBean (outer.new
	 * ZfHouseDetailBean()); it has only plain accessors for eight BaseItem attributes.
	 */
	public class ZfHouseDetailBean {
		private BaseItem type;
		private BaseItem toward;
		private BaseItem space;
		private BaseItem layout;
		private BaseItem decoration;
		private BaseItem floorInfo;
		private BaseItem renType;
		private BaseItem astrict;
		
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
	 * Returns 0 because nothing written by writeToParcel is a file descriptor or any other special
	 * object.
	 */
	public int describeContents() {
		return 0;
	}
	/**
	 * Copies the references themselves, so this bean and data share the same detail, geo, suggest,
	 * imgs and traffic objects afterwards; a null data throws NullPointerException on the first
	 * line. sRentType, sDistance, sUpdateTime, sImg, sDetailPriceUnit, sLink, iStatus and isCalled
	 * keep this bean's own values.
	 */
	public void fillDetailData(ZfHouseBean data){
		this.sAddress = data.getsAddress();
		this.sDistrictName = data.getsDistrictName();
		this.sAreaName = data.getsAreaName();
		this.sDescription = data.getsDescription();
		this.detail = data.getDetail();
		this.geo = data.getGeo();
		this.suggest = data.getSuggest();
		this.imgs = data.getImgs();
		this.sTitle = data.getsTitle();
        this.id = data.getId();
        this.iPrice = data.getiPrice();
        this.sPriceUnit = data.getsPriceUnit();
        this.sContacts = data.getsContacts();
        this.iPayType = data.getiPayType();
        this.sPayTypeText  = data.getsPayTypeText();
        this.sCoummnityName = data.getsCoummnityName();
        this.traffic = data.getTraffic();
        this.iRentType= data.getiRentType();
        this.sMobilephone = data.getsMobilephone();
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

	public void setCalled(boolean isCalled) {
		this.isCalled = isCalled;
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
	 * The write order must match the read order in CREATOR exactly, because Parcel stores values
	 * without names; flags is not used.
	 */
	public void writeToParcel(Parcel parcel , int flags) {
		parcel.writeInt(id);
		parcel.writeString(sTitle);
		parcel.writeString(sImg);
		parcel.writeInt(iPrice);
		parcel.writeString(sPriceUnit);
		parcel.writeString(sDetailPriceUnit);
		parcel.writeString(sCoummnityName);
		parcel.writeString(sContacts);
		parcel.writeString(sMobilephone);
		parcel.writeInt(iPayType);
		parcel.writeString(sPayTypeText);
		parcel.writeString(sLink);
		parcel.writeInt(iStatus);

		// A null list, or a null or empty inner list, writes a count of 0 and no strings, so the
		// reader leaves imgs null; an empty list therefore comes back as null.
		if(imgs == null || imgs.getList() == null || imgs.getList().size() == 0){
			parcel.writeInt(0);
		}else{
			// The server's total count is written in place of the list size. A non-empty list
			// that reports an iTotalNum of 0 writes its list size instead, so the count stays non-zero.
			parcel.writeInt(imgs.getiTotalNum() != 0 ? imgs.getiTotalNum() : imgs.getList().size());
			parcel.writeStringList(imgs.getList());
		}

	}
	/**
	 * Required by Parcelable; rebuilds a bean by reading the fields in the same order
	 * writeToParcel wrote them.
	 */
	public static final Creator<ZfHouseBean>	CREATOR	= new Creator<ZfHouseBean>() {

		public ZfHouseBean createFromParcel(Parcel parcel ) {
			// Starts from the no-arg constructor, so each field not read below keeps its
			// initializer.
			ZfHouseBean zhb = new ZfHouseBean();
			zhb.id = parcel.readInt();
			zhb.sTitle = parcel.readString();
			zhb.sImg = parcel.readString();
			zhb.iPrice = parcel.readInt();
			zhb.sPriceUnit = parcel.readString();
			zhb.sDetailPriceUnit = parcel.readString();
			zhb.sCoummnityName = parcel.readString();
			zhb.sContacts = parcel.readString();
			zhb.sMobilephone = parcel.readString();
			zhb.iPayType = parcel.readInt();
			zhb.sPayTypeText = parcel.readString();
			zhb.sLink = parcel.readString();
			zhb.iStatus = parcel.readInt();
			// A count of 0 means no list follows. For example, three URLs with iTotalNum 12 are
			// written as 12 followed by the three strings, and they are read back here as
			// iTotalNum 12 with a list of three entries.
			int imgCount = parcel.readInt();
			if(imgCount != 0){
				ListBaseBean<String> imgList = new ListBaseBean<String>();
				imgList.setiTotalNum(imgCount);
				ArrayList<String> imgs = new ArrayList<String>();
				parcel.readStringList(imgs);
				imgList.setList(imgs);
				zhb.imgs =imgList;
			}
			return zhb;
		}

		// Part of the Creator contract; it returns an array of nulls of the given size for the
		// framework to fill.
		public ZfHouseBean[] newArray(int size) {
			return new ZfHouseBean[size];
		}
	};
}
