/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so the parcel round trip carries no data and every rebuilt instance looks like one from
 * the no-argument constructor. describeContents returns 0 because there is no file descriptor.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class CarouselAdsBean implements Parcelable {

    public CarouselAdsBean() {
    }

    protected CarouselAdsBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarouselAdsBean> CREATOR = new Creator<CarouselAdsBean>() {
        @Override
        public CarouselAdsBean createFromParcel(Parcel in) {
            return new CarouselAdsBean(in);
        }

        @Override
        public CarouselAdsBean[] newArray(int size) {
            return new CarouselAdsBean[size];
        }
    };
}
