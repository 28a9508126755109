/*
 * Parcelable bean with an id, title, joined count, route, status and watch-time value.
 * writeToParcel sends data out, and CREATOR brings it back through the Parcel constructor. The
 * five parcelled values move in one fixed sequence: int id, title string, int joined count, route
 * string, int status.
 */
package com.fenralia.api.entity.kanfangtuan;

import android.os.Parcel;
import android.os.Parcelable;

public class KFTInfoBean implements Parcelable {
	private int iId;
	private String sTitle;
	private int iJoinedNum;
	private String sRoute;
	private int iStatus;
	private int iWatchTime;
	
	
	public KFTInfoBean() {
		super();
	}

	/**
	 * Reads values in the same sequence writeToParcel writes them, because a Parcel is read by
	 * position with no field names. Any value added to one side must be added at the same position
	 * on the other.
	 */
	protected KFTInfoBean(Parcel in) {
		this.iId = in.readInt();
		this.sTitle = in.readString();
		this.iJoinedNum = in.readInt();
		this.sRoute = in.readString();
		this.iStatus = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes defines the parcel layout that the Parcel constructor expects.
		dest.writeInt(iId);
		dest.writeString(sTitle);
		dest.writeInt(iJoinedNum);
		dest.writeString(sRoute);
		dest.writeInt(iStatus);
	}

	public static final Creator<KFTInfoBean> CREATOR = new Creator<KFTInfoBean>() {
		@Override
		public KFTInfoBean createFromParcel(Parcel in) {
			return new KFTInfoBean(in);
		}

		@Override
		public KFTInfoBean[] newArray(int size) {
			return new KFTInfoBean[size];
		}
	};

	public int getiId() {
		return iId;
	}

	public int getiJoinedNum() {
		return iJoinedNum;
	}

	public int getiStatus() {
		return iStatus;
	}

	public int getiWatchTime() {
		return iWatchTime;
	}

	public String getsRoute() {
		return sRoute;
	}

	public String getsTitle() {
		return sTitle;
	}

	public void setiId(int iId) {
		this.iId = iId;
	}

	public void setiJoinedNum(int iJoinedNum) {
		this.iJoinedNum = iJoinedNum;
	}

	public void setiStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public void setiWatchTime(int iWatchTime) {
		this.iWatchTime = iWatchTime;
	}

	public void setsRoute(String sRoute) {
		this.sRoute = sRoute;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	
	
}
