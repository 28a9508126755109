/*
 * Hosts H5 pages in a WebView, set up from ARouter-injected route parameters. onCreate finds the
 * views, then initContent configures the WebView (headers, cookies, user agent, JS interfaces and
 * named bridge handlers) before loadPage loads the URL by GET or POST. loadPage caches each URL's
 * title, navigation-bar mode, share data and help data in pageStateMap, and the WebView client
 * reapplies them when that page finishes. Picked or captured images go through onActivityResult or
 * the camera callback into uploadImages, which uploads the pending ones, counts completions in
 * registerUpgradeReceiver and reports the result to JavaScript. Back presses walk the WebView
 * history before closing.
 */
package com.fenralia.haofangtuo.hybrid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.h5.H5ImageBean;
import com.fenralia.haofangtuo.api.h5.H5ResponsBean;
import com.fenralia.haofangtuo.api.h5.H5UploadBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleImageActivity;
import com.fenralia.haofangtuo.base.BaseNoTitleUploadImageActivity;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.pub.MultipleAlbumActivity;
import com.fenralia.haofangtuo.business.pub.ShareParams;
import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.permission.ParamSetParser;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBase;
import com.fenralia.haofangtuo.common.share.ShareEntity;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.hybrid.core.view.HybridChromeClient;
import com.fenralia.haofangtuo.hybrid.core.view.HybridWebView;
import com.fenralia.haofangtuo.hybrid.core.view.HybridWebViewClient;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.AddressBookHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ApiHostHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.AppInfo;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.BackToHomeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.BrowserBackHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.BrowserCloseHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.BrowserDismissHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.CallPhoneHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.CustomerRefreshHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.DeviceInfo;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.FileDisplayHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.GetLocation;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.HfbOpenHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.HideKeyboardHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.HideKeyboardHandler2;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ImageSaveHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.IsLogin;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.KeyboardStatus;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.NetworkType;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.NoOpHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.SetNavIconHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.SetTitleHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ShareEntityHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ShareHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.SsoLoginHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.TokenInvalidHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.UploadHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.UserInfo;
import com.fenralia.haofangtuo.widget.PublishImageTpisPopwindow;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.LogUtil;
import com.fenralia.util.NetworkUtil2;
import com.fenralia.util.NumberUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 浏览器
 */
@Route(path = "/view/webview")
@Instrumented
public class InnerBrowserActivity extends BaseNoTitleUploadImageActivity implements OnClickListener {

    // 浏览页面是否支持返回操作,外部需要设置，默认为是
    @Autowired(name = "key_can_goBack")
    public boolean keyCanGoBack = true;
    // 是否使用网页上的title标题, 默认否
    @Autowired(name = "key_use_webTitle")
    public boolean useWebTitle = false;
    // 是否支持缩放
    @Autowired(name = "key_is_supportZoom")
    public boolean supportZoom = false;
    // 加载方式，1 为post，默认是get
    @Autowired(name = "key_load_type")
    int loadType = 0;
    /**
     * Page type from the route. 0 forces the title "消息详情". 5 clears session cookies, forces "详情页"
     * and is passed on to UrlNavigator for link navigation; any other value navigates as type 1.
     */
    @Autowired(name = "type")
    int type = 1;
    // 标题
    @Autowired(name = "_title")
    String title = "";
    // 默认的地址
    @Autowired(name = "_url")
    String url;
    /**
     * Share data for the current page. loadPage stores it in pageStateMap or restores it from
     * there, and onPageFinished may replace it with the cached entry of the finished URL.
     */
    @Autowired(name = "share_data")
    ShareEntity shareData;
    /**
     * Help data. When it is non-null the right icon opens help instead of the share panel.
     */
    @Autowired(name = "help_data")
    QuestionBean helpData;
    /**
     * Request body used only when loadType is 1. It is sent as bytes in the platform default
     * charset.
     */
    @Autowired(name = "post_data")
    String postData;
    /**
     * 1 shows the title bar and any other value hides it. It also becomes the mode of each new
     * pageStateMap entry.
     */
    @Autowired(name = "_needsNavigationBar")
    int needsNavigationBar = 1;
    /**
     * Sent as the auto_id parameter with the share statistics events.
     */
    @Autowired(name = "auto_id")
    String autoId;
    // 网页返回后是否回调页面的返回方法，"1" 为是
    @Autowired(name = "_needsNavigationReturnFunc")
    String navReturnFunc;

    /**
     * Parent of the WebView. onDestroy removes the WebView from it before destroying it.
     */
    private ViewGroup container;
    private View titleBar;
    private TextView titleLabel;// 页面标题
    private IconFontTextView backIconText;// 页面返回的箭头
    private IconFontTextView rightIconText;
    // 空页面和进度条
    private LinearLayout emptyLayout;
    private ProgressBar progressBar;

    // 存放js调用时的数据
    ArrayList<H5ImageBean> imageList = new ArrayList<>();
    /**
     * Pending callback from the single-file chooser. deliverFileCallbacks or clearFileCallbacks
     * answers it once and then sets it to null.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Pending callback from the multi-file chooser. It is answered once, with the chosen URIs or
     * with null, and then cleared.
     */
    private ValueCallback<Uri[]> fileUploadCallbackArray;
    private WebChromeClient chromeClient = new WebChromeClientImpl();
    //保存每个页面的相关信息
    private HashMap<String, ShareParams> pageStateMap = new HashMap<>();

    //js callback相关信息
    private String callbackId = "-1";
    /**
     * JS method name for the upload result. An empty value (the file-chooser path) means picked
     * files only go back to the WebView and uploadImages is never started.
     */
    private String callbackName = "";
    //待上传图片的数量
    private int pendingUploadCount = 0;
    //上传图片重试次数
    private int uploadRetryCount = 0;
    /**
     * Limit read by the album-picker click handler when it starts MultipleAlbumActivity.
     * showImagePicker stores it because the popup is built once and reused.
     */
    private int maxSelectedNum;
    private PublishImageTpisPopwindow imagePickPopup;

    /**
     * Created lazily by whichever share path needs it first, then reused to fetch points for a
     * share channel.
     */
    private ShareAddPointDialogManager sharePointManager;

    public HybridWebView webView;
    // 网页返回后，等页面加载完再回调页面的返回方法
    private boolean navReturnPending = false;

    /**
     * Chooses how the upload result is delivered: through jsCallback as a JSON string when true,
     * otherwise through callbackToJs.
     */
    private boolean useJsCallback;
    private JsCallback jsCallback;

    /**
     * Views are looked up before initContent because it configures them directly. The EventBus
     * registration is matched by the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        progressBar = (ProgressBar) findViewById(R.id.web_horizontal_progressbar);

        container = (ViewGroup) findViewById(R.id.browser_container);
        emptyLayout = (LinearLayout) findViewById(R.id.no_data_empty_layout);
        webView = (HybridWebView) findViewById(R.id.browse_page_wb);
        titleBar = findViewById(R.id.browser_page_title);
        rightIconText = (IconFontTextView) findViewById(R.id.right_tv);
        titleLabel = (TextView) findViewById(R.id.title_pagelabel_tv);
        backIconText = (IconFontTextView) findViewById(R.id.title_back_tv);

        backIconText.setOnClickListener(this);
        initContent();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Closes the browser when another component posts the inneractivity_finish action.
     */
    @Subscribe
    public void onEvent(EventActionBean eventBean) {
        if ("inneractivity_finish" == eventBean.getAction()) {
            finish();
        }
    }

    /**
     * Reloads the current page whenever updated user info is posted on the EventBus.
     */
    @Subscribe
    public void onEvent(HftUserInfo userInfo) {
        webView.reload();
    }

    /**
     * The activity is reused for a new route. setIntent must come before inject so ARouter fills
     * the fields from the new extras, and then loadPage shows the new URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
        loadPage(title, url, type, shareData, helpData);
    }

    /**
     * Finishes at once when the route brought no extras. Otherwise the WebView is set up before
     * the token in the URL is refreshed, and only then is the page loaded.
     */
    private void initContent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            showAlert("参数为空！！");
            finish();
            return;
        }
        emptyLayout.setOnClickListener(this);
        setTitleBarVisibility(needsNavigationBar);
        //右边
        rightIconText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        // 有帮助数据时显示帮助按钮，否则是分享按钮
        if (null != helpData) {
            rightIconText.setText(R.string.ic_help);
        } else {
            rightIconText.setText(R.string.ic_action);
        }

        setupWebView();
        replaceTokenInUrl();
        loadPage(title, url, type, shareData, helpData);
    }

    /**
     * Replaces every "token=" value up to the next '&' with the current token. For example,
     * "p?token=old&a=1" becomes "p?token=NEW&a=1".
     */
    private void replaceTokenInUrl() {
        if(!TextUtils.isEmpty(url) && url.contains("token")){
            // 把url地址中的token的值替换为最新的token值
            url = url.replaceAll("(token=[^&]*)", "token=" + userInfo.getsToken());
        }
    }

    /**
     * Sent with each request the WebView makes through setHeaderInfo. app-g is "true" and app-m is
     * "Prod" only in non-debug builds.
     */
    private Map<String, String> buildRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("app-channel", AppConstants.CHANNEL);
        headers.put("app-deviceID", AppConstants.DEVICE_ID);
        headers.put("app-deviceModel", AppConstants.DEVICE_MODEL);
        headers.put("app-g", String.valueOf(!LogUtil.isDebug()));
        headers.put("app-ip", NetworkUtil2.getIp());
        headers.put("app-m", LogUtil.isDebug() ? "Dev" : "Prod");
        headers.put("app-osVersion", AppConstants.OS_VERSION);
        headers.put("app-source", "A");
        headers.put("app-type", AppConstants.APP_TYPE);
        headers.put("app-version", AppConstants.VERSION);
        return headers;
    }

    /**
     * Logged-in users get their token, city name and city id. Otherwise the same four cookie names
     * are still set, with empty values and islogin=0, so pages always find every key.
     */
    private List<String> buildCookies() {
        List<String> cookies = new ArrayList<>();
        if (isLoggedIn()) {
            cookies.add("token=" + userInfo.getsToken());
            cookies.add("islogin=1");
            cookies.add("cityname=" + userInfo.getsCityName());
            cookies.add("cityid=" + userInfo.getiCityID());
        }
        if (cookies.isEmpty()) {
            cookies.add("token=");
            cookies.add("islogin=0");
            cookies.add("cityname=");
            cookies.add("cityid=");
        }
        return cookies;
    }

    /**
     * The user agent is the app prefix with the default string appended. JS gets two bridges:
     * objects exposed as "haofangtuo" and "sourceIdentify", and named handlers from
     * registerJsHandlers.
     */
    private void setupWebView() {
        emptyLayout.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClientImpl(webView));
        webView.setWebChromeClient(chromeClient);
        webView.setHostUserAgent(
                "haofangtuo-android-" + AppConstants.VERSION + " " + webView.getSettings().getUserAgentString());
        webView.setHeaderInfo(buildRequestHeaders());
        webView.setCookies(buildCookies());
        webView.addJavascriptInterface(new HybridJsApi(this), "haofangtuo");
        webView.addJavascriptInterface(new HybridInfoApi(this), "sourceIdentify");
        registerJsHandlers();

        if (LogUtil.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings webSettings = webView.getSettings();
        // With zoom, pinch zoom works but no on-screen controls are drawn. Without it, wide
        // viewport and overview mode fit the page to the screen width.
        if (supportZoom) {
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        } else {
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
        }

        //处理下载任务
        webView.setDownloadListener(new DownloadListener() {

            // Downloads are not handled here. The URL is handed to any app that can view it
            // through ACTION_VIEW.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    /**
     * Each name is the action string a page sends through the bridge, mapped to the handler that
     * runs it. "share" and "showSNSPad" both request share points for the chosen channel once a
     * channel is picked.
     */
    private void registerJsHandlers() {
        webView.registerHandler("AppInfo", new AppInfo(this));
        webView.registerHandler("bindCallback", new SsoLoginHandler(this));
        webView.registerHandler("closeWebView", new BrowserCloseHandler(this));
        webView.registerHandler("DeviceInfo", new DeviceInfo(this));
        webView.registerHandler("finance_open", new HfbOpenHandler(this));
        webView.registerHandler("getLocation", new GetLocation(this));
        webView.registerHandler("hideKeyboard", new HideKeyboardHandler(this));
        webView.registerHandler("hideNavi", new BrowserDismissHandler(this));
        webView.registerHandler("isLogin", new IsLogin(this));
        webView.registerHandler("keyboardStatus", new KeyboardStatus(this));
        webView.registerHandler("login", new TokenInvalidHandler(this));
        webView.registerHandler("popToRoot", new BackToHomeHandler(this));
        webView.registerHandler("promoterInvite", new NoOpHandler(this));
        webView.registerHandler("saveImage", new ImageSaveHandler(this));
        webView.registerHandler("setNaviTitle", new SetTitleHandler(this));

        ShareHandler shareHandler = new ShareHandler(this);
        webView.registerHandler("share", shareHandler);
        shareHandler.setListener(new ShareHandler.ShareChannelCallback() {
            @Override
            public void onShareChannel(String channel) {
                if (null == sharePointManager) {
                    sharePointManager = new ShareAddPointDialogManager(InnerBrowserActivity.this);
                }
                sharePointManager.getPointData(channel, StatisProxy.getCurrentPageId());
            }
        });

        webView.registerHandler("showKeyboard", new HideKeyboardHandler2(this));
        webView.registerHandler("showNavi", new BrowserBackHandler(this));

        ShareEntityHandler shareEntityHandler = new ShareEntityHandler(this);
        webView.registerHandler("showSNSPad", shareEntityHandler);
        shareEntityHandler.setListener(new ShareEntityHandler.H5ShareChannelCallback() {
            @Override
            public void onShareChannel(String channel) {
                if (null == sharePointManager) {
                    sharePointManager = new ShareAddPointDialogManager(InnerBrowserActivity.this);
                }
                sharePointManager.getPointData(channel, StatisProxy.getCurrentPageId());
            }
        });

        webView.registerHandler("updateRightItem", new SetNavIconHandler(this));
        webView.registerHandler("uploadImage", new UploadHandler(this));
        webView.registerHandler("UserInfo", new UserInfo(this));
        webView.registerHandler("viewExit", new CustomerRefreshHandler(this));
        webView.registerHandler("networkType", new NetworkType(this));
        webView.registerHandler("openPPT", new FileDisplayHandler(this));
        webView.registerHandler("getAddressBook", new AddressBookHandler(this));
        webView.registerHandler("EnvInfo", new ApiHostHandler(this));
        webView.registerHandler("openNativePhone", new CallPhoneHandler(this));
    }

    /**
     * Logs the share click, and falls back to six default platforms when the share data has no
     * icons. shareParamData is URL-decoded as UTF-8 and parsed into key/value pairs that are added
     * to the channel-click statistics event.
     */
    private void showShareDialog() {
        HashMap<String, String> kv = new HashMap<>();
        kv.put("auto_id", autoId);
        StatisHelper.onEventWithParams("H5_CLICK_SHARE", kv);
        if (null == shareData.getShareIcons()) {
            ShareViewIcons shareIcons = new ShareViewIcons(this);
            SnsPlatform[] platforms = new SnsPlatform[]{
                    SnsPlatform.WEIXIN, SnsPlatform.WEIXIN_CIRCLE,
                    SnsPlatform.QQ, SnsPlatform.WEIBO,
                    SnsPlatform.SMS, SnsPlatform.COPY};
            shareIcons.addPlatform(platforms);
            shareData.setShareIcons(shareIcons);
        }
        shareData.getShareEventName();
        final String dataStr = shareData.getShareParamData();

        Set<Map.Entry<String, Object>> entrySet = null;
        if (!TextUtils.isEmpty(dataStr)) {
            try {
                entrySet = ParamSetParser.parseEntries(URLDecoder.decode(dataStr, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        final Set<Map.Entry<String, Object>> extraParams = entrySet;
        ShareHelper.share(this, shareData.getShareIcons(), shareData.getShareBeans(),
                new IShare.SharePlatformCallback() {
                    @Override
                    public void onPlatformSelected(PopupWindow popup, View view, SnsPlatform platform) {
                        StatisProxy.recordPageStart(InnerBrowserActivity.class.getSimpleName());
                        HashMap<String, String> kv = new HashMap<String, String>();
                        if (extraParams != null) {
                            for (Map.Entry<String, Object> entry : extraParams) {
                                kv.put(entry.getKey().toString(), entry.getValue().toString());
                            }
                        }
                        kv.put("share_channel", ShareHelper.getPlatformCode(platform));
                        kv.put("auto_id", autoId);
                        StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", kv);
                        StatisProxy.recordPageEnd(InnerBrowserActivity.class.getSimpleName());
                        StatisProxy.report();

                        if (null == sharePointManager) {
                            sharePointManager = new ShareAddPointDialogManager(InnerBrowserActivity.this);
                        }
                        sharePointManager.getPointData(ShareHelper.getPlatformCode(platform), StatisProxy.getCurrentPageId());
                    }
                }, new ShareBase.ShareResultListener() {
                    @Override
                    public void onResult(int platform, String msg) {

                    }
                });
    }

    /**
     * 设置导航栏的显示，1 显示，其他值隐藏
     *
     * @param visibility 导航栏显示模式
     */
    public void setTitleText(String title) {
        titleLabel.setText(title);
    }

    /**
     * Mode 1 shows the title bar and every other value hides it, for example 0 or 2.
     */
    public void setTitleBarVisibility(int visibility) {
        if (visibility == 1) {
            showTitleBar();
        } else {
            hideTitleBar();
        }
    }

    /**
     * 加载页面，包含分享按钮和帮助按钮
     */
    public void loadPage(String pageTitle, String pageUrl, int pageType, ShareEntity pageShare, QuestionBean pageHelp) {
        // Type 5 pages start without session cookies, so an earlier session's cookies do not reach
        // them.
        if (5 == pageType) {
            CookieManager.getInstance().removeSessionCookie();
        }
        LogUtil.debug(TAG, "Url : " + pageUrl);
        url = pageUrl;
        title = pageTitle;
        type = pageType;
        this.shareData = pageShare;
        helpData = pageHelp;
        // An empty URL is replaced by the default home address, so the map key and the load are
        // never empty.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.home.example";
        }
        // 找到该页面对应的shareParams
        ShareParams params = pageStateMap.get(url);
        if (null == params) {
            params = new ShareParams();
            params.setMode(needsNavigationBar);
            pageStateMap.put(url, params);
        }
        if (type == 0) {
            title = "消息详情";
        } else if (5 == pageType) {
            title = "详情页";
        }
        // An empty title falls back to the cached remark or "详情页" and turns on useWebTitle, so
        // onReceivedTitle shows the page's own title and saves it back as the remark.
        if (TextUtils.isEmpty(title)) {
            title = TextUtils.isEmpty(params.getRemark()) ? "详情页" : pageStateMap.get(url).getRemark();
            useWebTitle = true;
        } else {
            useWebTitle = false;
        }
        params.setRemark(title);
        params.setSelected(useWebTitle);
        // Share and help data are two-way: a null argument restores what was cached for this URL,
        // and a non-null one replaces the cache.
        if (null == this.shareData) {
            this.shareData = params.getShareEntity();
        } else {
            params.setShareEntity(this.shareData);
        }
        if (null == this.helpData) {
            this.helpData = params.getQuestion();
        } else {
            params.setQuestion(this.helpData);
        }
        // loadType 1 posts postData to the URL; any other value loads it with GET.
        if (loadType == 1) {
            webView.postUrl(url, postData.getBytes());
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // The right icon opens help only for the app's own scheme or for URLs UrlNavigator finds
        // native parameters in; other help URLs do nothing. With no help data, it opens the share
        // panel.
        switch (v.getId()) {
            case R.id.right_tv:
                // 有帮助数据时打开帮助页，否则弹出分享
                if (null != helpData) {
                    String url = helpData.getsUrl();
                    if (url.startsWith("pahaofang://") || UrlNavigator.hasNativeParams(url)) {
                        UrlNavigator.openUrl(this, url, type);
                    }
                } else {
                    showShareDialog();
                }
                break;
            // Tapping the error view retries the current page and hides the view. onReceivedError
            // shows it again if the retry fails.
            case R.id.no_data_empty_layout:
                webView.reload();
                emptyLayout.setVisibility(View.GONE);
                break;
            case R.id.title_back_tv:
                goBackOrFinish();
                break;
        }
    }

    /**
     * Chrome client that moves the progress bar, keeps the web title when allowed, and routes
     * file-chooser requests to the app's image picker.
     */
    class WebChromeClientImpl extends HybridChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtil.debug("InnerBrowserActivity", "newProgress------------------>" + newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String titleText) {
            super.onReceivedTitle(view, titleText);
            if (useWebTitle) {
                titleLabel.setText("" + titleText);
                // Saves the web title as this URL's remark, so it comes back when the page is
                // shown again. It assumes loadPage has already created an entry for url.
                pageStateMap.get(url).setRemark(titleText);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants geolocation to every origin without remembering the choice, so each request
            // asks again.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            fileUploadCallback = valueCallback;
            // On KitKat the request is answered with null straight away. On other versions the
            // image picker opens with an empty callback name, so picked files only go back to the
            // page.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
                setUploadCallback("-1", "", 1);
            } else {
                clearFileCallbacks();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // An earlier chooser request still pending gets null before it is replaced, so no
            // request is left without an answer.
            if (fileUploadCallbackArray != null) {
                fileUploadCallbackArray.onReceiveValue(null);
            }
            fileUploadCallbackArray = filePathCallback;
            setUploadCallback("-1", "", 1);
            return true;
        }
    }

    /**
     * Client that passes links to the app's navigator, shows the error view, and restores per-page
     * title, bar and right-icon state when loading ends.
     */
    class WebViewClientImpl extends HybridWebViewClient {
        public WebViewClientImpl(HybridWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wV, String u) {
            // Links the base client does not consume open through UrlNavigator, with type 5 kept
            // and every other type sent as 1. Returning true means the WebView never follows a
            // link by itself.
            if(!super.shouldOverrideUrlLoading(wV, u)) {
                int uType;
                if (type == 5) {
                    uType = type;
                } else {
                    uType = 1;
                }
                LogUtil.debug("webdev", "OverrideUrlLoading ---->" + u);
                UrlNavigator.openUrl(InnerBrowserActivity.this, u, uType, shareData, true);
            }
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String urlStr, Bitmap bitmap) {
            super.onPageStarted(view, urlStr, bitmap);
            LogUtil.debug("InnerBrowserActivity", "onPageStarted called!!!!!");
            // Until the page finishes, the title shows a loading text, the right icon is hidden
            // and the progress bar is shown.
            titleLabel.setText("正在加载...");
            rightIconText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String urlStr) {
            super.onPageFinished(view, urlStr);
            LogUtil.debug("InnerBrowserActivity", "onPageFinished called!!!!!");
            int i = urlStr.lastIndexOf("#");
            if (i > 0) {
                urlStr = urlStr.substring(0, i);
            }
            // Cached pages get back their bar mode, title and right icon; the icon shows only if
            // the page has share or help data. Uncached pages keep the loaded title unless web
            // titles are used.
            if (pageStateMap.get(urlStr) != null) {
                setTitleBarVisibility(pageStateMap.get(urlStr).getMode());
                if ((pageStateMap.get(urlStr).getShareEntity() == null)
                        && (pageStateMap.get(urlStr).getQuestion() == null)) {
                    rightIconText.setVisibility(View.GONE);
                } else {
                    rightIconText.setVisibility(View.VISIBLE);
                    shareData = pageStateMap.get(urlStr).getShareEntity();
                    helpData = pageStateMap.get(urlStr).getQuestion();
                    rightIconText.setOnClickListener(InnerBrowserActivity.this);
                }
                titleLabel.setText(pageStateMap.get(urlStr).getRemark());
            } else {
                if(!useWebTitle) {
                    titleLabel.setText(title);
                }
                if ((shareData != null) || (helpData != null)) {
                    rightIconText.setVisibility(View.VISIBLE);
                    rightIconText.setOnClickListener(InnerBrowserActivity.this);
                }
            }
            // 加载完成，淡出进度条
            fadeOutProgressBar();

            // A back navigation set navReturnPending. The page's return function is called only
            // once the previous page has finished loading, and only when the route value trims to
            // "1".
            if (navReturnPending
                    && !TextUtils.isEmpty(navReturnFunc)
                    && "1".equals(navReturnFunc.trim().toString())) {
                // 页面加载完后，直接回调方法
                invokeNavReturnFunc();

                // 置为false，避免获焦时来回调用
                navReturnPending = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load.
            handler.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inner_browser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SnsFacade.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8004:
                    if (null != data) {
                        ArrayList<String> list = data.getStringArrayListExtra("file_path_key");
                        if (list != null && list.size() > 0) {
                            imageList = toImageBeans(list);
                            deliverFileCallbacks(list);
                        }
                        if (imageList == null || imageList.isEmpty() || TextUtils.isEmpty(callbackName)) {
                            return;
                        }
                        uploadImages(imageList, callbackId, callbackName);
                    }
                    break;
            }
        } else {
            clearFileCallbacks();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same history-or-finish rule as the title-bar back arrow
        // and is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //浏览器的回调策略，处理页面是否支持网页返回事件
    public void goBackOrFinish() {
        if(getIntent() != null) {
            keyCanGoBack = getIntent().getBooleanExtra("key_can_goBack", true);
        }
        if (keyCanGoBack && webView.canGoBack()) {
            navReturnPending = true;
            webView.goBack(); // 跳转到前一页面
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView leaves the layout before its history and cache are cleared and it is
        // destroyed. The field is then nulled, so later uses of it are dropped.
        container.removeView(webView);
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //JavaScript调用
    public void setUploadCallback(String id, String name, int maxNum) {
        if (null != imageList) {
            imageList.clear();
        }
        this.callbackId = id;
        this.callbackName = name;
        //加载文件多选器ui
        showImagePicker(maxNum);
    }

    /**
     * Same as setUploadCallback, but can also choose delivery of the result through the given
     * JsCallback instead of hftNativeCallback.
     */
    public void setJsUploadCallback(boolean useJsCallback, String id, String name, int maxNum, JsCallback cb) {
        this.useJsCallback = useJsCallback;
        this.jsCallback = cb;
        if (null != imageList) {
            imageList.clear();
        }
        this.callbackId = id;
        this.callbackName = name;
        //加载文件多选器ui
        showImagePicker(maxNum);
    }

    /**
     * The popup and its click handler are made once. Album picks come back in onActivityResult
     * with code 8004. Camera shots go through the capture callback and are added to imageList,
     * then uploaded if a callback name is set.
     */
    private void showImagePicker(int maxNum) {
        maxSelectedNum = maxNum;
        if (null == imagePickPopup) {
            imagePickPopup = new PublishImageTpisPopwindow(this, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, InnerBrowserActivity.class);
                    imagePickPopup.dismiss();
                    switch (v.getId()) {
                        case R.id.pick_form_ablum:
                            Intent intent = new Intent(InnerBrowserActivity.this, MultipleAlbumActivity.class);
                            intent.putExtra("max_selected_num_key", maxSelectedNum);
                            startActivityForResult(intent, 8004);
                            break;
                        case R.id.pick_form_camera:
                            setCaptureCallback(new BaseHftNoTitleImageActivity.NoTitleImageCaptureCallback() {

                                @Override
                                public void onPhotoStart() {
                                    showLoading(R.string.mul_album_compress, "compressBitmap");
                                }

                                @Override
                                public void onPhotoReady(File file) {
                                    dismissLoading();
                                    if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                                        imageList.add(toImageBean(file.getAbsolutePath()));
                                        deliverFileCallbacks(Collections.singletonList(file.getAbsolutePath()));
                                    }

                                    if (imageList == null || imageList.isEmpty() || TextUtils.isEmpty(callbackName)) {
                                        return;
                                    }
                                    uploadImages(imageList, callbackId, callbackName);
                                }

                                @Override
                                public void onPhotoError(String error) {
                                    clearFileCallbacks();
                                    dismissLoading();
                                }
                            });
                            break;
                    }
                }
            });
        }
        if (!imagePickPopup.isShowing()) {
            imagePickPopup.show();
        }
    }

    /**
     * Images missing sExt or sKey are still pending. For example, with three images of which one
     * already has both, two are uploaded and pendingUploadCount is 2. When it reaches 0, this runs
     * again. Once nothing is pending the result is reported. Each round that still has pending
     * images counts one retry, and the sixth such round alerts and stops.
     */
    void uploadImages(ArrayList<H5ImageBean> pics, String id, String methodName) {
        ArrayList<H5ImageBean> pendingList = new ArrayList<>();
        for (H5ImageBean p : pics) {
            if (TextUtils.isEmpty(p.getsExt()) || TextUtils.isEmpty(p.getsKey())) {
                pendingList.add(p);
            }
        }
        pendingUploadCount = pendingList.size();

        if (pendingUploadCount == 0) {
            uploadRetryCount = 0;
            dismissLoading();
            // The JS result has code 0 with the callback id and each image's sExt, sFilename and
            // sKey, or code 1 with the exception message if building the JSON fails.
            if (useJsCallback) {
                JSONObject data = new JSONObject();
                JSONArray arr = new JSONArray();
                HftH5CallbackEntity result = new HftH5CallbackEntity();
                try {
                    data.put("id", callbackId);
                    for (H5ImageBean item : imageList) {
                        JSONObject o = new JSONObject();
                        o.put("sExt", item.getsExt());
                        o.put("sFilename", item.getsFilename());
                        o.put("sKey", item.getsKey());
                        arr.add(o);
                    }
                    data.put("pic", arr);
                    result.setCode(0);
                    result.setMsg("success");
                    result.setData(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setCode(1);
                    result.setMsg(e.getMessage());
                    result.setData(data);
                }
                jsCallback.onResult(JSON.toJSONString(result));
            } else {
                H5UploadBean bean = new H5UploadBean();
                bean.setId(id);
                bean.setPic(imageList);
                H5ResponsBean result = new H5ResponsBean();
                result.setCode(0);
                result.setMethodname("uploadimage");
                result.setData(bean);
                callbackToJs(result);
            }
        } else if (pendingUploadCount > 0) {
            uploadRetryCount++;
            if (uploadRetryCount > 5) {
                dismissLoading();
                showAlert("图片上传失败");
                uploadRetryCount = 0;
                return;
            }
            showDefaultLoading();
            for (int i = 0; i < pendingList.size(); i++) {
                uploadImage(pendingList.get(i), methodName);
            }
        }
    }

    /**
     * 将图片路径转为H5ImageBean
     */
    public ArrayList<H5ImageBean> toImageBeans(ArrayList<String> pics) {
        ArrayList<H5ImageBean> list = new ArrayList<>();
        for (String p : pics) {
            list.add(toImageBean(p));
        }
        return list;
    }


    private H5ImageBean toImageBean(String path) {
        H5ImageBean bean = new H5ImageBean();
        bean.setOriginPath(path);
        File f = new File(path);
        bean.setsFilename(f.getName());
        return bean;
    }


    /**
     * The multi-file callback gets every URI. The single-file callback gets only the first, or
     * null for an empty list. Both are cleared so each is answered once.
     */
    private void deliverFileCallbacks(List<String> paths) {
        Uri[] uris = new Uri[paths.size()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = Uri.fromFile(new File(paths.get(i)));
        }
        if (fileUploadCallbackArray != null) {
            fileUploadCallbackArray.onReceiveValue(uris);
            fileUploadCallbackArray = null;
        }
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(uris.length > 0 ? uris[0] : null);
            fileUploadCallback = null;
        }
    }

    /**
     * Answers any pending chooser callback with null, which tells the page nothing was picked.
     */
    private void clearFileCallbacks() {
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(null);
            fileUploadCallback = null;
        }
        if (fileUploadCallbackArray != null) {
            fileUploadCallbackArray.onReceiveValue(null);
            fileUploadCallbackArray = null;
        }
    }

    /**
     * A missing file, a null result and a failure all still count as one finished upload through
     * registerUpgradeReceiver, so the round always completes. Only a non-null result sets sExt and
     * sKey on the bean.
     */
    void uploadImage(final H5ImageBean bean, final String methodName) {
        CommonApi api = app.getCommonApi();
        File file = new File(bean.getOriginPath());
        if (!file.exists()) {
            registerUpgradeReceiver();
            return;
        }
        api.h5UploadFileToServer("uploadfile", file, methodName, new UploadCallback() {

            @Override
            public void onSuccess(int code, String msg, UploadResult res, HttpResult rawResult) {
                if (res == null) {
                    registerUpgradeReceiver();
                    return;
                }
                bean.setsExt(res.getsExt());
                bean.setsKey(res.getsKey());
                registerUpgradeReceiver();
            }

            @Override
            public void onFailure(int errCode, String errMsg, PaHttpException e) {
                showAlert("图片上传失败");
                registerUpgradeReceiver();
            }

            @Override
            public void onStart() {
            }
        });
    }

    // 一张图片上传结束，全部结束后重新检查并回调
    void registerUpgradeReceiver() {
        pendingUploadCount--;
        if (pendingUploadCount == 0) {
            uploadImages(imageList, callbackId, callbackName);
        }
    }

    // 使用此方式，调用JS内函数hftNativeCallback，并且传递一个json字符串过去
    public void callbackToJs(H5ResponsBean data) {
        // Backslashes are escaped before single quotes so the JSON fits inside a single-quoted JS
        // string. In the other order, the backslash added before each quote would be doubled.
        String json = JsonUtil.toJson(data).replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:hftNativeCallback('" + json + "')");
        LogUtil.debug("webdev", "h5回调成功!!!" + "   data= " + JsonUtil.toJson(data));
    }

    // 把经纬度返回给h5
    public void requestLocation() {
        // Sends latitude and longitude to the page, latitude first, joined by a comma and
        // formatted to six decimals. A null fix or a zero coordinate sends an empty string, and so
        // does any exception while requesting.
        try {
            LocationHelper.getInstance(this).requestLocation(this, new LocationHelper.LocationListener() {
                String address = "";

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    if (null != bdLocation && 0 != bdLocation.getLatitude() && 0 != bdLocation.getLongitude()) {
                        address = NumberUtil.formatDouble(bdLocation.getLatitude(), 6) + ","
                                + NumberUtil.formatDouble(bdLocation.getLongitude(), 6);
                    }
                    postLocation(address);
                }
            });
        } catch (Exception e) {
            postLocation("");
        }
    }

    /**
     * The text is placed between single quotes in a javascript: URL with no escaping.
     */
    void postLocation(String coordinates) {
        webView.loadUrl("javascript:postNativeLocation('" + coordinates + "')");
    }

    //隐藏navitionBar --- >  H5中js调用
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }
    //显示navitionBar --- >  H5中js调用
    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }
    //改变navitionBar上label的值 --- >  H5中js调用
    public void setTitleLabelText(String text) {
        titleLabel.setText("" + text);
    }
    /**
     * 右侧图标
     *
     * @param iconId 十六进制的图标id
     * @param jsFunc 点击图标时执行的js
     */
    public void setRightIcon(String iconId, final String jsFunc) {
        // The id is read as hexadecimal, so "e6a1" gives glyph 59041. The click handler is
        // replaced, so tapping the icon runs jsFunc in the page until onPageFinished sets the
        // activity as listener again.
        rightIconText.setVisibility(View.VISIBLE);
        rightIconText.setTextByIconFontId(Integer.parseInt(iconId, 16));
        rightIconText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, InnerBrowserActivity.class);
                webView.loadUrl("javascript:" + jsFunc);
            }
        });
    }

    /**
     * 关闭页面
     */
    public void closePage() {
        finish();
    }

    /**
     * 使用属性动画淡出进度条显示
     */
    private void fadeOutProgressBar() {
        // Fades the bar to transparent over one second, then sets it to GONE in the end listener.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.6f, 0.2f, 0.0f);
        alpha.setDuration(1000);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progressBar.setVisibility(View.GONE);
            }
        });
        alpha.start();
    }

    // 回调页面的返回方法
    private void invokeNavReturnFunc() {
        // Calls the page's return hook after a back navigation. onPageFinished only calls it when
        // the route allows it.
        webView.loadUrl("javascript:jsNativeNavigationReturnFunc()");
    }
}
