/*
 * Holds a pics_set of picture limits and a show_protocol int, the same pair
 * SecondaryShikanPubDataBean carries. It parcels them as the nested set followed by the int.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class VerificationLimitBean extends BaseModel implements Parcelable {

    private ShikanPicsSetDataBean pics_set;
    private int show_protocol;

    public ShikanPicsSetDataBean getPics_set() {
        return pics_set;
    }

    public void setPics_set(ShikanPicsSetDataBean pics_set) {
        this.pics_set = pics_set;
    }

    public int getShow_protocol() {
        return show_protocol;
    }

    public void setShow_protocol(int show_protocol) {
        this.show_protocol = show_protocol;
    }

    public VerificationLimitBean() {
    }

    /**
     * Must read pics_set before show_protocol to mirror writeToParcel; a set written as null is
     * read back as null.
     */
    protected VerificationLimitBean(Parcel in) {
        pics_set = in.readParcelable(ShikanPicsSetDataBean.class.getClassLoader());
        show_protocol = in.readInt();
    }

    public static final Creator<VerificationLimitBean> CREATOR = new Creator<VerificationLimitBean>() {
        @Override
        public VerificationLimitBean createFromParcel(Parcel in) {
            return new VerificationLimitBean(in);
        }

        @Override
        public VerificationLimitBean[] newArray(int size) {
            return new VerificationLimitBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The slot order here, nested set then int, must stay identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pics_set, flags);
        dest.writeInt(show_protocol);
    }
}
