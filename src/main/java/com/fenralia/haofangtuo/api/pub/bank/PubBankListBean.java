/*
 * Holds the list of BankCardBean entries parsed from the JSON key list.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PubBankListBean implements Parcelable {

	@JSONField(name = "list")
	private ArrayList<BankCardBean> aList;

	public PubBankListBean() {
	}

	/**
	 * The list is parceled through Java serialization with writeSerializable rather than as typed
	 * Parcelables, and read back with an unchecked cast to an ArrayList of BankCardBean. A null
	 * list round-trips as null.
	 */
	private PubBankListBean(Parcel in) {
		aList = (ArrayList<BankCardBean>) in.readSerializable();
	}

	public static final Creator<PubBankListBean> CREATOR = new Creator<PubBankListBean>() {
		@Override
		public PubBankListBean createFromParcel(Parcel in) {
			return new PubBankListBean(in);
		}

		@Override
		public PubBankListBean[] newArray(int size) {
			return new PubBankListBean[size];
		}
	};

	public ArrayList<BankCardBean> getaList() {
		return aList;
	}

	public void setaList(ArrayList<BankCardBean> aList) {
		this.aList = aList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(aList);
	}
}
