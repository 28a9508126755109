/*
 * Wraps the BaseActivity2 screen so that its UI calls reach the main thread and its loading calls
 * run off it. Each override does one of three things: it calls the superclass at once when already
 * on the main thread, posts a task to the main-looper handler, or hands a task to
 * BackgroundExecutor. The static access$ methods and private super$ helpers give those tasks a
 * path back to the BaseActivity2 code without passing through these overrides again. In onCreate
 * the activity registers with its own OnViewChangedNotifier. Each setContentView call then fires
 * that notifier, so onViewChanged binds six view fields, attaches click listeners and calls
 * initViews.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass that sends UI calls to the main thread and runs loading calls through
 * BackgroundExecutor before handing each one to the BaseActivity2 implementation.
 */
public final class NewHouseManagerActivity_ extends BaseActivity2
        implements HasViews, OnViewChangedListener
{
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread whichever
     * thread posts it, and only after the message the main thread is handling now has finished.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Per-activity notifier: onCreate makes it the current one while this activity registers, and
     * the setContentView overloads fire it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    
    /**
     * Runs inside onCreate before super.onCreate, so the listener registration and the app field
     * are both in place by the time BaseActivity2's onCreate runs.
     */
    private void initialize(android.os.Bundle savedInstanceState) {
        // The static call adds this activity to whichever notifier is current; onCreate has just
        // swapped in this.injector, so the registration lands on this activity's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    // Static accessors that let the posted tasks reach the superclass implementations.
    static void access$3300(NewHouseManagerActivity_ target, Fragment fragment) {
        target.super$showFragment(fragment);
    }

    static void access$3400(NewHouseManagerActivity_ target, Fragment fragment, String tag) {
        target.super$showFragment(fragment, tag);
    }

    static void access$3600(NewHouseManagerActivity_ target, CityBean city) {
        target.super$setCity(city);
    }

    static void access$3700(NewHouseManagerActivity_ target, CityBean city, boolean showProgress) {
        target.super$loadLoupanList(city, showProgress);
    }

    static void access$4300(NewHouseManagerActivity_ target, boolean flag) {
        target.super$setRefreshing(flag);
    }

    static void access$4500(NewHouseManagerActivity_ target) {
        target.super$hideLoading();
    }

    static void access$4600(NewHouseManagerActivity_ target, int resId) {
        target.super$setTitleRes(resId);
    }

    static void access$4700(NewHouseManagerActivity_ target, int requestCode, String[] perms) {
        target.super$requestPermissions(requestCode, perms);
    }

    static void access$4800(NewHouseManagerActivity_ target, Activity activity, int requestCode, String[] perms) {
        target.super$requestPermissions(activity, requestCode, perms);
    }

    static void access$4900(NewHouseManagerActivity_ target, View onclickView, int rid) {
        target.super$setViewVisibility(onclickView, rid);
    }

    static void access$5000(NewHouseManagerActivity_ target, String msg) {
        target.super$showMessage(msg);
    }

    static void access$5100(NewHouseManagerActivity_ target, String msg, int length) {
        target.super$showMessage(msg, length);
    }

    static void access$5200(NewHouseManagerActivity_ target, String title, String message,
            DialogInterface.OnClickListener listener) {
        target.super$showDialog(title, message, listener);
    }

    static void access$5300(NewHouseManagerActivity_ target, String title, String message,
            DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        target.super$showDialog(title, message, listener1, listener2);
    }

    static void access$5400(NewHouseManagerActivity_ target, String title, String message, String positive, String negative,
            DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        target.super$showDialog(title, message, positive, negative, listener1, listener2);
    }

    static void access$5500(NewHouseManagerActivity_ target, String[] perms) {
        target.super$checkPermissions(perms);
    }

    static void access$5700(NewHouseManagerActivity_ target, String title) {
        target.super$setTitle(title);
    }

    static void access$5800(NewHouseManagerActivity_ target) {
        target.super$reload();
    }

    static void access$6000(NewHouseManagerActivity_ target) {
        target.super$retry();
    }

    static void access$6200(NewHouseManagerActivity_ target) {
        target.super$refresh();
    }

    static void access$6400(NewHouseManagerActivity_ target) {
        target.super$showEmpty();
    }

    static void access$6600(NewHouseManagerActivity_ target) {
        target.super$dismissDialog();
    }

    static void access$6700(NewHouseManagerActivity_ target) {
        target.super$clearList();
    }

    static void access$6800(NewHouseManagerActivity_ target) {
        target.super$showContent();
    }

    static void access$6900(NewHouseManagerActivity_ target) {
        target.super$refreshList();
    }

    static void access$7000(NewHouseManagerActivity_ target) {
        target.super$loadData();
    }
    
    /**
     * On the main thread the superclass request runs within this call; from any other thread it is
     * posted, and this method returns before the request is made.
     */
    @Override
    public void requestPermissions(final int requestCode, final String[] perms) {
        // Compares the calling thread with the main looper's thread; this single identity test
        // picks between a direct call and a post, and the same test recurs in the other
        // dispatching overrides.
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.requestPermissions(requestCode, perms);
        } else {
            handler.post(new PostSuperStringArray(this, requestCode, perms));
        }
    }
    
    /**
     * Called by the notifier after each setContentView; it looks every view up again by id, so it
     * can run more than once, and each run rebinds the fields and the click listeners.
     */
    @Override
    public void onViewChanged(final HasViews finder) {
        // findViewById returns null when the current layout has no view with that id, which is why
        // the three text views are null-checked before listeners are attached; the other three
        // fields are stored without a check.
        this.firstText = ((TextView) finder.findViewById(2131624151));
        this.secondText = ((TextView) finder.findViewById(2131624150));
        this.thirdText = ((TextView) finder.findViewById(2131624149));
        this.emptyView = finder.findViewById(2131624164);
        this.listView = ((PullToRefreshListView) finder.findViewById(2131624347));
        this.countText = ((TextView) finder.findViewById(2131626992));
        if (this.firstText != null) {
            // setOnClickListener keeps one listener per view, so each view gets exactly one.
            this.firstText.setOnClickListener(new PostSuperL(this));
        }
        if (this.secondText != null) {
            this.secondText.setOnClickListener(new PostSuperM(this));
        }
        if (this.thirdText != null) {
            this.thirdText.setOnClickListener(new OnTitleClick(this));
        }
        // Runs last, so initViews sees all six fields already assigned, whether null or not.
        this.initViews();
    }
    
    @Override
    public void requestPermissions(final Activity activity, final int requestCode, final String[] perms) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.requestPermissions(activity, requestCode, perms);
        } else {
            handler.post(new PostSuperActivityPermissionC(this, activity, requestCode, perms));
        }
    }
    
    /**
     * Unlike requestPermissions, this posts even when called on the main thread, so a call from
     * onCreate shows the fragment only after the current message completes, not within the call.
     */
    @Override
    public void showFragment(final Fragment fragment) {
        handler.post(new PostSuperStringInt(this, fragment));
    }
    
    @Override
    public void showFragment(final Fragment fragment, final String tag) {
        // Also always posted, with the tag passed to the task alongside the fragment.
        handler.post(new OnSecondButtonClick(this, fragment, tag));
    }
    
    @Override
    public void setViewVisibility(final View onclickView, final int rid) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.setViewVisibility(onclickView, rid);
        } else {
            handler.post(new PostSuperFragmentTag(this, onclickView, rid));
        }
    }
    
    @Override
    public void setCity(final CityBean city) {
        // Always posted, so any code that follows setCity in the same main-thread message runs
        // before the BaseActivity2 setCity does.
        handler.post(new PostSuperS(this, city));
    }
    
    @Override
    public void loadLoupanList(final CityBean city, final boolean showProgress) {
        // Goes through BackgroundExecutor and not the handler, so the list load does not run within this
        // call. The "load_loupan_list" string is passed to BackgroundExecutor with the task.
        BackgroundExecutor.execute(new PostSuperViewInt(this, "load_loupan_list",
                0, "", city, showProgress));
    }
    
    /**
     * From a worker thread the message is only queued, so it appears after the worker's call has
     * already returned.
     */
    @Override
    public void showMessage(final String msg) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showMessage(msg);
        } else {
            handler.post(new PostSuperStringC(this, msg));
        }
    }
    
    @Override
    public void showMessage(final String msg, final int length) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showMessage(msg, length);
        } else {
            handler.post(new PostSuperStringIntB(this, msg, length));
        }
    }
    
    /**
     * The three showDialog overloads differ only in their arguments; each keeps the main-thread
     * check, so a dialog requested from a worker thread appears once the handler runs the posted
     * task.
     */
    @Override
    public void showDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, listener);
        } else {
            handler.post(new PostSuperE(this, title, message, listener));
        }
    }
    
    @Override
    public void showDialog(final String title, final String message, final DialogInterface.OnClickListener listener1, final DialogInterface.OnClickListener listener2) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, listener1, listener2);
        } else {
            handler.post(new PostSuperIntB(this, title, message, listener1, listener2));
        }
    }
    
    @Override
    public void showDialog(final String title, final String message, final String positive, final String negative, final DialogInterface.OnClickListener listener1, final DialogInterface.OnClickListener listener2) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positive, negative, listener1, listener2);
        } else {
            handler.post(new PostSuperDialog2(this, title, message, positive, negative, listener1, listener2));
        }
    }
    
    /**
     * Posted unconditionally like setCity; two calls in a row, true then false, run in that order
     * because the handler queue is first in, first out.
     */
    @Override
    public void setRefreshing(final boolean flag) {
        handler.post(new PostSuperLoadData(this, flag));
    }
    
    /**
     * Varargs, so a call with no arguments reaches this method as an empty array, not null.
     */
    @Override
    public void checkPermissions(final String... perms) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.checkPermissions(perms);
        } else {
            handler.post(new PostSuperStringArrayInt(this, perms));
        }
    }
    
    @Override
    public void setTitleRes(final int resId) {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.setTitleRes(resId);
        } else {
            handler.post(new OnFirstButtonClick(this, resId));
        }
    }
    
    @Override
    public void setTitle(final String title) {
        // Goes through BackgroundExecutor like loadLoupanList, not the main-thread check the other UI
        // calls use.
        BackgroundExecutor.execute(new PostSuperString(this, "", 0, "", title));
    }
    
    @Override
    public void refresh() {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.refresh();
        } else {
            handler.post(new PostSuperDialog5(this));
        }
    }
    
    @Override
    public void reload() {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.reload();
        } else {
            handler.post(new PostSuperGReload(this));
        }
    }
    
    @Override
    public void showEmpty() {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showEmpty();
        } else {
            handler.post(new PostSuperG(this));
        }
    }
    
    @Override
    public void hideLoading() {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            handler.post(new PostSuperFragment(this));
        }
    }
    
    @Override
    public void dismissDialog() {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.dismissDialog();
        } else {
            handler.post(new PostSuperDialog3(this));
        }
    }
    
    @Override
    public void retry() {
        if (java.lang.Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.retry();
        } else {
            handler.post(new PostSuperRefresh(this));
        }
    }
    
    /**
     * Order matters: swap in this.injector, register and set app, run the superclass, restore the
     * previous notifier, and only then set the layout. Registering after the restore would put
     * this activity on the outer notifier, and setContentView would then fire this.injector with
     * no listener, leaving the view fields unset.
     */
    @Override
    public void onCreate(final android.os.Bundle savedInstanceState) {
        // The returned value is the notifier that was current before; it is kept in a local that
        // shadows the field so it can be restored after super.onCreate.
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // setContentView fires this.injector, which calls onViewChanged; because this comes last,
        // onViewChanged runs after BaseActivity2's onCreate has finished.
        this.setContentView(2130968728);
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Key code 4 is the back key. Only the first, non-repeated press calls onBackPressed, and
        // only while SdkVersionHelper.getSdkInt() is below 5.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The key event still goes to the superclass after onBackPressed, and the return value is
        // whatever the superclass reports.
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Always posted to the main thread, like showContent and refreshList below.
     */
    @Override
    public void clearList() {
        handler.post(new PostSuperR(this));
    }
    
    /**
     * Each overload notifies only after the superclass has installed the content, so findViewById
     * in onViewChanged searches the new views; notifying first would search the old ones.
     */
    @Override
    public void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        this.injector.notifyViewChanged((HasViews) this);
    }
    
    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }
    
    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged((HasViews) this);
    }
    
    /**
     * Posted even from the main thread. So on the main thread, showContent followed by showEmpty
     * runs showEmpty first: showEmpty calls the superclass at once, while showContent waits in the
     * queue.
     */
    @Override
    public void showContent() {
        handler.post(new PostSuperI(this));
    }
    
    @Override
    public void loadData() {
        // Runs through BackgroundExecutor, so the load never runs within this call.
        BackgroundExecutor.execute(new PostSuperN(this, "", 0, ""));
    }
    
    @Override
    public void refreshList() {
        handler.post(new PostSuperActivityPermission(this));
    }

    /**
     * The super$ helpers call BaseActivity2 directly, skipping this class's overrides. If a posted
     * task went through a public override such as setCity instead, it would post itself again
     * rather than do the work.
     */
    private void super$showFragment(Fragment fragment) {
        super.showFragment(fragment);
    }

    private void super$showFragment(Fragment fragment, String tag) {
        super.showFragment(fragment, tag);
    }

    private void super$setCity(CityBean city) {
        super.setCity(city);
    }

    private void super$loadLoupanList(CityBean city, boolean showProgress) {
        super.loadLoupanList(city, showProgress);
    }

    private void super$setRefreshing(boolean flag) {
        super.setRefreshing(flag);
    }

    private void super$hideLoading() {
        super.hideLoading();
    }

    private void super$setTitleRes(int resId) {
        super.setTitleRes(resId);
    }

    /**
     * Declared varargs while the override takes String[]; both forms accept the same array
     * argument.
     */
    private void super$requestPermissions(int requestCode, String... perms) {
        super.requestPermissions(requestCode, perms);
    }

    private void super$requestPermissions(Activity activity, int requestCode, String... perms) {
        super.requestPermissions(activity, requestCode, perms);
    }

    private void super$setViewVisibility(View onclickView, int rid) {
        super.setViewVisibility(onclickView, rid);
    }

    private void super$showMessage(String msg) {
        super.showMessage(msg);
    }

    private void super$showMessage(String msg, int length) {
        super.showMessage(msg, length);
    }

    private void super$showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        super.showDialog(title, message, listener);
    }

    private void super$showDialog(String title, String message, DialogInterface.OnClickListener listener1,
            DialogInterface.OnClickListener listener2) {
        super.showDialog(title, message, listener1, listener2);
    }

    private void super$showDialog(String title, String message, String positive, String negative,
            DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        super.showDialog(title, message, positive, negative, listener1, listener2);
    }

    private void super$checkPermissions(String... perms) {
        super.checkPermissions(perms);
    }

    private void super$setTitle(String title) {
        super.setTitle(title);
    }

    private void super$reload() {
        super.reload();
    }

    private void super$retry() {
        super.retry();
    }

    private void super$refresh() {
        super.refresh();
    }

    private void super$showEmpty() {
        super.showEmpty();
    }

    private void super$dismissDialog() {
        super.dismissDialog();
    }

    private void super$clearList() {
        super.clearList();
    }

    private void super$showContent() {
        super.showContent();
    }

    private void super$refreshList() {
        super.refreshList();
    }

    private void super$loadData() {
        super.loadData();
    }
}
