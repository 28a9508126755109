/*
 * Parcelable holder for four option lists: countries as SonOfFilingDictBean, and budget, property
 * type and purchase purpose as HftRegion. writeToParcel writes the lists in a fixed order:
 * countries, budgets, property types, then purposes. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.fenralia.api.entity.hw;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.api.SonOfFilingDictBean;

import java.util.ArrayList;
import java.util.List;

public class OverseaFillingBean implements Parcelable {
	private List<SonOfFilingDictBean> aCountrys;// 国家
	private List<HftRegion> aBudgets;// 搜索条件-预算
	private List<HftRegion> aWuyes;// 搜索条件-物业类型
	private List<HftRegion> aPurposes;// 搜索条件-购房目的

	public OverseaFillingBean() {
	}

	/**
	 * Rebuilds each list in the exact order writeToParcel wrote it. The countries list uses the
	 * typed reader with SonOfFilingDictBean.CREATOR to match writeTypedList. The other three use
	 * readList with HftRegion's class loader, which resolves the class name stored with each
	 * element. Reordering either side would shift every later read.
	 */
	OverseaFillingBean(Parcel src) {
		aCountrys = new ArrayList<SonOfFilingDictBean>();
		src.readTypedList(aCountrys, SonOfFilingDictBean.CREATOR);

		aBudgets = new ArrayList<HftRegion>();
		src.readList(aBudgets, HftRegion.class.getClassLoader());

		aWuyes = new ArrayList<HftRegion>();
		src.readList(aWuyes, HftRegion.class.getClassLoader());

		aPurposes = new ArrayList<HftRegion>();
		src.readList(aPurposes, HftRegion.class.getClassLoader());
	}

	public List<HftRegion> getaBudgets() {
		return aBudgets;
	}

	public List<SonOfFilingDictBean> getaCountrys() {
		return aCountrys;
	}

	public List<HftRegion> getaPurposes() {
		return aPurposes;
	}

	public List<HftRegion> getaWuyes() {
		return aWuyes;
	}

	public void setaBudgets(List<HftRegion> aBudgets) {
		this.aBudgets = aBudgets;
	}

	public void setaCountrys(List<SonOfFilingDictBean> aCountrys) {
		this.aCountrys = aCountrys;
	}

	public void setaPurposes(List<HftRegion> aPurposes) {
		this.aPurposes = aPurposes;
	}

	public void setaWuyes(List<HftRegion> aWuyes) {
		this.aWuyes = aWuyes;
	}

	/**
	 * Returns 0 because no special contents, such as file descriptors, are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Countries are written as a typed list, which stores no class name per element, so the
		// reader must use the typed form with a CREATOR.
		dest.writeTypedList(aCountrys);
		dest.writeList(aBudgets);
		dest.writeList(aWuyes);
		dest.writeList(aPurposes);
	}

	public static Parcelable.Creator<OverseaFillingBean> CREATOR = new Creator<OverseaFillingBean>() {
		@Override
		public OverseaFillingBean createFromParcel(Parcel source) {
			return new OverseaFillingBean(source);
		}

		@Override
		public OverseaFillingBean[] newArray(int size) {
			return new OverseaFillingBean[size];
		}
	};

}
