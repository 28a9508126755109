/*
 * Extends BaseEsfSelectActivity with AndroidAnnotations wiring. It reads a search keyword from the
 * intent, binds title views and click handlers when a layout is set, and moves UI calls onto the
 * main thread. onCreate installs this instance's notifier, registers the activity with it, reads
 * the keyword, runs the parent onCreate and restores the previous notifier. It sets no layout
 * itself, so onViewChanged runs only when one of the setContentView overrides is called. setIntent
 * rereads the keyword, and most UI methods run the parent version directly on the main thread and
 * post it otherwise, while showMessages always posts.
 */
package com.fenralia.haofangtuo.business.im.activity;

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

public final class IMEsfSelectActivity_
        extends BaseEsfSelectActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. The listener registered during onCreate stays on it, and each
     * setContentView override notifies through it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; posted UI calls run on the UI thread in the order they were
     * posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * The URI query is read first and the extras second, so "_kw" in both ends with the extras
     * value: ?_kw=abc plus extras _kw "xyz" gives keyword "xyz". With no "_kw" anywhere, keyword
     * keeps its current value.
     */
    private void parseIntentKeyword() {
        // getData() is null when the intent carries no URI; then only the extras are consulted.
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            if (uri.getQueryParameterNames().size() > 0)
                if (uri.getQueryParameterNames().contains("_kw")) {
                    try {
                        // getQueryParameter returns the decoded value, so "_kw=a%20b" yields "a
                        // b".
                        keyword = uri.getQueryParameter("_kw");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
        Bundle bru = getIntent().getExtras();
        if (bru != null) {
            if (bru.containsKey("_kw")) {
                // If "_kw" is present but mapped to null, keyword becomes null even when the URI
                // supplied one.
                this.keyword = (String) bru.getString(("_kw"));
            }
        }
    }

    /**
     * Must run while annotationHelper is the current notifier, since registerOnViewChangedListener
     * attaches to the notifier current at call time. It also runs before the parent onCreate, so
     * keyword is set first.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appComponent = App_.getInstance();
        parseIntentKeyword();
    }

    @Override
    public void showDefaultLoading(final String[] items) {
        // On the main thread the parent runs at once. Elsewhere the call is queued, and this
        // method returns before the loading view appears; the other UI overrides follow the same
        // rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(items);
        } else {
            // The parameters are final so the queued runnable can still read them. The qualified
            // super call goes straight to the parent method, skipping this override and its thread
            // check.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showDefaultLoading(items);
                }
            });
        }
    }

    @Override
    public void showDialog(final String resId, final String resItem1, final String item2, final String item3, final View.OnClickListener okAction, final View.OnClickListener action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(resId, resItem1, item2, item3, okAction, action);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showDialog(resId, resItem1, item2, item3, okAction, action);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it
    @Override
    public void showMessages(final String[] items) {
        // Because it is queued even on the main thread, the messages appear only after the current
        // main-thread work finishes, and after any direct UI call made right after this one.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IMEsfSelectActivity_.super.showMessages(items);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int flags, final boolean bShow, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(flags, bShow, items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showLoadingDialog(flags, bShow, items);
                }
            });
        }
    }

    @Override
    public void showLoading(final int resId, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showLoading(resId, items);
                }
            });
        }
    }

    @Override
    public void showToast(final String src, final int resMenuSrc, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(src, resMenuSrc, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showToast(src, resMenuSrc, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String msg, final String htmlLink, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(msg, htmlLink, clickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showConfirm(msg, htmlLink, clickListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String src, final String resId, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(src, resId, listener1, listener2);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showConfirmDialog(src, resId, listener1, listener2);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String src, final String resId, final String str1, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(src, resId, str1, clickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showConfirm(src, resId, str1, clickListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, leftText, rightText, leftListener, rightListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showDialogCancelableDefault(title, message, leftText, rightText, leftListener, rightListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final boolean connectError) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, leftText, rightText, leftListener, rightListener, connectError);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showDialogCancelable(title, message, leftText, rightText, leftListener, rightListener, connectError);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Ids absent from the current layout yield null fields, and each click handler below is
        // attached only after a null check.
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        if(rightTv != null){
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        if(titleBackTv != null){
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // confirm_btn, recommend_rl and all_rl are looked up only to attach handlers; unlike the
        // three title TextViews, they are not kept in fields.
        View confirmBtn = finder.findViewById(R.id.confirm_btn);
        if(confirmBtn != null){
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        View recommendLL = finder.findViewById(R.id.recommend_rl);
        if(recommendLL != null){
            recommendLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRecommendClick();
                }
            });
        }
        // This is the last binding step; the method only assigns views and listeners and triggers
        // no further update.
        View allRl = finder.findViewById(R.id.all_rl);
        if(allRl != null){
            allRl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAllClick();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previously current notifier, so it can be restored once
        // the parent onCreate returns.
        final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The listener stays on annotationHelper after the restore, so a later setContentView on
        // this activity still reaches onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not call onBackPressed() by itself
        if ( SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            this.onBackPressed();
        }
        // Every key still goes to the parent, and the parent's result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged find the new views. Each call
        // rebinds the fields and attaches fresh click listeners.
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        // super.setIntent must come first because parseIntentKeyword reads getIntent(). An intent
        // without "_kw" leaves the old keyword.
        super.setIntent(intent);
        parseIntentKeyword();
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IMEsfSelectActivity_.super.hideKeyboard();
                }
            });
        }
    }
}
