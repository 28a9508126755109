package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of DealCaseRecordBaseActivity that reads order_no and show_all from the intent, binds
 * the record list and buttons, and sends the dialog and loading calls to the main thread.
 */
public final class AllFlowUpRecordActivity_ extends AllFlowUpRecordActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted runnables always run on the UI thread, whichever thread
     * called the method.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Called from onCreate and again from setIntent. When a key appears in both places, the intent
     * extras override the URI query values.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();

        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("order_no")) {

                try {
                    orderNo = data.getQueryParameter("order_no");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (data.getQueryParameterNames().contains("show_all")) {
                try {
                    // show_all stays a raw string here and is not parsed; an empty query value is
                    // stored as it is.
                    showAll = data.getQueryParameter("show_all");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            if (extras.containsKey("order_no")) {
                orderNo = extras.getString("order_no");
            }
            if (extras.containsKey("show_all")) {
                // getString returns null if the extra holds a non-string value, which replaces any
                // value read from the URI.
                showAll = extras.getString("show_all");
            }

        }
    }

    @Override
    public void showLoadingDialog(final int requestCode, final boolean result, final String[] permissions) {
        // On the main thread the parent runs at once. Otherwise it is posted, so the effect
        // happens after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(requestCode, result, permissions);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Qualified super call: it reaches the parent implementation directly, so the
                // posted runnable does not re-enter this override.
                AllFlowUpRecordActivity_.super.showLoadingDialog(requestCode, result, permissions);
            }
        });
    }

    @Override
    public void showLoading(final int resId, final String[] args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, args);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showLoading(resId, args);
            }
        });
    }

    @Override
    public void showToast(final String msg, final int iconType, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, iconType, icons);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showToast(msg, iconType, icons);
            }
        });
    }

    @Override
    public void showConfirm(final String message, final String ok, final DialogInterface.OnClickListener handler) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(message, ok, handler);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showConfirm(message, ok, handler);
            }
        });
    }

    @Override
    public void showConfirmDialog(final String message, final String ok, final View.OnClickListener okHandler, final View.OnClickListener noHandler) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(message, ok, okHandler, noHandler);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showConfirmDialog(message, ok, okHandler, noHandler);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String button, final DialogInterface.OnClickListener handler) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, button, handler);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showConfirm(title, message, button, handler);
            }
        });
    }

    @Override
    public void showDialog(final String title, final String okButton, final String cancelButton, final String message, final View.OnClickListener okHandler, final View.OnClickListener cancelHandler) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, okButton, cancelButton, message, okHandler, cancelHandler);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showDialog(title, okButton, cancelButton, message, okHandler, cancelHandler);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String title, final String okButton, final String cancelButton, final String message, final View.OnClickListener okHandler, final View.OnClickListener cancelHandler, final boolean hasCancelBtn) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, okButton, cancelButton, message, okHandler, cancelHandler, hasCancelBtn);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showDialogCancelable(title, okButton, cancelButton, message, okHandler, cancelHandler, hasCancelBtn);
            }
        });
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        titlePageLabelTv = ((TextView)finder.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView)finder.findViewById(R.id.right_tv));
        titleBackTv = ((TextView)finder.findViewById(R.id.title_back_tv));
        // If the list view id is absent from the layout, recordListView stays null; nothing here
        // checks it before initViews.
        recyclerView = ((SwipeRefreshRecyclerView)finder.findViewById(R.id.all_flow_up_record_list_view));
        // backText and titleLabel point at the same views as backTv and titleLabelTv, so the
        // parent can use either name.
        titleBackTv = titleBackTv;
        writeFollowUpButton = ((Button)finder.findViewById(R.id.write_flow_up_btn));
        titlePageLabelTv = titlePageLabelTv;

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

        if (writeFollowUpButton != null) {
            writeFollowUpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openWriteFollowUp();
                }
            });
        }

    }

    @Override
    public void showDefaultLoading(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(messages);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showDefaultLoading(messages);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String updateInfo, final String updateUrl, final String CHECK_UPDATE_URL, final View.OnClickListener okHandler, final View.OnClickListener cancelHandler) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, updateInfo, updateUrl, CHECK_UPDATE_URL, okHandler, cancelHandler);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showDialogCancelableDefault(title, updateInfo, updateUrl, CHECK_UPDATE_URL, okHandler, cancelHandler);
            }
        });
    }

    @Override
    public void showMessages(final String[] notice) {
        // Always deferred to the main looper, even when already on the main thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showMessages(notice);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.hideConfirmDialog();
            }
        });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.dismissConfirm();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.hideKeyboard();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in injectorHelper so that registration inside initialize binds this activity to
        // it, then restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousInjectorHelper = OnViewChangedNotifier.replaceNotifier(injectorHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectorHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 there is no framework call to onBackPressed, so the BACK key (code 4) is
        // sent there on its first press only; the event also goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showLoading();
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.dismissLoading();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the layout is attached; that notification is
        // what triggers onViewChanged.
        injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reparses the intent parameters so the fields match the replacement intent.
        super.setIntent(newIntent);
        readIntentParams();
    }

}
