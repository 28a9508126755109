/*
 * Holds one house listing's publishing form: location, door and room details, size and price,
 * floors, owner contact, title and description, several photo groups with cover images, tag ids,
 * auth_code, draft and building names, and picture limits. Instances move between Android
 * components through Parcelable, where writeToParcel and the Parcel constructor form a pair that
 * must stay in step because values are written and read back strictly by position. Nested data
 * travels through PubImageBean.CREATOR for each photo list and through ShikanPicsSetDataBean's own
 * parcel code for pics_set. Defaults set at declaration apply only to instances made with the
 * no-argument constructor.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

public class SecondaryShikanPubDataBean extends BaseModel implements Parcelable {

    /**
     * A new instance starts at -1, but one rebuilt from a parcel takes whatever int was written,
     * so -1 survives a round trip only if it was still -1 when written.
     */
    private int survey_id = -1;//实勘id(正整数) -1表示没有
    /**
     * lat and lng stay as text and are never parsed here, so no range check happens; a null value
     * passes through the parcel as null.
     */
    private String lat;// 纬度
    private String lng;// 经度
    private int survey_result;// 匹配结果
    private int survey_reason_id;
    private String survey_reason;// 不能发布理由
    private String door_plate;// 门牌号
    private String door_number;// 楼号室号
    /**
     * Like total_price, this is stored as text, so this class applies no unit, format or range
     * check.
     */
    private String space;// 面积（以㎡为单位）（匹配项）
    private String total_price;
    private int room_num;// 卧室
    private int hall_num;// 客厅
    private int toilet_num;// 卫生间
    private int house_type;// 户型
    private int decoration;// 装修
    private int toward;// 朝向
    /**
     * Both floor fields start at 1, so an unset form reports floor 1 of 1 rather than 0; nothing
     * in this class keeps current_floor at or below total_floor.
     */
    private int total_floor = 1;// 总楼层
    private int current_floor = 1;// 当前楼层(默认 1)
    private String building_year;// 建筑年代
    private String owner_name;// 业主名称
    private String owner_phone;// 业主电话
    private String title; // 标题
    private String description; // 描述
    /**
     * Each photo group is a list that may be null, and the cover image next to it is a separate
     * string that this class never links to any list entry.
     */
    private ArrayList<PubImageBean> indoor_pics; //室内照片组
    private String indoor_cover_image; // 室内封面照
    private ArrayList<PubImageBean> house_pics;// 房源照片组
    private String house_cover_image; // 房源封面照
    private ArrayList<PubImageBean> plot_pics;  //小区照片组
    private String plot_cover_image; // 小区封面照
    private String tag_ids; // 标签

    private ArrayList<PubImageBean> survey_pics;//实勘照片组
    private String unit_no;
    private ArrayList<PubImageBean> id_card_pics;// 身份证组
    private ArrayList<PubImageBean> property_pics;// 房产证组
    private ArrayList<PubImageBean> mandate_pics;// 委托书组
    private ArrayList<PubImageBean> invest_pics;// 其他资料

    private String auth_code; // 实勘授权码
    private int accept_agreement;// 是否接受协议
    private int house_id;// 当前房源id
    /**
     * Starts at 1 for new instances, while the other int fields here start at 0 (except survey_id
     * and the two floors).
     */
    private int owner_gender = 1; // 业主性别
    private String draft_id; // 草稿id

    private String loupan_address; // 楼盘地址
    private String loupan_name; // 楼盘名字

    /**
     * pics_set and show_protocol are the same pair VerificationLimitBean holds, and both classes
     * parcel them in the same order: the nested set first, then the int.
     */
    private ShikanPicsSetDataBean pics_set;
    private int show_protocol;

    public int getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(int survey_id) {
        this.survey_id = survey_id;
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

    public int getSurvey_reason_id() {
        return survey_reason_id;
    }

    public void setSurvey_reason_id(int survey_reason_id) {
        this.survey_reason_id = survey_reason_id;
    }

    public String getSurvey_reason() {
        return survey_reason;
    }

    public void setSurvey_reason(String survey_reason) {
        this.survey_reason = survey_reason;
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

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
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

    public int getHouse_type() {
        return house_type;
    }

    public void setHouse_type(int house_type) {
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

    public int getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(int total_floor) {
        this.total_floor = total_floor;
    }

    public int getCurrent_floor() {
        return current_floor;
    }

    public void setCurrent_floor(int current_floor) {
        this.current_floor = current_floor;
    }

    public String getBuilding_year() {
        return building_year;
    }

    public void setBuilding_year(String building_year) {
        this.building_year = building_year;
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

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object; every list getter and setter in this class shares the reference the same way.
     */
    public ArrayList<PubImageBean> getIndoor_pics() {
        return indoor_pics;
    }

    public void setIndoor_pics(ArrayList<PubImageBean> indoor_pics) {
        this.indoor_pics = indoor_pics;
    }

    public String getIndoor_cover_image() {
        return indoor_cover_image;
    }

    public void setIndoor_cover_image(String indoor_cover_image) {
        this.indoor_cover_image = indoor_cover_image;
    }

    public ArrayList<PubImageBean> getHouse_pics() {
        return house_pics;
    }

    public void setHouse_pics(ArrayList<PubImageBean> house_pics) {
        this.house_pics = house_pics;
    }

    public String getHouse_cover_image() {
        return house_cover_image;
    }

    public void setHouse_cover_image(String house_cover_image) {
        this.house_cover_image = house_cover_image;
    }

    public ArrayList<PubImageBean> getPlot_pics() {
        return plot_pics;
    }

    public void setPlot_pics(ArrayList<PubImageBean> plot_pics) {
        this.plot_pics = plot_pics;
    }

    public String getPlot_cover_image() {
        return plot_cover_image;
    }

    public void setPlot_cover_image(String plot_cover_image) {
        this.plot_cover_image = plot_cover_image;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public ArrayList<PubImageBean> getSurvey_pics() {
        return survey_pics;
    }

    public void setSurvey_pics(ArrayList<PubImageBean> survey_pics) {
        this.survey_pics = survey_pics;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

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

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public int getAccept_agreement() {
        return accept_agreement;
    }

    public void setAccept_agreement(int accept_agreement) {
        this.accept_agreement = accept_agreement;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public int getOwner_gender() {
        return owner_gender;
    }

    public void setOwner_gender(int owner_gender) {
        this.owner_gender = owner_gender;
    }

    public String getLoupan_address() {
        return loupan_address;
    }

    public void setLoupan_address(String loupan_address) {
        this.loupan_address = loupan_address;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    /**
     * Keeps the declared defaults: survey_id -1, both floors 1 and owner_gender 1. Every other int
     * is 0 and every object field is null.
     */
    public SecondaryShikanPubDataBean() {
    }

    public ShikanPicsSetDataBean getPics_set() {
        return pics_set;
    }

    public void setPics_set(ShikanPicsSetDataBean pics_set) {
        this.pics_set = pics_set;
    }

    public int getShow_protocol() {
        return show_protocol;
    }

    public void setShow_protocol(int show_protocol) {
        this.show_protocol = show_protocol;
    }

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }

    /**
     * Reads every value in exactly the order writeToParcel wrote it, using the matching read call
     * for each type. Reordering breaks data silently: for example, reading lng before lat would
     * swap the two coordinates because both are strings, and reading an int where a string was
     * written would misalign every later field.
     */
    protected SecondaryShikanPubDataBean(Parcel in) {
        survey_id = in.readInt();
        lat = in.readString();
        lng = in.readString();
        survey_result = in.readInt();
        survey_reason_id = in.readInt();
        survey_reason = in.readString();
        door_plate = in.readString();
        door_number = in.readString();
        space = in.readString();
        total_price = in.readString();
        room_num = in.readInt();
        hall_num = in.readInt();
        toilet_num = in.readInt();
        house_type = in.readInt();
        decoration = in.readInt();
        toward = in.readInt();
        total_floor = in.readInt();
        current_floor = in.readInt();
        building_year = in.readString();
        owner_name = in.readString();
        owner_phone = in.readString();
        title = in.readString();
        description = in.readString();
        // createTypedArrayList rebuilds each element through PubImageBean.CREATOR. A list written
        // as null comes back as null and an empty list comes back empty, so callers still need a
        // null check after unparcelling.
        indoor_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        indoor_cover_image = in.readString();
        house_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        house_cover_image = in.readString();
        plot_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        plot_cover_image = in.readString();
        tag_ids = in.readString();
        survey_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        unit_no = in.readString();
        id_card_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        property_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        mandate_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        invest_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        auth_code = in.readString();
        accept_agreement = in.readInt();
        house_id = in.readInt();
        owner_gender = in.readInt();
        draft_id = in.readString();
        loupan_address = in.readString();
        loupan_name = in.readString();
        // readParcelable uses the class name that writeParcelable stored, together with this
        // loader, to find ShikanPicsSetDataBean.CREATOR; a pics_set written as null comes back as
        // null.
        pics_set = in.readParcelable(ShikanPicsSetDataBean.class.getClassLoader());
        show_protocol = in.readInt();
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them. Any new field must go
     * into the same slot in both, and flags are passed unchanged to the nested pics_set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(survey_id);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(survey_result);
        dest.writeInt(survey_reason_id);
        dest.writeString(survey_reason);
        dest.writeString(door_plate);
        dest.writeString(door_number);
        dest.writeString(space);
        dest.writeString(total_price);
        dest.writeInt(room_num);
        dest.writeInt(hall_num);
        dest.writeInt(toilet_num);
        dest.writeInt(house_type);
        dest.writeInt(decoration);
        dest.writeInt(toward);
        dest.writeInt(total_floor);
        dest.writeInt(current_floor);
        dest.writeString(building_year);
        dest.writeString(owner_name);
        dest.writeString(owner_phone);
        dest.writeString(title);
        dest.writeString(description);
        // writeTypedList writes a count and then each PubImageBean through its own writeToParcel;
        // a null list writes a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(indoor_pics);
        dest.writeString(indoor_cover_image);
        dest.writeTypedList(house_pics);
        dest.writeString(house_cover_image);
        dest.writeTypedList(plot_pics);
        dest.writeString(plot_cover_image);
        dest.writeString(tag_ids);
        dest.writeTypedList(survey_pics);
        dest.writeString(unit_no);
        dest.writeTypedList(id_card_pics);
        dest.writeTypedList(property_pics);
        dest.writeTypedList(mandate_pics);
        dest.writeTypedList(invest_pics);
        dest.writeString(auth_code);
        dest.writeInt(accept_agreement);
        dest.writeInt(house_id);
        dest.writeInt(owner_gender);
        dest.writeString(draft_id);
        dest.writeString(loupan_address);
        dest.writeString(loupan_name);
        // writeParcelable writes the class name before the nested fields, which is what lets
        // readParcelable pick the right CREATOR on the way back.
        dest.writeParcelable(pics_set, flags);
        dest.writeInt(show_protocol);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it unparcels; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<SecondaryShikanPubDataBean> CREATOR = new Creator<SecondaryShikanPubDataBean>() {
        @Override
        public SecondaryShikanPubDataBean createFromParcel(Parcel in) {
            return new SecondaryShikanPubDataBean(in);
        }

        @Override
        public SecondaryShikanPubDataBean[] newArray(int size) {
            return new SecondaryShikanPubDataBean[size];
        }
    };
}
