/*
 * Adds a minimum price, a maximum price and a float step to BaseFilterItem, and parcels them after
 * the base fields; PriceFilterItemCreator reads them back in the same order.
 */
package com.fenralia.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;

/**
 * 价格的过滤条件
 */
public class PriceFilterItem extends BaseFilterItem implements Parcelable {

	public static Creator<PriceFilterItem> CREATOR = new PriceFilterItemCreator();

	private int iMinprice;
	private int iMaxprice;
	/** 价格步长 */
	private float iStep;

	public int getiMaxprice() {
		return iMaxprice;
	}

	public int getiMinprice() {
		return iMinprice;
	}

	public void setiMaxprice(int iMaxprice) {
		this.iMaxprice = iMaxprice;
	}

	public void setiMinprice(int iMinprice) {
		this.iMinprice = iMinprice;
	}

	public float getiStep() {
		return iStep;
	}

	public void setiStep(float iStep) {
		this.iStep = iStep;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base part goes first; PriceFilterItemCreator expects it as an int code and a string
		// name, ahead of the two prices and the step.
		super.writeToParcel(dest, flags);
		dest.writeInt(iMinprice);
		dest.writeInt(iMaxprice);
		dest.writeFloat(iStep);
	}

}
