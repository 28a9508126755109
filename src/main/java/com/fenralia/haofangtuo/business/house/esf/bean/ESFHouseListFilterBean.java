/*
 * Bundles the filter options for a house list (a Dict, a RegionBean and a list of followed
 * VillageBean entries) so they can be passed between Android components as a Parcel. The Parcel
 * constructor, reached through CREATOR, reads the three values back in exactly the order
 * writeToParcel writes them.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class ESFHouseListFilterBean extends BaseBean implements Parcelable{

	/**
	 * 字典维度
	 */
	private Dict dict;

	/**
	 * 区域维度
	 */
	private RegionBean region;

	/**
	 * 关注的小区
	 */
	private ArrayList<VillageBean> my_followed_village;

	public ESFHouseListFilterBean() {
	}

	protected ESFHouseListFilterBean(Parcel in) {
		dict = in.readParcelable(Dict.class.getClassLoader());
		region = in.readParcelable(RegionBean.class.getClassLoader());
		// createTypedArrayList pairs with writeTypedList below: a null list is written as a -1
		// length and comes back null, and an empty list comes back as an empty list.
		my_followed_village = in.createTypedArrayList(VillageBean.CREATOR);
	}

	public static final Creator<ESFHouseListFilterBean> CREATOR = new Creator<ESFHouseListFilterBean>() {
		@Override
		public ESFHouseListFilterBean createFromParcel(Parcel in) {
			return new ESFHouseListFilterBean(in);
		}

		@Override
		public ESFHouseListFilterBean[] newArray(int size) {
			return new ESFHouseListFilterBean[size];
		}
	};

	public Dict getDict() {
		return dict;
	}

	public ArrayList<VillageBean> getMy_followed_village() {
		return my_followed_village;
	}

	public RegionBean getRegion() {
		return region;
	}

	public void setDict(Dict dict) {
		this.dict = dict;
	}

	public void setMy_followed_village(ArrayList<VillageBean> my_followed_village) {
		this.my_followed_village = my_followed_village;
	}

	public void setRegion(RegionBean region) {
		this.region = region;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(dict, flags);
		dest.writeParcelable(region, flags);
		dest.writeTypedList(my_followed_village);
	}
}
