/*
 * Extends UnVerifiedTipsActivity with the wiring the AndroidAnnotations API expects. It reads a
 * prompt message from the launching intent, binds the title bar, the message view and the submit
 * view once a layout is set, and runs the UI helper methods on the main thread. During onCreate it
 * makes its own notifier current so that initialize can register the activity as a listener. Each
 * setContentView overload then fires that notifier, which calls onViewChanged to look up views,
 * attach click handlers and finally run initViews. The message field is written in onCreate and
 * again whenever setIntent replaces the intent.
 */
package com.fenralia.haofangtuo.business.swap;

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

/**
 * HasViews lets the notifier hand this activity to onViewChanged as the source for findViewById,
 * and OnViewChangedListener is what receives that call.
 */
public final class UnVerifiedTipsActivity_
        extends UnVerifiedTipsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier holding the listener registered in initialize; every setContentView
     * overload fires it directly, so binding still happens after onCreate has restored the
     * previous current notifier.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the activity object is built, so every Runnable posted below
     * runs on the UI thread, in the order it was posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called only from onCreate while viewNotifier_ is the current notifier, which is why
     * registerOnViewChangedListener(this) lands in this activity's own notifier;
     * savedInstanceState is not used here.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns app from the App_ singleton so it is already set by the time super.onCreate
        // runs.
        app = App_.getInstance();
        // Runs before super.onCreate and before any layout fires onViewChanged, so message is
        // already assigned when initViews runs.
        readMessageFromIntent();
    }

    // The message may come either as a "msg" query parameter of the data URI or as a "msg" extra; the extra wins.
    private void readMessageFromIntent() {
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // The query check runs before the extras check, so with data "...?msg=a" and an extra
        // msg=b the field ends as "b". With neither source present, message keeps its previous
        // value.
        if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("msg"))) {
            try {
                // Only this read is inside the try; if it throws, the stack trace is printed and
                // message stays as it was.
                message = uri.getQueryParameter("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Bundle bundle = intent.getExtras();
        // The test is containsKey rather than a null check, so a present key overwrites message
        // even when getString yields null for it.
        if ((bundle != null) && (bundle.containsKey("msg"))) {
            message = bundle.getString("msg");
        }
    }

    @Override
    public void showLoadingDialog(final int resId, final boolean flag, final String[] args) {
        // Compares the calling thread with the main looper's thread. On it, the parent runs at
        // once; otherwise the call is queued on mainHandler and this method returns before the
        // dialog exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(resId, flag, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified UnVerifiedTipsActivity_.super is required because a plain
                    // super inside the anonymous Runnable would refer to Object, the Runnable's
                    // own superclass.
                    UnVerifiedTipsActivity_.super.showLoadingDialog(resId, flag, args);
                }
            });
        }
    }

    @Override
    public void showLoading(final int resId, final String[] args) {
        // When the call is queued, args is captured as the same array reference, so any change the
        // caller makes to it before the Runnable runs is what the parent sees.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showLoading(resId, args);
                }
            });
        }
    }

    @Override
    public void showToast(final String text, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showToast(text, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String text, final DialogInterface.OnClickListener listener) {
        // The listener is forwarded unchanged; from a worker thread the confirm only appears after
        // this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, text, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showConfirm(title, text, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String text, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, text, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showConfirmDialog(title, text, positiveListener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String text, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, text, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showConfirm(title, text, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String text, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, text, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showDialog(title, text, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String text, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean cancelable) {
        // cancelable is captured as a boolean value, so the posted call uses exactly the value
        // passed in.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, text, positiveText, negativeText, positiveListener, negativeListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showDialogCancelable(title, text, positiveText, negativeText, positiveListener, negativeListener, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the current layout lacks that id; the casts assume these ids,
        // when present, are TextViews.
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.messageView = (TextView) hasViews.findViewById(R.id.prompt_message);

        // Listeners are attached only to views that exist, so a layout without a back or right
        // view skips that wiring instead of failing.
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnVerifiedTipsActivity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnVerifiedTipsActivity_.this.onRightClick();
                }
            });
        }
        // The submit view is not kept in a field; it is looked up only to route its clicks to
        // onSubmitClicked.
        View v = hasViews.findViewById(R.id.submit);
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubmitClicked();
                }
            });
        }
        // Runs last, after every field above is assigned and every listener set, and runs again
        // each time any setContentView overload fires the notifier.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showDefaultLoading(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String text, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, text, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.showDialogCancelableDefault(title, text, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Example on the main thread: showMessages(m) followed by dismissLoading() runs
        // dismissLoading first, because only showMessages goes through the queue.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UnVerifiedTipsActivity_.super.showMessages(messages);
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
                    UnVerifiedTipsActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // A dismiss from a worker thread is queued behind any show calls posted earlier, so those
        // are already shown when it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnVerifiedTipsActivity_.super.dismissLoading();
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
                    UnVerifiedTipsActivity_.super.hideConfirmDialog();
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity's notifier while it is being created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier_);
        // Must come after replaceNotifier so the listener registration goes into viewNotifier_
        // rather than into the notifier that was current before.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier; later layout changes still reach this activity because
        // setContentView fires viewNotifier_ itself.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    // On very old platforms the back key is mapped to onBackPressed() by hand.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count test limits this to the first press, so a held key does not call
        // onBackPressed again; the event still falls through to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
            onBackPressed();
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
                    UnVerifiedTipsActivity_.super.dismissConfirm();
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
                    UnVerifiedTipsActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has attached the layout, so the findViewById calls in
        // onViewChanged see the new views.
        this.viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same as the resource overload: every way of setting content rebinds the views and reruns
        // initViews.
        this.viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // setIntent stores the new intent first, so readMessageFromIntent reads it; if the new
        // intent has no msg in either place, the old message stays.
        super.setIntent(intent);
        readMessageFromIntent();
    }
}
