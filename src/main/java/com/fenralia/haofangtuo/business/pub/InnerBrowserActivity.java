/*
 * Hosts a web page inside the app and links it to native features. onCreate binds the views, then
 * initBrowser configures the web view with a user agent, headers, login cookies, a JS interface
 * and named bridge handlers, and loadPage records per-URL state in mPageCache before loading or
 * posting the URL. Web view and chrome client callbacks drive the title label, title bar, progress
 * bar, right button, error layout and the page's file chooser. Image picks go from pickImages or
 * pickImagesForBridge through a popup to the album activity or camera, and uploadPendingImages
 * uploads the ones lacking keys in counted rounds before answering the page. EventBus user-info
 * events reload the page with fresh cookies, and action events can close it.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.http.UploadCallback;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.h5.H5ImageBean;
import com.fenralia.haofangtuo.api.h5.H5ResponsBean;
import com.fenralia.haofangtuo.api.h5.H5UploadBean;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.base.ShareConfig;
import com.fenralia.haofangtuo.business.icon.BusinessIcons;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.haofangtuo.business.pub.util.UrlUtil;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.core.view.HybridChromeClient;
import com.fenralia.haofangtuo.hybrid.core.view.HybridWebViewClient;
import com.fenralia.haofangtuo.hybrid.core.view.HybridWebView;
import com.fenralia.haofangtuo.hybrid.jsbridge.BridgeCallback;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.AppInfo;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.BindCallbackHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.CloseWebViewHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.FinanceOpenHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.GetLocation;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.HideKeyboardHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.HideNaviHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.IsLogin;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.KeyboardStatus;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.LoginHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.NetworkType;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.OpenPptHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.PopToRootHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.PromoterInviteHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.SaveImageHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.SetNaviTitleHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ShareHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ShowKeyboardHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ShowNaviHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ShowSnsPadHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.UpdateRightItemHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.UploadImageHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.UserInfo;
import com.fenralia.haofangtuo.hybrid.jsbridge.handlers.ViewExitHandler;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.PublishImageTpisPopwindow;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.palibrary.JsonParserUtil;
import com.fenralia.palibrary.contentshare.IShare;
import com.fenralia.palibrary.contentshare.ShareContentUtil;
import com.fenralia.palibrary.contentshare.ShareEntity;
import com.fenralia.palibrary.contentshare.ShareManager;
import com.fenralia.palibrary.contentshare.ShareViewIcons;
import com.fenralia.haofangtuo.common.http.UploadResult;
import com.fenralia.sns.ShareResultHandler;
import com.fenralia.share.sns.SharePlatform;
import com.melbetor.android.library.DeviceInfo;
import com.melbetor.android.library.util.DevUtil;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.melbetor.android.library.util.IconfontUtil;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.NetworkUtil2;
import com.melbetor.android.library.util.icon.Icon;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 内置的浏览器，web页面可以是JS桥与App进行通信.
 */
public class InnerBrowserActivity extends BaseHftNoTitleActivity implements View.OnClickListener {

    /**
     * Request code for the album picker; onActivityResult handles a result only when it carries
     * this code, apart from passing every result to the share handler first.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 8004;

    public HybridWebView webView;
    /**
     * Pending file-chooser answers from the page: the single-Uri form comes from openFileChooser
     * and the array form from onShowFileChooser. deliverFileCallbacks or clearFileCallbacks
     * answers each one and then nulls it.
     */
    private ValueCallback<Uri> mFileCallback;
    private ValueCallback<Uri[]> mFileCallbackArray;
    private PublishImageTpisPopwindow mPickPopup;
    private TextView mTitleLabel;
    private TextView mRightTv;
    ViewGroup mContainer;
    private TextView mBackTv;
    View mTitleBar;
    ProgressBar mProgressBar;
    LinearLayout mEmptyLayout;
    private Context mContext;
    private BridgeCallback mBridgeCallback;

    /**
     * Set only by pickImagesForBridge and kept across later pickImages calls. When true, a
     * finished upload goes to mBridgeCallback as a HftH5CallbackEntity; when false, it goes
     * through callbackH5.
     */
    private boolean mUseCallbackEntity;
    /**
     * When false, the back key and the title back button both finish the activity instead of
     * stepping back through web history.
     */
    public boolean canGoBack = true;
    /**
     * loadPage sets this to true when no fixed title applies. onReceivedTitle then shows the
     * page's own title, and onPageFinished leaves the label alone.
     */
    public boolean useWebTitle = false;

    /**
     * support WebView zoom
     */
    public boolean supportZoom = false;

    /**
     * A value of 1 makes loadPage and the user-info handler POST mPostData to mUrl; any other
     * value does a plain load.
     */
    int loadType = 0;

    /**
     * Router type. A value of 0 forces the title "消息详情". A value of 5 clears session cookies and
     * forces "详情页". shouldOverrideUrlLoading passes 5 through to UrlUtil and maps every other
     * value to 1.
     */
    int type = 1;

    /**
     * An empty title makes loadPage fall back to the cached or web title.
     */
    String title = "";

    String mUrl;
    ShareEntity mShareEntity;
    QuestionBean mHelpData;
    String mPostData;
    /**
     * A value of 1 shows the title bar and any other value hides it; each new cache entry copies
     * this value.
     */
    int needsNavigationBar = 1;
    /**
     * Kept in a field because the popup listener is built only once; reading this field gives it
     * the current max rather than the one from the first call.
     */
    private int mMaxSelectedNum;

    /**
     * Images of the current pick. pickImages clears the list, an album result replaces it and a
     * camera result appends to it; both reporting paths in uploadPendingImages read this field,
     * not the list argument.
     */
    ArrayList<H5ImageBean> mImages = new ArrayList<>();

    private WebChromeClient mChromeClient;

    /**
     * Per-URL page state, keyed by the URL that loadPage used. onPageFinished looks it up by the
     * finished URL, so after a redirect it finds no entry and leaves the title bar as it was.
     */
    private HashMap<String, BaseEntity2> mPageCache = new HashMap<>();
    private String mCallbackId = "-1";
    private String mCallbackMethod = "";
    /**
     * Uploads still outstanding in the current round. uploadPendingImages sets it and
     * onImageUploaded decrements it; when it reaches zero, the next pass starts.
     */
    private int mPendingCount = 0;
    public static boolean isActive = false;
    /**
     * Counts upload passes that still had pending images; it resets to 0 on full success and when
     * the code gives up.
     */
    private int mRetryCount = 0;

    public InnerBrowserActivity() {
        // Built once so that setupWebView installs this same instance.
        mChromeClient = new BrowserChromeClient();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inner_browser;
    }

    /**
     * Each bean holds only a path and a file name, with no sExt or sKey, so uploadPendingImages
     * treats every one as not yet uploaded.
     */
    public ArrayList<H5ImageBean> toImageBeans(ArrayList<String> filePaths) {
        ArrayList<H5ImageBean> imageBeens = new ArrayList<>();
        for (String filePath : filePaths) {
            imageBeens.add(createImageBean(filePath));
        }
        return imageBeens;
    }

    /**
     * Uploads one image. onSuccess only copies sExt and sKey onto the bean, and progress is
     * counted through onFinal. If the file is missing, it counts as finished at once but keeps
     * empty keys, so the next pass picks it up again.
     */
    void uploadImage(final H5ImageBean h5ImageBean, final String methodname) {
        CommonApi commonApi = app.getCommonApi();
        File file = new File(h5ImageBean.getOriginPath());
        if (file.exists()) {
            commonApi.h5UploadFileToServer("uploadfile", file, methodname, new UploadCallback() {
                @Override
                public void onFinal() {
                    onImageUploaded();
                }

                @Override
                public void onFailure(int errorType, String errorMsg, PaHttpException responseError) {
                    // The bean keeps empty keys here, so the following pass of uploadPendingImages
                    // uploads it again.
                    showToast("图片上传失败", new Icon[0]);
                }

                @Override
                public void onSuccess(int statusCode, String responseBody, UploadResult results, HttpResult responseMeta) {
                    if (null != results && null != results){
                        h5ImageBean.setsExt(results.getsExt());
                        h5ImageBean.setsKey(results.getsKey());
                    }
                }
            });
        } else {
            onImageUploaded();
        }
    }

    /**
     * Once the last upload of a round finishes, mImages is rescanned with the stored id and
     * method. Any bean still lacking keys starts another round.
     */
    void onImageUploaded() {
        mPendingCount--;
        if (mPendingCount == 0) {
            uploadPendingImages(mImages, mCallbackId, mCallbackMethod);
        }
    }

    /**
     * 上传尚未上传的图片, 全部完成后回调给H5
     */
    void uploadPendingImages(ArrayList<H5ImageBean> h5ImageBeens, String id, String methodname) {
        // An image counts as pending when either sExt or sKey is empty.
        ArrayList<H5ImageBean> willUploads = new ArrayList<>();
        for (H5ImageBean h5ImageBean : h5ImageBeens) {
            if (TextUtils.isEmpty(h5ImageBean.getsExt()) || TextUtils.isEmpty(h5ImageBean.getsKey())) { // 未上传
                willUploads.add(h5ImageBean);
            }
        }
        // For example, with three images of which one already has keys, the count becomes 2. Each
        // completion lowers it, and at 0 the list is rescanned.
        mPendingCount = willUploads.size();
        if (mPendingCount == 0) {
            // 所有图片上传完毕
            mRetryCount = 0;
            dismissLoading();
            // Bridge form: data holds the stored mCallbackId and a pic array of sExt, sFilename
            // and sKey for each image, wrapped with code 0 and "success". A JSONException sends
            // code 1 with the exception message instead.
            if (mUseCallbackEntity) {
                JSONObject data = new JSONObject();
                JSONArray picArr = new JSONArray();
                HftH5CallbackEntity hftH5CallbackEntity = new HftH5CallbackEntity();
                try {
                        data.put("id", mCallbackId);
                        for (H5ImageBean image : mImages) {
                            JSONObject picInfo = new JSONObject();
                            picInfo.put("sExt", image.getsExt());
                            picInfo.put("sFilename", image.getsFilename());
                            picInfo.put("sKey", image.getsKey());
                            picArr.add(picInfo);
                        }
                        data.put("pic", picArr);
                        hftH5CallbackEntity.setCode(0);
                        hftH5CallbackEntity.setMsg("success");
                        hftH5CallbackEntity.setData(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hftH5CallbackEntity.setCode(1);
                    hftH5CallbackEntity.setMsg(e.getMessage());
                    hftH5CallbackEntity.setData(data);
                }
                mBridgeCallback.send(JSON.toJSONString(hftH5CallbackEntity));
            } else {
                // Callback form: the id argument and the full mImages list go out under the fixed
                // method name "uploadimage" through callbackH5.
                H5UploadBean h5UploadBean = new H5UploadBean();
                h5UploadBean.setId(id);
                h5UploadBean.setPic(mImages);
                H5ResponsBean responseBean = new H5ResponsBean();
                responseBean.setCode(0);
                responseBean.setMethodname("uploadimage");
                responseBean.setData(h5UploadBean);
                callbackH5(responseBean);
            }
        } else if (mPendingCount > 0) {
            // The counter grows on every pass that has pending images, including the first. Passes
            // 1 through 5 upload; on the sixth pass the count hits 6, so the user sees a toast and
            // the counter resets.
            mRetryCount ++;
            if( mRetryCount > 5 ){//上传超过5次图片就不再上传 防止死循环
                dismissLoading();
                showToast("图片上传失败", new Icon[0]);
                mRetryCount = 0;
                return;
            }
            showLoading();
            // 仍然有个别图片没有上传成功，就挨个重传一下
            for (int i = 0; i < willUploads.size(); i++) {
                uploadImage(willUploads.get(i),methodname);
            }
        }
    }

    /**
     * Turns paths into file Uris. The array callback receives all of them, while the single
     * callback receives the first, or null for an empty list. Nulling each callback afterwards
     * keeps it from being answered twice.
     */
    private void deliverFileCallbacks(List<String> filePaths) {
        Uri[] uris = new Uri[filePaths.size()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = Uri.fromFile(new File(filePaths.get(i)));
        }
        if (mFileCallbackArray != null) {
            mFileCallbackArray.onReceiveValue(uris);
            mFileCallbackArray = null;
        }
        if (mFileCallback != null) {
            mFileCallback.onReceiveValue(uris.length > 0 ? uris[0] : null);
            mFileCallback = null;
        }
    }

    /**
     * Answers any pending chooser with null, so the page sees the pick as cancelled, and then
     * drops the callback.
     */
    private void clearFileCallbacks() {
        if (mFileCallback != null) {
            mFileCallback.onReceiveValue(null);
            mFileCallback = null;
        }
        if (mFileCallbackArray != null) {
            mFileCallbackArray.onReceiveValue(null);
            mFileCallbackArray = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the share handler first, whatever its request code.
        ShareResultHandler.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == FILE_PICKER_REQUEST_CODE && data != null) {
                // The album picker returns paths under "file_path_key". A null or empty list
                // leaves mImages as it was and delivers no file callbacks.
                ArrayList<String> filePaths = data.getStringArrayListExtra("file_path_key");
                if(filePaths != null && filePaths.size() > 0){
                    mImages = toImageBeans(filePaths);
                    deliverFileCallbacks(filePaths);
                }
                // Uploading starts only when a method name is stored. The page's own file chooser
                // passes an empty one, so those picks go only to the chooser callback.
                if (mImages != null && !mImages.isEmpty() && !TextUtils.isEmpty(mCallbackMethod)) {
                    uploadPendingImages(mImages, mCallbackId, mCallbackMethod);
                }
            }
        } else {
            // Any result other than RESULT_OK, whatever its request code, cancels the pending
            // chooser callbacks.
            clearFileCallbacks();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_tv:
                goBackOrFinish();
                break;
            case R.id.right_tv:
                // 跳转到帮助页面
                if (mHelpData != null) {
                    String url = mHelpData.getsUrl();
                    if (url.startsWith("pahaofang://") || UrlUtil.isValidUrl(url)) {
                        UrlUtil.openUrl(this, url, type);
                    }
                    break;
                }
                // 分享页面
                if (mShareEntity != null) {
                    showShareDialog();
                }
                break;
            case R.id.no_data_empty_layout:
                // Tapping the error layout reloads the page and hides the layout.
                webView.reload();
                mEmptyLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shared by the title back button and the hardware back key.
     */
    private void goBackOrFinish() {
        if (canGoBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; both onEvent handlers need webView, which
        // is bound just below.
        EventBus.getDefault().register(this);
        mProgressBar = (ProgressBar) findViewById(R.id.web_horizontal_progressbar);
        mContainer = (ViewGroup) findViewById(R.id.browser_container);
        mEmptyLayout = (LinearLayout) findViewById(R.id.no_data_empty_layout);
        webView = (HybridWebView) findViewById(R.id.browse_page_wb);
        mTitleBar = findViewById(R.id.browser_page_title);
        mRightTv = (TextView) findViewById(R.id.right_tv);
        mRightTv.setOnClickListener(this);
        mTitleLabel = (TextView) findViewById(R.id.title_pagelabel_tv);
        mBackTv = (TextView) findViewById(R.id.title_back_tv);
        mBackTv.setOnClickListener(this);
        IconfontUtil.setIcon(this, mBackTv, BusinessIcons.IC_BACK);
        // Must come after the views are bound, since it uses mEmptyLayout, mRightTv and webView.
        initBrowser();
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its container, then its history and cache are cleared
        // before it is destroyed and dropped.
        mContainer.removeView(webView);
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public void onEvent(HftUserInfo userInfo){
        // reload() would send the cookies the web view holds; loading the page writes the new ones first.
        webView.setCookies(buildCookies());
        // Uses the same GET or POST choice as loadPage but skips the cache and title bookkeeping.
        if (loadType == 1) {
            webView.postUrl(mUrl, mPostData.getBytes());
        } else {
            webView.loadUrl(mUrl);
        }
    }

    public void onEvent(EventActionBean actionBean){
        // Any poster of the action "inneractivity_finish" closes this page.
        if("inneractivity_finish".equals(actionBean.getAction())) finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // The back key is always consumed here; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that ARouter injection reads the new intent's extras; loadPage
        // then runs with the re-injected fields.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        loadPage(title, mUrl, type, mShareEntity, mHelpData);
    }

    void initBrowser() {
        mContext = this;
        // Without extras, the page shows a toast and finishes; the web view is never set up and
        // nothing loads.
        if (getIntent().getExtras() == null) {
            showToast("参数为空！！", new Icon[0]);
            finish();
        } else {
            mEmptyLayout.setOnClickListener(this);
            setTitleBarVisibility(needsNavigationBar);
            // Only the icon is chosen here; the button stays hidden until onPageFinished finds
            // share or help data.
            if (mHelpData != null) {
                IconfontUtil.setIcon(mContext, mRightTv, 30, BusinessIcons.IC_HELP);//帮助图标
            } else {
                IconfontUtil.setIcon(mContext, mRightTv, 30, BusinessIcons.IC_ACTION);//默认分享
            }
            // Clients, cookies and handlers must be in place before loadPage makes the first
            // request.
            setupWebView();
            loadPage(title, mUrl, type, mShareEntity, mHelpData);
        }
    }

    /**
     * Attached through setHeaderInfo. "app-g" is "true" in release builds and "false" in debug
     * builds, while "app-m" gives "Prod" or "Dev" for the same check.
     */
    private Map<String, String> buildHeaderInfo() {
        Map<String, String> headerInfo = new HashMap<>();
        headerInfo.put("app-channel", DeviceInfo.AppCHANNEL);
        headerInfo.put("app-deviceID", DeviceInfo.DeviceID);
        headerInfo.put("app-deviceModel", DeviceInfo.OSModel);
        headerInfo.put("app-g", String.valueOf(!DevUtil.isDebug()));
        headerInfo.put("app-ip", NetworkUtil2.getIpAddress());
        headerInfo.put("app-m", DevUtil.isDebug() ? "Dev" : "Prod");
        headerInfo.put("app-osVersion", DeviceInfo.OSVersion);
        headerInfo.put("app-source", "A");
        headerInfo.put("app-type", DeviceInfo.AppType);
        headerInfo.put("app-version", DeviceInfo.VersionName);
        return headerInfo;
    }

    /**
     * A logged-in App user yields four cookies: the token, islogin=1, the city name and the city
     * id. A logged-out user or a non-App context yields the same four keys with empty values and
     * islogin=0, so the page always sees each key.
     */
    private List<String> buildCookies() {
        List<String> cookies = new ArrayList<>();
        if (mContext.getApplicationContext() instanceof App) {
            App app = (App)mContext.getApplicationContext();
            HftUserInfo userInfo = app.getUserInfo();
            if (app.isLogin()) {
                cookies.add("token=" + userInfo.getsToken());
                cookies.add("islogin=1");
                cookies.add("cityname=" + userInfo.getsCityName());
                cookies.add("cityid=" + userInfo.getiCityID());
            }
        }
        if (cookies.isEmpty()) {
            cookies.add("token=");
            cookies.add("islogin=0");
            cookies.add("cityname=");
            cookies.add("cityid=");
        }
        return cookies;
    }

    private void setupWebView() {
        mEmptyLayout.setVisibility(View.GONE);
        webView.setWebViewClient(new BrowserWebViewClient(webView));
        webView.setWebChromeClient(mChromeClient);
        // The app name and version are placed ahead of the web view's default user agent string.
        webView.setHostUserAgent("haofangtuo-android-" + DeviceInfo.VersionName + " " + webView.getSettings().getUserAgentString());
        webView.setHeaderInfo(buildHeaderInfo());
        webView.setCookies(buildCookies());
        webView.addJavascriptInterface(new JsBridge(mContext), "haofangtuo");
        registerJsHandlers();
        // Remote content debugging is switched on only in debug builds on API 19 and later.
        if (DevUtil.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            HybridWebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = webView.getSettings();
        // With zoom off, the wide viewport and overview mode fit the page to the screen width.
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
        // Downloads are handed to an external ACTION_VIEW intent rather than handled in the app.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });
    }

    private void registerJsHandlers() {
        // Each string is the handler name the page calls over the bridge, and each handler
        // receives this activity.
        webView.registerHandler("AppInfo", new AppInfo(this));
        webView.registerHandler("bindCallback", new BindCallbackHandler(this));
        webView.registerHandler("closeWebView", new CloseWebViewHandler(this));
        webView.registerHandler("DeviceInfo", new com.fenralia.haofangtuo.hybrid.jsbridge.handlers.DeviceInfo(this));
        webView.registerHandler("finance_open", new FinanceOpenHandler(this));
        webView.registerHandler("getLocation", new GetLocation(this));
        webView.registerHandler("hideKeyboard", new HideKeyboardHandler(this));
        webView.registerHandler("hideNavi", new HideNaviHandler(this));
        webView.registerHandler("isLogin", new IsLogin(this));
        webView.registerHandler("keyboardStatus", new KeyboardStatus(this));
        webView.registerHandler("login", new LoginHandler(this));
        webView.registerHandler("popToRoot", new PopToRootHandler(this));
        webView.registerHandler("promoterInvite", new PromoterInviteHandler(this));
        webView.registerHandler("saveImage", new SaveImageHandler(this));
        webView.registerHandler("setNaviTitle", new SetNaviTitleHandler(this));
        webView.registerHandler("share", new ShareHandler(this));
        webView.registerHandler("showKeyboard", new ShowKeyboardHandler(this));
        webView.registerHandler("showNavi", new ShowNaviHandler(this));
        webView.registerHandler("showSNSPad", new ShowSnsPadHandler(this));
        webView.registerHandler("updateRightItem", new UpdateRightItemHandler(this));
        webView.registerHandler("uploadImage", new UploadImageHandler(this));
        webView.registerHandler("UserInfo", new UserInfo(this));
        webView.registerHandler("viewExit", new ViewExitHandler(this));
        webView.registerHandler("networkType", new NetworkType(this));
        webView.registerHandler("openPPT", new OpenPptHandler(this));
    }

    class BrowserWebViewClient extends HybridWebViewClient {

        public BrowserWebViewClient(HybridWebView webView) {
            super(webView);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Every history update shows the page's title, or "详情页" when the page has none.
            mTitleLabel.setText(TextUtils.isEmpty(view.getTitle()) ? "详情页" : view.getTitle());
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DevUtil.i("InnerBrowserActivity", "onPageFinished called!!!!!");
            // Restores the title bar state stored for this URL, if an entry exists.
            if (mPageCache.get(url) != null) {
                setTitleBarVisibility(mPageCache.get(url).getTitleBarVisibility());
            }
            // With a fixed title, this replaces the "正在加载..." text that onPageStarted set.
            if (!useWebTitle) {
                mTitleLabel.setText(title);
            }
            mProgressBar.setVisibility(View.GONE);
            // The right button, hidden while loading, returns only when share or help data exists.
            if (mShareEntity != null || mHelpData != null) {
                mRightTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            DevUtil.i("InnerBrowserActivity", "onPageStarted called!!!!!");
            mTitleLabel.setText("正在加载...");
            mRightTv.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that the hybrid client does not claim go through UrlUtil.openUrl instead of
            // loading in place. Returning true in both cases keeps this web view from navigating
            // by itself.
            if (!super.shouldOverrideUrlLoading(view, url)) {
                int routerType = type == 5 ? type : 1;
                DevUtil.i("hybrid_debug", "OverrideUrlLoading ---->" + url);
                UrlUtil.openUrl(mContext, url, routerType,
                        mShareEntity, true);
            }
            return true;
        }
    }
    class BrowserChromeClient extends HybridChromeClient {

        public BrowserChromeClient() {
            super();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants geolocation to every origin without retaining the grant.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            DevUtil.i("InnerBrowserActivity", "newProgress------------------>" + newProgress);
            // A value of 100 is never written; onPageFinished hides the bar instead.
            if (newProgress != 100) {
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The web title is also stored in the cache entry for mUrl, so a later loadPage of the
            // same URL with an empty title reuses it.
            if (useWebTitle) {
                mTitleLabel.setText("" + title);
                mPageCache.get(mUrl).setTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier unanswered array callback receives null before the new one replaces it.
            if (mFileCallbackArray != null) {
                mFileCallbackArray.onReceiveValue(null);
            }
            mFileCallbackArray = filePathCallback;
            // Picks one image under id "-1" with an empty method name, so the result goes only to
            // the chooser and is not uploaded.
            pickImages("-1", "", 1);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            mFileCallback = filePathCallback;
            // On API 19, the chooser is cancelled at once instead of opening the picker.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
                pickImages("-1", "", 1);
            } else {
                clearFileCallbacks();
            }
        }
    }

    // emulate jscall， because no result will be returned
    public void callbackH5(H5ResponsBean bean) {
        String json = JsonUtil.toJson(bean);
        // escape for a single-quoted JavaScript string literal
        String escaped = json.replace("\\", "\\\\").replace("'", "\\'");
        webView.loadUrl("javascript:hftNativeCallback('" + escaped + "')");
        DevUtil.i("hybrid_debug", "h5回调成功!!!   data= " + json);
    }

    public void setRightItem(String title, final String callback) {
        // A title with any digit is read as an icon code and compared with each icon's value in
        // lowercase hex without leading zeros (for example, 0xe601 gives "e601"). If nothing
        // matches, the button is left as it was.
        if (containsDigit(title)) {
            for (BusinessIcons icon : BusinessIcons.values()) {
                String hex = Integer.toHexString(icon.getIconUtfValue());
                if (hex.equals(title)) {
                    mRightTv.setVisibility(View.VISIBLE);
                    mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    IconfontUtil.setIcon(mContext, mRightTv, icon);
                    break;
                }
            }
        } else {
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mRightTv.setText(title);
        }
        // Replaces the activity's own click handler, so the help or share action is no longer
        // reachable from this button; a tap runs the callback string as JavaScript.
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("javascript:" + callback);
            }
        });
    }

    private H5ImageBean createImageBean(String filePath) {
        H5ImageBean imageBean = new H5ImageBean();
        imageBean.setOriginPath(filePath);
        imageBean.setsFilename(new File(filePath).getName());
        return imageBean;
    }

    /**
     * Clears the current images and stores the id and method that uploadPendingImages will report
     * with, then opens the picker popup.
     */
    public void pickImages(String id, String methodname, int max) {
        if (mImages != null) {
            mImages.clear();
        }
        mCallbackId = id;
        mCallbackMethod = methodname;
        showPickPopup(max);
    }
    public void pickImagesForBridge(boolean useCallbackEntity, String id, String methodname, int max, BridgeCallback bridgeCallback) {
        // Also records the reporting mode and the bridge callback used once every upload has
        // finished.
        mUseCallbackEntity = useCallbackEntity;
        mBridgeCallback = bridgeCallback;
        if (mImages != null) {
            mImages.clear();
        }
        mCallbackId = id;
        mCallbackMethod = methodname;
        showPickPopup(max);
    }

    private void showPickPopup(final int max) {
        mMaxSelectedNum = max;
        // Built once; later calls reuse it, which is why the max is read from mMaxSelectedNum.
        if (mPickPopup == null) {
            mPickPopup = new PublishImageTpisPopwindow(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPickPopup.dismiss();
                    switch (v.getId()) {
                        case R.id.pick_form_ablum: {// 相册
                            // The album picker is capped at mMaxSelectedNum, and its result
                            // returns through onActivityResult.
                            Intent i = new Intent(mContext, MultipleAlbumActivity.class);
                            i.putExtra("max_selected_num_key", mMaxSelectedNum);
                            startActivityForResult(i, FILE_PICKER_REQUEST_CODE);
                            break;
                        }
                        case R.id.pick_form_camera: // 照相
                            takePhoto(new ShareConfig.CompressCallback() {
                                @Override
                                public void onCompressStart() {
                                    showLoading(R.string.mul_album_compress, "compressBitmap");
                                }

                                @Override
                                public void onCompressSuccess(File compressFile) {
                                    dismissLoading();
                                    if (!TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                                        // The camera path appends one image to mImages, whereas
                                        // the album path replaces the list.
                                        mImages.add(createImageBean(compressFile.getAbsolutePath()));
                                        deliverFileCallbacks(Collections.singletonList(compressFile.getAbsolutePath()));
                                    }
                                    // Uses the same upload condition as the album path: images
                                    // exist and a method name is stored.
                                    if (mImages != null && !mImages.isEmpty() && !TextUtils.isEmpty(mCallbackMethod)) {
                                        uploadPendingImages(mImages, mCallbackId, mCallbackMethod);
                                    }
                                }

                                @Override
                                public void onCompressFailed(String failedFile) {
                                    clearFileCallbacks();
                                    dismissLoading();
                                }
                            });
                            break;
                    }
                }
            });
        }
        // Shown only when it is not already visible.
        if (!mPickPopup.isShowing()) {
            mPickPopup.show();
        }
    }

    public void loadPage(String title, String url, int type, ShareEntity shareEntity, QuestionBean helpData) {
        // Type 5 clears session cookies before anything loads.
        if(5 == type){
            CookieManager.getInstance().removeSessionCookie();
        }
        DevUtil.i(TAG, "Url : " + url);
        mUrl = url;
        this.title = title;
        this.type = type;
        mShareEntity = shareEntity;
        mHelpData = helpData;

        // An empty URL falls back to a fixed default address.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "http://www.home-portal.example";
        }
        // One cache entry per URL, created on first load and seeded with the current
        // needsNavigationBar.
        BaseEntity2 entity = mPageCache.get(mUrl);
        if (entity == null) {
            entity = new BaseEntity2();
            entity.setNeedsNavigationBar(needsNavigationBar);
            mPageCache.put(mUrl, entity);
        }
        // Types 0 and 5 force a fixed title, so useWebTitle stays false for them.
        if (type == 0) {
            //  消息类
            this.title = "消息详情";
        } else if (5 == type) {
            this.title = "详情页";
        }
        // For example, with type 1, an empty title and a cached title "A" from an earlier
        // onReceivedTitle, the label shows "A" and useWebTitle is true. Without a cached title, it
        // shows "详情页".
        if (TextUtils.isEmpty(this.title)) {
            this.title = TextUtils.isEmpty(entity.getTitle()) ? "详情页" : mPageCache.get(mUrl).getTitle();
            useWebTitle = true;
        } else {
            useWebTitle = false;
        }
        entity.setTitle(this.title);
        entity.setUseWebTitle(useWebTitle);
        // A passed value updates the cache, while null falls back to the cached value. So
        // reopening a URL without share or help data reuses what it had before.
        if (mShareEntity == null) {
            mShareEntity = entity.getShareEntity();
        } else {
            entity.setShareEntity(mShareEntity);
        }
        if (mHelpData == null) {
            mHelpData = entity.getHelpData();
        } else {
            entity.setHelpData(mHelpData);
        }
        if (loadType == 1) {
            // The POST body is mPostData encoded with the platform's default charset.
            webView.postUrl(mUrl, mPostData.getBytes());
        } else {
            webView.loadUrl(mUrl);
        }
    }

    public void setTitleBarVisibility(int visibility) {
        // A value of 1 shows the title bar and any other value hides it.
        if (visibility == 1) {
            showTitleBar();
        } else {
            hideTitleBar();
        }
    }

    public void requestLocation() {
        try {
            LocationHelper.getInstance(mContext).requestLocation(mContext, new LocationHelper.LocationListener() {
                String coordinates = "";

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // A null location or a zero latitude or longitude leaves coordinates empty.
                    // Otherwise they become "latitude,longitude", each formatted by DigitalUtil
                    // with 6 as its digits argument.
                    if (bdLocation != null && 0d != bdLocation.getLatitude() && 0d != bdLocation.getLongitude()) {
                        coordinates = DigitalUtil.doubleToString(bdLocation.getLatitude(), 6) + "," +
                                DigitalUtil.doubleToString(bdLocation.getLongitude(), 6);
                    }
                    postLocation(coordinates);
                }
            });
        } catch (Exception e) {
            // Any exception while requesting a location reports an empty string to the page.
            postLocation("");
        }
    }

    // emulate jscall， "" will be returned upon any error
    void postLocation(String coordinates) {
        // Passes the coordinate string to the page function postNativeLocation.
        webView.loadUrl("javascript:postNativeLocation('" + coordinates + "')");
    }

    public void setTitleText(String value) {
        // Concatenating with "" turns a null value into the text "null".
        mTitleLabel.setText("" + value);
    }


    private void showShareDialog() {
        // Builds the default set of six platform icons once and stores it on the share entity for
        // later dialogs.
        if (mShareEntity.getShareIcons() == null) {
            ShareViewIcons icons = new ShareViewIcons(this);
            icons.addIcon(SharePlatform.WEIXIN, BusinessIcons.WEIXIN);
            icons.addIcon(SharePlatform.WEIXIN_CIRCLE, BusinessIcons.WEIXIN_CIRCLE);
            icons.addIcon(SharePlatform.QQ, BusinessIcons.QQ);
            icons.addIcon(SharePlatform.WEIBO, BusinessIcons.WEIBI);
            icons.addIcon(SharePlatform.SMS, BusinessIcons.SHARE_MESSAGR);
            icons.addIcon(SharePlatform.COPY, BusinessIcons.COPY_LINK);
            mShareEntity.setShareIcons(icons);
        }

        Set<Map.Entry<String, Object>> params = null;
        final String eventName = mShareEntity.getShareEventName();
        String data = mShareEntity.getShareParamData();
        // Optional analytics parameters: a URL-encoded UTF-8 JSON object whose entries become
        // event parameters. If decoding fails, no parameters are used.
        if(!TextUtils.isEmpty(data)){
            try {
                String urlData = URLDecoder.decode(data,"utf-8");
                params = JsonParserUtil.parseJsonObjectToSet(urlData);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        final Set<Map.Entry<String, Object>> finalParams = params;
        ShareContentUtil.hftshare(mContext, mShareEntity.getShareIcons(), mShareEntity.getShareBeans(), new IShare.OnSnsItemClicked() {
            @Override
            public void onItemClick(PopupWindow popupWindow, View view, SharePlatform platform) {
                HashMap<String, String> map = new HashMap<>();
                if (finalParams != null) {
                    for (Map.Entry<String, Object> param : finalParams) {
                        map.put(param.getKey().toString(), param.getValue().toString());
                    }
                }
                // "fxchnl" is written last, so it overrides any parameter with the same key; the
                // event name falls back to "CLICK_FX_CHANNEL".
                map.put("fxchnl", ShareContentUtil.getEventValueByPlatform(platform));
                StatisHelper.onEventWithParams(TextUtils.isEmpty(eventName)?"CLICK_FX_CHANNEL":eventName, map);
            }
        }, new ShareManager.ShareManagerListener() {
            @Override
            public void onComplete(int platform, String data) {

            }
        });
    }

    public boolean containsDigit(String s) {
        // matches() must cover the whole string, and '.' does not cross line breaks, so a digit is
        // found only in text without line terminators.
        return Pattern.compile(".*\\d+.*").matcher(s).matches();
    }

    public void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    public void showH5Images(ArrayList<H5ImageBean> images, String title, String content) {
    }

    public void saveBitmap(String source, String fileName, String callbackId) {
    }

    public void refresh() {
        // Reloads the current page in place, keeping the cookies the web view already holds.
        webView.reload();
    }

    public void refreshFromEvent(){
        refresh();
    }
}
