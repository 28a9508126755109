/*
 * A WebView that configures itself at construction, installs its own page and chrome clients, and
 * before each load pushes stored cookies into the cookie manager and attaches stored headers.
 * Every constructor stores the context and then runs initWebView. Callers supply the user agent,
 * headers and cookies through setters. loadUrl and postUrl read that shared state on each call,
 * and loadUrl also remembers each http URL so that the next http load sends it as Referer.
 */
package com.fenralia.haofangtuo.hybrid.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.business.pub.util.UrlUtil;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Haofangtuo Hybrid WebView.
 */
@Instrumented
public class HybridWebView extends BridgeWebView {

    private HybridWebViewClient client;
    private HybridChromeClient chromeClient;
    private String userAgent;
    private Map<String, String> headers;
    private List<String> cookies;
    private String referer;
    private Context context;

    public HybridWebView(Context context) {
        super(context);
        // The context must be assigned before initWebView, because setupWebSettings reads it to
        // locate the database directory.
        this.context = context;
        initWebView();
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initWebView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        this.context = context;
        initWebView();
    }

    private void initWebView() {
        // During construction userAgent is still null, so the user agent branch in
        // setupWebSettings is skipped. setHostUserAgent applies the string later.
        setupWebSettings(getSettings());

        client = new HybridWebViewClient(this);
        setWebViewClient(client);
        chromeClient = new HybridChromeClient();
        setWebChromeClient(chromeClient);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The cast keeps the client field in sync with the installed client. Passing any client
        // that is not a HybridWebViewClient throws ClassCastException.
        this.client = (HybridWebViewClient) client;
        super.setWebViewClient(client);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void setupWebSettings(WebSettings settings) {

        settings.setJavaScriptEnabled(true);
        // DOM存储API
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        // 跨域
        settings.setAllowFileAccess(true);
        // File access stays on, but file URLs get neither cross-origin access nor access to other
        // files.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        // Support database API and others.
        settings.setDatabaseEnabled(true);
        // The app-private "database" directory is used as the geolocation database path.
        String databasePath = context.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();

        // Support geolocation.
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(databasePath);

        // Zoom: zoom controls are not exposed.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        if (!TextUtils.isEmpty(userAgent)) {
            settings.setUserAgentString(userAgent);
        }
    }

    public void setHostUserAgent(String ua){
        this.userAgent = ua;
        // A null or empty value still overwrites the field but leaves the previous user agent in
        // the settings.
        if(!TextUtils.isEmpty(this.userAgent)) {
            getSettings().setUserAgentString(this.userAgent);
        }
    }

    public void setHeaderInfo(Map<String, String> headers) {
        // The map is stored as given, not copied, so loadUrl later writes Referer into the
        // caller's map.
        this.headers = headers;
    }

    public void setCookies(List<String> cookies) {
        this.cookies = cookies;
    }

    private void syncCookies(String url) {
        if (cookies == null || cookies.size() == 0) {
            return;
        }
        URI uri;
        try {
            // A malformed URL makes URI.create throw, and the sync is then skipped silently.
            uri = URI.create(url);
        } catch (Exception ignore) {
            return;
        }
        // Cookies are set against the host only, and only for URLs that UrlUtil.isInternalUrl
        // accepts.
        if (TextUtils.isEmpty(uri.getHost()) || !UrlUtil.isInternalUrl(url)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop the sync manager instance must exist before getInstance().sync()
            // runs below.
            CookieSyncManager.createInstance(context);
        }
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        for (String cookie : cookies) {
            cm.setCookie(uri.getHost(), cookie);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Cookies are synced only for http(s) URLs containing "hft".
        if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.contains("hft")) {
            syncCookies(url);
        }
        // Example: loading A sets referer to A and sends no Referer header. Loading B then sends
        // Referer A and stores B. Non-http URLs leave referer unchanged.
        if (url.startsWith("http")) {
            if (referer == null) {
                referer = url;
            } else {
                if (headers == null) {
                    headers = new HashMap<>();
                }
                headers.put("Referer", referer);
                referer = url;
            }
        }
        // Headers are sent only when the map is non-empty; otherwise a plain load is used.
        if (headers != null && headers.size() > 0) {
            super.loadUrl(url, headers);
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        // Unlike loadUrl, there is no http check here, and no headers or Referer are sent with the
        // post.
        if (!TextUtils.isEmpty(url) && url.contains("hft")) {
            syncCookies(url);
        }
        super.postUrl(url, postData);
    }

}
