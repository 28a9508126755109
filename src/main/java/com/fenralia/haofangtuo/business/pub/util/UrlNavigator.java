/*
 * Turns a URL string into an action. http(s) links open the in-app web view, with optional type
 * and share extras. App-scheme links go through ARouter, and PaRouter takes over when ARouter
 * finds no route. tel links open the dialer, and anything else is only logged. The shorter
 * overloads fill in defaults: no share data, isNative true unless given, and no referer. Push
 * messages become a URL plus share data, and there are helpers for the system browser and for
 * detecting marker parameters in a URL.
 */
package com.fenralia.haofangtuo.business.pub.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.fenralia.haofangtuo.common.pushmessage.PushMsgBean;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareEntity;
import com.fenralia.router.PaRouter;
import com.fenralia.util.LogUtil;

/**
 * 打开一个URL链接，通过封装URL打开一个网页或者执行一个Native功能。
 */
public class UrlNavigator {

    /**
     * 显示网页或者执行Native功能
     * @param context 上下文环境
     * @param url     URL地址
     * @param type    页面类型
     * @param referer URL来源
     */
    public static void openUrl(Context context, String url, int type, String referer) {
        openUrl(context, url, type, null, true, referer);
    }

    public static void openUrl(Context context, String url, int type, String referer, boolean isNative) {
        openUrl(context, url, type, null, isNative, referer);
    }

    public static void openUrl(Context context, String url, int type) {
        openUrl(context, url, type, null, true, null);
    }

    public static void openUrl(Context context, String url, int type, boolean isNative) {
        openUrl(context, url, type, null, isNative, null);
    }

    public static void openUrl(Context context, String url, int type, ShareEntity shareEntity, boolean isNative) {
        openUrl(context, url, type, shareEntity, isNative, null);
    }

    /**
     * Empty URLs do nothing. Web URLs open the in-app web view, app-scheme URLs go through the
     * router (ARouter, else PaRouter), tel URLs open the dialer, and anything else is only logged.
     */
    public static void openUrl(Context context, String url, int type, ShareEntity shareEntity, boolean isNative, String referer) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Trimming first lets a URL with leading spaces still match a scheme below instead of
        // being logged as unknown.
        url = url.trim();
        if (url.startsWith("http") || url.startsWith("https")){
            Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/webview").withString("_url", url);
            // Type 1 is not passed as an extra, so the web view gets a type extra only for other
            // values.
            if(type != 1) {
                postcard.withInt("type", type);
            }
            if(shareEntity != null) {
                postcard.withParcelable("share_data", shareEntity);
            }
            postcard.navigation();
        } else if (url.startsWith("haofangtuo://")) {
            // A screen that ARouter has no route for, but PaRouter's table names (the same
            // haofangtuo://view/<name> link), is opened by PaRouter.
            final String link = url;
            NavigationCallback orPaRouter = new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    // Runs only when ARouter has no route for the link. onArrival does nothing,
                    // because ARouter has already opened the page.
                    PaRouter.start(context, link, null, null);
                }
            };
            // The non-native path adds greenChannel, which makes ARouter skip its interceptors.
            // Either path passes a non-empty referer as "referer_m".
            if(isNative) {
                if(TextUtils.isEmpty(referer)) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Uri.parse(url)).navigation(null, orPaRouter);
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Uri.parse(url)).withString("referer_m", referer).navigation(null, orPaRouter);
                }
            } else {
                if(TextUtils.isEmpty(referer)) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Uri.parse(url)).greenChannel().navigation(null, orPaRouter);
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build(Uri.parse(url)).greenChannel().withString("referer_m", referer).navigation(null, orPaRouter);
                }
            }
        } else if (url.startsWith("tel")) {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call and
            // needs no call permission.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } else {
            LogUtil.log("startActivityByUrl", "Unkown url : " + url);
        }
    }

    /**
     * 打开推送消息的网页或者执行Native功能
     * @param context 上下文环境
     * @param pmb     推送消息
     */
    public static void openPushMessage(Context context, PushMsgBean pmb) {
        if(pmb == null){
            return;
        }
        if (TextUtils.isEmpty(pmb.getUrl())) {
            pmb.setUrl("haofangtuo://view/homeTabView?selectedIndex=1&cid=" + pmb.getCid() + "&_retrospect=true");
        }

        // WEB视图的分享实体
        ShareBean shareBean = new ShareBean();
        shareBean.setShareTitle(pmb.getTitle());
        shareBean.setShareContent(pmb.getDescription());
        shareBean.setShareIconUrl(pmb.getImage());
        shareBean.setShareWebUrl(pmb.getUrl());
        // The share data is built from the message's title, description, image and final URL, and
        // is used only if the URL opens the web view.
        ShareEntity shareEntity = new ShareEntity(null, shareBean, IShare.ShareSourceType.TYPE_OTHER);

        openUrl(context, pmb.getUrl(), 0, shareEntity, true, null);
    }

    public static void openInBrowser(Context context, String url) {
        if(context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
        // added only in that case.
        if(!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 判断URL是否包含了封装后的Native参数
     * @param url URL地址
     * @return true 该URL包含Native参数；false 该URL不包含Native参数
     */
    public static boolean hasNativeParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Plain substring checks anywhere in the URL, so "...?_title=x" returns true, and so does
        // any longer name containing a marker, such as "_NBx".
        return url.contains("_openWith")
                || url.contains("_shareMessage")
                || url.contains("_title")
                || url.contains("_needsNavigationBar")
                || url.contains("_needsNavigationReturnFunc")
                || url.contains("_NB");
    }
}
