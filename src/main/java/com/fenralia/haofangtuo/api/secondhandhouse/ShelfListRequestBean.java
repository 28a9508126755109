/*
 * Carries the filter, sort, location and paging values for a shelf list request and lets them pass
 * between Android components as a Parcelable. Callers fill it through the setters. writeToParcel
 * flattens every field declared here into a Parcel, and the protected Parcel constructor, reached
 * through CREATOR, rebuilds the instance from it. The two methods share one fixed field order that
 * differs from the declaration order, so any field that is added, removed or retyped must be
 * changed in both places at once. Nothing inherited from BaseModel is written.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 上下架列表请求参数bean
 */

public class ShelfListRequestBean extends BaseModel implements Parcelable {
    /**
     * Only sort_type_id has an initializer, so unset int filters stay 0 and unset String filters
     * stay null. Both kinds of value go through the parcel unchanged.
     */
    private int city_id;
    private String kw;
    private String xq_ids;
    private int near_id;
    /**
     * This is the only long among the fields. It is written with writeLong and read with readLong.
     * Changing its type means changing both calls, or every value after it is read from the wrong
     * position.
     */
    private long area_id;
    private String block_ids;
    private int subway_line_id;
    private int subway_line_station_id;
    private int shelves_status;
    private int min_total_price;
    private int max_total_price;
    private String layout_ids;
    private int min_area;
    private int max_area;
    private int online_time_id;
    private int add;
    /**
     * Starts at 1 for an instance built with the no-argument constructor. The Parcel constructor
     * replaces it with whatever was written, so a parcelled copy keeps the sender's value, even 0.
     */
    private int sort_type_id = 1;
    private String lat;
    private String lng;
    private int is_recommend;
    private int radius;
    private int offset;
    private int page_size;
    private String esf_tags;

    public int getAdd() {
        return add;
    }

    public void setAdd(int add) {
        this.add = add;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public String getXq_ids() {
        return xq_ids;
    }

    public void setXq_ids(String xq_ids) {
        this.xq_ids = xq_ids;
    }

    public int getNear_id() {
        return near_id;
    }

    public void setNear_id(int near_id) {
        this.near_id = near_id;
    }

    public long getArea_id() {
        return area_id;
    }

    public void setArea_id(long area_id) {
        this.area_id = area_id;
    }

    public String getBlock_ids() {
        return block_ids;
    }

    public void setBlock_ids(String block_ids) {
        this.block_ids = block_ids;
    }

    public int getSubway_line_id() {
        return subway_line_id;
    }

    public void setSubway_line_id(int subway_line_id) {
        this.subway_line_id = subway_line_id;
    }

    public int getSubway_line_station_id() {
        return subway_line_station_id;
    }

    public void setSubway_line_station_id(int subway_line_station_id) {
        this.subway_line_station_id = subway_line_station_id;
    }

    public int getShelves_status() {
        return shelves_status;
    }

    public void setShelves_status(int shelves_status) {
        this.shelves_status = shelves_status;
    }

    public int getMin_total_price() {
        return min_total_price;
    }

    public void setMin_total_price(int min_total_price) {
        this.min_total_price = min_total_price;
    }

    public int getMax_total_price() {
        return max_total_price;
    }

    public void setMax_total_price(int max_total_price) {
        this.max_total_price = max_total_price;
    }

    public String getLayout_ids() {
        return layout_ids;
    }

    public void setLayout_ids(String layout_ids) {
        this.layout_ids = layout_ids;
    }

    public int getMin_area() {
        return min_area;
    }

    public void setMin_area(int min_area) {
        this.min_area = min_area;
    }

    public int getMax_area() {
        return max_area;
    }

    public void setMax_area(int max_area) {
        this.max_area = max_area;
    }

    public int getOnline_time_id() {
        return online_time_id;
    }

    public void setOnline_time_id(int online_time_id) {
        this.online_time_id = online_time_id;
    }

    public int getSort_type_id() {
        return sort_type_id;
    }

    public void setSort_type_id(int sort_type_id) {
        this.sort_type_id = sort_type_id;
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

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getEsf_tags() {
        return esf_tags;
    }

    public void setEsf_tags(String esf_tags) {
        this.esf_tags = esf_tags;
    }

    /**
     * Leaves every field at its Java default except sort_type_id, which starts at 1.
     */
    public ShelfListRequestBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields by position, not by name, in an order that is not the declaration order:
     * esf_tags follows layout_ids, and add comes last. The Parcel constructor must read the same
     * types in exactly this order. Swapping two ints would still compile but would silently
     * exchange their values. The String fields may be null, since writeString accepts null and
     * readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.city_id);
        dest.writeString(this.kw);
        dest.writeString(this.xq_ids);
        dest.writeInt(this.near_id);
        dest.writeLong(this.area_id);
        dest.writeString(this.block_ids);
        dest.writeInt(this.subway_line_id);
        dest.writeInt(this.subway_line_station_id);
        dest.writeInt(this.shelves_status);
        dest.writeInt(this.min_total_price);
        dest.writeInt(this.max_total_price);
        dest.writeString(this.layout_ids);
        // esf_tags is declared last but is written here, right after layout_ids. The Parcel
        // constructor reads it at the same position.
        dest.writeString(this.esf_tags);
        dest.writeInt(this.min_area);
        dest.writeInt(this.max_area);
        dest.writeInt(this.online_time_id);
        dest.writeInt(this.sort_type_id);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.is_recommend);
        dest.writeInt(this.radius);
        dest.writeInt(this.offset);
        dest.writeInt(this.page_size);
        // add is declared before sort_type_id but is written last, to match the final read in the
        // Parcel constructor.
        dest.writeInt(this.add);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. For example, the first readInt
     * returns city_id and the readLong at the fifth step returns area_id. The field initializer
     * has already set sort_type_id to 1 before this body runs, but the read below overwrites it.
     */
    protected ShelfListRequestBean(Parcel in) {
        this.city_id = in.readInt();
        this.kw = in.readString();
        this.xq_ids = in.readString();
        this.near_id = in.readInt();
        this.area_id = in.readLong();
        this.block_ids = in.readString();
        this.subway_line_id = in.readInt();
        this.subway_line_station_id = in.readInt();
        this.shelves_status = in.readInt();
        this.min_total_price = in.readInt();
        this.max_total_price = in.readInt();
        this.layout_ids = in.readString();
        this.esf_tags = in.readString();
        this.min_area = in.readInt();
        this.max_area = in.readInt();
        this.online_time_id = in.readInt();
        this.sort_type_id = in.readInt();
        this.lat = in.readString();
        this.lng = in.readString();
        this.is_recommend = in.readInt();
        this.radius = in.readInt();
        this.offset = in.readInt();
        this.page_size = in.readInt();
        this.add = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named this way. createFromParcel hands off to the protected constructor,
     * and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<ShelfListRequestBean> CREATOR = new Creator<ShelfListRequestBean>() {
        @Override
        public ShelfListRequestBean createFromParcel(Parcel source) {
            return new ShelfListRequestBean(source);
        }

        @Override
        public ShelfListRequestBean[] newArray(int size) {
            return new ShelfListRequestBean[size];
        }
    };
}
