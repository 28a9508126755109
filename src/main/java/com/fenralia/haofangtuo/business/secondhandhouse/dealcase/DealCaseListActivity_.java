package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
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
 * Subclass of DealCaseListBaseActivity that binds title-bar views after each setContentView and
 * routes UI callbacks onto the main thread.
 */
public final class DealCaseListActivity_ extends DealCaseListActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work always runs on the UI thread whichever thread posts
     * it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int what, final boolean isSuccess, final String[] msgs) {
        // Runs inline only on the main thread; from any other thread the call is posted and
        // returns before the base handler has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(what, isSuccess, msgs);
        } else {
            // The posted runnable keeps the final arguments; an array passed here is read when the
            // runnable runs, so changes made to it meanwhile are seen.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showLoadingDialog(what, isSuccess, msgs);
                }
            });
        }
    }

    @Override
    public void showLoading(final int what, final String[] params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(what, params);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showLoading(what, params);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int iconColor, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, iconColor, icons);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showToast(title, iconColor, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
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
    public void showConfirmDialog(final String title, final String actionName, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, actionName, leftListener, rightListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showConfirmDialog(title, actionName, leftListener, rightListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String subtitle, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, subtitle, content, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showConfirm(title, subtitle, content, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String subtitle, final String content, final String action, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, subtitle, content, action, leftListener, rightListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showDialog(title, subtitle, content, action, leftListener, rightListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String subtitle, final String content, final String action, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final boolean cancelButton) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, subtitle, content, action, leftListener, rightListener, cancelButton);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showDialogCancelable(title, subtitle, content, action, leftListener, rightListener, cancelButton);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Fields stay null when the layout lacks these ids; the null checks below then skip the
        // click wiring.
        rightTv = ((TextView)(finder.findViewById(R.id.right_tv)));
        titleBackTv = ((TextView)(finder.findViewById(R.id.title_back_tv)));
        titlePageLabelTv = ((TextView)(finder.findViewById(R.id.title_pagelabel_tv)));
        {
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
    public void showDefaultLoading(final String messages[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(messages);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showDefaultLoading(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String subtitle, final String text, final String value, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, subtitle, text, value, leftListener, rightListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseListActivity_.super.showDialogCancelableDefault(title, subtitle, text, value, leftListener, rightListener);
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
                DealCaseListActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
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
        // Swaps in this activity's notifier for the span of the base onCreate, so any view lookups
        // made then register against this activity; the previous notifier is kept to be put back.
        org.androidannotations.api.view.OnViewChangedNotifier injector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injector);
        // Must run before super.onCreate so the listener is registered and app is set before the
        // base class uses them.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was active before onCreate, so later activities don't
        // inherit this one.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does the first back key press call onBackPressed here; on
        // newer levels the platform handles it, and repeats are ignored so one hold gives one
        // call.
        if(org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key event still reaches the base class even after onBackPressed has been called
        // above.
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
        // Every setContentView overload re-binds views and listeners, so swapping the layout
        // refreshes the fields; a layout without these ids nulls them.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }
}
