/*
 * Groups the icons to show, the ShareBean content, a source type and two optional strings for one
 * share action, and parcels them in a fixed order. The source type is stored as its enum ordinal,
 * with -1 for null. The writer and the reader must therefore agree on the order of the
 * ShareSourceType constants.
 */
package com.fenralia.haofangtuo.common.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class ShareEntity extends BaseModel implements Parcelable {
    private ShareViewIcons shareIcons;
    private ShareBean shareBeans;
    private IShare.ShareSourceType shareSourceType;

    private String shareParamData;
    private String shareEventName;

    public ShareViewIcons getShareIcons() {
        return shareIcons;
    }

    public void setShareIcons(ShareViewIcons shareIcons) {
        this.shareIcons = shareIcons;
    }

    public ShareBean getShareBeans() {
        return shareBeans;
    }

    public void setShareBeans(ShareBean shareBeans) {
        this.shareBeans = shareBeans;
    }

    public IShare.ShareSourceType getShareSourceType() {
        return shareSourceType;
    }

    public void setShareSourceType(IShare.ShareSourceType shareSourceType) {
        this.shareSourceType = shareSourceType;
    }

    public String getShareParamData() {
        return shareParamData;
    }

    public void setShareParamData(String shareParamData) {
        this.shareParamData = shareParamData;
    }

    public String getShareEventName() {
        return shareEventName;
    }

    public void setShareEventName(String shareEventName) {
        this.shareEventName = shareEventName;
    }

    public ShareEntity() {

    }

    /**
     * The event name and param data stay null with this constructor until their setters are
     * called.
     */
    public ShareEntity(ShareViewIcons shareIcons, ShareBean shareBeans, IShare.ShareSourceType shareSourceType) {
        this.shareIcons = shareIcons;
        this.shareBeans = shareBeans;
        this.shareSourceType = shareSourceType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shareIcons, flags);
        dest.writeParcelable(shareBeans, 0);
        // For example, TYPE_RENT writes 1 and null writes -1.
        dest.writeInt(shareSourceType == null ? -1 : shareSourceType.ordinal());
        dest.writeString(shareEventName);
        dest.writeString(shareParamData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ShareEntity(Parcel in) {
        shareIcons = in.readParcelable(ShareViewIcons.class.getClassLoader());
        shareBeans = in.readParcelable(ShareBean.class.getClassLoader());
        int tmpShareSourceType = in.readInt();
        // Any value other than -1 indexes values() directly, so an ordinal beyond the enum's size
        // throws ArrayIndexOutOfBoundsException.
        shareSourceType = tmpShareSourceType == -1 ? null : IShare.ShareSourceType.values()[tmpShareSourceType];
        // The event name comes before the param data on both sides; changing the order on one side
        // only would swap the two strings.
        shareEventName = in.readString();
        shareParamData = in.readString();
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
}
