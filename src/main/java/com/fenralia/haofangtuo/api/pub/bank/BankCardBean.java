/*
 * Holds one bank entry parsed from JSON and passes it between Android components as a Parcelable.
 * fastjson fills iBankID, sBankName and sURL from the JSON keys id, name and logo, while
 * short_name has no annotation. The Parcel constructor must read the four fields in exactly the
 * order writeToParcel writes them, or every later field is misread.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class BankCardBean extends BaseModel implements Parcelable {

	private String short_name;

	@JSONField(name = "id")
	private int iBankID;
	@JSONField(name = "name")
	private String sBankName;
	@JSONField(name = "logo")
	private String sURL;

	public BankCardBean() {

	}

	/**
	 * Reads short_name, iBankID, sBankName and sURL in that order. A new field must be added at
	 * the same position here and in writeToParcel.
	 */
	protected BankCardBean(Parcel in) {
		short_name = in.readString();
		iBankID = in.readInt();
		sBankName = in.readString();
		sURL = in.readString();
	}

	public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
		@Override
		public BankCardBean createFromParcel(Parcel in) {
			return new BankCardBean(in);
		}

		@Override
		public BankCardBean[] newArray(int size) {
			return new BankCardBean[size];
		}
	};

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public int getiBankID() {
		return iBankID;
	}

	public void setiBankID(int iBankID) {
		this.iBankID = iBankID;
	}

	public String getsBankName() {
		return sBankName;
	}

	public void setsBankName(String sBankName) {
		this.sBankName = sBankName;
	}

	public String getsURL() {
		return sURL;
	}

	public void setsURL(String sURL) {
		this.sURL = sURL;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(short_name);
		dest.writeInt(iBankID);
		dest.writeString(sBankName);
		dest.writeString(sURL);
	}
}
