/*
 * Holds two strings, bus and subway, and parcels them in that order; TrafficBeanCreator rebuilds
 * the bean through the Parcel constructor. The nested TrafficItem is a separate Parcelable with
 * four string fields and its own inline creator, and TrafficBean holds no TrafficItem of its own.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 *交通
 * 
 */
public class TrafficBean implements Parcelable {

	public TrafficBean() {
	}

	/**
	 * Reads bus then subway to match writeToParcel; swapping the order on either side would
	 * exchange the two values.
	 */
	public TrafficBean(Parcel source) {
		this.bus = source.readString();
		this.subway = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private String bus;
	private String subway;


	public String getBus() {
		return this.bus;
	}

	public String getSubway() {
		return this.subway;
	}

	public void setBus(String bus) {
		this.bus = bus;
	}

	public void setSubway(String subway) {
		this.subway = subway;
	}

	/**
	 * A static field, since Android's lookup of CREATOR is by static field. TrafficBeanCreator
	 * builds each bean from the parcel and needs no owner.
	 */
	public static final Creator<TrafficBean> CREATOR = new TrafficBeanCreator(null);

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bus);
		dest.writeString(subway);
	}

	/**
	 * 
	 * 交通具体项目
	 * 
	 */
	public static class TrafficItem implements Parcelable {

		private String distanceWalk;
		private String lineName;
		private String numberName;
		private String stationName;

		/**
		 * Static field of a static nested class. createFromParcel reads the fields in the
		 * order writeToParcel writes them.
		 */
		public static final Creator<TrafficItem> CREATOR = new Creator<TrafficItem>() {
			@Override
			public TrafficItem createFromParcel(
					Parcel source) {
				// Because the creator sits inside TrafficItem, it assigns the private fields
				// directly without setters.
				TrafficItem item = new TrafficItem();
				item.distanceWalk = source.readString();
				item.lineName = source.readString();
				item.numberName = source.readString();
				item.stationName = source.readString();
				return item;
			}
			@Override
			public TrafficItem[] newArray(int size) {
				return new TrafficItem[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		public String getDistanceWalk() {
			return this.distanceWalk;
		}

		public String getLineName() {
			return this.lineName;
		}

		public String getNumberName() {
			return this.numberName;
		}

		public String getStationName() {
			return this.stationName;
		}

		public void setDistanceWalk(String distanceWalk) {
			this.distanceWalk = distanceWalk;
		}

		public void setLineName(String lineName) {
			this.lineName = lineName;
		}

		public void setNumberName(String numberName) {
			this.numberName = numberName;
		}

		public void setStationName(String stationName) {
			this.stationName = stationName;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// These four writes fix the parcel layout. All four fields are strings, so changing
			// this order without changing the creator's reads swaps values between fields and
			// raises no error.
			dest.writeString(distanceWalk);
			dest.writeString(lineName);
			dest.writeString(numberName);
			dest.writeString(stationName);
		}

	}

}
