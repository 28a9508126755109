/*
 * Describes one dispatch entry: an id, name, address, space, a price split into value and unit,
 * and a list of owners. It can be passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order. The owner list is not written to the
 * parcel, so a copy rebuilt through CREATOR has owner set to null.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;

import java.util.ArrayList;

public class ModuleDispatchListBean extends BaseBean implements android.os.Parcelable {

    private int job_id;
    private String name;
    private String address;
    private String space;
    private String price_value;
    private String price_unit;
    private ArrayList<OwnerBean> owner;


    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSpace(String space) {
        this.space = space;
    }


    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setPrice_value(String price_value) {
        this.price_value = price_value;
    }

    public void setOwner(ArrayList<OwnerBean> owner) {
        this.owner = owner;
    }


    public String getPrice_unit() {
        return price_unit;
    }

    public String getPrice_value() {
        return price_value;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSpace() {
        return space;
    }

    public ArrayList<OwnerBean> getOwner() {
        return owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one int and then five strings, in the order job_id, name, address, space,
        // price_value, price_unit. The flags argument is not used.
        dest.writeInt(this.job_id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.space);
        dest.writeString(this.price_value);
        dest.writeString(this.price_unit);
    }

    public ModuleDispatchListBean() {
    }

    /**
     * Reads values back in exactly the order writeToParcel writes them. Reordering one side
     * without the other shifts the values, e.g. the name would land in address. owner keeps its
     * default null.
     */
    protected ModuleDispatchListBean(Parcel in) {
        this.job_id = in.readInt();
        this.name = in.readString();
        this.address = in.readString();
        this.space = in.readString();
        this.price_value = in.readString();
        this.price_unit = in.readString();

    }

    /**
     * The Android framework uses this to rebuild single instances and arrays. newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<ModuleDispatchListBean> CREATOR = new Parcelable.Creator<ModuleDispatchListBean>() {
        @Override
        public ModuleDispatchListBean createFromParcel(Parcel source) {
            return new ModuleDispatchListBean(source);
        }

        @Override
        public ModuleDispatchListBean[] newArray(int size) {
            return new ModuleDispatchListBean[size];
        }
    };
}
