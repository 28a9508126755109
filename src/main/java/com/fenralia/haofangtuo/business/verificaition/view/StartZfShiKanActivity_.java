/*
 * Makes each show, dismiss and hide helper it overrides run its parent version on the main thread,
 * and connects a form's inputs, labels and button to their handlers once the layout is set. On the
 * main thread a helper runs at once; from any other thread it is posted to mainHandler, except
 * showMessages, which is always posted. onCreate makes viewBinder the current notifier so
 * initBinding registers with it, sets app, restores the old notifier, then sets the layout. That
 * layout call fires viewBinder, whose onViewChanged fills the input and label fields, wires the
 * click targets and finishes with afterViews.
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

public final class StartZfShiKanActivity_
        extends StartZfShiKanActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. It is fired by every setContentView overload and is the one
     * this activity is registered with during onCreate.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted work always runs on the UI thread, first posted first
     * run.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Has effect only while viewBinder is the current notifier. Outside onCreate's window the
     * registration would go to some other notifier, and onViewChanged would not run after
     * setContentView.
     */
    private void initBinding(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Filled before super.onCreate, so the parent's onCreate sees a non-null app from this
        // call.
        app = App_.getInstance();
    }

    /**
     * When the caller is not on the main thread, this returns before the dialog appears, because
     * the parent call is only queued.
     */
    @Override
    public void showLoadingDialog(
            final int strId,
            final boolean cancelable,
            final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The posted runnable reads strId, cancelable and objects as they were captured. For
            // the array, that is the same array object, so later writes to its elements still
            // show.
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });

        }
    }

    /**
     * Runs directly on the main thread and is posted from any other.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showLoading(strId, objects);
                }
            });

        }
    }

    /**
     * A toast requested by a worker is posted, so it shows on the UI thread after any earlier
     * posted helper calls.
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
                    StartZfShiKanActivity_.super.showToast(message, duration, icons);
                }
            });

        }
    }

    /**
     * Direct calls on the main thread can overtake calls still waiting in the queue, so a
     * dismissConfirm made there may run before a confirm posted earlier by a worker.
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
     * The yes and no listeners are handed to the parent untouched; only the thread is chosen here.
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
                    StartZfShiKanActivity_.super.showConfirmDialog(
                            title,
                            message,
                            listenerYes,
                            listenerNo);
                }
            });

        }
    }

    /**
     * This overload with buttonText dispatches the same way as the three-argument showConfirm.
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
                    StartZfShiKanActivity_.super.showConfirm(
                            title,
                            message,
                            buttonText,
                            listener);
                }
            });

        }
    }

    /**
     * When posted, the dialog is built on a later pass of the main loop, not during the current
     * one.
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
                    StartZfShiKanActivity_.super.showDialog(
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
     * All seven arguments are final and captured when the call is made, so a posted call uses the
     * values given at that moment.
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
                    StartZfShiKanActivity_.super.showDialogCancelable(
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
     * Reached through viewBinder after each setContentView. An id missing from the layout yields
     * null, leaving its field null when afterViews runs and its handler unattached. A view of the
     * wrong type under one of these ids makes its cast throw ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.backTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.danyuanNumEt = ((EditText) finder.findViewById(R.id.danyuan_num_et));
        this.loupanNameTv = ((TextView) finder.findViewById(R.id.launch_verification_loupan_name));
        // backView now refers to the same view as backTv.
        this.backView = this.backTv;
        this.loudongNumEt = ((EditText) finder.findViewById(R.id.loudong_num_et));
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.ownerPhoneEt = ((EditText) finder.findViewById(R.id.launch_verification_owner_phone));
        this.launchBtn = ((Button) finder.findViewById(R.id.launch_verification_launch_btn));
        this.expectedTimeTv = ((TextView) finder.findViewById(R.id.expected_time_context));
        this.ownerNameEt = ((EditText) finder.findViewById(R.id.launch_verification_owner_name));
        this.houseNumEt = ((EditText) finder.findViewById(R.id.house_num_et));

        // On-screen back taps go to onBackClick, apart from the hardware key handling in
        // onKeyDown.
        if (this.backTv != null) {
            this.backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onBackClick();
                }
            });
        }

        // Taps on the right-hand title text go to onRightClick.
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onRightClick();
                }
            });
        }

        // The expected-time row takes the tap, not the expectedTimeTv label inside it, and calls
        // onExpectedTimeClick.
        View view = finder.findViewById(R.id.expected_time_lly);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onExpectedTimeClick();
                }
            });
        }

        // launchBtn is also kept as a field, so the code that handles onLaunchClick can reach the
        // same button.
        if (this.launchBtn != null) {
            this.launchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onLaunchClick();
                }
            });
        }

        // The row found here is not kept in a field; only its click handler ties it to
        // onLaunchVerificationRowClick.
        View launchRowView = finder.findViewById(R.id.launch_verification_ll1);
        if (launchRowView != null) {
            launchRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartZfShiKanActivity_.this.onLaunchVerificationRowClick();
                }
            });
        }

        // Runs after every field above is set and every handler attached. Each later
        // setContentView call runs it again on a fresh lookup.
        this.afterViews();
    }

    /**
     * Same dispatch as the other loading helpers. Posting captures the textIds array by reference.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    StartZfShiKanActivity_.super.showDefaultLoading(textIds);
                }
            });

        }
    }

    /**
     * This form takes no cancelable flag and follows the same thread rule as showDialog.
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
                    StartZfShiKanActivity_.super.showDialogCancelableDefault(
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
        // Since this is posted even on the main thread, it runs only after the current handler
        // returns. For example, a click handler that calls showMessages then dismissLoading ends
        // up dismissing first.
        this.mainHandler.post(new Runnable() {
            public void run() {
                StartZfShiKanActivity_.super.showMessages(messages);
            }
        });
    }

    /**
     * From a worker thread this lines up behind any show that worker posted earlier, so show then
     * dismiss keep their order.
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
     * Thread rule as in dismissLoading, applied to the confirm dialog.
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
     * This no-argument showLoading dispatches the same way as the overload that takes strId and
     * objects.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps viewBinder in as the current notifier and keeps the old one to restore.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        this.initBinding(savedInstanceState);
        // Runs while viewBinder is still current, so listeners registered during the parent's
        // onCreate join it too.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so later registrations elsewhere do not attach to this
        // activity's viewBinder.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Done only after the notifier is restored. This call fires viewBinder and so runs
        // onViewChanged and afterViews.
        setContentView(R.layout.activity_start_zufangshikan);
    }

    /**
     * Only the first event of a held back key triggers the extra onBackPressed call. super still
     * gets every event, and its result is what is returned.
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
     * Called on the main thread it hides at once; called elsewhere it waits for the main loop.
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
     * From a worker thread the keyboard is hidden only when the posted runnable runs.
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
     * The content is installed before viewBinder fires, so onViewChanged searches the new
     * hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }

    /**
     * Same order as the layout-id overload: set the content, then notify.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }

    /**
     * Layout params go to super unchanged; viewBinder fires afterwards, as in the other overloads.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.notifyViewChanged((HasViews) this);
    }
}
