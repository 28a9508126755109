/*
 * Stores a pair of integer bounds, min and max, and parcels them as two ints with min first.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class MaxOrMinConf extends BaseModel implements Parcelable {
    int min;//最低值
    int max;//最大值

    /**
     * Both bounds are 0 until they are set.
     */
    public MaxOrMinConf() {

    }

    /**
     * Stores both values as given, with no ordering check, so MaxOrMinConf(10, 5) keeps min 10 and
     * max 5.
     */
    public MaxOrMinConf(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Reads min, then max, the order writeToParcel writes them.
     */
    protected MaxOrMinConf(Parcel in) {
        min = in.readInt();
        max = in.readInt();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
    }

    public static final Creator<MaxOrMinConf> CREATOR = new Creator<MaxOrMinConf>() {
        @Override
        public MaxOrMinConf createFromParcel(Parcel source) {
            return new MaxOrMinConf(source);
        }

        @Override
        public MaxOrMinConf[] newArray(int size) {
            return new MaxOrMinConf[size];
        }
    };
}
