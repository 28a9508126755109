/*
 * Holds one listed property: an id, a name, an address, a space, and a price split into a value
 * and a unit. fastjson fills these fields from a server response, with three JSON keys renamed
 * through JSONField, and getters and setters expose them. The class also implements Parcelable so
 * an entry can be passed between Android components. For that to work, writeToParcel and the
 * Parcel constructor must handle the same fields in the same order.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class ActivateHouseListBean extends BaseModel implements Parcelable{

    /**
     * fastjson binds the JSON key job_id to this field. price_value and price_unit below are
     * renamed the same way, while the other fields keep their own names.
     */
    @JSONField(name = "job_id")
    private int jobId;
    private String name;
    private String address;
    private String space;
    @JSONField(name = "price_value")
    private String priceValue;
    @JSONField(name = "price_unit")
    private String priceUnit;
    private ArrayList<OwnerBean> owner;

    public ActivateHouseListBean() {

    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them: jobId first as an int, then
     * five strings. Reordering either side shifts every later value into the wrong field.
     */
    protected ActivateHouseListBean(Parcel in) {
        jobId = in.readInt();
        name = in.readString();
        address = in.readString();
        space = in.readString();
        priceValue = in.readString();
        priceUnit = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays for
     * parcelled lists.
     */
    public static final Creator<ActivateHouseListBean> CREATOR = new Creator<ActivateHouseListBean>() {
        @Override
        public ActivateHouseListBean createFromParcel(Parcel in) {
            return new ActivateHouseListBean(in);
        }

        @Override
        public ActivateHouseListBean[] newArray(int size) {
            return new ActivateHouseListBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public ArrayList<OwnerBean> getOwner() {
        return owner;
    }

    public void setOwner(ArrayList<OwnerBean> owner) {
        this.owner = owner;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(jobId);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(space);
        dest.writeString(priceValue);
        dest.writeString(priceUnit);
    }

}
