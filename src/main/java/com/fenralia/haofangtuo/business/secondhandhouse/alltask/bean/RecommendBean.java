/*
 * Holds a message title and content, read from the JSON keys msg_title and msg_content, and
 * carries them between Android components as a Parcelable.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class RecommendBean extends BaseModel implements Parcelable {

    @JSONField(name = "msg_title")
    private String msgTitle;
    @JSONField(name = "msg_content")
    private String msgContent;

    public RecommendBean() {
    }

    /**
     * Reads the two strings in the same order that writeToParcel writes them. Reordering either
     * side alone would swap title and content after unparceling.
     */
    protected RecommendBean(Parcel in) {
        msgTitle = in.readString();
        msgContent = in.readString();
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgTitle);
        dest.writeString(msgContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor, and to
     * allocate typed arrays when a list of these beans is unparceled.
     */
    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel source) {
            return new RecommendBean(source);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };
}
