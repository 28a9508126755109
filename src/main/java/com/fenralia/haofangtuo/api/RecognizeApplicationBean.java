/*
 * Holds a date string and a memo string from the server and lets them travel between Android
 * components as a Parcelable. Both are kept as plain strings with no parsing. The parcel
 * constructor reads them in the order writeToParcel writes them: date first, then memo.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class RecognizeApplicationBean extends BaseModel implements Parcelable {

    public RecognizeApplicationBean() {

    }

    /**
     * Reordering these reads without also changing writeToParcel would swap date and memo, since
     * both are strings.
     */
    protected RecognizeApplicationBean(Parcel in) {
        this.date = in.readString();
        this.memo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.memo);
    }

    public static final Creator<RecognizeApplicationBean> CREATOR = new Creator<RecognizeApplicationBean>() {
        @Override
        public RecognizeApplicationBean createFromParcel(Parcel source) {
            return new RecognizeApplicationBean(source);
        }

        @Override
        public RecognizeApplicationBean[] newArray(int size) {
            return new RecognizeApplicationBean[size];
        }
    };

    private String date;
    private String memo;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
