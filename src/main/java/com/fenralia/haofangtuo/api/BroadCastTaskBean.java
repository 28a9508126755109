/*
 * Parcelable holder for a list of CreditsBean entries. Its only state is that one list. CREATOR
 * rebuilds an object through the protected Parcel constructor, which reads back exactly the typed
 * list that writeToParcel wrote.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.task.CreditsBean;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class BroadCastTaskBean extends BaseBean implements Parcelable{
    private ArrayList<CreditsBean> credits;

    protected BroadCastTaskBean(Parcel in) {
        // The list is read with CreditsBean.CREATOR, so it must match the writeTypedList call in
        // writeToParcel element for element.
        credits = in.createTypedArrayList(CreditsBean.CREATOR);
    }

    public ArrayList<CreditsBean> getCredits() {
        return credits;
    }

    public void setCredits(ArrayList<CreditsBean> credits) {
        this.credits = credits;
    }

    public BroadCastTaskBean() {
    }

    public static final Creator<BroadCastTaskBean> CREATOR = new Creator<BroadCastTaskBean>() {
        @Override
        public BroadCastTaskBean createFromParcel(Parcel in) {
            return new BroadCastTaskBean(in);
        }

        @Override
        public BroadCastTaskBean[] newArray(int size) {
            return new BroadCastTaskBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the whole payload; any field added here must also be read in the same
        // position in the Parcel constructor.
        dest.writeTypedList(credits);
    }
}
