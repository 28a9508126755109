/*
 * Holds one page of comments: the page index, the page size, the total count and the CommentInfo
 * items. Three ints are written first and then the typed list, and the Parcel constructor reads
 * them back in that order. Each item is rebuilt through CommentInfo.CREATOR, so CommentInfo's own
 * write and read order decides each item's bytes. CommentEntity nests this object inside its own
 * parcel.
 */
package com.fenralia.api.entity.robhouse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommentData implements Parcelable {

    private int iPageIndex;
    private int iPageSize;
    private int iTotalNum;
    private java.util.List<com.fenralia.api.entity.robhouse.CommentInfo> aCommentList;

    public CommentData() {
    }

    CommentData(Parcel in) {
        iPageIndex = in.readInt();
        iPageSize = in.readInt();
        iTotalNum = in.readInt();
        // readTypedList fills an existing list, so it must not be null
        aCommentList = new ArrayList<CommentInfo>();
        // The list starts empty and readTypedList fills it, so after reading it is never null. A
        // null list written by writeTypedList also comes back as an empty list.
        in.readTypedList(aCommentList, CommentInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iPageIndex);
        dest.writeInt(iPageSize);
        dest.writeInt(iTotalNum);
        // writeTypedList writes a count and then each item's writeToParcel without class names.
        // The reader must therefore use the matching CommentInfo creator.
        dest.writeTypedList(aCommentList);
    }

    public static final Creator<CommentData> CREATOR = new CommentDataCreator();

    public List<CommentInfo> getaCommentList() {
        return aCommentList;
    }

    public int getiPageIndex() {
        return iPageIndex;
    }

    public int getiPageSize() {
        return iPageSize;
    }

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setaCommentList(List<CommentInfo> aCommentList) {
        this.aCommentList = aCommentList;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public void setiPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }
}
