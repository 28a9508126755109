/*
 * Describes one house entry for a customer: ids, an image string, progress and time strings,
 * listing details, an address and a list of SeeCustomerFollow tracks. It is parceled as an element
 * of SeeCustomerBean's housings list. writeToParcel writes two ints, eleven strings and then the
 * tracks list, and the Parcel constructor reads them back in that order, handing each track to
 * SeeCustomerFollow.CREATOR. Because a typed list is written inline, each track's data sits inside
 * this object's section of the parcel, so a layout change in either class changes what the parent
 * parcel contains.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.List;

public class SeeCustomerHouseInfor extends BaseBean implements Parcelable {

    /**
     * id and housing_id are separate ints parceled back to back, id first, so their order must
     * match in both parceling methods.
     */
    private int id;
    private int housing_id;
    private String img;
    private String current_process;
    private String follow_time;
    private String create_time;
    private String update_time;

    private String loupan_name;
    private String room_info;
    private String space;
    private String floor_info;
    /**
     * Listing details, including total_price, are held as strings, so no number parsing or
     * formatting happens in this class.
     */
    private String total_price;

    private String address;

    /**
     * Declared as List, but the Parcel constructor always assigns an ArrayList or null, while
     * setTracks can store any List implementation.
     */
    private List<SeeCustomerFollow> tracks;

    public SeeCustomerHouseInfor() {
    }

    protected SeeCustomerHouseInfor(Parcel in) {
        id = in.readInt();
        housing_id = in.readInt();
        img = in.readString();
        current_process = in.readString();
        follow_time = in.readString();
        create_time = in.readString();
        update_time = in.readString();

        loupan_name = in.readString();
        room_info = in.readString();
        space = in.readString();
        floor_info = in.readString();
        total_price = in.readString();

        address = in.readString();

        // createTypedArrayList returns null when the list was written as null, so getTracks can
        // return null after unparceling.
        tracks = in.createTypedArrayList(SeeCustomerFollow.CREATOR);
    }

    public static final Creator<SeeCustomerHouseInfor> CREATOR = new Creator<SeeCustomerHouseInfor>() {
        @Override
        public SeeCustomerHouseInfor createFromParcel(Parcel in) {
            return new SeeCustomerHouseInfor(in);
        }

        @Override
        public SeeCustomerHouseInfor[] newArray(int size) {
            return new SeeCustomerHouseInfor[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_process() {
        return current_process;
    }

    public String getFloor_info() {
        return floor_info;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public int getHousing_id() {
        return housing_id;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public String getRoom_info() {
        return room_info;
    }

    public String getSpace() {
        return space;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entry and what it
     * later parcels.
     */
    public List<SeeCustomerFollow> getTracks() {
        return tracks;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCurrent_process(String current_process) {
        this.current_process = current_process;
    }

    public void setFloor_info(String floor_info) {
        this.floor_info = floor_info;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public void setHousing_id(int housing_id) {
        this.housing_id = housing_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * Any List works here because writeTypedList accepts a List; after a round trip it comes back
     * as an ArrayList.
     */
    public void setTracks(List<SeeCustomerFollow> tracks) {
        this.tracks = tracks;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(housing_id);
        dest.writeString(img);
        dest.writeString(current_process);
        dest.writeString(follow_time);
        dest.writeString(create_time);
        dest.writeString(update_time);

        dest.writeString(loupan_name);
        dest.writeString(room_info);
        dest.writeString(space);
        dest.writeString(floor_info);
        dest.writeString(total_price);

        dest.writeString(address);

        // Tracks are the last write, matching the last read in the constructor; a new field
        // appended after it must also be read after tracks.
        dest.writeTypedList(tracks);
    }
}
