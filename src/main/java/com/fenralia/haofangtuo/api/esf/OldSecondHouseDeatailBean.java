/*
 * Carries the details of one house listing, deserialized by fastjson from snake_case keys, and
 * makes it passable between Android components through a Parcel. Apart from the JSON mappings and
 * plain accessors, the logic lives in the Parcel constructor and writeToParcel, which must stay
 * mirror images. Together they move all 34 fields: primitives, strings, two typed lists and four
 * nested Parcelables. The parcel order does not follow the declaration order (estate and tags come
 * before address, and imgs before transportInfo), so writeToParcel is the reference order, not the
 * field list.
 */
package com.fenralia.haofangtuo.api.esf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.api.entity.house.HouseZfTag;
import com.fenralia.api.entity.pub.TrafficBean;
import com.fenralia.haofangtuo.api.secondary.EstateDescribeBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * 老的二手房详情的相关实体类
 */

public class OldSecondHouseDeatailBean extends BaseModel implements Parcelable {

    /**
     * Each JSONField name maps one snake_case response key onto the camelCase field. Fields
     * without one, such as space, address, geo, agent, imgs, estate and tags, bind to keys spelled
     * exactly like the field.
     */
    @JSONField(name = "house_id")
    private int houseId;
    @JSONField(name = "loupan_id")
    private int loupanId;
    @JSONField(name = "loupan_name")
    private String loupanName;
    @JSONField(name = "house_title")
    private String houseTitle;
    /**
     * The total price is kept as a string with its unit in a separate field. The average price
     * below is an int with its own string unit, so formatting the two differs.
     */
    @JSONField(name = "total_price")
    private String totalPrice;
    @JSONField(name = "total_price_unit")
    private String totalPriceUnit;
    @JSONField(name = "average_price")
    private int averagePrice;
    @JSONField(name = "average_price_unit")
    private String averagePriceUnit;
    @JSONField(name = "house_type")
    private String houseType;
    private String space;
    @JSONField(name = "floor_info")
    private String floorInfo;
    @JSONField(name = "decoration_type")
    private String decorationType;
    @JSONField(name = "build_time")
    private int buildTime;
    @JSONField(name = "house_orientation")
    private String houseOrientation;
    @JSONField(name = "build_type")
    private String buildType;
    @JSONField(name = "collect_type")
    private int collectType;
    @JSONField(name = "house_describe")
    private String houseDescribe;
    /**
     * publishTime is an int here and is parcelled with writeInt, so it must stay numeric on both
     * sides.
     */
    @JSONField(name = "publish_time")
    private int publishTime;
    @JSONField(name = "commission_info")
    private int commissionInfo;
    @JSONField(name = "estate_name")
    private String estateName;
    private String address;
    @JSONField(name = "share_link")
    private String shareLink;
    @JSONField(name = "transport_info")
    private TrafficBean transportInfo;//房源周边交通
    /**
     * geo, agent, imgs and transportInfo are written with writeParcelable, so each of their types
     * must implement Parcelable. A null field is written as a null marker and comes back as null.
     */
    private GeoBean geo;
    private AgentEntity agent;
    private ListBaseBean<String> imgs;
    /**
     * estate and tags are parcelled as typed lists through their element types' CREATOR fields. A
     * null list round-trips as null, not as an empty list.
     */
    private ArrayList<EstateDescribeBean> estate;
    private ArrayList<HouseZfTag> tags;

    @JSONField(name = "wechat_id")
    private int wechatId;//微聊信息
    @JSONField(name = "city_name")
    private String cityName;
    @JSONField(name = "region_name")
    private String regionName;
    @JSONField(name = "block_name")
    private String blockName;

    /**
     * shopId and houseAdded are the last two values in the parcel. Any new field appended after
     * them must also be read after houseAdded.
     */
    @JSONField(name = "shop_id")
    private int shopId;
    @JSONField(name = "house_added")
    private int houseAdded;


    /**
     * Lets a deserializer build an empty bean; every int starts at 0 and every reference at null.
     */
    public OldSecondHouseDeatailBean() {
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getAveragePriceUnit() {
        return averagePriceUnit;
    }

    public void setAveragePriceUnit(String averagePriceUnit) {
        this.averagePriceUnit = averagePriceUnit;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getFloorInfo() {
        return floorInfo;
    }

    public void setFloorInfo(String floorInfo) {
        this.floorInfo = floorInfo;
    }

    public String getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(String decorationType) {
        this.decorationType = decorationType;
    }

    public int getBuildTime() {
        return buildTime;
    }

    public void setBuildTime(int buildTime) {
        this.buildTime = buildTime;
    }

    public String getHouseOrientation() {
        return houseOrientation;
    }

    public void setHouseOrientation(String houseOrientation) {
        this.houseOrientation = houseOrientation;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getHouseDescribe() {
        return houseDescribe;
    }

    public void setHouseDescribe(String houseDescribe) {
        this.houseDescribe = houseDescribe;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public int getCommissionInfo() {
        return commissionInfo;
    }

    public void setCommissionInfo(int commissionInfo) {
        this.commissionInfo = commissionInfo;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean's state.
     */
    public ArrayList<EstateDescribeBean> getEstate() {
        return estate;
    }

    public void setEstate(ArrayList<EstateDescribeBean> estate) {
        this.estate = estate;
    }

    public ArrayList<HouseZfTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<HouseZfTag> tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Hands out the held ListBaseBean instance directly rather than a copy.
     */
    public ListBaseBean<String> getImgs() {
        return imgs;
    }

    public void setImgs(ListBaseBean<String> imgs) {
        this.imgs = imgs;
    }

    public TrafficBean getTransportInfo() {
        return transportInfo;
    }

    public void setTransportInfo(TrafficBean transportInfo) {
        this.transportInfo = transportInfo;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public AgentEntity getAgent() {
        return agent;
    }

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public int getWechatId() {
        return wechatId;
    }

    public void setWechatId(int wechatId) {
        this.wechatId = wechatId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public int getHouseAdded() {
        return houseAdded;
    }

    public void setHouseAdded(int houseAdded) {
        this.houseAdded = houseAdded;
    }


    /**
     * Returns 0 because no field, nested ones included in what is shown here, declares a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // --------------------------- Parcelable序列化接口实现
    protected OldSecondHouseDeatailBean(Parcel in) {

        // Reads run in writeToParcel's order. For example, slot 21 is estate, read via
        // createTypedArrayList, and slot 23 is address. Swapping two reads of different kinds
        // would misalign every value after them.
        this.houseId = in.readInt();
        this.loupanId = in.readInt();
        this.loupanName = in.readString();
        this.houseTitle = in.readString();
        this.totalPrice = in.readString();
        this.totalPriceUnit = in.readString();
        this.averagePrice = in.readInt();
        this.averagePriceUnit = in.readString();
        this.houseType = in.readString();
        this.space = in.readString();
        this.floorInfo = in.readString();
        this.decorationType = in.readString();
        this.buildTime = in.readInt();
        this.houseOrientation = in.readString();
        this.buildType = in.readString();
        this.collectType = in.readInt();
        this.houseDescribe = in.readString();
        this.publishTime = in.readInt();
        this.commissionInfo = in.readInt();
        this.estateName = in.readString();
        // Uses the element CREATOR to rebuild each list item; it needs the length prefix that
        // writeTypedList writes.
        this.estate = in.createTypedArrayList(EstateDescribeBean.CREATOR);
        this.tags = in.createTypedArrayList(HouseZfTag.CREATOR);
        this.address = in.readString();
        this.shareLink = in.readString();
        // The class loader of the declared type is used to resolve the concrete class and its
        // CREATOR when the nested object is unparcelled.
        this.imgs = in.readParcelable(ListBaseBean.class.getClassLoader());
        this.transportInfo = in.readParcelable(TrafficBean.class.getClassLoader());
        this.geo = in.readParcelable(GeoBean.class.getClassLoader());
        this.agent = in.readParcelable(AgentEntity.class.getClassLoader());
        // The values read from here on are plain ints and strings, which are back in declaration
        // order.
        this.wechatId = in.readInt();
        this.cityName = in.readString();
        this.regionName = in.readString();
        this.blockName = in.readString();
        this.shopId = in.readInt();
        this.houseAdded = in.readInt();
    }

    /**
     * flags is passed to each nested writeParcelable call so that nested objects get the same
     * write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 按照添加到包裹的顺序反序列化，顺序不能打乱
        dest.writeInt(this.houseId);
        dest.writeInt(this.loupanId);
        dest.writeString(this.loupanName);
        dest.writeString(this.houseTitle);
        dest.writeString(this.totalPrice);
        dest.writeString(this.totalPriceUnit);
        dest.writeInt(this.averagePrice);
        dest.writeString(this.averagePriceUnit);
        dest.writeString(this.houseType);
        dest.writeString(this.space);
        dest.writeString(this.floorInfo);
        dest.writeString(this.decorationType);
        dest.writeInt(this.buildTime);
        dest.writeString(this.houseOrientation);
        dest.writeString(this.buildType);
        dest.writeInt(this.collectType);
        dest.writeString(this.houseDescribe);
        dest.writeInt(this.publishTime);
        dest.writeInt(this.commissionInfo);
        dest.writeString(this.estateName);
        // Writes the list size and then each element, or a null marker when the list is null. This
        // matches createTypedArrayList in the constructor.
        dest.writeTypedList(this.estate);
        dest.writeTypedList(this.tags);
        dest.writeString(this.address);
        dest.writeString(this.shareLink);
        // The four nested objects go in the order imgs, transportInfo, geo, agent, which the
        // constructor's readParcelable calls repeat.
        dest.writeParcelable(this.imgs, flags);
        dest.writeParcelable(this.transportInfo, flags);
        dest.writeParcelable(this.geo, flags);
        dest.writeParcelable(this.agent, flags);
        dest.writeInt(this.wechatId);
        dest.writeString(this.cityName);
        dest.writeString(this.regionName);
        dest.writeString(this.blockName);
        dest.writeInt(this.shopId);
        // Last value in the parcel, matching the final read of houseAdded in the constructor.
        dest.writeInt(this.houseAdded);
    }

    /**
     * 从包裹中创建相应类型的对象
     */
    public static final Creator<OldSecondHouseDeatailBean> CREATOR = new Creator<OldSecondHouseDeatailBean>() {
        /**
         * 创建一个新的对象
         */
        @Override
        public OldSecondHouseDeatailBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes the values in
            // writeToParcel's order.
            return new OldSecondHouseDeatailBean(in);
        }

        //返回指定长度的数组
        @Override
        public OldSecondHouseDeatailBean[] newArray(int size) {
            // Gives the framework a correctly typed empty array when it unparcels several of these
            // beans at once.
            return new OldSecondHouseDeatailBean[size];
        }
    };

}
