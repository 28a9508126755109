/*
 * Groups three SubSurveyImages sets, for room, layout and xq pictures, decoded by fastjson from
 * the room_pic, layout_pic and xq_pic keys and passed between components as a Parcelable. Each set
 * is written with writeParcelable and read back in the same order.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SurveyImages extends BaseModel implements Parcelable {

    public static final Parcelable.Creator<SurveyImages> CREATOR = new Parcelable.Creator<SurveyImages>() {
        @Override
        public SurveyImages createFromParcel(Parcel source) {
            return new SurveyImages(source);
        }

        @Override
        public SurveyImages[] newArray(int size) {
            return new SurveyImages[size];
        }
    };
    @JSONField(name = "room_pic")
    private SubSurveyImages roomPic;
    @JSONField(name = "layout_pic")
    private SubSurveyImages layoutPic;
    @JSONField(name = "xq_pic")
    private SubSurveyImages xqPic;

    public SurveyImages() {
    }

    /**
     * Each readParcelable uses the SubSurveyImages class loader to resolve the class name written
     * with the data, and a set written as null reads back as null; the order must stay room,
     * layout, xq to match writeToParcel.
     */
    protected SurveyImages(Parcel in) {
        this.roomPic = in.readParcelable(SubSurveyImages.class.getClassLoader());
        this.layoutPic = in.readParcelable(SubSurveyImages.class.getClassLoader());
        this.xqPic = in.readParcelable(SubSurveyImages.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on unchanged to each nested set's writeToParcel.
        dest.writeParcelable(this.roomPic, flags);
        dest.writeParcelable(this.layoutPic, flags);
        dest.writeParcelable(this.xqPic, flags);
    }


    public SubSurveyImages getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(SubSurveyImages roomPic) {
        this.roomPic = roomPic;
    }

    public SubSurveyImages getLayoutPic() {
        return layoutPic;
    }

    public void setLayoutPic(SubSurveyImages layoutPic) {
        this.layoutPic = layoutPic;
    }

    public SubSurveyImages getXqPic() {
        return xqPic;
    }

    public void setXqPic(SubSurveyImages xqPic) {
        this.xqPic = xqPic;
    }
}
