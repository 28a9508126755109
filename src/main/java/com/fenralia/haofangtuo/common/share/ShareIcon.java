/*
 * Describes one platform icon on the share panel and can be passed between components as a
 * Parcelable. Instances are built with Builder or rebuilt from a Parcel. The text color, text
 * size, icon size and both background resource ids have defaults, and Builder leaves all of them
 * at those defaults except icon size.
 */
package com.fenralia.haofangtuo.common.share;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.sns.entity.SnsPlatform;

/**
 * 分享面板上的一个平台图标: 平台, 图标字符, 名称, 颜色和大小.
 */
public class ShareIcon implements Parcelable {
    private SnsPlatform platform;
    private String icon;
    private String iconTitle;
    private int iconColor;
    /**
     * Default values; Builder has no setters for the text color, the text size or either
     * background resource.
     */
    private int iconTextColor = 0xFF666666;
    private float iconTextSize = 12f;
    private float iconSize = 30f;
    private int backgroundResId;
    private int iconBackgroudResId;

    /**
     * Private, so instances come only from Builder or the Parcel constructor.
     */
    private ShareIcon() {
    }

    public SnsPlatform getPlatform() { return platform; }
    public String getIcon() { return icon; }
    public String getIconTitle() { return iconTitle; }
    public int getIconColor() { return iconColor; }
    public int getIconTextColor() { return iconTextColor; }
    public float getIconTextSize() { return iconTextSize; }
    public float getIconSize() { return iconSize; }
    public int getBackgroundResId() { return backgroundResId; }
    public int getIconBackgroudResId() { return iconBackgroudResId; }

    /** 构建图标 */
    public static class Builder {
        /**
         * Every setter changes this one instance, and build returns it without copying or using
         * the context. Setters called after build therefore change an icon already handed out.
         */
        private final ShareIcon icon = new ShareIcon();

        public Builder setPlatform(SnsPlatform platform) {
            icon.platform = platform;
            return this;
        }

        public Builder setIcon(String iconText) {
            icon.icon = iconText;
            return this;
        }

        public Builder setIconTitle(String title) {
            icon.iconTitle = title;
            return this;
        }

        public Builder setIconColor(int color) {
            icon.iconColor = color;
            return this;
        }

        public Builder setIconSize(float size) {
            icon.iconSize = size;
            return this;
        }

        public ShareIcon build(Context context) {
            return icon;
        }
    }

    protected ShareIcon(Parcel in) {
        String p = in.readString();
        // The platform travels as its enum name, and null is written and restored as null.
        platform = p == null ? null : SnsPlatform.valueOf(p);
        icon = in.readString();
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
        dest.writeString(icon);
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
        return 0;
    }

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
