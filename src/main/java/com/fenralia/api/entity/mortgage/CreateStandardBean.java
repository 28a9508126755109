/*
 * Holds an integer id and a detail URL string and carries them between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must handle the two fields in the same
 * order, the int first and then the string.
 */
package com.fenralia.api.entity.mortgage;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateStandardBean implements Parcelable {
    private int id;
    private String sDetailUrl;

    public CreateStandardBean() {
    }


    /**
     * Rebuilds an instance for CREATOR, so the reads must mirror writeToParcel exactly; a new
     * field has to be added at the same position in both methods.
     */
    protected CreateStandardBean(Parcel in) {
        this.id = in.readInt();
        this.sDetailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.sDetailUrl);
    }

    public static final Creator<CreateStandardBean> CREATOR = new Creator<CreateStandardBean>() {
        @Override
        public CreateStandardBean createFromParcel(Parcel in) {
            return new CreateStandardBean(in);
        }

        @Override
        public CreateStandardBean[] newArray(int size) {
            return new CreateStandardBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getsDetailUrl() {
        return sDetailUrl;
    }

    public void setsDetailUrl(String sDetailUrl) {
        this.sDetailUrl = sDetailUrl;
    }

}
