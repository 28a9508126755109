/*
 * Carries an agent's mobile, name, type and wechat strings together with a list of
 * ReportResultLoupanInfo entries, and makes the whole tree Parcelable. The list goes first as a
 * typed list, written by each element's own writeToParcel and rebuilt through
 * ReportResultLoupanInfo.CREATOR. The four strings follow as tagged values, and reading must
 * follow the same order because the Parcel has no field names.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ReportResultAgentInfo implements Parcelable {
    private ArrayList<ReportResultLoupanInfo> items;
    private String mobile;
    private String name;
    private String type; // the agent's kind as a word (驻场), printed before the name
    private String wechat;

    public ReportResultAgentInfo() {
    }

    public ArrayList<ReportResultLoupanInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ReportResultLoupanInfo> items) {
        this.items = items;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    protected ReportResultAgentInfo(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null, so a missing list
        // survives the round trip as null rather than as an empty list.
        items = in.createTypedArrayList(ReportResultLoupanInfo.CREATOR);
        mobile = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
        type = (String) in.readValue(getClass().getClassLoader());
        wechat = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList does not record element classes, so every element must be read back as a
        // ReportResultLoupanInfo. This line must stay first to match the constructor.
        dest.writeTypedList(items);
        dest.writeValue(mobile);
        dest.writeValue(name);
        dest.writeValue(type);
        dest.writeValue(wechat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportResultAgentInfo> CREATOR = new Creator<ReportResultAgentInfo>() {
        @Override
        public ReportResultAgentInfo createFromParcel(Parcel in) {
            return new ReportResultAgentInfo(in);
        }

        @Override
        public ReportResultAgentInfo[] newArray(int size) {
            return new ReportResultAgentInfo[size];
        }
    };
}
