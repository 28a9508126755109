/*
 * Pairs a credit string with a name and parcels them, credit first and then name.
 */
package com.fenralia.haofangtuo.api.task;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditsBean implements Parcelable {
    /**
     * credit is text, not a number; callers must parse it themselves and handle null or
     * non-numeric content.
     */
    private String credit;
    private String name;

    public CreditsBean() {
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * readValue must run in the same order as writeValue in writeToParcel; both fields are
     * strings, so a swap would pass silently.
     */
    protected CreditsBean(Parcel in) {
        credit = (String) in.readValue(getClass().getClassLoader());
        name = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(credit);
        dest.writeValue(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditsBean> CREATOR = new Creator<CreditsBean>() {
        @Override
        public CreditsBean createFromParcel(Parcel in) {
            return new CreditsBean(in);
        }

        @Override
        public CreditsBean[] newArray(int size) {
            return new CreditsBean[size];
        }
    };
}
