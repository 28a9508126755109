/*
 * Holds the title, message, image, link and tracking-event data for one share. Instances come from
 * JSON through fastjson or travel between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR joins
 * the two.
 */
package com.fenralia.haofangtuo.business.pub.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseEntity;

public class ShareBean extends BaseEntity implements Parcelable{

	String sTitle;
	String sMsg;
	String sImg;
	String sUrl;
	 int bigImg;
	/**
	 * The JSON keys FX_eventName and FX_params map onto fxEventname and fxParams; the other fields
	 * map by their own names.
	 */
	@JSONField(name="FX_eventName")
	String fxEventname;
	@JSONField(name="FX_params")
	String fxParams;
	String sBlob;

	public ShareBean(){

	}

	/**
	 * fxEventname and fxParams stay null here; they are filled later by setters, JSON or a Parcel.
	 */
	public ShareBean(String sTitle,String sMsg,String sImg,String sUrl,int bigImg,String sBlob){
		this.sTitle = sTitle;
		this.sMsg = sMsg;
		this.sImg = sImg;
		this.sUrl = sUrl;
		this.bigImg = bigImg;
		this.sBlob = sBlob;
	}

	/**
	 * The read order must match writeToParcel exactly. Reading the int or any string out of turn
	 * would shift every later field.
	 */
	public ShareBean(Parcel parcel){
		this.sTitle = parcel.readString();
		this.sMsg = parcel.readString();
		this.sImg = parcel.readString();
		this.sUrl = parcel.readString();
		this.bigImg = parcel.readInt();
		this.fxEventname = parcel.readString();
		this.fxParams = parcel.readString();
		this.sBlob = parcel.readString();
	}

	public int getBigImg() {
		return bigImg;
	}

	public String getFxEventname() {
		return fxEventname;
	}

	public String getFxParams() {
		return fxParams;
	}

	public String getsBlob() {
		return sBlob;
	}

	public String getsImg() {
		return sImg;
	}

	public String getsMsg() {
		return sMsg;
	}

	public String getsTitle() {
		return sTitle;
	}

	public String getsUrl() {
		return sUrl;
	}

	public void setBigImg(int bigImg) {
		this.bigImg = bigImg;
	}

	public void setFxEventname(String fxEventname) {
		this.fxEventname = fxEventname;
	}

	public void setFxParams(String fxParams) {
		this.fxParams = fxParams;
	}

	public void setsBlob(String sBlob) {
		this.sBlob = sBlob;
	}

	public void setsImg(String sImg) {
		this.sImg = sImg;
	}

	public void setsMsg(String sMsg) {
		this.sMsg = sMsg;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public void setsUrl(String sUrl) {
		this.sUrl = sUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This field order is the parcel layout. A new field must be added at the same position here
	 * and in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sTitle);
		dest.writeString(sMsg);
		dest.writeString(sImg);
		dest.writeString(sUrl);
		dest.writeInt(bigImg);
		dest.writeString(fxEventname);
		dest.writeString(fxParams);
		dest.writeString(sBlob);
	}

	/**
	 * Bundle.getParcelable and the other Parcel readers rebuild a ShareBean through this creator.
	 */
	public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {

		@Override
		public ShareBean createFromParcel(Parcel source) {
			return new ShareBean(source);
		}

		@Override
		public ShareBean[] newArray(int size) {
			return new ShareBean[size];
		}
	};
}
