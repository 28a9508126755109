/*
 * Holds an int code and four strings and copies them through an Android Parcel. writeToParcel and
 * the Parcel constructor, which CREATOR calls, must use the same fixed order of values.
 */
package com.fenralia.haofangtuo.api.zf.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

public class RentDictBean extends BaseBean implements Parcelable {
    private int code_id;
    private String value;
    private String name;
    private String color;
    private String img_url;

    public static final Creator<RentDictBean> CREATOR = new Creator<RentDictBean>() {
        @Override
        public RentDictBean createFromParcel(Parcel source) {
            return new RentDictBean(source);
        }

        @Override
        public RentDictBean[] newArray(int size) {
            return new RentDictBean[size];
        }
    };

    public RentDictBean() {
    }

    /**
     * Reads code_id, name, color, value, img_url, which is the parcel order and not the
     * declaration order, where value comes second. All four are plain strings, so swapping two
     * reads would not fail; it would put one field's text into another without any error.
     */
    protected RentDictBean(Parcel in) {
        this.code_id = in.readInt();
        this.name = in.readString();
        this.color = in.readString();
        this.value = in.readString();
        this.img_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString marks them and readString returns null, so an
        // entry with no img_url comes back unchanged.
        dest.writeInt(this.code_id);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.value);
        dest.writeString(this.img_url);
    }

    public int getCode_id() {
        return code_id;
    }

    public String getColor() {
        return color;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setCode_id(int code_id) {
        this.code_id = code_id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
