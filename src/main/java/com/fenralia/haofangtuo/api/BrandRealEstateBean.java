/*
 * A Parcelable bean with four strings and an int type. It is written with writeValue, so each
 * value carries a type tag and null strings survive a round trip.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandRealEstateBean implements Parcelable {
    private String block;
    private String imgUrl;
    private String name;
    private String search;
    private int type;

    public BrandRealEstateBean() {
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected BrandRealEstateBean(Parcel in) {
        // readValue returns null for a null string and a boxed Integer for type. The five reads
        // must match writeToParcel's order exactly; otherwise values land in the wrong fields or a
        // cast throws ClassCastException.
        block = (String) in.readValue(getClass().getClassLoader());
        imgUrl = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        search = (String) in.readValue(getClass().getClassLoader());
        // type always comes back non-null, because writeToParcel writes it from a primitive int.
        type = (Integer) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(block);
        dest.writeValue(imgUrl);
        dest.writeValue(name);
        dest.writeValue(search);
        // Auto-boxed to Integer, which the constructor casts back.
        dest.writeValue(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrandRealEstateBean> CREATOR = new Creator<BrandRealEstateBean>() {
        @Override
        public BrandRealEstateBean createFromParcel(Parcel in) {
            return new BrandRealEstateBean(in);
        }

        @Override
        public BrandRealEstateBean[] newArray(int size) {
            return new BrandRealEstateBean[size];
        }
    };
}
