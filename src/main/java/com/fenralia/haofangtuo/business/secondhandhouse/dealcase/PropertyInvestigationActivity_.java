/*
 * Wraps PropertyInvestigationActivity to bind its widgets, attach click handlers, read order,
 * stage and phase identifiers from the launching intent, and move UI calls onto the main thread
 * and file uploads onto a background executor. In onCreate it installs its own
 * OnViewChangedNotifier, registers itself and parses the intent before the parent's onCreate runs.
 * Each setContentView then fires that notifier, so onViewChanged looks up widgets and wires
 * clicks. Most dialog, toast and loading overrides call the parent directly when already on the
 * main thread and otherwise post to a main-looper Handler, while hideConfirmDialog, setLoading,
 * showMessages and showToast(String) always post.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class PropertyInvestigationActivity_ extends PropertyInvestigationActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: onCreate makes it the current one while init registers this activity,
     * and every setContentView overload fires it so view lookup follows each new layout.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread, one at a
     * time and in the order posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fills orderId, stageId and phaseId from the URI query first and the extras second, so an
     * extra overwrites a URI value with the same key. A key found in neither place leaves its
     * field as it was. Example: a URI with _stageID=3 plus an int extra _stageID=5 ends with
     * stageId 5.
     */
    private void parseIntent() {
        Uri data = getIntent().getData();
        // Only URIs that carry at least one query parameter are read; a URI without a query skips
        // straight to the extras.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("_orderID")) {
                try {
                    orderId = data.getQueryParameter("_orderID");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("_stageID")) {
                try {
                    // parseInt throws NumberFormatException for empty, non-numeric or out-of-range
                    // text, for example _stageID=abc or _stageID=99999999999. The catch only
                    // prints the trace, so stageId keeps its earlier value.
                    stageId = Integer.parseInt(data.getQueryParameter("_stageID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("_phaseID")) {
                try {
                    // Same parsing rule as the stage identifier: an unparsable value is logged and
                    // phaseId stays unchanged.
                    phaseId = Integer.parseInt(data.getQueryParameter("_phaseID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        // A launch with neither a URI query nor extras leaves all three fields at whatever the
        // parent class starts them with.
        if (extras != null) {
            if (extras.containsKey("_orderID")) {
                orderId = extras.getString("_orderID");
            }
            if (extras.containsKey("_stageID")) {
                // Bundle.getInt returns 0 when the key maps to a value of another type. A String
                // extra "5" therefore sets stageId to 0 and replaces any number taken from the
                // URI.
                stageId = extras.getInt("_stageID");
            }
            if (extras.containsKey("_phaseID")) {
                phaseId = extras.getInt("_phaseID");
            }
        }
    }

    /**
     * Runs inside onCreate while this activity's notifier is current, so the registration goes to
     * it. It stores the App_ singleton in app and parses the intent before super.onCreate, so the
     * parent's onCreate already sees the identifiers.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseIntent();
    }

    @Override
    public void hideConfirmDialog() {
        // Posted even when called on the main thread, so the parent method runs only after the
        // current message finishes, never during this call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PropertyInvestigationActivity_.super.hideConfirmDialog();
            }
        });
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Identity check against the main looper's thread. On the UI thread the parent runs at
        // once and synchronously. From any other thread it is queued and the caller returns before
        // anything is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * Returns at once. The parent's upload runs on a BackgroundExecutor thread, so it must not
     * touch views directly and should report through the main-thread wrappers in this class.
     */
    @Override
    public void uploadFile(final File file) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PropertyInvestigationActivity_.super.uploadFile(file);
                } catch (Throwable e) {
                    // Any Throwable from the upload goes to the default uncaught-exception handler
                    // instead of staying inside the executor task.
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
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        ownershipSourceInput = (PaSelectInputView) hasViews.findViewById(R.id.ownership_origin);
        memoText = (TextView) hasViews.findViewById(R.id.tv_memo);
        propertyStatusInput = (PaSelectInputView) hasViews.findViewById(R.id.property_investigation_state);
        memoContainer = (FrameLayout) hasViews.findViewById(R.id.fl_memo);
        mortgageManInput = (PaBasicInputView) hasViews.findViewById(R.id.mortgagee);
        mortgageAmountInput = (PaBasicInputView) hasViews.findViewById(R.id.pawn_amount);
        confirmButton = (Button) hasViews.findViewById(R.id.check_confirm_btn);
        imageBox = (CompseSquaredUpView) hasViews.findViewById(R.id.property_investigation_compsesquaredupview);
        completeDateInput = (PaSelectInputView) hasViews.findViewById(R.id.property_investigation_time);
        // Click wiring happens only for views the layout actually contains, so a layout without
        // the right-hand title text still loads.
        if ( rightTv != null  ) {
            // the second listener replaces the first one
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PropertyInvestigationActivity_.this.onRightClick();
                }
            });
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PropertyInvestigationActivity_.this.onRightClick();
                }
            });
        }
        if ( titleBackTv != null  ) {
            // The back text in the title bar calls onBackClick, not onBackPressed; any navigation
            // happens in the parent's handler.
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PropertyInvestigationActivity_.this.onBackClick();
                }
            });
        }
        if ( confirmButton != null  ) {
            // Tapping the confirm button calls submitPhase on the main thread with no argument, so
            // the parent must read its values from the bound input views.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PropertyInvestigationActivity_.this.submitPhase();
                }
            });
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        // Always posted, even on the main thread. A setLoading(true) followed by setLoading(false)
        // from one thread still runs in that order because the handler keeps post order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PropertyInvestigationActivity_.super.setLoading(loading);
            }
        });
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Always posted. The array reference is captured, so the parent reads its contents when
        // the runnable runs, not when this is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PropertyInvestigationActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showToast(final String message) {
        // Unlike the overload with duration and icons, this one posts even on the main thread, so
        // the toast appears only after the current message finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PropertyInvestigationActivity_.super.showToast(message);
            }
        });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onDataLoaded() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDataLoaded();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.onDataLoaded();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate. Any setContentView during the
        // parent's onCreate fires this activity's notifier through the field, and later listeners
        // register elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Must come before super.onCreate: the listener has to be registered before the parent
        // inflates its layout, and the identifiers have to be read before the parent uses them.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms older than Eclair is the back key handled here. The first press
        // (repeat count 0) calls onBackPressed and held repeats are ignored. On newer platforms
        // the key goes only to the parent.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        // The event is still passed to the parent, so the parent's own key handling runs on every
        // platform.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PropertyInvestigationActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the parent installs the layout, so onViewChanged finds the new views and
        // rebinds the fields and click handlers.
        viewNotifier.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same notification as the resource-id overload, for a layout given as a ready-made view.
        viewNotifier.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same notification for a view with explicit layout parameters.
        viewNotifier.notifyViewChanged((HasViews)this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Parses the new intent into the same fields. Keys the new intent lacks keep their values
        // from the earlier intent instead of being cleared.
        parseIntent();
    }
}
