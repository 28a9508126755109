/*
 * Holds a village's numeric id and name and moves them through a Parcel, writing the id first and
 * then the name.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class VillageBean extends BaseBean implements Parcelable{

	private int village_id;

	private String village_name;

	public VillageBean() {
	}

	/**
	 * Must read the int before the string, matching writeToParcel; swapping either side would
	 * misread this value and every later one in a parcel holding a typed list of these.
	 */
	protected VillageBean(Parcel in) {
		village_id = in.readInt();
		village_name = in.readString();
	}

	public static final Creator<VillageBean> CREATOR = new Creator<VillageBean>() {
		@Override
		public VillageBean createFromParcel(Parcel in) {
			return new VillageBean(in);
		}

		@Override
		public VillageBean[] newArray(int size) {
			return new VillageBean[size];
		}
	};

	public int getVillage_id() {
		return village_id;
	}

	public String getVillage_name() {
		return village_name;
	}

	public void setVillage_id(int village_id) {
		this.village_id = village_id;
	}

	public void setVillage_name(String village_name) {
		this.village_name = village_name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(village_id);
		dest.writeString(village_name);
	}
}
