/*
 * Holds one meeting contact, a name and a mobile number. It is filled by JSON field names and
 * parceled as two strings. CondoTourDetailBean keeps a typed list of these.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 类注释：集合联系人
 */
public class MeetingContactBean extends BaseModel implements Parcelable {
	/**
	 * Has no annotation, so it is matched to the JSON keys "name" and "mobile" by field name.
	 */
	private String name;
	private String mobile;

	public MeetingContactBean() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Name is written first, then mobile. A null string is allowed and is read back as null.
		dest.writeString(this.name);
		dest.writeString(this.mobile);
	}

	/**
	 * Both fields are strings, so reading them in the wrong order would swap them without any
	 * error. The order here has to match writeToParcel.
	 */
	protected MeetingContactBean(Parcel in) {
		this.name = in.readString();
		this.mobile = in.readString();
	}

	public static final Creator<MeetingContactBean> CREATOR = new Creator<MeetingContactBean>() {
		@Override
		public MeetingContactBean createFromParcel(Parcel source) {
			return new MeetingContactBean(source);
		}

		@Override
		public MeetingContactBean[] newArray(int size) {
			return new MeetingContactBean[size];
		}
	};
}
