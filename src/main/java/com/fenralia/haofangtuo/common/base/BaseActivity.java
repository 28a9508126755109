/*
 * Activities extend this to get fixed portrait orientation, ARouter field injection, lifecycle
 * tracing through ActivityInfo, status and title bar styling, and the DialogController operations.
 * onCreate builds a DialogDelegate for this activity, and every dialog method forwards to it, so
 * none of them may run before super.onCreate has finished. Each activity result is also passed on
 * to SnsFacade. The lifecycle overrides place ActivityInfo trace calls before, after or around the
 * framework call, keyed by the class name.
 */
package com.fenralia.haofangtuo.common.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.common.R;
import com.fenralia.sns.SnsFacade;
import com.fenralia.util.LogUtil;
import com.fenralia.util.statusbar.RomUtil;
import com.fenralia.util.statusbar.StatusBarTextUtil;
import com.fenralia.util.statusbar.StatusBarUtil;

/**
 * 界面 Activity 基类
 */
@Instrumented
public class BaseActivity extends AppCompatActivity implements DialogController {

    /**
     * Static, so all instances share one value: the simple class name of whichever activity ran
     * onCreate most recently.
     */
    public static String TAG;

    /**
     * Assigned in onCreate; until then it is null.
     */
    private DialogController delegate;//dialog的代理

    static {
        /**
         * 支持从资源加载矢量图
         */
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /** The generated screens find their views through HasViews' findViewById, which returns View. */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Tracing starts before super.onCreate so the framework's own creation work is inside the
     * trace; injection and delegate creation come after it, so subclasses can rely on both once
     * their call to super.onCreate returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        LogUtil.log(TAG, "=== onCreate ===");
        //强制性的竖屏
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // ARouter fills this activity's annotated fields from the launching intent.
        ARouter.getInstance().inject(this);

        delegate = new DialogDelegate(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to SnsFacade, whatever its requestCode.
        SnsFacade.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置状态栏文字颜色，6.0及以上生效
     */
    protected void applyStatusBarStyle() {
        // Below API 23 nothing is changed; when RomUtil reports ROM type 2, StatusBarTextUtil is
        // also called with true on this window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarStyle(this);
            if (RomUtil.getRomType() == 2) {
                StatusBarTextUtil.setStatusBarTextMode(getWindow(), true);
            }
        }
    }

    /**
     * 为标题栏设置背景色(全局)
     */
    public void applyTitleBarColor(ViewGroup titleBar){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses R.color.hft_title_bar_color; on API levels below 23 the title bar is left as it
            // is.
            StatusBarUtil.setTitleBarColor(this,titleBar, ContextCompat.getColor(this, R.color.hft_title_bar_color));
        }
    }

    /**
     * This and the dialog methods below pass their arguments unchanged to the delegate built in
     * onCreate.
     */
    @Override
    public void showDefaultLoading(String... textIds) {
        delegate.showDefaultLoading(textIds);
    }

    @Override
    public void showLoading(@StringRes int strId, String... objects) {
        delegate.showLoading(strId, objects);
    }

    @Override
    public void showLoadingDialog(@StringRes int strId, boolean cancelable, String... objects) {
        delegate.showLoadingDialog(strId, cancelable, objects);
    }

    @Override
    public void dismissLoading() {
        delegate.dismissLoading();
    }

    @Override
    public boolean isLoading() {
        return delegate.isLoading();
    }


    @Override
    public void showAlertById(@StringRes int messageId, String... textIds) {
        delegate.showAlertById(messageId, textIds);
    }

    @Override
    public void showAlert(String string, String... textIds) {
        delegate.showAlert(string, textIds);
    }

    @Override
    public void showListDialog(String title, int style, String... textIds) {
        delegate.showListDialog(title, style, textIds);
    }

    @Override
    public void showConfirm(String message, DialogInterface.OnClickListener listener) {
        delegate.showConfirm(message, listener);
    }

    @Override
    public void showConfirm(String title, String message, DialogInterface.OnClickListener listener) {
        delegate.showConfirm(title, message, listener);
    }

    /**
     * Not part of DialogController, so it casts the delegate; the cast holds because onCreate
     * always assigns a DialogDelegate.
     */
    public void showConfirm(String title, String message, String sureText, DialogInterface.OnClickListener listener) {
        ((DialogDelegate) delegate).showConfirm(title, message, sureText, listener);
    }

    @Override
    public void showConfirmDialog(String title, String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        delegate.showConfirmDialog(title, message, listenerYes, listenerNo);
    }

    @Override
    public void showDialog(String title, String message, String confirm, String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        delegate.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    }

    @Override
    public void dismissConfirm() {
        delegate.dismissConfirm();
    }

    @Override
    public void showDialogCancelableDefault(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) {
        delegate.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    }

    @Override
    public void showDialogCancelable(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) {
        delegate.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    }

    @Override
    public void hideConfirmDialog() {
        delegate.hideConfirmDialog();
    }

    @Override
    public void hideKeyboard() {
        delegate.hideKeyboard();
    }

    @Override
    public void finish() {
        // The finish is recorded after the framework call.
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    protected void onPause() {
        // The pause is recorded before the framework handles it.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The class name is passed for both arguments, and the resume trace is closed only after
        // super.onResume returns.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onStart() {
        // Unlike the other hooks, the start trace is keyed by the simple class name.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recorded after the framework stop, with no class name.
        ActivityInfo.stopActivity();
    }
}
