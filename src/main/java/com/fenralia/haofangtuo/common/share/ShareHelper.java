/*
 * Entry point for pages that share. Each overload fills in defaults and forwards, directly or
 * through another overload, to the eleven-argument share. That method makes a new ShareBeanBuilder
 * for the call, gives it the result listener and hands everything to initShare. getPlatformCode
 * turns a platform into the same code that ShareBeanBuilder appends as _share.
 */
package com.fenralia.haofangtuo.common.share;

import android.content.Context;

import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;

/**
 * 在各个需要分享的页面进行调用
 */
public class ShareHelper {

    /**
     * Defaults the source type to TYPE_OTHER.
     */
    public static void share(Context context, ShareViewIcons shareViewIcons, ShareBean shareBean, IShare.SharePlatformCallback sharePlatformCallback, ShareBase.ShareResultListener listener) {
        share(context, shareViewIcons, shareBean, sharePlatformCallback, listener, IShare.ShareSourceType.TYPE_OTHER);
    }

    public static void share(Context context, ShareViewIcons shareViewIcons, ShareBean shareBean, IShare.SharePlatformCallback sharePlatformCallback, ShareBase.ShareResultListener listener, IShare.ShareSourceType shareSourceType) {
        share(context, shareViewIcons, shareBean, sharePlatformCallback, listener, shareSourceType, false);
    }

    /**
     * Forwards with no media type and no copy callback.
     */
    public static void share(Context context, ShareViewIcons shareViewIcons, ShareBean shareBean, IShare.SharePlatformCallback sharePlatformCallback, ShareBase.ShareResultListener listener, IShare.ShareSourceType shareSourceType, boolean hidden) {
        share(context, shareViewIcons, shareBean, sharePlatformCallback, listener, shareSourceType, null, hidden, null);
    }

    /**
     * Forwards with the dialog shown (hidden false) and no media type.
     */
    public static void share(Context context, ShareViewIcons shareViewIcons, ShareBean shareBean, IShare.SharePlatformCallback sharePlatformCallback, ShareBase.ShareResultListener listener, IShare.ShareSourceType shareSourceType, IShare.ShareDismissCallback dismissCallback, IShare.ShareCallback shareCallback) {
        share(context, shareViewIcons, shareBean, sharePlatformCallback, listener, shareSourceType, null, false, dismissCallback, shareCallback);
    }

    public static void share(Context context, ShareViewIcons shareViewIcons, ShareBean shareBean, IShare.SharePlatformCallback sharePlatformCallback, ShareBase.ShareResultListener listener, IShare.ShareSourceType shareSourceType, SnsMedia.SnsMediaType mediaType, boolean hidden, IShare.ShareDismissCallback dismissCallback) {
        share(context, shareViewIcons, shareBean, sharePlatformCallback, listener, shareSourceType, mediaType, null, hidden, dismissCallback, null);
    }

    public static void share(Context context, ShareViewIcons shareViewIcons, ShareBean shareBean, IShare.SharePlatformCallback sharePlatformCallback, ShareBase.ShareResultListener listener, IShare.ShareSourceType shareSourceType, SnsMedia.SnsMediaType mediaType, boolean hidden, IShare.ShareDismissCallback dismissCallback, IShare.ShareCallback shareCallback) {
        share(context, shareViewIcons, shareBean, sharePlatformCallback, listener, shareSourceType, mediaType, null, hidden, dismissCallback, shareCallback);
    }

    /**
     * Shares straight to snsPlatform, with no icon set and no platform callback.
     */
    public static void share(Context context, ShareBean shareBean, ShareBase.ShareResultListener listener, IShare.ShareSourceType shareSourceType, SnsMedia.SnsMediaType mediaType, SnsPlatform snsPlatform, boolean hidden) {
        share(context, null, shareBean, null, listener, shareSourceType, mediaType, snsPlatform, hidden, null, null);
    }

    /**
     * 显示分享对话框，并进行分享.[只支持微信,微信朋友圈,qq,qq空间,短信,复制链接,微博]
     *
     * @param shareViewIcons    分享类型
     * @param shareBean         分享模板参数
     * @param shareSourceType   分享来源,用于在shareBeanBuilder里进行不同的处理
     * @param dismissCallback   点击复制调用activity里的函数接口
     * @param closeCallback     点击关闭执行的方法
     * @param listener          处理分享事后数据
     * @param mediaType         分享媒体类型
     * @param defaultPlatForm   直接分享的类型
     * @param hideShareDialog   是否显示分享框
     * @param sharePlatformCallback
     */
    public static void share(Context context, ShareViewIcons shareViewIcons, ShareBean shareBean, IShare.SharePlatformCallback sharePlatformCallback, ShareBase.ShareResultListener listener, IShare.ShareSourceType shareSourceType, SnsMedia.SnsMediaType mediaType, SnsPlatform defaultPlatForm, boolean hideShareDialog, IShare.ShareDismissCallback dismissCallback, IShare.ShareCallback closeCallback) {
        // A fresh builder is made for each call rather than reused.
        ShareBeanBuilder shareBeanBuilder = new ShareBeanBuilder();
        shareBeanBuilder.setResultListener(listener);
        // A null source type becomes TYPE_OTHER, so the builder always receives a non-null type;
        // the argument after mediaType is always null from here.
        shareBeanBuilder.initShare(context, shareViewIcons, shareBean, sharePlatformCallback, shareSourceType == null ? IShare.ShareSourceType.TYPE_OTHER : shareSourceType, defaultPlatForm, mediaType, null, hideShareDialog, dismissCallback, closeCallback);
    }

    /**
     * 平台类型转换为平台code码
     *
     * @param platform 平台类型
     * @return String
     */
    public static String getPlatformCode(SnsPlatform platform) {
        // Null or unlisted platforms give the empty string; the mapping matches the _share values
        // resolveWebUrl appends, so both lists change together.
        String resultFormcode = "";
        if (platform == SnsPlatform.WEIXIN) {
            resultFormcode = "wxhy";
        } else if (platform == SnsPlatform.WEIXIN_CIRCLE) {
            resultFormcode = "wxpyq";
        } else if (platform == SnsPlatform.QQ) {
            resultFormcode = "qq";
        } else if (platform == SnsPlatform.QZONE) {
            resultFormcode = "qqkj";
        } else if (platform == SnsPlatform.COPY) {
            resultFormcode = "copy";
        } else if (platform == SnsPlatform.SMS) {
            resultFormcode = "sms";
        } else if (platform == SnsPlatform.WEIBO) {
            resultFormcode = "sinawb";
        }
        return resultFormcode;
    }
}
