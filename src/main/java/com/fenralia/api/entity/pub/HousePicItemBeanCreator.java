/*
 * Rebuilds a HousePicItemBean from a parcel by reading iCat, sName, the string list and title in
 * the order the bean's writeToParcel wrote them, and allocates typed arrays for array reads.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class HousePicItemBeanCreator implements
		Parcelable.Creator<HousePicItemBean> {
	@Override
	public HousePicItemBean createFromParcel(
			Parcel source) {
		HousePicItemBean bean = new HousePicItemBean();
		// readStringList fills a list the caller supplies, so an empty one is created before
		// reading.
		ArrayList<String> list = new ArrayList<String>();
		bean.setiCat(source.readInt());
		bean.setsName(source.readString());
		source.readStringList(list);
		bean.setList(list);
		bean.setTitle(source.readString());
		return bean;
	}
	@Override
	public HousePicItemBean[] newArray(
			int size) {
		return new HousePicItemBean[size];
	}
}
