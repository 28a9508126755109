/*
 * Holds one appointment's details, including ids, apply type, price, room, area, times, audit
 * status with its name and reject reason, date, memo and two picture lists. It implements
 * Parcelable so it can pass between Android components. writeToParcel writes the fields in one
 * fixed order, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in that same order.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 预约详情实体类
 */
public class ApplyDetailBean extends BaseModel implements Parcelable {

	public int appointment_id;
	public int apply_id;
	public int apply_type;
	public String apply_name;
	public String price;
	public String room_no;

	public String area;
	public String update_time;
	public String create_time;
	public int audit_status;
	public String audit_status_name;
	public String reject_reason;
	public String date;
	public String memo;
	public List<String> pics;
	public ArrayList<PubImageBean> pics_params;

	public ApplyDetailBean() {

	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
	 * names, so a field added to one method but not the other shifts every later read onto the
	 * wrong field.
	 */
	protected ApplyDetailBean(Parcel in) {
		appointment_id = in.readInt();
		apply_id = in.readInt();
		apply_type = in.readInt();
		apply_name = in.readString();
		price = in.readString();
		room_no = in.readString();
		area = in.readString();
		update_time = in.readString();
		create_time = in.readString();
		audit_status = in.readInt();
		audit_status_name = in.readString();
		reject_reason = in.readString();
		date = in.readString();
		memo = in.readString();
		// createStringArrayList and createTypedArrayList return null when a null list was written,
		// so pics and pics_params can be null after unparcelling.
		pics = in.createStringArrayList();
		pics_params = in.createTypedArrayList(PubImageBean.CREATOR);
	}

	public static final Creator<ApplyDetailBean> CREATOR = new Creator<ApplyDetailBean>() {
		@Override
		public ApplyDetailBean createFromParcel(Parcel in) {
			return new ApplyDetailBean(in);
		}

		@Override
		public ApplyDetailBean[] newArray(int size) {
			return new ApplyDetailBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(appointment_id);
		parcel.writeInt(apply_id);
		parcel.writeInt(apply_type);
		parcel.writeString(apply_name);
		parcel.writeString(price);
		parcel.writeString(room_no);
		parcel.writeString(area);
		parcel.writeString(update_time);
		parcel.writeString(create_time);
		parcel.writeInt(audit_status);
		parcel.writeString(audit_status_name);
		parcel.writeString(reject_reason);
		parcel.writeString(date);
		parcel.writeString(memo);
		parcel.writeStringList(pics);
		parcel.writeTypedList(pics_params);
	}

}
