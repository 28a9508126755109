/*
 * Groups a survey record's house part, survey part, a comment and three image lists, and lets the
 * whole group travel between Android components as a Parcelable. The Parcel constructor reads back
 * exactly the fields writeToParcel writes, in the same order, so both must change together.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class ZfShiKanDetailBean extends BaseBean implements Parcelable {

	/**
	 * Both nested beans are themselves Parcelable and go through writeParcelable, which also
	 * carries a null value.
	 */
	private ZfShiKanHouseDetailBean house;
	private ZfShiKanSurveyDetailBean survey;
	public ArrayList<PubImageBean> getIndoor_pics() {
		return indoor_pics;
	}

	public void setIndoor_pics(ArrayList<PubImageBean> indoor_pics) {
		this.indoor_pics = indoor_pics;
	}

	public ArrayList<PubImageBean> getPlot_pics() {
		return plot_pics;
	}

	public void setPlot_pics(ArrayList<PubImageBean> plot_pics) {
		this.plot_pics = plot_pics;
	}

	public ArrayList<PubImageBean> getGroup_pics() {
		return group_pics;
	}

	public void setGroup_pics(ArrayList<PubImageBean> group_pics) {
		this.group_pics = group_pics;
	}

	private ArrayList<PubImageBean> indoor_pics;
	/**
	 * fastjson fills this field from the JSON key outdoor_pics; indoor_pics and group_pics keep
	 * their own names.
	 */
	@JSONField(name="outdoor_pics")
	private ArrayList<PubImageBean> plot_pics;
	private ArrayList<PubImageBean> group_pics;
	private String comment;
	
	
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public ZfShiKanHouseDetailBean getHouse() {
		return house;
	}

	public void setHouse(ZfShiKanHouseDetailBean house) {
		this.house = house;
	}

	public ZfShiKanSurveyDetailBean getSurvey() {
		return survey;
	}

	public void setSurvey(ZfShiKanSurveyDetailBean survey) {
		this.survey = survey;
	}

	public ZfShiKanDetailBean() {
	}

	protected ZfShiKanDetailBean(Parcel in) {
		// The reads follow the write order: house, survey, comment, then indoor, plot and group
		// pictures. Each nested class's loader lets readParcelable resolve its type.
		house = in.readParcelable(ZfShiKanHouseDetailBean.class.getClassLoader());
		survey = in.readParcelable(ZfShiKanSurveyDetailBean.class.getClassLoader());
		comment = in.readString();
		indoor_pics = in.createTypedArrayList(PubImageBean.CREATOR);
		plot_pics = in.createTypedArrayList(PubImageBean.CREATOR);
		group_pics = in.createTypedArrayList(PubImageBean.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(house, flags);
		dest.writeParcelable(survey, flags);
		dest.writeString(comment);
		// writeTypedList writes each PubImageBean through its own writeToParcel, and
		// createTypedArrayList rebuilds them with PubImageBean.CREATOR.
		dest.writeTypedList(indoor_pics);
		dest.writeTypedList(plot_pics);
		dest.writeTypedList(group_pics);
	}

	/**
	 * Android uses this static CREATOR to rebuild single instances and arrays when unparcelling.
	 */
	public static final Parcelable.Creator<ZfShiKanDetailBean> CREATOR = new Parcelable.Creator<ZfShiKanDetailBean>() {
		@Override
		public ZfShiKanDetailBean createFromParcel(Parcel source) {
			return new ZfShiKanDetailBean(source);
		}

		@Override
		public ZfShiKanDetailBean[] newArray(int size) {
			return new ZfShiKanDetailBean[size];
		}
	};
}
