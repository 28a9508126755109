/*
 * Wraps ESFHouseDescribeActivity: it fills jobId and houseId from the launching Intent, binds the
 * title-bar and description TextViews once a content view is set, and routes a set of dialog,
 * toast, loading and keyboard calls to the main thread. onCreate makes lifecycleHelper the current
 * notifier, registers this activity on it through init, runs the parent onCreate, restores the
 * previous notifier and then sets the layout. Each setContentView overload notifies
 * lifecycleHelper, which calls onViewChanged; that binds the views and ends with initViews. A
 * later setIntent re-reads both ids.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class ESFHouseDescribeActivity_
        extends ESFHouseDescribeActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Handler on the main looper; the UI wrappers below post to it when called from any other
     * thread, so their work runs later and the caller returns before the UI changes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives this activity as its listener in init and is told of each new content view by the
     * setContentView overloads; it is only the current notifier during onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Must run before the parent onCreate: registration goes to whichever notifier is current,
     * which onCreate has just set to lifecycleHelper, and the ids are read here so they are set
     * before the parent code runs.
     */
    private void init(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        this.app = App_.getInstance();
        readIntentParams();
    }

    private void readIntentParams() {
        // Query parameters of the data URI are read first; a missing URI, or one with no query
        // parameters, leaves both ids unchanged.
        Uri dataUri = getIntent().getData();
        if (dataUri != null) {
            if (dataUri.getQueryParameterNames().size() > 0) {
                if (dataUri.getQueryParameterNames().contains("job_id")) {
                    try {
                        // A missing or non-numeric value, such as job_id=abc, throws
                        // NumberFormatException; it is printed and jobId keeps its previous value.
                        jobId = Integer.parseInt(dataUri.getQueryParameter("job_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Parsed the same way as job_id; a bad house_id leaves houseId as it was but does
                // not stop the extras below from setting it.
                if (dataUri.getQueryParameterNames().contains("house_id")) {
                    try {
                        houseId = Integer.parseInt(dataUri.getQueryParameter("house_id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Extras are read after the URI, so an extra wins over the same key in the URI: with data
        // ?job_id=12 and an extra job_id=7, jobId ends as 7.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("job_id")) {
                // Bundle.getInt returns 0 when the stored value is not an int, so a key present
                // with another type sets the id to 0.
                jobId = extras.getInt("job_id");
            }
            if (extras.containsKey("house_id")) {
                houseId = extras.getInt("house_id");
            }
        }
    }

    /**
     * Like the other UI wrappers here, it runs the parent method at once on the main thread and
     * otherwise posts it to mainHandler; the parameters are final so the posted Runnable can
     * capture them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent method, not this override, so
                    // the posted Runnable does not re-enter the thread check.
                    ESFHouseDescribeActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * Overload without custom confirm text; routed to the main thread the same way as the other
     * wrappers.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    // Called once the content view is available: binds views and click handlers.
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each field is looked up by id in the current content view; an id absent from the layout
        // leaves its field null.
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.trafficTv = ((TextView) hasViews.findViewById(R.id.house_describe_traffic_tv));
        this.plotTv = ((TextView) hasViews.findViewById(R.id.house_describe_plot_tv));
        this.taxExplainTv = ((TextView) hasViews.findViewById(R.id.house_describe_tax_explain_tv));
        this.sellPointTv = ((TextView) hasViews.findViewById(R.id.house_describe_sell_point_tv));
        this.titleTv = ((TextView) hasViews.findViewById(R.id.house_describe_title_tv));
        this.sellMotiveTv = ((TextView) hasViews.findViewById(R.id.house_describe_sell_motive_tv));
        this.houseTypeTv = ((TextView) hasViews.findViewById(R.id.house_describe_house_type_tv));
        // Listeners are attached only to views that exist, so a layout without one of these ids
        // simply has no handler for it.
        if (this.titleBackTv != null)
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFHouseDescribeActivity_.this.onBackClick();
                }
            });
        if (this.rightTv != null)
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFHouseDescribeActivity_.this.onRightClick();
                }
            });
        // A second back control, not kept in a field; both it and titleBackTv call onBackClick.
        View backView = hasViews.findViewById(R.id.house_back_tv);
        if (backView != null)
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ESFHouseDescribeActivity_.this.onBackClick();
                }
            });
        // Called last so initViews sees every field above already bound.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other wrappers this always posts, even on the main thread, so the messages are
     * shown after the current main-thread work finishes rather than during this call.
     */
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ESFHouseDescribeActivity_.super.showMessages(messages);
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
                    ESFHouseDescribeActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while registering, then restore the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Registration and Intent parsing come before the parent onCreate, so that code already
        // sees jobId and houseId.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored; the override below still
        // notifies lifecycleHelper directly, which triggers onViewChanged and so initViews.
        setContentView(R.layout.activity_esf_house_details_describe);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only when the value from SdkVersionHelper.getSdkInt() is below 5, and only on
        // the first press, not on auto-repeat; the key is still passed to super.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The result always comes from super, so this override never consumes the key itself.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ESFHouseDescribeActivity_.super.dismissConfirm();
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
                    ESFHouseDescribeActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each overload notifies lifecycleHelper after the view is set, so onViewChanged rebinds every
     * field whenever the content view is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }
}
