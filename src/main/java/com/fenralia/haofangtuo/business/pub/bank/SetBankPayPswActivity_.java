/*
 * Extends the bank pay-password screen so that its views are looked up and its clicks wired once
 * content is set, and so that each dialog, toast, loading and keyboard helper runs on the main
 * thread. onCreate makes this instance's viewHelper the current notifier, registers the activity
 * and sets app before the base onCreate runs, then restores the previous notifier. Each
 * setContentView call then fires onViewChanged, which binds the title, password and finish views
 * and hooks the back, right and finish clicks. The UI helpers share one main-looper Handler:
 * called on the main thread they run at once, and from other threads they are queued in call
 * order.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.IconEditText;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetBankPayPswActivity_ extends SetBankPayPswActivity
    implements HasViews , OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate makes it current only while the base onCreate runs, so this
     * activity's registration lands here, and each setContentView override fires it to rebind
     * views.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread, in posting order,
     * after the posting method has already returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the base dialog directly when already on the main thread. From any other thread it is
     * queued, so the caller returns before the base method runs. The messages array is captured by
     * reference, so changes made to its elements before the queued run are what the base method
     * receives.
     */
    @Override
    public void showLoadingDialog(final int code, final boolean forceCancel, final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(code, forceCancel, messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showLoadingDialog(code, forceCancel, messages);
                }
            });
        }
    }

    /**
     * Posts from a background thread share mainHandler's queue with dismissLoading. So showLoading
     * followed by dismissLoading on one worker thread still reaches the base class in that order.
     */
    @Override
    public void showLoading(final int status, final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(status, messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showLoading(status, messages);
                }
            });
        }
    }

    /**
     * The message, icon id and icon array are passed on unchanged; this override only decides
     * which thread they reach the base method on.
     */
    @Override
    public void showToast(final String message, final int dialogIconId, final Icon[] iconOptions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, dialogIconId, iconOptions);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showToast(message, dialogIconId, iconOptions);
                }
            });
        }
    }

    /**
     * From a background thread the DialogInterface listener is queued along with the text, so the
     * base call, and anything it invokes, runs later on the main thread.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener onlyListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, onlyListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showConfirm(title, message, onlyListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener onPositiveListener, final View.OnClickListener onNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, onPositiveListener, onNegativeListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showConfirmDialog(title, message, onPositiveListener, onNegativeListener);
                }
            });
        }
    }

    /**
     * Same thread rule as the three-argument showConfirm, with the button label carried through to
     * the base call.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonName, final DialogInterface.OnClickListener onlyListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonName, onlyListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showConfirm(title, message, buttonName, onlyListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveName, final String negativeName, final View.OnClickListener onPositiveListener, final View.OnClickListener onNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showDialog(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener);
                }
            });
        }
    }

    /**
     * cancelable is a final primitive copied at call time, so the queued call uses the value
     * passed even if the caller's own variable changes afterwards.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveName, final String negativeName, final View.OnClickListener onPositiveListener, final View.OnClickListener onNegativeListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showDialogCancelable(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener, cancelable);
                }
            });
        }
    }

    /**
     * Registers this activity with whichever notifier is current, which onCreate has just set to
     * viewHelper. It also fills app from the App_ singleton; savedInstanceState is not read here.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Order matters here. The notifier swap and registration must come before super.onCreate, so
     * that a setContentView made inside it calls onViewChanged on this instance, and so that app
     * is already set for the base code. The previous notifier is put back afterwards, leaving
     * other components' notifiers as they were.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each view is looked up by id in the current content. An id the layout lacks yields null,
        // and the checks below then leave that click unhooked instead of failing. This runs again
        // on every setContentView, replacing the fields and listeners.
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        confirmPasswordEdit = (IconEditText) finder.findViewById(R.id.hfb_pay_pw_confirm_edit_text);
        titlePageLabelTv = titlePageLabelTv;
        payPasswordEdit = (IconEditText) finder.findViewById(R.id.hfb_pay_pw_edit_text);
        titleBackTv = titleBackTv;
        finishButton = (Button) finder.findViewById(R.id.hfb_pay_pw_finish_btn);
        // Back and right taps go straight to the base class's onBackClick and onRightClick; the
        // clicked View argument is ignored.
        if (titleBackTv!=null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SetBankPayPswActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv!=null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SetBankPayPswActivity_.this.onRightClick();
                }
            });
        }
        // Tapping finish calls submitPayPassword with no arguments; no check of the two password
        // fields happens in this method.
        if (finishButton!=null) {
            finishButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SetBankPayPswActivity_.this.submitPayPassword();
                }
            });
        }
    }

    /**
     * Same main-thread rule; the messages array is captured by reference, as in showLoadingDialog.
     */
    @Override
    public void showDefaultLoading(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showDefaultLoading(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String positiveName, final String negativeName, final View.OnClickListener onPositiveListener, final View.OnClickListener onNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showDialogCancelableDefault(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener);
                }
            });
        }
    }

    /**
     * Unlike the other helpers, this one always posts, even on the main thread. The base
     * showMessages therefore runs after the current main-thread work finishes, not before this
     * method returns.
     */
    @Override
    public void showMessages(final String[] menuLabels) {
        mainHandler.post(new Runnable() {
            public void run() {
                SetBankPayPswActivity_.super.showMessages(menuLabels);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * A dismiss from a background thread runs after any show that the same thread queued earlier.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * Called on the main thread the base method runs synchronously; otherwise it is queued behind
     * earlier posts.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Lets the base class install the layout first, then fires viewHelper so that onViewChanged
     * finds the new views. Firing it before super would search content that is not yet in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Same order as the layout-id version: attach the view, then notify so the fields are rebound.
     */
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key to onBackPressed on API levels below 5
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The event is always passed to super, and its result returned, whether or not
        // onBackPressed ran above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * From a background thread the keyboard is hidden later, on the main thread, after earlier
     * queued helpers.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SetBankPayPswActivity_.super.hideKeyboard();
                }
            });
        }
    }
}
