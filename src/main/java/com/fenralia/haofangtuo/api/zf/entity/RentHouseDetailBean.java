/*
 * Holds the full data for one rental listing and carries it through an Android Parcel: strings,
 * ints, two longs, picture lists, RentDictBean lists, a string list and nested Parcelable objects.
 * writeToParcel writes all 47 values in one fixed order, and the Parcel constructor, which CREATOR
 * calls, reads them back in the same order, so the two must stay in step. Typed lists use each
 * element type's CREATOR, and nested beans go through writeParcelable with their class name.
 * Getters and setters pass references straight through.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.PubImageBean;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/**
 * 出租房源详情接口实体类
 */
public class RentHouseDetailBean extends BaseBean implements Parcelable {
    private String loupan_name;//小区名
    /**
     * Each of the four picture lists is written with writeTypedList and read with
     * createTypedArrayList(PubImageBean.CREATOR). A null list reads back as null, and an empty
     * list reads back as empty.
     */
    private ArrayList<PubImageBean> indoor_pic;//室内图
    private ArrayList<PubImageBean> house_pics;//户型图
    private ArrayList<PubImageBean> plot_pics;//小区图
    private ArrayList<PubImageBean> property_bills_pics;//租凭证明
    /**
     * Parceled as a single object with writeParcelable, which stores the runtime class name before
     * the contents. Its String element type is not checked when the object is read back.
     */
    private ListBaseBean<String> img;
    private int iUserID;//出租端userid
    /**
     * An int, so it holds whole numbers only; SingleRoomInfoBean keeps its room price as a String
     * instead.
     */
    private int price;//租金
    private int status;//审核状态
    private String title;//标题
    private String source;//发布来源
    private String pay_type;//付款方式
    private ArrayList<RentDictBean> situations;//房源标签
    private String user_name;//合伙人名
    private String user_company_name;//合伙人公司名
    private String butler_name;//管家名
    private String butler_company_name;//管家公司名
    /**
     * Written with writeLong and read with readLong, as completed_time is. Reading either with
     * readInt would misalign every value read after it.
     */
    private long rz_time;//入住时间
    private String decoration;//装修情况
    private String area;//房源面积
    /**
     * house_num, hall_num and toilet_num are kept apart from the house_type string, and nothing in
     * this class keeps them consistent.
     */
    private int house_num;//房
    private int hall_num;//厅
    private int toilet_num;//卫
    private String house_type;//户型
    private String rental_type;//配租类型
    private String rental_type_id;//出租类型房源的配租类型
    /**
     * space is an int while area is a String; both are copied as they are, with no conversion
     * between them.
     */
    private int space;
    private String house_floor;//楼层
    private String total_floor;//总楼层
    private long completed_time;//建成时间
    /**
     * A nested ExtendInfoBean parceled with writeParcelable; its own writeToParcel then writes its
     * total and room list inside this parcel.
     */
    private ExtendInfoBean extend_infos;//间租时的房间数信息及详细信息
    private String equipments;//房源配备
    private String requires;//租房要求
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so each entry stays a
     * String and a null list reads back as null.
     */
    private ArrayList<String> metros;//周围交通
    /**
     * maps and agent are nested objects read with readParcelable, each using its own class's
     * loader so that the stored class name can be resolved.
     */
    private RentHouseDetailMapBean maps;
    private String toward;
    private String description;//房源描述
    private int level_state;//VIP
    /**
     * dict_level_type, situations and dict_publisher_type are RentDictBean lists, and each element
     * is written by RentDictBean.writeToParcel. They sit beside the ints level_state and
     * publisher_type, and no link between them is checked here.
     */
    private ArrayList<RentDictBean> dict_level_type;
    private int publisher_type;//发布人类型
    private ArrayList<RentDictBean> dict_publisher_type;
    private AgentEntity agent;
    private String address;//地址
    private String share_url;//分享链接
    private int house_id;//房源ID
    private int lock_status;//是否加密
    private String lock_mobile;//加密的手机号

    /**
     * Required by Parcelable: readParcelable and createTypedArrayList look up this static field to
     * rebuild an instance, so it must stay public static final and keep the name CREATOR.
     */
    public static final Creator<RentHouseDetailBean> CREATOR = new Creator<RentHouseDetailBean>() {
        @Override
        public RentHouseDetailBean createFromParcel(Parcel source) {
            return new RentHouseDetailBean(source);
        }

        @Override
        public RentHouseDetailBean[] newArray(int size) {
            return new RentHouseDetailBean[size];
        }
    };

    /**
     * Leaves every reference null and every number zero until the setters run.
     */
    public RentHouseDetailBean() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. Parcel stores no field
     * names, so one missing, extra or reordered read shifts every later value.
     */
    protected RentHouseDetailBean(Parcel in) {
        this.loupan_name = in.readString();
        // createTypedArrayList reads a length, where -1 means null, and then builds each element
        // with PubImageBean.CREATOR.
        this.indoor_pic = in.createTypedArrayList(PubImageBean.CREATOR);
        this.house_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        this.plot_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        this.property_bills_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        // readParcelable first reads the class name that writeParcelable stored, then uses the
        // given loader to find that class's CREATOR. A null written value reads back as null.
        this.img = in.readParcelable(ListBaseBean.class.getClassLoader());
        this.iUserID = in.readInt();
        this.price = in.readInt();
        this.status = in.readInt();
        this.title = in.readString();
        this.source = in.readString();
        this.pay_type = in.readString();
        this.situations = in.createTypedArrayList(RentDictBean.CREATOR);
        this.user_name = in.readString();
        this.user_company_name = in.readString();
        this.butler_name = in.readString();
        this.butler_company_name = in.readString();
        this.rz_time = in.readLong();
        this.decoration = in.readString();
        this.area = in.readString();
        this.house_num = in.readInt();
        this.hall_num = in.readInt();
        this.toilet_num = in.readInt();
        this.house_type = in.readString();
        this.rental_type = in.readString();
        this.rental_type_id = in.readString();
        this.space = in.readInt();
        this.house_floor = in.readString();
        this.total_floor = in.readString();
        this.completed_time = in.readLong();
        // Rebuilt through ExtendInfoBean's own Parcel constructor, which reads its total and then
        // its room list.
        this.extend_infos = in.readParcelable(ExtendInfoBean.class.getClassLoader());
        this.equipments = in.readString();
        this.requires = in.readString();
        this.metros = in.createStringArrayList();
        this.maps = in.readParcelable(RentHouseDetailMapBean.class.getClassLoader());
        this.toward = in.readString();
        this.description = in.readString();
        this.level_state = in.readInt();
        this.dict_level_type = in.createTypedArrayList(RentDictBean.CREATOR);
        this.publisher_type = in.readInt();
        this.dict_publisher_type = in.createTypedArrayList(RentDictBean.CREATOR);
        this.agent = in.readParcelable(AgentEntity.class.getClassLoader());
        this.address = in.readString();
        this.share_url = in.readString();
        this.house_id = in.readInt();
        this.lock_status = in.readInt();
        // The last value read. A new field belongs at the same position in this constructor and in
        // writeToParcel, most simply after lock_mobile in each.
        this.lock_mobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loupan_name);
        // writeTypedList writes the size, or -1 for null, then writes each PubImageBean through
        // its own writeToParcel, without class names.
        dest.writeTypedList(this.indoor_pic);
        dest.writeTypedList(this.house_pics);
        dest.writeTypedList(this.plot_pics);
        dest.writeTypedList(this.property_bills_pics);
        dest.writeParcelable(this.img, flags);
        dest.writeInt(this.iUserID);
        dest.writeInt(this.price);
        dest.writeInt(this.status);
        dest.writeString(this.title);
        dest.writeString(this.source);
        dest.writeString(this.pay_type);
        dest.writeTypedList(this.situations);
        dest.writeString(this.user_name);
        dest.writeString(this.user_company_name);
        dest.writeString(this.butler_name);
        dest.writeString(this.butler_company_name);
        // writeLong keeps the full 64-bit value; writing it with writeInt would cut it short and
        // put the reader out of step.
        dest.writeLong(this.rz_time);
        dest.writeString(this.decoration);
        dest.writeString(this.area);
        dest.writeInt(this.house_num);
        dest.writeInt(this.hall_num);
        dest.writeInt(this.toilet_num);
        dest.writeString(this.house_type);
        dest.writeString(this.rental_type);
        dest.writeString(this.rental_type_id);
        dest.writeInt(this.space);
        dest.writeString(this.house_floor);
        dest.writeString(this.total_floor);
        dest.writeLong(this.completed_time);
        dest.writeParcelable(this.extend_infos, flags);
        dest.writeString(this.equipments);
        dest.writeString(this.requires);
        // A list of plain Strings, so writeStringList is used here rather than writeTypedList.
        dest.writeStringList(this.metros);
        dest.writeParcelable(this.maps, flags);
        dest.writeString(this.toward);
        dest.writeString(this.description);
        dest.writeInt(this.level_state);
        dest.writeTypedList(this.dict_level_type);
        dest.writeInt(this.publisher_type);
        dest.writeTypedList(this.dict_publisher_type);
        dest.writeParcelable(this.agent, flags);
        dest.writeString(this.address);
        dest.writeString(this.share_url);
        dest.writeInt(this.house_id);
        dest.writeInt(this.lock_status);
        dest.writeString(this.lock_mobile);
    }

    /**
     * Getters return the stored objects themselves, not copies, so changing a list returned here
     * changes this bean and what it writes next.
     */
    public String getAddress() {
        return address;
    }

    public AgentEntity getAgent() {
        return agent;
    }

    public String getArea() {
        return area;
    }

    public String getButler_company_name() {
        return butler_company_name;
    }

    public String getButler_name() {
        return butler_name;
    }

    public long getCompleted_time() {
        return completed_time;
    }

    public String getDecoration() {
        return decoration;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<RentDictBean> getDict_level_type() {
        return dict_level_type;
    }

    public ArrayList<RentDictBean> getDict_publisher_type() {
        return dict_publisher_type;
    }

    public String getEquipments() {
        return equipments;
    }

    /**
     * Returns the nested ExtendInfoBean itself, which is null if none was set or parceled.
     */
    public ExtendInfoBean getExtend_infos() {
        return extend_infos;
    }

    public int getHall_num() {
        return hall_num;
    }

    public String getHouse_floor() {
        return house_floor;
    }

    public int getHouse_id() {
        return house_id;
    }

    public int getHouse_num() {
        return house_num;
    }

    public ArrayList<PubImageBean> getHouse_pics() {
        return house_pics;
    }

    public String getHouse_type() {
        return house_type;
    }

    public ListBaseBean<String> getImg() {
        return img;
    }

    public ArrayList<PubImageBean> getIndoor_pic() {
        return indoor_pic;
    }

    public int getLevel_state() {
        return level_state;
    }

    public String getLock_mobile() {
        return lock_mobile;
    }

    public int getLock_status() {
        return lock_status;
    }

    public String getLoupan_name() {
        return loupan_name;
    }

    public RentHouseDetailMapBean getMaps() {
        return maps;
    }

    /**
     * May be null when no list was set, and a parcel round trip keeps null as null.
     */
    public ArrayList<String> getMetros() {
        return metros;
    }

    public String getPay_type() {
        return pay_type;
    }

    public ArrayList<PubImageBean> getPlot_pics() {
        return plot_pics;
    }

    public int getPrice() {
        return price;
    }

    public ArrayList<PubImageBean> getProperty_bills_pics() {
        return property_bills_pics;
    }

    public int getPublisher_type() {
        return publisher_type;
    }

    public String getRental_type() {
        return rental_type;
    }

    public String getRental_type_id() {
        return rental_type_id;
    }

    public String getRequires() {
        return requires;
    }

    public long getRz_time() {
        return rz_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public ArrayList<RentDictBean> getSituations() {
        return situations;
    }

    public String getSource() {
        return source;
    }

    public int getSpace() {
        return space;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getToilet_num() {
        return toilet_num;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getToward() {
        return toward;
    }

    public String getUser_company_name() {
        return user_company_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getiUserID() {
        return iUserID;
    }

    /**
     * Setters store the given reference with no null or range checks. A null value is legal and is
     * written to the parcel as null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setButler_company_name(String butler_company_name) {
        this.butler_company_name = butler_company_name;
    }

    public void setButler_name(String butler_name) {
        this.butler_name = butler_name;
    }

    public void setCompleted_time(long completed_time) {
        this.completed_time = completed_time;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDict_level_type(ArrayList<RentDictBean> dict_level_type) {
        this.dict_level_type = dict_level_type;
    }

    public void setDict_publisher_type(ArrayList<RentDictBean> dict_publisher_type) {
        this.dict_publisher_type = dict_publisher_type;
    }

    public void setEquipments(String equipments) {
        this.equipments = equipments;
    }

    /**
     * Replaces the nested object whole. The caller's ExtendInfoBean is kept, not copied, so later
     * changes to it show here.
     */
    public void setExtend_infos(ExtendInfoBean extend_infos) {
        this.extend_infos = extend_infos;
    }

    public void setHall_num(int hall_num) {
        this.hall_num = hall_num;
    }

    public void setHouse_floor(String house_floor) {
        this.house_floor = house_floor;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public void setHouse_num(int house_num) {
        this.house_num = house_num;
    }

    public void setHouse_pics(ArrayList<PubImageBean> house_pics) {
        this.house_pics = house_pics;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public void setImg(ListBaseBean<String> img) {
        this.img = img;
    }

    public void setIndoor_pic(ArrayList<PubImageBean> indoor_pic) {
        this.indoor_pic = indoor_pic;
    }

    public void setLevel_state(int level_state) {
        this.level_state = level_state;
    }

    public void setLock_mobile(String lock_mobile) {
        this.lock_mobile = lock_mobile;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }

    public void setLoupan_name(String loupan_name) {
        this.loupan_name = loupan_name;
    }

    public void setMaps(RentHouseDetailMapBean maps) {
        this.maps = maps;
    }

    /**
     * The given list is stored by reference, so anything the caller adds to it later is also
     * written by writeToParcel.
     */
    public void setMetros(ArrayList<String> metros) {
        this.metros = metros;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPlot_pics(ArrayList<PubImageBean> plot_pics) {
        this.plot_pics = plot_pics;
    }

    /**
     * Any int is accepted, negatives included; no range is checked here.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setProperty_bills_pics(ArrayList<PubImageBean> property_bills_pics) {
        this.property_bills_pics = property_bills_pics;
    }

    public void setPublisher_type(int publisher_type) {
        this.publisher_type = publisher_type;
    }

    public void setRental_type(String rental_type) {
        this.rental_type = rental_type;
    }

    public void setRental_type_id(String rental_type_id) {
        this.rental_type_id = rental_type_id;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }

    public void setRz_time(long rz_time) {
        this.rz_time = rz_time;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * The list is stored as given, and its RentDictBean entries are serialized only when
     * writeToParcel runs.
     */
    public void setSituations(ArrayList<RentDictBean> situations) {
        this.situations = situations;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToilet_num(int toilet_num) {
        this.toilet_num = toilet_num;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public void setToward(String toward) {
        this.toward = toward;
    }

    public void setUser_company_name(String user_company_name) {
        this.user_company_name = user_company_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * iUserID is the seventh value writeToParcel writes, after img and before price.
     */
    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }
}
