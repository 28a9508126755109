/*
 * Fingerprint unlock screen for a user whose session is kept. Shortly after creation it starts
 * fingerprint authentication by itself, and the fingerprint icon or text starts it again.
 * hideDownloadDialog checks the hardware, the enrolled fingerprints and a 30-second lockout stored
 * in preferences. It then uses setAutoCheck to show a shared popup, and a FingerprintHelper
 * reports results through a listener. Success routes home, while mismatches and lockouts show an
 * alert and close the popup; the popup's dismiss listener clears authInProgress and cancels the
 * helper. The popup and a bottom sheet also offer gesture or password login.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.gestureLogin.GestureLoginPrefs;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.widget.ListBottomSheetDialog;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.util.fingerprint.FingerprintCore.FingerprintListener;
import com.fenralia.haofangtuo.util.fingerprint.FingerprintHelper;
import com.melbetor.android.library.widget.LayerMaskPopupWindow;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;

/**
 * 指纹登录
 */
@Route(path = "/view/fingerPrintLogin")
@Instrumented
public class HftFingerLoginActivity extends BaseHftNoTitleActivity implements View.OnClickListener {

    private TextView fingerLoginText;
    private TextView accountLabel;
    private IconFontTextView fingerLoginIcon;
    private TextView switchLoginWayText;
    private View fingerPopupContent;

    private LayerMaskPopupWindow fingerPopup;
    private FingerprintHelper fingerprintManager;
    private ListBottomSheetDialog loginWayDialog;

    /**
     * Filled once in getListParamBuilder: fingerprint first, then gesture only when a gesture
     * password exists, then password.
     */
    private ArrayList<String> loginWays = new ArrayList<>();

    /**
     * True from a successful authenticate() call until the popup is dismissed; while it is set,
     * hideDownloadDialog does not start a second authentication.
     */
    private boolean authInProgress = false;

    /**
     * Read from GestureLoginPrefs for the current user id; decides whether gesture login is
     * offered in the popup and in the bottom sheet.
     */
    private boolean gestureEnabled = true;
    /**
     * Time of the last back press in milliseconds, used for the three-second double-press exit.
     */
    private long lastBackPressTime = 0;
    private boolean fingerprintLocked = false;
    /**
     * Incremented on each mismatch and overwritten by onAuthenticateError; a value of three or
     * more sends hideDownloadDialog into the lockout check.
     */
    private int failedAttempts = 0;

    /**
     * Only message 0 is handled; onCreate posts it with a 100 ms delay so fingerprint
     * authentication starts after the screen has been created.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hideDownloadDialog();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must be bound first, because getListParamBuilder writes the masked phone number
        // into accountLabel.
        registerUpgradeReceiver();
        getListParamBuilder();

        // Delayed start of the fingerprint flow; the handler calls hideDownloadDialog.
        messageHandler.sendEmptyMessageDelayed(0, 100);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());

    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so its window is not left attached to a
        // finishing activity; dismissing it also runs the popup's dismiss listener.
        if (fingerPopup != null) {
            fingerPopup.dismiss();
        }
        super.onDestroy();
        // Stops any fingerprint session still running; the field is null when authentication was
        // never started.
        if (fingerprintManager != null) {
            fingerprintManager.cancel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long nowTime = System.currentTimeMillis();
            // Example: presses at t and t+2500 ms exit the app, while a second press at t+3500 ms
            // only re-arms the timer and shows the prompt again. Both branches consume the key, so
            // the default back handling never runs.
            if (nowTime - lastBackPressTime < 3000) {
                exitApp();
            } else {
                lastBackPressTime = nowTime;
                showAlert("再按一次将退出好房拓", new String[0]);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the fingerprint popup is showing, touches sent to this activity's window are
        // reported as unhandled and not passed to its views, so the screen behind the popup cannot
        // be used.
        return (fingerPopup != null && fingerPopup.isShowing()) ? false : super.dispatchTouchEvent(ev);
    }

    /**
     * Binds the account label and the three clickable views; all three clicks are handled in
     * onClick.
     */
    private void registerUpgradeReceiver() {
        fingerLoginIcon = (IconFontTextView) findViewById(R.id.finger_login_ic);
        fingerLoginText = (TextView) findViewById(R.id.finger_login);
        accountLabel = (TextView) findViewById(R.id.tv_count);
        switchLoginWayText = (TextView) findViewById(R.id.switch_login_way);
        fingerLoginIcon.setOnClickListener(this);
        switchLoginWayText.setOnClickListener(this);
        fingerLoginText.setOnClickListener(this);
    }

    private void getListParamBuilder() {

        // userInfo comes from the base class; its id, as a string, keys the gesture password
        // lookup.
        gestureEnabled = GestureLoginPrefs.hasGesturePassword(this, String.valueOf(userInfo.getiUserID()));

        loginWays.add("指纹登录");
        if (gestureEnabled) {
            loginWays.add("手势登录");
        }
        loginWays.add("密码登录");
        String phoneNum = PhoneMaskUtil.getMaskedPhone(this);
        accountLabel.setText("账号 " + phoneNum);
        // Resets the in-memory lock flag on each creation; the lock time persisted in preferences
        // still applies in hideDownloadDialog.
        fingerprintLocked = false;
    }

    /**
     * Shows the fingerprint popup and builds it on the first call only. autoCheck reaches
     * LayerMaskPopupWindow only at construction, so later calls with another value do not change
     * it.
     */
    private void setAutoCheck(boolean autoCheck) {
        if (fingerPopup == null) {
            fingerPopup = new LayerMaskPopupWindow(this, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the flag lets the next hideDownloadDialog call start a new
                    // authentication; cancel stops the running fingerprint session.
                    authInProgress = false;
                    fingerprintManager.cancel();
                }
            }, autoCheck);
            fingerPopupContent = LayoutInflater.from(this).inflate(R.layout.view_fingerprint_login_layout, null);
            // 设置各个控件的点击响应
            if (gestureEnabled) {
                // The gesture row is made visible only when a gesture password exists; otherwise
                // it keeps the layout's visibility.
                fingerPopupContent.findViewById(R.id.layout_gesture).setVisibility(View.VISIBLE);
            }
            fingerPopupContent.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFingerLoginActivity.class);
                    fingerPopup.dismiss();
                }

            });
            fingerPopupContent.findViewById(R.id.account_login).setOnClickListener(new View.OnClickListener() { // 账号登录按钮
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFingerLoginActivity.class);
                    fingerPopup.dismiss();
                    // Account login logs the user out before opening the login page; the gesture
                    // button below does not log out.
                    UserManager.getInstance().logout((Context) HftFingerLoginActivity.this);
                    // greenChannel skips ARouter interceptors for this navigation.
                    ARouter.getInstance().build("/view/hftLogin").withString("referer_m", "zwdl").greenChannel().navigation();
                }

            });

            fingerPopupContent.findViewById(R.id.gesture_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftFingerLoginActivity.class);
                    fingerPopup.dismiss();
                    ARouter.getInstance().build("/view/gestureLogin").withString("referer_m", "zwdl").navigation();
                }

            });
            fingerPopup.setContentView(fingerPopupContent);
        }
        // Prevents showing the same popup twice when the flow is started again while it is open.
        if (!fingerPopup.isShowing()) {
            fingerPopup.showAtLocation(fingerPopupContent, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * Entry point of the fingerprint flow, called from the delayed message and from both
     * fingerprint views. It returns early with an alert when there is no hardware, no enrolled
     * fingerprint, or a lock younger than 30 s.
     */
    private void hideDownloadDialog() {
        if (!FingerprintHelper.isHardwareDetected(HftFingerLoginActivity.this)) {
            showAlert("设备不支持指纹", new String[0]);
            return;
        } else if (!FingerprintHelper.hasEnrolledFingerprints(HftFingerLoginActivity.this)) {
            showAlert("设备还没录入指纹", new String[0]);
            return;
        } else if (fingerprintLocked || failedAttempts >= 3
                || PreferenceHelper.getInstance(HftFingerLoginActivity.this).getLong("fingerprintLockedTime", 0L) > 0L) {

            // Example: a lock saved at time t blocks calls up to t+29999 ms; at t+30000 the check
            // passes and authentication starts, even though the stored time stays above zero. If
            // only the in-memory flag or the attempt count caused entry, the stored time is 0, the
            // difference is the whole clock value, and the check passes.
            long lockedTime = PreferenceHelper.getInstance(HftFingerLoginActivity.this).getLong("fingerprintLockedTime", 0L);
            long timeNow = System.currentTimeMillis();
            // 判断第一次指纹锁定以后，30s以内无法使用
            if ((timeNow - lockedTime) < 30000) {
                showAlert("设备锁定,请30s之后再试", new String[0]);
                return;

            }

        }
        // The popup flag is false on devices whose manufacturer matches SAMSUNG and true on all
        // others.
        setAutoCheck(!FingerprintHelper.isManufacturer(Build.MANUFACTURER, "SAMSUNG"));
        if (!authInProgress) {
            // 验证指纹前，对弹窗做处理，将标题栏改名
            if (!getString(R.string.app_name).equals(((TextView) fingerPopupContent.findViewById(R.id.ap_title)).getText())) {
                fingerPopupContent.findViewById(R.id.auth_tip).setVisibility(View.VISIBLE);
                ((TextView) fingerPopupContent.findViewById(R.id.ap_title)).setText(getString(R.string.app_name));
            }
            try {
                // A new helper is built on each attempt, with up to three tries and callbacks
                // delivered on the main looper.
                fingerprintManager = new FingerprintHelper.FingerprintBuilder()
                        .setAuthLevel(0)
                        .setMaxTryTimes(3)
                        .setContext(HftFingerLoginActivity.this)
                        .setHandler(new Handler(Looper.getMainLooper()))
                        .setListener(new FingerprintListener() {
                            @Override
                            public void onNotMatch(boolean isLocked) {
                                // On a lock, the time is persisted so the 30-second check in
                                // hideDownloadDialog still applies after the screen is recreated.
                                // In both cases the popup is closed, which clears authInProgress
                                // through its dismiss listener.
                                failedAttempts++;
                                fingerprintLocked = isLocked;
                                if (isLocked) {
                                    PreferenceHelper.getInstance(HftFingerLoginActivity.this).putLong("fingerprintLockedTime", System.currentTimeMillis());
                                    showAlert("指纹不匹配,设备锁定,请30s之后再试", new String[0]);

                                } else {
                                    showAlert("指纹不匹配", new String[0]);
                                }
                                if (fingerPopup.isShowing()) {
                                    fingerPopup.dismiss();
                                }
                            }

                            @Override
                            public void onLocked() {
                                // Persists the lock the same way as a locked mismatch, but does
                                // not count an attempt.
                                fingerprintLocked = true;
                                PreferenceHelper.getInstance(HftFingerLoginActivity.this).putLong("fingerprintLockedTime", System.currentTimeMillis());
                                showAlert("设备锁定,请30s之后再试", new String[0]);
                                if (fingerPopup.isShowing()) {
                                    fingerPopup.dismiss();
                                }
                            }

                            @Override
                            public void onAuthenticateError(int errorNum) {
                                // Derives the count from the reported number: errorNum 1 gives 2,
                                // 3 gives 0, and 0 gives 3, which sends the next attempt into the
                                // lockout check. The popup title then shows the retry text.
                                failedAttempts = 3 - errorNum;
                                handleAuthResult(0, 0, getString(R.string.try_more_a));
                            }

                            @Override
                            public void onAuthenticateSucceed() {
                                fingerprintManager.cancel();
                                // 验证成功后，修改弹窗标题
                                fingerPopupContent.findViewById(R.id.auth_tip).setVisibility(View.GONE);
                                ((TextView) fingerPopupContent.findViewById(R.id.ap_title)).setText("解锁成功");

                                // The popup closes 5 ms later, while navigation home starts right
                                // after this is posted.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // 延迟5ms关闭指纹弹窗
                                        if (fingerPopup.isShowing()) {
                                            fingerPopup.dismiss();
                                        }
                                    }
                                }, 5);
                                navigateHome("zwdl");
                            }
                        })
                        .setCallback(new FingerprintHelper.FingerprintCallbackAdapter() {

                        })
                        .build();
                // The flag is set only after authenticate returns. If building or authenticating
                // throws, the exception is printed and the flag stays false, so a later call can
                // try again.
                fingerprintManager.authenticate(this);
                authInProgress = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode 0 hides the tip and replaces the popup title with extra, leaving the popup open. Any
     * other mode closes the popup, first alerting and cancelling unless reason is 5.
     */
    private void handleAuthResult(int mode, int reason, String extra) {


        if (mode == 0) {
            fingerPopupContent.findViewById(R.id.auth_tip).setVisibility(View.GONE);
            ((TextView) fingerPopupContent.findViewById(R.id.ap_title)).setText(extra);
        } else {
            if (reason != 5) {
                showAlert("指纹不匹配", new String[0]);
                fingerprintManager.cancel();
            }

            fingerPopup.dismiss();
        }
    }

    /**
     * Shows a bottom sheet of other login options: gesture when enabled, password, and cancel. The
     * dialog is built on the first call only, so its items reflect gestureEnabled at that time.
     */
    public void recordPageStats() {
        ArrayList<String> view = new ArrayList<>();
        if (view != null && view.size() > 0) {
            view.clear();
        }

        if (gestureEnabled) {
            view.add("手势登录");
        }
        view.add("密码登录");
        view.add("取消");

        if (loginWayDialog == null) {
            loginWayDialog = new ListBottomSheetDialog(this, R.style.Dialog_NoTitle);
            loginWayDialog.addItems(view);
            loginWayDialog.setItemClickListener(new ListBottomSheetDialog.ItemClickListener() {
                @Override
                public void onItemClicked(int position, View view) {
                    TextView textView = (TextView) view;
                    if ("手势登录".equals(textView.getText())) {
                        ARouter.getInstance().build("/view/gestureLogin").withString("referer_m", "zwdl").navigation();
                    }
                    if ("密码登录".equals(textView.getText())) {
                        UserManager.getInstance().logout((Context) HftFingerLoginActivity.this);
                        ARouter.getInstance().build("/view/hftLogin").withString("referer_m", "zwdl").greenChannel().navigation();

                    }
                    loginWayDialog.dismiss();
                }
            });
        }
        if (!loginWayDialog.isShowing()) {
            loginWayDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // The fingerprint icon and its text both start the fingerprint flow again; the switch text
        // opens the option sheet.
        switch (v.getId()) {
            case R.id.switch_login_way:
                recordPageStats();
                break;
            case R.id.finger_login_ic:
                hideDownloadDialog();
                break;
            case R.id.finger_login:
                hideDownloadDialog();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_finger_login;
    }

    protected void initData() {
    }
}
