/*
 * Wraps a list of CarouselAdsBean and carries it through Android Parcels. writeToParcel stores the
 * list with writeTypedList, and the constructor behind CREATOR rebuilds it with
 * CarouselAdsBean.CREATOR.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.List;

public class HomepageBannerBean extends BaseModel implements Parcelable {


    private List<CarouselAdsBean> carousel_ads;

    public List<CarouselAdsBean> getCarousel_ads() {
        return carousel_ads;
    }

    public void setCarousel_ads(List<CarouselAdsBean> carousel_ads) {
        this.carousel_ads = carousel_ads;
    }

    /**
     * A list written as null comes back null and an empty list comes back empty, so callers still
     * need a null check.
     */
    protected HomepageBannerBean(Parcel in) {
        carousel_ads = in.createTypedArrayList(CarouselAdsBean.CREATOR);
    }

    public HomepageBannerBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written without their class name, so every entry must be a CarouselAdsBean
        // for the reading side to rebuild it.
        dest.writeTypedList(this.carousel_ads);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomepageBannerBean> CREATOR = new Creator<HomepageBannerBean>() {
        @Override
        public HomepageBannerBean createFromParcel(Parcel source) {
            return new HomepageBannerBean(source);
        }

        @Override
        public HomepageBannerBean[] newArray(int size) {
            return new HomepageBannerBean[size];
        }
    };
}
