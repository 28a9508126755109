/*
 * Binds the stop-case screen's views to inherited fields, hooks up title-bar clicks, reads an
 * order id from the launching intent, and moves UI calls onto the main thread. onCreate makes
 * viewChangedNotifier current, registers this activity with it, and sets app and orderId before
 * calling super.onCreate. Once the superclass sets a layout, each setContentView override
 * notifies, which runs onViewChanged to look views up by id. The dialog, loading, toast, keyboard
 * and confirm overrides run the superclass method at once on the main thread and post it from
 * other threads, except showMessages, which always posts. setIntent reloads orderId.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.horizonlistview.HListView;

public final class CheckStopCaseActivity_
    extends CheckStopCaseActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{


    /**
     * Holds this activity as its listener after initDependencies. The setContentView overrides
     * call notifyViewChanged on it, so onViewChanged rebinds the view fields after each new
     * layout.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper when the activity is constructed, so Runnables posted here run
     * later on the UI thread. A caller on a background thread gets control back before the posted
     * work has run.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside onCreate while viewChangedNotifier is the current notifier, so the static
     * register call attaches this activity to that instance and not to another activity's
     * notifier.
     */
    private void initDependencies(Bundle args) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        // orderId is loaded before super.onCreate runs, so it is already set when the superclass's
        // creation code and the first onViewChanged execute.
        loadOrderId();
    }

    /**
     * Reads "_orderID" from the URI query first and then from the extras, so an extra overrides
     * the query value. Example: data "...?_orderID=A" with extra "_orderID"="B" yields "B", and
     * the query alone yields "A". When neither source carries the key, orderId is left untouched
     * and keeps its earlier value.
     */
    private void loadOrderId() {
        Uri data = getIntent().getData();
        // A null URI, or one with no query parameters, skips the query lookup entirely.
        if ((data!= null)&&(data.getQueryParameterNames().size()>0)) {
            if (data.getQueryParameterNames().contains("_orderID")) {
                try {
                    // If reading the parameter fails, the exception is printed and swallowed, and
                    // orderId keeps its previous value.
                    orderId = data.getQueryParameter("_orderID");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("_orderID")) {
            // Bundle.getString returns null when the stored value is not a String, so a non-string
            // extra under this key sets orderId to null.
            orderId = extras.getString("_orderID");
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Compares the calling thread with the main looper's thread. On the main thread the
        // superclass shows the dialog before this returns; from any other thread the call is
        // queued and returns before the dialog exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches CheckStopCaseActivity's method directly. An
                    // unqualified showLoadingDialog would land back in this override.
                    CheckStopCaseActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    CheckStopCaseActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            // The final parameters are captured by the Runnable, so the same message, duration and
            // icons array reference reach the superclass when the post runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CheckStopCaseActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CheckStopCaseActivity_.super.showConfirm(title, message, listener);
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
                    CheckStopCaseActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CheckStopCaseActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    CheckStopCaseActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    CheckStopCaseActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // findViewById returns null when the current layout lacks an id, and the field then stays
        // null. Each cast assumes that a found id names a view of that type; any other type throws
        // ClassCastException.
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this. titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this. titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this. attachmentCount = ((TextView) finder.findViewById(R.id.case_attachment_img_count));
        this. attachmentLayout = ((RelativeLayout) finder.findViewById(R.id.case_attachment_img_rl));
        this. addressView = ((TextView) finder.findViewById(R.id.tv_check_stop_case_address));
        this. updateTimeView = ((TextView) finder.findViewById(R.id.tvStopTime));
        this. statusView = ((TextView) finder.findViewById(R.id.tv_check_stop_case_status));
        this. orderNoView = ((TextView) finder.findViewById(R.id.tv_check_stop_case_no));
        this.attachmentList = ((HListView) finder.findViewById(R.id.case_attachment_img_list_hlistview));
        this. reasonView = ((TextView) finder.findViewById(R.id.tvStopReason));
        {
            // Listeners are attached only to views that were found, so a layout without right_tv
            // or title_back_tv gets no handler instead of failing.
            if (rightTv != null) {
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The outer instance is used so the click reaches this activity's
                        // onRightClick, inherited from CheckStopCaseActivity.
                        CheckStopCaseActivity_.this.onRightClick();
                    }
                });
            }
        }
        {
            if (titleBackTv != null) {
                titleBackTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckStopCaseActivity_.this.onBackClick();
                    }
                });
            }
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CheckStopCaseActivity_.super.showDefaultLoading(textIds);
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
                    CheckStopCaseActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Unlike the other UI overrides, this always posts, even on the main thread. The messages
        // appear only after the current main-thread task returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CheckStopCaseActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // mainHandler runs posts in order, so a dismiss posted from a background thread after a
        // posted showLoading runs after that loading is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CheckStopCaseActivity_.super.dismissLoading();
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
                    CheckStopCaseActivity_.super.showLoading();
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
                    CheckStopCaseActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Order matters here. Dependencies come first and super.onCreate second, which sets
     * the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while dependencies are set up
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Must run before super.onCreate. The listener is then registered before the layout set
        // there triggers notifyViewChanged, and orderId is ready.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so later registrations elsewhere do not
        // attach to this activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On very old API levels the back key is routed to onBackPressed by hand
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // On every API level the event still reaches super.onKeyDown, and its result is returned.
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
                    CheckStopCaseActivity_.super.dismissConfirm();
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
                    CheckStopCaseActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super.setContentView has installed the new hierarchy, so
        // onViewChanged finds the new views. A second setContentView rebinds every field and
        // attaches the listeners again.
        viewChangedNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // After super.setIntent, getIntent returns newIntent, so loadOrderId reads the new data.
        // If the new intent lacks "_orderID", the previous orderId stays.
        loadOrderId();
    }

}
