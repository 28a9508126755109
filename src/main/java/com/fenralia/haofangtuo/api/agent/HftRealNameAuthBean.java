/*
 * Holds the int result of a real-name check and a jump URL, and can be passed between Android
 * components as a Parcelable: writeToParcel writes both fields and CREATOR rebuilds the bean
 * through the private Parcel constructor.
 */
package com.fenralia.haofangtuo.api.agent;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.entity.BaseBean;

/**
 * Parcelable result of a real-name check; result and jump_url are the only fields carried through
 * a Parcel, so anything inherited from BaseBean is lost on parceling.
 */
public class HftRealNameAuthBean extends BaseBean implements Parcelable {

    private int result;
    private String jump_url;

    /**
     * Leaves result at 0 and jump_url null until the setters are called.
     */
    public HftRealNameAuthBean() {
    }

    public String getJump_url() {
        return jump_url;
    }

    public int getResult() {
        return result;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "HftRealNameAuthBean{" +
                ", result='" + result +
                ", jump_url='" + jump_url +
                "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int before the string; the Parcel constructor must read them in this same
        // order or the values come back wrong.
        dest.writeInt(this.result);
        dest.writeString(this.jump_url);
    }

    /**
     * Private, so a bean read from a Parcel can only come through CREATOR.
     */
    private HftRealNameAuthBean(Parcel in) {
        this.result = in.readInt();
        this.jump_url = in.readString();
    }

    public static final Parcelable.Creator<HftRealNameAuthBean> CREATOR = new Parcelable.Creator<HftRealNameAuthBean>() {
        @Override
        public HftRealNameAuthBean createFromParcel(Parcel source) {
            return new HftRealNameAuthBean(source);
        }

        @Override
        public HftRealNameAuthBean[] newArray(int size) {
            return new HftRealNameAuthBean[size];
        }
    };
}
