/*
 * Wraps a single int flag as a Parcelable model, written to and read from a Parcel as one int.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class EquitySaveReturnFlag extends BaseModel implements Parcelable {

	/**
	 * Defaults to 0 when the object is built with the no-argument constructor.
	 */
	int flag;

	public EquitySaveReturnFlag() {
	}
	protected EquitySaveReturnFlag(Parcel in) {
		flag = in.readInt();
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public void writeToParcel(Parcel dest, int  flags) {
		dest.writeInt(flag);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Rebuilds an instance by reading that one int back through the protected Parcel constructor.
	 */
	public static final Creator<EquitySaveReturnFlag> CREATOR = new Creator<EquitySaveReturnFlag> () {

		@Override
		public EquitySaveReturnFlag createFromParcel(Parcel in) {
			return new EquitySaveReturnFlag(in);
		}

		@Override
		public EquitySaveReturnFlag[] newArray(int size) {
			return new EquitySaveReturnFlag[size];
		}
	};
}
