/*
 * Holds a total given as a string and a list of image strings, and parcels both.
 */
package com.fenralia.haofangtuo.api.pub.bank;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class EstateImageBean extends BaseModel implements Parcelable {

	private String total;

	private ArrayList<String> imgs;

    public EstateImageBean() {

    }

    /**
     * Reads total, then the string list. createStringArrayList returns null when a null list was
     * written, so imgs may be null after unparceling.
     */
    protected EstateImageBean(Parcel in) {
        total = in.readString();
        imgs = in.createStringArrayList();
    }

    public static final Creator<EstateImageBean> CREATOR = new Creator<EstateImageBean>() {
        @Override
        public EstateImageBean createFromParcel(Parcel in) {
            return new EstateImageBean(in);
        }

        @Override
        public EstateImageBean[] newArray(int size) {
            return new EstateImageBean[size];
        }
    };

    public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<String> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<String> imgs) {
		this.imgs = imgs;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total must come before imgs to match the constructor. writeStringList writes the count,
        // or -1 for null, then each string.
        dest.writeString(total);
        dest.writeStringList(imgs);
    }
}
