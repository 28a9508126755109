/*
 * Holds a group's numeric id and name, filled from the JSON keys group_id and group_name by
 * fastjson, and lets the object pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order: the int id first, then the
 * name string.
 */
package com.fenralia.haofangtuo.api.regist;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class GroupBean extends BaseModel implements Parcelable {
    @JSONField(name = "group_id")
    private int groupID;
    @JSONField(name = "group_name")
    private String groupName;

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public GroupBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(groupID);
        parcel.writeString(groupName);
    }

    protected GroupBean(Parcel in) {
        groupID = in.readInt();
        groupName = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances, and createFromParcel hands the
     * work to the protected Parcel constructor.
     */
    public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
        @Override
        public GroupBean createFromParcel(Parcel in) {
            return new GroupBean(in);
        }

        @Override
        public GroupBean[] newArray(int size) {
            return new GroupBean[size];
        }
    };

}
