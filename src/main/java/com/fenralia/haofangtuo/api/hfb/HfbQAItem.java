/*
 * Holds one Q&A entry, a title string and a URL string, and copies both to and from an Android
 * Parcel; HfbHelpInfo keeps a list of these.
 */
package com.fenralia.haofangtuo.api.hfb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 好房宝帮助信息中的“好房宝Q＆A”中的List
 */
public class HfbQAItem implements Parcelable{
    private String qATitle;
    private String qAURL;

    public HfbQAItem() {
    }

    /**
     * Reads qATitle and then qAURL, the order writeToParcel writes them; swapping either side
     * swaps the two values.
     */
    public HfbQAItem(Parcel in) {
        qATitle = in.readString();
        qAURL = in.readString();
    }

    public String getqATitle() {
        return qATitle;
    }

    public void setqATitle(String qATitle) {
        this.qATitle = qATitle;
    }

    public String getqAURL() {
        return qAURL;
    }

    public void setqAURL(String qAURL) {
        this.qAURL = qAURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qATitle);
        dest.writeString(qAURL);
    }

    /**
     * When HfbHelpInfo calls readList, the Parcel finds this field to rebuild each entry.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<HfbQAItem> CREATOR = new Parcelable.Creator<HfbQAItem>() {
        @Override
        public HfbQAItem createFromParcel(Parcel in) {
            return new HfbQAItem(in);
        }

        @Override
        public HfbQAItem[] newArray(int size) {
            return new HfbQAItem[size];
        }
    };
}
