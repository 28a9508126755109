/*
 * Parcelable bean for one viewing-tour event. It holds title, discount, price, feature and region
 * text, a cover image, linked properties, joined count, status, end and gather times, gather
 * address and coordinates, contact details and a link. writeToParcel serialises the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * order. Nested values use their own Parcelable support: linked properties go through
 * KftSimpleLoupanBean.CREATOR, and the gather point is written as a GeoBean parcelable.
 */
package com.fenralia.api.entity.kanfangtuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;

import java.util.ArrayList;

public class KanFangTuanBean implements Parcelable {
	private int iId;
	private String sTitle;
	private String sYouhui;
	private String sPrice;
	private String sFeature;
	private String sRegion;
	private String sImg; // 活动封面活动图片
	private ArrayList<KftSimpleLoupanBean> aLoupan; // 关联楼盘
	private int iJoinedNum; // 报名人数
	private int iStatus; // 状态
	private String sEndTime; // 申请优惠结束时间
	private String sGatherTime; // 集合时间
	private String sGatherAddress; // 集合地址
	private GeoBean sGatherGeo; // 集合点经纬度
	private String sContactName; // 联系人
	private String sContactPhone; // 联系电话
	private String sLink; // 活动链接

	public KanFangTuanBean() {
		super();
	}

	/**
	 * Reads every field in the order writeToParcel writes it, since a Parcel is positional and
	 * carries no field names. A single read out of order would hand every later field the wrong
	 * value.
	 */
	protected KanFangTuanBean(Parcel in) {
		iId = in.readInt();
		sTitle = in.readString();
		sYouhui = in.readString();
		sPrice = in.readString();
		sFeature = in.readString();
		sRegion = in.readString();
		sImg = in.readString();
		// createTypedArrayList builds a fresh list from the entries writeTypedList stored, calling
		// KftSimpleLoupanBean.CREATOR for each one. A list written as null comes back as null.
		aLoupan = in.createTypedArrayList(KftSimpleLoupanBean.CREATOR);
		iJoinedNum = in.readInt();
		iStatus = in.readInt();

		sEndTime = in.readString();
		sGatherTime = in.readString();

		sGatherAddress = in.readString();
		// readParcelable needs GeoBean's class loader to resolve the class name that
		// writeParcelable stored. A null geo is written as a null marker and read back as null.
		sGatherGeo = in.readParcelable(GeoBean.class.getClassLoader());

		sContactName = in.readString();
		sContactPhone = in.readString();

		sLink = in.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Passes flags on to the nested GeoBean, so it writes under the same context as this object.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iId);
		dest.writeString(sTitle);
		dest.writeString(sYouhui);
		dest.writeString(sPrice);
		dest.writeString(sFeature);
		dest.writeString(sRegion);
		dest.writeString(sImg);
		// writeTypedList stores only the count and each item's contents, with no class names. This
		// is why the reader must supply KftSimpleLoupanBean.CREATOR.
		dest.writeTypedList(aLoupan);
		dest.writeInt(iJoinedNum);
		dest.writeInt(iStatus);

		dest.writeString(sEndTime);
		dest.writeString(sGatherTime);

		dest.writeString(sGatherAddress);
		dest.writeParcelable(sGatherGeo, flags);

		dest.writeString(sContactName);
		dest.writeString(sContactPhone);

		dest.writeString(sLink);

	}

	public static final Creator<KanFangTuanBean> CREATOR = new Creator<KanFangTuanBean>() {
		@Override
		public KanFangTuanBean createFromParcel(Parcel in) {
			return new KanFangTuanBean(in);
		}

		@Override
		public KanFangTuanBean[] newArray(int size) {
			return new KanFangTuanBean[size];
		}
	};

	public ArrayList<KftSimpleLoupanBean> getaLoupan() {
		return aLoupan;
	}

	public int getiId() {
		return iId;
	}

	public int getiJoinedNum() {
		return iJoinedNum;
	}

	public int getiStatus() {
		return iStatus;
	}

	public String getsContactName() {
		return sContactName;
	}

	public String getsContactPhone() {
		return sContactPhone;
	}

	public String getsEndTime() {
		return sEndTime;
	}

	public String getsFeature() {
		return sFeature;
	}

	public String getsGatherAddress() {
		return sGatherAddress;
	}

	public GeoBean getsGatherGeo() {
		return sGatherGeo;
	}

	public String getsGatherTime() {
		return sGatherTime;
	}

	public String getsImg() {
		return sImg;
	}

	public String getsLink() {
		return sLink;
	}

	public String getsPrice() {
		return sPrice;
	}

	public String getsRegion() {
		return sRegion;
	}

	public String getsTitle() {
		return sTitle;
	}

	public String getsYouhui() {
		return sYouhui;
	}

	public void setaLoupan(ArrayList<KftSimpleLoupanBean> aLoupan) {
		this.aLoupan = aLoupan;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public void setiJoinedNum(int iJoinedNum) {
		this.iJoinedNum = iJoinedNum;
	}

	public void setiStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public void setsContactName(String sContactName) {
		this.sContactName = sContactName;
	}

	public void setsContactPhone(String sContactPhone) {
		this.sContactPhone = sContactPhone;
	}

	public void setsEndTime(String sEndTime) {
		this.sEndTime = sEndTime;
	}

	public void setsFeature(String sFeature) {
		this.sFeature = sFeature;
	}

	public void setsGatherAddress(String sGatherAddress) {
		this.sGatherAddress = sGatherAddress;
	}

	public void setsGatherGeo(GeoBean sGatherGeo) {
		this.sGatherGeo = sGatherGeo;
	}

	public void setsGatherTime(String sGatherTime) {
		this.sGatherTime = sGatherTime;
	}

	public void setsImg(String sImg) {
		this.sImg = sImg;
	}

	public void setsLink(String sLink) {
		this.sLink = sLink;
	}

	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}

	public void setsRegion(String sRegion) {
		this.sRegion = sRegion;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public void setsYouhui(String sYouhui) {
		this.sYouhui = sYouhui;
	}

}
