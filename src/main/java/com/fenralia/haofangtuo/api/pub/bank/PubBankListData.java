/*
 * Wraps the PubBankListBean found under the JSON key data and parcels it as one nested Parcelable.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 公共银行列表数据
 */
public class PubBankListData implements Parcelable {

	@JSONField(name = "data")
	private PubBankListBean banks;

	public PubBankListData() {
	}

	private PubBankListData(Parcel in) {
		// readParcelable needs the PubBankListBean class loader to resolve the class name that
		// writeParcelable stored. A null banks field is written as a null marker and read back as
		// null.
		banks = in.readParcelable(PubBankListBean.class.getClassLoader());
	}

	public static final Creator<PubBankListData> CREATOR = new Creator<PubBankListData>() {
		@Override
		public PubBankListData createFromParcel(Parcel in) {
			return new PubBankListData(in);
		}

		@Override
		public PubBankListData[] newArray(int size) {
			return new PubBankListData[size];
		}
	};

	public PubBankListBean getBanks() {
		return banks;
	}

	public void setBanks(PubBankListBean banks) {
		this.banks = banks;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(banks, flags);
	}
}
