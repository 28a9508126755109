/*
 * Serialised two ways: with fastjson, where annotations fix the JSON keys "_type" and
 * "fromHouseDetail", and as a Parcelable, where the constructor reads eleven values in the order
 * writeToParcel writes them. The boolean travels through the parcel as a byte, 1 for true and 0
 * for false. All other fields are strings and may be null.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 房源消息的内容，以 JSON 作为用户数据发送："_type" 为 "2"，从房源详情发出时 "fromHouseDetail"
 * 为 true。houseMsgType "1" 二手房，"2" 新房。
 */
public class IMHouseInfoBean implements Parcelable {

    /**
     * Maps the field to the JSON key "_type", which IMUtil.getUserDataMsgType reads to tell
     * message kinds apart.
     */
    @JSONField(name = "_type")
    private String type;
    /**
     * Without this the getter name getIsFromHouseDetail would give the key isFromHouseDetail, so
     * the key is pinned on the field and on both accessors.
     */
    @JSONField(name = "fromHouseDetail")
    private boolean isFromHouseDetail;
    private String id;
    private String houseMsgType;
    private String title;
    private String region;
    private String area;
    private String houseType;
    private String price;
    private String priceUnit;
    private String imgUrl;

    public IMHouseInfoBean() {
    }

    /**
     * The same name is repeated on the accessors so writing through the getter and parsing through
     * the setter both use "_type".
     */
    @JSONField(name = "_type")
    public String getType() { return type; }
    @JSONField(name = "_type")
    public void setType(String type) { this.type = type; }
    @JSONField(name = "fromHouseDetail")
    public boolean getIsFromHouseDetail() { return isFromHouseDetail; }
    @JSONField(name = "fromHouseDetail")
    public void setIsFromHouseDetail(boolean fromHouseDetail) { this.isFromHouseDetail = fromHouseDetail; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getHouseMsgType() { return houseMsgType; }
    public void setHouseMsgType(String houseMsgType) { this.houseMsgType = houseMsgType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getHouseType() { return houseType; }
    public void setHouseType(String houseType) { this.houseType = houseType; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPriceUnit() { return priceUnit; }
    public void setPriceUnit(String priceUnit) { this.priceUnit = priceUnit; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }

    /**
     * Reads in the write order; changing the order on one side only misreads every following
     * field.
     */
    protected IMHouseInfoBean(Parcel in) {
        type = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        isFromHouseDetail = in.readByte() != 0;
        id = in.readString();
        houseMsgType = in.readString();
        title = in.readString();
        region = in.readString();
        area = in.readString();
        houseType = in.readString();
        price = in.readString();
        priceUnit = in.readString();
        imgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // Must stay second, between type and id, to match the readByte in the constructor.
        dest.writeByte((byte) (isFromHouseDetail ? 1 : 0));
        dest.writeString(id);
        dest.writeString(houseMsgType);
        dest.writeString(title);
        dest.writeString(region);
        dest.writeString(area);
        dest.writeString(houseType);
        dest.writeString(price);
        dest.writeString(priceUnit);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors in the contents.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild beans and arrays of them from a
     * parcel.
     */
    public static final Creator<IMHouseInfoBean> CREATOR = new Creator<IMHouseInfoBean>() {
        @Override
        public IMHouseInfoBean createFromParcel(Parcel in) {
            return new IMHouseInfoBean(in);
        }

        @Override
        public IMHouseInfoBean[] newArray(int size) {
            return new IMHouseInfoBean[size];
        }
    };
}
