/*
 * Holds the landlord's name and mobile plus the building's name and address as four strings, and
 * is Parcelable; ZfShiKanDetailBean nests it through writeParcelable.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class ZfShiKanHouseDetailBean extends BaseBean implements Parcelable {

	private String landord_realname;
	private String landord_mobile;
	private String loupan_name;
	private String loupan_address;

	public String getLandord_mobile() {
		return landord_mobile;
	}

	public String getLandord_realname() {
		return landord_realname;
	}

	public String getLoupan_address() {
		return loupan_address;
	}

	public String getLoupan_name() {
		return loupan_name;
	}

	public void setLandord_mobile(String landord_mobile) {
		this.landord_mobile = landord_mobile;
	}

	public void setLandord_realname(String landord_realname) {
		this.landord_realname = landord_realname;
	}

	public void setLoupan_address(String loupan_address) {
		this.loupan_address = loupan_address;
	}

	public void setLoupan_name(String loupan_name) {
		this.loupan_name = loupan_name;
	}
	
	public ZfShiKanHouseDetailBean() {
	}

	/**
	 * Reads the four strings in exactly the order writeToParcel writes them. All four are Strings,
	 * so swapping two lines would silently put one value into another field.
	 */
	protected ZfShiKanHouseDetailBean(Parcel in) {
		landord_realname =in.readString();
		landord_mobile =in.readString();
		loupan_name =in.readString();
		loupan_address =in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(landord_realname);
		dest.writeString(landord_mobile);
		dest.writeString(loupan_name);
		dest.writeString(loupan_address);
	}

	/**
	 * readParcelable finds this CREATOR when ZfShiKanDetailBean unparcels its house field using
	 * this class's loader.
	 */
	public static final Creator<ZfShiKanHouseDetailBean> CREATOR = new Creator<ZfShiKanHouseDetailBean>() {
		@Override
		public ZfShiKanHouseDetailBean createFromParcel(Parcel source) {
			return new ZfShiKanHouseDetailBean(source);
		}

		@Override
		public ZfShiKanHouseDetailBean[] newArray(int size) {
			return new ZfShiKanHouseDetailBean[size];
		}
	};
}
