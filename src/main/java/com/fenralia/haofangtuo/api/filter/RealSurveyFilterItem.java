/*
 * A region filter item that adds a list of child items under its id and name. Its parcel layout
 * extends the parent's: id and name first, then a child count, then each child written with
 * writeParcelable. CREATOR reads the same sequence, so both sides must change together.
 */
package com.fenralia.haofangtuo.api.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 过滤item数据
 */
public class RealSurveyFilterItem extends RealSurveyRegionFilterItem implements Parcelable {

    public RealSurveyFilterItem() {
    }

    // 子列表
    private ArrayList<RealSurveyRegionFilterItem> children;

    public ArrayList<RealSurveyRegionFilterItem> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<RealSurveyRegionFilterItem> children) {
        this.children = children;
    }

    public static Creator<RealSurveyFilterItem> CREATOR = new Creator<RealSurveyFilterItem>() {
        @Override
        public RealSurveyFilterItem createFromParcel(Parcel source) {
            // Fields are set through the inherited setters, in the order the parent's
            // writeToParcel wrote them.
            RealSurveyFilterItem result = new RealSurveyFilterItem();
            result.setiAutoID(source.readInt());
            result.setsName(source.readString());
            int listSize = source.readInt();
            ArrayList<RealSurveyRegionFilterItem> list = new ArrayList<RealSurveyRegionFilterItem>();
            // A count of 0 yields an empty list, so children written as null come back as an empty
            // list, not null.
            if (listSize != 0) {
                for (int i = 0; i < listSize; i++) {
                    list.add(source.readParcelable(RealSurveyRegionFilterItem.class.getClassLoader()));
                }
            }
            result.setChildren(list);
            return result;
        }

        @Override
        public RealSurveyFilterItem[] newArray(int size) {
            return new RealSurveyFilterItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (children == null || children.size() == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(children.size());
            for (RealSurveyRegionFilterItem child : children) {
                // writeParcelable records each child's class, so a child of a subclass is rebuilt
                // as that subclass.
                dest.writeParcelable(child, flags);
            }
        }

    }
}
