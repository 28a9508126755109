/*
 * Forwards entry-point jumps, with their url and type, unchanged to UrlNavigator.openUrl.
 */
package com.fenralia.haofangtuo.business.pub.util;

import android.app.Activity;

/**
 * 工作台等入口的跳转：网址、app 内路由或电话都交给 UrlNavigator 打开。
 */
public class PageJumpUtil {

    public static void jump(Activity activity, String url, int type) {
        UrlNavigator.openUrl(activity, url, type);
    }
}
