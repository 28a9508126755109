package com.fenralia.haofangtuo.business.verificaition.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of BaseZfShiKanActivity that binds the form fields and click handlers for the
 * start-ShiKan screen and sends UI calls to the main thread.
 */
public final class StartZfShiKanActivity_
        extends StartZfShiKanActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier, installed as the global one only for the duration of onCreate.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Main-looper handler used to move UI calls off worker threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must be called while viewBinder is the current notifier so the listener is registered on it.
     */
    private void initBinding(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    /**
     * Runs directly on the main thread; from any other thread it is posted and the caller returns
     * at once.
     */
    @Override
    public void showLoadingDialog(
            final int loadingId,
            final boolean cancelable,
            final String[] args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(loadingId, cancelable, args);
        } else {
            // Posted runnables run in order, so a later hideLoading from the same thread cannot
            // overtake this.
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showLoadingDialog(loadingId, cancelable, args);
                }
            });

        }
    }

    /**
     * Toast from a layout id, dispatched under the same thread rule.
     */
    @Override
    public void showLoading(final int layout, final String[] args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(layout, args);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showLoading(layout, args);
                }
            });

        }
    }

    /**
     * Icon toast with captured final arguments, dispatched under the same thread rule.
     */
    @Override
    public void showToast(
            final String color,
            final int count,
            final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(color, count, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showToast(color, count, icons);
                }
            });

        }
    }

    /**
     * Alert dialog built on the main thread whichever thread calls it.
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
                    StartZfShiKanActivity_.super.showConfirm(title, message, listener);
                }
            });

        }
    }

    /**
     * Confirm dialog with positive and negative listeners, under the same thread rule.
     */
    @Override
    public void showConfirmDialog(
            final String title,
            final String message,
            final View.OnClickListener positiveListener,
            final View.OnClickListener nagitiveListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, positiveListener, nagitiveListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showConfirmDialog(
                            title,
                            message,
                            positiveListener,
                            nagitiveListener);
                }
            });

        }
    }

    /**
     * Choice dialog dispatched under the same thread rule.
     */
    @Override
    public void showConfirm(
            final String title,
            final String positiveButtonText,
            final String negativeButtonText,
            final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, positiveButtonText, negativeButtonText, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showConfirm(
                            title,
                            positiveButtonText,
                            negativeButtonText,
                            listener);
                }
            });

        }
    }

    /**
     * Two-button dialog; a worker-thread call is shown later, when the main thread runs the
     * runnable.
     */
    @Override
    public void showDialog(
            final String message,
            final String subMessage,
            final String positiveTxt,
            final String nagitiveTxt,
            final View.OnClickListener leftListener,
            final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(
                    message,
                    subMessage,
                    positiveTxt,
                    nagitiveTxt,
                    leftListener,
                    rightListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showDialog(
                            message,
                            subMessage,
                            positiveTxt,
                            nagitiveTxt,
                            leftListener,
                            rightListener);
                }
            });

        }
    }

    /**
     * Same as showTwoButtonDialog, with the touch-outside flag passed through.
     */
    @Override
    public void showDialogCancelable(
            final String message,
            final String subMessage,
            final String positiveTxt,
            final String nagitiveTxt,
            final View.OnClickListener leftListener,
            final View.OnClickListener rightListener,
            final boolean isCanceledOnTouchOutside) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(
                    message,
                    subMessage,
                    positiveTxt,
                    nagitiveTxt,
                    leftListener,
                    rightListener,
                    isCanceledOnTouchOutside);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showDialogCancelable(
                            message,
                            subMessage,
                            positiveTxt,
                            nagitiveTxt,
                            leftListener,
                            rightListener,
                            isCanceledOnTouchOutside);
                }
            });

        }
    }

    /**
     * Fires after each setContentView; any id missing from the layout leaves its field null and
     * skips its listener.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.backTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.danyuanNumEt = ((EditText) finder.findViewById(R.id.danyuan_num_et));
        this.loupanNameTv = ((TextView) finder.findViewById(R.id.launch_verification_loupan_name));
        // backView and pageLabel alias the TextViews found above rather than doing a second
        // lookup.
        this.backView = this.backTv;
        this.loudongNumEt = ((EditText) finder.findViewById(R.id.loudong_num_et));
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.ownerPhoneEt = ((EditText) finder.findViewById(R.id.launch_verification_owner_phone));
        this.launchBtn = ((Button) finder.findViewById(R.id.launch_verification_launch_btn));
        this.expectedTimeTv = ((TextView) finder.findViewById(R.id.expected_time_context));
        this.ownerNameEt = ((EditText) finder.findViewById(R.id.launch_verification_owner_name));
        this.houseNumEt = ((EditText) finder.findViewById(R.id.house_num_et));

        if (this.backTv != null) {
            this.backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onBackClick();
                }
            });
        }

        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onRightClick();
                }
            });
        }

        // Only the container row handles clicks for the expected time, not expectedTimeTv itself.
        View view = finder.findViewById(R.id.expected_time_lly);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onExpectedTimeClick();
                }
            });
        }

        // The launch button gets a listener only if it exists in the current layout.
        if (this.launchBtn != null) {
            this.launchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onLaunchClick();
                }
            });
        }

        View launchRowView = finder.findViewById(R.id.launch_verification_ll1);
        if (launchRowView != null) {
            launchRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onLaunchVerificationRowClick();
                }
            });
        }

        // Called last, so every field and listener is in place before afterViews runs.
        this.afterViews();
    }

    /**
     * Text toast dispatched under the same thread rule.
     */
    @Override
    public void showDefaultLoading(final String[] args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(args);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showDefaultLoading(args);
                }
            });

        }
    }

    /**
     * Titled two-button dialog dispatched under the same thread rule.
     */
    @Override
    public void showDialogCancelableDefault(
            final String title,
            final String message,
            final String positiveTxt,
            final String nagitiveTxt,
            final View.OnClickListener leftListener,
            final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(
                    title,
                    message,
                    positiveTxt,
                    nagitiveTxt,
                    leftListener,
                    rightListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showDialogCancelableDefault(
                            title,
                            message,
                            positiveTxt,
                            nagitiveTxt,
                            leftListener,
                            rightListener);
                }
            });

        }
    }

    // Always queued on the main thread, even when already called from it
    @Override
    public void showMessages(final String[] args) {
        // Posted even from the main thread, so the toast shows only after the current work
        // finishes.
        this.mainHandler.post(new Runnable() {
            public void run() {
                StartZfShiKanActivity_.super.showMessages(args);
            }
        });
    }

    /**
     * Hiding the loading view from a worker thread is deferred in order behind earlier posts.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.dismissLoading();
                }
            });

        }
    }

    /**
     * Dialog dismissal is dispatched under the same thread rule.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.dismissConfirm();
                }
            });

        }
    }

    /**
     * Soft input is hidden on the main thread.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showLoading();
                }
            });

        }
    }

    /**
     * The order matters: swap the notifier, register, call the super onCreate, restore, then set
     * the layout, which triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        this.initBinding(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the previous notifier so it is not left pointing at this activity.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_start_zufangshikan);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the back key is not routed to onBackPressed automatically
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // Key handling always continues into the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty view is dispatched under the same thread rule.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.hideConfirmDialog();
                }
            });

        }
    }

    /**
     * Error view is dispatched under the same thread rule.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.hideKeyboard();
                }
            });

        }
    }

    /**
     * All three overloads notify viewBinder after the content is set, so views are bound again
     * each time.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }
}
