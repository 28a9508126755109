/*
 * Carries a user's basic profile. It holds name and phone; city, region, company, store and group,
 * with int ids for four of them; four status ints, each paired with a description string; an
 * avatar image URL; and recommend_mobile. Fields use snake_case names and carry no @JSONField,
 * unlike DealCaseTimelineBean. The Parcel constructor and writeToParcel share one fixed sequence
 * of 21 values that does not follow the declaration order, and the two must stay in step.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 基础用户信息
 */
public class EsfBaseUserInfoBean extends BaseModel implements Parcelable {

    /**
     * Strings start as null and ints as 0 until set, and both travel through the Parcel unchanged,
     * nulls included.
     */
    private String name; // 姓名
    private String phone; // 手机号
    /**
     * City, company, store and group each have a name string and an int id. The Parcel puts each
     * id next to its name, with the id first, as in city_id then city, except for group, where
     * group comes before group_id.
     */
    private int city_id;
    private String city; // 城市
    private String region; // 大区
    private int company_id;
    private String company; // 公司
    private int store_id;
    private String store; // 门店
    private String group; // 所属大组
    private int group_id;
    /**
     * Each status int has a _desc string beside it; the class stores both and never derives one
     * from the other.
     */
    private int card_status; // 身份认证状态
    private String card_status_desc;
    private int esf_status; // 二手房经纪人状态
    private String esf_status_desc;
    private String avator_img; // 头像URL
    private int avator_status; // 头像审核状态
    private String avator_status_desc;
    private int trade_status; // 交易安全认证状态
    private String trade_status_desc;
    /**
     * Parcelled last, after the avatar fields, in both directions.
     */
    private String recommend_mobile;

    /**
     * Leaves every field at its default, with null strings and 0 ints, for filling through the
     * setters.
     */
    public EsfBaseUserInfoBean() {
    }

    /**
     * Reads 21 values, 8 ints and 13 strings, in the order writeToParcel writes them. That order
     * is not the declaration order, because trade_status and trade_status_desc come before
     * avator_img, avator_status and avator_status_desc. A new field must therefore be placed by
     * the parcel sequence, not by where it is declared.
     */
    protected EsfBaseUserInfoBean(Parcel in) {
        name = in.readString();
        phone = in.readString();
        city_id = in.readInt();
        city = in.readString();
        region = in.readString();
        company_id = in.readInt();
        company = in.readString();
        store_id = in.readInt();
        store = in.readString();
        group = in.readString();
        group_id = in.readInt();
        card_status = in.readInt();
        card_status_desc = in.readString();
        esf_status = in.readInt();
        esf_status_desc = in.readString();
        // Trade status is read before the avatar fields here and written in the same place below.
        // Swapping only one side would hand the trade values to the avatar fields and the avatar
        // values to the trade fields.
        trade_status = in.readInt();
        trade_status_desc = in.readString();
        avator_img = in.readString();
        avator_status = in.readInt();
        avator_status_desc = in.readString();
        recommend_mobile = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the bean from a Parcel through the
     * protected constructor.
     */
    public static final Creator<EsfBaseUserInfoBean> CREATOR = new Creator<EsfBaseUserInfoBean>() {
        @Override
        public EsfBaseUserInfoBean createFromParcel(Parcel in) {
            return new EsfBaseUserInfoBean(in);
        }

        @Override
        public EsfBaseUserInfoBean[] newArray(int size) {
            return new EsfBaseUserInfoBean[size];
        }
    };

    /**
     * Plain accessors with no checks: setters accept null and any int, and getters return exactly
     * what was stored.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getCard_status() {
        return card_status;
    }

    public void setCard_status(int card_status) {
        this.card_status = card_status;
    }

    public String getCard_status_desc() {
        return card_status_desc;
    }

    public void setCard_status_desc(String card_status_desc) {
        this.card_status_desc = card_status_desc;
    }

    public int getEsf_status() {
        return esf_status;
    }

    public void setEsf_status(int esf_status) {
        this.esf_status = esf_status;
    }

    public String getEsf_status_desc() {
        return esf_status_desc;
    }

    public void setEsf_status_desc(String esf_status_desc) {
        this.esf_status_desc = esf_status_desc;
    }

    public String getAvator_img() {
        return avator_img;
    }

    public void setAvator_img(String avator_img) {
        this.avator_img = avator_img;
    }

    public int getAvator_status() {
        return avator_status;
    }

    public void setAvator_status(int avator_status) {
        this.avator_status = avator_status;
    }

    public String getAvator_status_desc() {
        return avator_status_desc;
    }

    public void setAvator_status_desc(String avator_status_desc) {
        this.avator_status_desc = avator_status_desc;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public String getTrade_status_desc() {
        return trade_status_desc;
    }

    public void setTrade_status_desc(String trade_status_desc) {
        this.trade_status_desc = trade_status_desc;
    }

    /**
     * The id accessors sit after the status ones; method position has no effect on parcelling,
     * which depends only on the two Parcel methods.
     */
    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getRecommend_mobile() {
        return recommend_mobile;
    }

    public void setRecommend_mobile(String recommend_mobile) {
        this.recommend_mobile = recommend_mobile;
    }

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sequence the Parcel constructor reads. Adding a field means one write here and
     * one read there at the same position, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(city_id);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeInt(company_id);
        dest.writeString(company);
        dest.writeInt(store_id);
        dest.writeString(store);
        dest.writeString(group);
        dest.writeInt(group_id);
        dest.writeInt(card_status);
        dest.writeString(card_status_desc);
        dest.writeInt(esf_status);
        dest.writeString(esf_status_desc);
        dest.writeInt(trade_status);
        dest.writeString(trade_status_desc);
        dest.writeString(avator_img);
        dest.writeInt(avator_status);
        dest.writeString(avator_status_desc);
        dest.writeString(recommend_mobile);
    }
}
