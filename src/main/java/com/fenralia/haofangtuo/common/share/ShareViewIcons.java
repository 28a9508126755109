/*
 * Collects, in insertion order, the ShareIcon entries that a ShareView shows. Entries are either
 * built from platform constants with a preset glyph, localized title and colour, or added
 * ready-made. Only the list is carried through a Parcel, and the Context is not. Building icons
 * through addPlatform reads strings from the Context, so it relies on an instance constructed with
 * one.
 */
package com.fenralia.haofangtuo.common.share;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.R;
import com.fenralia.sns.entity.SnsPlatform;

import java.util.ArrayList;

public class ShareViewIcons implements Parcelable{

    /**
     * Returned by getShareIcons without copying, so ShareView's adapter and this class share the
     * same list.
     */
    ArrayList<ShareIcon> shareIcons = new ArrayList<ShareIcon>();

    private Context mContext;

    public ShareViewIcons(Context context) {
        mContext = context;
    }

    /**
     * Appends one icon per argument, in argument order. A repeated platform is appended again, and
     * calling it with no arguments adds nothing.
     */
    public void addPlatform(SnsPlatform... types) {
        for (SnsPlatform type : types) {
            shareIcons.add(buildIcon(type));
        }
    }

    /**
     * Each listed platform gets a glyph string, a title and an opaque ARGB colour stored as a
     * negative int because the alpha byte is set. Any other platform reaches default with only the
     * platform set before build.
     */
    private ShareIcon buildIcon(SnsPlatform type){
        ShareIcon.Builder builder = new ShareIcon.Builder();
        builder.setPlatform(type);
        switch (type){
            case WEIXIN:
                builder.setIcon(mContext.getString(R.string.ic_weixin))
                        .setIconTitle(mContext.getString(R.string.pub_share_platform_wechat))
                        .setIconColor(-9190257);
                break;
            case WEIXIN_CIRCLE:
                builder.setIcon(mContext.getString(R.string.ic_weixin_circle))
                        .setIconTitle(mContext.getString(R.string.pub_share_platform_wechat_timeline))
                        .setIconColor(-432044);
                break;
            case WEIBO:
                builder.setIcon(mContext.getString(R.string.ic_weibi))
                        .setIconTitle(mContext.getString(R.string.pub_share_platform_sina))
                        .setIconColor( -9725719);
                break;
            case QQ:
                builder.setIcon(mContext.getString(R.string.ic_qq))
                        .setIconTitle(mContext.getString(R.string.pub_share_platform_qq))
                        .setIconColor( -678365);
                break;
            case QZONE:
                builder.setIcon(mContext.getString(R.string.ic_qzone))
                        .setIconTitle(mContext.getString(R.string.pub_share_platform_qzone))
                        .setIconColor( -678365);
                break;
            case SMS:
                builder.setIcon(mContext.getString(R.string.ic_share_messagr))
                        .setIconTitle(mContext.getString(R.string.pub_share_platform_msg))
                        .setIconColor( -432044);
                break;
            case COPY:
                builder.setIcon(mContext.getString(R.string.ic_copy_link))
                        .setIconTitle(mContext.getString(R.string.pub_share_platform_copy_url))
                        .setIconColor( -9190257);
                break;
            default:
                break;
        }
        return builder.build(mContext);
    }

    public void addIcon(ShareIcon icon){
        shareIcons.add(icon);
    }

    public ArrayList<ShareIcon> getShareIcons() {
        return shareIcons;
    }

    /**
     * Restores only the icon list, so mContext stays null on instances made here.
     */
    protected ShareViewIcons(Parcel in) {
        shareIcons = new ArrayList<ShareIcon>();
        // ShareIcon's class loader is passed so the entries can be recreated as ShareIcon objects.
        in.readList(shareIcons, ShareIcon.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list, matching the single readList in the Parcel constructor.
        dest.writeList(shareIcons);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to recreate instances. Both callbacks delegate to the
     * helper methods below.
     */
    public static final Creator<ShareViewIcons> CREATOR = new Creator<ShareViewIcons>() {
        @Override
        public ShareViewIcons createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public ShareViewIcons[] newArray(int size) {
            return newArrayOf(size);
        }

        public ShareViewIcons readFromParcel(Parcel in) {
            return new ShareViewIcons(in);
        }

        public ShareViewIcons[] newArrayOf(int size) {
            return new ShareViewIcons[size];
        }
    };

}
