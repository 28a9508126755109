/*
 * Hosts a city-picking screen: it reads a cityId from the launching intent, binds its list, side
 * bar and header views once the layout is set, and runs UI callbacks on the main thread. onCreate
 * makes viewInjector the current notifier while initDependencies registers this activity, sets app
 * and reads cityId, then runs the parent's onCreate, restores the old notifier and sets the
 * layout. That layout's notification calls onViewChanged, which binds the views and ends with
 * initViews. setIntent reads cityId again, so a replaced intent refreshes it. The show, hide and
 * dismiss overrides call the parent directly on the main thread and post to mainHandler otherwise,
 * while updateList always posts.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.melbetor.android.library.util.icon.Icon;
import java.util.Set;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class CondoTourSelectCityActivity_ extends CondoTourSelectCityActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier; onViewChanged reaches this activity through it because
     * registration happens while it is the current notifier.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Runnables posted here always run on the UI thread, first in, first out, after the posting
     * method has returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The three steps run before super.onCreate, so the parent's onCreate already sees the
     * listener registered, app set and cityId read from the intent.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        // This read happens in onCreate and again in setIntent.
        this.readCityIdFromIntent();
    }

    /**
     * Takes cityId from the intent's data URI query first and then from its extras, so an extra
     * overrides the query value. For example, data carrying cityId=12 plus an int extra cityId=7
     * leaves cityId at 7, while data alone gives 12.
     */
    private void readCityIdFromIntent() {
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // An intent with no data URI skips straight to the extras.
        if (uri != null) {
            Set<String> paraNames = uri.getQueryParameterNames();
            // The key must be present among the query names before parsing; a value such as
            // cityId=abc makes parseInt throw, which is caught and printed, leaving cityId at
            // whatever it held before.
            if (paraNames.size() > 0 && paraNames.contains("cityId")) {
                try {
                    this.cityId = Integer.parseInt(uri.getQueryParameter("cityId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Checked after the URI, so a cityId extra always wins over a query value.
        Bundle bunndle = intent.getExtras();
        if (bunndle != null && bunndle.containsKey("cityId")) {
            // Bundle.getInt returns 0 when the key holds something other than an int, so a non-int
            // extra sets cityId to 0.
            this.cityId = bunndle.getInt("cityId");
        }
    }

    @Override
    public void showResult(final int requestType, final boolean status, final String[] messages) {
        // On the UI thread the parent runs synchronously, while from another thread the call is
        // posted and this method returns before it runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showResult(requestType, status, messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Named through the outer class, because a plain super inside the anonymous
                    // Runnable would not reach this activity's parent.
                    CondoTourSelectCityActivity_.super.showResult(requestType, status, messages);
                }
            });
        }
    }

    @Override
    public void showError(final int requestType, final String[] messages) {
        // Same dispatch, passing the requestType and messages through unchanged.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showError(requestType, messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showError(requestType, messages);
                }
            });
        }
    }

    @Override
    public void showIcons(final String title, final int duration, final Icon[] icons) {
        // The icons array is captured by reference, so the parent sees its contents as they are
        // when the runnable runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showIcons(title, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showIcons(title, duration, icons);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        // The dialog listener reaches the parent unchanged; from a worker thread the dialog
        // appears only once the main thread runs the post.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showDialog(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showDialog(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showButtonDialog(final String title, final String message, final View.OnClickListener listener, final View.OnClickListener cansel) {
        // Both View listeners, including the one named cansel, go to the parent as given.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showButtonDialog(title, message, listener, cansel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showButtonDialog(title, message, listener, cansel);
                }
            });
        }
    }

    @Override
    public void showTitledDialog(final String title, final String notifyTitle, final String message, final android.content.DialogInterface.OnClickListener listener) {
        // Same dispatch for a dialog that also carries a notifyTitle.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showTitledDialog(title, notifyTitle, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showTitledDialog(title, notifyTitle, message, listener);
                }
            });
        }
    }

    @Override
    public void showCustomDialog(final String title, final String subTitle, final String message, final String positiveLabel, final View.OnClickListener listener, final View.OnClickListener cansel) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showCustomDialog(title, subTitle, message, positiveLabel, listener, cansel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showCustomDialog(title, subTitle, message, positiveLabel, listener, cansel);
                }
            });
        }
    }

    @Override
    public void showCancelableDialog(final String title, final String subTitle, final String message, final String positiveLabel, final View.OnClickListener listener, final View.OnClickListener cansel, final boolean cancelable) {
        // cancelable is copied into the runnable, so the value at call time is the one used.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showCancelableDialog(title, subTitle, message, positiveLabel, listener, cansel, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showCancelableDialog(title, subTitle, message, positiveLabel, listener, cansel, cancelable);
                }
            });
        }
    }

    /**
     * Runs after each setContentView and can run more than once. It looks up nine views from the
     * current layout, and ids missing from that layout leave their fields null.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleBackTv = (TextView) viewFinder.findViewById(R.id.title_back_tv);
        this.titlePageLabel = (TextView) viewFinder.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) viewFinder.findViewById(R.id.right_tv);
        this.firstTv = (TextView) viewFinder.findViewById(R.id.tv_condo_tour_select_city_firt);
        this.dialogTv = (TextView) viewFinder.findViewById(R.id.tv_condo_tour_select_city_dialog);
        this.listView = (TouchListenListView) viewFinder.findViewById(R.id.condo_tour_select_city_touchlisten_listview);
        this.sideBar = (SideBar) viewFinder.findViewById(R.id.condo_tour_select_city_sidebar);
        this.bottomTv = (TextView) viewFinder.findViewById(R.id.tv_condo_tour_select_city_bottom);
        this.firstLayout = (LinearLayout) viewFinder.findViewById(R.id.condo_tour_select_city_first_layout);
        // Only the back and right views get click listeners here, and each is set only if its view
        // was found.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CondoTourSelectCityActivity_.this.goBack();
                }
            });
        }
        if (rightTv != null) {
            // The right view's tap calls the no-argument onRightClick.
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CondoTourSelectCityActivity_.this.onRightClick();
                }
            });
        }
        // Runs after all nine fields are assigned, so initViews sees the looked-up views, or null
        // for any not in the layout.
        this.initViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showOptionsDialog(final String title, final String subTitle, final String message, final String positiveLabel, final View.OnClickListener listener, final View.OnClickListener cansel) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showOptionsDialog(title, subTitle, message, positiveLabel, listener, cansel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showOptionsDialog(title, subTitle, message, positiveLabel, listener, cansel);
                }
            });
        }
    }

    @Override
    public void updateList(final String[] result) {
        // Posts even on the main thread, unlike the other callbacks, so the parent's updateList
        // always runs after this call returns.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                CondoTourSelectCityActivity_.super.updateList(result);
            }
        });
    }

    @Override
    public void showProgress() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showProgress();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showProgress();
                }
            });
        }
    }

    @Override
    public void hideProgress() {
        // A main-thread hideProgress runs at once and can run before a showProgress still queued
        // from a worker.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideProgress();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.hideProgress();
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showEmptyView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is restored right after super.onCreate, so registrations made in
        // between, including the one in initDependencies, land only on viewInjector.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Set after the restore and after the parent's onCreate, so the view fields are still null
        // while super.onCreate runs.
        this.setContentView(R.layout.activity_condo_tour_select_city);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not reach onBackPressed by itself
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case 4:
                    // Only the first down event counts, so a held back key does not call
                    // onBackPressed repeatedly.
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
            }
        }
        // The event always continues to the parent, whatever the key or SDK level.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showNetworkError() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showNetworkError();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.showNetworkError();
                }
            });
        }
    }

    @Override
    public void dismissDialog() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.dismissDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourSelectCityActivity_.super.dismissDialog();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent installs the layout lets onViewChanged bind the new views;
        // the cast holds because this class implements HasViews.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same rebinding, for a view passed in directly.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        // Same rebinding, with the given layout parameters passed to the parent.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Called after super.setIntent so getIntent already returns the new intent; if that intent
        // has neither a cityId query parameter nor a cityId extra, cityId keeps its previous
        // value.
        this.readCityIdFromIntent();
    }

}
