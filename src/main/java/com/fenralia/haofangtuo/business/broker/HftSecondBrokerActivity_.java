/*
 * Adds view binding, click wiring, background loading and main-thread routing to the second broker
 * screen. onCreate installs this activity's notifier, registers the activity and sets app, runs
 * the parent's onCreate, then inflates broker_activity_list. Each setContentView overload triggers
 * onViewChanged, which binds the header, empty, list and secondary views, attaches three click
 * listeners and calls setupViews. loadBrokerList and loadCityList run the parent's work on
 * BackgroundExecutor and print any Throwable. Most UI methods run at once on the main thread and
 * are posted from other threads; finishRefreshing, updateBrokerList and the two fragment methods
 * always post.
 */
package com.fenralia.haofangtuo.business.broker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.api.entity.pub.CityListEntity;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftSecondBrokerActivity_ extends HftSecondBrokerActivity implements HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to this activity; each setContentView overload notifies it, so views
     * are rebound whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; posted Runnables run on the UI thread in the order they were
     * posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current before init_, so the registration inside init_
        // targets it. The old notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // app is assigned before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // onViewChanged runs from here, after super.onCreate, so the view fields are still unset
        // while the parent's onCreate runs.
        setContentView(R.layout.broker_activity_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets the lookups in onViewChanged find views in the
        // new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id. Only backView, rightView and
        // actionView are null-checked before listeners are attached.
        backView = (TextView) hasViews.findViewById(R.id.tv_left_back__hf所有页面左上角);
        rightView = (TextView) hasViews.findViewById(R.id.tv_right__hfSearch_等右上角_);
        actionView = (TextView) hasViews.findViewById(R.id.tvAction);
        // emptyView is kept as a plain View with no cast, so any view type may carry this id.
        emptyView = hasViews.findViewById(R.id.layoutEmpty);
        // primaryView and actionView refer to the same TextView object.
        primaryView = (TextView) actionView;
        // A view with this id that is not a PullToRefreshListView fails the cast here.
        listView = (com.handmark.pulltorefresh.library.PullToRefreshListView) hasViews.findViewById(R.id.listView);
        rootLayout = (android.widget.RelativeLayout) hasViews.findViewById(R.id.root_layout);
        // secondaryView is bound but gets no click listener in this method.
        secondaryView = (TextView) hasViews.findViewById(R.id.tv_secondary_action);
        if (actionView != null) {
            // A click on the action view calls onBtnAction.
            actionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondBrokerActivity_.this.onBtnAction();
                }
            });
        }
        // The back view calls onBtnBack.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondBrokerActivity_.this.onBtnBack();
                }
            });
        }
        // The right-hand view calls onBtnFilter.
        if (rightView != null) {
            rightView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondBrokerActivity_.this.onBtnFilter();
                }
            });
        }
        // setupViews runs after all lookups and listeners, so the parent's setup sees the bound
        // fields.
        setupViews();
    }

    @Override
    public void loadBrokerList(final CityListEntity.CityBean cb, final boolean isCityChange) {
        // Unlike the other background tasks here, this one carries an id. The city and the change
        // flag are captured and handed to the parent on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("load_broker_list", 0, "") {

            @Override
            public void execute() {
                try {
                    HftSecondBrokerActivity_.super.loadBrokerList(cb, isCityChange);
                } catch (Throwable ex) {
                    // Any Throwable is printed and nothing else happens, so a failed load leaves
                    // the UI as it was unless the parent updated it before throwing.
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void finishRefreshing() {
        // Always posted, even from the UI thread, so the refresh indicator stops only after the
        // caller's current message finishes.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HftSecondBrokerActivity_.super.finishRefreshing();
            }
        });
    }

    @Override
    public void updateBrokerList() {
        // Posted unconditionally like finishRefreshing; when both are called from one thread, they
        // run on the UI thread in call order.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HftSecondBrokerActivity_.super.updateBrokerList();
            }
        });
    }

    @Override
    public void showErrorView() {
        // Runs directly on the UI thread; from a worker, such as the broker load, the call is
        // posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.showErrorView();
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
                    HftSecondBrokerActivity_.super.hideErrorView();
                }
            });
        }
    }

    @Override
    public void loadCityList() {
        // The parent's city loading runs off the UI thread and this call returns at once; the
        // results only show up through the UI methods the parent calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HftSecondBrokerActivity_.super.loadCityList();
                } catch (Throwable ex) {
                    // Errors are printed only; the caller is not told that the city list failed to
                    // load.
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener positionClick, final android.content.DialogInterface.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Dialog arguments are captured and passed through unchanged on either path.
            super.showConfirmDialog(title, message, positionClick, negativeClick);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.showConfirmDialog(title, message, positionClick, negativeClick);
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
                    HftSecondBrokerActivity_.super.setTitleRes(titleRes);
                }
            });
        }
    }

    @Override
    public void showToastAndFinish(final String msg, final int delayFinishTime) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On either path the message and delay reach the parent unchanged.
            super.showToastAndFinish(msg, delayFinishTime);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.showToastAndFinish(msg, delayFinishTime);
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
                    HftSecondBrokerActivity_.super.hideEmptyView();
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
                    HftSecondBrokerActivity_.super.showPopupAt(anchor, position);
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        // Always posted, so the fragment is not yet shown when this method returns, even when it
        // is called on the UI thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HftSecondBrokerActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showTaggedFragment(final Fragment fragment, final String tag) {
        // Same unconditional post as showFragment, with the tag captured along with the fragment.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HftSecondBrokerActivity_.super.showTaggedFragment(fragment, tag);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.showLoading();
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
                    HftSecondBrokerActivity_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void showCustomConfirmDialog(final String title, final String message, final String postiveButton, final String negativeButton, final android.content.DialogInterface.OnClickListener positionClick, final android.content.DialogInterface.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCustomConfirmDialog(title, message, postiveButton, negativeButton, positionClick, negativeClick);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.showCustomConfirmDialog(title, message, postiveButton, negativeButton, positionClick, negativeClick);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // hideLoading follows the check-then-post rule, so a background load can end the
            // loading state.
            super.hideLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.hideLoading();
                }
            });
        }
    }

    @Override
    public void checkPermissions(final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // checkPermissions runs on the UI thread: directly when called there, and by posting
            // otherwise.
            super.checkPermissions(permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.checkPermissions(permissions);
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
                    HftSecondBrokerActivity_.super.showToast(msg);
                }
            });
        }
    }

    @Override
    public void requestAppPermissions(final int requestPermissionCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The request code and permission array are captured as they are; the parent receives
            // the same array reference.
            super.requestAppPermissions(requestPermissionCode, permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.requestAppPermissions(requestPermissionCode, permissions);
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
                    HftSecondBrokerActivity_.super.requestActivityPermissions(activity, requestPermissionCode, permissions);
                }
            });
        }
    }

    @Override
    public void showAlertDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener positionClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same check-then-post rule; the click listener is passed straight through to the
            // parent.
            super.showAlertDialog(title, message, positionClick);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondBrokerActivity_.super.showAlertDialog(title, message, positionClick);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below API 5 do not route the back key to onBackPressed()
        if ((SdkVersionHelper.getSdkInt() < 5 )&&(keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Back is handled only on the first press, when the repeat count is 0. super.onKeyDown
            // still receives the event, and its result is returned on every path.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
