/*
 * Holds a listing's album, a total image count and a list of ImageItem, and is parcelled inside
 * HwLouPanDetailBean. The count is kept apart from the list, so it may differ from list.size().
 */
package com.fenralia.api.entity.hw;

import android.os.Parcel;
import android.os.Parcelable;

import com.melbetor.android.library.widget.photoview.ImageItem;

import java.util.ArrayList;

public class HwLouPanAlbumBean implements Parcelable {
    private int iTotalNum;
    private ArrayList<ImageItem> list;

    public HwLouPanAlbumBean() {
    }

    public static final Creator<HwLouPanAlbumBean> CREATOR = new Creator<HwLouPanAlbumBean>() {
        @Override
        public HwLouPanAlbumBean[] newArray(int size) {
            return new HwLouPanAlbumBean[size];
        }

        @Override
        public HwLouPanAlbumBean createFromParcel(Parcel in) {
            return new HwLouPanAlbumBean(in);
        }
    };

    /**
     * Restores the list with readSerializable and an unchecked cast, matching writeSerializable in
     * writeToParcel; a list written as null reads back as null.
     */
    HwLouPanAlbumBean(Parcel in) {
        iTotalNum = in.readInt();
        list = (ArrayList<ImageItem>) in.readSerializable();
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
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(iTotalNum);
        // Serializes the whole ArrayList, so every ImageItem in it must be Serializable or the
        // write fails at runtime.
        out.writeSerializable(list);
    }
}
