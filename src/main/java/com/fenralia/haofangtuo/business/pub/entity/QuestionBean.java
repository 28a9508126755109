/*
 * Holds a title string and a URL string and carries them between Android components as a
 * Parcelable. The two strings are written and read back in the same order.
 */
package com.fenralia.haofangtuo.business.pub.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseEntity;

public class QuestionBean extends BaseEntity implements Parcelable {

	/**
	 * Reads sTitle and then sUrl, the order that writeToParcel uses. Swapping either side alone
	 * would exchange the two values.
	 */
	public QuestionBean(Parcel in) {
		sTitle = in.readString();
		sUrl = in.readString();
	}

	public QuestionBean(){}

	public static final Creator<QuestionBean> CREATOR = new Creator<QuestionBean>() {

		@Override
		public QuestionBean createFromParcel(Parcel in) {
			return new QuestionBean(in);
		}

		@Override
		public QuestionBean[] newArray(int size) {
			return new QuestionBean[size];
		}
	};

	private String sTitle;

	private String sUrl;

	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getsUrl() {
		return sUrl;
	}

	public void setsUrl(String sUrl) {
		this.sUrl = sUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sTitle);
		dest.writeString(sUrl);
	}
}
