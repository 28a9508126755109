/*
 * Models one collected listing and carries it across Android component boundaries as a Parcelable.
 * It holds identifiers, building and room labels, price figures with their unit strings, layout
 * and floor text, a display status, tag strings and shelf fields. The three annotated shelf fields
 * take their JSON keys from fastjson's JSONField names; the rest are plain properties with getters
 * and setters. writeToParcel emits the shelf fields first and then the others, and the Parcel
 * constructor reads them back in exactly that sequence, so adding or reordering a field means
 * changing both sides together.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class EsfCollectionListBean extends BaseModel implements Parcelable{

    private int id;
    private int house_id;
    private String loupan_name;
    private String unit_no;
    private String room_no;
    private int total_price;
    private String total_price_unit;
    private String space;
    private String room_info;
    private String floor_info;
    private long average_price;
    private String average_price_unit;
    private int show_status;
    private List<String> tag;

    /**
     * JSONField binds this public field to the JSON key shelves_id; the two fields below map
     * status and status text the same way.
     */
    @JSONField(name = "shelves_id")
    public int shelvesId;

    @JSONField(name = "shelves_status")
    public int shelvesStatus;

    @JSONField(name = "shelves_status_txt")
    public String shelvesStatusTxt;

    public EsfCollectionListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel holds only positions, so one
     * mismatched step would misalign every later read, for example handing a String slot the bytes
     * of an int.
     */
    protected EsfCollectionListBean(Parcel in) {
        shelvesId = in.readInt();
        shelvesStatus = in.readInt();
        shelvesStatusTxt = in.readString();
        id = in.readInt();
        house_id = in.readInt();
        loupan_name = in.readString();
        unit_no = in.readString();
        room_no = in.readString();
        total_price = in.readInt();
        total_price_unit = in.readString();
        space = in.readString();
        room_info = in.readString();
        floor_info = in.readString();
        // average_price is a long, so readLong here matches writeLong below; changing the field's
        // type means changing both calls.
        average_price = in.readLong();
        average_price_unit = in.readString();
        show_status = in.readInt();
        // createStringArrayList returns null when writeStringList was given a null tag list, so
        // getTag can return null after a round trip.
        tag = in.createStringArrayList();
    }

    /**
     * createTypedArrayList in EsfCollectionBean uses this CREATOR to rebuild each item, so it must
     * stay public static final under this name.
     */
    public static final Creator<EsfCollectionListBean> CREATOR = new Creator<EsfCollectionListBean>() {
        @Override
        public EsfCollectionListBean createFromParcel(Parcel in) {
            return new EsfCollectionListBean(in);
        }

        @Override
        public EsfCollectionListBean[] newArray(int size) {
            return new EsfCollectionListBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price_unit() {
        return total_price_unit;
    }

    public void setTotal_price_unit(String total_price_unit) {
        this.total_price_unit = total_price_unit;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getFloor_info() {
        return floor_info;
    }

    public void setFloor_info(String floor_info) {
        this.floor_info = floor_info;
    }

    public long getAverage_price() {
        return average_price;
    }

    public void setAverage_price(long average_price) {
        this.average_price = average_price;
    }

    public String getAverage_price_unit() {
        return average_price_unit;
    }

    public void setAverage_price_unit(String average_price_unit) {
        this.average_price_unit = average_price_unit;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public int getShelvesId() {
        return shelvesId;
    }

    public void setShelvesId(int shelvesId) {
        this.shelvesId = shelvesId;
    }

    public int getShelvesStatus() {
        return shelvesStatus;
    }

    public void setShelvesStatus(int shelvesStatus) {
        this.shelvesStatus = shelvesStatus;
    }

    public String getShelvesStatusTxt() {
        return shelvesStatusTxt;
    }

    public void setShelvesStatusTxt(String shelvesStatusTxt) {
        this.shelvesStatusTxt = shelvesStatusTxt;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The shelf fields go first here and in the constructor, unlike the declaration order;
        // keep the two sequences identical.
        dest.writeInt(shelvesId);
        dest.writeInt(shelvesStatus);
        dest.writeString(shelvesStatusTxt);
        dest.writeInt(id);
        dest.writeInt(house_id);
        dest.writeString(loupan_name);
        dest.writeString(unit_no);
        dest.writeString(room_no);
        dest.writeInt(total_price);
        dest.writeString(total_price_unit);
        dest.writeString(space);
        dest.writeString(room_info);
        dest.writeString(floor_info);
        dest.writeLong(average_price);
        dest.writeString(average_price_unit);
        dest.writeInt(show_status);
        dest.writeStringList(tag);
    }


}
