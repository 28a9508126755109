/*
 * Holds one entry of a published tour list, as fastjson fills it from a server response, and lets
 * it pass between Android components as a Parcelable. The JSON side maps snake_case keys onto the
 * fields through @JSONField, and each entry carries its own list of CondoTourLoupanBean items.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel stores no field names. Adding a field means adding it to both at the same position.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 类注释：看房团发布列表 Bean
 */
public class CondoTourBean extends BaseModel implements Parcelable {
	/**
	 * fastjson fills this field from the JSON key "seehousegroup_id". Unannotated fields such as
	 * name, type and status are matched by their own names.
	 */
	@JSONField(name = "seehousegroup_id")
	private int seehousegroupId;
	@JSONField(name = "seehouse_data")
	private String seehouseData;
	private String name;
	private int type;
	@JSONField(name = "type_cn")
	private String typeCn;
	private int status;
	@JSONField(name = "status_cn")
	private String statusCn;
	@JSONField(name = "apply_end_time")
	private String applyEndTime;
	@JSONField(name = "remain_count")
	private int remainCount;
	@JSONField(name = "detail_link")
	private String detailLink;
	@JSONField(name = "is_today")
	private int isToday;// 是否“今天”
	/**
	 * Filled from "loupan_list". Each element is parceled through CondoTourLoupanBean's own
	 * CREATOR, so that class must stay Parcelable.
	 */
	@JSONField(name = "loupan_list")
	private ArrayList<CondoTourLoupanBean> loupanList;

	public CondoTourBean() {
	}

	public int getSeehousegroupId() {
		return seehousegroupId;
	}

	public void setSeehousegroupId(int seehousegroupId) {
		this.seehousegroupId = seehousegroupId;
	}

	public String getSeehouseData() {
		return seehouseData;
	}

	public void setSeehouseData(String seehouseData) {
		this.seehouseData = seehouseData;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTypeCn() {
		return typeCn;
	}

	public void setTypeCn(String typeCn) {
		this.typeCn = typeCn;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusCn() {
		return statusCn;
	}

	public void setStatusCn(String statusCn) {
		this.statusCn = statusCn;
	}

	public String getApplyEndTime() {
		return applyEndTime;
	}

	public void setApplyEndTime(String applyEndTime) {
		this.applyEndTime = applyEndTime;
	}

	public int getRemainCount() {
		return remainCount;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public String getDetailLink() {
		return detailLink;
	}

	public void setDetailLink(String detailLink) {
		this.detailLink = detailLink;
	}

	public int getIsToday() {
		return isToday;
	}

	public void setIsToday(int isToday) {
		this.isToday = isToday;
	}

	public ArrayList<CondoTourLoupanBean> getLoupanList() {
		return loupanList;
	}

	public void setLoupanList(ArrayList<CondoTourLoupanBean> loupanList) {
		this.loupanList = loupanList;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes ints and strings in declaration order. Any reorder here has to be mirrored in the
	 * Parcel constructor, or every later value is read into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.seehousegroupId);
		dest.writeString(this.seehouseData);
		dest.writeString(this.name);
		dest.writeInt(this.type);
		dest.writeString(this.typeCn);
		dest.writeInt(this.status);
		dest.writeString(this.statusCn);
		dest.writeString(this.applyEndTime);
		dest.writeInt(this.remainCount);
		dest.writeString(this.detailLink);
		dest.writeInt(this.isToday);
		// writeTypedList writes a count and then each element's own parcel data. A null list is
		// written as -1, which createTypedArrayList reads back as null.
		dest.writeTypedList(this.loupanList);
	}

	/**
	 * Reads in exactly the order writeToParcel wrote: int, string, string, int, string, int,
	 * string, string, int, string, int, then the typed list.
	 */
	protected CondoTourBean(Parcel in) {
		this.seehousegroupId = in.readInt();
		this.seehouseData = in.readString();
		this.name = in.readString();
		this.type = in.readInt();
		this.typeCn = in.readString();
		this.status = in.readInt();
		this.statusCn = in.readString();
		this.applyEndTime = in.readString();
		this.remainCount = in.readInt();
		this.detailLink = in.readString();
		this.isToday = in.readInt();
		this.loupanList = in.createTypedArrayList(CondoTourLoupanBean.CREATOR);
	}

	/**
	 * Android looks up this public static field by the name CREATOR when it rebuilds the object.
	 * createFromParcel hands the Parcel to the protected constructor.
	 */
	public static final Creator<CondoTourBean> CREATOR = new Creator<CondoTourBean>() {
		@Override
		public CondoTourBean createFromParcel(Parcel source) {
			return new CondoTourBean(source);
		}

		@Override
		public CondoTourBean[] newArray(int size) {
			return new CondoTourBean[size];
		}
	};
}
