/*
 * Binds the charge-back screen's views and click handlers, reads an order id and a stage type from
 * the launching Intent, and moves the base class's dialog, toast, loading and keyboard calls onto
 * the main thread. onCreate swaps in activityHelper as the current OnViewChangedNotifier and calls
 * initialize, which registers this activity and reads the Intent. super.onCreate runs after that,
 * and the previous notifier is then restored. Each setContentView override notifies
 * activityHelper, which calls onViewChanged to fill the view fields. setIntent reads both values
 * again, and the UI overrides share mainHandler to reach the main looper from other threads.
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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so activityHelper can hand this activity to onViewChanged, which looks views
 * up through it.
 */
public final class CaseChargeBackActivity_ extends CaseChargeBackActivity implements HasViews, OnViewChangedListener {
    /**
     * This instance's own notifier. It receives the listener registration during onCreate and is
     * notified by each setContentView override.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted Runnables run on the UI thread. Every thread-switching
     * override below uses it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called while activityHelper is the current notifier, so the registration lands on it. app,
     * orderId and stageType are set before super.onCreate.
     */
    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.app = App_.getInstance();
        readOrderAndStageFromIntent();
    }

    /**
     * Two passes fill orderId and stageType: URI query parameters first, then extras, which
     * override them. For example, ?_orderID=7&stageType=2 with an extra stageType=5 gives orderId
     * "7" and stageType 5. A key found in neither source leaves its field unchanged.
     */
    private void readOrderAndStageFromIntent() {
        Uri data = getIntent().getData();
        // Both query lookups run only when a URI is present and carries at least one parameter.
        // Each key is then checked on its own, so either one may be absent.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("_orderID")) {
                try {
                    this.orderId = data.getQueryParameter("_orderID");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("stageType")) {
                try {
                    // parseInt throws NumberFormatException for text such as abc, or for a missing
                    // value. The catch prints it and leaves stageType as it was, while stageType=3
                    // gives 3.
                    this.stageType = Integer.parseInt(data.getQueryParameter("stageType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        // Checked after the URI, so any key present here overwrites the value parsed from the
        // query.
        if (extras != null) {
            if (extras.containsKey("_orderID")) {
                this.orderId = extras.getString("_orderID");
            }
            if (extras.containsKey("stageType")) {
                // Bundle.getInt returns 0 when the key maps to a non-int value, so a String extra
                // "2" sets stageType to 0 and replaces the URI value.
                this.stageType = extras.getInt("stageType");
            }
        }
    }

    /**
     * On the main thread this calls the base method directly. Elsewhere it posts the call to
     * mainHandler and returns at once. The same holds for each later override that compares the
     * current thread with the main looper's.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * This runs on every setContentView notification. It rebinds all view fields each time.
     * Views absent from the layout stay null and get no listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view's class, or ClassCastException is thrown here. Views not
        // in the layout give null.
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.reasonListView = (ListView) hasViews.findViewById(R.id.reason_selector_list_view);
        this.remarkInputView = (PaBasicInputView) hasViews.findViewById(R.id.remark_inputview);
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseChargeBackActivity_.this.onBackClick();
                }
            });
            // Replaces the listener set just above.
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseChargeBackActivity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseChargeBackActivity_.this.onRightClick();
                }
            });
        }
        // Looked up only to attach the submit listener. No field keeps this view.
        View submitButton = hasViews.findViewById(R.id.submit_close_module_btn);
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseChargeBackActivity_.this.onSubmitClicked();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Because the post is unconditional, the messages run after the current main-thread task
        // even when called on the main thread.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CaseChargeBackActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is required: the swap makes the registration inside initialize land on
        // activityHelper, and super.onCreate then runs with this activity already listening.
        // Restoring the previous notifier afterwards limits the swap to this call. setContentView
        // notifies activityHelper directly, so later content changes still reach onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This branch runs only below ECLAIR and only for the first back press (repeat count 0),
        // calling onBackPressed. super.onKeyDown still receives the event in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseChargeBackActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification follows super.setContentView so the layout's views exist when
        // onViewChanged looks them up. Each of the three overloads does this.
        super.setContentView(layoutResID);
        this.activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super stores the new Intent first, because the reader goes through getIntent. Fields
        // whose keys the new Intent lacks keep their earlier values.
        super.setIntent(newIntent);
        readOrderAndStageFromIntent();
    }
}
