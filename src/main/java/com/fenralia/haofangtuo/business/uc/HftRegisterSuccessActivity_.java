/*
 * Runs the registration-result screen on top of HftRegisterSuccessActivity. onCreate makes this
 * instance's notifier current, registers the activity, sets app and creates the superclass, then
 * restores the previous notifier and sets the result layout. That setContentView call notifies the
 * field-held notifier, so onViewChanged binds the title views and wires the audit and back
 * buttons. Most UI helper overrides run the superclass method directly on the main thread and
 * otherwise post it to a main-looper Handler. showDefaultLoading always posts.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftRegisterSuccessActivity_ extends HftRegisterSuccessActivity implements HasViews, OnViewChangedListener {

    /**
     * Notified directly by the setContentView overrides, not looked up as the current notifier, so
     * binding still works when a layout is set after onCreate has restored the previous notifier.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Posted Runnables run on the UI thread whichever thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only correct while viewBinder is current: the static register call attaches this listener to
     * the notifier current at call time.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    /**
     * Main-thread callers get the dialog synchronously; other threads only queue it and return at
     * once.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    // Calls the superclass version through the outer instance, bypassing this
                    // override's thread check.
                    HftRegisterSuccessActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * Arguments are captured as final locals, so a posted toast uses the values given at call
     * time.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    /**
     * Yes and no listeners are forwarded untouched; this class does not invoke them itself.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    HftRegisterSuccessActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The cancelable flag travels with the other arguments, so a posted call uses the value given
     * at call time.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Binds the title fields and wires four click paths. Any view missing from the layout is left
     * unwired rather than failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    HftRegisterSuccessActivity_.this.onRightClick();
                }
            });
        }

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    HftRegisterSuccessActivity_.this.onBackClick();
                }
            });
        }

        // Held only in a local variable, so nothing else in the class can reach this button after
        // binding.
        View goToAuditBtn = hasViews.findViewById(R.id.hft_register_success_go_to_audit_btn);
        if (goToAuditBtn != null) {
            goToAuditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Tapping the audit button always goes to onAuditClick.
                    HftRegisterSuccessActivity_.this.onAuditClick();
                }
            });
        }

        // This on-screen back button calls onBackButtonClick, which is distinct from onBackClick
        // on the title bar and from the hardware back key.
        View backBtn = hasViews.findViewById(R.id.hft_register_success_back_btn);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    HftRegisterSuccessActivity_.this.onBackButtonClick();
                }
            });
        }
    }

    /**
     * Messages reach the superclass on the UI thread, synchronously or later.
     */
    @Override
    public void showMessages(final String[] messages) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.showMessages(messages);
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
                    HftRegisterSuccessActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Always posted, even from the main thread. A dismissLoading made directly in the same
     * main-thread work therefore runs before the loading view appears.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        this.mainHandler.post(new Runnable() {
            public void run() {
                HftRegisterSuccessActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    /**
     * Off the main thread, this dismissal is queued after any show calls posted earlier.
     */
    @Override
    public void dismissLoading() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.dismissLoading();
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
                    HftRegisterSuccessActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Keyboard changes need the UI thread, so off-thread calls are deferred.
     */
    @Override
    public void hideKeyboard() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Order matters: the notifier must be current before registration, and app must be set before
     * super.onCreate may read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored once the superclass is
        // created.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // The layout is set after the notifier is restored. Binding still happens because
        // setContentView notifies this.viewBinder itself.
        this.setContentView(R.layout.activity_hft_register_result);
    }

    /**
     * Before API level 5 the first back-key press, repeat count 0, is sent to onBackPressed by
     * hand. Both branches end with super.onKeyDown, so normal key handling still happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }

            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismissing a confirm off the UI thread only takes effect when the queued call runs.
     */
    @Override
    public void dismissConfirm() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterSuccessActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * super.setContentView runs first, so the views exist before onViewChanged looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
