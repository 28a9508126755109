/*
 * Pairs a search keyword with one HousingEstateBean result and makes the pair Parcelable, so a
 * search hit can be passed between Android components. The keyword goes first and the estate
 * second, both on write and on read.
 */
package com.fenralia.haofangtuo.business.pub.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.palibrary.entity.BaseEntity;

public class SearchResultData extends BaseEntity implements Parcelable {
    private String keyword;

    private HousingEstateBean data;

    public SearchResultData(Parcel in) {
        keyword = in.readString();
        // The HousingEstateBean class loader lets readParcelable find that type's CREATOR. A null
        // data written by writeParcelable reads back as null.
        data = in.readParcelable(HousingEstateBean.class.getClassLoader());
    }

    public SearchResultData(){}

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public HousingEstateBean getData() {
        return data;
    }

    public void setData(HousingEstateBean data) {
        this.data = data;
    }

    public static final Creator<SearchResultData> CREATOR = new Creator<SearchResultData>() {

        @Override
        public SearchResultData createFromParcel(Parcel in) {
            return new SearchResultData(in);
        }

        @Override
        public SearchResultData[] newArray(int size) {
            return new SearchResultData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeParcelable(data, flags);
    }
}
