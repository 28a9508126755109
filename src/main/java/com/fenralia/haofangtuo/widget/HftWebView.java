/*
 * A WebView that applies fixed settings when built and attaches login cookies for app URLs. Each
 * constructor stores the context and then runs initSettings. loadUrl and postUrl screen the URL,
 * then setCookie writes the values from getCookies for the URL's host before loading. Only loadUrl
 * also sends the device and app headers from getHeaderInfo.
 */
package com.fenralia.haofangtuo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.business.pub.JsBridge;
import com.fenralia.haofangtuo.business.pub.util.UrlUtil;
import com.melbetor.android.library.DeviceInfo;
import com.melbetor.android.library.util.DevUtil;
import com.fenralia.util.NetworkUtil2;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HftWebView extends WebView {

    /**
     * Read by initSettings, getCookies and the download listener, so every constructor assigns it
     * before calling initSettings.
     */
    private Context context;

    public HftWebView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    public HftWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public HftWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSettings();
    }

    /**
     * Always returns four name=value strings in the order token, islogin, cityname, cityid. A
     * logged-in user of App gets real values and islogin=1.
     */
    private List<String> getCookies() {
        List<String> rlt = new ArrayList<String>();
        if (context.getApplicationContext() instanceof App) {
            final App app = (App) context.getApplicationContext();
            final HftUserInfo userInfo = app.getUserInfo();
            if (app.isLogin()) {
                rlt.add("token=" + userInfo.getsToken());
                rlt.add("islogin=1");
                // 登录用户用登录用户的cityname
                rlt.add("cityname=" + userInfo.getsCityName());
                rlt.add("cityid=" + userInfo.getiCityID());
            }
        }
        // Covers a non-App application context or a logged-out user. The logged-in branch always
        // adds four entries, so an empty list means neither applied, giving "token=", "islogin=0",
        // "cityname=" and "cityid=".
        if (rlt.isEmpty()) {
            rlt.add("token=");
            rlt.add("islogin=0");
            rlt.add("cityname=");
            rlt.add("cityid=");
        }
        return rlt;
    }

    /**
     * Built fresh on each loadUrl call. Debug builds send app-g "false" and app-m "Dev", while
     * other builds send "true" and "Prod".
     */
    private Map<String, String> getHeaderInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("app-channel", DeviceInfo.AppCHANNEL);
        map.put("app-deviceID", DeviceInfo.DeviceID);
        map.put("app-deviceModel", DeviceInfo.OSModel);
        map.put("app-g", String.valueOf(!DevUtil.isDebug()));
        map.put("app-ip", NetworkUtil2.getIpAddress());
        map.put("app-m", DevUtil.isDebug() ? "Dev" : "Prod");
        map.put("app-osVersion", DeviceInfo.OSVersion);
        map.put("app-source", "A");
        map.put("app-type", DeviceInfo.AppType);
        map.put("app-version", DeviceInfo.VersionName);
        return map;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setCookie(String url) {
        // Cookies are written only when the URL has a host and UrlUtil accepts it. Each string is
        // set against the bare host, not a full URL or path.
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getHost()) || !UrlUtil.isInternalUrl(url)) {
            return ;
        }

        // Before Lollipop, CookieSyncManager must exist before cookies are written so that its
        // sync() below can persist them. From Lollipop on, flush() does that job.
        if (!DevUtil.hasLOLLIPOP()) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();;
        cookieManager.setAcceptCookie(true); // cookies is enabled
        final List<String> lst = getCookies();
        for (final String cookie : lst) {
            cookieManager.setCookie(uri.getHost(), cookie);
        }
        if (DevUtil.hasLOLLIPOP()) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }


    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void initSettings() {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true); // support javascript
        settings.setDomStorageEnabled(true); // local storage
        settings.setAllowContentAccess(true); // content provider
        settings.setAllowFileAccess(true);
        // Disallow universal access from file:// URLs
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false); // no script access to other local files
        settings.setDatabaseEnabled(true); // Web DB

        // The app-private "database" directory also holds the geolocation permission database.
        String databasePath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(databasePath);

        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);// 可以缩小页面
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // Prefixes the default user agent with the app version, for example "haofangtuo-android-"
        // plus the version name, a space, then the system string.
        settings.setUserAgentString("haofangtuo-android-" + DeviceInfo.VersionName + " " + settings.getUserAgentString());

        // Pages reach JsBridge as the JavaScript object named "haofangtuo".
        this.addJavascriptInterface(new JsBridge(context), "haofangtuo");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes the searchBoxJavaBridge_ object that older WebView versions inject on their
            // own.
            this.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // Remote inspection with Chrome DevTools is turned on only for debug builds on KitKat and
        // newer.
        if (DevUtil.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(true);
        }

        // Downloads are not handled in the view; the URL goes to whichever app handles an
        // ACTION_VIEW intent.
        this.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Cookies are set only for non-empty URLs starting with "http" (which also matches https)
        // that contain "hft" anywhere; setCookie then applies its host check. Headers are sent
        // whatever the URL.
        if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("hft")) {
            setCookie(url);
        }
        super.loadUrl(url, getHeaderInfo());
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        // Uses the same cookie filter as loadUrl, but the POST carries no extra headers.
        if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("hft")) {
            setCookie(url);
        }
        super.postUrl(url, postData);
    }
}
