/*
 * Adds view binding, click wiring and thread routing to the broker list screen. onCreate first
 * installs this activity's view-change notifier, registers the activity with it and sets app. It
 * then runs the parent's onCreate and inflates the layout. Each setContentView overload notifies
 * the listener, so onViewChanged looks up the views, attaches click listeners and calls
 * setupViews. Most UI methods run directly on the main thread and are posted to mainHandler from
 * other threads, while a few always post; loadBrokers and loadMoreBrokers hand the parent's work
 * to BackgroundExecutor and only print any Throwable.
 */
package com.fenralia.haofangtuo.business.broker;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrokerListActivity_ extends BrokerListActivity implements HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to this activity, and the setContentView overloads notify it, so
     * onViewChanged runs after every content change, not just the first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each Runnable posted here runs on the UI thread, queued behind
     * any messages already pending there.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier first makes the registration inside init_ land on
        // onViewChangedNotifier_. The previous notifier is put back right after super.onCreate, so
        // the swap lasts only for this stretch of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app is already assigned when the parent's onCreate
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are assigned only when this call reaches onViewChanged, which happens
        // after super.onCreate has returned.
        setContentView(R.layout.broker_activity_list_home);
    }

    /**
     * Runs while onViewChangedNotifier_ is the current notifier, which is why the static
     * registerOnViewChangedListener call attaches this activity to it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets findViewById in onViewChanged search the new
        // hierarchy. A later content swap rebinds every field and runs setupViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same notify step as the layout-id overload, so content passed in as a View is bound the
        // same way.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id; the listener blocks below check
        // for null, but these assignments do not, and a view of another type fails its cast.
        backView = (TextView) hasViews.findViewById(R.id.tv_left_back__hf所有页面左上角);
        rightView = (TextView) hasViews.findViewById(R.id.tv_right__hfSearch_等右上角_);
        actionView = (TextView) hasViews.findViewById(R.id.tvAction);
        refreshList = (com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView) hasViews.findViewById(R.id.refresh_list);
        bottomBar = (LinearLayout) hasViews.findViewById(R.id.bottom_controle_bar);
        rootLayout = (android.widget.RelativeLayout) hasViews.findViewById(R.id.root_layout);
        // primaryView and actionView refer to one and the same TextView, so changes made through
        // either field affect that single view.
        primaryView = (TextView) actionView;
        // The right-hand header view calls onBtnFilter when clicked.
        if (rightView != null) {
            rightView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BrokerListActivity_.this.onBtnFilter();
                }
            });
        }
        if (actionView != null) {
            // A click on actionView opens the map; backView gets its own listener below.
            actionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BrokerListActivity_.this.onBtnMap();
                }
            });
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BrokerListActivity_.this.onBtnBack();
                }
            });
        }
        // The whole bottom bar acts as one click target that calls onBottomClick.
        if (bottomBar != null) {
            bottomBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BrokerListActivity_.this.onBottomClick();
                }
            });
        }
        // setupViews comes last, so every field above is assigned, possibly to null, before the
        // parent's setup code reads it.
        setupViews();
    }

    @Override
    public void showDefaultLoading(final String[] permissions) {
        // On the UI thread the parent runs synchronously. From any other thread the call is
        // posted, and this method returns before the loading UI appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(permissions);
        } else {
            // The array reference itself is captured, so changes made to it before the Runnable
            // runs are visible to the parent.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showDefaultLoading(permissions);
                }
            });
        }
    }

    @Override
    public void showCustomConfirmDialog(final String title, final String message, final String positiveButton, final String negativeButton, final DialogInterface.OnClickListener positive, final DialogInterface.OnClickListener negative) {
        // Same check-then-post rule; all six arguments are captured as they are and handed to the
        // parent unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCustomConfirmDialog(title, message, positiveButton, negativeButton, positive, negative);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showCustomConfirmDialog(title, message, positiveButton, negativeButton, positive, negative);
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        // Unlike the checked methods, this always posts, even from the UI thread. The fragment is
        // shown only after the caller's current message finishes, so code right after the call
        // cannot rely on it being attached.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                BrokerListActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showTaggedFragment(final Fragment fragment, final String tag) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                BrokerListActivity_.super.showTaggedFragment(fragment, tag);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        // Always posted, so a dialog that showConfirmDialog opens synchronously on the main thread
        // is hidden only afterwards, in posting order.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                BrokerListActivity_.super.hideConfirmDialog();
            }
        });
    }

    @Override
    public void showLoading(final int requestPermissionCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(requestPermissionCode, permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showLoading(requestPermissionCode, permissions);
                }
            });
        }
    }

    @Override
    public void requestActivityPermissions(final Activity activity, final int requestPermissionCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestActivityPermissions(activity, requestPermissionCode, permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.requestActivityPermissions(activity, requestPermissionCode, permissions);
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        // Posted unconditionally, like hideConfirmDialog, so it runs after any UI work already
        // queued on mainHandler.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                BrokerListActivity_.super.dismissConfirm();
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener positionClick, final android.content.DialogInterface.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, positionClick, negativeClick);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showConfirmDialog(title, message, positionClick, negativeClick);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener positionClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, positionClick);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showConfirm(title, message, positionClick);
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void hideErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideErrorView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.hideErrorView();
                }
            });
        }
    }

    @Override
    public void showPopupAt(final View anchor, final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPopupAt(anchor, position);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showPopupAt(anchor, position);
                }
            });
        }
    }

    @Override
    public void setTitleRes(final int titleRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitleRes(titleRes);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.setTitleRes(titleRes);
                }
            });
        }
    }

    @Override
    public void loadMoreBrokers() {
        // The parent's loadMoreBrokers runs on a BackgroundExecutor thread and this call returns
        // at once. Any overridden UI method it calls dispatches to the versions in this class and
        // so reaches the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    BrokerListActivity_.super.loadMoreBrokers();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadBrokers() {
        // Works like loadMoreBrokers: the call returns before any data arrives, so results can
        // only be observed through the UI methods the parent calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    BrokerListActivity_.super.loadBrokers();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Uses the check-then-post rule, so a background load can end the loading indicator safely
        // from its worker thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void showToast(final String msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showToast(msg);
                }
            });
        }
    }

    @Override
    public void showToastAndFinish(final String msg, final int delayFinishTime) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The message and delay value are passed to the parent unchanged on either path.
            super.showToastAndFinish(msg, delayFinishTime);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.showToastAndFinish(msg, delayFinishTime);
                }
            });
        }
    }

    @Override
    public void hideEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideEmptyView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    BrokerListActivity_.super.hideEmptyView();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below API 5 do not route the back key to onBackPressed()
        if ((SdkVersionHelper.getSdkInt() < 5 )&&(keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Only the first press counts, because the repeat count must be 0. The event still
            // goes on to super.onKeyDown, so on those platforms onBackPressed and the default key
            // handling both run.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
