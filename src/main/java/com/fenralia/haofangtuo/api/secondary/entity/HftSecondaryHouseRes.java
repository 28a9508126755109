/*
 * Describes a single secondary-house listing as it appears in a list page: display text, status
 * codes, message strings, a nested button object and a local click counter. It is Parcelable so
 * that pages of these can travel inside HftSecondaryHouseListResData. The Parcel constructor and
 * writeToParcel walk the fields in one shared order, pairing readInt, readLong and readString with
 * writeInt, writeLong and writeString, and readParcelable with writeParcelable for button.
 * Everything else is plain getter and setter access with no checks on values.
 */
package com.fenralia.haofangtuo.api.secondary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class HftSecondaryHouseRes extends BaseModel implements Parcelable {
    private int house_id;
    private String remain_time;
    private String image;
    private String community_name;
    private String room_info;
    private String space;
    private int total_price;
    private String floor_info;
    private String address;
    private String commission_info;

    /**
     * price_unit starts as an empty string only for objects made with the no-arg constructor; the
     * Parcel constructor overwrites it with the value read, which is null if null was written.
     */
    private String price_unit = "";
    private String audit_reason;
    private String  publish_time;
    /**
     * update_time is the only long field, so its read and write must stay a readLong/writeLong
     * pair; reading it with readInt would take only four of its eight bytes and misalign every
     * field after it.
     */
    private long  update_time;
    private String house_title;
    private String loupan_name;
    private String loupan_address;
    private String detail_address;
    private String image_url;
    private String house_info;
    private String space_unit;
    private String floor;
    private String total_price_unit;
    private String door_plate;
    private String unit_no;
    private String door_number;
    private String loupan_id;
    private int  complain_status; // 投诉标记
    private int offline_way; // 下架方式标记

    /**
     * button is a nested Parcelable and, unlike the other fields here, is written together with
     * its class name so that readParcelable can find its creator.
     */
    private HftSecondaryHouseResButton button;

    private int small_status;

    private String status_msg;
    private int prospecting;
    private String prospect_msg;
    private String offline_msg;
    private int agreement;
    private String complain_msg;
    //查看更多按钮点击次数
    private int moreBtnClick = 0;

    private int prospect_status;
    private String region;

    private String block;

    /**
     * Leaves ints at 0, update_time at 0L, strings and button at null, and price_unit at the empty
     * string from its declaration.
     */
    public HftSecondaryHouseRes() {
    }

    /**
     * Reads every field in declaration order, which is also the order writeToParcel writes them;
     * keeping all three in step means a new field needs one line at the same position in each.
     */
    protected HftSecondaryHouseRes(Parcel in) {
        house_id = in.readInt();
        remain_time = in.readString();
        image = in.readString();
        community_name = in.readString();
        room_info = in.readString();
        space = in.readString();
        total_price = in.readInt();
        floor_info = in.readString();
        address = in.readString();
        commission_info = in.readString();
        price_unit = in.readString();
        audit_reason = in.readString();
        publish_time = in.readString();
        // Read with readLong to match writeLong; this is the only 64-bit value in the stream.
        update_time = in.readLong();
        house_title = in.readString();
        loupan_name = in.readString();
        loupan_address = in.readString();
        detail_address = in.readString();
        image_url = in.readString();
        house_info = in.readString();
        space_unit = in.readString();
        floor = in.readString();
        total_price_unit = in.readString();
        door_plate = in.readString();
        unit_no = in.readString();
        door_number = in.readString();
        loupan_id = in.readString();
        complain_status = in.readInt();
        offline_way = in.readInt();
        // readParcelable reads the class name written by writeParcelable, loads that class through
        // this class loader and calls its CREATOR; a null button comes back as null.
        button = in.readParcelable(HftSecondaryHouseResButton.class.getClassLoader());
        small_status = in.readInt();
        status_msg = in.readString();
        prospecting = in.readInt();
        prospect_msg = in.readString();
        offline_msg = in.readString();
        agreement = in.readInt();
        complain_msg = in.readString();
        // Taken from the stream, so the counter value from before parcelling replaces the 0 set by
        // the field initializer.
        moreBtnClick = in.readInt();
        prospect_status = in.readInt();
        region = in.readString();
        // block is the last value read; a new field should be read after it and written after it
        // in writeToParcel.
        block = in.readString();
    }

    /**
     * HftSecondaryHouseListResData passes this to createTypedArrayList to rebuild each list
     * element, so it must stay public, static and named CREATOR.
     */
    public static final Creator<HftSecondaryHouseRes> CREATOR = new Creator<HftSecondaryHouseRes>() {
        @Override
        public HftSecondaryHouseRes createFromParcel(Parcel in) {
            return new HftSecondaryHouseRes(in);
        }

        @Override
        public HftSecondaryHouseRes[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new HftSecondaryHouseRes[size];
        }
    };

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public String getFloor_info() {
        return floor_info;
    }

    public void setFloor_info(String floor_info) {
        this.floor_info = floor_info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCommission_info() {
        return commission_info;
    }

    public void setCommission_info(String commission_info) {
        this.commission_info = commission_info;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getHouse_title() {
        return house_title;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public String getLoupan_address() {
        return loupan_address;
    }

    public void setLoupan_address(String loupan_address) {
        this.loupan_address = loupan_address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getSpace_unit() {
        return space_unit;
    }

    public void setSpace_unit(String space_unit) {
        this.space_unit = space_unit;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTotal_price_unit() {
        return total_price_unit;
    }

    public void setTotal_price_unit(String total_price_unit) {
        this.total_price_unit = total_price_unit;
    }

    public String getDoor_plate() {
        return door_plate;
    }

    public void setDoor_plate(String door_plate) {
        this.door_plate = door_plate;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getDoor_number() {
        return door_number;
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    public String getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(String loupan_id) {
        this.loupan_id = loupan_id;
    }

    public int getComplain_status() {
        return complain_status;
    }

    public void setComplain_status(int complain_status) {
        this.complain_status = complain_status;
    }

    public int getOffline_way() {
        return offline_way;
    }

    public void setOffline_way(int offline_way) {
        this.offline_way = offline_way;
    }

    /**
     * Returns the nested button object itself, or null when none was set or parcelled.
     */
    public HftSecondaryHouseResButton getButton() {
        return button;
    }

    public void setButton(HftSecondaryHouseResButton button) {
        this.button = button;
    }

    public int getSmall_status() {
        return small_status;
    }

    public void setSmall_status(int small_status) {
        this.small_status = small_status;
    }


    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public int getProspecting() {
        return prospecting;
    }

    public void setProspecting(int prospecting) {
        this.prospecting = prospecting;
    }

    public String getProspect_msg() {
        return prospect_msg;
    }

    public void setProspect_msg(String prospect_msg) {
        this.prospect_msg = prospect_msg;
    }

    public String getOffline_msg() {
        return offline_msg;
    }

    public void setOffline_msg(String offline_msg) {
        this.offline_msg = offline_msg;
    }

    public int getAgreement() {
        return agreement;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public String getComplain_msg() {
        return complain_msg;
    }

    public void setComplain_msg(String complain_msg) {
        this.complain_msg = complain_msg;
    }

    /**
     * A caller advances the counter by reading and writing it back, for example
     * setMoreBtnClick(getMoreBtnClick() + 1) moves it from 0 to 1.
     */
    public int getMoreBtnClick() {
        return moreBtnClick;
    }

    public void setMoreBtnClick(int moreBtnClick) {
        this.moreBtnClick = moreBtnClick;
    }

    public int getProspect_status() {
        return prospect_status;
    }

    public void setProspect_status(int prospect_status) {
        this.prospect_status = prospect_status;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same declaration order the Parcel constructor reads them; only
        // the types guard the stream, so swapping two adjacent writeString calls would silently
        // swap those two values on the reading side rather than fail.
        dest.writeInt(house_id);
        dest.writeString(remain_time);
        dest.writeString(image);
        dest.writeString(community_name);
        dest.writeString(room_info);
        dest.writeString(space);
        dest.writeInt(total_price);
        dest.writeString(floor_info);
        dest.writeString(address);
        dest.writeString(commission_info);
        dest.writeString(price_unit);
        dest.writeString(audit_reason);
        dest.writeString(publish_time);
        // Written with writeLong for update_time; the matching readLong sits at the same position
        // in the constructor.
        dest.writeLong(update_time);
        dest.writeString(house_title);
        dest.writeString(loupan_name);
        dest.writeString(loupan_address);
        dest.writeString(detail_address);
        dest.writeString(image_url);
        dest.writeString(house_info);
        dest.writeString(space_unit);
        dest.writeString(floor);
        dest.writeString(total_price_unit);
        dest.writeString(door_plate);
        dest.writeString(unit_no);
        dest.writeString(door_number);
        dest.writeString(loupan_id);
        dest.writeInt(complain_status);
        dest.writeInt(offline_way);
        // writeParcelable records the button's class name and then calls its writeToParcel with
        // the same flags; a null button writes only a null marker.
        dest.writeParcelable(button, flags);
        dest.writeInt(small_status);
        dest.writeString(status_msg);
        dest.writeInt(prospecting);
        dest.writeString(prospect_msg);
        dest.writeString(offline_msg);
        dest.writeInt(agreement);
        dest.writeString(complain_msg);
        dest.writeInt(moreBtnClick);
        dest.writeInt(prospect_status);
        dest.writeString(region);
        // block closes the stream, matching the final readString in the constructor.
        dest.writeString(block);
    }
}
