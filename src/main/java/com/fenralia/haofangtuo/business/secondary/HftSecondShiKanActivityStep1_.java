/*
 * Extends HftSecondShiKanActivityStep1 so that it reads a ShikanInfoFromOther from the intent
 * extras into shikanInfo. It binds its title, record, button, tip and submit views with their
 * click handlers, and routes its dialog, toast, loading and keyboard calls to the main thread.
 * onCreate registers this activity with activityHelper, fills shikanInfo and runs the base
 * onCreate, then restores the earlier notifier and sets the layout itself. That setContentView
 * notifies activityHelper, whose onViewChanged binds the views and ends by calling initViews.
 * setIntent reloads shikanInfo, and most UI overrides run the base directly on the main thread or
 * post to mainHandler otherwise.
 */
package com.fenralia.haofangtuo.business.secondary;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftSecondShiKanActivityStep1_ extends HftSecondShiKanActivityStep1
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier this activity registers with during onCreate; the setContentView overrides fire it
     * directly, so binding happens even after onCreate has put the previous notifier back.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    /**
     * Main-looper handler shared by the thread-switching overrides; posted calls run on the UI
     * thread in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Needs activityHelper to be the current notifier when it runs, which onCreate arranges; it
     * also sets app before shikanInfo is read.
     */
    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadIntentParams();
    }

    /**
     * Only the intent extras feed a field: when the key shikanInfoFromOther is present its
     * parcelable goes into shikanInfo, and when it is absent, or there are no extras, shikanInfo
     * keeps its previous value.
     */
    private void loadIntentParams() {
        Intent intentForData = getIntent();
        Uri uriData = intentForData.getData();
        if (uriData != null && uriData.getQueryParameterNames().size() > 0) {
        }
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // containsKey guards the read, so an intent without this extra cannot set shikanInfo
            // to null.
            if (extras_.containsKey("shikanInfoFromOther")) {
                shikanInfo = (ShikanInfoFromOther) extras_.getParcelable("shikanInfoFromOther");
            }
        }
    }

    /**
     * On the main thread the base shows the loading dialog before returning. From another thread
     * the call is posted to mainHandler with its final arguments, so the caller returns before the
     * dialog appears. The other UI overrides apply the same check.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs whenever setContentView notifies activityHelper: finds the views by id in the current
     * content, leaving any absent one null, attaches back, right and submit click handlers only to
     * views that were found, and calls initViews last so it sees every field already bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        recordEt = ((EditText) hasViews.findViewById(R.id.record_et));
        buttonsContainer = ((LinearLayout) hasViews.findViewById(R.id.buttons_container));
        tipTv = ((TextView) hasViews.findViewById(R.id.tipTV));
        titlePageLabelTv = titlePageLabelTv;
        submitBtn = ((Button) hasViews.findViewById(R.id.submit_btn));
        otherContextLly = ((RelativeLayout) hasViews.findViewById(R.id.other_context_lly));
        titleBackTv = titleBackTv;
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftSecondShiKanActivityStep1_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftSecondShiKanActivityStep1_.this.onRightClick();
                }
            });
        }
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftSecondShiKanActivityStep1_.this.onSubmitClick();
                }
            });
        }
        // initViews runs after the listeners are set and again on every content change, and
        // shikanInfo was loaded before super.onCreate, so it is available here.
        initViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // always posted to the main thread, even when already running on it
    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Always posted, even from the main thread, so on that thread it runs only after the
        // current message completes; a dismissLoading called right after on the main thread runs
        // first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftSecondShiKanActivityStep1_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.showLoading();
                }
            });
        }
    }

    /**
     * From a worker thread the dismiss waits behind runnables already queued on mainHandler, so a
     * show posted earlier from that thread still ends up dismissed.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the current notifier and makes activityHelper current for initAnnotations and the
        // base onCreate.
        OnViewChangedNotifier previousActivityHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is back in place before the layout is set; the setContentView
        // override below still reaches onViewChanged because it notifies the activityHelper field
        // directly.
        OnViewChangedNotifier.replaceNotifier(previousActivityHelper);
        // Setting the layout after the base onCreate means views and initViews are bound only once
        // shikanInfo and app are set and the base creation has finished.
        setContentView(R.layout.activity_hft_zf_shikan_step1_new);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On versions below ECLAIR the first back key press (repeat count 0) triggers
        // onBackPressed here; every key still goes to super, whose result is returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        // From a worker thread the keyboard is hidden only when the posted runnable runs, after
        // the caller has moved on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondShiKanActivityStep1_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * super sets the content before the notify call, so onViewChanged finds the new views; the two
     * View overloads below keep the same order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged(this);
    }

    /**
     * Reloads shikanInfo from the new intent when it carries the key; onViewChanged and initViews
     * are not run again here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentParams();
    }
}
