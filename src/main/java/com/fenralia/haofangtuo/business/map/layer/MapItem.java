/*
 * Model for one map marker item, filled from JSON by field names and the @JSONField keys, and
 * passed between Android components as a Parcelable; the Parcel constructor reads fields in
 * exactly the order writeToParcel writes them.
 */
package com.fenralia.haofangtuo.business.map.layer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @用途 Data 封装类
 */

public class MapItem extends BaseModel implements Parcelable {
    //地址
    public String address;
    //坐标
    public double lat;
    public double lng;
    //唯一ID
    public int id;
    //数字标识
    public int count;
    //是否显示合租标记
    @JSONField(name = "is_hz")
    public int isHz;
    //合租数字标识
    @JSONField(name = "hz_count")
    public int hzCount;
    //售标题(区、板块、小区)
    public String name;
    //区域名(板块、小区)
    public String block;
    //单价
    public String price;
    //销售状态
    private int saleStatus;

    public MapItem() {

    }

    /**
     * Only the value 1 counts as true; 0 or any other value gives false.
     */
    public boolean isHz() {
        return isHz == 1 ? true : false;
    }

    /**
     * True for zero and for negative counts, false only when count is positive.
     */
    public boolean isCountNull() {
        if (count > 0) {
            return false;
        }
        return true;
    }

    /**
     * Order must match writeToParcel field by field: adding, removing or reordering a field on one
     * side only shifts every later read.
     */
    protected MapItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        count = in.readInt();
        hzCount = in.readInt();
        lat = in.readDouble();
        lng = in.readDouble();
        address = in.readString();
        price = in.readString();
        saleStatus = in.readInt();
        block = in.readString();
        isHz = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeInt(hzCount);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(address);
        dest.writeString(price);
        dest.writeInt(saleStatus);
        dest.writeString(block);
        dest.writeInt(isHz);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild MapItem instances and arrays from a Parcel.
     */
    public static final Creator<MapItem> CREATOR = new Creator<MapItem>() {
        @Override
        public MapItem createFromParcel(Parcel in) {
            return new MapItem(in);
        }

        @Override
        public MapItem[] newArray(int size) {
            return new MapItem[size];
        }
    };

}
