/*
 * Factory Android uses to rebuild TagObject instances from a Parcel and to allocate arrays of
 * them.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

final class TagObjectCreator implements Parcelable.Creator<TagObject> {

	@Override
	public TagObject createFromParcel(Parcel source) {
		return new TagObject(source);
	}

	@Override
	public TagObject[] newArray(int size) {
		return new TagObject[size];
	}

}
