/*
 * A subway filter item that adds its own name and a list of child station items. Its parcel layout
 * is the parent's id and station name, then this name, then a child count and each child via
 * writeParcelable; CREATOR reads the same sequence.
 */
package com.fenralia.haofangtuo.api.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 带有子列表的item
 */
public class RealSurveySubwayFilterChildrenItem extends RealSurveySubwayFilterItem implements Parcelable {
    /**
     * Declared here, apart from the parent's sStationName; toString returns this field, not the
     * station name.
     */
    private String sName;
    private ArrayList<RealSurveySubwayFilterItem> children;

    public ArrayList<RealSurveySubwayFilterItem> getChildren() {
        return children;
    }

    public String getsName() {
        return sName;
    }

    public void setChildren(ArrayList<RealSurveySubwayFilterItem> children) {
        this.children = children;
    }

    public void setsName(String sName) {
        this.sName = sName;

    }

    public RealSurveySubwayFilterChildrenItem() {
    }

    @Override
    public String toString() {
        return sName;
    }

    public static Creator<RealSurveySubwayFilterChildrenItem> CREATOR = new Creator<RealSurveySubwayFilterChildrenItem>() {
        @Override
        public RealSurveySubwayFilterChildrenItem createFromParcel(Parcel source) {
            RealSurveySubwayFilterChildrenItem result = new RealSurveySubwayFilterChildrenItem();
            // Reads in the order writeToParcel writes: the parent's id and station name, then this
            // name, then the count.
            result.setiAutoID(source.readInt());
            result.setsStationName(source.readString());
            result.setsName(source.readString());
            int listSize = source.readInt();
            ArrayList<RealSurveySubwayFilterItem> list = new ArrayList<RealSurveySubwayFilterItem>();
            // A zero count gives an empty list, so null children come back as an empty list.
            if (listSize != 0) {
                for (int i = 0; i < listSize; i++) {
                    list.add(source.readParcelable(RealSurveySubwayFilterItem.class.getClassLoader()));
                }
            }
            result.setChildren(list);
            return result;
        }

        @Override
        public RealSurveySubwayFilterChildrenItem[] newArray(int size) {
            return new RealSurveySubwayFilterChildrenItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes the id and station name first; the name must follow them to match
        // CREATOR.
        super.writeToParcel(dest, flags);
        dest.writeString(sName);
        if(children==null||children.size()==0){
            dest.writeInt(0);
        }else {
            dest.writeInt(children.size());
            for (RealSurveySubwayFilterItem child : children) {
                dest.writeParcelable(child, flags);
            }
        }
    }
}
