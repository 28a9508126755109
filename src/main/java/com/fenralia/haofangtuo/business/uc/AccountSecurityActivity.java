/*
 * Account security settings screen: it shows switches for gesture password, gesture trail and
 * fingerprint login, plus entries for changing the gesture, login and pay passwords. onCreate
 * binds views and click handlers in getListParamBuilder, which ends with initSwitches to load each
 * switch from the per-user gesture prefs or from FingerprintHelper; initData then asks the server
 * whether a pay password exists and reveals the pay entry only if so. The two gesture rows and
 * their two divider lines are shown or hidden together, following gesturePwdEnabled. Screens
 * opened for a result come back through onActivityResult: request 1000 re-reads the gesture pref,
 * and request 1001 re-syncs fingerprint login with enrollment.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.CheckBankPswData;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.util.fingerprint.FingerprintHelper;
import com.fenralia.haofangtuo.business.gestureLogin.GestureLoginPrefs;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.WiperSwitch;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * Title : AccountSecurityActivity
 */
@Route(path = "/view/accountSecurity")
@Instrumented
public class AccountSecurityActivity extends BaseHftTitleActivity {

    /**
     * Rows that appear only while the gesture password is on; initSwitches and onActivityResult
     * toggle them.
     */
    private RelativeLayout showGestureTrailLayout;
    private RelativeLayout modifyGesturePswLayout;
    private RelativeLayout modifyLoginPswLayout;
    /**
     * Pay-password row; showPayPswEntry makes it visible only after the server confirms a pay
     * password is set.
     */
    private RelativeLayout modifyPayPswLayout;

    private WiperSwitch gesturePwdSwitch;
    /**
     * Its state comes from the per-user trail pref, and each change is written straight back to
     * that pref.
     */
    private WiperSwitch showGestureTrailSwitch;

    //指纹登录 开关
    private WiperSwitch fingerprintLoginSwitch;
    //指纹登录关闭与开启布局
    private RelativeLayout fingerprintLoginLayout;
    private TextView fingerprintOpenTips;

    //开关状态
    private boolean gesturePwdEnabled = false;
    /**
     * Read once in initSwitches; the switch listener writes the pref but does not update this
     * field.
     */
    private boolean showGestureTrailEnabled = false;
    private boolean fingerprintLoginEnabled = false;//可能返回为true，但未必可用
    private boolean fingerprintAvailable = false;//实际是否可用

    //分割线
    private View lineShowGestureTrail;
    /**
     * Both divider lines share the visibility of the gesture rows so no stray separator shows when
     * those rows are gone.
     */
    private View lineModifyGesturePassword;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end of onCreate, so the view binding and the server
        // request in between fall inside the traced span.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate and run before initData: the views it finds are used by
        // initSwitches and later by the pay-password callback.
        getListParamBuilder();
        initData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_setting_account_security);
    }

    /**
     * Looks up every view and attaches the three row click handlers, then calls initSwitches last,
     * because that method touches the divider lines found just above it.
     */
    private void getListParamBuilder() {
        //指纹登录
        fingerprintOpenTips = (TextView) this.findViewById(R.id.tv_fingerprint_open_tips);
        fingerprintLoginLayout = (RelativeLayout) this.findViewById(R.id.activity_fingerprint_login_default_rl);
        showGestureTrailLayout = (RelativeLayout) this.findViewById(R.id.activity_show_gesture_trail_default_rl);
        modifyGesturePswLayout = (RelativeLayout) this.findViewById(R.id.hft_setting_modify_gesture_psw_rl);
        modifyGesturePswLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AccountSecurityActivity.class);
                StatisHelper.onEventPa("MEMBER_CLICK_ZHAQ_XGSSMM");
                // Opened with no request code, so returning from here does not trigger the gesture
                // refresh in onActivityResult; only the switch path uses request 1000.
                ARouter.getInstance().build("/view/setGesture").withString("referer_m", "zhaq").navigation();
            }
        });
        gesturePwdSwitch = (WiperSwitch) this.findViewById(R.id.gesture_pwd_switch);
        showGestureTrailSwitch = (WiperSwitch) this.findViewById(R.id.show_gesture_trail_switch);
        fingerprintLoginSwitch = (WiperSwitch) this.findViewById(R.id.fingerprint_login_switch);
        modifyLoginPswLayout = (RelativeLayout) this.findViewById(R.id.hft_setting_modify_login_psw_layout);
        modifyLoginPswLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AccountSecurityActivity.class);
                // openModifyLoginPsw sends its own analytics event, so one click here records two
                // events.
                openModifyLoginPsw();
                StatisHelper.onEventPa("MEMBER_CLICK_SZDLMM");
            }
        });
        modifyPayPswLayout = (RelativeLayout) this.findViewById(R.id.hft_setting_modify_pay_psw_layout);
        modifyPayPswLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AccountSecurityActivity.class);
                openResetPayPsw();
            }
        });

        lineShowGestureTrail = findViewById(R.id.line_show_gesture_trail);
        lineModifyGesturePassword = findViewById(R.id.line_modify_gesture_password);

        // Kept at the end because the switches' initial visibility logic uses lineShowGestureTrail
        // and lineModifyGesturePassword, which are looked up just before.
        initSwitches();
    }

    private void initData() {
        // check whether set bank psw
        checkBankPsw();
    }

    /**
     * 手势密码，显示手势轨迹，指纹登录
     * 开关初始化
     */
    private void initSwitches() {
        // Gesture prefs are keyed by the user id as a string, so user 123 reads the entry stored
        // under "123"; every pref call here uses the same key.
        gesturePwdEnabled = GestureLoginPrefs.isGesturePwdEnabled(this, String.valueOf(userInfo.getiUserID()));
        gesturePwdSwitch.setSwitchStatus(gesturePwdEnabled);
        if(gesturePwdEnabled){
            modifyGesturePswLayout.setVisibility(View.VISIBLE);
            showGestureTrailLayout.setVisibility(View.VISIBLE);
            lineShowGestureTrail.setVisibility(View.VISIBLE);
            lineModifyGesturePassword.setVisibility(View.VISIBLE);
        }else{
            modifyGesturePswLayout.setVisibility(View.GONE);
            showGestureTrailLayout.setVisibility(View.GONE);
            lineShowGestureTrail.setVisibility(View.GONE);
            lineModifyGesturePassword.setVisibility(View.GONE);
        }
        gesturePwdSwitch.setOnSwitchChangedListener(new WiperSwitch.OnSwitchChangedListener() {
            @Override
            public void onChanged(WiperSwitch view, boolean checked) {
                StatisHelper.onEventPa("MEMBER_CLICK_ZHAQ_SSMM");
                if(checked){
                    // Turning the switch on writes nothing here; it opens the set-gesture screen
                    // with request 1000, and onActivityResult then re-reads the pref, so whatever
                    // that screen saved decides whether the switch stays on.
                    ARouter.getInstance().build("/view/setGesture").withString("referer_m", "zhaq").navigation(AccountSecurityActivity.this,1000);
                }else{
                    // Turning it off takes effect at once: the rows and lines are hidden and the
                    // stored gesture password is disabled, with no confirmation.
                    modifyGesturePswLayout.setVisibility(View.GONE);
                    showGestureTrailLayout.setVisibility(View.GONE);
                    lineShowGestureTrail.setVisibility(View.GONE);
                    lineModifyGesturePassword.setVisibility(View.GONE);
                    GestureLoginPrefs.disableGesturePwd(AccountSecurityActivity.this,String.valueOf(userInfo.getiUserID()));
                }
            }
        });

        showGestureTrailEnabled = GestureLoginPrefs.isShowGestureTrail(this, String.valueOf(userInfo.getiUserID()));
        showGestureTrailSwitch.setSwitchStatus(showGestureTrailEnabled);
        showGestureTrailSwitch.setOnSwitchChangedListener(new WiperSwitch.OnSwitchChangedListener() {
            @Override
            public void onChanged(WiperSwitch view, boolean checked) {
                StatisHelper.onEventPa("MEMBER_CLICK_ZHAQ_XSSSMM");
                if (checked) {
                    // Both branches store the switch's new state, so the pref always matches what
                    // the user last chose.
                    GestureLoginPrefs.setShowGestureTrail(AccountSecurityActivity.this, String.valueOf(userInfo.getiUserID()), true);
                } else {
                    GestureLoginPrefs.setShowGestureTrail(AccountSecurityActivity.this, String.valueOf(userInfo.getiUserID()), false);
                }
            }
        });
        //指纹登录
        if (FingerprintHelper.isHardwareDetected(this)) {
            // The row and its tip appear only on devices with fingerprint hardware; otherwise no
            // listener is attached at all.
            fingerprintLoginLayout.setVisibility(View.VISIBLE);
            fingerprintOpenTips.setVisibility(View.VISIBLE);
            //初始化指纹登录开关，包括指纹设置，指纹是否可用，开关是否打开
            fingerprintAvailable = FingerprintHelper.hasEnrolledFingerprints(this);
            fingerprintLoginEnabled = FingerprintHelper.isFingerprintLoginEnabled(this, false);
            // The switch shows on only when fingerprints are enrolled and the stored setting is
            // on; with the setting true but no enrolled fingerprints it shows off while the stored
            // value stays true.
            fingerprintLoginSwitch.setSwitchStatus(fingerprintAvailable && fingerprintLoginEnabled);
            fingerprintLoginSwitch.setOnSwitchChangedListener(new WiperSwitch.OnSwitchChangedListener() {
                //点击事件顺序为：点击指纹login开关->检测指纹是否设置->跳转设置页面->打开指纹登录开关
                @Override
                public void onChanged(WiperSwitch v, boolean checked) {
                    StatisHelper.onEventPa("MEMBER_CLICK_ZHAQ_ZWDL");
                    if (checked) {
                        //1.检测指纹是否可用
                        fingerprintAvailable = FingerprintHelper.hasEnrolledFingerprints(AccountSecurityActivity.this);
                        // Enrollment is re-checked at click time because the user may have added
                        // or removed fingerprints since the screen opened.
                        if (fingerprintAvailable) {
                            //2.指纹可用，则打开指纹登录
                            FingerprintHelper.setFingerprintLoginEnabled(AccountSecurityActivity.this, true);
                        } else {
                            //3.指纹不可用，说明未设置指纹，弹窗提示跳转到系统设置页面
                            showDialogCancelableDefault("提示",
                                    "您需要在本机“系统设置”中添加指纹才能使用此功能", "去设置", "取消",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CrashTrail.getInstance().onClickEventEnter(v, AccountSecurityActivity.class);
                                            // The dialog is closed before opening system settings
                                            // so it is not still showing when the user returns.
                                            hideConfirmDialog();
                                            //i.跳转系统设置页面
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                            // Request 1001 makes onActivityResult set fingerprint
                                            // login from the enrollment found on return.
                                            startActivityForResult(intent, 1001);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CrashTrail.getInstance().onClickEventEnter(v, AccountSecurityActivity.class);
                                            hideConfirmDialog();
                                            //ii.关闭开关
                                            fingerprintLoginSwitch.setSwitchStatus(false);
                                            // Cancelling sets the switch back to off, since the
                                            // user had already flipped it on before the dialog
                                            // appeared.
                                            fingerprintLoginSwitch.invalidate();
                                        }
                                    });
                        }
                    } else {
                        //点击事件为将其禁用，则将其改为false
                        FingerprintHelper.setFingerprintLoginEnabled(AccountSecurityActivity.this, false);
                    }
                }
            });
        } else {
            // Without hardware the fingerprint row and tip stay hidden and the fingerprint fields
            // keep their false defaults.
            fingerprintLoginLayout.setVisibility(View.GONE);
            fingerprintOpenTips.setVisibility(View.GONE);
        }
    }


    private void openModifyLoginPsw() {
        StatisHelper.onEvent(this, "Personal_center_clicks", "GR_Change_password_clicks");
        ARouter.getInstance().build("/view/modifyPassword").withString("referer_m", "zhaq").navigation();
    }

    private void openResetPayPsw() {
        StatisHelper.onEvent(this, "Personal_center_clicks", "GR_Change_password_clicks");
        ARouter.getInstance().build("/view/resetPayPsw").navigation();
    }

    /**
     * 判断是否设置有支付密码
     */
    private void checkBankPsw() {
        // The loading indicator is dismissed in the callback's onFinal, not in onSuccess, so it
        // also closes after a failed request.
        showDefaultLoading();
        app.getHaofangApi().checkIsSetBankPsw(userInfo.getiUserID(),
                userInfo.getsToken(),
                new HttpCallback<CheckBankPswData>() {
                    @Override
                    public void onSuccess(int code, String msg, CheckBankPswData checkBankPswData, HttpResult httpResult) {
                        // Only a true isSetPsw reveals the entry; a false answer or a failed
                        // request leaves the row's visibility unchanged.
                        if (checkBankPswData.isSetPsw()) {
                            showPayPswEntry();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        ;
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 显示修改支付密码入口
     */
    private void showPayPswEntry() {
        modifyPayPswLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the same show/hide branches as initSwitches, now with the pref as saved by the
        // set-gesture screen.
        if(requestCode == 1000){
            gesturePwdEnabled = GestureLoginPrefs.isGesturePwdEnabled(this, String.valueOf(userInfo.getiUserID()));
            gesturePwdSwitch.setSwitchStatus(gesturePwdEnabled);
            if(gesturePwdEnabled){
                modifyGesturePswLayout.setVisibility(View.VISIBLE);
                showGestureTrailLayout.setVisibility(View.VISIBLE);
                lineShowGestureTrail.setVisibility(View.VISIBLE);
                lineModifyGesturePassword.setVisibility(View.VISIBLE);
            }else{
                modifyGesturePswLayout.setVisibility(View.GONE);
                showGestureTrailLayout.setVisibility(View.GONE);
                lineShowGestureTrail.setVisibility(View.GONE);
                lineModifyGesturePassword.setVisibility(View.GONE);
            }
        }
        if (requestCode == 1001) {
            //从系统设置返回后，按指纹是否可用设置指纹登录开关
            fingerprintAvailable = FingerprintHelper.hasEnrolledFingerprints(this);
            // The stored setting is made to follow enrollment: with fingerprints enrolled, login
            // is saved as on and the switch turns on; with none, both become off.
            fingerprintLoginEnabled = fingerprintAvailable;
            FingerprintHelper.setFingerprintLoginEnabled(AccountSecurityActivity.this, fingerprintLoginEnabled);
            fingerprintLoginSwitch.setSwitchStatus(fingerprintLoginEnabled);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout that supplies every view id looked up in getListParamBuilder.
        return R.layout.activity_account_security;
    }
}
