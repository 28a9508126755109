/*
 * Bundles the content for one share, plus two detail beans, and carries it across a Parcel. The
 * content is a title, text, web link and an icon given as URL, resource id, bitmap, path or src.
 * writeToParcel and the Parcel constructor share one fixed field order. A flag byte goes before
 * the bitmap so a missing icon costs one byte and reads back as null.
 */
package com.fenralia.haofangtuo.common.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.palibrary.contentshare.ShareDetailBean;
import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 分享的信息
 *
 */
public class ShareBean extends BaseEntity implements Parcelable{

    private String shareIconUrl;
    /**
     * Stays 0 when unset, since int fields default to zero.
     */
    private int shareIconResId;
    private String shareTitle;
    private String shareContent;
    private String shareWebUrl;
    private Bitmap shareIcon;
    private String shareIconPath;
    private String shareIconSrc;
    /**
     * Two detail beans coexist: palibrary's ShareDetailBean and this module's HftShareDetailBean.
     * Either may be null, because writeParcelable and readParcelable both carry null.
     */
    private ShareDetailBean shareDetailBean;
    private HftShareDetailBean hftShareDetailBean;

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public Bitmap getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(Bitmap shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareWebUrl() {
        return shareWebUrl;
    }

    public void setShareWebUrl(String shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
    }

    public int getShareIconResId() {
        return shareIconResId;
    }

    public void setShareIconResId(int shareIconResId) {
        this.shareIconResId = shareIconResId;
    }

    public ShareDetailBean getShareDetailBean() {
        return shareDetailBean;
    }

    public void setShareDetailBean(ShareDetailBean shareDetailBean) {
        this.shareDetailBean = shareDetailBean;
    }

    public HftShareDetailBean getHftShareDetailBean() {
        return hftShareDetailBean;
    }

    public void setHftShareDetailBean(HftShareDetailBean hftShareDetailBean) {
        this.hftShareDetailBean = hftShareDetailBean;
    }

    public String getShareIconPath() {
        return shareIconPath;
    }

    public void setShareIconPath(String shareIconPath) {
        this.shareIconPath = shareIconPath;
    }

    public String getShareIconSrc() {
        return shareIconSrc;
    }

    public void setShareIconSrc(String shareIconSrc) {
        this.shareIconSrc = shareIconSrc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is an int, four strings, two parcelables, a flag byte with an optional bitmap,
        // then two strings; the Parcel constructor mirrors it exactly.
        dest.writeInt(shareIconResId);
        dest.writeString(shareIconUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(shareWebUrl);
        dest.writeParcelable(shareDetailBean, flags);
        dest.writeParcelable(hftShareDetailBean,flags);
        // Byte 0 means no bitmap follows. Byte 1 is followed by the bitmap, which tells the reader
        // whether to read one.
        if(shareIcon == null) dest.writeByte((byte) 0);
        else{
            dest.writeByte((byte) 1);
            dest.writeParcelable(shareIcon,flags);
        }
        dest.writeString(shareIconPath);
        dest.writeString(shareIconSrc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ShareBean(){

    }
    public ShareBean(Parcel in) {
        shareIconResId = in.readInt();
        shareIconUrl = in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
        shareWebUrl = in.readString();
        // Each class loader lets readParcelable find that bean's CREATOR.
        shareDetailBean = in.readParcelable(ShareDetailBean.class.getClassLoader());
        hftShareDetailBean = in.readParcelable(HftShareDetailBean.class.getClassLoader());
        // Only a byte of 1 triggers a bitmap read. Any other value leaves shareIcon null, and the
        // next read is shareIconPath.
        if (in.readByte() == 1)
            shareIcon = in.readParcelable(Bitmap.class.getClassLoader());
        else shareIcon = null;
        shareIconPath = in.readString();
        shareIconSrc = in.readString();
    }

    /**
     * ShareEntity's readParcelable uses this to rebuild the nested ShareBean.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}
