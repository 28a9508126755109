/*
 * Holds the user id, token and city id returned by a registration, which fastjson parses from the
 * user_id, token and city_id keys. Parcelling writes the int id, then the token string, then the
 * int city id, and the Parcel constructor reads them back in the same order through CREATOR.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 类名：HftRegisterResult
 * 功能描述：返回用户id、token
 */
public class HftRegisterResult extends BaseModel implements Parcelable {
	@JSONField(name = "user_id")
	private int iUserID;
	@JSONField(name = "token")
	private String sToken;

	@JSONField(name = "city_id")
	private int cityId;

	public HftRegisterResult() {
		super();
	}

	/**
	 * Unset fields default to 0 for the ints and null for the token. A null token is written and
	 * read back as null by the string calls.
	 */
	protected HftRegisterResult(Parcel in) {
		iUserID = in.readInt();
		sToken = in.readString();
		cityId = in.readInt();
	}

	public static final Creator<HftRegisterResult> CREATOR = new Creator<HftRegisterResult>() {
		@Override
		public HftRegisterResult createFromParcel(Parcel in) {
			return new HftRegisterResult(in);
		}

		@Override
		public HftRegisterResult[] newArray(int size) {
			return new HftRegisterResult[size];
		}
	};

	public int getiUserID() {
		return iUserID;
	}

	public void setiUserID(int iUserID) {
		this.iUserID = iUserID;
	}

	public String getsToken() {
		return sToken;
	}

	public void setsToken(String sToken) {
		this.sToken = sToken;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iUserID);
		dest.writeString(sToken);
		dest.writeInt(cityId);
	}
}
