/*
 * Bundles what one share needs into one Parcelable: the icon set, the ShareBean content, the
 * source type, an event name and a parameter string. The Parcel constructor reads back what
 * writeToParcel writes, in the same order: the two nested parcelables, the source type as an int,
 * then the two strings.
 */
package com.fenralia.palibrary.contentshare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享实体类
 */
public class ShareEntity implements Parcelable{
    //分享icon
    private ShareViewIcons shareIcons;
    //分享内容信息
    private ShareBean shareBeans;
    //分享来源类型
    private IShare.ShareSourceType shareSourceType;
    //分享事件名称
    private String shareEventName;
    //分享事件属性
    private String shareParamData;

    public ShareEntity(){}

    /**
     * Leaves the event name and parameter string null until their setters are called.
     */
    public ShareEntity(ShareViewIcons shareIcons, ShareBean shareBeans, IShare.ShareSourceType shareSourceType) {
        this.shareIcons = shareIcons;
        this.shareBeans = shareBeans;
        this.shareSourceType = shareSourceType;
    }

    protected ShareEntity(Parcel in) {
        shareIcons = in.readParcelable(ShareViewIcons.class.getClassLoader());
        shareBeans = in.readParcelable(ShareBean.class.getClassLoader());
        // The source type is stored as its ordinal, with -1 for null. TYPE_RENT, for example, is
        // written as 1 and read back as values()[1]; a number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        int tmpShareSourceType = in.readInt();
        this.shareSourceType = tmpShareSourceType == -1 ? null : IShare.ShareSourceType.values()[tmpShareSourceType];
        this.shareEventName = in.readString();
        this.shareParamData = in.readString();
    }

    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    public ShareBean getShareBeans() {
        return shareBeans;
    }

    public String getShareEventName() {
        return shareEventName;
    }

    public ShareViewIcons getShareIcons() {
        return shareIcons;
    }

    public String getShareParamData() {
        return shareParamData;
    }

    public IShare.ShareSourceType getShareSourceType() {
        return shareSourceType;
    }

    public void setShareBeans(ShareBean shareBeans) {
        this.shareBeans = shareBeans;
    }

    public void setShareEventName(String shareEventName) {
        this.shareEventName = shareEventName;
    }

    public void setShareIcons(ShareViewIcons shareIcons) {
        this.shareIcons = shareIcons;
    }

    public void setShareParamData(String shareParamData) {
        this.shareParamData = shareParamData;
    }

    public void setShareSourceType(IShare.ShareSourceType shareSourceType) {
        this.shareSourceType = shareSourceType;
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shareIcons, flags);
        dest.writeParcelable(shareBeans, 0);
        dest.writeInt(this.shareSourceType == null ? -1 : this.shareSourceType.ordinal());
        dest.writeString(this.shareEventName);
        dest.writeString(this.shareParamData);
    }
}
