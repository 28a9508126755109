/*
 * Exposes two read-only values to page JavaScript: the analytics uuid that StatisHelper derives
 * from the held context, and the referring page id from StatisProxy.
 */
package com.fenralia.haofangtuo.hybrid;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;

public class HybridInfoApi {

    private Context context;

    public HybridInfoApi(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getUuid() {
        return StatisHelper.getUuid(this.context);
    }

    @JavascriptInterface
    public String getReferer() {
        return StatisProxy.getReferPageId();
    }


}
