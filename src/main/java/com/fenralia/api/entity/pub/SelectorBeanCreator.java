/*
 * Unparcels a SelectorBean by delegating to its Parcel constructor, and makes typed arrays for
 * array reads.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectorBeanCreator implements Parcelable.Creator<SelectorBean> {
	@Override
	public SelectorBean createFromParcel(Parcel source) {
		return new SelectorBean(source);
	}

	@Override
	public SelectorBean[] newArray(int size) {
		return new SelectorBean[size];
	}
}
