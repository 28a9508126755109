/*
 * Describes a region by id and name with at most one nested child region, forming a chain.
 * writeToParcel and the Parcel constructor flatten and rebuild that chain recursively, handling
 * the fields in the same order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class RegionBean extends BaseBean implements Parcelable{

	private int id;

	private String name;

	private RegionBean children;

	public RegionBean() {
	}

	protected RegionBean(Parcel in) {
		id = in.readInt();
		name = in.readString();
		// Recurses through CREATOR for the child; a null child is written as a null marker, so
		// rebuilding stops where readParcelable returns null.
		children = in.readParcelable(RegionBean.class.getClassLoader());
	}

	public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
		@Override
		public RegionBean createFromParcel(Parcel in) {
			return new RegionBean(in);
		}

		@Override
		public RegionBean[] newArray(int size) {
			return new RegionBean[size];
		}
	};

	public RegionBean getChildren() {
		return children;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setChildren(RegionBean children) {
		this.children = children;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeParcelable(children, flags);
	}
}
