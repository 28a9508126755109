/*
 * Holds one listing tag, a name and three background-colour strings stored under differently
 * spelled names, and copies it to and from an Android Parcel. The Parcel constructor reads the
 * four strings in the same order writeToParcel writes them, so the two must be changed together; a
 * null string is written and read back as null.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二手房标签实体
 */
public class TagObject implements Parcelable {
	public TagObject() {
	}

	protected TagObject(Parcel in) {
		this.name = in.readString();
		this.bgColor = in.readString();
		this.bgcolor = in.readString();
		this.bg_color = in.readString();
	}

	private String name;// 房源标签
	private String bgColor;
	private String bgcolor;
	private String bg_color;

	public String getBgColor() {
		return bgColor;
	}

	public String getBg_color() {
		return bg_color;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public String getName() {
		return name;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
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
		dest.writeString(bgcolor);
		dest.writeString(bg_color);
	}

	/**
	 * Android reads this static field when unparceling; TagObjectCreator passes the Parcel to the
	 * protected constructor.
	 */
	public static final Parcelable.Creator<TagObject> CREATOR = new TagObjectCreator();

}
