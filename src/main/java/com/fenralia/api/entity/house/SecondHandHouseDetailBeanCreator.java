/*
 * Factory that Android calls to rebuild SecondHandHouseDetailBean objects from a Parcel and to
 * allocate typed arrays of them.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

final class SecondHandHouseDetailBeanCreator implements Parcelable.Creator<SecondHandHouseDetailBean> {

	@Override
	public SecondHandHouseDetailBean createFromParcel(Parcel source) {
		return new SecondHandHouseDetailBean(source);
	}

	@Override
	public SecondHandHouseDetailBean[] newArray(int size) {
		return new SecondHandHouseDetailBean[size];
	}

}
