/*
 * Models a city with a numeric code, names and pinyin forms. fastjson fills it, getJsonObj copies
 * it into an org.json object, and it can be passed through a Parcel. The id and name JSON keys
 * reach iCodeID and sName through annotated setters, while getJsonObj uses the Java field names as
 * keys. The private Parcel constructor must read the five fields in the order writeToParcel writes
 * them.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市bean
 */
public class CityBean extends BaseModel implements Parcelable {

	/**
	 * 城市CodeID
	 */
	private int iCodeID = -1000;

	/**
	 * 城市中文名
	 */
	private String sName;

	/**
	 * 别名
	 */
	private String sAlias;

	/**
	 * 拼音
	 */
	private String sPinyin;

	/**
	 * 拼音缩写
	 */
	private String sPinyinShort;

	/**
	 * Leaves iCodeID at -1000 until a setter or a parsed id replaces it.
	 */
	public CityBean() {
	}

	public CityBean(int iCodeID, String sName) {
		this.iCodeID = iCodeID;
		this.sName = sName;
	}

	public int getiCodeID() {
		return iCodeID;
	}

	@JSONField(name = "id")
	public void setiCodeID(int iCodeID) {
		this.iCodeID = iCodeID;
	}

	public String getsName() {
		return sName;
	}

	@JSONField(name = "name")
	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getsAlias() {
		return sAlias;
	}

	public void setsAlias(String sAlias) {
		this.sAlias = sAlias;
	}

	public String getsPinyin() {
		return sPinyin;
	}

	public void setsPinyin(String sPinyin) {
		this.sPinyin = sPinyin;
	}

	public String getsPinyinShort() {
		return sPinyinShort;
	}

	public void setsPinyinShort(String sPinyinShort) {
		this.sPinyinShort = sPinyinShort;
	}

	/**
	 * Builds a new JSONObject keyed by field name, so a code of 110 becomes the entry iCodeID:110.
	 * org.json drops a key whose value is null, so unset strings are absent rather than stored as
	 * null.
	 */
	public JSONObject getJsonObj() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("iCodeID", iCodeID);
			jsonObject.put("sName", sName);
			jsonObject.put("sAlias", sAlias);
			jsonObject.put("sPinyin", sPinyin);
			jsonObject.put("sPinyinShort", sPinyinShort);
		} catch (JSONException e) {

        }
        return jsonObject;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iCodeID);
		dest.writeString(sName);
		dest.writeString(sAlias);
		dest.writeString(sPinyin);
		dest.writeString(sPinyinShort);
	}

	public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
		@Override
		public CityBean createFromParcel(Parcel in) {
			return new CityBean(in);
		}

		@Override
		public CityBean[] newArray(int size) {
			return new CityBean[size];
		}
	};

	private CityBean(Parcel in) {
		iCodeID = in.readInt();
		sName = in.readString();
		sAlias = in.readString();
		sPinyin = in.readString();
		sPinyinShort = in.readString();
	}

}
