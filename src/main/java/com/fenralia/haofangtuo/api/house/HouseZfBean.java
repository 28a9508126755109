/*
 * Describes one rental listing as shown in a list: ids, a certification flag, image, title,
 * location, room layout, price and distance strings with their units, rent type and a list of
 * colored tags. writeToParcel writes two ints, ten strings and then the tag list behind a marker
 * byte. The protected Parcel constructor, called from CREATOR, reads them back in the same order.
 * A null tag list survives the round trip as null, while a non-null one, even an empty one, comes
 * back as a new ArrayList.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import com.fenralia.api.entity.house.HouseZfTag;

public class HouseZfBean implements Parcelable {
	/**
	 * int 套内地址ID
	 */
	private int iHouseId;
	/**
	 * int 认证标识
	 */
    private int iCert;
	/**
	 * string 图片地址
	 */
	private String sImage;
	/**
	 * string 标题
	 */
	private String sTitle;
	/**
	 * string 区域名称
	 */
	private String sRegion;
	/**
	 * string 房源小区名称
	 */
	private String sCommName;
	/**
	 * string 房间户型(室、厅、卫、阳台)
	 */
	private String sRoom;
	/**
	 * string 价格
	 */
	private String sPrice;
	/**
	 * string 单位(元/月)
	 */
	private String sPriceUnit;
	/**
	 * string 距离(以公里为单位)
	 */
	private String sDistance;
	/**
	 * string 距离单位
	 */
	private String sDistanceUnit;
	/**
	 * string 整租/合租
	 */
	private String sRentType;
	/**
	 * json array 每个标签数据如下： {"sName":"","sColor":""} sName标签内容，colorRGB颜色
	 */
	private List<HouseZfTag> aTag;
	
	public HouseZfBean() {
		super();
	}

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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// iCert is written before iHouseId, which differs from the field declaration order. The
		// Parcel constructor reads them in this same order, so both sides must always change
		// together.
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
		// The marker byte lets the reader tell a null list from an empty one: 0 means null and
		// nothing follows, and 1 means writeList data follows. writeList writes each element by
		// its runtime type, so every HouseZfTag must be a value Parcel can write.
		if (aTag == null) {  
            dest.writeByte((byte) 0);  
        } else {  
            dest.writeByte((byte) 1);
            dest.writeList(aTag);  
        }  
	}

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
		// The marker is compared to 1, so only the byte written for a non-null list triggers
		// reading. The class loader of HouseZfTag is passed so the elements can be re-created.
		if (in.readByte() == 0x01) {  
			aTag = new ArrayList<HouseZfTag>();  
            in.readList(aTag, HouseZfTag.class.getClassLoader());  
        } else{
        	aTag = null; 
        }  
	}

	public static final Creator<HouseZfBean> CREATOR = new Creator<HouseZfBean>() {
		@Override
		public HouseZfBean createFromParcel(Parcel in) {
			return new HouseZfBean(in);
		}

		@Override
		public HouseZfBean[] newArray(int size) {
			return new HouseZfBean[size];
		}
	};
}
