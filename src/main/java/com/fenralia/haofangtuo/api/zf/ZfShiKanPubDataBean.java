/*
 * Holds the form data of one rental field survey: location, survey result and reason, room layout
 * counts, floor and rent-status ids, owner and agent contacts, text labels, and several
 * PubImageBean picture lists. It also holds a ZfshikanControl that decides which picture widgets
 * are shown. fastjson fills the object from JSON, and plot_pics comes from the key outdoor_pics.
 * writeToParcel and the Parcel constructor move all 54 fields in one shared order that differs
 * from the declaration order. Any new field must therefore be added at the same point in both
 * methods.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

public class ZfShiKanPubDataBean extends BaseModel implements Parcelable {
    /**
     * These four ints default to 0. In the parcel they come near the end, after pics_set, not at
     * the front where they are declared.
     */
    private int  show_protocol;
    private int accept_agreement;
    private int owner_sex;
    private int auth_code;
    private ZfshikanControl pics_set;   // 图片控件显示和隐藏
    // JSON字段
    private int house_id;
    /**
     * survey_id is kept as a String, while house_id is an int. It is parcelled right after
     * house_id, and a null id comes back as null.
     */
    private String 	   survey_id;
    /**
     * Starts at -1 instead of the int default 0. A parcel round trip keeps whatever value the
     * field holds, -1 included.
     */
    private int has_dingwei = -1;
    private String dingwei_address;
    /**
     * The coordinates are stored as text, and nothing in this class parses or checks them.
     */
    private String lat;
    private String lng;
    /**
     * Defaults to 1, while judge_reason just below starts at 0.
     */
    private int survey_result = 1;
    private String survey_result_str;
    private String survey_conclusion;    // 结论
    private int judge_reason;
    private String judge_reason_str;
    private String door_plate;
    private String space;
    /**
     * space and price are Strings, so their text is kept exactly as received; nothing here parses
     * them as numbers.
     */
    private String price;
    /**
     * The three layout counts start at -1. A bean that was never filled therefore reads back
     * room_num = -1, hall_num = -1 and toilet_num = -1 after parcelling, not 0.
     */
    private int room_num = -1;
    private int hall_num = -1;
    private int toilet_num = -1;
    private String house_type;
    private int decoration;
    private int toward;
    private String house_floor;
    private ArrayList<PubImageBean> indoor_pics;
    @JSONField(name = "outdoor_pics")
    private ArrayList<PubImageBean> plot_pics;  // 小区图片

    /**
     * Both floor ints default to 0. current_floor is parcelled before total_floor, even though
     * total_floor is declared first.
     */
    private int total_floor;
    private int current_floor;

    /**
     * This field and the three rent_house_status_*_id ints default to -1. All four are parcelled
     * right after group_pics, with the rent_house_status text between the first one and the other
     * three.
     */
    private int house_status_zhzai_id=-1;     // 整租合租
    private String rent_house_status;
    private int rent_house_status_house_id=-1;
    private int rent_house_status_sex_id=-1;      // 性别要求
    private int rent_house_status_toward_id=-1;

    /**
     * Names and phone numbers are plain strings, and this class does no format check on them.
     */
    private String 	owner_name;
    private String 	owner_phone;
    private String resource_address;
    private String agent_name;
    private String agent_phone;

    /**
     * These strings are stored as given. No method here derives decorationStr or torwardStr from
     * the int fields decoration and toward.
     */
    private String decorationStr;
    private String torwardStr;
    private String comment;
    /**
     * group_pics is parcelled third among the first picture lists, after indoor_pics and
     * plot_pics, even though it is declared later.
     */
    private ArrayList<PubImageBean> group_pics;
    private String allInfoStr;
    private String layout;
    private String unit_no;
    private String door_number;

    /**
     * loupan_address is the last string in the parcel, while loupan_name is written much earlier,
     * right after resource_address.
     */
    private String loupan_address;
    private String loupan_name;

    /**
     * Four more picture lists of the same PubImageBean type, each null until set.
     */
    private ArrayList<PubImageBean> id_card_pics;
    private ArrayList<PubImageBean> property_pics;
    private ArrayList<PubImageBean> mandate_pics;
    private ArrayList<PubImageBean> invest_pics;

    /**
     * fastjson uses this public no-arg constructor to create the bean. Until a field is set it
     * keeps its declared default: -1, 1, 0 or null.
     */
    public ZfShiKanPubDataBean() {
    }

    public int getShow_protocol() {
        return show_protocol;
    }

    public void setShow_protocol(int show_protocol) {
        this.show_protocol = show_protocol;
    }

    public int getAccept_agreement() {
        return accept_agreement;
    }

    public void setAccept_agreement(int accept_agreement) {
        this.accept_agreement = accept_agreement;
    }

    public int getOwner_sex() {
        return owner_sex;
    }

    public void setOwner_sex(int owner_sex) {
        this.owner_sex = owner_sex;
    }

    public int getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(int auth_code) {
        this.auth_code = auth_code;
    }

    public ZfshikanControl getPics_set() {
        return pics_set;
    }

    public void setPics_set(ZfshikanControl pics_set) {
        this.pics_set = pics_set;
    }
    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this bean and
     * in what writeToParcel writes later.
     */
    public ArrayList<PubImageBean> getId_card_pics() {
        return id_card_pics;
    }

    public void setId_card_pics(ArrayList<PubImageBean> id_card_pics) {
        this.id_card_pics = id_card_pics;
    }

    public ArrayList<PubImageBean> getProperty_pics() {
        return property_pics;
    }

    public void setProperty_pics(ArrayList<PubImageBean> property_pics) {
        this.property_pics = property_pics;
    }

    public ArrayList<PubImageBean> getMandate_pics() {
        return mandate_pics;
    }

    public void setMandate_pics(ArrayList<PubImageBean> mandate_pics) {
        this.mandate_pics = mandate_pics;
    }

    public ArrayList<PubImageBean> getInvest_pics() {
        return invest_pics;
    }

    public void setInvest_pics(ArrayList<PubImageBean> invest_pics) {
        this.invest_pics = invest_pics;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    public int getHas_dingwei() {
        return has_dingwei;
    }

    public void setHas_dingwei(int has_dingwei) {
        this.has_dingwei = has_dingwei;
    }

    public String getDingwei_address() {
        return dingwei_address;
    }

    public void setDingwei_address(String dingwei_address) {
        this.dingwei_address = dingwei_address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getSurvey_result() {
        return survey_result;
    }

    public void setSurvey_result(int survey_result) {
        this.survey_result = survey_result;
    }

    public String getSurvey_result_str() {
        return survey_result_str;
    }

    public void setSurvey_result_str(String survey_result_str) {
        this.survey_result_str = survey_result_str;
    }

    public String getSurvey_conclusion() {
        return survey_conclusion;
    }

    public void setSurvey_conclusion(String survey_conclusion) {
        this.survey_conclusion = survey_conclusion;
    }

    public int getJudge_reason() {
        return judge_reason;
    }

    public void setJudge_reason(int judge_reason) {
        this.judge_reason = judge_reason;
    }

    public String getJudge_reason_str() {
        return judge_reason_str;
    }

    public void setJudge_reason_str(String judge_reason_str) {
        this.judge_reason_str = judge_reason_str;
    }

    public String getDoor_plate() {
        return door_plate;
    }

    public void setDoor_plate(String door_plate) {
        this.door_plate = door_plate;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public int getToward() {
        return toward;
    }

    public void setToward(int toward) {
        this.toward = toward;
    }

    public String getHouse_floor() {
        return house_floor;
    }

    public void setHouse_floor(String house_floor) {
        this.house_floor = house_floor;
    }

    public ArrayList<PubImageBean> getIndoor_pics() {
        return indoor_pics;
    }

    public void setIndoor_pics(ArrayList<PubImageBean> indoor_pics) {
        this.indoor_pics = indoor_pics;
    }

    public ArrayList<PubImageBean> getPlot_pics() {
        return plot_pics;
    }

    public void setPlot_pics(ArrayList<PubImageBean> plot_pics) {
        this.plot_pics = plot_pics;
    }

    public int getHouse_status_zhzai_id() {
        return house_status_zhzai_id;
    }

    public void setHouse_status_zhzai_id(int house_status_zhzai_id) {
        this.house_status_zhzai_id = house_status_zhzai_id;
    }

    public String getRent_house_status() {
        return rent_house_status;
    }

    public void setRent_house_status(String rent_house_status) {
        this.rent_house_status = rent_house_status;
    }

    public int getRent_house_status_house_id() {
        return rent_house_status_house_id;
    }

    public void setRent_house_status_house_id(int rent_house_status_house_id) {
        this.rent_house_status_house_id = rent_house_status_house_id;
    }

    public int getRent_house_status_sex_id() {
        return rent_house_status_sex_id;
    }

    public void setRent_house_status_sex_id(int rent_house_status_sex_id) {
        this.rent_house_status_sex_id = rent_house_status_sex_id;
    }

    public int getRent_house_status_toward_id() {
        return rent_house_status_toward_id;
    }

    public void setRent_house_status_toward_id(int rent_house_status_toward_id) {
        this.rent_house_status_toward_id = rent_house_status_toward_id;
    }

    public String getDecorationStr() {
        return decorationStr;
    }

    public void setDecorationStr(String decorationStr) {
        this.decorationStr = decorationStr;
    }

    public String getTorwardStr() {
        return torwardStr;
    }

    public void setTorwardStr(String torwardStr) {
        this.torwardStr = torwardStr;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * allInfoStr is stored as given; no method here builds it from the other fields.
     */
    public String getAllInfoStr() {
        return allInfoStr;
    }

    public void setAllInfoStr(String allInfoStr) {
        this.allInfoStr = allInfoStr;
    }

    public String getResource_address() {
        return resource_address;
    }

    public void setResource_address(String resource_address) {
        this.resource_address = resource_address;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public int getCurrent_floor() {
        return current_floor;
    }

    public void setCurrent_floor(int current_floor) {
        this.current_floor = current_floor;
    }

    public int getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(int total_floor) {
        this.total_floor = total_floor;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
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

    public ArrayList<PubImageBean> getGroup_pics() {
        return group_pics;
    }

    public void setGroup_pics(ArrayList<PubImageBean> group_pics) {
        this.group_pics = group_pics;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getAgent_phone() {
        return agent_phone;
    }

    public void setAgent_phone(String agent_phone) {
        this.agent_phone = agent_phone;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_phone() {
        return owner_phone;
    }

    public void setOwner_phone(String owner_phone) {
        this.owner_phone = owner_phone;
    }

    public String getLoupan_address() {
        return loupan_address;
    }

    public void setLoupan_address(String loupan_address) {
        this.loupan_address = loupan_address;
    }
    /**
     * Android finds this creator by the field name CREATOR. It rebuilds beans through the
     * protected Parcel constructor.
     */
    public static final Creator<ZfShiKanPubDataBean> CREATOR = new Creator<ZfShiKanPubDataBean>() {
        @Override
        public ZfShiKanPubDataBean createFromParcel(Parcel in) {
            return new ZfShiKanPubDataBean(in);
        }

        @Override
        public ZfShiKanPubDataBean[] newArray(int size) {
            return new ZfShiKanPubDataBean[size];
        }
    };

    /**
     * Reads the fields strictly in the order writeToParcel wrote them. A Parcel carries no field
     * names, so a single swapped or missing line moves every later value into the wrong field, or
     * makes a readInt consume bytes written by writeString.
     */
    protected ZfShiKanPubDataBean(Parcel in) {
        house_id = in.readInt();
        survey_id = in.readString();
        has_dingwei = in.readInt();
        dingwei_address = in.readString();
        lat = in.readString();
        lng = in.readString();
        survey_result = in.readInt();
        survey_result_str = in.readString();
        survey_conclusion = in.readString();
        judge_reason = in.readInt();
        judge_reason_str = in.readString();
        space = in.readString();
        price = in.readString();
        room_num = in.readInt();
        hall_num = in.readInt();
        toilet_num = in.readInt();
        house_type = in.readString();
        decoration = in.readInt();
        toward = in.readInt();
        house_floor = in.readString();
        // Each picture list is rebuilt with PubImageBean.CREATOR. An empty list comes back empty,
        // and a null list comes back null.
        indoor_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        plot_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        group_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        // For example, if the sex requirement was never set, this spot holds -1 when written and
        // -1 when read back, because readInt and writeInt carry any int unchanged.
        house_status_zhzai_id = in.readInt();
        rent_house_status = in.readString();
        rent_house_status_house_id = in.readInt();
        rent_house_status_sex_id = in.readInt();
        rent_house_status_toward_id = in.readInt();
        decorationStr = in.readString();
        torwardStr = in.readString();
        comment = in.readString();
        allInfoStr = in.readString();
        resource_address = in.readString();
        loupan_name = in.readString();
        current_floor = in.readInt();
        total_floor = in.readInt();
        layout = in.readString();
        // door_plate is read here, between layout and unit_no, which matches its place in
        // writeToParcel rather than its place among the declarations. If it were read before
        // layout instead, the layout text would end up in door_plate.
        door_plate = in.readString();
        unit_no = in.readString();
        door_number = in.readString();
        agent_name = in.readString();
        agent_phone = in.readString();
        owner_name = in.readString();
        owner_phone = in.readString();
        loupan_address = in.readString();
        // Uses ZfshikanControl's class loader so the nested creator can be found. If pics_set was
        // null when written, it reads back as null.
        pics_set=in.readParcelable(ZfshikanControl.class.getClassLoader());
        show_protocol = in.readInt();
        // The four document picture lists, then owner_sex, auth_code and accept_agreement, are the
        // last items in the stream. A new field can be appended after accept_agreement in both
        // methods.
        id_card_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        property_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        mandate_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        invest_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        owner_sex = in.readInt();
        auth_code = in.readInt();
        accept_agreement = in.readInt();
    }

    /**
     * Returning 0 means the flattened form of this object declares no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each of the 54 fields in the same order the Parcel constructor reads them. flags is
     * used only for the nested pics_set write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ints are written with writeInt and strings with writeString. writeString accepts null,
        // and readString then returns null.
        dest.writeInt(house_id);
        dest.writeString(survey_id);
        dest.writeInt(has_dingwei);
        dest.writeString(dingwei_address);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(survey_result);
        dest.writeString(survey_result_str);
        dest.writeString(survey_conclusion);
        dest.writeInt(judge_reason);
        dest.writeString(judge_reason_str);
        dest.writeString(space);
        dest.writeString(price);
        dest.writeInt(room_num);
        dest.writeInt(hall_num);
        dest.writeInt(toilet_num);
        dest.writeString(house_type);
        dest.writeInt(decoration);
        dest.writeInt(toward);
        dest.writeString(house_floor);
        // writeTypedList writes a count and then each PubImageBean. A null list is written as -1,
        // and createTypedArrayList turns that back into null.
        dest.writeTypedList(indoor_pics);
        // The outdoor_pics key applies only to JSON; in the parcel this list simply follows
        // indoor_pics.
        dest.writeTypedList(plot_pics);
        dest.writeTypedList(group_pics);
        dest.writeInt(house_status_zhzai_id);
        dest.writeString(rent_house_status);
        dest.writeInt(rent_house_status_house_id);
        dest.writeInt(rent_house_status_sex_id);
        dest.writeInt(rent_house_status_toward_id);
        dest.writeString(decorationStr);
        dest.writeString(torwardStr);
        dest.writeString(comment);
        dest.writeString(allInfoStr);
        dest.writeString(resource_address);
        dest.writeString(loupan_name);
        dest.writeInt(current_floor);
        dest.writeInt(total_floor);
        dest.writeString(layout);
        dest.writeString(door_plate);
        dest.writeString(unit_no);
        dest.writeString(door_number);
        dest.writeString(agent_name);
        dest.writeString(agent_phone);
        dest.writeString(owner_name);
        dest.writeString(owner_phone);
        dest.writeString(loupan_address);
        // writeParcelable passes flags on to the control's own writeToParcel.
        dest.writeParcelable(pics_set, flags);
        // show_protocol is the only int between pics_set and the four document lists.
        dest.writeInt(show_protocol);
        dest.writeTypedList(id_card_pics);
        dest.writeTypedList(property_pics);
        dest.writeTypedList(mandate_pics);
        dest.writeTypedList(invest_pics);
        dest.writeInt(owner_sex);
        dest.writeInt(auth_code);
        // accept_agreement is the last value in the stream, and the Parcel constructor also reads
        // it last.
        dest.writeInt(accept_agreement);
    }
}
