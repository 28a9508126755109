/*
 * Holds the criteria chosen for a new-house intention: city, regions, budget, area, type, rooms,
 * labels, age, floor, loan and a remark. Each is a plain field with a getter and a setter, and the
 * bean can be sent across Android Parcels. writeToParcel and the Parcel constructor go through the
 * twelve fields in one fixed order, using writeInt/readInt for the numeric ids and
 * writeString/readString for the text. Android calls CREATOR to rebuild an instance from a Parcel.
 * No method checks one field against another, and each setter just replaces its value.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class HftNewHouseSelectedIntentionBean extends BaseModel implements Parcelable {
    private int city_id;//城市ID
    private String city_name;//城市名称
    private String region_ids;//区域ID(多个用","分隔)
    private int budget_id;//预算ID
    private int house_area_id;//建造面积ID
    private int house_type_id;//户型ID
    private int house_room_id;//居室ID
    private String house_label_ids;//楼盘标签 IDs(多个用","分隔)
    private int house_age_id;//楼龄ID
    private int house_floor_id;//楼层ID
    private int loan_id;//贷款ID
    private String remark;//备注

    /**
     * Leaves every int at 0 and every String at null until the setters fill them.
     */
    public HftNewHouseSelectedIntentionBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, because a Parcel holds no
     * field names. If writeToParcel wrote budget_id before region_ids but this constructor did
     * not, region_ids would be read from the int's bytes and every later field would be
     * misaligned.
     */
    public HftNewHouseSelectedIntentionBean(Parcel in) {
        city_id = in.readInt();
        // readString gives back null when writeString was given null, so a null city_name,
        // region_ids, house_label_ids or remark survives the round trip.
        city_name = in.readString();
        region_ids = in.readString();
        budget_id = in.readInt();
        house_area_id = in.readInt();
        house_type_id = in.readInt();
        house_room_id = in.readInt();
        house_label_ids = in.readString();
        house_age_id = in.readInt();
        house_floor_id = in.readInt();
        loan_id = in.readInt();
        remark = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<HftNewHouseSelectedIntentionBean> CREATOR = new Creator<HftNewHouseSelectedIntentionBean>() {
        @Override
        public HftNewHouseSelectedIntentionBean createFromParcel(Parcel in) {
            return new HftNewHouseSelectedIntentionBean(in);
        }

        @Override
        public HftNewHouseSelectedIntentionBean[] newArray(int size) {
            return new HftNewHouseSelectedIntentionBean[size];
        }
    };

    /**
     * Returns the same static CREATOR instance each time; it does not build a new Creator.
     */
    public static Creator<HftNewHouseSelectedIntentionBean> getCREATOR() {
        return CREATOR;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getRegion_ids() {
        return region_ids;
    }

    public void setRegion_ids(String region_ids) {
        this.region_ids = region_ids;
    }

    public int getBudget_id() {
        return budget_id;
    }

    public void setBudget_id(int budget_id) {
        this.budget_id = budget_id;
    }

    public int getHouse_area_id() {
        return house_area_id;
    }

    public void setHouse_area_id(int house_area_id) {
        this.house_area_id = house_area_id;
    }

    public int getHouse_type_id() {
        return house_type_id;
    }

    public void setHouse_type_id(int house_type_id) {
        this.house_type_id = house_type_id;
    }

    public int getHouse_room_id() {
        return house_room_id;
    }

    public void setHouse_room_id(int house_room_id) {
        this.house_room_id = house_room_id;
    }

    public String getHouse_label_ids() {
        return house_label_ids;
    }

    public void setHouse_label_ids(String house_label_ids) {
        this.house_label_ids = house_label_ids;
    }

    public int getHouse_age_id() {
        return house_age_id;
    }

    public void setHouse_age_id(int house_age_id) {
        this.house_age_id = house_age_id;
    }

    public int getHouse_floor_id() {
        return house_floor_id;
    }

    public void setHouse_floor_id(int house_floor_id) {
        this.house_floor_id = house_floor_id;
    }

    public int getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(int loan_id) {
        this.loan_id = loan_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(city_id);
        dest.writeString(city_name);
        dest.writeString(region_ids);
        dest.writeInt(budget_id);
        dest.writeInt(house_area_id);
        dest.writeInt(house_type_id);
        dest.writeInt(house_room_id);
        dest.writeString(house_label_ids);
        dest.writeInt(house_age_id);
        dest.writeInt(house_floor_id);
        dest.writeInt(loan_id);
        dest.writeString(remark);
    }

    @Override
    public String toString() {
        return "HftNewHouseSelectedIntentionBean{" +
                "city_id=" + city_id +
                ", city_name='" + city_name + '\'' +
                ", region_ids='" + region_ids + '\'' +
                ", budget_id='" + budget_id + '\'' +
                ", house_area_id='" + house_area_id + '\'' +
                ", house_type_id='" + house_type_id + '\'' +
                ", house_room_id='" + house_room_id + '\'' +
                ", house_label_ids=" + house_label_ids +
                ", house_age_id='" + house_age_id + '\'' +
                ", house_floor_id='" + house_floor_id + '\'' +
                ", loan_id='" + loan_id + '\'' +
                ", remark=" + remark +
                '}';
    }
}
