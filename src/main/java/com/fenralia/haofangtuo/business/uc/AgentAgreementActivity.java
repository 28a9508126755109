/*
 * Shows the agent agreement in a web view and gates the user on accepting it. If the cached user
 * has already agreed, the read-only agreement URL is loaded with the user id and token and the
 * bottom bar is hidden. Otherwise the signing page is shown with a bottom bar where a checkbox
 * icon enables the agree button. Agreeing marks the user as accepted, saves and broadcasts the
 * user info, then navigates home. While the agreement is not accepted, both back paths offer only
 * logging out, which clears the user and starts the login screen.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.LpFilterHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;
import com.fenralia.util.PreferenceHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Title : AgentAgreementActivity
 * <p/>
 * Description : 经纪人协议
 */
@Route(name = "寿险业务员协议", path = "/view/agentAgreement")
@Instrumented
public class AgentAgreementActivity extends BaseHftTitleActivity {
    /**
     * Filled by ARouter injection from the "key_hft_user" intent extra.
     */
    @Autowired(name = "key_hft_user")
    HftUserInfo userInfo3;
    WebView webView;
    TextView agreeTextView;
    LinearLayout bottomLayout;
    /**
     * Acts as the checkbox: toggleAgreeChecked switches its color and the agree button's enabled
     * state.
     */
    IconFontTextView checkedIcon;

    /**
     * A user who has agreed leaves normally; anyone else must choose between logging out and
     * staying, so the screen cannot be left without agreeing.
     */
    @Override
    protected void onBackClick() {
        if (userInfo != null && userInfo.isAgreedAgreement()) {
            finish();
        } else {
            showDialogCancelableDefault(getResources().getString(R.string.warning), getResources().getString(R.string.whether_logout_hft)
                    , getResources().getString(R.string.hft_logout), getResources().getString(R.string.hft_no_logout)
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AgentAgreementActivity.class);
                    logout2();
                    hideConfirmDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AgentAgreementActivity.class);
                    hideConfirmDialog();
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // Applies the same rule as onBackClick to the hardware back button, so neither path skips
        // the agreement.
        if (userInfo != null && userInfo.isAgreedAgreement()) {
            finish();
        } else {
            showDialogCancelableDefault(getResources().getString(R.string.warning), getResources().getString(R.string.whether_logout_hft)
                    , getResources().getString(R.string.hft_logout), getResources().getString(R.string.hft_no_logout)
                    , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AgentAgreementActivity.class);
                    logout2();
                    hideConfirmDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AgentAgreementActivity.class);
                    hideConfirmDialog();
                }
            });
        }

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.agency_agreement_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.activity_agreement_wv);
        agreeTextView = (TextView) findViewById(R.id.activity_agreement_agree_tv);
        bottomLayout = (LinearLayout) findViewById(R.id.activity_bottom_ll);
        checkedIcon = (IconFontTextView) findViewById(R.id.activity_agreement_checked_ck);
        checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AgentAgreementActivity.class);
                toggleAgreeChecked();
            }
        });
        agreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AgentAgreementActivity.class);
                agreeAgreement();
            }
        });
        // Runs after the views are bound, since it sets the bottom bar, icon and agree button for
        // the not-yet-agreed case.
        loadAgreementPage();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    void loadAgreementPage() {
        // 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        webView.setWebViewClient(webViewClient);
        // 启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        String url;
        // 已经同意
        if (userInfo != null && userInfo.isAgreedAgreement()) {
            bottomLayout.setVisibility(View.GONE);
            // For user id 42 and token t1 this builds the H5 domain followed by
            // "1.0/user/show_agreement?user_id=42&token=t1".
            url = app.getHaofangtuoApi().getH5Domain() + "1.0/user/show_agreement?user_id=" + userInfo.getiUserID() + "&token=" + userInfo.getsToken();
        } else {
            showAlert(getResources().getString(R.string.login_agreement_tips));
            checkedIcon.setText(R.string.ic_cry);
            // The agree button starts disabled, matching agreeChecked starting false; the first
            // icon tap enables it.
            agreeTextView.setEnabled(false);
            bottomLayout.setVisibility(View.VISIBLE);
            url = app.getHaofangtuoApi().getH5Domain() + "1.0/user/sign_agreement";
        }
        webView.loadUrl(url);
    }

    /**
     * Created as a field initializer, so it exists before onCreate calls loadAgreementPage and
     * attaches it.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.log("agreement_web", "onPageStart");
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            LogUtil.log("agreement_web", "onPageFinish");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL in this same view keeps every link navigation
            // inside the agreement web view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }
    };

    /**
     * 注销
     */
    private void logout2() {
        showLoading(R.string.setting_logouting);
        app.getHaofangtuoApi().logout(new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int statusCode, String errMsg, BaseData data, HttpResult originalResult) {
                dismissLoading();
                onLogoutSuccess();
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException e) {
                dismissLoading();
                // Error type 200001 is treated like a successful logout: the open confirm dialog
                // is closed and the local logout runs.
                if (errType == 200001) {
                    dismissConfirm();
                    onLogoutSuccess();
                } else {
                    // Any other failure shows the server message and leaves the user logged in on
                    // this screen.
                    showConfirm(errMsg, (DialogInterface.OnClickListener) null);
                }
            }
        });
    }


    private void onLogoutSuccess() {
        // Clears the stored user before starting the login screen, so the next screen begins with
        // no logged-in user.
        UserManager.getInstance().logout(app);
        startDefaultLogin();
    }

    /**
     * Tracks the checkbox; it must stay in step with agreeTextView's enabled state, and only
     * toggleAgreeChecked changes both.
     */
    private boolean agreeChecked = false;

    void toggleAgreeChecked() {
        if (agreeChecked) {
            checkedIcon.setTextColor(getResources().getColor(R.color.light_grey));
            agreeTextView.setEnabled(false);
            agreeChecked = false;
        } else {
            checkedIcon.setTextColor(getResources().getColor(R.color.text_3b4263_color));
            agreeTextView.setEnabled(true);
            agreeChecked = true;
        }
    }

    void agreeAgreement() {
        showDefaultLoading();
        app.getHaofangtuoApi().setAgentAgree(new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int statusCode, String errMsg, BaseData data, HttpResult originalResult) {
                dismissLoading();
                // Marks the cached user as accepted before saving, so the saved copy and the
                // EventBus subscribers see the agreement as accepted.
                userInfo.setiAcceptAgreement(1);
                saveUserInfo(userInfo);
                returnToHome();
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException e) {
                // Error type 169044 is handled exactly like success: the user is marked accepted,
                // saved and sent home.
                if (errType == 169044) {
                    dismissLoading();
                    userInfo.setiAcceptAgreement(1);
                    saveUserInfo(userInfo);
                    returnToHome();
                } else {
                    // On other errors the user stays on this screen with the message shown and may
                    // tap agree again.
                    showAlert(errMsg);
                    dismissLoading();
                }

            }
        });
    }

    /**
     * Persists the user, applies the city-based filter for the user's city id, stores 2 under
     * "cache_key_is_after_register_or_login", and posts the updated user on EventBus for any
     * subscribers.
     */
    private void saveUserInfo(HftUserInfo userInfo) {
        UserManager.getInstance().saveUserInfo(app, userInfo);
        LpFilterHelper.applyLpFilter(app, userInfo.getiCityID());
        PreferenceHelper.getInstance(this).putInt("cache_key_is_after_register_or_login", 2);
        EventBus.getDefault().post(userInfo);
    }

    public void returnToHome() {
        // Delegates to getListParamBuilder, which opens the home tab view and then dismisses any
        // loading indicator still shown.
        getListParamBuilder();
    }

    public void getListParamBuilder() {
        ARouter.getInstance().build( "/view/homeTabView").navigation();
        dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }
}
