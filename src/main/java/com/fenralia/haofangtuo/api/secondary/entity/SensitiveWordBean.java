/*
 * Holds two lists of strings, one for title and one for desc, and copies them into and out of a
 * Parcel with the string-list helpers. The fields are package-private, so classes in the same
 * package can reach them directly as well as through the getters.
 */
package com.fenralia.haofangtuo.api.secondary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * des:敏感词对象
 */

public class SensitiveWordBean extends BaseModel implements Parcelable {
    /**
     * May stay null. A null list is written as a null marker and comes back null, not empty.
     */
    ArrayList<String> title;
    ArrayList<String> desc;

    public SensitiveWordBean() {
    }

    protected SensitiveWordBean(Parcel in) {
        // Reads title before desc, in the order writeToParcel writes them; each non-null list
        // comes back as a new ArrayList.
        title = in.createStringArrayList();
        desc = in.createStringArrayList();
    }

    public static final Creator<SensitiveWordBean> CREATOR = new Creator<SensitiveWordBean>() {
        @Override
        public SensitiveWordBean createFromParcel(Parcel in) {
            return new SensitiveWordBean(in);
        }

        @Override
        public SensitiveWordBean[] newArray(int size) {
            return new SensitiveWordBean[size];
        }
    };

    public ArrayList<String> getTitle() {
        return title;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen
     * here.
     */
    public void setTitle(ArrayList<String> title) {
        this.title = title;
    }

    public ArrayList<String> getDesc() {
        return desc;
    }

    public void setDesc(ArrayList<String> desc) {
        this.desc = desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(title);
        dest.writeStringList(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
