/*
 * Holds the form values, image lists and owner details of one listing, so it can be passed between
 * Android components through a Parcel, copied with clone, or mapped to and from JSON by fastjson.
 * The Parcel constructor and writeToParcel move all 42 fields one by one in a fixed order that
 * differs from the declaration order, and the two sequences must mirror each other exactly.
 * Several int fields start at -1 and owner_sex_id at 1 instead of Java's 0, so a fresh bean
 * differs from one with zeros set. Getters return the held lists themselves, not copies.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

/**
 * 发布二手房-实体类
 */
public class SecondaryPubDataBean extends BaseModel implements Parcelable, Cloneable {

  //    房源状态
  private int status;
  //    小区名称
  private String name;
  //    小区地址
  private String address;
  //    小区id
  private int loupan_id = -1;
  //    通知
  @JSONField(name = "notification")
  private String sNotification;
  //    室内图
  private ArrayList<PubImageBean> indoor_pics;
  //    户型图
  private ArrayList<PubImageBean> house_pics;
  //   小区图片
  private ArrayList<PubImageBean> plot_pics;
  //   房号
  private String door_plate;
  //   室号
  @JSONField(name = "door_number")
  private String door_name;
  //   单元号
  @JSONField(name = "unit_no")
  private String danyuanNum;
  //   实勘地址 
  private String locate_address;
  //    身份证照片
  private ArrayList<PubImageBean> idcard_pics;
  //    房本照片
  private ArrayList<PubImageBean> property_pics;
  //    代理协议照片
  private ArrayList<PubImageBean> mandate_pics;
  //    委托调查书图片
  private ArrayList<PubImageBean> invest_pics;
  //    产权证及相关凭据照片 (存量房产权证及相关费用凭据照片)
  @JSONField(name = "property_bills_pics")
  private ArrayList<PubImageBean> aPropertyPics;
  //    标题
  private String title;
  //    描述
  private String description;
  //    面积
  private String room_space;
  //    总价
  private String total_price;
  //    户型
  private String house_type;
  //    室
  private int room_num = -1;
  //    厅
  private int hall_num = -1;
  //    厕
  private int toilet_num = -1;
  //    房屋状态
  private String house_status;
  //    住宅状态id
  private int house_status_zhzai_id = -1;
  //    装修状态id
  private int house_status_decorate_id = -1;
  //    朝向id
  private int house_status_toward_id = -1;
  //    楼层信息
  private String floor_info;
  //    建成年限
  private String building_year;
  //    标签
  private String tag_ids;
  //    业主名字
  private String owner_name;
  //    业主性别
  private String owner_sex;
  //    业主年龄
  private int owner_age = -1;
  //    业主性别id
  private int owner_sex_id = 1;
  //    业主电话
  private String owner_phone;
  //    业主地址
  private String owner_address;
  //    草稿更新时间
  private String draft_update_time;
  //   草稿id
  private int draft_id = -1;

  //   是否是真实房源
  private int real_house;
  //   是否接受
  private int is_accept = 0;

  public String getsNotification() {
    return sNotification;
  }

  public void setsNotification(String sNotification) {
    this.sNotification = sNotification;
  }

  /**
   * real_house has no initializer and reads 0 on a new bean, whereas is_accept is set to 0
   * explicitly; both travel through the Parcel as plain ints.
   */
  public int getReal_house() {
    return real_house;
  }

  public void setReal_house(int real_house) {
    this.real_house = real_house;
  }

  public String getLocate_address() {
    return locate_address;
  }

  public void setLocate_address(String locate_address) {
    this.locate_address = locate_address;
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

  /**
   * Returns -1 on a bean built with the no-argument constructor, since the field starts at -1; a
   * Parcel copy keeps whatever value was written, -1 included.
   */
  public int getLoupan_id() {
    return loupan_id;
  }

  public void setLoupan_id(int loupan_id) {
    this.loupan_id = loupan_id;
  }

  public ArrayList<PubImageBean> getIndoor_pics() {
    return indoor_pics;
  }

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

  /**
   * This count and the hall and toilet counts below start at -1, so -1 rather than 0 comes back
   * until a setter or the Parcel constructor assigns them.
   */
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

  /**
   * The three status ids, zhzai, decorate and toward, also start at -1 and stay there until set.
   */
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

  public String getBuilding_year() {
    return building_year;
  }

  public void setBuilding_year(String building_year) {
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

  /**
   * Unlike the other int ids, owner_sex_id starts at 1, so a fresh bean already reports 1 here
   * even though owner_sex is still null.
   */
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

  /**
   * owner_age starts at -1, so a fresh bean returns -1 here, not 0.
   */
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

  public String getDoor_name() {
    return door_name;
  }

  public void setDoor_name(String door_name) {
    this.door_name = door_name;
  }

  public ArrayList<PubImageBean> getaPropertyPics() {
    return aPropertyPics;
  }

  public void setaPropertyPics(ArrayList<PubImageBean> aPropertyPics) {
    this.aPropertyPics = aPropertyPics;
  }

  public String getDanyuanNum() {
    return danyuanNum;
  }

  public void setDanyuanNum(String danyuanNum) {
    this.danyuanNum = danyuanNum;
  }

  public String getDraft_update_time() {
    return draft_update_time;
  }

  public void setDraft_update_time(String draft_update_time) {
    this.draft_update_time = draft_update_time;
  }

  /**
   * draft_id starts at -1, so a bean that never got a draft id returns -1 here.
   */
  public int getDraft_id() {
    return draft_id;
  }

  public void setDraft_id(int draft_id) {
    this.draft_id = draft_id;
  }

  public ArrayList<PubImageBean> getIdcard_pics() {
    return idcard_pics;
  }

  public void setIdcard_pics(ArrayList<PubImageBean> idcard_pics) {
    this.idcard_pics = idcard_pics;
  }

  public ArrayList<PubImageBean> getProperty_pics() {
    return property_pics;
  }

  public void setProperty_pics(ArrayList<PubImageBean> property_pics) {
    this.property_pics = property_pics;
  }

  public ArrayList<PubImageBean> getInvest_pics() {
    return invest_pics;
  }

  public void setInvest_pics(ArrayList<PubImageBean> invest_pics) {
    this.invest_pics = invest_pics;
  }

  public ArrayList<PubImageBean> getMandate_pics() {
    return mandate_pics;
  }

  public void setMandate_pics(ArrayList<PubImageBean> mandate_pics) {
    this.mandate_pics = mandate_pics;
  }

  public int getIs_accept() {
    return is_accept;
  }

  public void setIs_accept(int is_accept) {
    this.is_accept = is_accept;
  }

  /**
   * Leaves every field at its declared default: lists and strings null, the -1 ints at -1,
   * owner_sex_id at 1, and status, real_house and is_accept at 0.
   */
  public SecondaryPubDataBean() {
  }

  /**
   * Rebuilds a bean by reading in exactly the order writeToParcel wrote. Ints, strings and lists
   * sit side by side in the stream, so one skipped, extra or swapped read misplaces that value and
   * every later one; reading owner_age before owner_phone, for instance, would misread both and
   * all fields after them.
   */
  protected SecondaryPubDataBean(Parcel in) {
    status = in.readInt();
    name = in.readString();
    address = in.readString();
    loupan_id = in.readInt();
    sNotification = in.readString();
    // createTypedArrayList returns null when writeTypedList was given null, so an image list that
    // was null before the trip stays null rather than becoming empty.
    indoor_pics = in.createTypedArrayList(PubImageBean.CREATOR);
    house_pics = in.createTypedArrayList(PubImageBean.CREATOR);
    plot_pics = in.createTypedArrayList(PubImageBean.CREATOR);
    idcard_pics = in.createTypedArrayList(PubImageBean.CREATOR);
    property_pics = in.createTypedArrayList(PubImageBean.CREATOR);
    mandate_pics = in.createTypedArrayList(PubImageBean.CREATOR);
    invest_pics = in.createTypedArrayList(PubImageBean.CREATOR);
    aPropertyPics = in.createTypedArrayList(PubImageBean.CREATOR);
    title = in.readString();
    description = in.readString();
    room_space = in.readString();
    total_price = in.readString();
    house_type = in.readString();
    room_num = in.readInt();
    hall_num = in.readInt();
    toilet_num = in.readInt();
    house_status = in.readString();
    house_status_zhzai_id = in.readInt();
    house_status_decorate_id = in.readInt();
    house_status_toward_id = in.readInt();
    floor_info = in.readString();
    building_year = in.readString();
    tag_ids = in.readString();
    owner_name = in.readString();
    owner_sex = in.readString();
    owner_sex_id = in.readInt();
    owner_address = in.readString();
    owner_phone = in.readString();
    owner_age = in.readInt();
    door_plate = in.readString();
    door_name = in.readString();
    danyuanNum = in.readString();
    locate_address = in.readString();
    draft_update_time = in.readString();
    // The last three reads, draft_id, real_house and is_accept, must stay the last three writes in
    // writeToParcel too.
    draft_id = in.readInt();
    real_house = in.readInt();
    is_accept = in.readInt();
  }

  /**
   * Android looks up this static field by name to rebuild beans from a Parcel; newArray only
   * allocates an array of nulls of the requested size.
   */
  public static final Creator<SecondaryPubDataBean> CREATOR = new Creator<SecondaryPubDataBean>() {
    @Override
    public SecondaryPubDataBean createFromParcel(Parcel in) {
      return new SecondaryPubDataBean(in);
    }

    @Override
    public SecondaryPubDataBean[] newArray(int size) {
      return new SecondaryPubDataBean[size];
    }
  };

  /**
   * Returns a copy made by super.clone. If that resolves to Object.clone, the copy is shallow:
   * both beans share the same image ArrayList objects, so editing a list through one shows in the
   * other, while ints and String references are copied.
   */
  @Override
  public Object clone() {
    SecondaryPubDataBean dataBean = null;
    try {
      dataBean = (SecondaryPubDataBean) super.clone();
    } catch (CloneNotSupportedException e) {
      // On CloneNotSupportedException the trace is printed and dataBean stays null, so the caller
      // gets null back instead of an exception.
      e.printStackTrace();
    }
    return dataBean;
  }

  /**
   * Writes the 42 fields in the same order the Parcel constructor reads them; a new field must be
   * added to both at the same position. The flags argument is not consulted.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(status);
    dest.writeString(name);
    dest.writeString(address);
    dest.writeInt(loupan_id);
    dest.writeString(sNotification);
    // writeTypedList writes the list length and then each element through PubImageBean's own
    // writeToParcel, or -1 for a null list.
    dest.writeTypedList(indoor_pics);
    dest.writeTypedList(house_pics);
    dest.writeTypedList(plot_pics);
    dest.writeTypedList(idcard_pics);
    dest.writeTypedList(property_pics);
    dest.writeTypedList(mandate_pics);
    dest.writeTypedList(invest_pics);
    dest.writeTypedList(aPropertyPics);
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
    dest.writeString(building_year);
    dest.writeString(tag_ids);
    dest.writeString(owner_name);
    dest.writeString(owner_sex);
    dest.writeInt(owner_sex_id);
    dest.writeString(owner_address);
    dest.writeString(owner_phone);
    dest.writeInt(owner_age);
    dest.writeString(door_plate);
    dest.writeString(door_name);
    dest.writeString(danyuanNum);
    dest.writeString(locate_address);
    dest.writeString(draft_update_time);
    dest.writeInt(draft_id);
    dest.writeInt(real_house);
    dest.writeInt(is_accept);
  }

  @Override
  public int describeContents() {
    // Returning 0 declares that this object's marshalled form carries no special contents such as
    // file descriptors.
    return 0;
  }
}
