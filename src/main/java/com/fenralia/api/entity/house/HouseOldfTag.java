/*
 * Holds one tag's name and background colour and passes them through a Parcel as two strings, name
 * first, in the order writeToParcel writes them and the Parcel constructor reads them.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseOldfTag implements Parcelable {

	private String name;

	private String bgColor;

	public HouseOldfTag() {
		super();
	}

	/**
	 * Must read name and then bgColor, mirroring writeToParcel; swapping either side would
	 * exchange the two values on restore.
	 */
	protected HouseOldfTag(Parcel in) {
		name = in.readString();
		bgColor = in.readString();
	}

	public String getBgColor() {
		return bgColor;
	}

	public String getName() {
		return name;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(bgColor);
	}

	public static final Parcelable.Creator<HouseOldfTag> CREATOR = new Parcelable.Creator<HouseOldfTag>() {
		@Override
		public HouseOldfTag createFromParcel(Parcel in) {
			return new HouseOldfTag(in);
		}

		@Override
		public HouseOldfTag[] newArray(int size) {
			return new HouseOldfTag[size];
		}
	};

}
