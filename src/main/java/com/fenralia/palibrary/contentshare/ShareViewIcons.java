/*
 * Collects ShareIcons in the order they are added, filling each one's title and colour from its
 * platform, and can be sent in a Parcel as one list.
 */
package com.fenralia.palibrary.contentshare;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.share.sns.SharePlatform;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;

/**
 * 分享面板要显示的平台图标, 按加入的顺序.
 */
public class ShareViewIcons implements Parcelable {
    private ArrayList<ShareIcon> shareIcons = new ArrayList<ShareIcon>();

    /**
     * The context is not used.
     */
    public ShareViewIcons(Context context) {
    }

    /** 加入一个平台, 名称和颜色按平台取. */
    public void addIcon(SharePlatform platform, Icon icon) {
        String title;
        int color;
        // A null platform throws NullPointerException at this switch. QQ and QZONE share a colour,
        // as do WEIXIN_CIRCLE and SMS.
        switch (platform) {
            case WEIXIN: title = "微信"; color = -9190257; break;
            case WEIXIN_CIRCLE: title = "朋友圈"; color = -432044; break;
            case WEIBO: title = "微博"; color = -9725719; break;
            case QQ: title = "QQ"; color = -678365; break;
            case QZONE: title = "QQ空间"; color = -678365; break;
            case SMS: title = "短信"; color = -432044; break;
            // Any platform not listed above gets the copy-link title and WEIXIN's colour.
            default: title = "复制链接"; color = -9190257; break;
        }
        shareIcons.add(new ShareIcon(platform, icon, title, color));
    }

    public ArrayList<ShareIcon> getShareIcons() {
        // Returns the live list, so changes made to it are what gets parcelled.
        return shareIcons;
    }

    protected ShareViewIcons(Parcel in) {
        // Fills the list that already exists. The class loader lets the Parcel find ShareIcon's
        // CREATOR for each entry.
        in.readList(shareIcons, ShareIcon.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(shareIcons);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareViewIcons> CREATOR = new Creator<ShareViewIcons>() {
        @Override
        public ShareViewIcons createFromParcel(Parcel in) {
            return new ShareViewIcons(in);
        }

        @Override
        public ShareViewIcons[] newArray(int size) {
            return new ShareViewIcons[size];
        }
    };
}
