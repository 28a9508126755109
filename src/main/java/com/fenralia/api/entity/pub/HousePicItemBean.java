package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable holder for one group of pictures: an int category, a name and a list of string
 * entries.
 */
public class HousePicItemBean implements Parcelable {

	/**
	 * Android finds this creator by the static field name CREATOR when it rebuilds the bean from a
	 * Parcel.
	 */
	public static Creator<HousePicItemBean> CREATOR = new HousePicItemBeanCreator();
	int iCat;
	String sName;
	ArrayList<String> list;
	String title;

	@Override
	public int describeContents() {
		return 0;
	}


	public ArrayList<String> getList() {
		return list;
	}

	public int getiCat() {
		return iCat;
	}

	public String getsName() {
		return sName;
	}

	public void setList(ArrayList<String> list) {
		this.list = list;
	}

	public void setiCat(int iCat) {
		this.iCat = iCat;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void writeToParcel(Parcel des, int flag) {
		// The fields are written in the order iCat, sName, list, title. Any reader has to consume
		// them in the same sequence.
		des.writeInt(iCat);
		des.writeString(sName);
		des.writeStringList(list);
		des.writeString(title);
	}

}
