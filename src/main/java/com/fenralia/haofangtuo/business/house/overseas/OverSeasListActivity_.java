/*
 * Wraps the overseas property list screen so that its UI methods can be called from any thread,
 * and wires its views once a layout is set. Most show/hide/update overrides check whether the
 * caller is on the main thread: if so they call the parent at once, otherwise they post the same
 * call to a main-looper Handler and return before it runs. onCreate installs the per-instance
 * notifier, and each setContentView variant fires it, which runs onViewChanged to look up the
 * three text views and attach click handlers. The filter and list loads hand work to
 * BackgroundExecutor, and the filter result returns through onFilterDataLoaded.
 */
package com.fenralia.haofangtuo.business.house.overseas;

import android.annotation.SuppressLint;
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

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.foreignloupan.OverseasLouPanBean;
import com.fenralia.haofangtuo.api.hw.HwLouPanFilterEntity;

import java.util.ArrayList;

public final class OverSeasListActivity_ extends OverseasListActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread in posting
     * order, whichever thread posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Per-instance notifier that holds this activity as its view listener; it is made current only
     * for the duration of onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Must run while viewInjector is the current notifier, which onCreate arranges, so the
     * registration lands on this instance and not on whatever notifier was active before.
     */
    private void init(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener)this);
        // Sets the app field before super.onCreate runs, so parent code that reads app during
        // creation already finds it set.
        this.app = App_.getInstance();
    }

    /**
     * If called off the main thread, the request is deferred, so the caller returns before the
     * permission prompt is issued.
     */
    @Override
    public void requestPermissions(final int n, final String[] array) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissions(n, array);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.requestPermissions(n, array);
            }
        });
    }

    /**
     * Runs each time a setContentView variant triggers viewInjector, so a new layout rebinds all
     * three fields and their listeners.
     */
    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews viewFinder) {
            // findViewById returns null when the current layout has no view with that id, which is
            // why each listener is attached only after a null check.
            this.filterTextView = (TextView) viewFinder.findViewById(2131624151);
            this.sortTextView = (TextView) viewFinder.findViewById(2131624150);
            this.titleTextView = (TextView) viewFinder.findViewById(2131624149);
            if (this.filterTextView != null) {
                // Clicks arrive on the main thread, so showFilterPanel takes its direct path
                // rather than posting.
                this.filterTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OverSeasListActivity_.this.showFilterPanel();
                    }
                });
            }
        // A layout that lacks the sort view just leaves sortTextView null and gets no sort
        // listener; the title view never gets a listener here.
        if (this.sortTextView != null) {
            this.sortTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OverSeasListActivity_.this.showSortPanel();
                }
            });
        }
    }

    /**
     * Same thread rule as the two-argument overload, with the target activity passed through
     * unchanged.
     */
    @Override
    public void requestPermissions(final Activity activity, final int n, final String[] array) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissions(activity, n, array);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.requestPermissions(activity, n, array);
            }
        });
    }

    /**
     * Unlike most methods here, this one never checks the thread: it always posts, so even a
     * main-thread caller sees the fragment shown only after the current message has finished.
     */
    @Override
    public void showFragment(final Fragment fragment) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showFragment(fragment);
            }
        });
    }

    /**
     * Also always posts, so two showFragment calls from the same thread are shown in the order
     * they were made.
     */
    @Override
    public void showFragment(final Fragment fragment, final String s) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showFragment(fragment, s);
            }
        });
    }

    /**
     * The view and int are captured as they are at call time and passed unchanged to the parent
     * when the post runs.
     */
    @Override
    public void showView(final View view, final int n) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showView(view, n);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showView(view, n);
            }
        });
    }

    /**
     * Casts the loaded result, so any object other than a HwLouPanFilterBean throws
     * ClassCastException here, on the thread that delivers the result.
     */
    @Override
    public void onFilterDataLoaded(final Object o) {
        this.updateFilterData((HwLouPanFilterEntity.HwLouPanFilterBean)o);
    }

    /**
     * A toast requested from a worker thread appears only once the main looper reaches the posted
     * Runnable.
     */
    @Override
    public void showToast(final String s) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(s);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showToast(s);
            }
        });
    }

    @Override
    public void showToast(final String s, final int n) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(s, n);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showToast(s, n);
            }
        });
    }

    /**
     * All three showDialog overloads follow the same rule, and the listeners are invoked by the
     * dialog later, not during this call.
     */
    @Override
    public void showDialog(final String s, final String s2, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(s, s2, onClickListener);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showDialog(s, s2, onClickListener);
            }
        });
    }

    @Override
    public void showDialog(final String s, final String s2, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(s, s2, onClickListener, onClickListener2);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showDialog(s, s2, onClickListener, onClickListener2);
            }
        });
    }

    @Override
    public void showDialog(final String s, final String s2, final String s3, final String s4, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(s, s2, s3, s4, onClickListener, onClickListener2);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showDialog(s, s2, s3, s4, onClickListener, onClickListener2);
            }
        });
    }

    /**
     * Both lists are handed to the parent by reference; a caller that changes them before a posted
     * call runs changes what gets shown.
     */
    @Override
    @SuppressLint("NewApi")
    public void showListData(final ArrayList<OverseasLouPanBean> arrayList, final ArrayList<OverseasLouPanBean> list) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListData(arrayList, list);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showListData(arrayList, list);
            }
        });
    }

    @Override
    public void showItems(final String[] array) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showItems(array);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showItems(array);
            }
        });
    }

    @Override
    public void showTip(final int n) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTip(n);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showTip(n);
            }
        });
    }

    /**
     * Not an override: it routes to the parent's showFilterData, applying the same main-thread
     * rule, and it is the path by which onFilterDataLoaded delivers filter results.
     */
    public void updateFilterData(final HwLouPanFilterEntity.HwLouPanFilterBean hwLouPanFilterBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFilterData(hwLouPanFilterBean);
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showFilterData(hwLouPanFilterBean);
            }
        });
    }

    /**
     * Reached both from the filter view's click listener and from any direct caller, off the main
     * thread or on it.
     */
    @Override
    public void showFilterPanel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFilterPanel();
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showFilterPanel();
            }
        });
    }

    @Override
    public void showSortPanel() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSortPanel();
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showSortPanel();
            }
        });
    }

    /**
     * Loading, empty and error view calls from several threads are run in the order they were
     * posted, so the last one posted decides what is left on screen.
     */
    @Override
    public void showLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingView();
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showLoadingView();
            }
        });
    }

    @Override
    public void hideLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoadingView();
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.hideLoadingView();
            }
        });
    }

    @Override
    public void showEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyView();
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showEmptyView();
            }
        });
    }

    @Override
    public void showErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorView();
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.showErrorView();
            }
        });
    }

    /**
     * The order matters: the notifier is swapped in first, so that init registers on it and any
     * setContentView inside super.onCreate fires onViewChanged; the previous notifier is put back
     * afterwards.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.init(bundle);
        super.onCreate(bundle);
        // Restoring the previous notifier keeps this activity's registration from leaking into
        // other code that relies on the shared current notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // Only on platform levels below 5, and only for the first, non-repeated press of key code
        // 4, onBackPressed is called here; the event is still passed to super in every case.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && n == 4 && keyEvent.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(n, keyEvent);
    }

    @Override
    public void loadFilterData() {
        // The name "bg_get_filter_data" with delay 0 and serial "" is given to BackgroundExecutor.execute, which
        // runs the task off the calling thread. Results come back through onFilterDataLoaded.
        org.androidannotations.api.BackgroundExecutor.execute(new BgGetFilterDataAsyncTask(this, "bg_get_filter_data", 0, ""));
    }

    /**
     * Each variant sets the layout first and then notifies, so onViewChanged always searches the
     * new view hierarchy rather than the old one.
     */
    @Override
    public void setContentView(final int n) {
        super.setContentView(n);
        this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews)this);
    }
    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews)this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews)this);
    }

    @Override
    public void loadListData() {
        // Same pattern as loadFilterData, under the task name "bg_get_list_data"; the call returns
        // at once and the list arrives later through showListData on the main thread.
        org.androidannotations.api.BackgroundExecutor.execute(new BgGetListDataAsyncTask(this, "bg_get_list_data", 0, ""));
    }

    /**
     * Follows the same direct-or-post rule, so a refresh requested from a worker thread runs after
     * any UI calls that were posted before it.
     */
    @Override
    public void refreshListView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshListView();
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                OverSeasListActivity_.super.refreshListView();
            }
        });
    }
}
