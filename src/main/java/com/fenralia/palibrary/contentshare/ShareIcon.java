/*
 * Describes one share-panel entry and can be sent in a Parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.fenralia.palibrary.contentshare;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.share.sns.SharePlatform;
import com.melbetor.android.library.util.icon.Icon;

import java.io.Serializable;

/**
 * 分享面板上的一个平台图标: 平台, 图标, 名称, 颜色和大小.
 */
public class ShareIcon implements Parcelable {
    private final SharePlatform platform;
    private final Icon icon;
    private final String iconTitle;
    private final int iconColor;
    private int iconTextColor = 0xFF666666;
    private float iconTextSize = 12f;
    private float iconSize = 30f;
    private int backgroundResId;
    private int iconBackgroudResId;

    public ShareIcon(SharePlatform platform, Icon icon, String iconTitle, int iconColor) {
        this.platform = platform;
        this.icon = icon;
        this.iconTitle = iconTitle;
        this.iconColor = iconColor;
    }

    public SharePlatform getPlatform() { return platform; }
    public Icon getIcon() { return icon; }
    public String getIconTitle() { return iconTitle; }
    public int getIconColor() { return iconColor; }
    public int getIconTextColor() { return iconTextColor; }
    public float getIconTextSize() { return iconTextSize; }
    public float getIconSize() { return iconSize; }
    public int getBackgroundResId() { return backgroundResId; }
    public int getIconBackgroudResId() { return iconBackgroudResId; }

    protected ShareIcon(Parcel in) {
        String p = in.readString();
        // The platform travels as its enum name. A null name comes back as a null platform, and a
        // name not found in SharePlatform throws IllegalArgumentException.
        platform = p == null ? null : SharePlatform.valueOf(p);
        // Reads back whatever Serializable was written, or null.
        icon = (Icon) in.readSerializable();
        iconTitle = in.readString();
        iconColor = in.readInt();
        iconTextColor = in.readInt();
        iconTextSize = in.readFloat();
        iconSize = in.readFloat();
        backgroundResId = in.readInt();
        iconBackgroudResId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform == null ? null : platform.name());
        // An Icon that is not Serializable is written as null, so the copy made from the Parcel
        // has no icon.
        dest.writeSerializable(icon instanceof Serializable ? (Serializable) icon : null);
        dest.writeString(iconTitle);
        dest.writeInt(iconColor);
        dest.writeInt(iconTextColor);
        dest.writeFloat(iconTextSize);
        dest.writeFloat(iconSize);
        dest.writeInt(backgroundResId);
        dest.writeInt(iconBackgroudResId);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    /**
     * Required by the Parcelable contract; it rebuilds a ShareIcon through the Parcel constructor.
     */
    public static final Creator<ShareIcon> CREATOR = new Creator<ShareIcon>() {
        @Override
        public ShareIcon createFromParcel(Parcel in) {
            return new ShareIcon(in);
        }

        @Override
        public ShareIcon[] newArray(int size) {
            return new ShareIcon[size];
        }
    };
}
