/*
 * Rebuilds a TrafficBean by passing the parcel to its Parcel constructor, and allocates
 * TrafficBean arrays of the requested size for array reads.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

class TrafficBeanCreator implements Parcelable.Creator<TrafficBean> {
	final TrafficBean owner;
	TrafficBeanCreator(TrafficBean owner) {
		this.owner = owner;
	}
	@Override
	public TrafficBean createFromParcel(
			Parcel source) {
		return new TrafficBean(source);
	}
	@Override
	public TrafficBean[] newArray(
			int size) {
		return new TrafficBean[size];
	}
}
