/*
 * A route page whose static setApiHost points every API class at one host template. Each service's
 * host field gets the template with '*' replaced by that service's prefix.
 */
package com.fenralia.haofangtuo.business;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofangtuo.api.ApiInit;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.HaofangApi;
import com.fenralia.haofangtuo.api.HaofangbaoApi;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.HftUserCenterApi;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;

/**
 * 首页权限页；并持有应用的接口地址设置（后门切换环境时调用 setApiHost）
 */
@Route(path = "/view/homePermissionsPage")
public class HomePermissionsActivity extends BaseHftTitleActivity {

    /**
     * Points every API class at the given host; '*' in it stands for each service's prefix
     * (api, hfb, hft.m, www). An empty host is the online choice, whose hosts the caller has set.
     */
    public static void setApiHost(String apiHost) {
        // A null or empty host leaves every field as it was.
        if (TextUtils.isEmpty(apiHost)) return;
        // String.replace changes every '*'. A template without '*' gives every field the same
        // host. CommonApi, HaofangApi, HftUserCenterApi and HaofangtuoApi.ApiHostUrl all share
        // this one value.
        String api = apiHost.replace("*", ApiInit.URL_PREFIX_API);
        CommonApi.hostUrl = api;
        CommonApi.htmlHost = apiHost.replace("*", ApiInit.URL_PREFIX_HTML);
        HaofangApi.hostUrl = api;
        HaofangbaoApi.hostUrl = apiHost.replace("*", ApiInit.URL_PREFIX_HFB);
        HftUserCenterApi.hostUrl = api;
        HaofangtuoApi.ApiHostUrl = api;
        HaofangtuoApi.H5HostUrl = apiHost.replace("*", ApiInit.URL_PREFIX_H5);
    }
}
