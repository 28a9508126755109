/*
 * Adds the runtime wiring that AndroidAnnotations expects on top of
 * HousePriceAnalysisWebViewActivity. It reads the page address into url, binds the title,
 * progress, web and error views, attaches click handlers and runs a set of UI helpers on the main
 * thread. onCreate swaps in this activity's notifier, reads url via initialize, runs
 * super.onCreate, restores the notifier and sets the layout. That setContentView call triggers
 * onViewChanged, which binds views and listeners and then calls initData. url and every view field
 * are therefore set before initData runs.
 */
package com.fenralia.haofangtuo.business.house.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Set;

import com.fenralia.haofangtuo.App_;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HousePriceAnalysisWebViewActivity_
    extends HousePriceAnalysisWebViewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this activity. onCreate makes it current so that initialize
     * registers here, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * This handler is created in the constructor on the main looper, so posting works from any
     * thread and before onCreate.
     */
    private Handler uiHandler;

    public HousePriceAnalysisWebViewActivity_() {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while injectionHelper is the current notifier, before super.onCreate. This also
     * leaves url set ahead of any view binding.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readUrlFromIntent();
    }

    /**
     * Reads url first from the URI query parameter "url", then from the extra "url". When both
     * exist, the extra wins.
     */
    private void readUrlFromIntent() {
        Uri data_ = getIntent().getData();
        if (data_ != null) {
            Set<String> pathSegments_;
            pathSegments_ = data_.getQueryParameterNames();
            // The set holds query parameter names, not path segments. Only a URI that names url is
            // read.
            if ((pathSegments_.size()>(0))&&(pathSegments_ .contains("url"))) {
                try {
                    // getQueryParameter returns the decoded value. For example, ?url=a%2Fb becomes
                    // a/b.
                    url = data_.getQueryParameter("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Bundle.getString returns null when the value under "url" is not a String, so such an
            // extra clears any url taken from the URI.
            if ((extras_.containsKey("url"))) {
                url = extras_.getString("url");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent runs at once and has finished when this returns. Otherwise
        // the call is posted to uiHandler and the caller returns first. Every wrapper below except
        // showMessages uses this rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    // A qualified super is needed because a bare super inside the anonymous
                    // Runnable would refer to Object.
                    HousePriceAnalysisWebViewActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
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
                    HousePriceAnalysisWebViewActivity_.super.showLoading(strId, objects);
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showToast(message, duration, icons);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        // The two showConfirm overloads each need their own wrapper to get main-thread routing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showConfirm(title, message, listener);
                }

            }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showConfirm(title, message, sureText, listener);
                }

            }
            );
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
        }
    }

    /**
     * Runs on every setContentView. It binds views by id into the parent's fields, hooks the title
     * buttons and the error frame, then calls initData. A view absent from the layout is null and
     * gets no listener; a view of another class fails at its cast.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
        webProgress = ((ProgressBar) hasViews.findViewById(com.fenralia.haofangtuo.R.id.web_progress));
        titleBackTv = titleBackTv;
        // This cast is to the platform android.webkit.WebView, so web_content in this layout must
        // be that class.
        webContent = ((WebView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.web_content));
        rightTv = rightTv;
        // The error frame is bound like the other views, and its click handler is attached below.
        pageDataErrorFl = ((FrameLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.page_data_error_fl));
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            }
            );
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            }
            );
        }
        if (pageDataErrorFl!= null) {
            pageDataErrorFl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap anywhere on the error frame calls onReloadClick.
                    onReloadClick();
                }
            }
            );
        }
        // initData runs after every field and handler is set. Since this method reruns on each
        // setContentView, initData runs again too.
        initData();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showDefaultLoading(textIds);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // This always posts, even from the main thread, so the messages appear only after the
        // current main-thread task ends.
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                HousePriceAnalysisWebViewActivity_.super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.dismissLoading();
                }

            }
            );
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
                    HousePriceAnalysisWebViewActivity_.super.hideConfirmDialog();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The calls must run in this order: install injectionHelper, register and read url, run
        // super.onCreate, then restore the notifier that replaceNotifier returned.
        OnViewChangedNotifier viewInjectorTmp$ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewInjectorTmp$);
        // The layout is set last. Its notification therefore reaches onViewChanged with url
        // already read.
        setContentView(com.fenralia.haofangtuo.R.layout.activity_lp_dt_webview_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level ECLAIR, only the first back press (repeat count 0) is sent to
        // onBackPressed. All keys still pass to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()<(Build.VERSION_CODES.ECLAIR)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.dismissConfirm();
                }

            }
            );
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.hideKeyboard();
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after super attaches the content, so onViewChanged finds the new views. This
        // applies to all three overloads.
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads url from the new intent, with extras taking precedence over the URI. Nothing is
        // reloaded here, so the page does not change until something else uses url.
        readUrlFromIntent();
    }

}
