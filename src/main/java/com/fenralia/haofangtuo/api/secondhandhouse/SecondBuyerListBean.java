/*
 * Represents one buyer contact: customer id, contact id, name, phone, contact type, an is_main
 * value and a position that defaults to -1. It can be parcelled, shallow-copied with clone, and
 * compared with equals. All seven fields, position included, go through the parcel in declaration
 * order. Because equals looks at only some fields, two records with different ids can be treated
 * as the same buyer.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondBuyerListBean extends BaseModel implements Parcelable, Cloneable {

    private int contact_customer_id;
    private int contact_id;
    private String contact_customer_name;
    private String contact_customer_phone;
    private int contact_type;
    private int is_main;
    /**
     * Starts at -1 instead of Java's default 0, so a bean that was never given a position can be
     * told apart from one at index 0. The -1 is also written to and restored from the parcel.
     */
    private int position = -1;

    /**
     * Object.clone copies field values one by one. The ints are copied outright, and both copies
     * refer to the same name and phone string objects, which is harmless because Strings are
     * immutable. If super.clone throws, the trace is printed and null is returned.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getContact_id() {
        return contact_id;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }

    public int getIs_main() {
        return is_main;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }

    public int getContact_customer_id() {
        return contact_customer_id;
    }

    public void setContact_customer_id(int contact_customer_id) {
        this.contact_customer_id = contact_customer_id;
    }

    public String getContact_customer_name() {
        return contact_customer_name;
    }

    public void setContact_customer_name(String contact_customer_name) {
        this.contact_customer_name = contact_customer_name;
    }

    public String getContact_customer_phone() {
        return contact_customer_phone;
    }

    public void setContact_customer_phone(String contact_customer_phone) {
        this.contact_customer_phone = contact_customer_phone;
    }

    public int getContact_type() {
        return contact_type;
    }

    public void setContact_type(int contact_type) {
        this.contact_type = contact_type;
    }

    public int getPosition() {
        return position;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public SecondBuyerListBean() {
    }

    /**
     * Reads the seven fields in declaration order, position last, matching writeToParcel. A bean
     * with position -1 therefore comes back with -1.
     */
    protected SecondBuyerListBean(Parcel in) {
        contact_customer_id = in.readInt();
        contact_id = in.readInt();
        contact_customer_name = in.readString();
        contact_customer_phone = in.readString();
        contact_type = in.readInt();
        is_main = in.readInt();
        position = in.readInt();
    }

    public static final Creator<SecondBuyerListBean> CREATOR = new Creator<SecondBuyerListBean>() {
        @Override
        public SecondBuyerListBean createFromParcel(Parcel in) {
            return new SecondBuyerListBean(in);
        }

        @Override
        public SecondBuyerListBean[] newArray(int size) {
            return new SecondBuyerListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contact_customer_id);
        dest.writeInt(contact_id);
        dest.writeString(contact_customer_name);
        dest.writeString(contact_customer_phone);
        dest.writeInt(contact_type);
        dest.writeInt(is_main);
        // Must remain the last write, since the constructor reads position last.
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality compares only name, phone and is_main; ids, contact_type and position are ignored.
     * Returns false for null or other types, treats unset name and phone as equal only to unset,
     * and hashCode is not overridden to match.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so the null case returns false without a separate check. A
        // subclass instance can pass this test.
        if (!(obj instanceof SecondBuyerListBean))
            return false;
        SecondBuyerListBean info = (SecondBuyerListBean) obj;
        // For example, two beans named "A" with the same phone and is_main 1 are equal even if
        // their contact_id values are 3 and 7. Setting is_main to 0 on one of them makes them
        // unequal.
        if ((contact_customer_name == null ? info.contact_customer_name != null
                : !contact_customer_name.equals(info.contact_customer_name))
                || (contact_customer_phone == null ? info.contact_customer_phone != null
                : !contact_customer_phone.equals(info.contact_customer_phone))
                || is_main != info.is_main)
            return false;
        return true;
    }
}
