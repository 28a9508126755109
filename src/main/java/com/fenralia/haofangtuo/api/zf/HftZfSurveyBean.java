/*
 * Holds one survey record: an int id plus twelve strings covering the survey ID, loupan_name,
 * address, two time values, agent name and phone, building, unit, room, and owner name and mobile.
 * It is filled field by field through setters or by fastjson, which maps the JSON keys agent_name
 * and agent_phone onto the two differently named agent fields. As a Parcelable it is written and
 * read in declared field order. HftZfSurveyHouseListData parcels a whole list of these through
 * this class's CREATOR.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseBean;

public class HftZfSurveyBean extends BaseBean implements Parcelable {

    /**
     * id is the only numeric field; the time values and survey_id stay strings exactly as
     * received, with no parsing or format checks.
     */
    private int id;
    private String survey_id;
    private String loupan_name;
    private String address;
    private String publish_time;
    private String wishsk_time;
    /**
     * The annotation binds this field to the JSON key agent_name, so renaming the field does not
     * change the key fastjson reads or writes.
     */
    @JSONField(name = "agent_name")
    private String sAgentName;
    @JSONField(name = "agent_phone")
    private String sAgentPhone;
    /** The house as the survey was launched for it (the names its launch posts). */
    private String building;
    private String unit;
    private String room;
    private String owner_name;
    private String owner_mobile;

    /**
     * Read order is id, then twelve strings, matching writeToParcel. Any change must be made in
     * both places.
     */
    protected HftZfSurveyBean(Parcel in) {
        id = in.readInt();
        survey_id = in.readString();
        loupan_name = in.readString();
        address = in.readString();
        publish_time = in.readString();
        wishsk_time = in.readString();
        sAgentName = in.readString();
        sAgentPhone = in.readString();
        building = in.readString();
        unit = in.readString();
        room = in.readString();
        owner_name = in.readString();
        owner_mobile = in.readString();
    }

    /**
     * Used by HftZfSurveyHouseListData's createTypedArrayList to rebuild each list element from
     * the parcel.
     */
    public static final Creator<HftZfSurveyBean> CREATOR = new Creator<HftZfSurveyBean>() {
        @Override
        public HftZfSurveyBean createFromParcel(Parcel in) {
            return new HftZfSurveyBean(in);
        }

        @Override
        public HftZfSurveyBean[] newArray(int size) {
            return new HftZfSurveyBean[size];
        }
    };

    /**
     * Leaves id at 0 and every string null until setters or a JSON parse fill them in.
     */
    public HftZfSurveyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(survey_id);
        dest.writeString(loupan_name);
        dest.writeString(address);
        dest.writeString(publish_time);
        dest.writeString(wishsk_time);
        dest.writeString(sAgentName);
        dest.writeString(sAgentPhone);
        dest.writeString(building);
        dest.writeString(unit);
        dest.writeString(room);
        dest.writeString(owner_name);
        dest.writeString(owner_mobile);
    }

    public String getAddress() {

        return address;
    }

    public int getId() {
        return id;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public String getWishsk_time() {
        return wishsk_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    public void setWishsk_time(String wishsk_time) {
        this.wishsk_time = wishsk_time;
    }

    public String getsAgentName() {
        return sAgentName;
    }

    public void setsAgentName(String sAgentName) {
        this.sAgentName = sAgentName;
    }

    public String getsAgentPhone() {
        return sAgentPhone;
    }

    public void setsAgentPhone(String sAgentPhone) {
        this.sAgentPhone = sAgentPhone;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }
}
