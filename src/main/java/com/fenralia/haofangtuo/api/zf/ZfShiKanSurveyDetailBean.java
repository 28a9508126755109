/*
 * Carries one survey result for a house: status and result ids, a has_data int, the house's type,
 * area, decoration, direction, floor and price as text, the audit and conclusion texts, and two
 * addresses. It is Parcelable, and its fifteen fields are written and read by position, so the
 * constructor and writeToParcel must list them in the same order. ZfShiKanDetailBean nests it as
 * its survey part.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class ZfShiKanSurveyDetailBean extends BaseBean implements Parcelable {
	/**
	 * The three int fields, status, result and has_data, default to 0 and sit at positions 1, 9
	 * and 12 of the parcel order. The twelve string fields default to null.
	 */
	private int status;// 实勘状态id
	private String status_desc;// 实勘状态描述
	private String house_type;// 房源的房型
	private String space;// 房源的面积
	private String decoration;// 房源的装修状况
	private String direction;// 房源的朝向
	private String floor;// 房源的楼层
	private String survey_process;// 实勘说明
	private int result;// 实勘结果状态id
	private String price;// 房源的报价
	private String audit_conclusion;// 审核结论
	private int has_data;// 是否有数据
	private String address;// 房源的详细地址
	private String conclusion;// 结论
	private String loupan_address;// 楼盘的详细地址

	
	
	
 /**
  * Leaves every field at its Java default, 0 or null, until a setter fills it.
  */
 public ZfShiKanSurveyDetailBean() {
	}
 
 


	/**
	 * Reads ints with readInt and strings with readString in the same sequence writeToParcel uses.
	 * Reading an int where a string was written, or the reverse, would misalign every later field.
	 */
	protected ZfShiKanSurveyDetailBean(Parcel in) {
		status = in.readInt();
		status_desc = in.readString();
		house_type = in.readString();
		space = in.readString();
		decoration = in.readString();
		direction = in.readString();
		floor = in.readString();
		survey_process = in.readString();
		result = in.readInt();
		price = in.readString();
		audit_conclusion = in.readString();
		has_data = in.readInt();
		address = in.readString();
		conclusion = in.readString();
		loupan_address = in.readString();
	}




	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}




	public int getStatus() {
		return status;
	}




	public String getStatus_desc() {
		return status_desc;
	}




	public String getHouse_type() {
		return house_type;
	}




	public String getSpace() {
		return space;
	}




	public String getDecoration() {
		return decoration;
	}




	public String getDirection() {
		return direction;
	}




	public String getFloor() {
		return floor;
	}




	public String getSurvey_process() {
		return survey_process;
	}




	public int getResult() {
		return result;
	}




	public String getPrice() {
		return price;
	}




	public String getAudit_conclusion() {
		return audit_conclusion;
	}




	/**
	 * Returns the raw int; this class gives no meaning to particular values.
	 */
	public int getHas_data() {
		return has_data;
	}




	public String getAddress() {
		return address;
	}




	public String getConclusion() {
		return conclusion;
	}




	public String getLoupan_address() {
		return loupan_address;
	}




	public void setStatus(int status) {
		this.status = status;
	}




	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}




	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}




	public void setSpace(String space) {
		this.space = space;
	}




	public void setDecoration(String decoration) {
		this.decoration = decoration;
	}




	public void setDirection(String direction) {
		this.direction = direction;
	}




	public void setFloor(String floor) {
		this.floor = floor;
	}




	public void setSurvey_process(String survey_process) {
		this.survey_process = survey_process;
	}




	public void setResult(int result) {
		this.result = result;
	}




	public void setPrice(String price) {
		this.price = price;
	}




	public void setAudit_conclusion(String audit_conclusion) {
		this.audit_conclusion = audit_conclusion;
	}




	public void setHas_data(int has_data) {
		this.has_data = has_data;
	}




	public void setAddress(String address) {
		this.address = address;
	}




	public void setConclusion(String conclusion) {
		this.conclusion = conclusion;
	}




	public void setLoupan_address(String loupan_address) {
		this.loupan_address = loupan_address;
	}




	/**
	 * writeString accepts null, so unset text fields come back as null after the round trip. The
	 * three ints always come back with their stored values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status );
		dest.writeString(status_desc );
		dest.writeString(house_type );
		dest.writeString(space );
		dest.writeString(decoration );
		dest.writeString(direction );
		dest.writeString(floor );
		dest.writeString(survey_process );
		dest.writeInt(result );
		dest.writeString(price );
		dest.writeString(audit_conclusion );
		dest.writeInt(has_data );
		dest.writeString(address );
		dest.writeString(conclusion );
		dest.writeString(loupan_address );
	}

	
	/**
	 * Static CREATOR that Parcel.readParcelable looks up when ZfShiKanDetailBean unparcels its
	 * survey field.
	 */
	public static final Parcelable.Creator<ZfShiKanSurveyDetailBean> CREATOR = new Parcelable.Creator<ZfShiKanSurveyDetailBean>() {
		@Override
		public ZfShiKanSurveyDetailBean createFromParcel(Parcel source) {
			return new ZfShiKanSurveyDetailBean(source);
		}

		@Override
		public ZfShiKanSurveyDetailBean[] newArray(int size) {
			// Only allocates an array of nulls of the requested size for Parcel's array reads.
			return new ZfShiKanSurveyDetailBean[size];
		}
	};
}
