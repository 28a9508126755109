/*
 * Wires CitySelectActivity's views and threading: onCreate makes this instance's notifier current
 * while init registers the activity as its listener, then setContentView inflates the layout and
 * fires the notifier, whose callback onViewChanged looks up views, attaches two click listeners
 * and calls initViews. The show, hide, dialog, toast, permission, visibility and onFinish
 * overrides check whether the caller is on the main thread, calling the parent at once there and
 * otherwise posting a runnable to a main-looper Handler; both addFragment overloads always post.
 * loadCityList is queued on BackgroundExecutor.
 */
package com.fenralia.haofangtuo.business;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;

/**
 * Binds the views of CitySelectActivity and runs its UI-thread and background methods
 * on the proper threads.
 */
public final class CitySelectActivity_ extends CitySelectActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * One notifier per activity instance: onCreate makes it current so the registration in init
     * lands on it, and all three setContentView overloads fire it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Built on the main looper, so whatever is posted here runs on the UI thread no matter which
     * thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must run while this instance's notifier is current, because the static register call
     * attaches this activity to whichever notifier is current at that moment. The bundle is not
     * read, and app is set before super.onCreate runs.
     */
    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
    }

    /**
     * Package-level static bridges, one per super$ method, each forwarding its arguments
     * unchanged; the super$ target calls the parent implementation directly, so a call through a
     * bridge skips this class's main-thread check and posting.
     */
    static void access$3300(CitySelectActivity_ self, Fragment fragment) {
        self.super$addFragment(fragment);
    }

    static void access$3400(CitySelectActivity_ self, Fragment fragment, String tag) {
        self.super$addFragment(fragment, tag);
    }

    static void access$4200(CitySelectActivity_ self) {
        self.super$hideLoading();
    }

    static void access$4300(CitySelectActivity_ self, int code) {
        self.super$showError(code);
    }

    static void access$4400(CitySelectActivity_ self, int requestCode, String[] permissions) {
        self.super$requestPermission(requestCode, permissions);
    }

    static void access$4500(CitySelectActivity_ self, Activity activity, int requestCode, String[] permissions) {
        self.super$requestPermission(activity, requestCode, permissions);
    }

    static void access$4600(CitySelectActivity_ self, View view, int visibility) {
        self.super$setViewVisibility(view, visibility);
    }

    static void access$4700(CitySelectActivity_ self, String message) {
        self.super$showToast(message);
    }

    static void access$4800(CitySelectActivity_ self, String message, int duration) {
        self.super$showToast(message, duration);
    }

    static void access$4900(CitySelectActivity_ self, String title, String message,
            DialogInterface.OnClickListener listener) {
        self.super$showDialog(title, message, listener);
    }

    static void access$5000(CitySelectActivity_ self, String title, String message,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        self.super$showDialog(title, message, positiveListener, negativeListener);
    }

    static void access$5100(CitySelectActivity_ self, String title, String message, String positiveText,
            String negativeText, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        self.super$showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    static void access$5200(CitySelectActivity_ self, String[] messages) {
        self.super$showLoading(messages);
    }

    static void access$5400(CitySelectActivity_ self) {
        self.super$dismissDialog();
    }

    static void access$5600(CitySelectActivity_ self) {
        self.super$showContent();
    }

    static void access$5800(CitySelectActivity_ self) {
        self.super$showEmpty();
    }

    static void access$6000(CitySelectActivity_ self) {
        self.super$showNetError();
    }

    static void access$6200(CitySelectActivity_ self) {
        self.super$hideInput();
    }

    static void access$6400(CitySelectActivity_ self) {
        self.super$onFinish();
    }

    static void access$6500(CitySelectActivity_ self) {
        self.super$loadCityList();
    }

    @Override
    public void requestPermission(int requestCode, String[] permissions) {
        // Main-thread test used by most overrides below: on the UI thread the parent method runs
        // at once inside this call; on any other thread the arguments are captured in a runnable
        // posted to handler and this call returns without waiting, so callers cannot count on the
        // effect having happened when it returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(requestCode, permissions);
        } else {
            handler.post(new CitySelectRequestPermissionRunnable(this, requestCode, permissions));
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Called by the notifier once a content view is set; findViewById yields null for an id
        // absent from the current layout, so every field may be null and listeners are attached
        // only to views that were found.
        leftImgBtn = (TextView) hasViews.findViewById(2131624151);
        barClearSearch = (TextView) hasViews.findViewById(2131624150);
        tvLocCity = (TextView) hasViews.findViewById(2131624149);
        tvCurrentCity = (TextView) hasViews.findViewById(2131624193);
        listData = (ListView) hasViews.findViewById(2131624211);
        barSearch = (TextView) hasViews.findViewById(2131624210);
        tvLocCity = (TextView) hasViews.findViewById(2131624192);
        if (leftImgBtn != null) {
            leftImgBtn.setOnClickListener(new CitySelectLeftClickListener(this));
        }
        if (barClearSearch != null) {
            barClearSearch.setOnClickListener(new CitySelectClearSearchClickListener(this));
        }
        // Runs last, so initViews sees every field already assigned from the current layout.
        initViews();
    }

    @Override
    public void requestPermission(Activity activity, int requestCode, String[] permissions) {
        // Same check as the other requestPermission; the activity argument travels unchanged into
        // either path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(activity, requestCode, permissions);
        } else {
            handler.post(new CitySelectRequestPermissionActivityRunnable(this, activity, requestCode, permissions));
        }
    }

    @Override
    public void addFragment(Fragment fragment) {
        // Posted even when already on the main thread, so the fragment is never added during this
        // call but on a later pass of the main loop, after the current message finishes.
        handler.post(new CitySelectAddFragmentRunnable(this, fragment));
    }

    @Override
    public void addFragment(Fragment fragment, String tag) {
        // Tagged variant, likewise always posted; fragment and tag are both captured in the
        // runnable.
        handler.post(new CitySelectAddFragmentTagRunnable(this, fragment, tag));
    }

    @Override
    public void setViewVisibility(View view, int visibility) {
        // Off the UI thread the view is not touched here at all; view and visibility wait in the
        // posted runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visibility);
        } else {
            handler.post(new CitySelectViewVisibilityRunnable(this, view, visibility));
        }
    }

    @Override
    public void showToast(String message) {
        // Both toast overloads use the same check; from a worker thread the message, and the
        // duration in the second overload, are captured for the post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message);
        } else {
            handler.post(new CitySelectToastRunnable(this, message));
        }
    }

    @Override
    public void showToast(String message, int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler.post(new CitySelectToastDurationRunnable(this, message, duration));
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The three dialog overloads differ only in how many texts and listeners they carry; each
        // posts its own runnable type holding every argument when called off the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, listener);
        } else {
            handler.post(new CitySelectDialogRunnable(this, title, message, listener));
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveListener, negativeListener);
        } else {
            handler.post(new CitySelectTwoButtonDialogRunnable(this, title, message, positiveListener, negativeListener));
        }
    }

    @Override
    public void showDialog(String title, String message, String positiveText, String negativeText,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            handler.post(new CitySelectCustomDialogRunnable(this, title, message, positiveText, negativeText,
                    positiveListener, negativeListener));
        }
    }

    @Override
    public void showLoading(String[] messages) {
        // On the UI thread the messages array goes straight to the parent; otherwise it is handed
        // to the posted runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(messages);
        } else {
            handler.post(new CitySelectShowLoadingRunnable(this, messages));
        }
    }

    @Override
    public void showError(int code) {
        // The int code is captured for the post when called off the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(code);
        } else {
            handler.post(new CitySelectShowErrorRunnable(this, code));
        }
    }

    @Override
    public void dismissDialog() {
        // dismissDialog, hideInput, showNetError, showEmpty, showContent and hideLoading take no
        // arguments, so off the UI thread each builds its runnable from this activity alone.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissDialog();
        } else {
            handler.post(new CitySelectDismissDialogRunnable(this));
        }
    }

    @Override
    public void hideInput() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideInput();
        } else {
            handler.post(new CitySelectHideInputRunnable(this));
        }
    }

    @Override
    public void showNetError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNetError();
        } else {
            handler.post(new CitySelectShowNetErrorRunnable(this));
        }
    }

    @Override
    public void showEmpty() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmpty();
        } else {
            handler.post(new CitySelectShowEmptyRunnable(this));
        }
    }

    @Override
    public void showContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContent();
        } else {
            handler.post(new CitySelectShowContentRunnable(this));
        }
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            handler.post(new CitySelectHideLoadingRunnable(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier makes this instance's notifier current and returns the old one, which is
        // restored after init and the parent's onCreate; without the swap, the registration in
        // init would land on whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore, yet the override below fires the notifier field directly, so
        // onViewChanged still runs and binds the views.
        setContentView(2130968627);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the SDK level is below 5, the key code is 4 and the press is not a repeat does
        // this call onBackPressed; the event then still goes to the parent in every case and its
        // result is returned.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadCityList() {
        // Always handed to BackgroundExecutor rather than run on the calling thread. The id "bg_city_list",
        // 0 and "" are passed as given.
        org.androidannotations.api.BackgroundExecutor.execute(new CitySelectLoadCityListTask(this, "bg_city_list", 0, ""));
    }

    @Override
    public void onFinish() {
        // Same main-thread check; off the UI thread onFinish is deferred to a posted runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onFinish();
        } else {
            handler.post(new CitySelectFinishRunnable(this));
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Each overload calls the parent first so the new views exist, then fires the notifier;
        // any later content change therefore rebinds every field and reruns initViews.
        super.setContentView(layoutResId);
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Private wrappers that call the parent implementation directly, bypassing the overrides
     * above; they do no thread check or posting, so they run on whatever thread calls them.
     */
    private void super$addFragment(Fragment fragment) {
        super.addFragment(fragment);
    }

    private void super$addFragment(Fragment fragment, String tag) {
        super.addFragment(fragment, tag);
    }

    private void super$hideLoading() {
        super.hideLoading();
    }

    private void super$showError(int code) {
        super.showError(code);
    }

    /**
     * Varargs parameter, so the String[] handed over by the access$ bridge passes straight
     * through; the same holds for super$showLoading.
     */
    private void super$requestPermission(int requestCode, String... permissions) {
        super.requestPermission(requestCode, permissions);
    }

    private void super$requestPermission(Activity activity, int requestCode, String... permissions) {
        super.requestPermission(activity, requestCode, permissions);
    }

    private void super$setViewVisibility(View view, int visibility) {
        super.setViewVisibility(view, visibility);
    }

    private void super$showToast(String message) {
        super.showToast(message);
    }

    private void super$showToast(String message, int duration) {
        super.showToast(message, duration);
    }

    private void super$showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        super.showDialog(title, message, listener);
    }

    private void super$showDialog(String title, String message, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        super.showDialog(title, message, positiveListener, negativeListener);
    }

    private void super$showDialog(String title, String message, String positiveText, String negativeText,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    private void super$showLoading(String... messages) {
        super.showLoading(messages);
    }

    private void super$dismissDialog() {
        super.dismissDialog();
    }

    private void super$showContent() {
        super.showContent();
    }

    private void super$showEmpty() {
        super.showEmpty();
    }

    private void super$showNetError() {
        super.showNetError();
    }

    private void super$hideInput() {
        super.hideInput();
    }

    private void super$onFinish() {
        super.onFinish();
    }

    /**
     * Runs the parent's loadCityList on the calling thread, unlike the override, which always
     * hands the work to BackgroundExecutor.
     */
    private void super$loadCityList() {
        super.loadCityList();
    }
}
