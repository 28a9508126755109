/*
 * Holds one int flag telling whether a password has been set, and parcels it as a single int.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * （检查银行卡是否设置密码）
 * 
 */

public class CheckBankPswData extends BaseModel implements Parcelable {

	// 0 为未设置，1为已设置
	private int flag;

	public CheckBankPswData() {

	}

	protected CheckBankPswData(Parcel in) {
		flag = in.readInt();
	}

	public static final Creator<CheckBankPswData> CREATOR = new Creator<CheckBankPswData>() {
		@Override
		public CheckBankPswData createFromParcel(Parcel in) {
			return new CheckBankPswData(in);
		}

		@Override
		public CheckBankPswData[] newArray(int size) {
			return new CheckBankPswData[size];
		}
	};

	/**
	 * Alias for getFlag. Both pairs of accessors read and write the same flag field.
	 */
	public int getiIsSetPsw() {
		return flag;
	}

	public void setiIsSetPsw(int iIsSetPsw) {
		this.flag = iIsSetPsw;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * True only when flag is exactly 1. Zero and any other value, such as 2 or -1, give false.
	 */
	public boolean isSetPsw() {
		return 1 == flag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(flag);
	}
}
