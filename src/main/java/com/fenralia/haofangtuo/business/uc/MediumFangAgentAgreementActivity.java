/*
 * Shows an agent agreement page in a WebView and lets a user who has not yet agreed sign it.
 * onCreate binds the views and calls loadAgreementPage, which uses the inherited userInfo state to
 * pick either a read-only show_agreement page or a sign_agreement page. Ticking the check icon
 * enables the agree button. Tapping that button calls setAgentAgree, and on success marks userInfo
 * as accepted, saves it and routes to the home tab. Until the user has agreed, back actions offer
 * to log out instead of closing the screen.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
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
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;
import com.fenralia.util.PreferenceHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 签署中间人与房源经纪人协议
 */
@Instrumented
@Route(path = "/view/mediumFangAgentAgreement", name = "签订协议" )
public class MediumFangAgentAgreementActivity extends BaseHftTitleActivity {

    /**
     * Filled from the intent's "key_hft_user" Parcelable extra when ARouter injection runs for
     * this activity.
     */
    @Autowired(name = "key_hft_user")
    HftUserInfo hftUser;

    WebView webView ;

    TextView agreeTextView;

    LinearLayout bottomLayout;

    IconFontTextView checkIcon;

    TextView contentTextView;

    /**
     * Every link the page follows is loaded back into the same WebView, and
     * shouldOverrideUrlLoading returns true, so navigation stays inside this screen. Page start
     * and finish are only logged.
     */
    WebViewClient  webViewClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            LogUtil.log("jdoe", "onPageStart");
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            LogUtil.log("jdoe", "onPageFinish");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            super.onReceivedSslError(webView, handler, sslError);
        }
    };

    /**
     * Enables the agree button on an orange background when checked, and disables it on light grey
     * when unchecked.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                agreeTextView.setEnabled(true);
                agreeTextView.setBackgroundColor(getResources().getColor(R.color.orange));
            } else {
                agreeTextView.setEnabled(false);
                agreeTextView.setBackgroundColor(getResources().getColor(R.color.light_grey));
            }

        }
    };
    /**
     * Tracks whether the check icon is ticked. It starts false to match the agree button, which
     * loadAgreementPage disables for unsigned users.
     */
    private boolean agreeChecked = false ;


    /**
     * A user who has already agreed just leaves. Anyone else, including the case where userInfo is
     * null, gets a warning dialog: its confirm button logs out and its cancel button only closes
     * the dialog. onKeyDown repeats this same logic.
     */
    @Override
    protected void onBackClick() {
        if (userInfo != null && userInfo.isAgreedAgreement()) {
            finish();
        } else {
            showDialog(getResources().getString(R.string.warning), getResources().getString(R.string.whether_logout_hft),
                    getResources().getString(R.string.hft_logout), getResources().getString(R.string.hft_no_logout), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, MediumFangAgentAgreementActivity.class);
                            // logout4 runs before the dialog is hidden, so its loading indicator
                            // is already showing as the dialog closes.
                            logout4();
                            hideConfirmDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, MediumFangAgentAgreementActivity.class);
                            hideConfirmDialog();
                        }
                    });
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.agency_agreement_head_title);
    }

    /**
     * Views are looked up after super.onCreate, which is expected to set the layout returned by
     * getLayoutId; loadAgreementPage must run after the lookups because it touches
     * those views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());

        super.onCreate(savedInstanceState);
        webView = ((WebView) findViewById(R.id.activity_agreement_wv));
        agreeTextView = ((TextView) findViewById(R.id.activity_agreement_agree_tv));
        bottomLayout = ((LinearLayout) findViewById(R.id.activity_bottom_ll));
        checkIcon = ((IconFontTextView) findViewById(R.id.activity_agreement_checked_ck));
        contentTextView = ((TextView) findViewById(R.id.activity_agreement_checked_content));
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MediumFangAgentAgreementActivity.class);
                toggleAgreeChecked();
            }
        });
        agreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MediumFangAgentAgreementActivity.class);
                submitAgreement();
            }
        });
        loadAgreementPage();
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    /**
     * Both branches build the URL from the API's H5 domain. Agreed users get a read-only page that
     * carries their user id and token. For example, a medium agent with id 42 and token abc loads
     * <domain>1.0/user/show_agreement?type=1&user_id=42&token=abc, and users who are not medium
     * agents get type=10. Unsigned users see the bottom bar with a disabled agree button, and the
     * sign_agreement page is chosen as type=1 or type=10 by the same rule.
     */
    void loadAgreementPage() {
        contentTextView.setText(R.string.login_agency_agreement_tip);
        webView.setWebViewClient(webViewClient);
        //开启JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        String loadString = null;
        // The else branch runs when userInfo is null too, and then the type=10 signing page is
        // loaded.
        if (userInfo != null && userInfo.isAgreedAgreement()) {
            // rightTv comes from the title base class. Hiding it and the bottom bar leaves nothing
            // to sign on the read-only page.
            rightTv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            loadString = userInfo.isMediumAgent()
                    ? app.getHaofangtuoApi().getH5Domain() + "1.0/user/show_agreement?type=1&user_id="
                    + userInfo.getiUserID() + "&token=" + userInfo.getsToken() :
                    app.getHaofangtuoApi().getH5Domain() + "1.0/user/show_agreement?type=10&user_id="
                            + userInfo.getiUserID() + "&token=" + userInfo.getsToken();
        } else {
            // The check icon starts with the ic_cry glyph. toggleAgreeChecked later changes only
            // its colour, never this text.
            checkIcon.setText(R.string.ic_cry);
            agreeTextView.setEnabled(false);
            bottomLayout.setVisibility(View.VISIBLE);
            if (userInfo != null && userInfo.isMediumAgent()) {
                loadString = app.getHaofangtuoApi().getH5Domain() + "1.0/user/sign_agreement?type=1";
            } else {
                loadString = app.getHaofangtuoApi().getH5Domain() + "1.0/user/sign_agreement?type=10";
            }
        }
        webView.loadUrl(loadString);
    }

    /**
     * Asks the server to log out while a loading indicator shows. Failure code 200001 just
     * dismisses any confirm dialog, and other failures show the server message in one. Local login
     * state is cleared from onFinal, not from either outcome handler.
     */
    private void logout4() {
        showLoading(R.string.setting_logouting);
        app.getHaofangtuoApi().logout(new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData data, HttpResult originResult) {
                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                if (code == 200001) {
                    dismissConfirm();
                } else {
                    showConfirm(msg, (DialogInterface.OnClickListener) null);
                }
            }

            @Override
            public void onFinal() {
                clearLoginState();
            }
        });
    }

    /**
     * UserManager drops the stored user first, and then afterLogout, which is defined outside this
     * class, runs.
     */
    private void clearLoginState() {
        UserManager.getInstance().logout(app);
        afterLogout();
    }

    /**
     * Flips agreeChecked and the agree button together. From the unticked state, one tap turns the
     * icon text_3b4263, enables the button and sets agreeChecked to true; a second tap restores
     * light grey, disables the button and sets it back to false.
     */
    void toggleAgreeChecked() {
        if (agreeChecked) {
            checkIcon.setTextColor(getResources().getColor(R.color.light_grey));
            agreeTextView.setEnabled(false);
            agreeChecked = false ;
        } else {
            checkIcon.setTextColor(getResources().getColor(R.color.text_3b4263_color));
            agreeTextView.setEnabled(true);
            agreeChecked = true ;
        }
    }

    /**
     * On success the local user is marked accepted (iAcceptAgreement = 1), saved and sent home.
     * Failure codes not handled below show a toast and leave the page open, so the user can tap
     * agree again.
     */
    void submitAgreement() {
        showDefaultLoading();
        app.getHaofangtuoApi().setAgentAgree(new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData data, HttpResult originResult) {
                dismissLoading();
                // Set before saveUserInfo so that the copy which is saved and posted already
                // carries the acceptance.
                userInfo.setiAcceptAgreement(1);
                saveUserInfo(userInfo);
                getListParamBuilder();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (code == 169044) {
                    dismissLoading();
                    //与签署成功同样处理
                    userInfo.setiAcceptAgreement(1);
                    saveUserInfo(userInfo);
                    getListParamBuilder();
                } else {
                    showToast(msg);
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Persists the user through UserManager, re-applies the listing filter for the user's city id,
     * and stores 2 under "cache_key_is_after_register_or_login". Only after those writes does it
     * post the user on the default EventBus, so HftUserInfo subscribers are notified last.
     */
    private void saveUserInfo(HftUserInfo user) {
        UserManager.getInstance().saveUserInfo(app, user);
        LpFilterHelper.applyLpFilter(app, user.getiCityID());
        PreferenceHelper.getInstance(this).putInt("cache_key_is_after_register_or_login", 2);
        EventBus.getDefault().post(user);
    }

    /**
     * Opens the home tab route with no extras, then dismisses the loading indicator once more
     * after navigation is requested.
     */
    public void navigateHome(HftUserInfo arg) {
        ARouter.getInstance().build("/view/homeTabView").navigation();
        dismissLoading();
    }

    public void getListParamBuilder() {
        navigateHome(userInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }


    /**
     * Runs for any key code, not only back, using the same agreed/unagreed branching as
     * onBackClick. Returning true keeps the event from the default handling, so the system back
     * behaviour never runs from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (userInfo != null && userInfo.isAgreedAgreement()) {
            finish();
        } else {
            showDialog(getResources().getString(R.string.warning), getResources().getString(R.string.whether_logout_hft),
                    getResources().getString(R.string.hft_logout), getResources().getString(R.string.hft_no_logout), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, MediumFangAgentAgreementActivity.class);
                            logout4();
                            hideConfirmDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, MediumFangAgentAgreementActivity.class);
                            hideConfirmDialog();
                        }
                    });
        }
        return true;
    }


}
