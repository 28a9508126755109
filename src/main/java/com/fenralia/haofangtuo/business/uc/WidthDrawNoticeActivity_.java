/*
 * Wires the views and click handlers of the activity_widthdrawnotice layout onto its parent
 * activity and lets its UI helpers be called from any thread. onCreate installs this activity's
 * OnViewChangedNotifier, fills app and dataParam before the parent's onCreate runs, and then
 * inflates the layout. Every setContentView overload fires the notifier, which calls onViewChanged
 * to look up views, attach listeners and finally run initViews. The dialog, toast, loading and
 * keyboard overrides call the parent's version directly on the main thread and otherwise post it
 * to mainHandler, and setIntent re-reads dataParam for a replacement intent.
 */
package com.fenralia.haofangtuo.business.uc;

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
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WidthDrawNoticeActivity_ extends WidthDrawNoticeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in injectDependencies; it is the current notifier only while
     * onCreate has it swapped in, and the setContentView overloads notify it afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here from worker threads run on the UI thread
     * in posting order, after the calling method has already returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while this activity's notifier is the current one, because
     * registerOnViewChangedListener adds this activity to whichever notifier replaceNotifier last
     * installed; app and dataParam are set here so they already hold values when the parent's
     * onCreate and the view binding run.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        parseIntentData();
    }

    /**
     * Reads a string named data first from the URI query and then from the extras, and a value
     * found in the extras replaces the URI value: a URI ending in ?data=a plus an extra data=b
     * leaves dataParam as b. If neither source has the key, dataParam keeps whatever it held
     * before.
     */
    private void parseIntentData() {
        Uri data = this.getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("data")) {
            // Any exception thrown while reading the query value is printed and swallowed, which
            // leaves dataParam unchanged.
            try {
                this.dataParam = data.getQueryParameter("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras = this.getIntent().getExtras();
        if (extras != null && extras.containsKey("data")) {
            this.dataParam = extras.getString("data");
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent runs synchronously; from any other thread the call is
        // queued on mainHandler, because views may only be touched from the UI thread. Every UI
        // helper below uses this same check-then-post shape, except showMessages.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The parameters are final so the anonymous Runnable can capture them, and the posted
            // call targets WidthDrawNoticeActivity_.super so it reaches the parent's method
            // instead of re-entering this override.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WidthDrawNoticeActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.showLoading(strId, objects);
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.showToast(message, duration, icons);
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.showConfirm(title, message, listener);
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.showConfirm(title, message, sureText, listener);
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this activity's notifier in as the current one and keeps the previous one for
        // restoring; the swap must come before injectDependencies, or the listener registration
        // would land elsewhere.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so later registrations do not go to this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Inflating the layout goes through the overridden setContentView, which triggers
        // onViewChanged; views are therefore bound only after the parent's onCreate has finished.
        this.setContentView(R.layout.activity_widthdrawnotice);
    }

    /**
     * Each overload notifies only after the parent has installed the content, so findViewById in
     * onViewChanged sees the new hierarchy; calling any overload again rebinds all views and
     * listeners and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Re-parses so dataParam follows the new intent; a new intent without a data key leaves the
     * old value in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.parseIntentData();
    }

    /**
     * Each lookup yields null when the current content has no view with that id, so listeners are
     * attached only to views that were found; the handlers forward taps to onBackClick,
     * onRightClick and onWalletClicked.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.pageLabelView = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.descView = (TextView) hasViews.findViewById(R.id.widthdraw_notice_desc);
        this.smileView = (TextView) hasViews.findViewById(R.id.success_smile);
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WidthDrawNoticeActivity_.this.onBackClick();
                }
            }
            );
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WidthDrawNoticeActivity_.this.onRightClick();
                }
            }
            );
        }
        // back_to_wallet is looked up only to attach its click handler and is not kept in a field.
        View backToWallet = hasViews.findViewById(R.id.back_to_wallet);
        if (backToWallet != null) {
            backToWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WidthDrawNoticeActivity_.this.onWalletClicked();
                }
            }
            );
        }
        // initViews runs last, after every field above has been assigned, so it sees the bound
        // views (null where a view is absent).
        this.initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WidthDrawNoticeActivity_.super.showDefaultLoading(textIds);
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            }
            );
        }
    }

    /**
     * Unlike the other helpers, this one always posts, even on the main thread, so the messages
     * are shown only after the current main-thread work finishes.
     */
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WidthDrawNoticeActivity_.super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WidthDrawNoticeActivity_.super.hideConfirmDialog();
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.hideKeyboard();
                }
            }
            );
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
                    WidthDrawNoticeActivity_.super.dismissConfirm();
                }
            }
            );
        }
    }

    /**
     * Below API level ECLAIR, the first press of the back key (repeat count 0) is routed to
     * onBackPressed by hand; the event then still reaches the parent's onKeyDown, whose result is
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WidthDrawNoticeActivity_.super.showLoading();
                }
            }
            );
        }
    }

    @Override
    public void dismissLoading() {
        // As with the show helpers, a call from a background thread is queued on the same handler,
        // so a show posted earlier to mainHandler runs before this dismiss.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WidthDrawNoticeActivity_.super.dismissLoading();
                }
            }
            );
        }
    }
}
