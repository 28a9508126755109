package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 *交通
 * 
 */
public class TrafficBean implements Parcelable {

	/**
	 * Parcelable holder for two strings, bus and subway.
	 */
	public TrafficBean() {
	}

	/**
	 * Reads bus, then subway, in the order writeToParcel writes them.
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
	 * An instance field, not static, and it is built with this as owner. Android's lookup of
	 * CREATOR is by static field.
	 */
	public final Creator<TrafficBean> CREATOR = new TrafficBeanCreator(
			this);

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Bus is written first and subway second. The Parcel constructor depends on this order.
		dest.writeString(bus);
		dest.writeString(subway);
	}

	/**
	 * 
	 * 交通具体项目
	 * 
	 */
	public class TrafficItem implements Parcelable {

		/**
		 * All four fields are written in the order distanceWalk, lineName, numberName,
		 * stationName.
		 */
		private String distanceWalk;
		private String lineName;
		private String numberName;
		private String stationName;

		/**
		 * Instance field of an inner (non-static) class. createFromParcel returns a new
		 * TrafficItem without reading the parcel.
		 */
		public final Creator<TrafficItem> CREATOR = new Creator<TrafficItem>() {
			@Override
			public TrafficItem createFromParcel(
					Parcel source) {
				return new TrafficItem();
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
			dest.writeString(distanceWalk);
			dest.writeString(lineName);
			dest.writeString(numberName);
			dest.writeString(stationName);
		}

	}

}
