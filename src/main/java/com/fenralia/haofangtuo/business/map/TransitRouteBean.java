/*
 * Parcelable holder for one transit route's name, time and walking distance, all strings, so lists
 * of routes can travel between activities as intent extras. The parcel constructor must read the
 * fields in the same order that writeToParcel writes them: name, time, walkingDist. If the two
 * orders differ, the values end up in the wrong fields.
 */
package com.fenralia.haofangtuo.business.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class TransitRouteBean extends BaseModel implements Parcelable {

    private String name;
    private String time;
    private String walkingDist;

    public TransitRouteBean() {}

    public TransitRouteBean(Parcel in) {
        name = in.readString();
        time = in.readString();
        walkingDist = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWalkingDist() {
        return walkingDist;
    }

    public void setWalkingDist(String walkingDist) {
        this.walkingDist = walkingDist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(time);
        dest.writeString(walkingDist);
    }

    /**
     * The framework uses this to rebuild beans from a parcel, as when getParcelableArrayListExtra
     * unpacks transit_routes.
     */
    public static final Creator<TransitRouteBean> CREATOR = new Creator<TransitRouteBean>() {

        @Override
        public TransitRouteBean createFromParcel(Parcel in) {
            return new TransitRouteBean(in);
        }

        @Override
        public TransitRouteBean[] newArray(int size) {
            return new TransitRouteBean[size];
        }
    };
}
