/*
 * Makes the deal-case list screen's UI helper calls callable from any thread, and binds its
 * title-bar views once a layout is set. Most helper overrides compare the current thread with the
 * main looper's thread. On the main thread they call the superclass at once; otherwise they post
 * the same call to a main-looper Handler, where it runs later in queue order. showMessages instead
 * posts every time. onCreate makes this activity's notifier current while the superclass creates,
 * and each setContentView overload fires that notifier. The notifier then calls onViewChanged,
 * which looks up rightTv, titleBackTv and titlePageLabelTv and routes clicks to onBackClick and
 * onRightClick.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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

/**
 * HasViews lets the activity itself be passed as the finder to onViewChanged, and
 * OnViewChangedListener lets its own notifier call onViewChanged back.
 */
public final class DealCaseListActivity_ extends DealCaseListActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Notifier owned by this activity: onCreate makes it the current one during creation so
     * initInjection's registration lands here, and every setContentView fires it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them, in the order they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initInjection(Bundle savedInstanceState) {
        // The static register call targets whatever notifier is current, which is why
        // initInjection runs between the two replaceNotifier calls in onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so the superclass already sees app during its own
        // onCreate.
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // A main-thread caller gets the dialog synchronously; a caller on another thread returns
        // at once and the dialog appears only when the main looper reaches the posted runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the superclass method from inside the anonymous
                    // Runnable; the final parameters carry the arguments across.
                    DealCaseListActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        // Arrays such as objects are passed by reference, so changes the caller makes before the
        // posted runnable runs are what the superclass sees.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // Toasts requested off the main thread are queued, so several of them appear in the order
        // they were requested, not at the moment of the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // Same thread check as above. The DialogInterface listener is held by the runnable until
        // the post runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // The yes and no listeners are passed through unchanged. Only the thread the dialog is
        // built on changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // Six-argument dialog: from a background thread it shows only after any earlier posts on
        // the main looper have run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        // The cancelable flag is captured as final so the posted runnable passes the value from
        // the time of the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // findViewById returns null when the current layout lacks an id, which is why the listener
        // code below checks each view before attaching.
        rightTv = ((TextView)(finder.findViewById(R.id.right_tv)));
        titleBackTv = ((TextView)(finder.findViewById(R.id.title_back_tv)));
        titlePageLabelTv = ((TextView)(finder.findViewById(R.id.title_pagelabel_tv)));
        {
            // Because this block runs on every setContentView, a newly set layout gets fresh
            // listeners on its own title views.
            final View view = (View)(titleBackTv);
            if(view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackClick();
                    }
                });
            }
            final View rightView = (View)(rightTv);
            if(rightView != null) {
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRightClick();
                    }
                });
            }
        }
    }

    @Override
    public void showDefaultLoading(final String textIds[]) {
        // Same marshaling as the other loading helpers: direct on the main thread, posted
        // otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String messages[]) {
        // Always deferred to the main looper, even when already on the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Because the post is unconditional, code after a showMessages call on the main
                // thread runs before the messages are shown.
                DealCaseListActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        // The no-argument loading indicator uses the same thread check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // A dismiss posted from a background thread runs after any show posted earlier, since the
        // main looper runs posts in order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this.injector as the current notifier and keeps the previous one so it can be
        // restored after creation.
        org.androidannotations.api.view.OnViewChangedNotifier injector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjection(savedInstanceState);
        // If super.onCreate sets the content view, the setContentView override fires this.injector
        // here, so views are bound before super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Puts back the prior notifier so later registrations elsewhere do not land on this
        // activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDKs before ECLAIR does a first, non-repeated back press call onBackPressed
        // here; on later SDKs the condition is false and nothing extra happens.
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // super.onKeyDown is called in every case, so its result is what this method returns, even
        // after onBackPressed ran.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is in place so the lookups in onViewChanged can find the new
        // views. Calling it again rebinds the fields to the new layout.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same notification for a view set directly. Fields whose ids are absent from that view
        // become null.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Layout params do not affect binding; the notification and lookups are the same as for
        // the other overloads.
        injector.notifyViewChanged(this);
    }
}
