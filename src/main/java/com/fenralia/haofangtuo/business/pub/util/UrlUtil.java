/*
 * Checks urls and routes them: isValidUrl accepts http, https, haofangtuo and tel prefixes, and
 * isInternalUrl compares hosts with the app's H5 and API hosts. The open methods send web pages
 * with share data to the in-app browser route and everything else to UrlNavigator.
 */
package com.fenralia.haofangtuo.business.pub.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.common.pushmessage.PushMsgBean;
import com.fenralia.palibrary.contentshare.ShareEntity;

/**
 * 网址工具：判断网址是否可打开、是否为本应用自己的 H5 页面，打开网址与消息时交给 UrlNavigator。
 */
public class UrlUtil {

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String u = url.trim();
        // Only the trimmed prefix is checked, so any string starting with "tel" passes.
        return u.startsWith("http://") || u.startsWith("https://") || u.startsWith("haofangtuo://") || u.startsWith("tel");
    }

    /** 网址的主机与应用 H5 或接口主机相同即为内部页面。 */
    public static boolean isInternalUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // A url without a scheme usually parses to a null host and is therefore treated as
        // external.
        String host = Uri.parse(url.trim()).getHost();
        return host != null && (host.equals(Uri.parse(HaofangtuoApi.H5HostUrl).getHost()) || host.equals(Uri.parse(HaofangtuoApi.ApiHostUrl).getHost()));
    }

    public static void openUrl(Context context, String url, int type) {
        UrlNavigator.openUrl(context, url, type);
    }

    /** 网页带着分享内容交给内置浏览器，其他网址交给 UrlNavigator。 */
    public static void openUrl(Context context, String url, int type, ShareEntity shareEntity, boolean isNative) {
        // The "http" prefix also matches https; null urls fall through to UrlNavigator.
        if (url != null && url.trim().startsWith("http")) {
            Postcard postcard = ARouter.getInstance().build("/view/webview").withString("_url", url.trim());
            // Type 1 is not put on the route, so only other types are passed along.
            if (type != 1) postcard.withInt("type", type);
            if (shareEntity != null) postcard.withParcelable("share_data", shareEntity);
            postcard.navigation();
        } else {
            UrlNavigator.openUrl(context, url, type, isNative);
        }
    }

    public static void openMessage(Context context, PushMsgBean message) {
        UrlNavigator.openPushMessage(context, message);
    }

    public static void openInBrowser(Context context, String url) {
        UrlNavigator.openInBrowser(context, url);
    }
}
