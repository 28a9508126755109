/*
 * A single image URL string made Parcelable. writeToParcel writes it with writeValue, and the
 * Parcel constructor, reached through CREATOR, reads it back.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagesBean implements Parcelable {
    private String imgUrl;

    public ImagesBean() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    protected ImagesBean(Parcel in) {
        // readValue reads the type tag that writeValue wrote, so a null imgUrl comes back as null
        // rather than as an empty string.
        imgUrl = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
        @Override
        public ImagesBean createFromParcel(Parcel in) {
            return new ImagesBean(in);
        }

        @Override
        public ImagesBean[] newArray(int size) {
            return new ImagesBean[size];
        }
    };
}
