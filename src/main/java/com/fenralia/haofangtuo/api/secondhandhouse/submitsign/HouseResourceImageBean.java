/*
 * Carries two string arrays, small and big, for one image entry and lets the bean pass between
 * Android components as a Parcel. writeToParcel writes small then big, and the Parcel constructor
 * reads them back in that same order, so the two must change together. CREATOR builds each copy
 * from that stream.
 */
package com.fenralia.haofangtuo.api.secondhandhouse.submitsign;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 房源签约时的上传图片列表项目bean
 *
 */
public class HouseResourceImageBean extends BaseModel implements Parcelable {

    private String[] small;
    private String[] big;

    /**
     * A Parcel constructor is declared, so Java provides no default one; this keeps plain
     * construction possible.
     */
    public HouseResourceImageBean() {
        super();
    }

    /**
     * A null array written by writeToParcel comes back here as null, not as an empty array.
     */
    protected HouseResourceImageBean(Parcel in) {
        small = in.createStringArray();
        big = in.createStringArray();
    }

    public static final Creator<HouseResourceImageBean> CREATOR = new Creator<HouseResourceImageBean>() {
        @Override
        public HouseResourceImageBean createFromParcel(Parcel in) {
            return new HouseResourceImageBean(in);
        }

        @Override
        public HouseResourceImageBean[] newArray(int size) {
            return new HouseResourceImageBean[size];
        }
    };

    public String[] getSmall() {
        return small;
    }

    public void setSmall(String[] small) {
        this.small = small;
    }

    public String[] getBig() {
        return big;
    }

    public void setBig(String[] big) {
        this.big = big;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor, or small and big come
        // back swapped.
        dest.writeStringArray(small);
        dest.writeStringArray(big);
    }
}
