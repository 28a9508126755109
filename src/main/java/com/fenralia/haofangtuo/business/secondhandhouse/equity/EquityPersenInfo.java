/*
 * Holds one equity holder's name, phone, relation and two int presence flags. fastjson maps these
 * to snake_case JSON keys, and the class also travels as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order: three strings, then isSignedPresent, then
 * isTransferPresent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class EquityPersenInfo extends BaseModel implements Parcelable {

	@JSONField(name="equity_name")
	String equityName;

	@JSONField(name="equity_phone")
	String equityPhone;

	@JSONField(name="equity_relation")
	String equityRelation;

	@JSONField(name="is_signed_present")
	int isSignedPresent;

	@JSONField(name="is_transfer_present")
	int isTransferPresent;

	/**
	 * Sets only the name. The other strings stay null and both flags stay 0.
	 */
	public EquityPersenInfo(String equityName) {
		this.equityName = equityName;
	}

	public EquityPersenInfo() {
	}
	/**
	 * Called by CREATOR. A field that is written but not read here would shift every later read.
	 */
	protected EquityPersenInfo(Parcel in) {
		equityName = in.readString();
		equityPhone = in.readString();
		equityRelation = in.readString();
		isSignedPresent = in.readInt();
		isTransferPresent = in.readInt();
	}

	public String getEquityName() {
		return equityName;
	}

	public void setEquityName(String equityName) {
		this.equityName = equityName;
	}

	public String getEquityPhone() {
		return equityPhone;
	}

	public void setEquityPhone(String equityPhone) {
		this.equityPhone = equityPhone;
	}

	public String getEquityRelation() {
		return equityRelation;
	}

	public void setEquityRelation(String equityRelation) {
		this.equityRelation = equityRelation;
	}

	public int getIsTransferPresent() {
		return isTransferPresent;
	}

	public void setIsTransferPresent(int isTransferPresent) {
		this.isTransferPresent = isTransferPresent;
	}

	public int getIsSignedPresent() {
		return isSignedPresent;
	}

	public void setIsSignedPresent(int isSignedPresent) {
		this.isSignedPresent = isSignedPresent;
	}

	/**
	 * Strings may be null, and Parcel writes null strings as null and reads them back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int  flags) {
		dest.writeString(equityName);
		dest.writeString(equityPhone);
		dest.writeString(equityRelation);
		dest.writeInt(isSignedPresent);
		dest.writeInt(isTransferPresent);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Lets Parcel and Intent extras rebuild instances, including inside EquityUpBean's typed
	 * equityInfo list.
	 */
	public static final Creator<EquityPersenInfo> CREATOR = new Creator<EquityPersenInfo> () {

		@Override
		public EquityPersenInfo createFromParcel(Parcel in) {
			return new EquityPersenInfo(in);
		}

		@Override
		public EquityPersenInfo[] newArray(int size) {
			return new EquityPersenInfo[size];
		}
	};
}
