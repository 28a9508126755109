/*
 * Holds a numeric code and a name, and can be passed between Android components as a Parcelable.
 */
package com.fenralia.haofangtuo.business.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultItem implements Parcelable {

	private int iCodeID;
	private String sName;

	public ResultItem() {
	}

	public ResultItem(int iCodeID, String sName) {
		this.iCodeID = iCodeID;
		this.sName = sName;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them, int then string; changing only one
	 * side shifts every later read.
	 */
	protected ResultItem(Parcel in) {
		iCodeID = in.readInt();
		sName = in.readString();
	}

	public static final Creator<ResultItem> CREATOR = new Creator<ResultItem>() {
		@Override
		public ResultItem createFromParcel(Parcel source) {
			return new ResultItem(source);
		}

		@Override
		public ResultItem[] newArray(int size) {
			return new ResultItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getiCodeID() {
		return iCodeID;
	}

	public String getsName() {
		return sName;
	}

	public void setiCodeID(int iCodeID) {
		this.iCodeID = iCodeID;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor above.
		dest.writeInt(iCodeID);
		dest.writeString(sName);
	}
}
