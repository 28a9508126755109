/*
 * Shows a task's web page in an embedded WebView and lets the user mark the task as done. onCreate
 * binds the views, and setupViews then reads the routed extras, reports the task as taken and
 * configures the WebView. It calls loadPage, which settles the title and share data for each URL
 * and caches both in shareDataMap and titleMap. The WebView clients drive the progress bar, the
 * title text and the back/forward buttons, pass every link to UrlNavigator and record it in
 * urlHistory for the custom back logic. The task button calls completeTask, which blocks repeat
 * requests and shows the result in a MyTaskDialog.
 */
package com.fenralia.haofangtuo.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ShareAddPointDialogManager;
import com.fenralia.haofangtuo.api.task.MyTaskBean;
import com.fenralia.haofangtuo.api.task.MyTaskDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBase;
import com.fenralia.haofangtuo.common.share.ShareEntity;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.hybrid.HybridJsApi;
import com.fenralia.haofangtuo.widget.MyTaskDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.DensityUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 浏览器
 *
 */
@Route(path = "/view/myTaskDetail")
@Instrumented
public class MyTaskDetailActivity extends BaseHftTitleActivity implements View.OnClickListener{

    public static boolean flag;

    ProgressBar pageLoadingBar;

    ProgressBar webProgressBar;

    /**
     * Hosts the page; its back/forward history feeds goBackOrFinish and the bottom bar buttons.
     */
    public WebView webView;

    private Context context;

    /**
     * Type given to loadPage; 5 clears session cookies and blanks the title, and the value is
     * passed to UrlNavigator on link taps.
     */
    private int pageType;

    /**
     * URL last given to loadPage, with a fallback substituted when empty; it is the key into
     * shareDataMap and titleMap.
     */
    private String currentUrl;

    /**
     * Defaults to true; when false, back always finishes the activity instead of walking WebView
     * history.
     */
    @Autowired(name = "key_can_goBack")
    boolean canGoBackOnBack = true; // 返回onBack

    /**
     * Read once in initWebView: true enables zoom with the on-screen controls hidden, false
     * disables zoom and fits the page to the view width.
     */
    @Autowired(name = "key_is_supportZoom")
    boolean supportZoom = true; // 是否支持缩放

    /**
     * When true, titles reported by the page replace the title bar text and are cached; loadPage
     * can reset it from the title and type it receives.
     */
    @Autowired(name = "key_use_webTitle")
    boolean useWebTitle = true; // 是否使用WebView传过来的标题

    /**
     * setupViews and requestTaskDetail dereference this without a null check, so the route must
     * supply it.
     */
    @Autowired(name = "key_task_bean")
    MyTaskBean taskBean;

    /**
     * Replaced on every loadPage call; when it and helpData are both null the right title button
     * stays hidden.
     */
    @Autowired(name = "share_data")
    ShareEntity shareData; // 分享内容

    /**
     * When present, the right title button shows a help icon and opens this entry's URL instead of
     * the share sheet.
     */
    @Autowired(name = "help_data")
    QuestionBean helpData;

    LinearLayout bottomLayout;

    IconFontTextView backButton;

    IconFontTextView forwardButton;

    IconFontTextView refreshButton;

    Button taskButton;

    /**
     * Every URL intercepted by shouldOverrideUrlLoading, in order; only goBackOrFinish removes
     * entries.
     */
    private ArrayList<String> urlHistory = new ArrayList<>();

    /**
     * Back/forward get this color when there is history to move through and the focus color when
     * there is none.
     */
    private int defaultTextColor;

    private int focusTextColor;

    private String pageTitle = "";

    /**
     * 分享和标题分别用Map保存一遍，防止跳转Webview传入的Title字段没有带到
     */
    private HashMap<String, ShareEntity> shareDataMap = new HashMap<>();
    /**
     * Title per URL, filled by loadPage and onReceivedTitle and read back on history changes or
     * when a later load has no title.
     */
    private HashMap<String, String> titleMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The start and end trace calls bracket all of creation, so the timing covers view
        // binding, setup and the first page load.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must be bound before setupViews, which attaches listeners to them.
        initViews();
        setupViews();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void initViews() {
        pageLoadingBar = (ProgressBar) findViewById(R.id.browser_page_loading_progress_bar);
        webProgressBar = (ProgressBar) findViewById(R.id.web_horizontal_progressbar);
        webView = (WebView) findViewById(R.id.browse_page_wb);
        bottomLayout = (LinearLayout) findViewById(R.id.browser_page_bottom);
        backButton = (IconFontTextView) findViewById(R.id.browser_back);
        forwardButton = (IconFontTextView) findViewById(R.id.browser_forward);
        refreshButton = (IconFontTextView) findViewById(R.id.browser_refresh);
        taskButton = (Button) findViewById(R.id.my_task_detail_bt);
    }

    void setupViews() {

        // The WebView clients and the JS bridge use context, so it must be set before initWebView.
        context = this;
        defaultTextColor = getResources().getColor(R.color.default_text_color);
        focusTextColor = getResources().getColor(R.color.default_text_focus_color);
        pageLoadingBar.setVisibility(View.GONE);
        // The right title button stays hidden until a page finishes loading and share or help data
        // exists.
        rightTv.setVisibility(View.GONE);
        titleBackTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        taskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyTaskDetailActivity.class);
                completeTask();
            }
        });

        // Without extras there is no URL to load, so the activity closes early; taskBean is only
        // read after this check.
        Bundle data = getIntent().getExtras();
        if (data == null) {
            showToast("参数为空！！");
            finish();
            return;
        }

        // Reports the task as taken as soon as the page opens; on success the task bean is posted
        // on EventBus, and failures are ignored.
        app.getHaofangtuoApi().postGotTask(taskBean.getiTaskID(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object response, HttpResult httpResult) {
                // Casts the generic response and forwards to the typed overload below.
                onSuccess(code, msg, (BaseModel)response, httpResult);
            }

            public void onSuccess(int status, String message, BaseModel data, HttpResult httpResult) {
                EventBus.getDefault().post(taskBean);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }
        });

        if (taskBean.getiTaskFinishStatus() == 2){
            // 2 = 已完成
            taskButton.setVisibility(View.GONE);
        }
        //分享按钮
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0F);
        if (helpData != null ) {
            rightTv.setText(R.string.ic_help);
        } else {
            rightTv.setText(R.string.ic_action);
        }
        initWebView();
        // Title, URL and type come from the raw extras, while share and help data come from the
        // injected fields.
        loadPage(data.getString("title"), data.getString("url"), data.getInt("type"), shareData, helpData);
    }

    private MyTaskDialog taskDialog;

    private void initWebView() {

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (supportZoom) {
            // support zoom
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            setupZoom();
        } else {
            // With zoom off, a wide viewport plus overview mode scales the page to the screen
            // width.
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
        }

        // Exposes HybridJsApi to page scripts under the global name given here; JavaScript is
        // enabled above so pages can call it.
        webView.addJavascriptInterface(new HybridJsApi(context), "haofangtuo");

        // removeJavascriptInterface exists only from API 11, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeSearchBoxBridge();
        }
    }

    private void removeSearchBoxBridge(){
        // Removes any object bound under this name so page scripts cannot reach it.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @SuppressLint("NewApi")
    private void setupZoom() {
        // Before API 11 there is no setDisplayZoomControls, so the controls are hidden through
        // reflection; from API 11 on the setting hides them while pinch zoom keeps working.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            hideZoomControls();
        } else {
            webView.getSettings().setDisplayZoomControls(false);
        }
    }

    private void hideZoomControls() {
        // Any reflection failure is printed and ignored, so page setup continues.
        try {
            ZoomButtonsController mZoomButtonsController = (ZoomButtonsController) Class.forName("com.tencent.smtt.sdk.WebView").getMethod("getZoomButtonsController").invoke(this, new Object[]{null});
            if (mZoomButtonsController != null) {
                mZoomButtonsController.setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the title in this order: the explicit argument, then the title cached for this URL,
     * then a generic fallback. Types 0 and 5 override that with fixed text and turn web titles
     * off. For example, an empty title for a URL seen before reuses its cached title and leaves
     * useWebTitle true, so the page's own title can still replace it.
     */
    public void loadPage(String pageTitle, String url, int pageType, ShareEntity shareData, QuestionBean helpData) {

        // Type 5 pages start with session cookies cleared.
        if (5 == pageType) {
            CookieManager.getInstance().removeSessionCookie();
        }
        currentUrl = url;
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = "http://www.fenralia.com";
        }

        this.pageTitle = pageTitle;
        if (TextUtils.isEmpty(this.pageTitle)) {
            this.pageTitle = titleMap.get(url);
            useWebTitle = true;
        }

        if (TextUtils.isEmpty(this.pageTitle)) {
            this.pageTitle = "详情页";
            useWebTitle = true;
        }

        if (pageType == 0) {
            this.pageTitle = "消息详情";
            useWebTitle = false;
        }

        if (5 == pageType) {
            this.pageTitle = "";
            useWebTitle = false;
        }

        this.pageType = pageType;
        this.shareData = shareData;
        this.helpData = helpData;

        // Without explicit share data, the entry saved earlier for this URL is reused; the put
        // below then stores whatever was chosen, null included.
        if (this.shareData == null) {
            this.shareData = shareDataMap.get(currentUrl);
        }
        shareDataMap.put(currentUrl, this.shareData);
        titleMap.put(currentUrl, this.pageTitle);

        // The title is not set here; the chrome client applies it when loading reaches 100 or when
        // the page reports one.
        webView.loadUrl(currentUrl);
    }


    @Override
    public void onClick(View v) {
        // Each tap is logged to CrashTrail before it is dispatched.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.browser_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.browser_forward:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.browser_refresh:
                webView.reload();
                break;
            case R.id.right_tv:
                // Help takes priority over sharing; a help URL opens only if it starts with the
                // custom scheme checked here or carries native parameters, and otherwise the tap
                // does nothing.
                if (helpData != null) {
                    String url = helpData.getsUrl();
                    if (url.startsWith("pahaofang://") || UrlNavigator.hasNativeParams(url)) {
                        UrlNavigator.openUrl(this, url, pageType);
                    }
                } else {
                    showShareDialog();
                }
                break;
            case R.id.title_back_tv:
                goBackOrFinish();
                break;
        }
    }

    private void showShareDialog() {

        // The default platform icons are built once and stored on the share entity, so later taps
        // reuse them; this branch runs only when helpData is null and the button is shown only
        // with share or help data.
        if (shareData.getShareIcons() == null) {
            ShareViewIcons icons = new ShareViewIcons(this);
            icons.addPlatform(
                    SnsPlatform.WEIXIN,
                    SnsPlatform.WEIXIN_CIRCLE,
                    SnsPlatform.QQ,
                    SnsPlatform.WEIBO,
                    SnsPlatform.SMS,
                    SnsPlatform.COPY
            );
            shareData.setShareIcons(icons);
        }

        ShareHelper.share(context, shareData.getShareIcons(), shareData.getShareBeans(), new IShare.SharePlatformCallback() {
            @Override
            public void onPlatformSelected(PopupWindow popupWindow, View view, SnsPlatform snsPlatform) {
                //分享统计 (多加一事件统计)
                StatisProxy.recordPageStart(MyTaskDetailActivity.class.getSimpleName());
                HashMap<String, String> params = new HashMap<>();
                params.put("share_channel", ShareHelper.getPlatformCode(snsPlatform));
                StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", params);
                StatisProxy.recordPageEnd(MyTaskDetailActivity.class.getSimpleName());
                StatisProxy.report();
                // The points manager is created on the first selection and reused; it is asked for
                // points for the chosen channel and the current page id.
                if (shareAddPointManager == null) {
                    shareAddPointManager = new ShareAddPointDialogManager(MyTaskDetailActivity.this);
                }
                shareAddPointManager.getPointData(ShareHelper.getPlatformCode(snsPlatform), StatisProxy.getCurrentPageId());
            }
        }, new ShareBase.ShareResultListener() {
            @Override
            public void onResult(int shareType, String errMsg) {
            }
        });
    }

    private ShareAddPointDialogManager shareAddPointManager;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to SnsFacade so share flows started from the sheet can finish.
        SnsFacade.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same logic as the title back button and always consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the page when a user info object is delivered, so the content reflects the current
     * user.
     */
    public void onEvent(HftUserInfo user) {
        webView.reload();
    }

    /**
     * When the last intercepted URL contains the host string checked here, native history is
     * bypassed. That entry and the one before it are popped, and the new last entry is loaded
     * directly, or the activity finishes if none remain. For example, [A, B, V] pops V and B and
     * loads A, while [V] leaves nothing and finishes.
     */
    private void goBackOrFinish() {
        if (canGoBackOnBack && webView.canGoBack()) {
            if(urlHistory.size()>0 && urlHistory.get(urlHistory.size() - 1).contains("v.qq.com")){
                urlHistory.remove(urlHistory.size() - 1);
                if(urlHistory.size()>0)
                    urlHistory.remove(urlHistory.size() - 1);
                if(urlHistory.size()>0)
                    webView.loadUrl(urlHistory.get(urlHistory.size() - 1));
                else
                    finish();
            }else{
                webView.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task_detail;
    }

    /**
     * Below 100 the right button is hidden and the bar shows progress; at 100 the fixed title is
     * applied when web titles are off, and the button comes back if share or help data exists.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress != 100) {
                rightTv.setVisibility(View.GONE);
                pageLoadingBar.setVisibility(View.GONE);
                webProgressBar.setVisibility(View.VISIBLE);
                webProgressBar.setProgress(newProgress);
            } else {
                if (!useWebTitle){
                    titlePageLabelTv.setText(pageTitle);
                }
                webProgressBar.setVisibility(View.GONE);
                if (shareData != null || helpData != null) {
                    rightTv.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The concatenation turns a null title into the text "null" rather than passing null;
            // the result is also cached under currentUrl.
            if (useWebTitle) {
                titlePageLabelTv.setText("" + title);
                titleMap.put(currentUrl, "" + title);
            }
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Shows the title cached for the URL now in history; an unknown URL yields null from
            // the map.
            titlePageLabelTv.setText(titleMap.get(url));
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Type 5 is passed through unchanged; every other page type opens links as type 1.
            int urlType = pageType == 5 ? pageType : 1;
            UrlNavigator.openUrl(context, url, urlType, shareData, true);

            // Back/forward color and clickability are refreshed from the WebView's current history
            // on each intercepted link.
            boolean canBack = webView.canGoBack();
            boolean canForward = webView.canGoForward();
            backButton.setTextColor(canBack ? defaultTextColor : focusTextColor);
            backButton.setClickable(canBack);
            forwardButton.setTextColor(canForward ? defaultTextColor : focusTextColor);
            forwardButton.setClickable(canForward);
            // Returning true tells the WebView not to load the URL itself, since UrlNavigator has
            // already handled it.
            urlHistory.add(url);
            return true;

        }
    };

//以下为我的任务的逻辑
    private boolean taskRequesting = false;

    /**
     * 完成任务
     */
    void completeTask() {
        // Set while a completion request is in flight, so repeated taps send only one request;
        // onFinal clears it.
        if (taskRequesting) {
            return;
        }

        taskRequesting = true;
        requestTaskDetail();
        StatisHelper.onEventPa("CLICK_RWXQ_WC");
    }

    /**
     * 根据任务id与任务接口,请求任务完成情况
     */
    private void requestTaskDetail() {
        // The result is shown in a dialog; failures only toast the server message and leave the
        // task button visible.
        app.getHaofangtuoApi().postTaskDetail(taskBean.getiTaskID(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object response, HttpResult httpResult) {
                onSuccess(code, msg, (MyTaskDetailBean)response, httpResult);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }
            public void onSuccess(int status, String message, final MyTaskDetailBean model, HttpResult httpResult) {
                if (model != null){
                    // The button label depends on whether the result carries a jump URL; tapping
                    // follows that URL when present and always dismisses the dialog.
                    showTaskDialog(model.getHead_tips(), model, TextUtils.isEmpty(model.getJump_url())? "确定": "去赢奖励", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, MyTaskDetailActivity.class);
                            if (model != null && !TextUtils.isEmpty(model.getJump_url())){
                                UrlNavigator.openUrl(context, model.getJump_url(), -1);
                            }
                            taskDialog.dismiss();
                        }
                    });
                }
                // The button hides and the task is posted on EventBus even when the response body
                // is null.
                taskButton.setVisibility(View.GONE);
                EventBus.getDefault().post(taskBean);
            }

            @Override
            public void onFinal() {
                taskRequesting = false;
            }
        });
    }

    /**
     * 显示
     * @param title
     * @param model
     */
    private void showTaskDialog(String title, MyTaskDetailBean model, String buttonTitle, View.OnClickListener listener){

        // Skips showing while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (isFinishing()){
            return;
        }

        // Any dialog still showing from an earlier tap is dismissed first, so only one is on
        // screen.
        if (taskDialog != null && taskDialog.isShowing()){
            taskDialog.dismiss();
            taskDialog = null;
        }
        try{
            taskDialog = new MyTaskDialog(this);
            // Texts, listener and size are applied after show(); the width is the screen width
            // minus 60 dp converted to pixels, leaving a margin on each side.
            taskDialog.show();
            taskDialog.setAllText(title, model.getTips(), model.getCredits(), buttonTitle);
            taskDialog.setClickListener(listener);

            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            int width = point.x - DensityUtil.dip2px(MyTaskDetailActivity.this, 60.0F);
            WindowManager.LayoutParams attributes = taskDialog.getWindow().getAttributes();
            attributes.width = width;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            taskDialog.getWindow().setAttributes(attributes);
        } catch(Exception e){
            e.printStackTrace();
        }

    }

}
