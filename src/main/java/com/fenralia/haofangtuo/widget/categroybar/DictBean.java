/*
 * Holds five filter groups for a category bar, each a FilterBean of BaseFilterItem, behind plain
 * getters and setters. It extends BaseModel and implements Android's Parcelable, so instances can
 * be rebuilt from a Parcel through the static CREATOR.
 */
package com.fenralia.haofangtuo.widget.categroybar;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class DictBean extends BaseModel implements Parcelable{
	/**
	 * All five filter fields start as null, because the no-argument constructor sets nothing, and
	 * setters replace the reference as given.
	 */
	private FilterBean<BaseFilterItem> total_price;
	private FilterBean<BaseFilterItem> prop_type;
	private FilterBean<BaseFilterItem> layout;
	private FilterBean<BaseFilterItem> housing_area;
	private FilterBean<BaseFilterItem> online_time;

	/**
	 * Android's Parcelable framework calls createFromParcel to rebuild an instance, and this
	 * passes the Parcel to the protected constructor.
	 */
	public static final Parcelable.Creator<DictBean> CREATOR = new Parcelable.Creator<DictBean>() {
		@Override
		public DictBean createFromParcel(Parcel source) {
			return new DictBean(source);
		}

		@Override
		public DictBean[] newArray(int size) {
			// The new array holds size null slots, for example size 3 gives three nulls.
			return new DictBean[size];
		}
	};

	public FilterBean<BaseFilterItem> getTotal_price() {
		return total_price;
	}

	public void setTotal_price(FilterBean<BaseFilterItem> total_price) {
		this.total_price = total_price;
	}

	public FilterBean<BaseFilterItem> getProp_type() {
		return prop_type;
	}

	public void setProp_type(FilterBean<BaseFilterItem> prop_type) {
		this.prop_type = prop_type;
	}

	public FilterBean<BaseFilterItem> getLayout() {
		return layout;
	}

	public void setLayout(FilterBean<BaseFilterItem> layout) {
		this.layout = layout;
	}

	public FilterBean<BaseFilterItem> getHousing_area() {
		return housing_area;
	}

	public void setHousing_area(FilterBean<BaseFilterItem> housing_area) {
		this.housing_area = housing_area;
	}

	public FilterBean<BaseFilterItem> getOnline_time() {
		return online_time;
	}

	public void setOnline_time(FilterBean<BaseFilterItem> online_time) {
		this.online_time = online_time;
	}

	public DictBean() {
	}

	protected DictBean(Parcel in) {
	}

	@Override
	public int describeContents() {
		// A zero return declares no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
