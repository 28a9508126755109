/*
 * Unlock screen that checks a drawn gesture against the password that GestureLoginPrefs saved for
 * the current user. The GestureLockView listener counts failures in errorCount. On the third
 * failure it logs the user out and routes to password login, while a correct full-length gesture
 * goes home. A bottom sheet lets the user switch login type, offering fingerprint login when the
 * device supports it. Two back presses within three seconds exit the app.
 */
package com.fenralia.haofangtuo.business.gestureLogin;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.util.fingerprint.FingerprintHelper;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.widget.GestureLockView;
import com.fenralia.haofangtuo.common.widget.ListBottomSheetDialog;

import java.util.ArrayList;

@Route(path = "/view/gestureLogin")
@Instrumented
public class HftGestureLoginActivity extends BaseHftNoTitleActivity {

    private TextView userPhoneView;

    private GestureLockView gestureView;

    private ListBottomSheetDialog loginTypeDialog;

    private TextView loginTypeView;

    /**
     * Failed attempts for this activity instance. It is never reset here, so it only climbs until
     * the third failure triggers logout.
     */
    private int errorCount = 0;

    private long lastBackTime = 0L; // 上次按返回键的时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    private void initViews() {
        userPhoneView = (TextView) findViewById(R.id.tv_gesture_user_phone);
        gestureView = (GestureLockView) findViewById(R.id.glv_gesture_view);
        loginTypeView = (TextView) findViewById(R.id.tv_gesture_login_type);

        loginTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HftGestureLoginActivity.class);
                StatisHelper.onEventPa("MEMBER_CLICK_LOGIN_QHDL");
                registerUpgradeReceiver();
            }
        });

        userPhoneView.setText(getResources().getString(R.string.hft_gesture_login_phone, PhoneMaskUtil.getMaskedPhone(this)));
        initGestureView();
    }

    private void initGestureView() {
        gestureView.setLimitNum(4);
        gestureView.setIsGone(GestureLoginPrefs.isGestureEnabled(this, getUserID()));
        // The saved password becomes the key the view compares against, and the listener treats
        // isable as the result of that match.
        gestureView.setKey(GestureLoginPrefs.getGesturePassword(this, getUserID()));
        gestureView.setOnGestureFinishListener(new GestureLockView.OnGestureFinishListener() {
            @Override
            public void onGestureFinish(boolean isable, String tryTimes, String key) {
                // Only a failed gesture adds to the counter. For example, fail, fail, fail gives
                // errorCount 1, 2, 3, and the third call takes the logout branch.
                if (!isable) {
                    errorCount++;
                }
                // 连续错误三次后退出登录，跳转到密码登录
                if (errorCount >= 3) {
                    // Shows the message and resets the view, then logs out before navigating, so
                    // the password screen opens without the current session. The early return
                    // skips the reset at the end of the listener.
                    showListDialog(getString(R.string.hft_gesture_login_err_three), 1, new String[0]);
                    recordPageStats();
                    UserManager.getInstance().logout((Context) HftGestureLoginActivity.this);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftLogin").withString("referer_m", "ssdl").greenChannel().navigation();
                    return;
                } else {
                    // A gesture shorter than the four-point limit gets the error alert and never
                    // goes home, whatever isable says.
                    if (tryTimes.length() < gestureView.getLimitNum()) {
                        showAlertById(R.string.hft_gesture_login_err);
                    } else {
                        if (isable) {
                            navigateHome("ssdl");
                        } else {
                            showAlertById(R.string.hft_gesture_login_err);
                        }
                    }
                }
                recordPageStats();
            }
        });
    }

    @Override
    protected void saveLoginOutTime() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_login;
    }

    /**
     * Despite its name, it only clears the drawn gesture, turns touch back on and calls setPsw on
     * the view, which readies the view for the next attempt.
     */
    protected void recordPageStats() {
        gestureView.reset();
        gestureView.setTouchEnabled(true);
        gestureView.setPsw();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        final int KEY_CLICK_TIME = 3 * 1000; //两次点击之间间隔
        // 4 is KeyEvent.KEYCODE_BACK. Because lastBackTime starts at 0, the first press always
        // shows the hint. Presses at 10000 ms and 11500 ms are 1500 ms apart, which is under 3000,
        // so the second press exits. Returning true keeps the default back handling from running.
        if (4 == keyCode) {
            long now = System.currentTimeMillis();
            if (now - lastBackTime >= KEY_CLICK_TIME) {
                lastBackTime = now;
                showAlert("再按一次将退出易居通");
            } else {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Builds and shows the login-type sheet that loginTypeView opens. The fingerprint entry
     * appears only when the hardware is present, a print is enrolled and fingerprint login is
     * enabled. Password login and cancel are always added.
     */
    public void registerUpgradeReceiver() {
        ArrayList<String> strings = new ArrayList<>();
        if (strings != null && strings.size() > 0) {
            strings.clear();
        }
        if (FingerprintHelper.isHardwareDetected(this) && FingerprintHelper.hasEnrolledFingerprints(this) && FingerprintHelper.isFingerprintLoginEnabled(this, false)) {
            strings.add("指纹登录");
        }
        strings.add("密码登录");
        strings.add("取消");
        // Items are added only when the dialog is first created, and later calls reuse that
        // dialog, so the list keeps the fingerprint state from the first opening.
        if (loginTypeDialog == null) {
            loginTypeDialog = new ListBottomSheetDialog(this, R.style.Dialog_NoTitle);
            loginTypeDialog.addItems(strings);
            loginTypeDialog.setItemClickListener(new ListBottomSheetDialog.ItemClickListener() {
                @Override
                public void onItemClicked(int position, View clickedView) {
                    TextView textView = (TextView) clickedView;
                    // Items are matched by their displayed text, so these strings must equal the
                    // ones added above. Cancel matches neither and only dismisses the sheet.
                    if ("指纹登录".equals(textView.getText())) {

                        StatisHelper.onEventPa("MEMBER_CLICK_LOGIN_ZWDL");//统计指纹登录
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/fingerPrintLogin").withString("referer_m", "ssdl").navigation();
                    }
                    if ("密码登录".equals(textView.getText())) {
                        // Logs out before opening password login, as the three-failure path does,
                        // but sets the referer to zwdl instead of ssdl.
                        UserManager.getInstance().logout((Context) HftGestureLoginActivity.this);
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftLogin").withString("referer_m", "zwdl").greenChannel().navigation();

                    }
                    loginTypeDialog.dismiss();
                }
            });
        }
        if (!loginTypeDialog.isShowing()) {
            loginTypeDialog.show();
        }
    }
}
