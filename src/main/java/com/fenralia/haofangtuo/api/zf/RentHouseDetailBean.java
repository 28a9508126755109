/*
 * Holds the detail of one rental listing as plain fields with getters and setters, and makes it
 * Parcelable so it can travel between Android components. writeToParcel flattens the fields in one
 * fixed sequence: ints and strings directly, estate and tags as typed lists, imgs through
 * writeValue, and geo, transport_info and agent as nested Parcelables. The protected Parcel
 * constructor reads that same sequence back, and CREATOR exposes it to the framework. Outside
 * those two methods the fields are independent of each other.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.api.entity.house.HouseZfTag;
import com.fenralia.api.entity.pub.TrafficBean;
import com.fenralia.haofangtuo.api.secondary.EstateDescribeBean;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class RentHouseDetailBean extends BaseBean implements Parcelable {
    /**
     * Declaration order matches the parcel order below; a new field must be written and read at
     * the same position in both methods.
     */
    private int house_id;
    private int loupan_id;
    private String loupan_title;
    private String house_title;
    private String title;
    private int price;
    private String price_unit;
    private String pay_type;
    private String rent_type;
    private String house_type;
    private String space;
    private String floor_info;
    private String decoration_type;
    private int build_time;
    private String link;
    private String address;
    private int publish_time;
    private String house_orientation;
    private String build_type;
    private int collect_type;
    private String share_rent_type;
    private String sex;
    private String house_desc;
    private String commission_info;
    private String estate_name;
    /**
     * Written with writeTypedList and read with createTypedArrayList, so the element types must be
     * Parcelable with a CREATOR; a null list comes back as null.
     */
    private ArrayList<EstateDescribeBean> estate;
    private ArrayList<HouseZfTag> tags;
    private String configs;
    /**
     * Goes through writeValue and readValue, not a typed call, so the parcel also records its kind
     * and the String element type is not checked on read.
     */
    private ListBaseBean<String> imgs;
    private GeoBean geo;
    private TrafficBean transport_info;
    private AgentEntity agent;

    /**
     * Leaves every int at 0 and every reference null until the setters are called.
     */
    public RentHouseDetailBean() {
    }

    /**
     * Getters return the stored references directly, so changing a returned list changes this
     * bean.
     */
    public String getAddress() {
        return address;
    }

    public AgentEntity getAgent() {
        return agent;
    }

    public int getBuild_time() {
        return build_time;
    }

    public String getBuild_type() {
        return build_type;
    }

    public int getCollect_type() {
        return collect_type;
    }

    public String getCommission_info() {
        return commission_info;
    }

    public String getConfigs() {
        return configs;
    }

    public String getDecoration_type() {
        return decoration_type;
    }

    public ArrayList<EstateDescribeBean> getEstate() {
        return estate;
    }

    public String getEstate_name() {
        return estate_name;
    }

    public String getFloor_info() {
        return floor_info;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public String getHouse_desc() {
        return house_desc;
    }

    public int getHouse_id() {
        return house_id;
    }

    public String getHouse_orientation() {
        return house_orientation;
    }

    public String getHouse_title() {
        return house_title;
    }

    public String getHouse_type() {
        return house_type;
    }

    public ListBaseBean<String> getImgs() {
        return imgs;
    }

    public String getLink() {
        return link;
    }

    public int getLoupan_id() {
        return loupan_id;
    }

    public String getLoupan_title() {
        return loupan_title;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getPrice() {
        return price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public String getRent_type() {
        return rent_type;
    }

    public String getSex() {
        return sex;
    }

    public String getShare_rent_type() {
        return share_rent_type;
    }

    public String getSpace() {
        return space;
    }

    public ArrayList<HouseZfTag> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public TrafficBean getTransport_info() {
        return transport_info;
    }

    /**
     * Setters store the argument as given, with no null check or copy; a list passed in stays
     * shared with the caller.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public void setBuild_time(int build_time) {
        this.build_time = build_time;
    }

    public void setBuild_type(String build_type) {
        this.build_type = build_type;
    }

    public void setCollect_type(int collect_type) {
        this.collect_type = collect_type;
    }

    public void setCommission_info(String commission_info) {
        this.commission_info = commission_info;
    }

    public void setConfigs(String configs) {
        this.configs = configs;
    }

    public void setDecoration_type(String decoration_type) {
        this.decoration_type = decoration_type;
    }

    public void setEstate(ArrayList<EstateDescribeBean> estate) {
        this.estate = estate;
    }

    public void setEstate_name(String estate_name) {
        this.estate_name = estate_name;
    }

    public void setFloor_info(String floor_info) {
        this.floor_info = floor_info;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public void setHouse_desc(String house_desc) {
        this.house_desc = house_desc;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public void setHouse_orientation(String house_orientation) {
        this.house_orientation = house_orientation;
    }

    public void setHouse_title(String house_title) {
        this.house_title = house_title;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public void setImgs(ListBaseBean<String> imgs) {
        this.imgs = imgs;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLoupan_id(int loupan_id) {
        this.loupan_id = loupan_id;
    }

    public void setLoupan_title(String loupan_title) {
        this.loupan_title = loupan_title;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public void setRent_type(String rent_type) {
        this.rent_type = rent_type;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShare_rent_type(String share_rent_type) {
        this.share_rent_type = share_rent_type;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setTags(ArrayList<HouseZfTag> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransport_info(TrafficBean transport_info) {
        this.transport_info = transport_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.house_id);
        dest.writeInt(this.loupan_id);
        dest.writeString(this.loupan_title);
        dest.writeString(this.house_title);
        dest.writeString(this.title);
        dest.writeInt(this.price);
        dest.writeString(this.price_unit);
        dest.writeString(this.pay_type);
        dest.writeString(this.rent_type);
        dest.writeString(this.house_type);
        dest.writeString(this.space);
        dest.writeString(this.floor_info);
        dest.writeString(this.decoration_type);
        dest.writeInt(this.build_time);
        dest.writeString(this.link);
        dest.writeString(this.address);
        dest.writeInt(this.publish_time);
        dest.writeString(this.house_orientation);
        dest.writeString(this.build_type);
        dest.writeInt(this.collect_type);
        dest.writeString(this.share_rent_type);
        dest.writeString(this.sex);
        dest.writeString(this.house_desc);
        dest.writeString(this.commission_info);
        dest.writeString(this.estate_name);
        // A typed list writes its size first, or -1 for null, which createTypedArrayList turns
        // back into null.
        dest.writeTypedList(this.estate);
        dest.writeTypedList(this.tags);
        dest.writeString(this.configs);
        // writeValue tags the object with its kind first and throws a RuntimeException if
        // ListBaseBean is not a type Parcel can write, such as Parcelable or Serializable.
        dest.writeValue(this.imgs);
        // Nested objects get flags 0, not the flags passed in, so PARCELABLE_WRITE_RETURN_VALUE is
        // not forwarded; a null reference is read back as null.
        dest.writeParcelable(this.geo, 0);
        dest.writeParcelable(this.transport_info, 0);
        dest.writeParcelable(this.agent, 0);
    }

    /**
     * Rebuilds the bean in exactly writeToParcel's order; being protected, it is reached through
     * CREATOR outside this package and its subclasses.
     */
    protected RentHouseDetailBean(Parcel in) {
        this.house_id = in.readInt();
        this.loupan_id = in.readInt();
        this.loupan_title = in.readString();
        this.house_title = in.readString();
        this.title = in.readString();
        this.price = in.readInt();
        this.price_unit = in.readString();
        this.pay_type = in.readString();
        this.rent_type = in.readString();
        this.house_type = in.readString();
        this.space = in.readString();
        this.floor_info = in.readString();
        this.decoration_type = in.readString();
        this.build_time = in.readInt();
        this.link = in.readString();
        this.address = in.readString();
        this.publish_time = in.readInt();
        this.house_orientation = in.readString();
        this.build_type = in.readString();
        this.collect_type = in.readInt();
        this.share_rent_type = in.readString();
        this.sex = in.readString();
        this.house_desc = in.readString();
        this.commission_info = in.readString();
        this.estate_name = in.readString();
        // Each element is built by its type's own CREATOR, which must read what that type's
        // writeToParcel wrote.
        this.estate = in.createTypedArrayList(EstateDescribeBean.CREATOR);
        this.tags = in.createTypedArrayList(HouseZfTag.CREATOR);
        this.configs = in.readString();
        // The class loader lets readValue resolve the recorded class; the cast is unchecked, so a
        // non-String element fails only when it is used as a String.
        this.imgs = (ListBaseBean<String>) in.readValue(ListBaseBean.class.getClassLoader());
        // Each nested object is read with its own class's loader so the class named in the parcel
        // can be found.
        this.geo = in.readParcelable(GeoBean.class.getClassLoader());
        this.transport_info = in.readParcelable(TrafficBean.class.getClassLoader());
        this.agent = in.readParcelable(AgentEntity.class.getClassLoader());
    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild one bean and
     * newArray to size arrays of them, whose slots start null.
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
}
