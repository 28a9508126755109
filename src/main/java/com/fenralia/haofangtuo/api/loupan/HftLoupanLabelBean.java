/*
 * Holds one display label, a name and a colour string, as used in HftLoupanBean's label list. It
 * is parcelled as two strings, name first and then colour.
 */
package com.fenralia.haofangtuo.api.loupan;

import android.os.Parcel;
import android.os.Parcelable;

public class HftLoupanLabelBean implements Parcelable{
    private String labelName;
    private String labelColor;

    public HftLoupanLabelBean() {
    }

    public HftLoupanLabelBean(String labelName, String labelColor) {
        this.labelName = labelName;
        this.labelColor = labelColor;
    }

    /**
     * Reads the name and then the colour, matching writeToParcel. Changing the order on only one
     * side would swap the two values.
     */
    private HftLoupanLabelBean(Parcel in) {
        labelName = in.readString();
        labelColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labelName);
        dest.writeString(labelColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild labels through the private Parcel
     * constructor.
     */
    public static final Creator<HftLoupanLabelBean> CREATOR = new Creator<HftLoupanLabelBean>() {
        @Override
        public HftLoupanLabelBean createFromParcel(Parcel in) {
            return new HftLoupanLabelBean(in);
        }

        @Override
        public HftLoupanLabelBean[] newArray(int size) {
            return new HftLoupanLabelBean[size];
        }
    };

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
    /**
     * Produces text such as HftLoupanLabelBean{labelName='x', labelColor='y'}.
     * HftLoupanBean.toString embeds one of these for each label in its list.
     */
    @Override
    public String toString() {
        return "HftLoupanLabelBean{" +
                "labelName='" + labelName + '\'' +
                ", labelColor='" + labelColor + '\'' +
                '}';
    }
}
