/*
 * Extends the case node detail screen so that its stage, phase and order values, app reference and
 * view fields are set before the superclass uses them, and so that its dialog, toast and loading
 * calls work from any thread. onCreate makes this instance's notifier current, and init_ registers
 * the screen on it and reads the intent, all before super.onCreate. Each later setContentView
 * fires onViewChanged, which looks up the title bar, stage text, image strip and form layout and
 * wires the back and right clicks. Intent values come from the data URI query and then from
 * extras, which override. The UI overrides call the superclass directly on the main thread and
 * otherwise post through a main-looper Handler.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseNodeDetailActivity_ extends CaseNodeDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Made current only during onCreate, so that setContentView calls inside super.onCreate notify
     * this screen and the notifier is not left current once creation ends.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs ahead of super.onCreate so that stageId, phaseId, orderId and app are already set,
        // and the listener already registered, if the superclass reads them or sets content during
        // its own creation.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is assigned here, before super.onCreate, so the superclass can rely on it during
        // creation.
        app = App_.getInstance();
        // 加载方法中的intent参数
        loadIntentParams();

    }

    /**
     * The notify comes after super so that findViewById sees the new view hierarchy, not the old
     * one.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-binds the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same re-bind for content set from a View instance, so no overload leaves the fields pointing
     * at removed views.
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
     * Binds every view field from the current content and wires the title-bar clicks.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when its id is missing from the current layout, and a view of
        // another class under the same id fails the cast with ClassCastException; code using these
        // fields should expect null after a content change.
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        stageOwnerTimeView = (TextView) hasViews.findViewById(R.id.stage_owner_time);
        imageLayout = (RelativeLayout) hasViews.findViewById(R.id.case_node_img_rl);
        completeDateView = (TextView) hasViews.findViewById(R.id.tv_complete_date);
        imageCountView = (TextView) hasViews.findViewById(R.id.case_node_detail_img_count);
        stageStatusView = (TextView) hasViews.findViewById(R.id.stage_status);
        formDataLayout = (LinearLayout) hasViews.findViewById(R.id.case_form_data_ll);
        attachmentTypeNameView = (TextView) hasViews.findViewById(R.id.tv_attachment_type_name);
        stageNameView = (TextView) hasViews.findViewById(R.id.stage_name);
        phaseTypeNameView = (TextView) hasViews.findViewById(R.id.tv_phase_type_name);
        stageOwnerNameView = (TextView) hasViews.findViewById(R.id.stage_owner_name);
        imageListView = (HListView) hasViews.findViewById(R.id.case_node_detail_img_list_hlistview);
        // Click wiring is skipped when the layout lacks the back or right view, so a layout
        // without a title bar still binds.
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
        // Below API level 5 (ECLAIR), onBackPressed is called here on the first back key-down
        // (repeat count 0); the key event is passed to super either way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads stage, phase and order from the replaced intent; an intent never handed to
        // setIntent does not update them.
        super.setIntent(newIntent);
        // 加载方法中的intent参数
        loadIntentParams();
    }

    /**
     * Override order is URI query first, extras second. Example: URI ?_stageID=3 with extra
     * _stageID=7 ends with stageId 7; the URI alone gives 3, and a key in neither source leaves
     * the field as it was.
     */
    private void loadIntentParams() {

        Uri mData = getIntent().getData();
        // No lookups run when there is no data URI or its query has no parameters.
        if (mData != null && mData.getQueryParameterNames().size() > 0) {
            if (mData.getQueryParameterNames().contains("_stageID")) {
                try{
                // Integer.parseInt rejects values such as 3.0 or an empty string; the exception is
                // printed and stageId keeps its earlier value.
                stageId = Integer.parseInt(mData.getQueryParameter("_stageID"));
                }catch (Exception e){
                  e.printStackTrace();
                }

            }
            if (mData.getQueryParameterNames().contains("_phaseID")) {
                try{
                // Same rule as stageId; a value past int range, such as 3000000000, also fails and
                // leaves phaseId unchanged.
                phaseId = Integer.parseInt(mData.getQueryParameter("_phaseID"));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            if (mData.getQueryParameterNames().contains("_orderID")) {
                try{
                // The order value is kept as decoded text with no numeric parsing, so any string,
                // including an empty one, is accepted.
                orderId = mData.getQueryParameter("_orderID");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("_stageID")) {
                // getInt returns 0 when the extra is not stored as an int, so an extra put as the
                // String "7" overwrites a URI-parsed stageId with 0.
                stageId = extras.getInt("_stageID");
            }
            if (extras.containsKey("_phaseID")) {
                // The same fallback applies: a phase extra of the wrong type sets phaseId to 0.
                phaseId = extras.getInt("_phaseID");
            }
            if (extras.containsKey("_orderID")) {
                // getString returns null for a non-String extra, and that null replaces any
                // orderId taken from the URI.
                orderId = extras.getString("_orderID");
            }
        }

    }

    /**
     * Main-looper Handler created at construction; posts from any thread run on the main thread in
     * the order they were made.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Direct call on the main thread; from other threads the work is posted and the caller
        // returns before the dialog exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super reaches the screen's superclass; a plain super inside
                    // the Runnable would mean Object.
                    CaseNodeDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    CaseNodeDetailActivity_.super.showLoading(strId, objects);
                }
            });
        }

    }

    /**
     * A toast asked for from a background thread shows only when the main looper reaches the
     * posted task; the icons array is read at that moment, not at call time.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseNodeDetailActivity_.super.showToast(message, duration, icons);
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
                    CaseNodeDetailActivity_.super.showConfirm(title, message, listener);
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
                    CaseNodeDetailActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    CaseNodeDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }

    }

    /**
     * Both click listeners are captured as passed, so the dialog gets the same listener objects
     * whether it is shown directly or from the posted task.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseNodeDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    CaseNodeDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
                    CaseNodeDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

    /**
     * Always posted, even on the main thread, so the loading shows only after the current
     * main-thread task ends; a main-thread dismissLoading right after this call runs before the
     * posted show.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                CaseNodeDetailActivity_.super.showDefaultLoading(textIds);
            }
        });

    }

    /**
     * A background dismissLoading queues behind any show posted earlier on mainHandler, so show
     * and dismiss keep their call order.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseNodeDetailActivity_.super.dismissLoading();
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
                    CaseNodeDetailActivity_.super.showMessages(messages);
                }
            });
        }

    }

    /**
     * A background dismissConfirm takes effect only after tasks posted ahead of it on mainHandler
     * have run.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CaseNodeDetailActivity_.super.dismissConfirm();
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
                    CaseNodeDetailActivity_.super.showLoading();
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
                    CaseNodeDetailActivity_.super.hideConfirmDialog();
                }
            });
        }

    }

    /**
     * From a background thread the keyboard stays visible until the posted task runs on the main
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
                    CaseNodeDetailActivity_.super.hideKeyboard();
                }
            });
        }

    }

}
