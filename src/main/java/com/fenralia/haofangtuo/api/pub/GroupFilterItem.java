/*
 * Extends a filter option with a list of child options and keeps the parent's parcel layout: the
 * code and name slots first, then the children as a typed list. Its own CREATOR, which the
 * framework finds on the runtime class, reads all three back.
 */
package com.fenralia.haofangtuo.api.pub;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下级的筛选项(如区域与其板块)
 */
public class GroupFilterItem extends BaseFilterItem {

    private List<BaseFilterItem> children;

    public List<BaseFilterItem> getChildren() {
        return children;
    }

    public void setChildren(List<BaseFilterItem> children) {
        this.children = children;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(children);
    }

    public static final Creator<GroupFilterItem> CREATOR = new Creator<GroupFilterItem>() {
        @Override
        public GroupFilterItem createFromParcel(Parcel in) {
            GroupFilterItem item = new GroupFilterItem();
            item.setiCodeID(in.readInt());
            item.setsName(in.readString());
            // Children are rebuilt with BaseFilterItem.CREATOR, so each comes back as a plain
            // BaseFilterItem with only code and name. A null list stays null.
            ArrayList<BaseFilterItem> children = in.createTypedArrayList(BaseFilterItem.CREATOR);
            item.setChildren(children);
            return item;
        }

        @Override
        public GroupFilterItem[] newArray(int size) {
            return new GroupFilterItem[size];
        }
    };
}
