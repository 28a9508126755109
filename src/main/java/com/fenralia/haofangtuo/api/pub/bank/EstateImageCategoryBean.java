/*
 * Groups two EstateImageBean sets, scenery and layout, and parcels each as a nested Parcelable.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class EstateImageCategoryBean extends BaseModel implements Parcelable {

	private EstateImageBean scenery;
	
	private EstateImageBean layout;

	public EstateImageCategoryBean() {

	}

	/**
	 * Reads scenery before layout, matching writeToParcel. The EstateImageBean class loader is
	 * passed so that the class name stored by writeParcelable can be resolved, and a null written
	 * there comes back as null.
	 */
	protected EstateImageCategoryBean(Parcel in) {
		scenery = in.readParcelable(EstateImageBean.class.getClassLoader());
		layout = in.readParcelable(EstateImageBean.class.getClassLoader());
	}

	public static final Creator<EstateImageCategoryBean> CREATOR = new Creator<EstateImageCategoryBean>() {
		@Override
		public EstateImageCategoryBean createFromParcel(Parcel in) {
			return new EstateImageCategoryBean(in);
		}

		@Override
		public EstateImageCategoryBean[] newArray(int size) {
			return new EstateImageCategoryBean[size];
		}
	};

	public EstateImageBean getScenery() {
		return scenery;
	}

	public void setScenery(EstateImageBean scenery) {
		this.scenery = scenery;
	}

	public EstateImageBean getLayout() {
		return layout;
	}

	public void setLayout(EstateImageBean layout) {
		this.layout = layout;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores the class name before the contents, so a null field is kept as a
		// marker and read back as null.
		dest.writeParcelable(scenery, 0);
		dest.writeParcelable(layout, 0);
	}
}
