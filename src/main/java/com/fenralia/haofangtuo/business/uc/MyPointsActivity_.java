/*
 * Extends MyPointsActivity with three jobs: reading the points value from the intent, binding
 * views, and running UI calls on the main thread, using AndroidAnnotations helpers. onCreate makes
 * this activity's notifier the current one while initialize registers the activity as a listener.
 * After that, every setContentView call makes onViewChanged look up the title-bar and points
 * TextViews and wire their clicks. The points value is read from the launch intent during
 * initialize, and again whenever setIntent swaps the intent. Almost every UI method overridden
 * here runs the parent version directly on the main thread and otherwise posts it to uiHandler, so
 * code on other threads may call them.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

public final class MyPointsActivity_ extends MyPointsActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. onCreate makes it the current notifier just long enough for
     * initialize to register this activity, and each setContentView overload fires it afterwards.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread in the order they
     * were posted.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate, so app and points are set and the listener is registered before
     * the parent builds its views. savedInstanceState is not used here.
     */
    private void initialize(Bundle savedInstanceState) {
        // Registers into whichever notifier is current, which onCreate has just set to viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readPointsFromIntent();
    }

    /**
     * The query string is read first and the extras second, so an extra wins: a URI with points=12
     * plus an extra points=30 leaves points at 30. With neither source, the field keeps its
     * previous value.
     */
    private void readPointsFromIntent() {
        Uri data = getIntent().getData();
        if (data != null) {
            if ((data.getQueryParameterNames().size() > 0)) {
                if (data.getQueryParameterNames().contains("points")) {
                    try {
                        // An empty or non-numeric value makes parseInt throw
                        // NumberFormatException, which is printed and leaves points unchanged.
                        points = Integer.parseInt(data.getQueryParameter("points"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        if ((getIntent().getExtras() != null)) {
            Bundle bundle_ = (getIntent().getExtras());
            if (bundle_.containsKey("points")) {
                // Bundle.getInt yields 0 if the key holds a value of another type.
                points = bundle_.getInt("points");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent call runs synchronously, so the dialog exists before this
        // method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // From any other thread the call is deferred, so the caller cannot assume the dialog
            // is showing when this returns. The runnable captures the final parameters.
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        // Same thread rule as showLoadingDialog. The loading view appears immediately on the main
        // thread and later from other threads.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // A toast requested from a worker thread is queued and shown once the main thread reaches
        // it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up views in whatever layout was just set. An id absent from that layout gives
        // null, and the checks below then skip wiring that view's click.
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titleBackTv = titleBackTv;
        this.titlePageLabelTv = titlePageLabelTv;
        // pointsText gets no listener here and is only bound for the parent to fill in.
        this.pointsText = ((TextView) hasViews.findViewById(R.id.my_points_tv));

        // Taps on the back label go to onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyPointsActivity_.this.onBackClick();
                }
            });
        }
        // Taps on the right-side label go to onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MyPointsActivity_.this.onRightClick();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Always posts, even from the main thread, so the messages appear only after the current
        // main-thread task finishes.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                MyPointsActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Dismissal follows the same rule: immediate on the main thread, queued behind earlier
        // posts otherwise, so a show posted earlier is still dismissed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in viewHelper and keeps the previous notifier so it can be restored once the
        // parent's onCreate is done.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        // Any setContentView made during this call fires viewHelper and thus onViewChanged.
        super.onCreate(savedInstanceState);
        // Restores the previous notifier. Later setContentView calls still reach onViewChanged
        // because they use the viewHelper field directly.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on platforms older than ECLAIR, where the framework does not itself route the back
        // key to onBackPressed, a first non-repeated back press is sent there by hand.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The key event is still passed to the parent in every case.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyPointsActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is in place, so findViewById in onViewChanged can find the
        // new views. The two overloads below do the same.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads points from the new intent. If the new intent lacks the key, the old value
        // stays.
        readPointsFromIntent();
    }
}
