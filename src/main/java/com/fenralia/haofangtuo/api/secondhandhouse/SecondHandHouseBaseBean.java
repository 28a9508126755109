/*
 * Holds eight int values for one listing entry and flattens them into an Android Parcel, so the
 * object can pass between components and be rebuilt on the other side. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order, because a Parcel stores the
 * values back to back with no field names. The getters and setters give plain access to each
 * value.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondHandHouseBaseBean extends BaseModel implements Parcelable {

    int xq_id;
    int build_no;
    int unit_no;
    int room_no;

    int area;
    int price;

    int owner_name;
    int owner_phone;


    /**
     * Leaves every field at 0 until setters assign it.
     */
    public SecondHandHouseBaseBean() {
    }


    /**
     * Reads the eight ints in exactly the order writeToParcel writes them. Swapping two reads here
     * would silently load one field's value into another, for example price into area.
     */
    protected SecondHandHouseBaseBean(Parcel in) {
        xq_id = in.readInt();
        build_no = in.readInt();
        unit_no = in.readInt();
        room_no = in.readInt();
        area = in.readInt();
        price = in.readInt();
        owner_name = in.readInt();
        owner_phone = in.readInt();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild instances
     * from a Parcel and to size arrays of them.
     */
    public static final Creator<SecondHandHouseBaseBean> CREATOR = new Creator<SecondHandHouseBaseBean>() {
        @Override
        public SecondHandHouseBaseBean createFromParcel(Parcel in) {
            return new SecondHandHouseBaseBean(in);
        }

        @Override
        public SecondHandHouseBaseBean[] newArray(int size) {
            return new SecondHandHouseBaseBean[size];
        }
    };

    public int getXq_id() {
        return xq_id;
    }

    public void setXq_id(int xq_id) {
        this.xq_id = xq_id;
    }

    public int getBuild_no() {
        return build_no;
    }

    public void setBuild_no(int build_no) {
        this.build_no = build_no;
    }

    public int getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(int unit_no) {
        this.unit_no = unit_no;
    }

    public int getRoom_no() {
        return room_no;
    }

    public void setRoom_no(int room_no) {
        this.room_no = room_no;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(int owner_name) {
        this.owner_name = owner_name;
    }

    public int getOwner_phone() {
        return owner_phone;
    }

    public void setOwner_phone(int owner_phone) {
        this.owner_phone = owner_phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(xq_id);
        dest.writeInt(build_no);
        dest.writeInt(unit_no);
        dest.writeInt(room_no);
        dest.writeInt(area);
        dest.writeInt(price);
        dest.writeInt(owner_name);
        dest.writeInt(owner_phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
