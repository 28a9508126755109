/*
 * Holds a selectable option as an int code and a name, and parcels them in that order;
 * SelectorBeanCreator reads them back through the Parcel constructor.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 筛选项
 */
public class SelectorBean implements Parcelable {

	public static final Creator<SelectorBean> CREATOR = new SelectorBeanCreator();
	/**
	 * -1000 表示不限
	 */
	protected int iCodeID = -1000;

	protected String sName;

	/**
	 * Leaves iCodeID at -1000 and sName null.
	 */
	public SelectorBean() {
	}

	public SelectorBean(int iCodeID, String sName) {
		this.iCodeID = iCodeID;
		this.sName = sName;
	}

	/**
	 * Package-private so SelectorBeanCreator can call it; the int must be read before the string,
	 * as writeToParcel writes them.
	 */
	SelectorBean(Parcel source) {
		iCodeID = source.readInt();
		sName = source.readString();
	}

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

		dest.writeInt(iCodeID);

		dest.writeString(sName);
	}

}
