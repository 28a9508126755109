/*
 * Parcelable record for one collected customer: a record id, the customer's id and type, and name,
 * mobile and intentions text, each with a getter and setter. writeToParcel and the Parcel
 * constructor move the six fields in the same order. CREATOR is the static factory that Android
 * uses to rebuild instances from a Parcel.
 */
package com.fenralia.haofangtuo.business.collection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class CollectCustomerBean extends BaseBean implements Parcelable {
    private int id;
    private int customer_id;
    private int customer_type;
    private String customer_name;
    private String customer_mobile;
    private String intentions;

    public static Creator<CollectCustomerBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up this public static field by name when reading the object back; getCREATOR
     * returns this same object.
     */
    public static final Creator<CollectCustomerBean> CREATOR = new CollectCustomerBeanCreator();

    public CollectCustomerBean() {
    }

    /**
     * Reads the three ints, then the three strings, in exactly the order writeToParcel writes
     * them. Changing one order without the other puts values into the wrong fields.
     */
    protected CollectCustomerBean(Parcel in) {
        id =in.readInt();
        customer_id=in.readInt();
        customer_type=in.readInt();
        customer_name=in.readString();
        customer_mobile=in.readString();
        intentions=in.readString();
    }
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
    public int getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public int getCustomer_type() {
        return customer_type;
    }

    public int getId() {
        return id;
    }

    public String getIntentions() {
        return intentions;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_type(int customer_type) {
        this.customer_type = customer_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntentions(String intentions) {
        this.intentions = intentions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. A null string passes through
        // writeString and reads back as null.
        dest.writeInt(id);
        dest.writeInt(customer_id);
        dest.writeInt(customer_type);
        dest.writeString(customer_name);
        dest.writeString(customer_mobile);
        dest.writeString(intentions);
    }
}
