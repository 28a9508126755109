/*
 * Parcelable with no fields: writeToParcel and the Parcel constructor are both empty, so CREATOR
 * always yields a new default instance.
 */
package com.fenralia.haofangtuo.api.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageCategoryListBean implements Parcelable {

    public MessageCategoryListBean() {
    }

    protected MessageCategoryListBean(Parcel in) {
    }

    /**
     * Writes zero bytes. Any field added here must also be written here and read in the Parcel
     * constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageCategoryListBean> CREATOR = new Creator<MessageCategoryListBean>() {
        @Override
        public MessageCategoryListBean createFromParcel(Parcel in) {
            return new MessageCategoryListBean(in);
        }

        @Override
        public MessageCategoryListBean[] newArray(int size) {
            return new MessageCategoryListBean[size];
        }
    };
}
