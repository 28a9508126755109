/*
 * Holds several text fields, an int id and a GeoBean coordinate, and makes them Parcelable so an
 * instance can be flattened and rebuilt by Android. writeToParcel writes the fields in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The public no-arg constructor and the setters serve ordinary construction; the
 * Parcel constructor is used only when unparcelling.
 */
package com.fenralia.haofangtuo.api.condotour;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;

public class CondoTourDetailLoupanBean implements Parcelable {
    private String address;
    /**
     * Written with writeParcelable, so GeoBean must implement Parcelable for this class to
     * compile.
     */
    private GeoBean coordinate;
    private String feature;
    private int id;
    private String image;
    private String name;
    private String price;
    private String region;

    public CondoTourDetailLoupanBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public GeoBean getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(GeoBean coordinate) {
        this.coordinate = coordinate;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so swapping two lines silently puts one value into another field or fails a cast.
     */
    protected CondoTourDetailLoupanBean(Parcel in) {
        address = (String) in.readValue(getClass().getClassLoader());
        // Uses GeoBean's class loader to find its CREATOR; a null coordinate written by
        // writeParcelable reads back as null.
        coordinate = in.readParcelable(GeoBean.class.getClassLoader());
        feature = (String) in.readValue(getClass().getClassLoader());
        // id is always written from an int, so the value read here is a non-null Integer and the
        // unboxing cannot throw.
        id = (Integer) in.readValue(getClass().getClassLoader());
        image = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        price = (String) in.readValue(getClass().getClassLoader());
        region = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
        dest.writeParcelable(coordinate, flags);
        dest.writeValue(feature);
        dest.writeValue(id);
        dest.writeValue(image);
        dest.writeValue(name);
        dest.writeValue(price);
        dest.writeValue(region);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CondoTourDetailLoupanBean> CREATOR = new Creator<CondoTourDetailLoupanBean>() {
        @Override
        public CondoTourDetailLoupanBean createFromParcel(Parcel in) {
            return new CondoTourDetailLoupanBean(in);
        }

        @Override
        public CondoTourDetailLoupanBean[] newArray(int size) {
            return new CondoTourDetailLoupanBean[size];
        }
    };
}
