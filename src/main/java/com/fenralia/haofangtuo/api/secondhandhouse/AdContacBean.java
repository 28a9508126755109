/*
 * Holds a contact id and a contact customer id. fastjson fills them from the JSON keys contact_id
 * and contact_customer_id given in the JSONField names. They are written to a Parcel as two ints,
 * contactId first and then contactCustomerId, and the Parcel constructor reads them in that same
 * order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class AdContacBean extends BaseModel implements Parcelable{
    /**
     * The JSON key differs from the field name; changing the name in the annotation changes which
     * JSON value reaches this field.
     */
    @JSONField(name = "contact_id")
    private int contactId;
    @JSONField(name = "contact_customer_id")
    private int contactCustomerId;

    public AdContacBean() {
    }


    /**
     * Reads the ints in the order writeToParcel writes them; swapping the two reads would exchange
     * the ids on the receiving side.
     */
    protected AdContacBean(Parcel in) {
        contactId = in.readInt();
        contactCustomerId = in.readInt();
    }


    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public int getContactCustomerId() {
        return contactCustomerId;
    }

    public void setContactCustomerId(int contactCustomerId) {
        this.contactCustomerId = contactCustomerId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(contactId);
        parcel.writeInt(contactCustomerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Declared after the other members, but the framework finds it by name, so its position does
     * not matter.
     */
    public static final Creator<AdContacBean> CREATOR = new Creator<AdContacBean>() {
        @Override
        public AdContacBean createFromParcel(Parcel in) {
            return new AdContacBean(in);
        }

        @Override
        public AdContacBean[] newArray(int size) {
            return new AdContacBean[size];
        }
    };
}
