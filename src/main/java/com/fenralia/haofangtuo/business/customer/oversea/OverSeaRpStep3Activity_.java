/*
 * Makes the inherited UI helpers of BaseActivity2 run on the main thread, sends detail posting and
 * flow finishing to a background executor, and fills the inherited fields from intent extras and
 * views. onCreate reads the extras before the superclass runs. setContentView then fires the
 * view-changed notifier, which reaches onViewChanged to bind views, attach click listeners and
 * call loadContent. Each overridden helper either calls the superclass directly or hands a
 * runnable or task to mainHandler or BackgroundExecutor. The static callSuper methods and private
 * super wrappers give those objects a path to the superclass bodies that skips this class's own
 * overrides.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.customer.detail.CustomerDetailBean;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverSeaRpStep3Activity_ extends BaseActivity2
        implements HasViews, OnViewChangedListener {
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread, whichever
     * thread posted it.
     */
    private Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    /**
     * Collects the listeners registered while it is the installed notifier during onCreate. Each
     * setContentView later notifies it, and that reaches onViewChanged on this activity.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Runs inside onCreate while injectionHelper is installed, so the static register call
     * attaches this activity to injectionHelper rather than to the earlier notifier. The bundle
     * argument is not read; extras come from getIntent().
     */
    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        // Assigned before super.onCreate, so the inherited app field is already set when the
        // superclass setup runs.
        app = App_.getInstance();
        readIntentExtras();
    }
    // Let the posted runnables and tasks reach the superclass implementations.
    static void callSuperAddFragment(OverSeaRpStep3Activity_ activity, Fragment fragment) {
        // Goes through the private wrapper, which calls super.addFragment. Calling addFragment
        // instead would hit the override below, which always posts again, so the fragment would
        // never be added.
        activity.superAddFragment(fragment);
    }
    static void callSuperAddFragmentWithTag(OverSeaRpStep3Activity_ activity, Fragment fragment, String s) {
        activity.superAddFragmentWithTag(fragment, s);
    }
    /**
     * Same bridge for postDetailTask. Its override always queues on BackgroundExecutor, so calling
     * the override from a task would queue another task instead of running the superclass body.
     */
    static void callSuperPostDetailTask(OverSeaRpStep3Activity_ activity, String s, String s1, String s2, String s3, int i, int i1, int i2) {
        activity.superPostDetailTask(s, s1, s2, s3, i, i1, i2);
    }
    static void callSuperClearContent(OverSeaRpStep3Activity_ activity) {
        activity.superClearContent();
    }
    static void callSuperShowProgressAt(OverSeaRpStep3Activity_ activity, int i) {
        activity.superShowProgressAt(i);
    }
    static void callSuperRequestPermissions(OverSeaRpStep3Activity_ activity, int i, String[] strarray) {
        activity.superRequestPermissions(i, strarray);
    }
    static void callSuperRequestPermissionsFrom(OverSeaRpStep3Activity_ activity, Activity from, int i, String[] strarray) {
        activity.superRequestPermissionsFrom(from, i, strarray);
    }
    static void callSuperAnimateView(OverSeaRpStep3Activity_ activity, View view, int i) {
        activity.superAnimateView(view, i);
    }
    static void callSuperShowToast(OverSeaRpStep3Activity_ activity, String s) {
        activity.superShowToast(s);
    }
    static void callSuperShowToastWithDuration(OverSeaRpStep3Activity_ activity, String s, int i) {
        activity.superShowToastWithDuration(s, i);
    }
    static void callSuperShowDialog(OverSeaRpStep3Activity_ activity, String s, String s1, DialogInterface.OnClickListener onClickListener) {
        activity.superShowDialog(s, s1, onClickListener);
    }
    static void callSuperShowConfirmDialog(OverSeaRpStep3Activity_ activity, String s, String s1, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener1) {
        activity.superShowConfirmDialog(s, s1, onClickListener, onClickListener1);
    }
    static void callSuperShowTwoButtonDialog(OverSeaRpStep3Activity_ activity, String s, String s1, String s2, String s3, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener1) {
        activity.superShowTwoButtonDialog(s, s1, s2, s3, onClickListener, onClickListener1);
    }
    static void callSuperShowChoices(OverSeaRpStep3Activity_ activity, String[] strarray) {
        activity.superShowChoices(strarray);
    }
    static void callSuperShowLoading(OverSeaRpStep3Activity_ activity) {
        activity.superShowLoading();
    }
    static void callSuperDismissProgress(OverSeaRpStep3Activity_ activity) {
        activity.superDismissProgress();
    }
    static void callSuperRefreshContent(OverSeaRpStep3Activity_ activity) {
        activity.superRefreshContent();
    }
    static void callSuperShowEmpty(OverSeaRpStep3Activity_ activity) {
        activity.superShowEmpty();
    }
    static void callSuperHideLoading(OverSeaRpStep3Activity_ activity) {
        activity.superHideLoading();
    }
    /**
     * Same bridge for finishFlow, whose override likewise always hands off to BackgroundExecutor.
     */
    static void callSuperFinishFlow(OverSeaRpStep3Activity_ activity) {
        activity.superFinishFlow();
    }
    /**
     * Copies each known extra into its inherited field only when the key is present. With no
     * extras bundle, nothing changes. A key absent from a later intent leaves the earlier value,
     * while a key present with a null value overwrites the field with null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            if(bundle.containsKey("key_intentions")) {
                this.intentions = bundle.getString("key_intentions");
            }
            if(bundle.containsKey("name")) {
                this.customerName = bundle.getString("name");
            }
            if(bundle.containsKey("key_customer")) {
                // The cast requires the parcelable stored under this key to be a
                // CustomerDetailBean; any other type throws ClassCastException here.
                this.customer = (CustomerDetailBean) bundle.getParcelable("key_customer");
            }
            if(bundle.containsKey("key_hft_mobile")) {
                this.hftMobile = bundle.getString("key_hft_mobile");
            }
        }
    }
    @Override
    public void requestPermissions(final int i, final java.lang.String[] strarray) {
        // On the main thread the superclass runs at once. From any other thread the request is
        // posted to mainHandler, so this call returns before the superclass has run. The other
        // thread-checking helpers below follow the same pattern.
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.requestPermissions(i, strarray);
        } else {
            mainHandler.post(new Step3RequestPermissionsRunnable(this, i, strarray));
        }
    }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the current content. The fields are
        // assigned either way, and only the listener attachments below check for null.
        titleView = (TextView) hasViews.findViewById(2131624149);
        leftActionView = (TextView) hasViews.findViewById(2131624151);
        rightActionView = (TextView) hasViews.findViewById(2131624150);
        infoView = (TextView) hasViews.findViewById(2131625123);
        valueView = (TextView) hasViews.findViewById(2131625124);
        countView = (TextView) hasViews.findViewById(2131625128);
        nameView = (TextView) hasViews.findViewById(2131625132);
        hintView = (TextView) hasViews.findViewById(2131625127);
        submitButton = (Button) hasViews.findViewById(2131625133);
        statusView = (TextView) hasViews.findViewById(2131625131);
        if(leftActionView != null) {
            leftActionView.setOnClickListener(new Step3LeftActionClickListener(this));
        }
        if(rightActionView != null) {
            rightActionView.setOnClickListener(new Step3RightActionClickListener(this));
        }
        // These rows are looked up only to attach click listeners and are not kept in fields.
        View view = hasViews.findViewById(2131625121);
        if(view != null) {
            view.setOnClickListener(new Step3InfoRowClickListener(this));
        }
        View view1 = hasViews.findViewById(2131625129);
        if(view1 != null) {
            view1.setOnClickListener(new Step3StatusRowClickListener(this));
        }
        if(submitButton != null) {
            submitButton.setOnClickListener(new Step3SubmitClickListener(this));
        }
        View view2 = hasViews.findViewById(2131625125);
        if(view2 != null) {
            view2.setOnClickListener(new Step3ValueRowClickListener(this));
        }
        // Runs after every listener is attached, so loading starts with views bound. Because
        // onViewChanged runs on every setContentView call, replacing the content view runs
        // loadContent again.
        loadContent();
    }
    @Override
    public void requestPermissionsFrom(final android.app.Activity activity, final int i, final java.lang.String[] strarray) {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.requestPermissionsFrom(activity, i, strarray);
        } else {
            mainHandler.post(new Step3RequestPermissionsFromRunnable(this, activity, i, strarray));
        }
    }
    @Override
    public void addFragment(final android.support.v4.app.Fragment fragment) {
        // Posts even when already on the main thread, so the fragment is added on a later loop
        // pass, not before this call returns. addFragmentWithTag below behaves the same way.
        mainHandler.post(new Step3AddFragmentRunnable(this, fragment));
    }
    @Override
    public void addFragmentWithTag(final android.support.v4.app.Fragment fragment, final java.lang.String s) {
        mainHandler.post(new Step3AddFragmentWithTagRunnable(this, fragment, s));
    }
    @Override
    public void animateView(final android.view.View view, final int i) {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.animateView(view, i);
        } else {
            mainHandler.post(new Step3AnimateViewRunnable(this, view, i));
        }
    }
    @Override
    public void showToast(final java.lang.String s) {
        // A worker-thread call is posted and the toast appears only after this method has
        // returned.
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showToast(s);
        } else {
            mainHandler.post(new Step3ShowToastRunnable(this, s));
        }
    }
    @Override
    public void showToastWithDuration(final java.lang.String s, final int i) {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showToastWithDuration(s, i);
        } else {
            mainHandler.post(new Step3ShowToastWithDurationRunnable(this, s, i));
        }
    }
    @Override
    public void showDialog(final java.lang.String s, final java.lang.String s1, final android.content.DialogInterface.OnClickListener onClickListener) {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialog(s, s1, onClickListener);
        } else {
            mainHandler.post(new Step3ShowDialogRunnable(this, s, s1, onClickListener));
        }
    }
    @Override
    public void showConfirmDialog(final java.lang.String s, final java.lang.String s1, final android.content.DialogInterface.OnClickListener onClickListener, final android.content.DialogInterface.OnClickListener onClickListener1) {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(s, s1, onClickListener, onClickListener1);
        } else {
            mainHandler.post(new Step3ShowConfirmDialogRunnable(this, s, s1, onClickListener, onClickListener1));
        }
    }
    @Override
    public void postDetailTask(final java.lang.String s, final java.lang.String s1, final java.lang.String s2, final java.lang.String s3, final int i, final int i1, final int i2) {
        // Always queues a task on BackgroundExecutor, even from the main thread. The superclass
        // body therefore never runs on the caller's thread, and this call does not wait for it.
        BackgroundExecutor.execute(new Step3PostDetailTask(this, "", 0, "", s, s1, s2, s3, i, i1, i2));
    }
    @Override
    public void showTwoButtonDialog(final java.lang.String s, final java.lang.String s1, final java.lang.String s2, final java.lang.String s3, final android.content.DialogInterface.OnClickListener onClickListener, final android.content.DialogInterface.OnClickListener onClickListener1) {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(s, s1, s2, s3, onClickListener, onClickListener1);
        } else {
            mainHandler.post(new Step3ShowTwoButtonDialogRunnable(this, s, s1, s2, s3, onClickListener, onClickListener1));
        }
    }
    @Override
    public void showChoices(final java.lang.String[] strarray) {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showChoices(strarray);
        } else {
            mainHandler.post(new Step3ShowChoicesRunnable(this, strarray));
        }
    }
    @Override
    public void showProgressAt(final int i) {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showProgressAt(i);
        } else {
            mainHandler.post(new Step3ShowProgressAtRunnable(this, i));
        }
    }
    @Override
    public void hideLoading() {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            mainHandler.post(new Step3HideLoadingRunnable(this));
        }
    }
    @Override
    public void showLoading() {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Step3ShowLoadingRunnable(this));
        }
    }
    @Override
    public void refreshContent() {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.refreshContent();
        } else {
            mainHandler.post(new Step3RefreshContentRunnable(this));
        }
    }
    @Override
    public void clearContent() {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.clearContent();
        } else {
            mainHandler.post(new Step3ClearContentRunnable(this));
        }
    }
    @Override
    public void showEmpty() {
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showEmpty();
        } else {
            mainHandler.post(new Step3ShowEmptyRunnable(this));
        }
    }
    @Override
    public void dismissProgress() {
        // Posts from one thread run in order on mainHandler. A showLoading posted earlier from the
        // same worker thread therefore runs before this dismissal.
        if(Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.dismissProgress();
        } else {
            mainHandler.post(new Step3DismissProgressRunnable(this));
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        // Installs this activity's notifier so that initialize registers with it. The previous
        // notifier is restored after the superclass onCreate, leaving whatever was installed
        // before as it was.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Extras are read here, so the inherited fields are set before the superclass onCreate
        // runs.
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the notifier is restored. The overridden setContentView notifies
        // injectionHelper directly, which still triggers onViewChanged.
        setContentView(2130968744);
    }
    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // On SDK levels below 5, a first, non-repeated press of key code 4 calls onBackPressed.
        // The event still goes on to the superclass, whose result is returned.
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifying after the superclass call lets onViewChanged find views in the new content.
        // All three setContentView overloads do this.
        injectionHelper.notifyViewChanged((HasViews)this);
    }
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews)this);
    }
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injectionHelper.notifyViewChanged((HasViews)this);
    }
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras so a replacement intent updates the fields. Keys missing from the new
        // intent keep their old values.
        readIntentExtras();
    }
    @Override
    public void finishFlow() {
        // Always queued on BackgroundExecutor, so the caller does not wait for the flow to finish,
        // whichever thread calls.
        BackgroundExecutor.execute(new Step3FinishFlowTask(this, "", 0, ""));
    }
    /**
     * Each private wrapper calls the superclass body directly, skipping this class's override and
     * its thread check. Outside callers reach them only through the static callSuper methods
     * above.
     */
    private void superAddFragment(Fragment fragment) {
        super.addFragment(fragment);
    }
    private void superAddFragmentWithTag(Fragment fragment, String s) {
        super.addFragmentWithTag(fragment, s);
    }
    private void superPostDetailTask(String s, String s1, String s2, String s3, int i, int i1, int i2) {
        super.postDetailTask(s, s1, s2, s3, i, i1, i2);
    }
    private void superClearContent() {
        super.clearContent();
    }
    private void superShowProgressAt(int i) {
        super.showProgressAt(i);
    }
    /**
     * Declared with varargs; the static bridge passes a String array, which Java accepts
     * unchanged.
     */
    private void superRequestPermissions(int i, String... strarray) {
        super.requestPermissions(i, strarray);
    }
    private void superRequestPermissionsFrom(Activity activity, int i, String... strarray) {
        super.requestPermissionsFrom(activity, i, strarray);
    }
    private void superAnimateView(View view, int i) {
        super.animateView(view, i);
    }
    private void superShowToast(String s) {
        super.showToast(s);
    }
    private void superShowToastWithDuration(String s, int i) {
        super.showToastWithDuration(s, i);
    }
    private void superShowDialog(String s, String s1, DialogInterface.OnClickListener onClickListener) {
        super.showDialog(s, s1, onClickListener);
    }
    private void superShowConfirmDialog(String s, String s1, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener1) {
        super.showConfirmDialog(s, s1, onClickListener, onClickListener1);
    }
    private void superShowTwoButtonDialog(String s, String s1, String s2, String s3, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener1) {
        super.showTwoButtonDialog(s, s1, s2, s3, onClickListener, onClickListener1);
    }
    private void superShowChoices(String... strarray) {
        super.showChoices(strarray);
    }
    private void superShowLoading() {
        super.showLoading();
    }
    private void superDismissProgress() {
        super.dismissProgress();
    }
    private void superRefreshContent() {
        super.refreshContent();
    }
    private void superShowEmpty() {
        super.showEmpty();
    }
    private void superHideLoading() {
        super.hideLoading();
    }
    /**
     * Runs super.finishFlow on whichever thread calls it, with no hand-off.
     */
    private void superFinishFlow() {
        super.finishFlow();
    }
}
