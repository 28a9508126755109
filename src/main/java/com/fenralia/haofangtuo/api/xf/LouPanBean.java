/*
 * Holds one housing project's list and detail data and carries it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must walk the same 25 values in the same
 * order; only those values survive a Parcel round trip. fillDetailMsg merges a second bean into
 * this one field by field and leaves list-only fields untouched. The nested LouPanDetailItem
 * bundles 18 BaseItem attributes and parcels them on its own. It is kept in detail but is not part
 * of the outer bean's Parcel stream.
 */
package com.fenralia.haofangtuo.api.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.BaseItem;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.kanfangtuan.KFTInfoBean;
import com.fenralia.haofangtuo.api.xf.dynamic.DynamicBrief;

import java.util.ArrayList;

/**
 * 楼盘信息model
 * 
 */
public class LouPanBean implements Parcelable {
	private int iLoupanID;
	private int iTotalPrice;// 总价
	private int iHouseFund;// 楼盘公积金额度
	private int iCooTypeID;// 合作类型ID 1合作楼盘 2非合作楼盘
	private int iSubmitTime;// 详情接口返回楼盘提交时间
	private int iHfloan;// 详情接口返回公积金额度
	private int iNeedVicon;// 详情接口返回电话验证
	private int iSaleStatusID;// 销售状态 1 开盘 7 售罄 8 尾盘 默认开盘
	private int iOpenTime;// 开盘时间
	private int iEndTime;// 售罄时间
	/**
	 * Only the Parcel constructor, setIhfbType and fillDetailMsg replace this -1, so a bean built
	 * with the no-arg constructor and never filled reports -1.
	 */
	private int ihfbType = -1;// 新房或旧房标识 0是新房 1是旧房 -1什么都不是
	private String sName;// 楼盘名称
	private String sImg;// 楼盘图片地址
	private String sRegion;// 楼盘所在区域名称
	private String sTotalPrices;// 列表接口返回楼盘均价
	private String sSaleStatus;// 销售状态
	private String sTel;// 楼盘电话
	private String sAddress;// 楼盘地址
	private String sDetailPriceUnit;// 详情接口返回价格单位
	private String sListPriceUnit;// 列表接口返回价格单位
	private String sHouseFundDes;// 旧楼盘信息返回公积金额度
	private String sFeature;// 周边配套
	private String sDesc;// 楼盘描述
	private String iPrice;// 详情接口返回楼盘均价
	private String sHfloan;// 新楼盘信息公积金额度
	private String sPrice;// 楼盘均价
	private String sMetro;// 离地铁口距离
	private String sLink; // 跳转链接
	private GeoBean geo;// 楼盘地址经纬度对象
	/**
	 * Set only through setDetail or fillDetailMsg and never written to a Parcel, so a bean rebuilt
	 * from a Parcel always has detail null.
	 */
	private LouPanDetailItem detail;
	private LouPanRecommendImgEntity aImgs; // 楼盘图片
	private PrivilegeBean youhui; // 楼盘优惠
	private KFTInfoBean infoHouseTuan; // 楼盘看房团(团购)
	private DynamicBrief dynamicState; //楼盘最新动态

	/**
	 * Filled only by setSuggest or by reference in fillDetailMsg, and not parcelled; after a
	 * Parcel round trip it is null.
	 */
	private ArrayList<LouPanBean> suggest;
	private ListBaseBean<LayoutBean> layouts;
	/**
	 * Changed only through setCalled. fillDetailMsg does not touch it, so it survives a merge. It
	 * is not parcelled, so it reads false after a Parcel round trip.
	 */
	private boolean isCalled = false;//当前用户是否已经被看房
	
	/**
	 * Leaves ints at 0 and references null, apart from ihfbType at -1 and isCalled at false.
	 */
	public LouPanBean() {

	}
	
	/**
	 * Reads the values in exactly the sequence writeToParcel emits them, mixing ints, strings and
	 * nested Parcelables. Inserting, dropping or swapping a read on only one side shifts every
	 * later read onto the wrong slot. For example, an extra readInt before sName would make sName
	 * consume bytes written for the string. Fields outside this list keep their declared defaults.
	 */
	public LouPanBean(Parcel source) {
		iLoupanID = source.readInt();
		sName = source.readString();
		sImg = source.readString();
		sRegion = source.readString();
		sTotalPrices = source.readString();
		// readParcelable needs the concrete class's loader to rebuild the nested bean; a null
		// written by writeParcelable comes back as null here.
		geo = source.readParcelable(GeoBean.class.getClassLoader());
		iCooTypeID = source.readInt();
		iSaleStatusID = source.readInt();
		sSaleStatus = source.readString();
		sTel = source.readString();
		aImgs = source.readParcelable(LouPanRecommendImgEntity.class.getClassLoader());
		sAddress = source.readString();
		iOpenTime = source.readInt();
		iEndTime = source.readInt();
		youhui = source.readParcelable(PrivilegeBean.class.getClassLoader());
		sPrice = source.readString();
		sDetailPriceUnit = source.readString();
		sListPriceUnit = source.readString();
		iHouseFund = source.readInt();
		sHouseFundDes = source.readString();
		iTotalPrice = source.readInt();
		iNeedVicon = source.readInt();
		infoHouseTuan = source.readParcelable(KFTInfoBean.class.getClassLoader());
		dynamicState = source.readParcelable(DynamicBrief.class.getClassLoader());
		// Read last, so the -1 field default is replaced by whatever the writer held, including -1
		// itself.
		ihfbType = source.readInt();
	}
	
	/**
	 * Writes 25 values in the order the Parcel constructor reads them. iSubmitTime, iHfloan,
	 * sHfloan, iPrice, sDesc, sFeature, sMetro, sLink, detail, suggest, layouts and isCalled are
	 * not written, so a receiver gets defaults for them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iLoupanID);
		dest.writeString(sName);
		dest.writeString(sImg);
		dest.writeString(sRegion);
		dest.writeString(sTotalPrices);
		// Nested beans get PARCELABLE_WRITE_RETURN_VALUE instead of the caller's flags, so they
		// are written with that flag whatever context this bean is flattened in.
		dest.writeParcelable(geo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeInt(iCooTypeID);
		dest.writeInt(iSaleStatusID);
		dest.writeString(sSaleStatus);
		dest.writeString(sTel);
		dest.writeParcelable(aImgs, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeString(sAddress);
		dest.writeInt(iOpenTime);
		dest.writeInt(iEndTime);
		dest.writeParcelable(youhui, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeString(sPrice);
		dest.writeString(sDetailPriceUnit);
		dest.writeString(sListPriceUnit);
		dest.writeInt(iHouseFund);
		dest.writeString(sHouseFundDes);
		dest.writeInt(iTotalPrice);
		dest.writeInt(iNeedVicon);
		dest.writeParcelable(infoHouseTuan, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeParcelable(dynamicState, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeInt(ihfbType);
	}

	/**
	 * Zero declares that no file descriptors are among the written values.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Found by the platform when unparcelling; createFromParcel delegates to the Parcel
	 * constructor and newArray only allocates an array of nulls.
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

	public LouPanDetailItem getDetail() {
		return detail;
	}

	public void setDetail(LouPanDetailItem detail) {
		this.detail = detail;
	}
	
	/**
	 * Groups 18 BaseItem attributes of a project, any of which may be null. It moves with the
	 * outer bean only through setDetail and fillDetailMsg, because the outer writeToParcel does
	 * not include it.
	 */
	public static class LouPanDetailItem implements Parcelable {
		private BaseItem sOpenTime; // 开盘时间
		private BaseItem sSubmitTime; // 楼盘提交时间
		private BaseItem sPropType; // 物业类型
		private BaseItem sBuildCat; // 建筑类别
		private BaseItem sDecoration; // 装修
		private BaseItem sLoopName; // 环线
		private BaseItem sDev; // 开发商
		private BaseItem sInvestor; // 投资商
		private BaseItem sSaleAddress; // 售楼地址
		private BaseItem sPropCompany; // 物业公司
		private BaseItem sEstateFee; // 物业费
		private BaseItem sPreSalePermit; // 预售证
		private BaseItem sStructureArea; // 建筑面积
		private BaseItem sSpace; // 占地面积
		private BaseItem sHouseCnt; // 总套数
		private BaseItem sPark; // 车位配比
		private BaseItem sPlot; // 容积率
		private BaseItem sGreen; // 绿化率
		public LouPanDetailItem(){}
		
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Passes the caller's flags down to each entry. sSpace is written before sStructureArea,
		 * the reverse of the field declarations, and the Parcel constructor reads them in that
		 * same swapped order. Follow this method, not the declaration list, when adding or moving
		 * an entry.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(sOpenTime, flags);
			dest.writeParcelable(sSubmitTime, flags);
			dest.writeParcelable(sPropType, flags);
			dest.writeParcelable(sBuildCat, flags);
			dest.writeParcelable(sDecoration, flags);
			dest.writeParcelable(sLoopName, flags);
			dest.writeParcelable(sDev, flags);
			dest.writeParcelable(sInvestor, flags);
			dest.writeParcelable(sSaleAddress, flags);
			dest.writeParcelable(sPropCompany, flags);
			dest.writeParcelable(sEstateFee, flags);
			dest.writeParcelable(sPreSalePermit, flags);
			dest.writeParcelable(sSpace, flags);
			dest.writeParcelable(sStructureArea, flags);
			dest.writeParcelable(sHouseCnt, flags);
			dest.writeParcelable(sPark, flags);
			dest.writeParcelable(sPlot, flags);
			dest.writeParcelable(sGreen, flags);
		}
		/**
		 * Reads all 18 entries with BaseItem's loader in the sequence writeToParcel wrote them; an
		 * entry written as null is read back as null.
		 */
		public LouPanDetailItem(Parcel source) {
			sOpenTime = source.readParcelable(BaseItem.class.getClassLoader());
			sSubmitTime = source.readParcelable(BaseItem.class.getClassLoader());
			sPropType = source.readParcelable(BaseItem.class.getClassLoader());
			sBuildCat = source.readParcelable(BaseItem.class.getClassLoader());
			sDecoration = source.readParcelable(BaseItem.class.getClassLoader());
			sLoopName = source.readParcelable(BaseItem.class.getClassLoader());
			sDev = source.readParcelable(BaseItem.class.getClassLoader());
			sInvestor = source.readParcelable(BaseItem.class.getClassLoader());
			sSaleAddress = source.readParcelable(BaseItem.class.getClassLoader());
			sPropCompany = source.readParcelable(BaseItem.class.getClassLoader());
			sEstateFee = source.readParcelable(BaseItem.class.getClassLoader());
			sPreSalePermit = source.readParcelable(BaseItem.class.getClassLoader());
			sSpace = source.readParcelable(BaseItem.class.getClassLoader());
			sStructureArea = source.readParcelable(BaseItem.class.getClassLoader());
			sHouseCnt = source.readParcelable(BaseItem.class.getClassLoader());
			sPark = source.readParcelable(BaseItem.class.getClassLoader());
			sPlot = source.readParcelable(BaseItem.class.getClassLoader());
			sGreen = source.readParcelable(BaseItem.class.getClassLoader());
		}
		
		/**
		 * Delegates to the Parcel constructor; readParcelable in the outer code reaches it through
		 * this static field.
		 */
		public static Parcelable.Creator<LouPanDetailItem> CREATOR = new Parcelable.Creator<LouPanDetailItem>() {
			@Override
			public LouPanDetailItem createFromParcel(Parcel source) {
				return new LouPanDetailItem(source);
			}

			@Override
			public LouPanDetailItem[] newArray(int size) {
				return new LouPanDetailItem[size];
			}
		};
		
		/**
		 * The accessors return and store the given BaseItem instance itself without checks, so
		 * callers share it with this object.
		 */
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
		public BaseItem getsPark() {
			return sPark;
		}
		public void setsPark(BaseItem sPark) {
			this.sPark = sPark;
		}
		public BaseItem getsEstateFee() {
			return sEstateFee;
		}
		public void setsEstateFee(BaseItem sEstateFee) {
			this.sEstateFee = sEstateFee;
		}
	}

	/**
	 * 从新房详情接口向本bean中填充相关字段
	 */
	public void fillDetailMsg(LouPanBean newDetail) {

		// Does nothing when newDetail is null. Otherwise it overwrites 23 fields with newDetail's
		// values, nulls and zeros included, so a detail bean lacking a value clears what this bean
		// held. sImg, sTotalPrices, iSaleStatusID, sSaleStatus, sTel, aImgs, iOpenTime, iEndTime,
		// sPrice, both price units, sHouseFundDes, sMetro and isCalled are left as they were.
		if (null != newDetail) {
			iLoupanID = newDetail.getiLoupanID();
			sName = newDetail.getsName();
			sRegion = newDetail.getsRegion();
			geo = newDetail.getGeo();
			iSubmitTime = newDetail.getiSubmitTime();
			sDesc = newDetail.getsDesc();
			sFeature = newDetail.getsFeature();
			iCooTypeID = newDetail.getiCooTypeID();
			sAddress = newDetail.getsAddress();

			// Object fields are assigned by reference. After the merge this bean and newDetail
			// share the same suggest, layouts, detail, youhui, geo, infoHouseTuan and dynamicState
			// instances, and a change made through either bean shows in both.
			suggest = newDetail.getSuggest();
			layouts = newDetail.getLayouts();
			detail = newDetail.getDetail();
			sDesc = newDetail.getsDesc();
			sLink = newDetail.getsLink();
			youhui = newDetail.getYouhui();

			// iHouseFund and iTotalPrice are read straight from newDetail's private fields, which
			// the same class may do; the values match their getters.
			iHouseFund = newDetail.iHouseFund;
			iPrice = newDetail.getiPrice();
			iTotalPrice = newDetail.iTotalPrice;
			iNeedVicon = newDetail.getiNeedVicon();
			infoHouseTuan = newDetail.getInfoHouseTuan();

			dynamicState = newDetail.getDynamicState();
			// Copied even when it is -1, so a newDetail holding -1 replaces a 0 or 1 this bean
			// had.
			ihfbType = newDetail.getIhfbType();
			iHfloan = newDetail.getiHfloan();
			sHfloan = newDetail.getsHfloan();
		}
	}

	public GeoBean getGeo() {
		return geo;
	}

	public ArrayList<LouPanBean> getSuggest() {
		return suggest;
	}

	public ListBaseBean<LayoutBean> getLayouts() {
		return layouts;
	}

	public int getiCooTypeID() {
		return iCooTypeID;
	}

	public void setiCooTypeID(int iCooTypeID) {
		this.iCooTypeID = iCooTypeID;
	}

	public int getiSubmitTime() {
		return iSubmitTime;
	}

	public void setiSubmitTime(int iSubmitTime) {
		this.iSubmitTime = iSubmitTime;
	}

	public int getiLoupanID() {
		return iLoupanID;
	}

	public void setiLoupanID(int iLoupanID) {
		this.iLoupanID = iLoupanID;
	}

	public int getiTotalPrice() {
		return iTotalPrice;
	}

	public void setiTotalPrice(int iTotalPrice) {
		this.iTotalPrice = iTotalPrice;
	}

	public int getiHouseFund() {
		return iHouseFund;
	}

	public void setiHouseFund(int iHouseFund) {
		this.iHouseFund = iHouseFund;
	}

	public int getiNeedVicon() {
		return iNeedVicon;
	}

	public void setiNeedVicon(int iNeedVicon) {
		this.iNeedVicon = iNeedVicon;
	}

	public int getiSaleStatusID() {
		return iSaleStatusID;
	}

	public void setiSaleStatusID(int iSaleStatusID) {
		this.iSaleStatusID = iSaleStatusID;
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

	public String getsTotalPrices() {
		return sTotalPrices;
	}

	public void setsTotalPrices(String sTotalPrices) {
		this.sTotalPrices = sTotalPrices;
	}

	public String getsSaleStatus() {
		return sSaleStatus;
	}

	public void setsSaleStatus(String sSaleStatus) {
		this.sSaleStatus = sSaleStatus;
	}

	public String getsDetailPriceUnit() {
		return sDetailPriceUnit;
	}

	public void setsDetailPriceUnit(String sDetailPriceUnit) {
		this.sDetailPriceUnit = sDetailPriceUnit;
	}

	/**
	 * Returns -1 unless the value came from setIhfbType, fillDetailMsg or a Parcel.
	 */
	public int getIhfbType() {
		return ihfbType;
	}

	public void setIhfbType(int ihfbType) {
		this.ihfbType = ihfbType;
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

	public String getsHouseFundDes() {
		return sHouseFundDes;
	}

	public void setsHouseFundDes(String sHouseFundDes) {
		this.sHouseFundDes = sHouseFundDes;
	}

	public void setYouhui(PrivilegeBean youhuiList) {
		this.youhui = youhuiList;
	}

	public PrivilegeBean getYouhui() {
		return youhui;
	}

	public String getsTel() {
		return sTel;
	}

	public void setsTel(String sTel) {
		this.sTel = sTel;
	}

	public String getsAddress() {
		return sAddress;
	}

	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}

	/**
	 * Holds text, not a number; it is filled only by setiPrice or fillDetailMsg and is not
	 * parcelled.
	 */
	public String getiPrice() {
		return iPrice;
	}

	public void setiPrice(String iPrice) {
		this.iPrice = iPrice;
	}

	public String getsDesc() {
		return sDesc;
	}

	public void setsDesc(String sDesc) {
		this.sDesc = sDesc;
	}

	public void setGeo(GeoBean geo) {
		this.geo = geo;
	}

	public void setLayouts(ListBaseBean<LayoutBean> layouts) {
		this.layouts = layouts;
	}

	public void setSuggest(ArrayList<LouPanBean> suggest) {
		this.suggest = suggest;
	}

	/**
	 * Set by setaImgs or a Parcel; fillDetailMsg does not replace it, so pictures taken from list
	 * data remain after a merge.
	 */
	public LouPanRecommendImgEntity getaImgs() {
		return aImgs;
	}

	public void setaImgs(LouPanRecommendImgEntity aImgs) {
		this.aImgs = aImgs;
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

	public String getsMetro() {
		return sMetro;
	}

	public void setsMetro(String sMetro) {
		this.sMetro = sMetro;
	}

	public String getsFeature() {
		return sFeature;
	}

	public void setsFeature(String sFeature) {
		this.sFeature = sFeature;
	}

	/**
	 * True only when iCooTypeID is exactly 1. A value of 2, the 0 default of an unfilled bean and
	 * any other number all give false.
	 */
	public boolean isCooperation() {
		return 1 == iCooTypeID;
	}

	public KFTInfoBean getInfoHouseTuan() {
		return infoHouseTuan;
	}

	public void setInfoHouseTuan(KFTInfoBean infoHouseTuan) {
		this.infoHouseTuan = infoHouseTuan;
	}

	public boolean isCalled() {
		return isCalled;
	}

	public void setCalled(boolean isCalled) {
		this.isCalled = isCalled;
	}

	public void setsLink(String sLink) {
		this.sLink = sLink;
	}

	public String getsLink() {
		return sLink;
	}

	public DynamicBrief getDynamicState() {
		return dynamicState;
	}

	public void setDynamicState(DynamicBrief dynamicState) {
		this.dynamicState = dynamicState;
	}
}
