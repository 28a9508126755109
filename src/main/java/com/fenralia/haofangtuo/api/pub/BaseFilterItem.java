/*
 * Provides plain accessors over both field sets. No method maps one shape onto the other, so
 * callers read whichever set their source filled. After a Parcel round trip, id and val come back
 * as 0 and name, label and value come back as null.
 */
package com.fenralia.haofangtuo.api.pub;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 筛选项: 编码与名称(iCodeID, sName), 另一种接口返回 id/name/label/value/val。
 * 序列化只写 iCodeID 与 sName, 子类在其后追加自己的字段
 */
public class BaseFilterItem implements Parcelable {

    private int iCodeID;
    private String sName;
    private int id;
    private String name;
    private String label;
    private String value;
    private int val;

    public int getiCodeID() {
        return iCodeID;
    }

    public void setiCodeID(int iCodeID) {
        this.iCodeID = iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Raw writeInt and writeString carry no type tags, so every reader must take an int and
        // then a string in exactly this order. This includes subclass creators that read these two
        // slots themselves.
        dest.writeInt(iCodeID);
        dest.writeString(sName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseFilterItem> CREATOR = new Creator<BaseFilterItem>() {
        @Override
        public BaseFilterItem createFromParcel(Parcel in) {
            // Builds the object through the no-argument constructor and setters rather than
            // through a Parcel constructor.
            BaseFilterItem item = new BaseFilterItem();
            item.setiCodeID(in.readInt());
            item.setsName(in.readString());
            return item;
        }

        @Override
        public BaseFilterItem[] newArray(int size) {
            return new BaseFilterItem[size];
        }
    };
}
