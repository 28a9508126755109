/*
 * Carries fourteen int values about a house — counts, type codes, floor values, picture-related
 * values and two further codes — and serialises them to and from an Android Parcel. Every field is
 * an int, so the Parcel layout is simply fourteen readInt or writeInt calls. Their order in the
 * constructor and in writeToParcel must stay identical. The getters and setters store and return
 * values with no range checks, so negative counts pass through unchanged and floor is not compared
 * with max_floor here.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondHandHouseSurvey extends BaseModel implements Parcelable {
    int location_cnt;
    int room_cnt;
    int hall_cnt;
    int toilet_cnt;
    int toward_type;
    int decoration;
    int floor;
    int max_floor;
    int room_pic;
    int layout_pic;
    int xq_pic;
    int survey_pic;
    int lianjia_no;
    int desc;

    /**
     * Every field starts at 0. Once parcelled, that default cannot be told apart from an
     * explicitly set 0, because a bare int carries no unset marker.
     */
    public SecondHandHouseSurvey() {
    }

    /**
     * Reads the fourteen ints in declaration order, which is also the order writeToParcel uses.
     * Because a Parcel stores bare values, a swapped pair here would silently exchange, for
     * example, floor and max_floor.
     */
    protected SecondHandHouseSurvey(Parcel in) {
        location_cnt = in.readInt();
        room_cnt = in.readInt();
        hall_cnt = in.readInt();
        toilet_cnt = in.readInt();
        toward_type = in.readInt();
        decoration = in.readInt();
        floor = in.readInt();
        max_floor = in.readInt();
        room_pic = in.readInt();
        layout_pic = in.readInt();
        xq_pic = in.readInt();
        survey_pic = in.readInt();
        lianjia_no = in.readInt();
        desc = in.readInt();
    }

    /**
     * Framework hook that builds instances from a Parcel through the protected constructor, and
     * allocates arrays of nulls.
     */
    public static final Creator<SecondHandHouseSurvey> CREATOR = new Creator<SecondHandHouseSurvey>() {
        @Override
        public SecondHandHouseSurvey createFromParcel(Parcel in) {
            return new SecondHandHouseSurvey(in);
        }

        @Override
        public SecondHandHouseSurvey[] newArray(int size) {
            return new SecondHandHouseSurvey[size];
        }
    };

    public int getLocation_cnt() {
        return location_cnt;
    }

    public void setLocation_cnt(int location_cnt) {
        this.location_cnt = location_cnt;
    }

    public int getRoom_cnt() {
        return room_cnt;
    }

    public void setRoom_cnt(int room_cnt) {
        this.room_cnt = room_cnt;
    }

    public int getHall_cnt() {
        return hall_cnt;
    }

    public void setHall_cnt(int hall_cnt) {
        this.hall_cnt = hall_cnt;
    }

    public int getToilet_cnt() {
        return toilet_cnt;
    }

    public void setToilet_cnt(int toilet_cnt) {
        this.toilet_cnt = toilet_cnt;
    }

    public int getToward_type() {
        return toward_type;
    }

    public void setToward_type(int toward_type) {
        this.toward_type = toward_type;
    }

    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getMax_floor() {
        return max_floor;
    }

    public void setMax_floor(int max_floor) {
        this.max_floor = max_floor;
    }

    public int getRoom_pic() {
        return room_pic;
    }

    public void setRoom_pic(int room_pic) {
        this.room_pic = room_pic;
    }

    public int getLayout_pic() {
        return layout_pic;
    }

    public void setLayout_pic(int layout_pic) {
        this.layout_pic = layout_pic;
    }

    public int getXq_pic() {
        return xq_pic;
    }

    public void setXq_pic(int xq_pic) {
        this.xq_pic = xq_pic;
    }

    public int getSurvey_pic() {
        return survey_pic;
    }

    public void setSurvey_pic(int survey_pic) {
        this.survey_pic = survey_pic;
    }

    public int getLianjia_no() {
        return lianjia_no;
    }

    public void setLianjia_no(int lianjia_no) {
        this.lianjia_no = lianjia_no;
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    /**
     * Returns 0 because only ints are written, never file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A fixed layout of fourteen 4-byte ints, 56 bytes in all. A new field must be written here
     * and read in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(location_cnt);
        dest.writeInt(room_cnt);
        dest.writeInt(hall_cnt);
        dest.writeInt(toilet_cnt);
        dest.writeInt(toward_type);
        dest.writeInt(decoration);
        dest.writeInt(floor);
        dest.writeInt(max_floor);
        dest.writeInt(room_pic);
        dest.writeInt(layout_pic);
        dest.writeInt(xq_pic);
        dest.writeInt(survey_pic);
        dest.writeInt(lianjia_no);
        dest.writeInt(desc);
    }
}
