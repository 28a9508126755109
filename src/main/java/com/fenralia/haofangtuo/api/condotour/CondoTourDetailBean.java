/*
 * Holds the detail of one tour route: timing, status, head counts, meeting point and contacts, the
 * route's properties, and a remark and link text. fastjson fills it from JSON, and it is parceled
 * field by field. It nests three other types: a GeoBean for the meeting coordinate and typed lists
 * of MeetingContactBean and CondoTourDetailLoupanBean. The read order in the Parcel constructor
 * mirrors writeToParcel one for one.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 类注释：看房团线路详情 Bean
 */
public class CondoTourDetailBean extends BaseModel implements Parcelable {
	/**
	 * Has no annotation, so it is matched to the JSON key "id". deadline, status and remark are
	 * matched by name the same way.
	 */
	private int id;
	@JSONField(name = "line_name")
	private String lineName;
	@JSONField(name = "watch_time")
	private String watchTime;
	private String deadline;
	/**
	 * A string status is kept next to the numeric status_id. Both are parceled, string first.
	 */
	private String status;
	@JSONField(name = "status_id")
	private int statusId;
	@JSONField(name = "total_number")
	private int totalNumber;
	@JSONField(name = "agent_number")
	private int agentNumber;
	@JSONField(name = "meeting_time")
	private String meetingTime;
	@JSONField(name = "meeting_address")
	private String meetingAddress;
	/**
	 * A single nested object, not a list. It is parceled with writeParcelable rather than as a
	 * typed list.
	 */
	@JSONField(name = "meeting_coordinate")
	private GeoBean meetingCoordinate;
	@JSONField(name = "meeting_contact")
	private ArrayList<MeetingContactBean> meetingContact;
	@JSONField(name = "loupan_list")
	private ArrayList<CondoTourDetailLoupanBean> loupanList;
	private String remark;// 申请、审核失败备注
	@JSONField(name = "link_text")
	private String linkText;// 链接说明

	public CondoTourDetailBean() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getWatchTime() {
		return watchTime;
	}

	public void setWatchTime(String watchTime) {
		this.watchTime = watchTime;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getStatusId() {
		return statusId;
	}

	public void setStatusId(int statusId) {
		this.statusId = statusId;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	public int getAgentNumber() {
		return agentNumber;
	}

	public void setAgentNumber(int agentNumber) {
		this.agentNumber = agentNumber;
	}

	public String getMeetingTime() {
		return meetingTime;
	}

	public void setMeetingTime(String meetingTime) {
		this.meetingTime = meetingTime;
	}

	public String getMeetingAddress() {
		return meetingAddress;
	}

	public void setMeetingAddress(String meetingAddress) {
		this.meetingAddress = meetingAddress;
	}

	public GeoBean getMeetingCoordinate() {
		return meetingCoordinate;
	}

	public void setMeetingCoordinate(GeoBean meetingCoordinate) {
		this.meetingCoordinate = meetingCoordinate;
	}

	public ArrayList<MeetingContactBean> getMeetingContact() {
		return meetingContact;
	}

	public void setMeetingContact(ArrayList<MeetingContactBean> meetingContact) {
		this.meetingContact = meetingContact;
	}

	public ArrayList<CondoTourDetailLoupanBean> getLoupanList() {
		return loupanList;
	}

	public void setLoupanList(ArrayList<CondoTourDetailLoupanBean> loupanList) {
		this.loupanList = loupanList;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLinkText() {
		return linkText;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fifteen values are written in declaration order. The constructor below has to read the same
	 * fifteen in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.lineName);
		dest.writeString(this.watchTime);
		dest.writeString(this.deadline);
		dest.writeString(this.status);
		dest.writeInt(this.statusId);
		dest.writeInt(this.totalNumber);
		dest.writeInt(this.agentNumber);
		dest.writeString(this.meetingTime);
		dest.writeString(this.meetingAddress);
		// writeParcelable records the object's class name before its data, so a null coordinate
		// can be written. The flags are passed through unchanged.
		dest.writeParcelable(this.meetingCoordinate, flags);
		dest.writeTypedList(this.meetingContact);
		dest.writeTypedList(this.loupanList);
		dest.writeString(this.remark);
		dest.writeString(this.linkText);
	}

	/**
	 * Each read matches the write at the same position. The Parcelable is read between
	 * meetingAddress and the two lists, just as it was written.
	 */
	protected CondoTourDetailBean(Parcel in) {
		this.id = in.readInt();
		this.lineName = in.readString();
		this.watchTime = in.readString();
		this.deadline = in.readString();
		this.status = in.readString();
		this.statusId = in.readInt();
		this.totalNumber = in.readInt();
		this.agentNumber = in.readInt();
		this.meetingTime = in.readString();
		this.meetingAddress = in.readString();
		// readParcelable uses GeoBean's class loader to resolve the class name that
		// writeParcelable stored.
		this.meetingCoordinate = in.readParcelable(GeoBean.class.getClassLoader());
		// The two typed lists are read with their element types' CREATORs, in the order they were
		// written: contacts first, then properties.
		this.meetingContact = in.createTypedArrayList(MeetingContactBean.CREATOR);
		this.loupanList = in.createTypedArrayList(CondoTourDetailLoupanBean.CREATOR);
		this.remark = in.readString();
		this.linkText = in.readString();
	}

	public static final Creator<CondoTourDetailBean> CREATOR = new Creator<CondoTourDetailBean>() {
		@Override
		public CondoTourDetailBean createFromParcel(Parcel source) {
			return new CondoTourDetailBean(source);
		}

		@Override
		public CondoTourDetailBean[] newArray(int size) {
			return new CondoTourDetailBean[size];
		}
	};
}
