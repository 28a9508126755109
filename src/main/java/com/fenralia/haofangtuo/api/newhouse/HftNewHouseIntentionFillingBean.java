/*
 * Holds nine lists of HftRegion options (region, price, house type, rooms, area, labels, age,
 * floor and loan) with getters and setters, and parcels them for passing between Android
 * components. writeToParcel writes each list with writeList in a fixed order. The private Parcel
 * constructor, reachable from outside only through CREATOR, reads them back in that same order
 * into new ArrayLists. Because writeList stores each element through Parcel.writeValue, HftRegion
 * has to be a type that writeValue can write, or writing fails at run time.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class HftNewHouseIntentionFillingBean extends BaseModel implements Parcelable {
    private List<HftRegion> region;
    private List<HftRegion> price;
    private List<HftRegion> house_type;
    private List<HftRegion> house_room;
    private List<HftRegion> house_area;
    private List<HftRegion> house_lable;
    private List<HftRegion> house_age;
    private List<HftRegion> house_floor;
    private List<HftRegion> loan;

    public HftNewHouseIntentionFillingBean() {
    }

    /**
     * Each field gets a fresh ArrayList before readList fills it, so no list field is null after
     * unparcelling. The HftRegion class loader is passed so each element's class can be found
     * while it is read.
     */
    private HftNewHouseIntentionFillingBean(Parcel in) {
        region = new ArrayList<>();
        in.readList(region, HftRegion.class.getClassLoader());
        price = new ArrayList<>();
        in.readList(price, HftRegion.class.getClassLoader());
        house_type = new ArrayList<>();
        in.readList(house_type, HftRegion.class.getClassLoader());
        house_room = new ArrayList<>();
        in.readList(house_room, HftRegion.class.getClassLoader());
        house_area = new ArrayList<>();
        in.readList(house_area, HftRegion.class.getClassLoader());
        house_lable = new ArrayList<>();
        in.readList(house_lable, HftRegion.class.getClassLoader());
        house_age = new ArrayList<>();
        in.readList(house_age, HftRegion.class.getClassLoader());
        house_floor = new ArrayList<>();
        in.readList(house_floor, HftRegion.class.getClassLoader());
        loan = new ArrayList<>();
        in.readList(loan, HftRegion.class.getClassLoader());
    }

    /**
     * The framework looks this field up by the name CREATOR. createFromParcel is the only path
     * from outside the class to the private Parcel constructor.
     */
    public static Creator<HftNewHouseIntentionFillingBean> CREATOR = new Creator<HftNewHouseIntentionFillingBean>() {
        @Override
        public HftNewHouseIntentionFillingBean createFromParcel(Parcel in) {
            return new HftNewHouseIntentionFillingBean(in);
        }

        @Override
        public HftNewHouseIntentionFillingBean[] newArray(int size) {
            return new HftNewHouseIntentionFillingBean[size];
        }
    };

    /**
     * Getters hand back the stored list itself, and setters keep the caller's list without copying
     * it. Changes made through either reference show up in this object.
     */
    public List<HftRegion> getRegion() {
        return region;
    }

    public void setRegion(List<HftRegion> region) {
        this.region = region;
    }

    public List<HftRegion> getPrice() {
        return price;
    }

    public void setPrice(List<HftRegion> price) {
        this.price = price;
    }

    public List<HftRegion> getHouse_type() {
        return house_type;
    }

    public void setHouse_type(List<HftRegion> house_type) {
        this.house_type = house_type;
    }

    public List<HftRegion> getHouse_room() {
        return house_room;
    }

    public void setHouse_room(List<HftRegion> house_room) {
        this.house_room = house_room;
    }

    public List<HftRegion> getHouse_area() {
        return house_area;
    }

    public void setHouse_area(List<HftRegion> house_area) {
        this.house_area = house_area;
    }

    public List<HftRegion> getHouse_lable() {
        return house_lable;
    }

    public void setHouse_lable(List<HftRegion> house_lable) {
        this.house_lable = house_lable;
    }

    public List<HftRegion> getHouse_age() {
        return house_age;
    }

    public void setHouse_age(List<HftRegion> house_age) {
        this.house_age = house_age;
    }

    public List<HftRegion> getHouse_floor() {
        return house_floor;
    }

    public void setHouse_floor(List<HftRegion> house_floor) {
        this.house_floor = house_floor;
    }

    public List<HftRegion> getLoan() {
        return loan;
    }

    public void setLoan(List<HftRegion> loan) {
        this.loan = loan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The nine writes must stay in the constructor's read order. The parcel carries no field
        // names, so swapping two lines would load one list's options into another field, for
        // example price options into region.
        parcel.writeList(region);
        parcel.writeList(price);
        parcel.writeList(house_type);
        parcel.writeList(house_room);
        parcel.writeList(house_area);
        parcel.writeList(house_lable);
        parcel.writeList(house_age);
        parcel.writeList(house_floor);
        parcel.writeList(loan);
    }
}
