/*
 * Holds one rental listing's fields as a fastjson-mapped bean: wherever the JSON key differs from
 * the field name, a JSONField annotation gives the key. Ints mostly start at -1, some strings
 * start empty and others start null, and the image and extra-info lists start empty until a setter
 * or deserialisation replaces them. Every accessor reads or writes one field with no checks.
 * toString builds a one-line description from a subset of the fields under its own labels.
 */
package com.fenralia.haofangtuo.api.zf;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.palibrary.entity.BaseBean;
import com.fenralia.haofangtuo.business.zf.DanjianInfo;

import java.util.ArrayList;

/**
 * The class declares no constructor, so the field initialisers are the starting state: type_id
 * begins at 1, lock_status and status at 0, and most other int ids at -1.
 */
public class ZfPubDataBean extends BaseBean {

    /**
     * Starts at -1 rather than 0, so a bean built locally holds -1 here until a setter or fastjson
     * assigns an id.
     */
    private int id = -1;

    /**
     * Has no JSONField, so it maps under the property name title. It and several other text fields
     * default to an empty string, while type, pay and house_status stay null until set.
     */
    private String title = "";
    /** 描述 */
    @JSONField(name = "desc")
    private String description = "";
    /** rental_type_desc */
    @JSONField(name = "rental_type_desc")
    private String type;
    /** rental_type_id */
    @JSONField(name = "rental_type_id")
    private int type_id = 1;
    /** space */
    @JSONField(name = "space")
    private String room_space = "";
    /** 租金 */
    @JSONField(name = "price")
    private String price = "";
    /** pay_type_desc */
    @JSONField(name = "pay_type_desc")
    private String pay;
    /** pay_type */
    @JSONField(name = "pay_type")
    private int pay_id = -1;

    /** 房源状态 */
    private String house_status;
    /** house_num */
    @JSONField(name = "house_num")
    private int room_num = -1;
    /** hall_num */
    @JSONField(name = "hall_num")
    private int hall_num = -1;
    /** toilet_num */
    @JSONField(name = "toilet_num")
    private int toilet_num = -1;
    /**
     * Unlike the decoration and toward ids below it, this field carries no JSONField and maps
     * under its own property name. Like them it defaults to -1.
     */
    private int house_status_zhzai_id = -1;
    /** decoration */
    @JSONField(name = "decoration")
    private int house_status_decorate_id = -1;
    /** toward */
    @JSONField(name = "toward")
    private int house_status_toward_id = -1;
    /** status */
    private int status;

    /** 上传照片 */
    private ArrayList<PubImageBean> indoor_pics = new ArrayList<>();

    /**
     * house_pics and plot_pics have no JSONField. Like indoor_pics, they start as empty lists, so
     * their getters return a list rather than null until a setter replaces it.
     */
    private ArrayList<PubImageBean> house_pics = new ArrayList<>();

    /**
     * toString prints indoor_pics and house_pics but not this list.
     */
    private ArrayList<PubImageBean> plot_pics = new ArrayList<>();

    /** 要求 */
    @JSONField(name = "requireIds")
    private String require_ids;
    /**
     * Defaults to -1 like the other id fields. The three strings after it start null.
     */
    private int owner_sex_id = -1;
    private String total_price;
    private String survey_result;
    private String survey_process;

    /**
     * A long rather than an int, and -1 until set. rz_time_desc is a separate text value that this
     * class never derives from it.
     */
    private long rz_time = -1;
    private String rz_time_desc;

    /** tag */
    @JSONField(name = "situationIds")
    private String tag_ids;
    /** 配置 */
    @JSONField(name = "equipmentIds")
    private String config_ids = "";
    /**
     * These three strings are only stored and returned. toString prints door_plate under the label
     * sLong.
     */
    private String floor_info;
    private String door_plate;
    private String door_number;

    /**
     * Defaults to -1 until set. name and address below carry the JSON keys loupan_name and
     * loupan_address.
     */
    private int loupan_id = -1;

    /** 楼盘名 */
    @JSONField(name = "loupan_name")
    private String name;

    /** 楼盘地址 */
    @JSONField(name = "loupan_address")
    private String address;

    // 业主信息
    @JSONField(name = "landlord_info")
    private ZfLandlordInfo landlordInfo;

    /**
     * house_type and rent_house_status are text; the three int ids after them default to -1.
     */
    private String house_type;
    private String rent_house_status;
    private int rent_house_status_house_id = -1;
    private int rent_house_status_sex_id = -1;
    private int rent_house_status_toward_id = -1;

    /** 楼栋 */
    @JSONField(name = "loudong")
    private String loudong = "";
    /** 单元 */
    @JSONField(name = "danyuan")
    private String danyuan = "";
    /** 房号 */
    @JSONField(name = "fanghao")
    private String shihao = "";
    // 草稿ID
    private int draft_id = -1;
    /**
     * Kept as a String, so this class does no date parsing on it.
     */
    private String draft_update_time;

    /** 退回原因 */
    @JSONField(name = "back_reason")
    private String rejectReason;
    /** 提醒信息 */
    private String sNotification;
    /** 锁定房源状态 */
    private int lock_status = 0;
    /** 锁定房源电话号码 */
    private String lock_mobile = "";

    /** 出租单间附加字段 */
	@JSONField(name = "extend_infos")
	private ArrayList<DanjianInfo> extendInfos = new ArrayList<>();
	
	/** 单间附加字段 */
	private String danjianPubInfo;
	
	/** 证件照 */
	@JSONField(name = "property_bills_pics")
	private ArrayList<PubImageBean> cert_pics = new ArrayList<>();

	public String getAddress() {
		return address;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes to it show up in this bean.
	 */
	public ArrayList<PubImageBean> getCert_pics() {
		return cert_pics;
	}

	public String getConfig_ids() {
		return config_ids;
	}

	public String getDanjianPubInfo() {
		return danjianPubInfo;
	}

	public String getDanyuan() {
		return danyuan;
	}

	public String getDescription() {
		return description;
	}

	public String getDoor_number() {
		return door_number;
	}

	public String getDoor_plate() {
		return door_plate;
	}

	public int getDraft_id() {
		return draft_id;
	}

	public String getDraft_update_time() {
		return draft_update_time;
	}

	/**
	 * Returns the live list. It starts empty, so it is null only after setExtendInfos(null).
	 */
	public ArrayList<DanjianInfo> getExtendInfos() {
		return extendInfos;
	}

	public String getFloor_info() {
		return floor_info;
	}

	public int getHall_num() {
		return hall_num;
	}

	public ArrayList<PubImageBean> getHouse_pics() {
		return house_pics;
	}

	public String getHouse_status() {
		return house_status;
	}

	public int getHouse_status_decorate_id() {
		return house_status_decorate_id;
	}

	public int getHouse_status_toward_id() {
		return house_status_toward_id;
	}

	public int getHouse_status_zhzai_id() {
		return house_status_zhzai_id;
	}

	public String getHouse_type() {
		return house_type;
	}

	public int getId() {
		return id;
	}

	public ArrayList<PubImageBean> getIndoor_pics() {
		return indoor_pics;
	}

	public ZfLandlordInfo getLandlordInfo() {
		return landlordInfo;
	}

	public String getLock_mobile() {
		return lock_mobile;
	}

	/**
	 * Defaults to 0, unlike most int ids here, which start at -1.
	 */
	public int getLock_status() {
		return lock_status;
	}

	public String getLoudong() {
		return loudong;
	}

	public int getLoupan_id() {
		return loupan_id;
	}

	public String getName() {
		return name;
	}

	public int getOwner_sex_id() {
		return owner_sex_id;
	}

	public String getPay() {
		return pay;
	}

	public int getPay_id() {
		return pay_id;
	}

	public ArrayList<PubImageBean> getPlot_pics() {
		return plot_pics;
	}

	public String getPrice() {
		return price;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public String getRent_house_status() {
		return rent_house_status;
	}

	public int getRent_house_status_house_id() {
		return rent_house_status_house_id;
	}

	public int getRent_house_status_sex_id() {
		return rent_house_status_sex_id;
	}

	public int getRent_house_status_toward_id() {
		return rent_house_status_toward_id;
	}

	public String getRequire_ids() {
		return require_ids;
	}

	public int getRoom_num() {
		return room_num;
	}

	public String getRoom_space() {
		return room_space;
	}

	/**
	 * Returns -1 if no time has been set.
	 */
	public long getRz_time() {
		return rz_time;
	}

	public String getRz_time_desc() {
		return rz_time_desc;
	}

	public String getShihao() {
		return shihao;
	}

	public int getStatus() {
		return status;
	}

	public String getSurvey_process() {
		return survey_process;
	}

	public String getSurvey_result() {
		return survey_result;
	}

	/**
	 * Starts null, whereas config_ids starts as an empty string.
	 */
	public String getTag_ids() {
		return tag_ids;
	}

	public String getTitle() {
		return title;
	}

	public int getToilet_num() {
		return toilet_num;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getType() {
		return type;
	}

	public int getType_id() {
		return type_id;
	}

	public String getsNotification() {
		return sNotification;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Stores the given list itself without copying. Passing null makes getCert_pics return null.
	 */
	public void setCert_pics(ArrayList<PubImageBean> cert_pics) {
		this.cert_pics = cert_pics;
	}

	public void setConfig_ids(String config_ids) {
		this.config_ids = config_ids;
	}

	public void setDanjianPubInfo(String danjianPubInfo) {
		this.danjianPubInfo = danjianPubInfo;
	}

	public void setDanyuan(String danyuan) {
		this.danyuan = danyuan;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDoor_number(String door_number) {
		this.door_number = door_number;
	}

	public void setDoor_plate(String door_plate) {
		this.door_plate = door_plate;
	}

	public void setDraft_id(int draft_id) {
		this.draft_id = draft_id;
	}

	public void setDraft_update_time(String draft_update_time) {
		this.draft_update_time = draft_update_time;
	}

	/**
	 * Replaces the list reference without copying, as the other list setters do.
	 */
	public void setExtendInfos(ArrayList<DanjianInfo> extendInfos) {
		this.extendInfos = extendInfos;
	}

	public void setFloor_info(String floor_info) {
		this.floor_info = floor_info;
	}

	public void setHall_num(int hall_num) {
		this.hall_num = hall_num;
	}

	/**
	 * Replaces the reference; the previous list is no longer held by this bean.
	 */
	public void setHouse_pics(ArrayList<PubImageBean> house_pics) {
		this.house_pics = house_pics;
	}

	public void setHouse_status(String house_status) {
		this.house_status = house_status;
	}

	public void setHouse_status_decorate_id(int house_status_decorate_id) {
		this.house_status_decorate_id = house_status_decorate_id;
	}

	public void setHouse_status_toward_id(int house_status_toward_id) {
		this.house_status_toward_id = house_status_toward_id;
	}

	public void setHouse_status_zhzai_id(int house_status_zhzai_id) {
		this.house_status_zhzai_id = house_status_zhzai_id;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Replaces the reference; later changes to the passed list are visible through getIndoor_pics.
	 */
	public void setIndoor_pics(ArrayList<PubImageBean> indoor_pics) {
		this.indoor_pics = indoor_pics;
	}

	public void setLandlordInfo(ZfLandlordInfo landlordInfo) {
		this.landlordInfo = landlordInfo;
	}

	public void setLock_mobile(String lock_mobile) {
		this.lock_mobile = lock_mobile;
	}

	public void setLock_status(int lock_status) {
		this.lock_status = lock_status;
	}

	public void setLoudong(String loudong) {
		this.loudong = loudong;
	}

	public void setLoupan_id(int loupan_id) {
		this.loupan_id = loupan_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwner_sex_id(int owner_sex_id) {
		this.owner_sex_id = owner_sex_id;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public void setPay_id(int pay_id) {
		this.pay_id = pay_id;
	}

	/**
	 * Replaces the reference without copying.
	 */
	public void setPlot_pics(ArrayList<PubImageBean> plot_pics) {
		this.plot_pics = plot_pics;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public void setRent_house_status(String rent_house_status) {
		this.rent_house_status = rent_house_status;
	}

	public void setRent_house_status_house_id(int rent_house_status_house_id) {
		this.rent_house_status_house_id = rent_house_status_house_id;
	}

	public void setRent_house_status_sex_id(int rent_house_status_sex_id) {
		this.rent_house_status_sex_id = rent_house_status_sex_id;
	}

	public void setRent_house_status_toward_id(int rent_house_status_toward_id) {
		this.rent_house_status_toward_id = rent_house_status_toward_id;
	}

	public void setRequire_ids(String require_ids) {
		this.require_ids = require_ids;
	}

	public void setRoom_num(int room_num) {
		this.room_num = room_num;
	}

	public void setRoom_space(String room_space) {
		this.room_space = room_space;
	}

	public void setRz_time(long rz_time) {
		this.rz_time = rz_time;
	}

	public void setRz_time_desc(String rz_time_desc) {
		this.rz_time_desc = rz_time_desc;
	}

	public void setShihao(String shihao) {
		this.shihao = shihao;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSurvey_process(String survey_process) {
		this.survey_process = survey_process;
	}

	public void setSurvey_result(String survey_result) {
		this.survey_result = survey_result;
	}

	public void setTag_ids(String tag_ids) {
		this.tag_ids = tag_ids;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToilet_num(int toilet_num) {
		this.toilet_num = toilet_num;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public void setsNotification(String sNotification) {
		this.sNotification = sNotification;
	}

	/**
	 * Labels differ from field names; for example, status prints as iHouseStatus and name as
	 * sPlotName. It leaves out id, plot_pics, cert_pics, landlordInfo, and the draft and lock
	 * fields.
	 */
	@Override
	public String toString() {
		// The lists print through ArrayList.toString, so each PubImageBean contributes its own
		// toString text. A null string field prints as the word null.
		return "ZfPubDataBean [iHouseStatus=" + status + ", sPlotName=" + name + ", sPlotAddr=" + address + ", iLoupanID=" + loupan_id
				+ ", aIndoorPics=" + indoor_pics + ", aHousePics=" + house_pics
				+ ", sRentTitle=" + title + ", sRentDes=" + description + ", sRentType=" + type + ", iRentTypeID=" + type_id
				+ ", sArea=" + room_space + ", sRentPrice=" + price + ", sPay=" + pay + ", iPayID=" + pay_id + ", sHouseType=" + house_type
				+ ", iRoomNum=" + room_num + ", iHallNum=" + hall_num + ", iToiletNum=" + toilet_num + ", sHouseStatus=" + house_status
				+ ", iHouseStatusZhzaiID=" + house_status_zhzai_id
				+ ", iHouseStatusDecorateID=" + house_status_decorate_id + ", iHouseStatusTowardID=" + house_status_toward_id
				+ ", sRentHouseStatus=" + rent_house_status + ", iRentHouseStatusHouseID="
				+ rent_house_status_house_id + ", iRentHouseStatusSexID=" + rent_house_status_sex_id + ", iRentHouseStatusTowardID="
				+ rent_house_status_toward_id + ", sFloor=" + floor_info + ", sConfigIDs="
				+ config_ids + ", sTagIDs=" + tag_ids + ", sLong=" + door_plate
				+ ", sDoorNumber=" + door_number + "]";
	}

}
