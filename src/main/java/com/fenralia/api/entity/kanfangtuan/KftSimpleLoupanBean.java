/*
 * Parcelable summary of one property linked to a viewing tour: id, name, region, average price,
 * cover image, joined count, business area and a GeoBean location. KanFangTuanBean and
 * KanFangTuanListDataBean hold lists of it. KanFangTuanBean parcels its list through this class's
 * CREATOR, so the field order shared by writeToParcel and the Parcel constructor also governs that
 * object's parcel.
 */
package com.fenralia.api.entity.kanfangtuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;

public class KftSimpleLoupanBean implements Parcelable {
	private int iLoupanID; // 楼盘编码
	private String sName; // 楼盘名称
	private String sRegion; // 楼盘所在区域
	private String sPrice; // 楼盘均价
	private String sImg; // 楼盘封面图
	private int iJoinedNum; // 该楼盘报名看房团人数
	private String sBusinessArea; // 商圈
	private GeoBean geo;
	
	
	public KftSimpleLoupanBean() {
		super();
	}
	
	/**
	 * Reads values in the same sequence writeToParcel writes them: int id, four strings, int
	 * joined count, the business-area string, then the GeoBean. A mismatch on either side would
	 * shift every later value.
	 */
	public KftSimpleLoupanBean(Parcel in) {
		iLoupanID = in.readInt();
		sName = in.readString();
		sRegion = in.readString();
		sPrice = in.readString();
		sImg = in.readString();
		iJoinedNum = in.readInt();
		sBusinessArea = in.readString();
		// The class loader lets readParcelable find GeoBean from the class name that
		// writeParcelable stored. A null geo round-trips as null.
		geo = in.readParcelable(GeoBean.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iLoupanID);
		dest.writeString(sName);
		dest.writeString(sRegion);
		dest.writeString(sPrice);
		dest.writeString(sImg);
		dest.writeInt(iJoinedNum);
		dest.writeString(sBusinessArea);
		// Passes flags through, so the nested GeoBean writes under the same context as this
		// object.
		dest.writeParcelable(geo, flags);
	}
	
	/**
	 * createTypedArrayList in KanFangTuanBean calls this CREATOR for each linked property entry it
	 * rebuilds.
	 */
	public static Parcelable.Creator<KftSimpleLoupanBean> CREATOR = new Parcelable.Creator<KftSimpleLoupanBean>() {
        @Override
        public KftSimpleLoupanBean createFromParcel(Parcel source) {
            return new KftSimpleLoupanBean(source);
        }

        @Override
        public KftSimpleLoupanBean[] newArray(int size) {
            return new KftSimpleLoupanBean[size];
        }
    };

	public GeoBean getGeo() {
		return geo;
	}

	public int getiJoinedNum() {
		return iJoinedNum;
	}

	public int getiLoupanID() {
		return iLoupanID;
	}

	public String getsBusinessArea() {
		return sBusinessArea;
	}

	public String getsImg() {
		return sImg;
	}

	public String getsName() {
		return sName;
	}

	public String getsPrice() {
		return sPrice;
	}

	public String getsRegion() {
		return sRegion;
	}

	public void setGeo(GeoBean geo) {
		this.geo = geo;
	}

	public void setiJoinedNum(int iJoinedNum) {
		this.iJoinedNum = iJoinedNum;
	}

	public void setiLoupanID(int iLoupanID) {
		this.iLoupanID = iLoupanID;
	}

	public void setsBusinessArea(String sBusinessArea) {
		this.sBusinessArea = sBusinessArea;
	}

	public void setsImg(String sImg) {
		this.sImg = sImg;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}

	public void setsRegion(String sRegion) {
		this.sRegion = sRegion;
	}
	
	
}
