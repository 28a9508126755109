/*
 * Extends the case module detail screen so that its view fields, app reference and intent values
 * are filled in before the superclass needs them, and so that its dialog, toast and loading calls
 * can come from any thread. onCreate makes this instance's notifier current, and init_ registers
 * the screen on it and reads the intent, all before super.onCreate runs. Each setContentView then
 * fires onViewChanged, which looks up the views and wires the back and right title clicks. Order
 * and stage type come first from the data URI query and then from extras, which win when both
 * carry a key. The UI overrides run the superclass method at once on the main thread and otherwise
 * post it to a main-looper Handler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.net.Uri;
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
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseModuleDetailActivity_ extends CaseModuleDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this screen. It is current only for the span of onCreate, so the listener
     * registered in init_ attaches to it and not to whatever notifier was current before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be put back after
        // super.onCreate, leaving this screen's notifier current no longer than its own creation.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run before super.onCreate: if the superclass calls setContentView there, the
        // listener registration and orderId/stageType have to be in place already.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Registers with whichever notifier is current, which is this screen's only inside the
     * onCreate window; called at another time, the listener would attach elsewhere.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // 加载方法中的intent参数
        loadIntentParams();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-binds the view fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same re-bind as the layout-id overload, so content set from a View instance also refills the
     * fields.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Binds the view fields from the current content and wires the title-bar clicks. The fields
     * must all be set before the screen uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when an id is absent from the current layout, so any of these
        // fields may be null after a content change; a view of another class under the same id
        // fails the cast with ClassCastException.
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        stageOwnerTimeText = (TextView) hasViews.findViewById(R.id.stage_owner_time);
        stageNameText = (TextView) hasViews.findViewById(R.id.stage_name);
        stageOwnerText = (TextView) hasViews.findViewById(R.id.stage_owner_name);
        moduleListView = (SwipeRefreshRecyclerView) hasViews
                .findViewById(R.id.module_detail_list_view);
        stageStatusText = (TextView) hasViews.findViewById(R.id.stage_status);
        // The null checks let a layout without a back or right title view bind without error; each
        // re-bind installs a fresh listener on the newly found view.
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 (ECLAIR) the platform has no onBackPressed callback of its own, so the
        // first back key-down (repeat count 0) calls it here and held-key repeats are skipped; the
        // event still goes on to super, and on newer levels only super runs.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps orderId and stageType in step with a replaced intent; values from an intent that
        // is never passed to setIntent are not read.
        super.setIntent(newIntent);
        // 加载方法中的intent参数
        loadIntentParams();
    }

    /**
     * Reads the URI query first and extras second, so extras override: data ?_orderID=A plus extra
     * _orderID=B leaves orderId as B. A key found in neither source leaves the field at its
     * current value.
     */
    private void loadIntentParams() {

        Uri mData = getIntent().getData();
        // The size check skips every lookup when the URI has no query at all.
        if (mData != null && mData.getQueryParameterNames().size() > 0) {
            if (mData.getQueryParameterNames().contains("_orderID")) {
                try{
                orderId = mData.getQueryParameter("_orderID");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (mData.getQueryParameterNames().contains("stageType")) {
                try{
                    // A non-numeric value such as stageType=abc throws NumberFormatException,
                    // which is caught and printed, and stageType keeps its earlier value.
                    stageType = Integer.parseInt(mData.getQueryParameter("stageType"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("_orderID")) {
                // getString yields null when the key holds a non-String value, and that null then
                // overwrites any orderId taken from the URI.
                orderId = extras.getString("_orderID");
            }
            if (extras.containsKey("stageType")) {
                // getInt falls back to 0 when the stored value is not an int, so an extra put as
                // the String "2" sets stageType to 0.
                stageType = extras.getInt("stageType");
            }
        }

    }

    /**
     * Handler bound to the main looper and created with the instance, so it exists before any
     * callback; off-thread UI calls below queue on it in call order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the call runs synchronously; from another thread it is posted and the
        // caller returns at once, before anything is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The objects array is captured by reference, so changes made to it before the
            // Runnable runs are what gets shown.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super is needed because a bare super inside the anonymous
                    // Runnable would refer to Object, not to the screen's superclass.
                    CaseModuleDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    CaseModuleDetailActivity_.super.showLoading(strId, objects);
                }
            });
        }

    }

    /**
     * A toast requested from a background thread appears only once the main looper reaches the
     * posted task.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showToast(message, duration, icons);
                }
            });
        }

    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showConfirm(title, message, listener);
                }
            });
        }

    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }

    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }

    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }

    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

    /**
     * Unlike its neighbours, this always posts, even from the main thread, so the loading appears
     * only after the current main-thread task finishes; a dismissLoading called on the main thread
     * right after it runs first, before the posted show.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                CaseModuleDetailActivity_.super.showDefaultLoading(textIds);
            }
        });

    }

    @Override
    public void dismissLoading() {
        // Background posts queue behind earlier posts on mainHandler, so a background showLoading
        // followed by dismissLoading still runs show, then dismiss.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.dismissLoading();
                }
            });
        }

    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showMessages(messages);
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
                    CaseModuleDetailActivity_.super.dismissConfirm();
                }
            });
        }

    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.showLoading();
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
                    CaseModuleDetailActivity_.super.hideConfirmDialog();
                }
            });
        }

    }

    /**
     * From a background thread the keyboard stays up until the posted task runs on the main
     * looper.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseModuleDetailActivity_.super.hideKeyboard();
                }
            });
        }

    }

}
