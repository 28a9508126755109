/*
 * Wraps one page of published tours: whether a live route exists, a total, an apply flag and the
 * CondoTourBean entries. The JSON keys "iTotal" and "aList" are mapped onto total and list through
 * @JSONField. The whole structure, nested entries included, can be parceled.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 类注释：看房团发布列表数据结构
 */
public class CondoTourListBean extends BaseModel implements Parcelable {
	/**
	 * fastjson reads this from "has_line" as an int flag.
	 */
	@JSONField(name = "has_line")
	private int hasLine; // 有没有未过期线路
	/**
	 * The JSON key "iTotal" is renamed to total here. LoupanCondoTourListBean keeps the raw names
	 * instead.
	 */
	@JSONField(name = "iTotal")
	private int total;
	private int allowApply; // 是否可能提交团报名，0：不允许申请，非 0：允许申请
	@JSONField(name = "aList")
	private ArrayList<CondoTourBean> list;

	public CondoTourListBean() {
	}

	public int getHasLine() {
		return hasLine;
	}

	public void setHasLine(int hasLine) {
		this.hasLine = hasLine;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getAllowApply() {
		return allowApply;
	}

	public void setAllowApply(int allowApply) {
		this.allowApply = allowApply;
	}

	public ArrayList<CondoTourBean> getList() {
		return list;
	}

	public void setList(ArrayList<CondoTourBean> list) {
		this.list = list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The three ints are written before the list. The Parcel constructor reads them back in
		// this same order.
		dest.writeInt(this.hasLine);
		dest.writeInt(this.total);
		dest.writeInt(this.allowApply);
		dest.writeTypedList(this.list);
	}

	protected CondoTourListBean(Parcel in) {
		this.hasLine = in.readInt();
		this.total = in.readInt();
		this.allowApply = in.readInt();
		// Each CondoTourBean element is rebuilt through its CREATOR. A null list written as -1 is
		// read back as null.
		this.list = in.createTypedArrayList(CondoTourBean.CREATOR);
	}

	public static final Creator<CondoTourListBean> CREATOR = new Creator<CondoTourListBean>() {
		@Override
		public CondoTourListBean createFromParcel(Parcel source) {
			return new CondoTourListBean(source);
		}

		@Override
		public CondoTourListBean[] newArray(int size) {
			return new CondoTourListBean[size];
		}
	};
}
