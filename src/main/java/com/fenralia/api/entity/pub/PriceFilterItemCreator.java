/*
 * Rebuilds a PriceFilterItem through setters, reading the base code and name, then the minimum
 * price, maximum price and step, matching the write order of PriceFilterItem.writeToParcel.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

final class PriceFilterItemCreator implements Parcelable.Creator<PriceFilterItem> {
	@Override
	public PriceFilterItem createFromParcel(Parcel source) {
		PriceFilterItem item = new PriceFilterItem();
		item.setiCodeID(source.readInt());
		item.setsName(source.readString());
		item.setiMinprice(source.readInt());
		item.setiMaxprice(source.readInt());
		item.setiStep(source.readFloat());
		return item;
	}

	@Override
	public PriceFilterItem[] newArray(int size) {
		return new PriceFilterItem[size];
	}
}
