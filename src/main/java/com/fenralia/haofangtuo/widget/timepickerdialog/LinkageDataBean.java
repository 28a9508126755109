/*
 * Holds one selectable entry and can travel through a Parcel. writeToParcel and the Parcel
 * constructor must handle id, value, value2 and choose in the same order, or every field after a
 * mismatch is read into the wrong place on the other side.
 */
package com.fenralia.haofangtuo.widget.timepickerdialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a picker wheel or dictionary list: an id, the label (value), a second value the
 * screen keeps with it, and whether it is chosen.
 */
public class LinkageDataBean implements Parcelable {

    private int id;
    /**
     * The text a picker wheel shows for this entry.
     */
    private String value;
    private String value2;
    private boolean choose;

    /**
     * Leaves value and value2 null and choose false.
     */
    public LinkageDataBean() {
    }

    public LinkageDataBean(int id, String value) {
        this.id = id;
        this.value = value;
    }

    protected LinkageDataBean(Parcel in) {
        id = in.readInt();
        value = in.readString();
        value2 = in.readString();
        // choose travels as a single byte, 1 for true and 0 for false.
        choose = in.readByte() != 0;
    }

    /**
     * Used by Parcel to rebuild single entries and typed arrays of them.
     */
    public static final Creator<LinkageDataBean> CREATOR = new Creator<LinkageDataBean>() {
        @Override
        public LinkageDataBean createFromParcel(Parcel in) {
            return new LinkageDataBean(in);
        }

        @Override
        public LinkageDataBean[] newArray(int size) {
            return new LinkageDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // The contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(value);
        dest.writeString(value2);
        dest.writeByte((byte) (choose ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
