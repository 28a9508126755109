/*
 * Describes one target group entry: a creation time, an int group id, an optional IM group id, a
 * list of image strings and a title. It parcels all five values in declaration order.
 */
package com.fenralia.haofangtuo.api.wechatCircle;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class WechatCircleTargetBean implements Parcelable {
    /**
     * createTime is a primitive long, so it defaults to 0 when unset.
     */
    private long createTime;
    private int groupId;
    /**
     * imGroupId is a boxed Long so it can be null; writeValue records null, and the constructor
     * reads it back as null without unboxing.
     */
    private Long imGroupId;
    private List<String> imgList;
    private String title;

    public WechatCircleTargetBean() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public Long getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(Long imGroupId) {
        this.imGroupId = imGroupId;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected WechatCircleTargetBean(Parcel in) {
        // The Long and Integer casts unbox; writeToParcel always boxes createTime and groupId
        // before writing, so these slots are never null in a parcel this class wrote.
        createTime = (Long) in.readValue(getClass().getClassLoader());
        groupId = (Integer) in.readValue(getClass().getClassLoader());
        imGroupId = (Long) in.readValue(getClass().getClassLoader());
        // A written List comes back as an ArrayList, whatever List type imgList held before.
        imgList = (List) in.readValue(getClass().getClassLoader());
        title = (String) in.readValue(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(createTime);
        dest.writeValue(groupId);
        dest.writeValue(imGroupId);
        dest.writeValue(imgList);
        dest.writeValue(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WechatCircleTargetBean> CREATOR = new Creator<WechatCircleTargetBean>() {
        @Override
        public WechatCircleTargetBean createFromParcel(Parcel in) {
            return new WechatCircleTargetBean(in);
        }

        @Override
        public WechatCircleTargetBean[] newArray(int size) {
            return new WechatCircleTargetBean[size];
        }
    };
}
