/*
 * Carries the settings a listing form uses when a second-hand house is published: three int flags,
 * help texts, help URLs, option lists, a nested SecondHandHouseFields and a set of MaxOrMinConf
 * entries. It moves all of them between Android components as a Parcel. The no-arg constructor
 * leaves every int at 0 and every reference null. The Parcel constructor rebuilds all 26 fields by
 * reading them in exactly the order writeToParcel wrote them. CREATOR exposes that constructor to
 * the framework, and the getters and setters hand out and replace the stored references directly.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class SecondHandHousePubLimitData extends BaseModel implements Parcelable {

    int equity_flag; // 关联产权人选项是否显示
    int housedesc_flag;//房源描述状态
    String survey_desc;
    String trust_desc;  //查看委托书使用帮助
    String equity_desc;  //查看产权人协议使用帮助
    String house_desc; //填写房源标题描述帮助

    /**
     * Option lists are parcelled with writeTypedList and rebuilt through HouseInfoConfig.CREATOR,
     * so every element must be a HouseInfoConfig. A null list survives the round trip as null, not
     * as an empty list.
     */
    ArrayList<HouseInfoConfig> toward_conf;
    ArrayList<HouseInfoConfig> decoration_conf; //发布装修类型
    ArrayList<HouseInfoConfig> relation; //代理关系表
    ArrayList<HouseInfoConfig> house_suit;
    ArrayList<HouseInfoConfig> build_type; //房源建筑类型
    SecondHandHouseFields fields;
    String show_url;
    String show_survey_url;
    String show_trust_url;
    String show_equity_url;
    String show_housedesc_url; //标题描述URL

    /**
     * Each MaxOrMinConf is parcelled with writeParcelable, which records the class name before the
     * data. A null entry therefore reads back as null, and the class loader given on read must be
     * able to find MaxOrMinConf.
     */
    MaxOrMinConf room_conf;
    MaxOrMinConf floor_conf;
    MaxOrMinConf room_pic_conf;
    MaxOrMinConf layout_pic_conf;
    MaxOrMinConf xq_pic_conf;
    MaxOrMinConf survery_pic_conf;
    MaxOrMinConf trust_pic_conf;
    MaxOrMinConf equity_pic_conf;
    /**
     * The last value in the parcel layout; it stays 0 when never set, as the no-arg constructor
     * leaves it.
     */
    int decoration_conf_default;

    /**
     * Nothing here fills in the lists or nested objects, so code reading a bean built this way
     * must expect nulls before iterating or dereferencing.
     */
    public SecondHandHousePubLimitData() {

    }

    /**
     * Parcel values carry no names, so the read order must equal the write order: two ints, four
     * strings, five typed lists, the nested fields object, five URL strings, eight MaxOrMinConf
     * entries, then one int. Adding or moving a field on one side only shifts every later read
     * onto the wrong value.
     */
    protected SecondHandHousePubLimitData(Parcel in) {
        equity_flag = in.readInt();
        housedesc_flag = in.readInt();
        survey_desc = in.readString();
        trust_desc = in.readString();
        equity_desc = in.readString();
        house_desc = in.readString();
        // The element CREATOR is required because writeTypedList stores a length and each
        // element's own data, but not the element class.
        toward_conf = in.createTypedArrayList(HouseInfoConfig.CREATOR);
        decoration_conf = in.createTypedArrayList(HouseInfoConfig.CREATOR);
        relation = in.createTypedArrayList(HouseInfoConfig.CREATOR);
        house_suit = in.createTypedArrayList(HouseInfoConfig.CREATOR);
        build_type = in.createTypedArrayList(HouseInfoConfig.CREATOR);
        // Passing SecondHandHouseFields' class loader lets readParcelable resolve the class name
        // that writeParcelable stored ahead of the object.
        fields = in.readParcelable(SecondHandHouseFields.class.getClassLoader());
        show_url = in.readString();
        show_survey_url = in.readString();
        show_trust_url = in.readString();
        show_equity_url = in.readString();
        show_housedesc_url = in.readString();
        room_conf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        floor_conf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        room_pic_conf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        layout_pic_conf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        xq_pic_conf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        survery_pic_conf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        trust_pic_conf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        equity_pic_conf = in.readParcelable(MaxOrMinConf.class.getClassLoader());
        decoration_conf_default = in.readInt();
    }

    /**
     * Framework entry point for unparcelling; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<SecondHandHousePubLimitData> CREATOR = new Creator<SecondHandHousePubLimitData>() {
        @Override
        public SecondHandHousePubLimitData createFromParcel(Parcel in) {
            return new SecondHandHousePubLimitData(in);
        }

        @Override
        public SecondHandHousePubLimitData[] newArray(int size) {
            return new SecondHandHousePubLimitData[size];
        }
    };

    /**
     * Returns the same CREATOR instance, for callers that reach it through a method rather than
     * the field.
     */
    public static Creator<SecondHandHousePubLimitData> getCREATOR() {
        return CREATOR;
    }

    public MaxOrMinConf getRoom_conf() {
        return room_conf;
    }

    public void setRoom_conf(MaxOrMinConf room_conf) {
        this.room_conf = room_conf;
    }

    public MaxOrMinConf getFloor_conf() {
        return floor_conf;
    }

    public void setFloor_conf(MaxOrMinConf floor_conf) {
        this.floor_conf = floor_conf;
    }

    public MaxOrMinConf getRoom_pic_conf() {
        return room_pic_conf;
    }

    public void setRoom_pic_conf(MaxOrMinConf room_pic_conf) {
        this.room_pic_conf = room_pic_conf;
    }

    public MaxOrMinConf getLayout_pic_conf() {
        return layout_pic_conf;
    }

    public void setLayout_pic_conf(MaxOrMinConf layout_pic_conf) {
        this.layout_pic_conf = layout_pic_conf;
    }

    public MaxOrMinConf getXq_pic_conf() {
        return xq_pic_conf;
    }

    public void setXq_pic_conf(MaxOrMinConf xq_pic_conf) {
        this.xq_pic_conf = xq_pic_conf;
    }

    public MaxOrMinConf getSurvery_pic_conf() {
        return survery_pic_conf;
    }

    public void setSurvery_pic_conf(MaxOrMinConf survery_pic_conf) {
        this.survery_pic_conf = survery_pic_conf;
    }

    public MaxOrMinConf getEquity_pic_conf() {
        return equity_pic_conf;
    }

    public void setEquity_pic_conf(MaxOrMinConf equity_pic_conf) {
        this.equity_pic_conf = equity_pic_conf;
    }

    public int getDecoration_conf_default() {
        return decoration_conf_default;
    }

    public void setDecoration_conf_default(int decoration_conf_default) {
        this.decoration_conf_default = decoration_conf_default;
    }

    public int getEquity_flag() {
        return equity_flag;
    }

    public void setEquity_flag(int equity_flag) {
        this.equity_flag = equity_flag;
    }

    public int getHousedesc_flag() {
        return housedesc_flag;
    }

    public void setHousedesc_flag(int housedesc_flag) {
        this.housedesc_flag = housedesc_flag;
    }

    public String getSurvey_desc() {
        return survey_desc;
    }

    public void setSurvey_desc(String survey_desc) {
        this.survey_desc = survey_desc;
    }

    public SecondHandHouseFields getFields() {
        return fields;
    }

    public void setFields(SecondHandHouseFields fields) {
        this.fields = fields;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public MaxOrMinConf getTrust_pic_conf() {
        return trust_pic_conf;
    }

    public void setTrust_pic_conf(MaxOrMinConf trust_pic_conf) {
        this.trust_pic_conf = trust_pic_conf;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing options through it changes
     * this object and what writeToParcel later writes.
     */
    public ArrayList<HouseInfoConfig> getToward_conf() {
        return toward_conf;
    }

    public void setToward_conf(ArrayList<HouseInfoConfig> toward_conf) {
        this.toward_conf = toward_conf;
    }

    public ArrayList<HouseInfoConfig> getDecoration_conf() {
        return decoration_conf;
    }

    public void setDecoration_conf(ArrayList<HouseInfoConfig> decoration_conf) {
        this.decoration_conf = decoration_conf;
    }

    public ArrayList<HouseInfoConfig> getRelation() {
        return relation;
    }

    public void setRelation(ArrayList<HouseInfoConfig> relation) {
        this.relation = relation;
    }

    public ArrayList<HouseInfoConfig> getHouse_suit() {
        return house_suit;
    }

    public void setHouse_suit(ArrayList<HouseInfoConfig> house_suit) {
        this.house_suit = house_suit;
    }

    public ArrayList<HouseInfoConfig> getBuild_type() {
        return build_type;
    }

    public void setBuild_type(ArrayList<HouseInfoConfig> build_type) {
        this.build_type = build_type;
    }

    public String getTrust_desc() {
        return trust_desc;
    }

    public void setTrust_desc(String trust_desc) {
        this.trust_desc = trust_desc;
    }

    public String getEquity_desc() {
        return equity_desc;
    }

    public void setEquity_desc(String equity_desc) {
        this.equity_desc = equity_desc;
    }

    public String getHouse_desc() {
        return house_desc;
    }

    public void setHouse_desc(String house_desc) {
        this.house_desc = house_desc;
    }

    public String getShow_survey_url() {
        return show_survey_url;
    }

    public void setShow_survey_url(String show_survey_url) {
        this.show_survey_url = show_survey_url;
    }

    public String getShow_trust_url() {
        return show_trust_url;
    }

    public void setShow_trust_url(String show_trust_url) {
        this.show_trust_url = show_trust_url;
    }

    public String getShow_equity_url() {
        return show_equity_url;
    }

    public void setShow_equity_url(String show_equity_url) {
        this.show_equity_url = show_equity_url;
    }

    public String getShow_housedesc_url() {
        return show_housedesc_url;
    }

    public void setShow_housedesc_url(String show_housedesc_url) {
        this.show_housedesc_url = show_housedesc_url;
    }

    /**
     * 0 declares that the written content holds no file descriptors; only ints, strings, lists and
     * nested parcelables are written below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the Parcel constructor: a new field has to be added here and there at the same
     * position. The flags argument is passed to every nested writeParcelable, so nested objects
     * are written in the same context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(equity_flag);
        dest.writeInt(housedesc_flag);
        dest.writeString(survey_desc);
        dest.writeString(trust_desc);
        dest.writeString(equity_desc);
        dest.writeString(house_desc);
        dest.writeTypedList(toward_conf);
        dest.writeTypedList(decoration_conf);
        dest.writeTypedList(relation);
        dest.writeTypedList(house_suit);
        dest.writeTypedList(build_type);
        // writeParcelable writes the class name and then the object's data, or only a null marker
        // when fields is null.
        dest.writeParcelable(fields, flags);
        dest.writeString(show_url);
        dest.writeString(show_survey_url);
        dest.writeString(show_trust_url);
        dest.writeString(show_equity_url);
        dest.writeString(show_housedesc_url);
        dest.writeParcelable(room_conf, flags);
        dest.writeParcelable(floor_conf, flags);
        dest.writeParcelable(room_pic_conf, flags);
        dest.writeParcelable(layout_pic_conf, flags);
        dest.writeParcelable(xq_pic_conf, flags);
        dest.writeParcelable(survery_pic_conf, flags);
        dest.writeParcelable(trust_pic_conf, flags);
        dest.writeParcelable(equity_pic_conf, flags);
        dest.writeInt(decoration_conf_default);
    }
}
