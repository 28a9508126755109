/*
 * Adds the AndroidAnnotations plumbing to the deal schedule tracking screen: it reads the launch
 * parameters, binds views and click handlers, and moves UI helper calls onto the main thread.
 * onCreate makes this activity's own notifier current, and initState then registers the activity
 * with it, sets app, and reads agent_type and order_id from the launch intent. Only after that
 * does the parent onCreate run and setContentView inflate the layout. Every setContentView
 * overload fires the notifier, which calls onViewChanged to look up views, attach listeners and
 * finally call initViews. The dialog, toast, loading and keyboard overrides share one main-looper
 * Handler and either call the parent method directly or post it.
 */
package com.fenralia.haofangtuo.business.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class DealScheduleTrackActivity_
    extends DealScheduleTrackActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier that holds this activity as its listener; it only gets the listener because
     * onCreate makes it the current notifier before initState registers.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier helper = (new org.androidannotations.api.view.OnViewChangedNotifier());
    /**
     * Bound to the main looper in the constructor, so every Runnable posted by the overrides below
     * runs on the UI thread whatever thread posted it.
     */
    private Handler mainHandler;

    public DealScheduleTrackActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initState(Bundle bundle) {
        // Registers with whichever notifier is current at the time; onCreate has just swapped in
        // helper, so this attaches the activity to helper.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set here, before the parent onCreate is called, so the inherited app field is already
        // filled when that method runs.
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Fills agentType and orderId in two passes: query parameters of the data URI first, then
     * intent extras, so an extra with the same key overwrites the URI value. A key absent from
     * both sources leaves its field at its current value.
     */
    private void readIntentParams() {
        android.net.Uri uri = getIntent().getData();
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("agent_type")) {
                try {
                    // A non-numeric value such as agent_type=abc throws NumberFormatException,
                    // which is caught and printed; agentType keeps its previous value and the
                    // order_id lookup still runs.
                    agentType = Integer.parseInt(uri.getQueryParameter("agent_type"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (uri.getQueryParameterNames().contains("order_id")) {
                try {
                    orderId = uri.getQueryParameter("order_id");
                } catch (Exception e){ 
                    e.printStackTrace();
                }
            }
        }
        // Example: a data URI carrying order_id=7 together with an extra order_id of "9" ends with
        // orderId "9", because this pass runs second.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("agent_type")) {
                // Bundle.getInt returns 0 when the key holds a value that is not an int, so a
                // string extra gives agentType 0 rather than an exception.
                agentType = bundle.getInt("agent_type");
            }
            if (bundle.containsKey("order_id")) {
                orderId = bundle.getString("order_id");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Runs each time a setContentView overload notifies helper. findViewById returns null for
        // ids the current layout lacks, so these fields may be null, and each listener is attached
        // only after a null check.
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        commissionBillLayout = (LinearLayout) hasViews.findViewById(R.id.head_view_deal_schedule_track_commission_bill);
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.deal_schedule_track_layout);
        scheduleTv = (TextView) hasViews.findViewById(R.id.head_view_deal_schedule_track_schedule);
        scheduleTimeTv = (TextView) hasViews.findViewById(R.id.head_view_deal_schedule_track_schedule_time);
        addressTv = (TextView) hasViews.findViewById(R.id.head_view_deal_schedule_track_address);
        beginHouseTv = (TextView) hasViews.findViewById(R.id.head_view_deal_schedule_track_begain_house);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // Kept only as a local because it needs a click handler and nothing else refers to it.
        View seeInformationView = hasViews.findViewById(R.id.head_view_deal_schedule_track_see_information);
        if (seeInformationView != null) {
            seeInformationView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Three views share onDetailClick and pass the clicked view, so the handler
                    // has to tell them apart from the view it receives.
                    onDetailClick(view);
                }
            });
        }
        if (commissionBillLayout != null) {
            commissionBillLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDetailClick(view);
                }
            });
        }
        if (beginHouseTv != null) {
            beginHouseTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDetailClick(view);
                }
            });
        }
        // Called last so that initViews sees every bound field and every attached listener.
        initViews();
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super reaches the parent implementation from inside the
                    // anonymous Runnable instead of re-entering this override.
                    DealScheduleTrackActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calling this override here instead of the parent would post again on every run
                // and never reach the parent method.
                DealScheduleTrackActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message,
                                final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt,
                                     final String cancelTxt, final android.view.View.OnClickListener listenerYes,
                                     final android.view.View.OnClickListener listenerNo,
                                     final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt,
                    listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt,
                            listenerYes, listenerNo, cancelable);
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
                    DealScheduleTrackActivity_.super.hideConfirmDialog();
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
                    DealScheduleTrackActivity_.super.dismissConfirm();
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
                    DealScheduleTrackActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm,
                                 final String cancel, final android.view.View.OnClickListener listenerYes,
                                 final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm,
                               final String cancel, final android.view.View.OnClickListener listenerYes,
                               final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    DealScheduleTrackActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void showMessages(final String messages[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText,
                                 final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message,
                                    final android.view.View.OnClickListener listenerYes,
                                    final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DealScheduleTrackActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        initState(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_deal_schedule_track);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // onBackPressed exists from API level 5 (ECLAIR); on older versions the first,
        // non-repeated back key press calls it here, and super.onKeyDown still receives every key
        // event.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation is what triggers onViewChanged; each overload does the same,
        // so views are rebound whichever form of content is set.
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // After super.setIntent, getIntent returns the new intent, so agentType and orderId are
        // refreshed from it; fields whose keys are missing keep their old values.
        super.setIntent(intent);
        readIntentParams();
    }

}
