/*
 * Holds an order id, four time values for a house viewing (a start and end limit, and a start and
 * end) and a notice text, with getters, setters and Parcelable support. The time fields are boxed
 * Longs that start at 0, so setters may store null, while the parcel stores plain longs.
 * writeToParcel turns a null into 0, and the Parcel constructor boxes what it reads. After one
 * round trip, none of the four is null.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class HfLookModelBean extends BaseModel implements Parcelable {
	private int order_id;
	/**
	 * These start at 0 rather than null, so a freshly built object's getters return 0. A setter
	 * can still store null, and a caller that unboxes the getter's result would then get a
	 * NullPointerException.
	 */
	private Long seehouse_start_time_limit = 0l;
	private Long seehouse_end_time_limit = 0l;
	private Long seehouse_start_time = 0l;
	private Long seehouse_end_time = 0l;
	private String seehouse_notice;

	public HfLookModelBean() {

	}

	/**
	 * Must read in writeToParcel's order: one int, four longs, then one string. readLong's
	 * primitive result is autoboxed into each Long field.
	 */
	protected HfLookModelBean(Parcel in) {
		order_id = in.readInt();
		seehouse_start_time_limit = in.readLong();
		seehouse_end_time_limit = in.readLong();
		seehouse_start_time = in.readLong();
		seehouse_end_time = in.readLong();
		seehouse_notice = in.readString();
	}

	public static final Creator<HfLookModelBean> CREATOR = new Creator<HfLookModelBean>() {
		@Override
		public HfLookModelBean createFromParcel(Parcel in) {
			return new HfLookModelBean(in);
		}

		@Override
		public HfLookModelBean[] newArray(int size) {
			return new HfLookModelBean[size];
		}
	};

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public Long getSeehouse_start_time_limit() {
		return seehouse_start_time_limit;
	}

	public void setSeehouse_start_time_limit(Long seehouse_start_time_limit) {
		this.seehouse_start_time_limit = seehouse_start_time_limit;
	}

	public Long getSeehouse_end_time_limit() {
		return seehouse_end_time_limit;
	}

	public void setSeehouse_end_time_limit(Long seehouse_end_time_limit) {
		this.seehouse_end_time_limit = seehouse_end_time_limit;
	}

	public Long getSeehouse_start_time() {
		return seehouse_start_time;
	}

	public void setSeehouse_start_time(Long seehouse_start_time) {
		this.seehouse_start_time = seehouse_start_time;
	}

	public Long getSeehouse_end_time() {
		return seehouse_end_time;
	}

	public void setSeehouse_end_time(Long seehouse_end_time) {
		this.seehouse_end_time = seehouse_end_time;
	}

	public String getSeehouse_notice() {
		return seehouse_notice;
	}

	public void setSeehouse_notice(String seehouse_notice) {
		this.seehouse_notice = seehouse_notice;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(order_id);
		// writeLong unboxes the field; a null time field is written as 0L.
		parcel.writeLong(seehouse_start_time_limit == null ? 0L : seehouse_start_time_limit);
		parcel.writeLong(seehouse_end_time_limit == null ? 0L : seehouse_end_time_limit);
		parcel.writeLong(seehouse_start_time == null ? 0L : seehouse_start_time);
		parcel.writeLong(seehouse_end_time == null ? 0L : seehouse_end_time);
		parcel.writeString(seehouse_notice);
	}
}
