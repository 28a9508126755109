/*
 * Runs the change-password screen on top of HftModifyPswActivity. It binds the superclass's view
 * fields and click handlers once a layout is set, and lets each dialog, toast, loading and
 * keyboard helper be called from any thread. onCreate makes this instance's notifier current and
 * registers the activity with it before super.onCreate runs, then restores the previous notifier.
 * Each setContentView override then triggers onViewChanged, which looks up the views. Most UI
 * overrides call the superclass at once on the main thread and otherwise post the call to a
 * main-looper Handler, so a worker-thread caller returns before the UI changes.
 */
package com.fenralia.haofangtuo.business.uc;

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

public final class HftModifyPswActivity_ extends HftModifyPswActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; the setContentView overrides notify it directly, so view binding
     * happens only after a layout has been set.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread no matter
     * which thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while viewBinder is the current notifier, as arranged in onCreate, because the
     * static register call attaches this listener to whichever notifier is current at that moment.
     * It also fills app before super.onCreate, so the superclass can already use it.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    /**
     * Same thread check as the other UI overrides: on the main thread the superclass runs
     * synchronously; otherwise it runs later from the handler queue. The parameters are final so
     * the anonymous Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    // The qualified super call reaches the superclass method, not this override,
                    // so the posted work does not repeat the thread check.
                    HftModifyPswActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    /**
     * On a worker thread the loading view is only queued when this returns.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * Toasts requested from worker threads are shown in the order they were posted.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * Dialog overrides take listeners that are handed to the superclass unchanged; when posted,
     * they are captured as they were at call time.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    /**
     * A six-argument dialog wrapper that follows the same direct-or-post rule.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Looks up each view by id, so a field stays null if the current layout lacks that id. Each
     * click listener is attached only when its view was found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.newPswLabel = (TextView) hasViews.findViewById(R.id.hft_modify_psw_label_new_psw);
        this.confirmPswEdit = (EditText) hasViews.findViewById(R.id.hft_modify_psw_edit_text_confirm_psw);
        this.confirmPswLabel = (TextView) hasViews.findViewById(R.id.hft_modify_psw_label_confirm_psw);
        this.newPswEdit = (EditText) hasViews.findViewById(R.id.hft_modify_psw_edit_text_new_psw);
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.titleBackTv = this.titleBackTv;
        this.oldPswLabel = (TextView) hasViews.findViewById(R.id.hft_modify_psw_label_old_psw);
        this.oldPswEdit = (EditText) hasViews.findViewById(R.id.hft_modify_psw_edit_text_old_psw);
        // Bound like the other fields, so it is replaced whenever a new layout is set.
        this.submitButton = (Button) hasViews.findViewById(R.id.hft_modify_psw_btn);
        // Without a right-side title view, onRightClick is never reached from a click.
        if(this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftModifyPswActivity_.this.onRightClick();
                }
            });
        }

        // The title back view routes to onBackClick, a separate path from the hardware back key
        // handled in onKeyDown.
        if(this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftModifyPswActivity_.this.onBackClick();
                }
            });
        }

        if(this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The submit button's only action is getListParamBuilder, so any change to
                    // what submitting does belongs in that method.
                    HftModifyPswActivity_.this.getListParamBuilder();
                }
            });
        }

    }

    /**
     * Passes the message array through as is; it is not copied before posting.
     */
    @Override
    public void showMessages(final String[] messages) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other wrappers, this always posts, even on the main thread. The loading view
     * therefore appears only after the current main-thread work finishes. A dismissLoading made
     * directly later in that same work runs before it, which leaves the loading view showing.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                HftModifyPswActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    /**
     * On the main thread this dismisses at once; from other threads it is queued behind any
     * earlier posted show calls.
     */
    @Override
    public void dismissLoading() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Keyboard hiding touches the window, so off-thread calls are queued to the UI thread like the
     * dialogs.
     */
    @Override
    public void hideKeyboard() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Makes viewBinder current, registers this listener and sets app, then creates the superclass.
     * If super.onCreate sets a layout, the views are bound at that point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is kept so it can be put
        // back once creation ends.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops listeners registered later, elsewhere, from
        // attaching to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }


    /**
     * Below API level 5 the framework does not route the back key to onBackPressed, so the first
     * press is routed here. A repeat count of 0 ignores auto-repeat from a held key, and the event
     * still always reaches super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hiding follows the same rule as showing, so a hide posted after a show runs after it.
     */
    @Override
    public void hideConfirmDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftModifyPswActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * Each setContentView variant notifies only after super has inflated the layout, so the
     * lookups in onViewChanged can find the new views.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.notifyViewChanged(this);
    }
}
