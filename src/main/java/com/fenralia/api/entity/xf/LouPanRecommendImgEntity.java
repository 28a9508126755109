/*
 * Holds a total count and a list of ImageItem entries and lets them cross Android Parcel
 * boundaries. writeToParcel writes the count, then the list size, then each item; the CREATOR
 * reads the same sequence back, so the two must stay in step.
 */
package com.fenralia.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.melbetor.android.library.widget.photoview.ImageItem;

import java.util.ArrayList;

public class LouPanRecommendImgEntity implements Parcelable {
    int iTotalNum;
    ArrayList<ImageItem> list;

    /**
     * Builds a new list of each item's getsUrl value in list order; a null list yields an empty
     * list rather than null.
     */
    public ArrayList<String> getImgUrls() {
        ArrayList<String> urls = new ArrayList<>();
        if(this.list!=null) {
            for (ImageItem it : list) {
                urls.add(it.getsUrl());
            }
        }
        return urls;
    }

    public ArrayList<ImageItem> getList() {
        return list;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setList(ArrayList<ImageItem> list) {
        this.list = list;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iTotalNum);
        // Null and empty lists both write size 0, so after a round trip an empty list comes back
        // as null.
        if (this.list == null || this.list.size() == 0) {
            dest.writeInt(0);
        } else {
            int size = this.list.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                dest.writeParcelable(this.list.get(i), Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
        }
    }

    public static final Parcelable.Creator<LouPanRecommendImgEntity> CREATOR = new Parcelable.Creator<LouPanRecommendImgEntity>() {
        @Override
        public LouPanRecommendImgEntity createFromParcel(Parcel source) {
            LouPanRecommendImgEntity entity = new LouPanRecommendImgEntity();
            entity.iTotalNum = source.readInt();
            int size = source.readInt();
            // Size 0 skips building a list, leaving entity.list null; getImgUrls still returns an
            // empty list in that case.
            if (size != 0) {
                ArrayList<ImageItem> imgList = new ArrayList<ImageItem>();
                for (int i = 0; i < size; i++) {
                    imgList.add(source.<ImageItem>readParcelable(ImageItem.class.getClassLoader()));
                }
                entity.list = imgList;
            }
            return entity;
        }

        @Override
        public LouPanRecommendImgEntity[] newArray(int size) {
            return new LouPanRecommendImgEntity[size];
        }
    };
}
