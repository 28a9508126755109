/*
 * Carries three int counters (survey_count, last_count and launtch_limit) with getters and
 * setters, and parcels them as a fixed sequence of three ints; all three default to 0.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondaryShiKanLimitBean extends BaseModel implements Parcelable{

    private int survey_count;
    private int last_count;
    private int launtch_limit;

    public SecondaryShiKanLimitBean() {
    }

    /**
     * Reads the three ints in write order; swapping any two reads exchanges their values, so a
     * survey_count of 5 and last_count of 2 would come back as 2 and 5.
     */
    protected SecondaryShiKanLimitBean(Parcel in) {
        survey_count = in.readInt();
        last_count = in.readInt();
        launtch_limit = in.readInt();
    }

    public static final Creator<SecondaryShiKanLimitBean> CREATOR = new Creator<SecondaryShiKanLimitBean>() {
        @Override
        public SecondaryShiKanLimitBean createFromParcel(Parcel in) {
            return new SecondaryShiKanLimitBean(in);
        }

        @Override
        public SecondaryShiKanLimitBean[] newArray(int size) {
            return new SecondaryShiKanLimitBean[size];
        }
    };

    public int getSurvey_count() {
        return survey_count;
    }

    public void setSurvey_count(int survey_count) {
        this.survey_count = survey_count;
    }

    public int getLast_count() {
        return last_count;
    }

    public void setLast_count(int last_count) {
        this.last_count = last_count;
    }

    public int getLauntch_limit() {
        return launtch_limit;
    }

    public void setLauntch_limit(int launtch_limit) {
        this.launtch_limit = launtch_limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes survey_count, last_count and launtch_limit in that order; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(survey_count);
        dest.writeInt(last_count);
        dest.writeInt(launtch_limit);
    }
}
