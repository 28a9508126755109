/*
 * Extends UserWidthDrawActivity with three jobs: reading an id and a card number from the intent,
 * binding the title-bar views, and running UI calls on the main thread, using AndroidAnnotations
 * helpers. onCreate makes this activity's notifier the current one while initialize registers the
 * activity and reads the intent, then calls the parent's onCreate and sets the withdraw layout.
 * Setting that layout fires onViewChanged, which finds the views, wires three click handlers and
 * finally calls initViews. Almost every UI method overridden here runs the parent version at once
 * on the main thread and posts it to uiHandler from any other thread.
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

public final class UserWidthDrawActivity_ extends UserWidthDrawActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity and fired by every setContentView overload. It is the current
     * notifier only while onCreate runs initialize and the parent's onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread in posting order.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run before super.onCreate so app, id and bandCardNumber are ready before the parent
     * uses them.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readParamsFromIntent();
    }

    /**
     * Query parameters are read before the extras, so an extra overrides a query value with the
     * same key. For example, ?id=7 together with an extra id=9 leaves id at 9. Keys found in
     * neither place keep their current values.
     */
    private void readParamsFromIntent() {
        Uri data = getIntent().getData();
        if (data != null) {
            if ((data.getQueryParameterNames().size() > 0)) {
                if (data.getQueryParameterNames().contains("id")) {
                    try {
                        // An empty or non-numeric id throws NumberFormatException, which is
                        // printed and leaves id unchanged.
                        id = Integer.parseInt(data.getQueryParameter("id"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (data.getQueryParameterNames().contains("bandCardNumber")) {
                    try {
                        // Taken as a string without parsing. Keys are checked one by one, so one
                        // bad value does not stop the other from being read.
                        bandCardNumber = data.getQueryParameter("bandCardNumber");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        if ((getIntent().getExtras() != null)) {
            Bundle bundle_ = (getIntent().getExtras());
            if (bundle_.containsKey("id")) {
                // Bundle.getInt gives 0 when the stored value is not an int.
                id = bundle_.getInt("id");
            }
            if (bundle_.containsKey("bandCardNumber")) {
                // Bundle.getString gives null when the stored value is not a string.
                bandCardNumber = bundle_.getString("bandCardNumber");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the dialog is shown before this returns. Elsewhere it is posted and
        // appears later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    UserWidthDrawActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    UserWidthDrawActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // A toast requested off the main thread waits until the main thread reaches the posted
        // runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    UserWidthDrawActivity_.super.showToast(message, duration, icons);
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
                    UserWidthDrawActivity_.super.showConfirm(title, message, listener);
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
                    UserWidthDrawActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    UserWidthDrawActivity_.super.showConfirm(title, message, sureText, listener);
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
                    UserWidthDrawActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    UserWidthDrawActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up views in the layout just set. An id missing from it yields null, and that
        // view's click wiring below is skipped.
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        // pageLabelTv is only bound and gets no click handler here.
        this.pageLabelTv = ((TextView) hasViews.findViewById(R.id.rgister_page_label_tv));
        this.backTv = ((TextView) hasViews.findViewById(R.id.back_tv));

        // Taps on the right-side label go to onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserWidthDrawActivity_.this.onRightClick();
                }
            });
        }
        // The title back label goes to onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserWidthDrawActivity_.this.onBackClick();
                }
            });
        }
        // The separate back label goes to onBackTvClick, not onBackClick.
        if (backTv != null) {
            backTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    UserWidthDrawActivity_.this.onBackTvClick();
                }
            });
        }
        // Runs last, so initViews sees every field above already bound. It repeats each time the
        // content view is set.
        this.initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    UserWidthDrawActivity_.super.showDefaultLoading(textIds);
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
                    UserWidthDrawActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Always posts, even from the main thread, so the messages appear after the current
        // main-thread task ends.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                UserWidthDrawActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Immediate on the main thread and queued otherwise. A queued dismissal still runs after
        // any show posted before it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    UserWidthDrawActivity_.super.dismissLoading();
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
                    UserWidthDrawActivity_.super.hideConfirmDialog();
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
                    UserWidthDrawActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be restored once initialize and the parent's
        // onCreate have run.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        // Runs after initialize, so the parent already has app and the intent values.
        super.onCreate(savedInstanceState);
        // Restores the previous notifier before the layout is set.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Still triggers onViewChanged even though the notifier was just restored, because
        // setContentView fires the viewHelper field directly.
        setContentView(R.layout.activity_widthdraw);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, a first non-repeated back press is routed to onBackPressed by hand. On
        // newer platforms the framework handles it.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The event always reaches the parent as well.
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
                    UserWidthDrawActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Keyboard hiding follows the same thread rule as the dialog wrappers.
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    UserWidthDrawActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the parent has installed the content, so the lookups in onViewChanged find
        // the new views. The overloads below do the same.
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
        // Re-reads id and bandCardNumber from the new intent. A key missing from it keeps its
        // previous value.
        readParamsFromIntent();
    }
}
