/*
 * Extends the parent selection activity so that it binds its views, takes a "selectorlist" list
 * and a "mode" value from the launching intent, and moves its UI helper calls onto the main
 * thread. onCreate makes viewInjector the static notifier, and initFromBundle registers this
 * activity and reads the intent. When super.onCreate sets the layout, onViewChanged looks up the
 * title, right-hand and list views, wires clicks to onBackClick and onRightClick, and then calls
 * initViews. Each dialog, loading, toast and keyboard override runs the parent method at once on
 * the main thread and posts it through uiHandler otherwise. setIntent re-reads the intent.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectorOverseaOtherActivity_
        extends SelectorOverseaOtherActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Registration reaches it only while onCreate has it installed as the
     * static notifier. Each setContentView overload notifies it, so a later setContentView runs
     * onViewChanged and initViews again.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so Runnables posted from any thread run on the UI thread in posting
     * order.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * The fields come from the intent and App_. The saved-state bundle argument is not read.
     */
    private void initFromBundle(Bundle bundle) {
        // The listener is registered with the current static notifier, which onCreate has already
        // set to viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        readSelectorIntent();
    }

    /**
     * "mode" is read first from the URI query and then from the extras, so an extra overrides the
     * query. With data "?mode=2" and an int extra "mode" of 3, mode ends as 3. Keys that are
     * absent leave fields unchanged.
     */
    private void readSelectorIntent() {
        Uri data_ = getIntent().getData();

        if ((data_!= null)&&
            (data_.getQueryParameterNames().size() > 0)) {
            // The contains check avoids calling parseInt on a null value for a URI whose query
            // lacks "mode".
            if(data_.getQueryParameterNames().contains("mode")) {
                try {
                    // A value such as "abc", or an empty "mode=", makes parseInt throw
                    // NumberFormatException. The catch below prints the trace and leaves mode as
                    // it was.
                    mode = Integer.parseInt(data_.getQueryParameter("mode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Bundle extras_ = getIntent().getExtras();

        // getExtras is null when the intent has no extras. Then selectorList and mode keep their
        // current values.
        if(extras_ != null) {
            if(extras_.containsKey("selectorlist")) {
                // The list comes back as it was stored in the bundle. The element type is not
                // checked here.
                selectorList = extras_.getParcelableArrayList("selectorlist");
            }
            if(extras_.containsKey("mode")) {
                // Bundle.getInt falls back to 0 when "mode" holds a value of another type, so a
                // String "3" put in the extras gives mode 0 rather than 3.
                mode = extras_.getInt("mode");
            }
        }
    }

    /**
     * Off the main thread this only queues the call and returns, so the dialog is not yet showing
     * when the caller continues.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable,
                                  final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, messages);
       } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    // The qualified super call reaches the parent implementation from inside the
                    // Runnable without re-entering this override and its thread check.
                    SelectorOverseaOtherActivity_.super.showLoadingDialog(strId, cancelable, messages);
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
                public void run() {
                    SelectorOverseaOtherActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, duration, icons);
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showToast(title, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener buttonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonListener);
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showConfirm(title, message, buttonListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener oneAction, final View.OnClickListener anotherAction) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, oneAction, anotherAction);
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showConfirmDialog(title, message, oneAction, anotherAction);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener buttonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, buttonListener);
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showConfirm(title, message, buttonText, buttonListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveButton, final String negativeButton, final View.OnClickListener positiveClickListener, final View.OnClickListener negativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveButton, negativeButton, positiveClickListener, negativeClickListener);
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showDialog(title, message, positiveButton, negativeButton, positiveClickListener, negativeClickListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveButton, final String negativeButton, final View.OnClickListener positiveClickListener, final View.OnClickListener negativeClickListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, positiveButton, negativeButton, positiveClickListener, negativeClickListener, cancelable);
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showDialogCancelable(title, message, positiveButton, negativeButton, positiveClickListener, negativeClickListener, cancelable);
                }
            });
        }
    }

    /**
     * The views are assigned first and the listeners attached second. Any id missing from the
     * layout leaves a null field and no listener.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        listView = ((ListView) finder.findViewById(R.id.selector_list_view));
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        // initViews runs last so that it sees all four view fields already assigned and both click
        // listeners in place. Because every setContentView leads here, initViews runs again each
        // time the content view is replaced.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String positiveButton, final String negativeButton, final String content, final View.OnClickListener positiveClickListener, final View.OnClickListener negativeClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, positiveButton, negativeButton, content, positiveClickListener, negativeClickListener);
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showDialogCancelableDefault(title, positiveButton, negativeButton, content, positiveClickListener, negativeClickListener);
                }
            });
        }
    }

    /**
     * This override always posts, even on the main thread. The messages show only after the
     * current main-thread work returns.
     */
    @Override
    public void showMessages(final String[] messages) {
        uiHandler.post(new Runnable() {
            public void run() {
                SelectorOverseaOtherActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.hideConfirmDialog();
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
                public void run() {
                    SelectorOverseaOtherActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The notifier is swapped in before initFromBundle so registration
        // hits viewInjector. The previous notifier is restored after super.onCreate, whose
        // setContentView fires onViewChanged through viewInjector.
        OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector_);
    }

    /**
     * Only below SDK ECLAIR, and only on the first back key event (repeat count 0), is the press
     * routed to onBackPressed by hand. The event goes on to super in all cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    SelectorOverseaOtherActivity_.super.showLoading();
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
                public void run() {
                    SelectorOverseaOtherActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The notification follows super.setContentView so that onViewChanged finds the new views. The
     * other two overloads keep the same order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    /**
     * super.setIntent must come first, or readSelectorIntent would still read the previous intent
     * through getIntent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readSelectorIntent();
    }
}
