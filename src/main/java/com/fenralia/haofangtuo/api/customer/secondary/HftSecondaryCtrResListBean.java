/*
 * Describes one housing entry as a BaseBean that is also Parcelable: ids, price, space, room and
 * floor text, address, timestamps, an image string and a nested HftSecondaryCtrResTrackBean.
 * writeToParcel and the Parcel constructor share one fixed layout of two ints followed by eleven
 * Strings, and CREATOR rebuilds instances through that constructor. toString prints every field,
 * including track.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * 房源信息bean
 */
public class HftSecondaryCtrResListBean extends BaseBean implements Parcelable {

    /**
     * id and housing_id are separate primitive ints, so both read as 0 when never set.
     */
    private int id;
    private int housing_id;
    private String address;
    private String create_time;
    private String floor_info;
    /**
     * follow_time, create_time and update_time are Strings, so their format is whatever the source
     * supplied and nothing here converts them to dates.
     */
    private String follow_time;
    private String current_process;
    private String loupan_name;
    private String room_info;
    /**
     * space and total_price are Strings, so units and number formatting stay as received and
     * nothing in this class parses them.
     */
    private String space;
    private String total_price;
    /**
     * Held by reference: getTrack returns this same instance and setTrack replaces it.
     */
    private HftSecondaryCtrResTrackBean track;
    private String update_time;
    private String img;

    public HftSecondaryCtrResListBean() {
    }

    /**
     * Reads id and housing_id, then current_process, follow_time, create_time, update_time, img,
     * loupan_name, total_price, space, room_info, floor_info and address. This is exactly the
     * order writeToParcel uses, which differs from the field declaration order above.
     */
    protected HftSecondaryCtrResListBean(Parcel in) {
        id = in.readInt();
        housing_id = in.readInt();
        current_process = in.readString();
        follow_time = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        img = in.readString();
        loupan_name = in.readString();
        total_price = in.readString();
        space = in.readString();
        room_info = in.readString();
        floor_info = in.readString();
        address = in.readString();
    }

    /**
     * Builds each instance from a Parcel through the protected constructor and allocates arrays of
     * the requested size for Parcel array reads.
     */
    public static final Creator<HftSecondaryCtrResListBean> CREATOR = new Creator<HftSecondaryCtrResListBean>() {
        @Override
        public HftSecondaryCtrResListBean createFromParcel(Parcel in) {
            return new HftSecondaryCtrResListBean(in);
        }

        @Override
        public HftSecondaryCtrResListBean[] newArray(int size) {
            return new HftSecondaryCtrResListBean[size];
        }
    };

    /**
     * Static accessor that returns the same CREATOR instance as the public field.
     */
    public static Creator<HftSecondaryCtrResListBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public HftSecondaryCtrResTrackBean getTrack() {
        return track;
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

    public void setTrack(HftSecondaryCtrResTrackBean track) {
        this.track = track;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Fields are joined by string concatenation, so a null String prints as null inside the
     * quotes, and track is rendered through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "HftSecondaryCtrResListBean{" +
                "id=" + id +
                ", housing_id=" + housing_id +
                ", current_process='" + current_process + '\'' +
                ", follow_time='" + follow_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", img='" + img + '\'' +
                ", loupan_name='" + loupan_name + '\'' +
                ", total_price='" + total_price + '\'' +
                ", space='" + space + '\'' +
                ", room_info='" + room_info + '\'' +
                ", floor_info='" + floor_info + '\'' +
                ", address='" + address + '\'' +
                ", track=" + track +
                '}';
    }

    /**
     * Writes the two ints and then the eleven Strings in a fixed sequence; inserting or reordering
     * a write without the same change in the Parcel constructor shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(housing_id);
        dest.writeString(current_process);
        dest.writeString(follow_time);
        dest.writeString(create_time);
        dest.writeString(update_time);
        dest.writeString(img);
        dest.writeString(loupan_name);
        dest.writeString(total_price);
        dest.writeString(space);
        dest.writeString(room_info);
        dest.writeString(floor_info);
        dest.writeString(address);
    }
}
