/*
 * Binds the secondary-house manager screen's views and decides which thread each inherited
 * operation runs on. Loading and house actions (filter data, list, detail, delete, refresh,
 * off-shelf) go to BackgroundExecutor. UI operations run at once on the main thread and are
 * otherwise posted to a main-looper Handler; a few are always posted. In onCreate the activity
 * registers itself with its own OnViewChangedNotifier, so setting the layout calls onViewChanged,
 * which finds the views, attaches click listeners and calls initViews. Static callSuper* methods
 * reach the base behaviour through private super* wrappers that skip these overrides.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.filter.HftHouseFilterData;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftSecondaryHouseManagerActivity_ extends BaseSecondaryActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. It holds the listener registered during onCreate and is
     * fired by every setContentView overload, so views are rebound whenever the content is
     * replaced.
     */
    private final OnViewChangedNotifier presenterHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper, so anything posted here runs on the UI thread whatever thread
     * posts it. Undelayed posts from one thread run in the order they were made.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this activity's notifier as the current static one and returns
        // the previous one. registerOnViewChangedListener in initFromBundle attaches to whichever
        // notifier is current, so the swap must come first. Otherwise the listener would land
        // elsewhere and onViewChanged would never fire here.
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(presenterHelper);
        // Runs before super.onCreate, so the listener registration and the app field are already
        // in place while the base onCreate executes.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made later elsewhere are not added
        // to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(savedHelper);
        // Goes through the overridden setContentView, whose notifyViewChanged call triggers
        // onViewChanged. Views are therefore bound only from this point, not during
        // super.onCreate.
        setContentView(R.layout.activity_hft_secondary_house_manager);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after the layout is attached, so findViewById in onViewChanged can see the new
        // views.
        presenterHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        presenterHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenterHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * savedInstanceState is not read. The method only registers this activity as view listener and
     * stores the App_ singleton in app.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }


    /**
     * 在 后台线程池 里执行
     */
    @Override
    public void loadFilterData() {

        // Returns at once; the work is queued on a BackgroundExecutor pool thread. Nothing it
        // loads is available when this call returns.
        BackgroundExecutor.execute(new PostSuperTagRunnable(this, "", 0, ""));
    }

    // 不在主线程调用时，转到主线程执行
    @Override
    public void requestPermissions(int parentPosition, String[] secondaryFilterItemNo) {
        // On the main thread the base method runs synchronously. From any other thread the call is
        // posted to uiHandler and this method returns before the base method has run, so a
        // background caller cannot count on its effects right after the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissions(parentPosition, secondaryFilterItemNo);
        } else {
            uiHandler.post((new PostSuperIntStringArrayRunnable(
                    HftSecondaryHouseManagerActivity_.this, parentPosition,
                    secondaryFilterItemNo)));
        }
    }

    @Override
    public void loadHouseDetail(int flag) {
        // Same background hand-off as loadFilterData, with flag given to the queued runnable.
        BackgroundExecutor.execute(new PostSuperLoadHouseDetailRunnable(this, "", 0, "", flag));
    }

    @Override
    public void showDialog(String message) {
        // Same main-thread check as requestPermissions: a direct call on the UI thread, otherwise
        // a post that runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message);
        } else {
            uiHandler
                    .post((new PostSuperStringRunnable(HftSecondaryHouseManagerActivity_.this, message)));
        }
    }

    @Override
    public void showDialog(String message, int positiveBtnName) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, positiveBtnName);
        } else {
            uiHandler.post(
                    (new PostSuperStringIntRunnable(
                            HftSecondaryHouseManagerActivity_.this, message,
                            positiveBtnName)));
        }
    }

    @Override
    public void showToast(int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(resId);
        } else {
            uiHandler.post((new PostSuperShowToastRunnable(
                    HftSecondaryHouseManagerActivity_.this, resId)));
        }
    }

    @Override
    public void deleteHouse(int flags) {
        // Queued on a pool thread like the other house actions; the caller gets control back
        // before the delete has happened.
        BackgroundExecutor.execute(new PostSuperDeleteHouseRunnable(this, "", 0, "", flags));
    }

    @Override
    public void refreshHouse(int position) {
        BackgroundExecutor.execute(new PostSuperRefreshHouseRunnable(this, "", 0, "", position));
    }

    @Override
    public void offShelfHouse(int position) {
        BackgroundExecutor.execute(new PostSuperOffShelfHouseRunnable(this, "", 0, "", position));
    }

    @Override
    public void hideLoading() {
        // Because posts from one thread keep their order, a showLoading followed by hideLoading
        // from the same background thread also runs in that order on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            uiHandler.post(new PostSuperHideLoadingRunnable(
                    HftSecondaryHouseManagerActivity_.this));
        }
    }

    @Override
    public void showEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyView();
        } else {
            uiHandler.post(new PostSuperShowEmptyViewRunnable(
                    HftSecondaryHouseManagerActivity_.this));
        }
    }

    @Override
    public void loadHouseList(boolean delete) {
        // The delete flag is handed to the queued runnable; the list is not loaded yet when this
        // returns.
        BackgroundExecutor.execute(new PostSuperBooleanRunnable(this, "", 0, "", delete));
    }

    @Override
    public void onFilterDataLoaded(HftHouseFilterData data) {
        // Unlike most UI methods, this always posts, even from the main thread. The base
        // onFilterDataLoaded therefore never runs inside the caller's own call stack.
        uiHandler.post((new PostSuperFilterDataRunnable(
                HftSecondaryHouseManagerActivity_.this, data)));

    }

    @Override
    public void onRefreshComplete() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRefreshComplete();
        } else {
            uiHandler.post((new PostSuperRefreshCompleteRunnable(
                    HftSecondaryHouseManagerActivity_.this)));
        }
    }

    @Override
    public void notifyDataChanged() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.notifyDataChanged();
        } else {
            uiHandler.post((new PostSuperNotifyDataChangedRunnable(
                    HftSecondaryHouseManagerActivity_.this)));
        }
    }

    @Override
    public void showErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorView();
        } else {
            uiHandler.post((new PostSuperShowErrorViewRunnable(
                    HftSecondaryHouseManagerActivity_.this)));
        }
    }

    // 延迟 300 毫秒在主线程执行
    @Override
    public void refreshList() {
        // Always posted with a 300 ms delay, even from the main thread, and nothing earlier is
        // removed first. Two calls made 100 ms apart therefore schedule two refreshes, at 300 ms
        // and 400 ms after the first call.
        uiHandler.postDelayed(
                (new PostSuperRefreshListRunnable(HftSecondaryHouseManagerActivity_.this)), 300L);
    }

    @Override
    public void showDialog(String title, String content,
                  DialogInterface.OnClickListener confirm) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, content, confirm);
        } else {
            uiHandler.post((new PostSuperTwoStringListenerRunnable(
                    HftSecondaryHouseManagerActivity_.this, title, content,
                    confirm)));
        }
    }

    @Override
    public void showDialog(String title, String content, String btnFirst,
                  String btnSecond, DialogInterface.OnClickListener confirm,
                  DialogInterface.OnClickListener cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, content, btnFirst, btnSecond, confirm, cancel);
        } else {
            uiHandler
                    .post((new PostSuperFourStringListenerRunnable(
                            HftSecondaryHouseManagerActivity_.this, title,
                            content,
                            btnFirst, btnSecond, confirm,
                            cancel)));
        }
    }

    @Override
    public void showDialog(String title, String content,
                  DialogInterface.OnClickListener confirm,
                  DialogInterface.OnClickListener cancel) {
        // Same dispatch; the confirm and cancel listeners go along with the posted call when made
        // off the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, content, confirm, cancel);
        } else {
            uiHandler.post((new PostSuperTwoStringTwoListenerRunnable(
                    HftSecondaryHouseManagerActivity_.this, title, content,
                    confirm, cancel)));
        }
    }

    @Override
    public void showFragment(Fragment fragment, String title) {
        // Always posted, even on the main thread, so the fragment is shown on a later pass of the
        // main loop.
        uiHandler.post((new PostSuperFragmentStringRunnable(
                HftSecondaryHouseManagerActivity_.this, fragment, title)));
    }

    @Override
    public void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissions(activity, requestCode, permissions);
        } else {
            uiHandler.post((new PostSuperActivityPermissionRunnable(
                    HftSecondaryHouseManagerActivity_.this, activity, requestCode,
                    permissions)));
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Same always-post behaviour as the titled overload.
        uiHandler.post((new PostSuperFragmentRunnable(
                HftSecondaryHouseManagerActivity_.this, fragment)));
    }

    @Override
    public void checkPermissions(String[] permissions) {
        // Same main-thread check; the permissions array is carried to the UI thread when called
        // from elsewhere.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions(permissions);
        } else {
            uiHandler.post((new PostSuperStringArrayRunnable(
                    HftSecondaryHouseManagerActivity_.this, permissions)));
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post((new PostSuperShowLoadingRunnable(
                    HftSecondaryHouseManagerActivity_.this)));
        }
    }

    @Override
    public void updateView(View v, int mode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Android views may only be touched on the main thread, so a background call carries
            // the View and mode to uiHandler instead of calling the base method directly.
            super.updateView(v, mode);
        } else {
            uiHandler.post((new PostSuperViewIntRunnable(
                    HftSecondaryHouseManagerActivity_.this, v, mode)));
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null when the layout has no view with that id. The casts accept
        // null, but a view of another type would throw ClassCastException.
        this.brokerView = ((TextView) finder.findViewById(R.id.tvOrderBroker));
        this.priceView = ((TextView) finder.findViewById(R.id.tvOrderPriceView1));
        this.rentView = ((TextView) finder.findViewById(R.id.tvOrderRentView));
        this.houseListView = ((PullToRefreshListView) finder
                .findViewById(R.id.lvFilterPullGridView));
        this.homeView = finder.findViewById(R.id.vHome);
        // Listeners are attached only to views that were found, so a layout lacking these ids
        // skips them instead of failing. priceView, houseListView and homeView get no listener
        // here.
        if (this.rentView != null) {
            this.rentView.setOnClickListener(new RentViewClickListener(
                    HftSecondaryHouseManagerActivity_.this));
        }
        if (this.brokerView != null) {
            this.brokerView.setOnClickListener(new BrokerViewClickListener(
                    HftSecondaryHouseManagerActivity_.this));
        }
        // Called last so every field above is assigned before initViews runs. It runs again each
        // time any setContentView overload fires the notifier.
        initViews();
    }

    @Override
    public void updateFilterViews() {
        // Always posted, even from the main thread, like updateHouseCount below.
        uiHandler
                .post((new PostSuperUpdateFilterViewsRunnable(HftSecondaryHouseManagerActivity_.this)));
    }

    @Override
    public void updateHouseCount() {
        uiHandler
                .post((new PostSuperUpdateHouseCountRunnable(HftSecondaryHouseManagerActivity_.this)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5, and only for the first Back key event (repeat count 0), is
        // onBackPressed called here. On later levels the condition is false. The base onKeyDown is
        // called in both cases.
        if (SdkVersionHelper.getSdkInt() < 5 && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 供 Runnable 在主线程或后台线程里调用父类实现
    static void callSuperShowFragment(HftSecondaryHouseManagerActivity_ activity, Fragment fragment) {
        activity.superShowFragment(fragment);
    }

    /**
     * Each callSuper* takes the activity explicitly and forwards its arguments to the matching
     * private super* method. Being static, they can be called from code that holds only an
     * activity reference.
     */
    static void callSuperShowFragment(HftSecondaryHouseManagerActivity_ activity, Fragment fragment, String title) {
        activity.superShowFragment(fragment, title);
    }

    static void callSuperOnFilterDataLoaded(HftSecondaryHouseManagerActivity_ activity, HftHouseFilterData data) {
        activity.superOnFilterDataLoaded(data);
    }

    static void callSuperLoadHouseList(HftSecondaryHouseManagerActivity_ activity, boolean delete) {
        activity.superLoadHouseList(delete);
    }

    static void callSuperShowErrorView(HftSecondaryHouseManagerActivity_ activity) {
        activity.superShowErrorView();
    }

    static void callSuperShowToast(HftSecondaryHouseManagerActivity_ activity, int resId) {
        activity.superShowToast(resId);
    }

    /**
     * The int is forwarded as requestCode to superRequestPermissions, which hands it to the base
     * two-argument requestPermissions.
     */
    static void callSuperRequestPermissions(HftSecondaryHouseManagerActivity_ activity, int requestCode,
            String[] permissions) {
        activity.superRequestPermissions(requestCode, permissions);
    }

    static void callSuperRequestPermissions(HftSecondaryHouseManagerActivity_ activity, Activity target,
            int requestCode, String[] permissions) {
        activity.superRequestPermissions(target, requestCode, permissions);
    }

    static void callSuperUpdateView(HftSecondaryHouseManagerActivity_ activity, View view, int mode) {
        activity.superUpdateView(view, mode);
    }

    static void callSuperShowDialog(HftSecondaryHouseManagerActivity_ activity, String message) {
        activity.superShowDialog(message);
    }

    static void callSuperShowDialog(HftSecondaryHouseManagerActivity_ activity, String message,
            int positiveBtnName) {
        activity.superShowDialog(message, positiveBtnName);
    }

    static void callSuperShowDialog(HftSecondaryHouseManagerActivity_ activity, String title, String content,
            DialogInterface.OnClickListener confirm) {
        activity.superShowDialog(title, content, confirm);
    }

    static void callSuperShowDialog(HftSecondaryHouseManagerActivity_ activity, String title, String content,
            DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        activity.superShowDialog(title, content, confirm, cancel);
    }

    static void callSuperShowDialog(HftSecondaryHouseManagerActivity_ activity, String title, String content,
            String btnFirst, String btnSecond, DialogInterface.OnClickListener confirm,
            DialogInterface.OnClickListener cancel) {
        activity.superShowDialog(title, content, btnFirst, btnSecond, confirm, cancel);
    }

    static void callSuperCheckPermissions(HftSecondaryHouseManagerActivity_ activity, String[] permissions) {
        activity.superCheckPermissions(permissions);
    }

    static void callSuperDeleteHouse(HftSecondaryHouseManagerActivity_ activity, int position) {
        activity.superDeleteHouse(position);
    }

    static void callSuperNotifyDataChanged(HftSecondaryHouseManagerActivity_ activity) {
        activity.superNotifyDataChanged();
    }

    static void callSuperOffShelfHouse(HftSecondaryHouseManagerActivity_ activity, int position) {
        activity.superOffShelfHouse(position);
    }

    static void callSuperRefreshHouse(HftSecondaryHouseManagerActivity_ activity, int position) {
        activity.superRefreshHouse(position);
    }

    static void callSuperShowLoading(HftSecondaryHouseManagerActivity_ activity) {
        activity.superShowLoading();
    }

    static void callSuperLoadHouseDetail(HftSecondaryHouseManagerActivity_ activity, int flag) {
        activity.superLoadHouseDetail(flag);
    }

    static void callSuperOnRefreshComplete(HftSecondaryHouseManagerActivity_ activity) {
        activity.superOnRefreshComplete();
    }

    static void callSuperHideLoading(HftSecondaryHouseManagerActivity_ activity) {
        activity.superHideLoading();
    }

    static void callSuperShowEmptyView(HftSecondaryHouseManagerActivity_ activity) {
        activity.superShowEmptyView();
    }

    static void callSuperUpdateHouseCount(HftSecondaryHouseManagerActivity_ activity) {
        activity.superUpdateHouseCount();
    }

    static void callSuperUpdateFilterViews(HftSecondaryHouseManagerActivity_ activity) {
        activity.superUpdateFilterViews();
    }

    static void callSuperRefreshList(HftSecondaryHouseManagerActivity_ activity) {
        activity.superRefreshList();
    }

    static void callSuperLoadFilterData(HftSecondaryHouseManagerActivity_ activity) {
        activity.superLoadFilterData();
    }

    /**
     * A super call can only be written inside an instance method of this class, hence these
     * private wrappers. They run the base implementation directly and skip the overrides above.
     * For example, superLoadHouseList loads in place on the current thread, whereas loadHouseList
     * would submit another task to BackgroundExecutor.
     */
    private void superShowFragment(Fragment fragment) {
        super.showFragment(fragment);
    }

    private void superShowFragment(Fragment fragment, String title) {
        super.showFragment(fragment, title);
    }

    private void superOnFilterDataLoaded(HftHouseFilterData data) {
        super.onFilterDataLoaded(data);
    }

    private void superLoadHouseList(boolean delete) {
        super.loadHouseList(delete);
    }

    private void superShowErrorView() {
        super.showErrorView();
    }

    private void superShowToast(int resId) {
        super.showToast(resId);
    }

    /**
     * The varargs parameter accepts the String[] from callSuperRequestPermissions as it is.
     */
    private void superRequestPermissions(int requestCode, String... permissions) {
        super.requestPermissions(requestCode, permissions);
    }

    private void superRequestPermissions(Activity activity, int requestCode, String... permissions) {
        super.requestPermissions(activity, requestCode, permissions);
    }

    private void superUpdateView(View view, int mode) {
        super.updateView(view, mode);
    }

    private void superShowDialog(String message) {
        super.showDialog(message);
    }

    private void superShowDialog(String message, int positiveBtnName) {
        super.showDialog(message, positiveBtnName);
    }

    private void superShowDialog(String title, String content, DialogInterface.OnClickListener confirm) {
        super.showDialog(title, content, confirm);
    }

    private void superShowDialog(String title, String content, DialogInterface.OnClickListener confirm,
            DialogInterface.OnClickListener cancel) {
        super.showDialog(title, content, confirm, cancel);
    }

    private void superShowDialog(String title, String content, String btnFirst, String btnSecond,
            DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        super.showDialog(title, content, btnFirst, btnSecond, confirm, cancel);
    }

    private void superCheckPermissions(String... permissions) {
        super.checkPermissions(permissions);
    }

    /**
     * Runs the base deleteHouse on the current thread; no new background task is queued.
     */
    private void superDeleteHouse(int position) {
        super.deleteHouse(position);
    }

    private void superNotifyDataChanged() {
        super.notifyDataChanged();
    }

    private void superOffShelfHouse(int position) {
        super.offShelfHouse(position);
    }

    private void superRefreshHouse(int position) {
        super.refreshHouse(position);
    }

    private void superShowLoading() {
        super.showLoading();
    }

    private void superLoadHouseDetail(int flag) {
        super.loadHouseDetail(flag);
    }

    private void superOnRefreshComplete() {
        super.onRefreshComplete();
    }

    /**
     * Runs the base hideLoading on the current thread without the main-thread check.
     */
    private void superHideLoading() {
        super.hideLoading();
    }

    private void superShowEmptyView() {
        super.showEmptyView();
    }

    private void superUpdateHouseCount() {
        super.updateHouseCount();
    }

    private void superUpdateFilterViews() {
        super.updateFilterViews();
    }

    /**
     * Skips the 300 ms postDelayed of the override and runs the base refreshList on the current
     * thread at once.
     */
    private void superRefreshList() {
        super.refreshList();
    }

    /**
     * Runs the base loadFilterData on the caller's thread, whereas the loadFilterData override
     * queues it on the background pool.
     */
    private void superLoadFilterData() {
        super.loadFilterData();
    }
}
