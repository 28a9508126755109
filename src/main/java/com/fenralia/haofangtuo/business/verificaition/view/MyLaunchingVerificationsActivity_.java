/*
 * Makes each show, dismiss and hide helper it overrides run its parent version on the main thread,
 * and connects the screen's views to their click handlers once a layout is set. Called on the main
 * thread, a helper runs at once; called on any other thread, it is posted to mainHandler and
 * returns before the UI changes. showMessages is the exception and is always posted. onCreate
 * points listener registration at viewBinder, sets app, then sets the layout. Each setContentView
 * overload then fires viewBinder, and its onViewChanged looks up the views, attaches handlers and
 * ends with afterViews.
 */
package com.fenralia.haofangtuo.business.verificaition.view;

import android.content.DialogInterface;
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
import com.fenralia.haofangtuo.widget.ViewPagerWithScrollCtr;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyLaunchingVerificationsActivity_
        extends MyLaunchingVerificationsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance only. Each setContentView overload fires it, and onCreate makes it
     * the notifier that initBinding registers this activity with.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the activity is constructed, so every runnable posted here
     * runs on the UI thread, in posting order, whatever thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while viewBinder is the current notifier, as onCreate arranges.
     * registerOnViewChangedListener adds this activity to whichever notifier is current, so at any
     * other time the activity would not get onViewChanged when viewBinder fires.
     */
    private void initBinding(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Set before super.onCreate runs, so the parent's onCreate can already read app.
        app = App_.getInstance();
    }

    /**
     * Compares the calling thread with the main looper's thread. Off the main thread the call is
     * queued and this returns at once, so the caller cannot assume the dialog is up when it gets
     * control back.
     */
    @Override
    public void showLoadingDialog(
            final int strId,
            final boolean cancelable,
            final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The runnable holds the objects array itself, not a copy, so any element changed
            // before it runs is what the parent sees.
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });

        }
    }

    /**
     * Uses the same dispatch as showLoadingDialog: direct on the main thread, posted otherwise.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showLoading(strId, objects);
                }
            });

        }
    }

    /**
     * From a worker thread this is posted. A showToast followed by dismissLoading from the same
     * worker therefore runs on the UI thread in that order.
     */
    @Override
    public void showToast(
            final String message,
            final int duration,
            final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showToast(message, duration, icons);
                }
            });

        }
    }

    /**
     * Posted calls keep their order among themselves but not against direct ones. If a background
     * showConfirm is followed by a dismissConfirm that runs directly on the main thread before the
     * post is handled, the dismiss comes before the confirm is shown.
     */
    @Override
    public void showConfirm(
            final String title,
            final String message,
            final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showConfirm(title, message, listener);
                }
            });

        }
    }

    /**
     * Both listeners are passed through unchanged; this override only decides which thread the
     * parent call runs on.
     */
    @Override
    public void showConfirmDialog(
            final String title,
            final String message,
            final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showConfirmDialog(
                            title,
                            message,
                            listenerYes,
                            listenerNo);
                }
            });

        }
    }

    /**
     * This overload adds buttonText and dispatches the same way as the three-argument showConfirm.
     */
    @Override
    public void showConfirm(
            final String title,
            final String message,
            final String buttonText,
            final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showConfirm(
                            title,
                            message,
                            buttonText,
                            listener);
                }
            });

        }
    }

    /**
     * When posted, the parent call runs on a later turn of the main loop, after whatever the main
     * thread is handling now.
     */
    @Override
    public void showDialog(
            final String title,
            final String message,
            final String confirm,
            final String cancel,
            final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(
                    title,
                    message,
                    confirm,
                    cancel,
                    listenerYes,
                    listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showDialog(
                            title,
                            message,
                            confirm,
                            cancel,
                            listenerYes,
                            listenerNo);
                }
            });

        }
    }

    /**
     * The cancelable flag is captured as a final value at call time, so later changes in the
     * caller cannot reach the posted call.
     */
    @Override
    public void showDialogCancelable(
            final String title,
            final String message,
            final String okPrompt,
            final String cancelTxt,
            final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo,
            final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(
                    title,
                    message,
                    okPrompt,
                    cancelTxt,
                    listenerYes,
                    listenerNo,
                    cancelable);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showDialogCancelable(
                            title,
                            message,
                            okPrompt,
                            cancelTxt,
                            listenerYes,
                            listenerNo,
                            cancelable);
                }
            });

        }
    }

    /**
     * Reached through viewBinder after each setContentView. findViewById gives null for an id
     * absent from the current layout, which is why each listener below sits behind a null check. A
     * view of another type under one of these ids makes its cast throw ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.backTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.rightTv = this.rightTv;
        // The two flag views are stored in fields but get no click handler in this method.
        this.flag2View = finder.findViewById(R.id.activity_my_launching_verifications_select_flag2);
        // backView and backTv now refer to the same view.
        this.backView = this.backTv;
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.flag1View = finder.findViewById(R.id.activity_my_launching_verifications_select_flag1);
        this.viewPager = ((ViewPagerWithScrollCtr) finder.findViewById(R.id.activity_my_launching_verifications_vp));

        // On-screen back taps go to onBackClick. This is separate from the hardware back key
        // handled in onKeyDown.
        if (this.backTv != null) {
            this.backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyLaunchingVerificationsActivity_.this.onBackClick();
                }
            });
        }

        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyLaunchingVerificationsActivity_.this.onRightClick();
                }
            });
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyLaunchingVerificationsActivity_.this.onRightClick();
                }
            });
        }

        // Both rows call incomeStatusClick and pass the tapped view. That view is the only thing
        // in the call that tells the handler which row was tapped.
        View view = finder.findViewById(R.id.activity_my_launching_verifications_rl1);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyLaunchingVerificationsActivity_.this.incomeStatusClick(view);
                }
            });
        }
        View incomeStatusView = finder.findViewById(R.id.activity_my_launching_verifications_rl2);
        if (incomeStatusView != null) {
            incomeStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyLaunchingVerificationsActivity_.this.incomeStatusClick(view);
                }
            });
        }

        // Runs only after every lookup and listener above, so afterViews can use each field set
        // here. Since every setContentView call lands here, a second call rebinds the fields and
        // runs afterViews again.
        this.afterViews();
    }

    /**
     * The main-thread test matches the other helpers; when posted, textIds is captured by
     * reference.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showDefaultLoading(textIds);
                }
            });

        }
    }

    /**
     * Unlike showDialogCancelable, this form takes no cancelable flag. Its dispatch matches
     * showDialog.
     */
    @Override
    public void showDialogCancelableDefault(
            final String title,
            final String message,
            final String confirm,
            final String cancel,
            final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(
                    title,
                    message,
                    confirm,
                    cancel,
                    listenerYes,
                    listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showDialogCancelableDefault(
                            title,
                            message,
                            confirm,
                            cancel,
                            listenerYes,
                            listenerNo);
                }
            });

        }
    }

    // Always queued on the main thread, even when already called from it
    @Override
    public void showMessages(final String[] messages) {
        // Because this always posts, a showMessages made on the main thread runs only after the
        // current handler returns. For example, showMessages then dismissLoading in one click
        // handler dismisses first and shows the messages second.
        this.mainHandler.post(new Runnable() {
            public void run() {
                MyLaunchingVerificationsActivity_.super.showMessages(messages);
            }
        });
    }

    /**
     * From a background thread this queues behind any show posted earlier, so a show then a
     * dismiss from one worker run in that order.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.dismissLoading();
                }
            });

        }
    }

    /**
     * Dispatches the same way as dismissLoading, for the confirm dialog.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.dismissConfirm();
                }
            });

        }
    }

    /**
     * This no-argument form dispatches the same way as the two-argument showLoading.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.showLoading();
                }
            });

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewBinder the current notifier and returns the one it replaces,
        // so the registration in initBinding lands on viewBinder.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        this.initBinding(savedInstanceState);
        // Runs while viewBinder is still current, so any listener registered during the parent's
        // onCreate is added to it as well.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so registrations made after this point do not reach
        // viewBinder.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Set last, after the notifier is restored. This call fires viewBinder, which runs
        // onViewChanged and, through it, afterViews.
        setContentView(R.layout.activity_my_launching_verifications);
    }

    /**
     * A repeat count of 0 limits the extra call to the first event of a held key. The event still
     * goes to super either way, and super's result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is not routed to onBackPressed automatically
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Follows the same rule as the other helpers: immediate on the main thread, queued from any
     * other thread.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.hideConfirmDialog();
                }
            });

        }
    }

    /**
     * Called from a worker thread, the keyboard is hidden only when the main loop reaches the
     * posted runnable.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    MyLaunchingVerificationsActivity_.super.hideKeyboard();
                }
            });

        }
    }

    /**
     * Fires viewBinder only after super has installed the content, so the lookups in onViewChanged
     * search the new view hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }

    /**
     * Fires viewBinder in the same order as the layout-id form.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }

    /**
     * Same as the other overloads: content is set first, then viewBinder fires.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }
}
