/*
 * Adds view binding, intent parsing and main-thread dispatch to the follow-up writing screen it
 * extends. onCreate makes viewInjector current, registers this activity with it, sets app and
 * orderNo, and then calls the parent's onCreate. Each later setContentView fires viewInjector,
 * which calls onViewChanged to find the title bar, input view and commit button and attach their
 * click handlers. Nearly every UI helper override checks the calling thread: on the main thread it
 * calls the parent directly, otherwise it posts the same call to uiHandler. showMessages always
 * posts, and setIntent re-reads order_no so the field follows the current intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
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

public final class WriteFollowUpActivity_ extends WriteFollowUpActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity alone and is fired only by the setContentView overrides below; it
     * reaches this activity because onCreate makes it the current notifier while registration
     * happens.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so each runnable posted here runs on the UI thread in the order it
     * was posted, whatever thread posts it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run before super.onCreate, because the parent may call setContentView there and the
     * listener registration and the fields set here have to exist by then; savedInstanceState is
     * not read.
     */
    private void bindAndInit(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseOrderNoFromIntent();
    }

    /**
     * Reads orderNo from the intent in two passes, URI query first and extras second, so an extra
     * replaces a query parameter of the same name. Example: data with ?order_no=A12 plus an extra
     * order_no=B34 leaves orderNo as B34. When neither source has the key, orderNo keeps its
     * earlier value.
     */
    private void parseOrderNoFromIntent() {
        Uri data;
        Bundle extras;
        data = getIntent().getData();
        if (data != null) {
            // The key lookup runs only when the URI has at least one query parameter.
            if (data.getQueryParameterNames().size() > 0) {
                if (data.getQueryParameterNames().contains("order_no")) {
                    // An exception while reading the value is printed and swallowed, and orderNo
                    // stays as it was.
                    try {
                        orderNo = data.getQueryParameter("order_no");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("order_no")) {
                // getString returns null when the key maps to null or to a value that is not a
                // String, and that null then replaces any order number taken from the URI.
                orderNo = extras.getString("order_no");
            }
        }
    }

    /**
     * On the UI thread the parent runs at once, so the dialog exists before this returns; from any
     * other thread the call is queued and this returns before anything is shown.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        // The check compares thread objects, so only the main thread takes the direct path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The anonymous Runnable captures the final parameters; objects is captured by
            // reference, so changes made to that array before the post runs are seen by the
            // parent.
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified form reaches the parent's method from inside the Runnable,
                    // where a bare super would refer to Runnable's own supertype.
                    WriteFollowUpActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    /**
     * Same thread rule as showLoadingDialog, applied to the variant that takes only a string
     * resource and format arguments.
     */
    @Override
    public void showLoading(final int strId, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showLoading(strId, objects);
                }

            });
        }
    }

    /**
     * From a worker thread the toast appears only once the main thread handles the posted
     * runnable.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    /**
     * Same dispatch for the confirm variant that takes a DialogInterface listener.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showConfirm(title, message, listener);
                }

            });
        }
    }

    /**
     * listenerYes and listenerNo are handed to the parent unchanged on either path.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Overload with custom button text; it follows the same thread rule.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * The cancelable flag and both listeners travel through the Runnable unchanged when posted.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * viewInjector calls this after each setContentView. findViewById returns null for ids not in
     * the current layout, so each click handler is attached only when its view exists. A second
     * setContentView rebinds all fields and attaches fresh listeners.
     */
    @Override
    public void onViewChanged(HasViews viewfinder) {
        rightTv = (TextView) viewfinder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) viewfinder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) viewfinder.findViewById(R.id.title_pagelabel_tv);
        titlePageLabelTv = titlePageLabelTv;
        inputView = (PaBasicInputView) viewfinder.findViewById(R.id.write_follow_up_et);
        commitButton = (Button) viewfinder.findViewById(R.id.hft_commit_btn);
        titleBackTv = titleBackTv;
        if (titleBackTv != null) {
            // Back arrow in the title bar forwards to the parent's onBackClick.
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        }
        if (rightTv != null) {
            // The right-hand title text forwards to onRightClick.
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            });
        }
        if (commitButton != null) {
            // The commit button forwards to onCommitClick.
            commitButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCommitClick();
                }

            });
        }
    }

    /**
     * textIds is passed through as the same array reference on both paths.
     */
    @Override
    public void showDefaultLoading(final String textIds[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showDefaultLoading(textIds);
                }

            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Unlike the other helpers, this posts even when already on the main thread, so messages are
     * never shown synchronously and always wait until the current main-thread work finishes.
     */
    @Override
    public void showMessages(final String messages[]) {
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                WriteFollowUpActivity_.super.showMessages(messages);
            }

        });
    }

    /**
     * Calls posted from worker threads run in posting order, so a posted showLoading followed by a
     * posted dismissLoading runs in that sequence.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.dismissLoading();
                }

            });
        }
    }

    /**
     * The no-argument overload follows the same thread rule as the others.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.showLoading();
                }

            });
        }
    }

    /**
     * From a worker thread the confirm stays visible until the posted call runs.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.dismissConfirm();
                }

            });
        }
    }

    /**
     * The ordering here means a setContentView made inside the parent's onCreate already finds
     * this listener registered and orderNo parsed. Restoring orig afterwards keeps later
     * registrations from landing on viewInjector.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register with this activity's notifier during init, then restore the previous one
        OnViewChangedNotifier orig = OnViewChangedNotifier.replaceNotifier(viewInjector);
        bindAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(orig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platforms have no onBackPressed dispatch of their own
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The extra onBackPressed call does not consume the key; super still receives the event
        // and its result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideConfirmDialog() {
        // Hiding from a worker thread is deferred like every other posted helper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.hideConfirmDialog();
                }

            });
        }
    }

    @Override
    public void hideKeyboard() {
        // Keyboard hiding runs on the UI thread whichever thread asks.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    WriteFollowUpActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * The parent inflates first and the notification comes after, so onViewChanged sees the new
     * views; in the other order it would look them up in the old content or find nothing.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Same notify-after-set rule for a ready-made view.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        // Same rule when explicit layout params are supplied.
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * super.setIntent runs first so getIntent returns the new intent during re-parsing; a new
     * intent without order_no leaves the old orderNo in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseOrderNoFromIntent();
    }
}
