/*
 * Holds one tag's text and color as two pairs of strings, filled by fastjson from JSON and passed
 * between Android components as a Parcelable. The Parcel constructor reads the four strings in the
 * same order that writeToParcel writes them. Adding or moving a field means changing both places
 * together.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Description: 标签<br/>
 */
public class HftNewHouseListTag extends BaseModel implements Parcelable {
    /**
     * Filled from the JSON key sName. The field name below has no JSONField mapping and is stored
     * separately, so the two can hold different values.
     */
    @JSONField(name = "sName")
    private String labelName;

    @JSONField(name = "sBgColor")
    private String labelColor;
    private String name;

    private String bg_color;

    public HftNewHouseListTag() {
    }

    protected HftNewHouseListTag(Parcel in) {
        labelName = in.readString();
        labelColor = in.readString();
        name = in.readString();
        bg_color = in.readString();
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    /**
     * Android looks up this exact static field to rebuild instances. newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<HftNewHouseListTag> CREATOR = new Creator<HftNewHouseListTag>() {
        @Override
        public HftNewHouseListTag createFromParcel(Parcel in) {
            return new HftNewHouseListTag(in);
        }

        @Override
        public HftNewHouseListTag[] newArray(int size) {
            return new HftNewHouseListTag[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labelName);
        dest.writeString(labelColor);
        dest.writeString(name);
        dest.writeString(bg_color);
    }

    /**
     * Zero tells Parcel that no special objects such as file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "HftNewHouseListTag{" +
                "labelName='" + labelName + '\'' +
                ", labelColor='" + labelColor + '\'' +
                ", name='" + name + '\'' +
                ", bg_color='" + bg_color + '\'' +
                '}';
    }
}
