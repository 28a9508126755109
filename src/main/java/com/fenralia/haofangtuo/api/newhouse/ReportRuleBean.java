/*
 * Holds a name and value string pair and is Parcelable. writeToParcel stores name and then value
 * as tagged values, the Parcel constructor reads them back in that order, and CREATOR lets the
 * framework rebuild single items and arrays.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportRuleBean implements Parcelable {
    private String name;
    private String value;

    public ReportRuleBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    protected ReportRuleBean(Parcel in) {
        name = (String) in.readValue(getClass().getClassLoader());
        // Either field may come back null if it was null when written, because writeValue records
        // null as its own type.
        value = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportRuleBean> CREATOR = new Creator<ReportRuleBean>() {
        @Override
        public ReportRuleBean createFromParcel(Parcel in) {
            return new ReportRuleBean(in);
        }

        @Override
        public ReportRuleBean[] newArray(int size) {
            return new ReportRuleBean[size];
        }
    };
}
