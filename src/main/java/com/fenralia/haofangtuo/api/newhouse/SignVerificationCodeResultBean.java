/*
 * Carries the is_success code and message returned for a sign verification code request, mapped by
 * fastjson. It parcels them as an int then a string, which are read back in the same order.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SignVerificationCodeResultBean extends BaseModel implements Parcelable {

	@JSONField(name = "is_success")
	private int isSuccess;

	private String message;

	public SignVerificationCodeResultBean() {
	}

	protected SignVerificationCodeResultBean(Parcel in) {
		// Order mirrors writeToParcel; the int must be read before the string or both values are
		// misread.
		isSuccess = in.readInt();
		message = in.readString();
	}

	public int getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(isSuccess);
		dest.writeString(message);
	}

	/**
	 * Platform hook for unparceling; newArray returns an array of nulls of the given size.
	 */
	public static final Creator<SignVerificationCodeResultBean> CREATOR = new Creator<SignVerificationCodeResultBean>() {
		@Override
		public SignVerificationCodeResultBean createFromParcel(Parcel in) {
			return new SignVerificationCodeResultBean(in);
		}

		@Override
		public SignVerificationCodeResultBean[] newArray(int size) {
			return new SignVerificationCodeResultBean[size];
		}
	};
}
