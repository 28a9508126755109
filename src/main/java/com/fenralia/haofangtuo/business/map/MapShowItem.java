/*
 * Holds a map point's id, name and GeoBean coordinate, and implements Parcelable so the point can
 * be put into Intents or Bundles.
 */
package com.fenralia.haofangtuo.business.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;

/**
 * 地图上展示的点（楼盘、小区、地址）：id、名称、经纬度
 */
public class MapShowItem implements Parcelable {

    private int id;
    private String name;
    private GeoBean geo;

    public MapShowItem() {
    }

    public MapShowItem(int id, String name, GeoBean geo) {
        this.id = id;
        this.name = name;
        this.geo = geo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (id, name, then geo), so the
     * two methods must change together.
     */
    protected MapShowItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // GeoBean's class loader is needed to rebuild the nested Parcelable; a geo written as null
        // reads back as null.
        geo = in.readParcelable(GeoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeParcelable(geo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable: Android uses it to rebuild items and arrays of items from a Parcel.
     */
    public static final Creator<MapShowItem> CREATOR = new Creator<MapShowItem>() {
        @Override
        public MapShowItem createFromParcel(Parcel in) {
            return new MapShowItem(in);
        }

        @Override
        public MapShowItem[] newArray(int size) {
            return new MapShowItem[size];
        }
    };
}
