/*
 * Subclass of CustomHandleAddressActivity that sets its application reference, reads orderNo and
 * riskWarningContent from the launching intent, binds view fields and click handlers, and runs its
 * dialog, toast, loading and keyboard calls on the main thread. onCreate makes annotationHelper
 * current, registers this instance through initInjections and then runs the parent's onCreate.
 * Each setContentView override then has annotationHelper call onViewChanged. onViewChanged fills
 * the title, right-button, risk-warning input and commit button fields and connects their clicks
 * to the parent's handlers. Replacing the intent through setIntent parses both values again.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomHandleAddressActivity_ extends CustomHandleAddressActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier that dispatches view-change events to listeners registered while it was current;
     * this activity registers itself on it in initInjections.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; runnables posted to it from worker threads run on the UI thread
     * in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Invoked from onCreate ahead of super.onCreate, so the parent's onCreate already sees app,
     * orderNo and riskWarningContent set.
     */
    private void initInjections(Bundle bundle) {
        // Registration goes to the notifier that is current at this moment, which onCreate has
        // just set to annotationHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        parseIntentParams();
    }

    /**
     * Takes order_no and risk_warning_content from the data URI's query and then from the extras.
     * A key present in both sources ends with the extras value, and a key absent from both leaves
     * its field untouched.
     */
    private void parseIntentParams() {
        Uri uri = getIntent().getData();
        // When the URI is null or carries no query parameters, only the extras are read.
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("order_no")) {
                try {
                    orderNo = uri.getQueryParameter("order_no");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (uri.getQueryParameterNames().contains("risk_warning_content")) {
                try {
                    // getQueryParameter returns the decoded value, so risk_warning_content=a%20b
                    // yields "a b".
                    riskWarningContent = uri.getQueryParameter("risk_warning_content");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Extras are read last, so they override any URI value for the same key.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("order_no")) {
                orderNo = extras.getString("order_no");
            }
            if (extras.containsKey("risk_warning_content")) {
                // Bundle.getString yields null when the key is present but holds a non-string
                // value.
                riskWarningContent = extras.getString("risk_warning_content");
            }
        }

    }

    /**
     * The UI overrides here share one rule. On the main thread they call the parent at once. From
     * any other thread they post the same call, with the captured final arguments, to mainHandler
     * and return before it runs.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    // The qualified super call inside the Runnable goes straight to the parent
                    // implementation, bypassing this override's thread check.
                    CustomHandleAddressActivity_.super.showConfirm(title, message, listener);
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
                public void run() {
                    CustomHandleAddressActivity_.super.showConfirm(title, message, buttonText, listener);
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
                public void run() {
                    CustomHandleAddressActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                public void run() {
                    CustomHandleAddressActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
                public void run() {
                    CustomHandleAddressActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon... icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    // icons is captured as the caller's array, so the posted call sees whatever
                    // that array holds when it finally runs.
                    CustomHandleAddressActivity_.super.showToast(message, duration, icons);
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
                public void run() {
                    CustomHandleAddressActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    CustomHandleAddressActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Posting even from the main thread means the parent showMessages runs after the current
        // main-thread task, not during this call.
        mainHandler.post(new Runnable() {
            public void run() {
                CustomHandleAddressActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    CustomHandleAddressActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    CustomHandleAddressActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            // A dismissal posted here runs after any earlier posted show calls, since mainHandler
            // processes posts in the order they arrive.
            mainHandler.post(new Runnable() {
                public void run() {
                    CustomHandleAddressActivity_.super.dismissLoading();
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
                public void run() {
                    CustomHandleAddressActivity_.super.showLoading();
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
                public void run() {
                    CustomHandleAddressActivity_.super.hideConfirmDialog();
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
                public void run() {
                    CustomHandleAddressActivity_.super.dismissConfirm();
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
                public void run() {
                    CustomHandleAddressActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * annotationHelper is current only while initInjections and the parent's onCreate run, which
     * is when the registration must happen. The notifier saved beforehand is then restored, so the
     * global current notifier is the same before and after this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only platform levels below ECLAIR take this path, where a non-repeated back key press
        // calls onBackPressed; every event then reaches super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent sets the content before notification, so onViewChanged can find the new views
        // by id.
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Re-parsing makes orderNo and riskWarningContent reflect the replacement intent, keeping
        // old values for keys it lacks.
        this.parseIntentParams();
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Runs after each content change and overwrites the fields; any id missing from the layout
     * gives null, and each listener below is attached only when its view is non-null.
     */
    @Override
    public void onViewChanged(final HasViews viewFinder) {
        this.titleBackTv = (TextView) viewFinder.findViewById(R.id.title_back_tv);
        this.titlePageLabelTv = (TextView) viewFinder.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) viewFinder.findViewById(R.id.right_tv);
        // The risk-warning input uses the PaBasicInputView widget looked up under the
        // risk_warning_et id.
        this.inputView = (PaBasicInputView) viewFinder.findViewById(R.id.risk_warning_et);
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.titleBackTv = this.titleBackTv;
        // The commit button is stored in a field, and its click is forwarded to submitAddress
        // below.
        this.commitButton = (Button) viewFinder.findViewById(R.id.hft_commit_btn);
        if (this.rightTv != null) {
            // Right-hand title text clicks call onRightClick.
            this.rightTv.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                public void onClick(View view) {
                    CustomHandleAddressActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null) {
            // Back text clicks call onBackClick.
            this.titleBackTv.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                public void onClick(View view) {
                    CustomHandleAddressActivity_.this.onBackClick();
                }
            });
        }
        if (this.commitButton != null) {
            this.commitButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                public void onClick(View view) {
                    CustomHandleAddressActivity_.this.submitAddress();
                }
            });
        }
    }
}
