/*
 * Holds a city id and a user id that fastjson fills from the "_cityid" and "_userid" keys, and
 * carries the pair between Android components as a Parcelable.
 */
package com.fenralia.haofangtuo.business.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class GotyeInfo extends BaseModel
       implements Parcelable {
        
	@JSONField(name = "_cityid")
	public String cityId;
	
	@JSONField(name = "_userid")
	public String userId;
	
	public GotyeInfo() {
		super();
	}
	
	/**
	 * Reads the two strings in the same order writeToParcel writes them; changing one order
	 * without the other swaps the two ids.
	 */
	protected GotyeInfo(Parcel in) {
	
		cityId = in.readString();
		userId = in.readString();
	}
	
	@Override
	public int describeContents() {
	
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	
		dest.writeString(cityId);
		dest.writeString(userId);
		
	}
	
	public static final Creator<GotyeInfo> CREATOR = new Creator<GotyeInfo>() {
		
		@Override
		public GotyeInfo createFromParcel(Parcel in) {
		
			return new GotyeInfo(in);
		}
		
		@Override
		public GotyeInfo[] newArray(int size) {
		
			return new GotyeInfo[size];
		}
	};
}
