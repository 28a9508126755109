/*
 * Extends the task detail screen, which hosts a WebView, with view binding, intent parsing and
 * main-thread dispatch of its UI helpers. Before super.onCreate, the activity registers itself
 * with its own OnViewChangedNotifier. It also reads the back, web-title and zoom flags, the task
 * bean, share data and help data from the launching intent, and setIntent repeats that read. Every
 * setContentView notifies the injector, whose onViewChanged call binds the title bar, browser
 * controls, progress bars and WebView and attaches click handlers for back, the right-hand title
 * action and the task button. The dialog, toast, loading and keyboard helpers run their parent
 * versions directly on the main thread and post them to a main-looper handler from any other
 * thread.
 */
package com.fenralia.haofangtuo.business.task;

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
import com.tencent.smtt.sdk.WebView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyTaskDetailActivity_
    extends MyTaskDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; it holds the activity as its listener and is fired after
     * each content view change.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public MyTaskDetailActivity_() {
    }

    /**
     * Posts from worker threads land on the UI thread's queue and run in the order they were
     * posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs while injector is temporarily current, so the listener registration attaches to it; app
     * and the intent fields are set before the parent's onCreate can read them.
     */
    private void initFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Only the three boolean flags can come from the URI query; the task bean, share data and help
     * data come only from extras. Extras are read second, so for a flag present in both the extra
     * wins, e.g. ?key_can_goBack=false with a true extra gives canGoBackOnBack true. Absent keys
     * leave fields as they were.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();
        if ((data!= null) && (data.getQueryParameterNames().size()> 0)) {
            {
                if (data.getQueryParameterNames().contains("key_can_goBack")) {
                    try {
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other text, such as "1" or "yes", gives false rather than an error.
                        canGoBackOnBack = Boolean.parseBoolean(data.getQueryParameter("key_can_goBack"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data.getQueryParameterNames().contains("key_use_webTitle")) {
                    try {
                        useWebTitle = Boolean.parseBoolean(data.getQueryParameter("key_use_webTitle"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data.getQueryParameterNames().contains("key_is_supportZoom")) {
                    try {
                        supportZoom = Boolean.parseBoolean(data.getQueryParameter("key_is_supportZoom"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // getExtras returns null for an intent with no extras, hence the guard.
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            {
                if (bundle.containsKey("key_can_goBack")) {
                    canGoBackOnBack = bundle.getBoolean("key_can_goBack");
                }
                if (bundle.containsKey("key_task_bean")) {
                    // containsKey is true even for a key stored with a null value, so such an
                    // extra sets taskBean to null even if it held an object before.
                    taskBean = bundle.getParcelable("key_task_bean");
                }
                if (bundle.containsKey("key_use_webTitle")) {
                    useWebTitle = bundle.getBoolean("key_use_webTitle");
                }
                if (bundle.containsKey("share_data")) {
                    shareData = bundle.getParcelable("share_data");
                }
                if (bundle.containsKey("key_is_supportZoom")) {
                    supportZoom = bundle.getBoolean("key_is_supportZoom");
                }
                if (bundle.containsKey("help_data")) {
                    helpData = bundle.getParcelable("help_data");
                }
            }
        }
    }

    @Override
    public void showLoadingDialog(final int code, final boolean useCache, final String[] typeParams) {
        // On the main thread the parent runs at once; elsewhere the call is queued and this method
        // returns before the dialog is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(code, useCache, typeParams);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    // The qualified super call reaches the parent's version directly, bypassing
                    // this override and its thread check; the arguments were captured as finals,
                    // the array by reference.
                    MyTaskDetailActivity_.super.showLoadingDialog(code, useCache, typeParams);
                }
            });
        }
    }

    @Override
    public void showLoading(final int code, final String[] typeParams) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(code, typeParams);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showLoading(code, typeParams);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int color, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, color, icons);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showToast(title, color, icons);
                }
            });
        }
    }

    /**
     * Takes message before title; the four-argument overload below takes title first.
     */
    @Override
    public void showConfirm(final String message, final String title, final DialogInterface.OnClickListener okButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(message, title, okButtonListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showConfirm(message, title, okButtonListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String message, final String title, final View.OnClickListener lftListener, final View.OnClickListener rhtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(message, title, lftListener, rhtListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showConfirmDialog(message, title, lftListener, rhtListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String okText, final DialogInterface.OnClickListener okButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, okText, okButtonListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showConfirm(title, message, okText, okButtonListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String lftText, final String rhtText, final View.OnClickListener lftListener, final View.OnClickListener rhtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, lftText, rhtText, lftListener, rhtListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showDialog(title, message, lftText, rhtText, lftListener, rhtListener);
                }
            });
        }
    }

    /**
     * cancelable is a primitive captured as a final, so the queued call sees the value it had when
     * this method was called.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String lftText, final String rhtText, final View.OnClickListener lftListener, final View.OnClickListener rhtListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, lftText, rhtText, lftListener, rhtListener, cancelable);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showDialogCancelable(title, message, lftText, rhtText, lftListener, rhtListener, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // findViewById returns null for ids missing from the current layout; only the three
        // clickable views are null-checked before their handlers are wired.
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        taskButton = ((Button) finder.findViewById(R.id.my_task_detail_bt));
        forwardButton = ((IconFontTextView) finder.findViewById(R.id.browser_forward));
        pageLoadingBar = ((ProgressBar) finder.findViewById(R.id.browser_page_loading_progress_bar));
        bottomLayout = ((LinearLayout) finder.findViewById(R.id.browser_page_bottom));
        titlePageLabelTv = titlePageLabelTv;
        webProgressBar = ((ProgressBar) finder.findViewById(R.id.web_horizontal_progressbar));
        refreshButton = ((IconFontTextView) finder.findViewById(R.id.browser_refresh));
        webView = ((WebView) finder.findViewById(R.id.browse_page_wb));
        backButton = ((IconFontTextView) finder.findViewById(R.id.browser_back));
        titleBackTv = titleBackTv;
        rightTv = rightTv;
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (taskButton!= null) {
            taskButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The task button is routed to completeTask; if the layout lacks
                    // my_task_detail_bt, no handler is attached.
                    completeTask();
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] typeParams) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(typeParams);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showMessages(typeParams);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String lftText, final String rhtText, final View.OnClickListener lftListener, final View.OnClickListener rhtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, lftText, rhtText, lftListener, rhtListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showDialogCancelableDefault(title, message, lftText, rhtText, lftListener, rhtListener);
                }
            });
        }
    }

    // Always queued on the main thread, even when already on it
    @Override
    public void showDefaultLoading(final String[] typeParams) {
        // Because this is always deferred, a dismissLoading issued directly on the main thread
        // right afterwards runs before the loading view appears.
        handler.post(new Runnable() {


            @Override
            public void run() {
                MyTaskDetailActivity_.super.showDefaultLoading(typeParams);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Posts from one worker thread keep their order, so a confirm shown and then hidden from the
     * same thread run in that sequence on the UI thread.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskDetailActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier that was current is saved so it can be put back once onCreate finishes.
        OnViewChangedNotifier listener = OnViewChangedNotifier.replaceNotifier(injector);
        // Must precede super.onCreate so fields like taskBean and supportZoom are filled, and the
        // listener is registered, before any setContentView in the parent's onCreate triggers
        // onViewChanged.
        initFromBundle(bundle);
        super.onCreate(bundle);
        // Restoring keeps this activity's injector from collecting listeners registered by other
        // components later.
        OnViewChangedNotifier.replaceNotifier(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR the first back key press calls onBackPressed; repeats are ignored and the
        // event still goes to the parent.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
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
                    MyTaskDetailActivity_.super.dismissConfirm();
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
                    MyTaskDetailActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int resID) {
        // Notifying only after the parent has set the layout lets onViewChanged find the new
        // views; calling setContentView again rebinds every field.
        super.setContentView(resID);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads every key, but a key missing from it leaves the previous value, so
        // a taskBean from the first intent survives a new intent without key_task_bean.
        readIntentParams();
    }

}
