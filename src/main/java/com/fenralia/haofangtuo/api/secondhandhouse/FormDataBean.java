/*
 * Holds six string fields (key, value, bussiness_type, key_name, keyName, key_unit) and carries
 * them through Android Parcels. writeToParcel and the protected constructor used by CREATOR move
 * the strings in the same fixed order. The accessors only read and replace single fields.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class FormDataBean extends BaseModel implements Parcelable{

    private String key;
    private String value;
    private String bussiness_type;
    private String key_name;
    /**
     * key_name and keyName are separate fields with separate accessors. Setting one leaves the
     * other unchanged, and both are parcelled.
     */
    private String keyName;
    private String key_unit;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBussiness_type() {
        return bussiness_type;
    }

    public void setBussiness_type(String bussiness_type) {
        this.bussiness_type = bussiness_type;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKey_unit() {
        return key_unit;
    }

    public void setKey_unit(String key_unit) {
        this.key_unit = key_unit;
    }

    public FormDataBean() {
    }

    /**
     * The six reads follow the write order exactly. Because all the fields are strings, a
     * misordering would not fail but would put, for example, the value string into key. Null
     * strings are restored as null.
     */
    protected FormDataBean(Parcel in) {
        key = in.readString();
        value = in.readString();
        bussiness_type = in.readString();
        key_name = in.readString();
        keyName = in.readString();
        key_unit = in.readString();
    }

    /**
     * A field added to the class must be written here and read at the same position in the
     * constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.bussiness_type);
        dest.writeString(this.key_name);
        dest.writeString(this.keyName);
        dest.writeString(this.key_unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FormDataBean> CREATOR = new Creator<FormDataBean>() {
        @Override
        public FormDataBean createFromParcel(Parcel source) {
            return new FormDataBean(source);
        }

        @Override
        public FormDataBean[] newArray(int size) {
            return new FormDataBean[size];
        }
    };
}
