/*
 * Holds one rental listing and makes it Parcelable so it can be passed between Android components.
 * The Parcel layout is fixed by writeToParcel and mirrored by the protected constructor: iCert,
 * iHouseId, ten strings from sImage to sRentType, then a marker byte followed by the tag list when
 * that byte is 0x01. CREATOR rebuilds instances through that constructor, and the public no-arg
 * constructor creates an empty bean for the setters to fill.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房房源信息
 */
public class HouseZfBean implements Parcelable {
	/**
	 * 0 普通  1 安选
	 */
	private int iCert;

	/**
	 * houseID
	 */
	private int iHouseId;
	/**
	 * 图片地址
	 */
	private String sImage;
	/**
	 * 标题
	 */
	private String sTitle;
	/**
	 * 地址
	 */
	private String sRegion;
	/**
	 * 小区名称
	 */
	private String sCommName;
	/**
	 * 房间信息
	 */
	private String sRoom;
	/**
	 * 租价
	 */
	private String sPrice;
	/**
	 * 租金单位
	 */
	private String sPriceUnit;
	/**
	 * 距离
	 */
	private String sDistance;
	/**
	 * 距离单位
	 */
	private String sDistanceUnit;
	
	/**
	 * 出租方式
	 */
	private String sRentType;
	

	/**
	 * Tag list for the listing; it may be null, and the Parcel format keeps null distinct from
	 * empty.
	 */
	private List<HouseZfTag> aTag;


	/**
	 * Reads in the exact order writeToParcel writes; adding a field means inserting it at the same
	 * position on both sides, or every later read gets the wrong value.
	 */
	protected HouseZfBean(Parcel in) {
		iCert = in.readInt();
		iHouseId = in.readInt();
		sImage = in.readString();
		sTitle = in.readString();
		sRegion = in.readString();
		sCommName = in.readString();
		sRoom = in.readString();
		sPrice = in.readString();
		sPriceUnit = in.readString();
		sDistance = in.readString();
		sDistanceUnit = in.readString();
		sRentType = in.readString();
		// 0x01 means the list was written; with zero items it comes back as an empty list rather
		// than null.
		if (in.readByte() == 0x01) {
			aTag = new ArrayList<HouseZfTag>();
			in.readList(aTag, HouseZfTag.class.getClassLoader());
		} else {
			aTag = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// iCert and iHouseId go first as ints, so they must also be the first two reads in the
		// Parcel constructor.
		dest.writeInt(iCert);
		dest.writeInt(iHouseId);
		dest.writeString(sImage);
		dest.writeString(sTitle);
		dest.writeString(sRegion);
		dest.writeString(sCommName);
		dest.writeString(sRoom);
		dest.writeString(sPrice);
		dest.writeString(sPriceUnit);
		dest.writeString(sDistance);
		dest.writeString(sDistanceUnit);
		dest.writeString(sRentType);
		// Writes 0x00 alone for a null list, so a restored bean keeps aTag null.
		if (aTag == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(aTag);
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<HouseZfBean> CREATOR = new Parcelable.Creator<HouseZfBean>() {
		@Override
		public HouseZfBean createFromParcel(Parcel in) {
			return new HouseZfBean(in);
		}

		@Override
		public HouseZfBean[] newArray(int size) {
			return new HouseZfBean[size];
		}
	};

	public List<HouseZfTag> getaTag() {
		return aTag;
	}

	public int getiCert() {
		return iCert;
	}

	public int getiHouseId() {
		return iHouseId;
	}

	public String getsCommName() {
		return sCommName;
	}

	public String getsDistance() {
		return sDistance;
	}

	public String getsDistanceUnit() {
		return sDistanceUnit;
	}

	public String getsImage() {
		return sImage;
	}

	public String getsPrice() {
		return sPrice;
	}

	public String getsPriceUnit() {
		return sPriceUnit;
	}

	public String getsRegion() {
		return sRegion;
	}

	public String getsRentType() {
		return sRentType;
	}

	public String getsRoom() {
		return sRoom;
	}

	public String getsTitle() {
		return sTitle;
	}

	public void setaTag(List<HouseZfTag> aTag) {
		this.aTag = aTag;
	}

	public void setiCert(int iCert) {
		this.iCert = iCert;
	}

	public void setiHouseId(int iHouseId) {
		this.iHouseId = iHouseId;
	}

	public void setsCommName(String sCommName) {
		this.sCommName = sCommName;
	}

	public void setsDistance(String sDistance) {
		this.sDistance = sDistance;
	}

	public void setsDistanceUnit(String sDistanceUnit) {
		this.sDistanceUnit = sDistanceUnit;
	}

	public void setsImage(String sImage) {
		this.sImage = sImage;
	}

	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}

	public void setsPriceUnit(String sPriceUnit) {
		this.sPriceUnit = sPriceUnit;
	}

	public void setsRegion(String sRegion) {
		this.sRegion = sRegion;
	}

	public void setsRentType(String sRentType) {
		this.sRentType = sRentType;
	}

	public void setsRoom(String sRoom) {
		this.sRoom = sRoom;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	/**
	 * Leaves every field at its default: ints are 0, and the strings and aTag are null.
	 */
	public HouseZfBean() {
		super();
	}

}
