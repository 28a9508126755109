/*
 * Adds AndroidAnnotations plumbing to the describe-list activity. onCreate installs a private
 * OnViewChangedNotifier, registers this activity on it, reads taskState and jobId from the
 * launching Intent, and only then runs the parent onCreate. Every setContentView overload fires
 * that notifier, so onViewChanged looks up the title bar, pager and tab views, wires the two title
 * clicks and calls initViews. setIntent reads the two values again. Apart from showMessages, which
 * always posts, the dialog, toast, loading and keyboard overrides call the parent directly on the
 * main thread and post the same call to mainHandler from any other thread.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.supplydescribelist;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews is the type onViewChanged receives, and the setContentView overrides pass this activity
 * as it. OnViewChangedListener is what the static register call in initFromBundle expects.
 */
public final class SuppleSecondHandHouseDescribeListActivity_ extends SuppleSecondHandHouseDescribeListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This notifier belongs to this instance. It is the current notifier only during onCreate, so
     * the static registration lands here, and each setContentView override tells it that the views
     * changed.
     */
    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper whatever thread builds the activity, so Runnables
     * posted from any thread run on the UI thread in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onCreate calls this while viewRegistry is the current notifier. savedInstanceState is not
     * read, so taskState and jobId always come from the Intent, never from saved state.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        // This static call registers on whichever notifier is current, which is why onCreate swaps
        // in viewRegistry first. Called outside that window, this activity would not get
        // onViewChanged from its own setContentView calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before super.onCreate runs, so the parent's setup can already use it.
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Reads two sources in order: the query parameters of the Intent data URI, then the Intent
     * extras, so an extra overwrites a URI value under the same key. Example: data ?_taskState=2
     * plus the extra _taskState=5 leaves taskState at 5. A key that is absent from both sources
     * leaves the field unchanged.
     */
    private void readIntentParams() {
        Uri uri = getIntent().getData();
        // A null URI, or one with no query parameters, goes straight to the extras.
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("_taskState")) {
                try {
                    // Text such as abc, or a key with no value, makes parseInt throw. The catch
                    // prints the stack trace and taskState keeps its previous value.
                    taskState = Integer.parseInt(uri.getQueryParameter("_taskState"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uri.getQueryParameterNames().contains("_jobID")) {
                try {
                    // The same rule applies to jobId: unparsable text is logged and jobId stays as
                    // it was.
                    jobId = Integer.parseInt(uri.getQueryParameter("_jobID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Bundle bundle = getIntent().getExtras();
        // Extras are applied after the URI values, so they win when both carry a key.
        if (bundle != null) {
            if (bundle.containsKey("_taskState")) {
                // getInt returns 0 if the value stored under this key is not an int.
                taskState = bundle.getInt("_taskState");
            }
            if (bundle.containsKey("_jobID")) {
                jobId = bundle.getInt("_jobID");
            }
        }
    }

    /**
     * On the main thread the parent method runs at once. From any other thread the arguments are
     * captured in a Runnable that runs later on the main looper, so the caller returns before the
     * dialog appears.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        }
        // The posted Runnable calls the parent's implementation directly rather than this
        // override, so the thread is not checked a second time.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showLoadingDialog(strId, cancelable, objects);
            }
        });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showLoading(strId, objects);
            }
        });
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // The toast is queued from background threads; message and icons are the same references
        // the caller passed, so changing the array before the Runnable runs changes what is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showToast(message, duration, icons);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showConfirm(title, message, listener);
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showConfirm(title, message, buttonText, listener);
            }
        });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }
        });
    }

    /**
     * Runs every time viewRegistry is notified, that is, after each setContentView overload.
     * findViewById returns null for ids missing from the current layout, so any of the five fields
     * may be null. Listeners go only on views that were found, and initViews runs last so it sees
     * every field already assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.decrible_list_viewpager));
        this.tabStrip = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.tabs));
        if (this.rightTv != null) {
            // Clicks on the right title view go to onRightClick in the parent.
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuppleSecondHandHouseDescribeListActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SuppleSecondHandHouseDescribeListActivity_.this.onBackClick();
                }
            });
        }
        // This runs on every notification, so a second setContentView calls initViews again with
        // the new views.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    // Always queued on the main thread, even when already called from it.
    @Override
    public void showMessages(final String[] messages) {
        // The Runnable runs only after the main thread finishes its current work, so the messages
        // are never shown before this method returns.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.dismissLoading();
            }
        });
    }

    /**
     * A dismiss posted from a background thread runs after any show calls posted earlier to
     * mainHandler, because the looper runs posted Runnables in order.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.dismissConfirm();
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.showLoading();
            }
        });
    }

    /**
     * The order matters. The notifier swap must come before initFromBundle so the registration
     * lands in viewRegistry, and the Intent values and app must be set before super.onCreate so
     * the parent's setup can use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewRegistry);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previously current notifier, so registrations made later elsewhere do not
        // end up in this activity's registry.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed only arrived with API level 5 (ECLAIR). On older versions a first,
        // non-repeated back press calls it here. super.onKeyDown still runs afterwards in every
        // case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.hideConfirmDialog();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SuppleSecondHandHouseDescribeListActivity_.super.hideKeyboard();
            }
        });
    }

    /**
     * Each overload calls the parent first so the new views exist, then notifies viewRegistry,
     * which calls onViewChanged on this activity to rebind fields and listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewRegistry.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewRegistry.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewRegistry.notifyViewChanged(this);
    }

    /**
     * Reads taskState and jobId again after the Intent is replaced. Keys that the new Intent lacks
     * keep the values from the old one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }
}
