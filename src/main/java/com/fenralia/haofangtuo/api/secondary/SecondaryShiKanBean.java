/*
 * Holds one SecondaryShiKan record as plain getter/setter properties and lets it travel between
 * Android components through Parcel. The record covers ids, five picture lists, house fields,
 * owner fields, survey progress, result status and colored tags. writeToParcel and the protected
 * Parcel constructor are a matched pair: the constructor must read exactly the types, in exactly
 * the order, that writeToParcel wrote, and CREATOR rebuilds instances through that constructor.
 * The picture lists are parceled with PubImageBean.CREATOR and the tag list with
 * SecondaryShiKanTagBean.CREATOR, so those classes' own read/write order is part of this format
 * too.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

/**
 * Extends BaseModel and implements Parcelable; writeToParcel calls no superclass method, so only
 * the fields declared below go into the parcel.
 */
public class SecondaryShiKanBean extends BaseModel implements Parcelable {
    /**
     * Static accessor that returns the same CREATOR instance as the public field, for callers that
     * use a method instead of the field.
     */
    public static Creator<SecondaryShiKanBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Kept as a string and written first, so its place at the head of the parcel format is fixed
     * by both writeToParcel and the Parcel constructor.
     */
    private String id;
    private int status;
    private String name;
    private String address;
    /**
     * Defaults to -1 rather than 0 under the no-arg constructor; the -1 is written and read like
     * any other int, so it survives parceling unchanged.
     */
    private int loupan_id = -1;
    /**
     * The five picture lists start as null and stay null until a setter or the Parcel constructor
     * fills them, so callers reading them must allow for null.
     */
    private ArrayList<PubImageBean> indoor_pics;
    private ArrayList<PubImageBean> house_pics;
    private ArrayList<PubImageBean> plot_pics;
    private ArrayList<PubImageBean> property_bills_pics;
    private ArrayList<PubImageBean> survey_pics;
    private String title;
    private String description;
    private String room_space;
    private String total_price;
    private String house_type;
    /**
     * Room, hall and toilet counts default to -1, so an unset count (-1) can be told apart from a
     * count explicitly set to 0.
     */
    private int room_num = -1;
    private int hall_num = -1;
    private int toilet_num = -1;
    private String house_status;
    /**
     * The three house_status_*_id ints default to -1 and sit beside matching *_string fields
     * further down; nothing in this class links an id to its string, and each is set and parceled
     * separately.
     */
    private int house_status_zhzai_id = -1;
    private int house_status_decorate_id = -1;
    private int house_status_toward_id = -1;
    private String floor_info;
    /**
     * Unlike the -1 fields above, building_year and the other ints without initializers (status,
     * survey_process, result_status) default to 0.
     */
    private int building_year;
    private String tag_ids;
    private String owner_name;
    private String owner_sex;
    /**
     * Defaults to -1 and, like owner_sex, is stored and parceled independently of its string
     * counterpart.
     */
    private int owner_sex_id = -1;
    private String owner_address;
    private String owner_phone;
    private int owner_age = -1;
    private String door_plate;
    private String door_number;
    private int survey_process;
    private String survey_process_name;
    private int result_status;
    private String result_status_name;
    private String reject_reason;
    private String house_status_decorate_string;
    private String house_status_toward_string;
    /**
     * Colored tags are parceled through SecondaryShiKanTagBean.CREATOR, so that class's
     * three-string order is also part of this bean's format.
     */
    private ArrayList<SecondaryShiKanTagBean> tag_with_colors;
    private String have_survey_data;
    private String survey_lbs;
    private String reason;
    private String house_status_zhzai_string;

    /**
     * Keeps every field initializer above: -1 for the ids and counts that declare it, 0 for the
     * other ints, and null for strings and lists.
     */
    public SecondaryShiKanBean() {
    }

    /**
     * Rebuilds a bean by reading each field in exactly the sequence writeToParcel used. Parcel
     * stores no field names, so one read out of place shifts every later value; for example,
     * reading status as a string would misread everything after it.
     */
    protected SecondaryShiKanBean(Parcel in) {
        id = in.readString();
        status = in.readInt();
        name = in.readString();
        address = in.readString();
        loupan_id = in.readInt();
        // createTypedArrayList returns null when the stored count is -1, which is what is written
        // for a null list, and otherwise a new ArrayList; a two-image list comes back as a fresh
        // two-element list built with PubImageBean.CREATOR.
        indoor_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        house_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        plot_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        property_bills_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        survey_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        title = in.readString();
        description = in.readString();
        room_space = in.readString();
        total_price = in.readString();
        house_type = in.readString();
        // Reads the counts back with any -1 defaults intact, so a room_num that was unset before
        // parceling is still -1 afterwards.
        room_num = in.readInt();
        hall_num = in.readInt();
        toilet_num = in.readInt();
        house_status = in.readString();
        house_status_zhzai_id = in.readInt();
        house_status_decorate_id = in.readInt();
        house_status_toward_id = in.readInt();
        floor_info = in.readString();
        building_year = in.readInt();
        tag_ids = in.readString();
        owner_name = in.readString();
        owner_sex = in.readString();
        owner_sex_id = in.readInt();
        owner_address = in.readString();
        owner_phone = in.readString();
        owner_age = in.readInt();
        door_plate = in.readString();
        door_number = in.readString();
        survey_process = in.readInt();
        survey_process_name = in.readString();
        result_status = in.readInt();
        result_status_name = in.readString();
        reject_reason = in.readString();
        house_status_decorate_string = in.readString();
        house_status_toward_string = in.readString();
        // Read with SecondaryShiKanTagBean.CREATOR to match the writeTypedList call at the same
        // position in writeToParcel.
        tag_with_colors = in.createTypedArrayList(SecondaryShiKanTagBean.CREATOR);
        have_survey_data = in.readString();
        survey_lbs = in.readString();
        reason = in.readString();
        house_status_zhzai_string = in.readString();
    }

    /**
     * Parcelable factory that Android uses to rebuild beans; createFromParcel leaves all field
     * reading to the protected Parcel constructor.
     */
    public static final Creator<SecondaryShiKanBean> CREATOR = new Creator<SecondaryShiKanBean>() {
        @Override
        public SecondaryShiKanBean createFromParcel(Parcel in) {
            return new SecondaryShiKanBean(in);
        }

        @Override
        public SecondaryShiKanBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new SecondaryShiKanBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(int loupan_id) {
        this.loupan_id = loupan_id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean and in the next writeToParcel.
     */
    public ArrayList<PubImageBean> getIndoor_pics() {
        return indoor_pics;
    }

    /**
     * Stores the given reference as is; null is accepted and later parcels as an absent list.
     */
    public void setIndoor_pics(ArrayList<PubImageBean> indoor_pics) {
        this.indoor_pics = indoor_pics;
    }

    public ArrayList<PubImageBean> getHouse_pics() {
        return house_pics;
    }

    public void setHouse_pics(ArrayList<PubImageBean> house_pics) {
        this.house_pics = house_pics;
    }

    public ArrayList<PubImageBean> getPlot_pics() {
        return plot_pics;
    }

    public void setPlot_pics(ArrayList<PubImageBean> plot_pics) {
        this.plot_pics = plot_pics;
    }

    public ArrayList<PubImageBean> getProperty_bills_pics() {
        return property_bills_pics;
    }

    public void setProperty_bills_pics(ArrayList<PubImageBean> property_bills_pics) {
        this.property_bills_pics = property_bills_pics;
    }

    public ArrayList<PubImageBean> getSurvey_pics() {
        return survey_pics;
    }

    public void setSurvey_pics(ArrayList<PubImageBean> survey_pics) {
        this.survey_pics = survey_pics;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRoom_space() {
        return room_space;
    }

    public void setRoom_space(String room_space) {
        this.room_space = room_space;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public int getHall_num() {
        return hall_num;
    }

    public void setHall_num(int hall_num) {
        this.hall_num = hall_num;
    }

    public int getToilet_num() {
        return toilet_num;
    }

    public void setToilet_num(int toilet_num) {
        this.toilet_num = toilet_num;
    }

    public String getHouse_status() {
        return house_status;
    }

    public void setHouse_status(String house_status) {
        this.house_status = house_status;
    }

    public int getHouse_status_zhzai_id() {
        return house_status_zhzai_id;
    }

    public void setHouse_status_zhzai_id(int house_status_zhzai_id) {
        this.house_status_zhzai_id = house_status_zhzai_id;
    }

    public int getHouse_status_decorate_id() {
        return house_status_decorate_id;
    }

    public void setHouse_status_decorate_id(int house_status_decorate_id) {
        this.house_status_decorate_id = house_status_decorate_id;
    }

    public int getHouse_status_toward_id() {
        return house_status_toward_id;
    }

    public void setHouse_status_toward_id(int house_status_toward_id) {
        this.house_status_toward_id = house_status_toward_id;
    }

    public String getFloor_info() {
        return floor_info;
    }

    public void setFloor_info(String floor_info) {
        this.floor_info = floor_info;
    }

    public int getBuilding_year() {
        return building_year;
    }

    public void setBuilding_year(int building_year) {
        this.building_year = building_year;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_sex() {
        return owner_sex;
    }

    public void setOwner_sex(String owner_sex) {
        this.owner_sex = owner_sex;
    }

    public int getOwner_sex_id() {
        return owner_sex_id;
    }

    public void setOwner_sex_id(int owner_sex_id) {
        this.owner_sex_id = owner_sex_id;
    }

    public String getOwner_address() {
        return owner_address;
    }

    public void setOwner_address(String owner_address) {
        this.owner_address = owner_address;
    }

    public String getOwner_phone() {
        return owner_phone;
    }

    public void setOwner_phone(String owner_phone) {
        this.owner_phone = owner_phone;
    }

    public int getOwner_age() {
        return owner_age;
    }

    public void setOwner_age(int owner_age) {
        this.owner_age = owner_age;
    }

    public String getDoor_plate() {
        return door_plate;
    }

    public void setDoor_plate(String door_plate) {
        this.door_plate = door_plate;
    }

    public String getDoor_number() {
        return door_number;
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    /**
     * Holds only the int; its display text is kept separately in survey_process_name, and
     * result_status pairs with result_status_name the same way.
     */
    public int getSurvey_process() {
        return survey_process;
    }

    public void setSurvey_process(int survey_process) {
        this.survey_process = survey_process;
    }

    public String getSurvey_process_name() {
        return survey_process_name;
    }

    public void setSurvey_process_name(String survey_process_name) {
        this.survey_process_name = survey_process_name;
    }

    public int getResult_status() {
        return result_status;
    }

    public void setResult_status(int result_status) {
        this.result_status = result_status;
    }

    public String getResult_status_name() {
        return result_status_name;
    }

    public void setResult_status_name(String result_status_name) {
        this.result_status_name = result_status_name;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public String getHouse_status_decorate_string() {
        return house_status_decorate_string;
    }

    public void setHouse_status_decorate_string(String house_status_decorate_string) {
        this.house_status_decorate_string = house_status_decorate_string;
    }

    public String getHouse_status_toward_string() {
        return house_status_toward_string;
    }

    public void setHouse_status_toward_string(String house_status_toward_string) {
        this.house_status_toward_string = house_status_toward_string;
    }

    public ArrayList<SecondaryShiKanTagBean> getTag_with_colors() {
        return tag_with_colors;
    }

    public void setTag_with_colors(ArrayList<SecondaryShiKanTagBean> tag_with_colors) {
        this.tag_with_colors = tag_with_colors;
    }

    public String getHave_survey_data() {
        return have_survey_data;
    }

    public void setHave_survey_data(String have_survey_data) {
        this.have_survey_data = have_survey_data;
    }

    public String getSurvey_lbs() {
        return survey_lbs;
    }

    public void setSurvey_lbs(String survey_lbs) {
        this.survey_lbs = survey_lbs;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHouse_status_zhzai_string() {
        return house_status_zhzai_string;
    }

    public void setHouse_status_zhzai_string(String house_status_zhzai_string) {
        this.house_status_zhzai_string = house_status_zhzai_string;
    }

    /**
     * Returns 0 because none of the fields declared here is a file descriptor; they are strings,
     * ints and parcelable lists.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor mirrors line for line; a new
     * field must be added at the same position in both places or reading misaligns. flags is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(status);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(loupan_id);
        // writeTypedList writes -1 for a null list, or else the element count followed by each
        // element, which is the layout createTypedArrayList expects on the reading side.
        dest.writeTypedList(indoor_pics);
        dest.writeTypedList(house_pics);
        dest.writeTypedList(plot_pics);
        dest.writeTypedList(property_bills_pics);
        dest.writeTypedList(survey_pics);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(room_space);
        dest.writeString(total_price);
        dest.writeString(house_type);
        dest.writeInt(room_num);
        dest.writeInt(hall_num);
        dest.writeInt(toilet_num);
        dest.writeString(house_status);
        dest.writeInt(house_status_zhzai_id);
        dest.writeInt(house_status_decorate_id);
        dest.writeInt(house_status_toward_id);
        dest.writeString(floor_info);
        dest.writeInt(building_year);
        dest.writeString(tag_ids);
        dest.writeString(owner_name);
        dest.writeString(owner_sex);
        dest.writeInt(owner_sex_id);
        dest.writeString(owner_address);
        dest.writeString(owner_phone);
        dest.writeInt(owner_age);
        dest.writeString(door_plate);
        dest.writeString(door_number);
        dest.writeInt(survey_process);
        dest.writeString(survey_process_name);
        dest.writeInt(result_status);
        dest.writeString(result_status_name);
        dest.writeString(reject_reason);
        dest.writeString(house_status_decorate_string);
        dest.writeString(house_status_toward_string);
        // Written after the status and description strings and before have_survey_data, matching
        // the read order in the Parcel constructor.
        dest.writeTypedList(tag_with_colors);
        dest.writeString(have_survey_data);
        dest.writeString(survey_lbs);
        dest.writeString(reason);
        // Last value in the format; any field appended after it must also be read last in the
        // Parcel constructor.
        dest.writeString(house_status_zhzai_string);
    }
}
