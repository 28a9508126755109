/*
 * Carries one house listing with its tag list and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order: two ints, eight strings, then a marker byte and, when that byte is 0x01, the tag list.
 * CREATOR is what Android uses to rebuild instances, and it delegates to that constructor.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HouseOldfBean implements Parcelable {

	public final static int IDENTIFY_CODE = 1;
	/**
	 * 用于区分房源的来源， 如 房源类型编号
	 */
	private int iIdentify;
	/**
	 * 自增ID
	 */
	private int iAutoID;
	/**
	 * 图片链接
	 */
	private String sImage;
	/**
	 * 标题
	 */
	private String sTitle;
	/**
	 * 区域名称
	 */
	private String sDistrictName;
	/**
	 * 小区名称
	 */
	private String sCommName;
	/**
	 * 房间信息
	 */
	private String sRoomInfo;
	/**
	 * 面积
	 */
	private String sSpace;
	/**
	 * 总价
	 */
	private String sTotalPrice;
	/**
	 * 单价
	 */
	private String sPriceUnit;
	/**
	 * 标签
	 */
	private List<HouseOldfTag> aTag;

	public HouseOldfBean() {
		super();
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them; a Parcel holds no field names,
	 * so reordering either side shifts every later value into the wrong field.
	 */
	protected HouseOldfBean(Parcel in) {
		iIdentify = in.readInt();
		iAutoID = in.readInt();
		sImage = in.readString();
		sTitle = in.readString();
		sDistrictName = in.readString();
		sCommName = in.readString();
		sRoomInfo = in.readString();
		sSpace = in.readString();
		sTotalPrice = in.readString();
		sPriceUnit = in.readString();
		// A 0x01 marker means a list was written; an empty list goes out as 0x01 plus zero items
		// and comes back empty rather than null, while 0x00 restores null.
		if (in.readByte() == 0x01) {
			aTag = new ArrayList<HouseOldfTag>();
			// The class loader lets the parcel locate HouseOldfTag's CREATOR for each element that
			// writeList wrote.
			in.readList(aTag, HouseOldfTag.class.getClassLoader());
		} else {
			aTag = null;
		}
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iIdentify);
		dest.writeInt(iAutoID);
		dest.writeString(sImage);
		dest.writeString(sTitle);
		dest.writeString(sDistrictName);
		dest.writeString(sCommName);
		dest.writeString(sRoomInfo);
		dest.writeString(sSpace);
		dest.writeString(sTotalPrice);
		dest.writeString(sPriceUnit);
		// The marker goes out before the list so the reader can tell a null list apart from one
		// that exists.
		if (aTag == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(aTag);
		}
	}

	public static final Parcelable.Creator<HouseOldfBean> CREATOR = new Parcelable.Creator<HouseOldfBean>() {
		@Override
		public HouseOldfBean createFromParcel(Parcel in) {
			return new HouseOldfBean(in);
		}

		@Override
		public HouseOldfBean[] newArray(int size) {
			return new HouseOldfBean[size];
		}
	};

	/**
	 * Getters and setters return and store references as given, with no copying and no null
	 * checks.
	 */
	public List<HouseOldfTag> getaTag() {
		return aTag;
	}

	public int getiAutoID() {
		return iAutoID;
	}

	public int getiIdentify() {
		return iIdentify;
	}

	public String getsCommName() {
		return sCommName;
	}

	public String getsDistrictName() {
		return sDistrictName;
	}

	public String getsImage() {
		return sImage;
	}

	public String getsPriceUnit() {
		return sPriceUnit;
	}

	public String getsRoomInfo() {
		return sRoomInfo;
	}

	public String getsSpace() {
		return sSpace;
	}

	public String getsTitle() {
		return sTitle;
	}

	public String getsTotalPrice() {
		return sTotalPrice;
	}

	public void setaTag(List<HouseOldfTag> aTag) {
		this.aTag = aTag;
	}

	public void setiAutoID(int iAutoID) {
		this.iAutoID = iAutoID;
	}

	public void setiIdentify(int iIdentify) {
		this.iIdentify = iIdentify;
	}

	public void setsCommName(String sCommName) {
		this.sCommName = sCommName;
	}

	public void setsDistrictName(String sDistrictName) {
		this.sDistrictName = sDistrictName;
	}

	public void setsImage(String sImage) {
		this.sImage = sImage;
	}

	public void setsPriceUnit(String sPriceUnit) {
		this.sPriceUnit = sPriceUnit;
	}

	public void setsRoomInfo(String sRoomInfo) {
		this.sRoomInfo = sRoomInfo;
	}

	public void setsSpace(String sSpace) {
		this.sSpace = sSpace;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public void setsTotalPrice(String sTotalPrice) {
		this.sTotalPrice = sTotalPrice;
	}

	@Override
	public String toString() {
		return "HouseOldfBean{iIdentify=" + iIdentify + ", iAutoID="
				+ iAutoID + ", sImage='" + sImage + "', sTitle='" + sTitle
				+ "', sDistrictName='" + sDistrictName + "', sCommName='"
				+ sCommName + "', sRoomInfo='" + sRoomInfo + "', sSpace='" + sSpace
				+ "', sTotalPrice='" + sTotalPrice + "', sPriceUnit='" + sPriceUnit
				+ "', aTag=" + aTag + "}";
	}

}
