/*
 * Subclass of CloseModuleActivity that fills in its application reference, intent parameters, view
 * fields and click handlers, and moves its dialog, toast, loading and keyboard calls onto the main
 * thread. onCreate makes this instance's notifier current, runs initInjections (application
 * singleton, then parseIntentParams) and then the parent's onCreate. Each setContentView call then
 * has the notifier call onViewChanged. onViewChanged looks up the title, right-button, remark
 * input and reason list views and wires the back, right and submit clicks to the parent's
 * handlers. setIntent re-reads orderId and stageType whenever the activity's intent is replaced.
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

public final class CloseModuleActivity_ extends CloseModuleActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the listeners registered while it is the current notifier; initInjections registers
     * this activity on it, so each notifyViewChanged call from a setContentView override reaches
     * onViewChanged here.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread in the
     * order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs from onCreate before super.onCreate, so app, orderId and stageType already hold their
     * values when the parent's onCreate executes.
     */
    private void initInjections(Bundle bundle) {
        // The static register call adds this listener to whichever notifier is current; it lands
        // on annotationHelper only because onCreate made it current just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        parseIntentParams();
    }

    /**
     * Reads orderId and stageType first from the data URI's query and then from the extras, so a
     * key present in both ends with the extras value; a key found in neither leaves its field
     * unchanged.
     */
    private void parseIntentParams() {
        Uri uri = getIntent().getData();
        // A URI without any query parameters is skipped entirely and only the extras are
        // consulted.
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("_orderID")) {
                try {
                    orderId = uri.getQueryParameter("_orderID");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (uri.getQueryParameterNames().contains("stageType")) {
                try {
                    // An empty or non-numeric value makes parseInt throw; the exception is printed
                    // and stageType keeps its earlier value. For example, stageType=abc leaves it
                    // unchanged, while stageType=3 sets it to 3.
                    stageType = Integer.parseInt(uri.getQueryParameter("stageType"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Applied after the URI values so that extras take precedence.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("_orderID")) {
                orderId = extras.getString("_orderID");
            }
            if (extras.containsKey("stageType")) {
                // Bundle.getInt yields 0 when the stageType key holds a value that is not an int.
                stageType = extras.getInt("stageType");
            }
        }
    }

    /**
     * Every UI override below follows one rule. It compares the current thread with the main
     * looper's thread and calls the parent immediately when they match. Otherwise it posts the
     * same call, with its captured final arguments, to mainHandler. In that case the method
     * returns before the dialog is shown.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the parent implementation from inside the
                    // anonymous Runnable instead of re-entering this override.
                    CloseModuleActivity_.super.showConfirm(title, message, listener);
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
                    CloseModuleActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    CloseModuleActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    CloseModuleActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The varargs array is captured by reference, so the posted call sees the icons array the
     * caller passed, including any later changes to its elements.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon... icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CloseModuleActivity_.super.showToast(message, duration, icons);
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
                    CloseModuleActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
                    CloseModuleActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
                @Override
                public void run() {
                    CloseModuleActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Because of this, a call made on the main thread still has the parent run only after the
        // current main-thread task finishes, not before this method returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CloseModuleActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CloseModuleActivity_.super.showLoading(strId, objects);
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
                @Override
                public void run() {
                    CloseModuleActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    /**
     * Off the main thread, the dismissal is queued behind any show calls already posted to
     * mainHandler, so a show followed by a dismiss keeps that order.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CloseModuleActivity_.super.dismissLoading();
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
                    CloseModuleActivity_.super.showLoading();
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
                    CloseModuleActivity_.super.hideConfirmDialog();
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
                    CloseModuleActivity_.super.dismissConfirm();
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
                    CloseModuleActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * annotationHelper is current only across initInjections and super.onCreate, so the
     * registration in initInjections attaches to it. The earlier notifier is restored afterwards,
     * leaving the global current notifier as it was before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below ECLAIR, a first, non-repeated back key press calls
        // onBackPressed; the event is passed to super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Each setContentView overload sets the parent's content first, so the views exist before
     * notifyViewChanged triggers the lookups in onViewChanged.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Re-parsing makes orderId and stageType follow the new intent; keys missing from it leave the
     * old values in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.parseIntentParams();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Each lookup returns null when the current layout lacks that id; the fields are reassigned on
     * every content change, and listeners are attached only to views that were found.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) finder.findViewById(R.id.right_tv);
        this.remarkInputView = (PaBasicInputView) finder.findViewById(R.id.remark_inputview);
        this.reasonListView = (ListView) finder.findViewById(R.id.reason_selector_list_view);
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CloseModuleActivity_.this.onBackClick();
                }
            });
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CloseModuleActivity_.this.onBackClick();
                }
            });
        }
        // A click on the right-hand title text is forwarded to onRightClick.
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CloseModuleActivity_.this.onRightClick();
                }
            });
        }

        // The submit button is kept only in this local variable; its click calls submitClose.
        View submitCloseModuleBtn = finder.findViewById(R.id.submit_close_module_btn);
        if (submitCloseModuleBtn != null) {
            submitCloseModuleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CloseModuleActivity_.this.submitClose();
                }
            });
        }
    }
}
