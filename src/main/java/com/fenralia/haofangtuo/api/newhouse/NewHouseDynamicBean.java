/*
 * Holds one entry with an int id and three strings for title, content and publish time. fastjson
 * annotations bind these to the JSON keys id, title, content and publish_time. The Parcel
 * constructor reads id, title, content and publish time in the order writeToParcel writes them.
 * NewHouseDynamicListBean hands this class's CREATOR to createTypedArrayList to rebuild whole
 * lists of these beans.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class NewHouseDynamicBean extends BaseModel implements Parcelable {
    @JSONField(name="id")
    private int iId;
    @JSONField(name="title")
    private String sTitle;
    @JSONField(name="content")
    private String sContent;
    /**
     * Kept as the raw string from publish_time; no parsing or formatting is done in this class.
     */
    @JSONField(name="publish_time")
    private String sPublishTime;
    /**
     * Leaves iId at 0 and the three strings null until the setters fill them.
     */
    public NewHouseDynamicBean(){

    }
    /**
     * The four reads must match the four writes in writeToParcel one for one: first the int, then
     * title, content and publish time.
     */
    protected NewHouseDynamicBean(Parcel in) {
        iId = in.readInt();
        sTitle = in.readString();
        sContent = in.readString();
        sPublishTime = in.readString();
    }

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public String getsPublishTime() {
        return sPublishTime;
    }

    public void setsPublishTime(String sPublishTime) {
        this.sPublishTime = sPublishTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(sTitle);
        dest.writeString(sContent);
        dest.writeString(sPublishTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * NewHouseDynamicListBean passes this CREATOR to createTypedArrayList, so it must stay public
     * and static.
     */
    public static final Creator<NewHouseDynamicBean> CREATOR = new Creator<NewHouseDynamicBean>() {
        @Override
        public NewHouseDynamicBean createFromParcel(Parcel in) {
            return new NewHouseDynamicBean(in);
        }

        @Override
        public NewHouseDynamicBean[] newArray(int size) {
            return new NewHouseDynamicBean[size];
        }
    };
}
