/*
 * Extends the mortgage and warrant screen with AndroidAnnotations wiring. It fills stageId,
 * phaseId, phaseType and orderId from the launching Intent, binds the title bar, time pickers,
 * reject reason, upload grid, audit price input and restriction switch once a layout is set, and
 * routes the UI helpers to the main thread. onCreate makes activityHelper the current notifier,
 * registers this activity and reads the Intent before the base onCreate runs, so the fields are
 * ready and the views are bound when the layout is set. onFileSelected moves the base handling
 * onto a background executor, while each UI helper here either runs on the main thread or posts to
 * it.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import java.io.File;
import java.util.Set;

public final class MortgageAndWarrantActivity_ extends MortgageAndWarrantActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    /**
     * Notifier for this activity's view binding. It becomes current during onCreate so that
     * initialize registers on it, and every setContentView override fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier activityHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Main-looper handler; Runnables posted to it run on the UI thread in the order they were
     * posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the four parameters from the data URI query first and from the extras second, so an
     * extra overrides a query value of the same key. For example, _stageID=3 in the URI and an int
     * extra _stageID of 5 gives stageId 5. orderId stays a String in both sources, while the other
     * three are parsed or read as int.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        Uri intentData = intent.getData();
        if (intentData != null) {
            Set<String> queryNames = intentData.getQueryParameterNames();
            if (queryNames.size() > 0) {
                if (queryNames.contains("_stageID")) {
                    String _stageID = intentData.getQueryParameter("_stageID");
                    try {
                        // A non-numeric value such as _stageID=x throws NumberFormatException,
                        // which is printed. stageId then keeps its earlier value and the remaining
                        // keys are still read; _phaseID and _type behave the same way.
                        stageId = Integer.parseInt(_stageID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (queryNames.contains("_phaseID")) {
                    String _phaseID = intentData.getQueryParameter("_phaseID");
                    try {
                        phaseId = Integer.parseInt(_phaseID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (queryNames.contains("_type")) {
                    String _type = intentData.getQueryParameter("_type");
                    try {
                        // The key _type fills phaseType, so the key name differs from the field
                        // name in both the query and the extras.
                        phaseType = Integer.parseInt(_type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (queryNames.contains("_orderID")) {
                    String _orderID = intentData.getQueryParameter("_orderID");
                    try {
                        // orderId takes the raw query text without any parsing or checks.
                        orderId = _orderID;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("_stageID")) {
                stageId = extras.getInt("_stageID");
            }
            if (extras.containsKey("_phaseID")) {
                phaseId = extras.getInt("_phaseID");
            }
            if (extras.containsKey("_type")) {
                phaseType = extras.getInt("_type");
            }

            if (extras.containsKey("_orderID")) {
                // getString gives null when the _orderID extra holds a non-String value, and that
                // null replaces any value taken from the URI.
                orderId = extras.getString("_orderID");
            }
        }
    }

    /**
     * Called from onCreate before the base onCreate. The listener goes onto activityHelper because
     * it is the current notifier at that point, and the parameter fields are filled before the
     * base class reads them.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentParams();

    }

    @Override
    public void hideConfirmDialog() {
        // hideConfirmDialog always posts, even on the main thread, so the dialog is hidden only
        // after the current main-thread message completes. dismissConfirm below instead runs
        // inline when called on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MortgageAndWarrantActivity_.super.hideConfirmDialog();
            }
        });
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the base method runs synchronously; from another thread it is posted
        // to mainHandler, and this call returns before anything is shown. The other helpers use
        // the same check, except hideConfirmDialog, setProgressVisible, showMessages and
        // showToast(String), which always post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MortgageAndWarrantActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    MortgageAndWarrantActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * The parent's handling is handed to BackgroundExecutor.execute instead of being called inline.
     */
    @Override
    public void onFileSelected(final File selectedFile) {
        // The base onFileSelected runs on an executor thread rather than the caller's, so this
        // method returns before the file is handled.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MortgageAndWarrantActivity_.super.onFileSelected(selectedFile);
                } catch (Throwable e) {
                    // Any Throwable from the base handling is passed to the default uncaught
                    // exception handler, so it is reported as an uncaught exception of the
                    // executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MortgageAndWarrantActivity_.super.showToast(message, duration, icons);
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
                    MortgageAndWarrantActivity_.super.showConfirm(title, message, listener);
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
                    MortgageAndWarrantActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    MortgageAndWarrantActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    MortgageAndWarrantActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    MortgageAndWarrantActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs after every setContentView through activityHelper. It looks up the views by id in the
     * current layout and stores them in base-class fields; a missing id leaves the field null, and
     * its listener below is then skipped.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));

        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));

        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));

        actionTimeSelect = ((PaSelectInputView) finder.findViewById(R.id.mortgage_action_time_select));

        rejectReasonView = ((TextView) finder.findViewById(R.id.mortgage_reject_reason));

        uploadView = ((CompseSquaredUpView) finder.findViewById(R.id.mortgage_upload_the_output));

        auditPriceInput = ((PaBasicInputView) finder.findViewById(R.id.mortgage_audit_price));

        restrictionSwitch = ((PaSwitchLayout) finder.findViewById(R.id.mortgage_purchase_restriction_switch));

        hukouTimeSelect = ((PaSelectInputView) finder.findViewById(R.id.mortgage_hukou_time_select));

        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MortgageAndWarrantActivity_.this.onRightClick();

                }
            });

        }

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MortgageAndWarrantActivity_.this.onBackClick();

                }
            });

        }

        // Both time pickers and the confirm button share the base onClick(View). It receives the
        // clicked view and so must tell the three apart by that view.
        if (actionTimeSelect != null) {
            actionTimeSelect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MortgageAndWarrantActivity_.this.onClick(view);

                }
            });

        }

        if (hukouTimeSelect != null) {
            hukouTimeSelect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MortgageAndWarrantActivity_.this.onClick(view);

                }
            });

        }

        // The confirm button is looked up only to attach its listener and is not kept in a field.
        View mortgage_confirm_btn = finder.findViewById(R.id.mortgage_confirm_btn);
        if (mortgage_confirm_btn != null) {
            mortgage_confirm_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MortgageAndWarrantActivity_.this.onClick(view);

                }
            });

        }


    }

    @Override
    public void setProgressVisible(boolean visible) {
        // setProgressVisible always posts. The argument is copied into the final local mVisible so
        // the Runnable can capture it, and the change takes effect after the current main-thread
        // message.
        final boolean mVisible = visible;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MortgageAndWarrantActivity_.super.setProgressVisible(mVisible);
            }
        });

    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MortgageAndWarrantActivity_.super.showDefaultLoading(textIds);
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
                    MortgageAndWarrantActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MortgageAndWarrantActivity_.super.showMessages(messages);
            }
        });


    }

    @Override
    public void showToast(final String message) {
        // This one-argument showToast always posts, while the three-argument form above runs
        // inline on the main thread. If the main thread calls this one first and then the other,
        // the second toast is shown first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MortgageAndWarrantActivity_.super.showToast(message);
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
                    MortgageAndWarrantActivity_.super.showLoading();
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
                    MortgageAndWarrantActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MortgageAndWarrantActivity_.super.dismissConfirm();
                }
            });
        }
    }


    /**
     * The helper is swapped in for initialize and super.onCreate and then restored. The base onCreate
     * sets the layout, and the setContentView override triggers binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Saves the notifier that was current before this activity so it can be restored. During
        // initialize, registrations go to activityHelper.
        org.androidannotations.api.view.OnViewChangedNotifier previousActivityHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        // Must run before super.onCreate so that the listener is registered and the Intent fields
        // are filled before the layout is set.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps activityHelper from receiving registrations made
        // after this activity is created.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
        return;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 (ECLAIR), a first back key press with repeat count 0 calls onBackPressed
        // before the base handling. From API 5 on, only super.onKeyDown runs.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MortgageAndWarrantActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void showRetry() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRetry();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MortgageAndWarrantActivity_.super.showRetry();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify follows the base call so that onViewChanged looks up views in the layout just
        // set; each overload keeps that order.
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent comes first so that readIntentParams reads newIntent through getIntent.
        // Keys absent from newIntent leave their fields as they were set before.
        super.setIntent(newIntent);
        readIntentParams();
    }

}
