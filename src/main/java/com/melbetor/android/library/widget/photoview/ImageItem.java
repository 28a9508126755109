/*
 * A Parcelable that carries one picture URL, so an item can travel in a Parcel.
 */
package com.melbetor.android.library.widget.photoview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an album, as the server sends it: its URL.
 */
public class ImageItem implements Parcelable {

    private String sUrl;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        // Must read the same fields, in the same order, as writeToParcel writes them.
        sUrl = in.readString();
    }

    /**
     * Android looks this factory up by the name CREATOR to rebuild single items and arrays from a
     * Parcel.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sUrl);
    }
}
