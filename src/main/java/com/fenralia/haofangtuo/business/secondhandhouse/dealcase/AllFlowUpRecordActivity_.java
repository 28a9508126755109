/*
 * Adds launch-parameter reading, view binding and main-thread dispatch on top of
 * AllFlowUpRecordActivity. orderNo and showAll are read as text from the launching intent's data
 * URI and extras before the parent's onCreate, and read again when setIntent replaces the intent.
 * onCreate makes injectorHelper the current notifier around the parent's onCreate. A
 * setContentView call then reaches onViewChanged, which fills the list, button and title fields
 * and wires their clicks to the parent's handlers. UI methods run the parent version directly on
 * the main thread and otherwise post it to mainHandler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
 * Implementing HasViews lets the activity serve as its own view finder in onViewChanged, and
 * OnViewChangedListener lets injectorHelper call it back.
 */
public final class AllFlowUpRecordActivity_ extends AllFlowUpRecordActivity implements HasViews, OnViewChangedListener {

    /**
     * Installed as the static current notifier only for the duration of onCreate; each
     * setContentView overload notifies through it.
     */
    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();

    /**
     * Any Runnable posted here runs on the UI thread, whatever thread posted it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate, so app and the intent fields are ready when the parent's
     * onCreate starts. This activity registers on injectorHelper, which onCreate has just made
     * current.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Runs from initialize and again from setIntent. Values from the URI query are set first and
     * then overwritten by any extras with the same key.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();

        // A data URI with no query parameters is skipped, so the fields keep their previous
        // values.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("order_no")) {

                try {
                    orderNo = data.getQueryParameter("order_no");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // show_all is stored as raw text with no parsing. Example: ?show_all=1 sets showAll to
            // "1", and any other text is kept exactly as given.
            if (data.getQueryParameterNames().contains("show_all")) {
                try {
                    showAll = data.getQueryParameter("show_all");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

        // Extras are read after the URI, so ?order_no=A together with an extra order_no=B leaves
        // orderNo as B.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            if (extras.containsKey("order_no")) {
                orderNo = extras.getString("order_no");
            }
            if (extras.containsKey("show_all")) {
                // Bundle.getString returns null when show_all holds a non-String value, so showAll
                // can become null although the key exists.
                showAll = extras.getString("show_all");
            }

        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showLoadingDialog(strId, cancelable, objects);
            }
        });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showLoading(strId, objects);
            }
        });
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showToast(message, duration, icons);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showConfirm(title, message, listener);
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showConfirm(title, message, buttonText, listener);
            }
        });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }
        });
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        titlePageLabelTv = ((TextView)finder.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView)finder.findViewById(R.id.right_tv));
        titleBackTv = ((TextView)finder.findViewById(R.id.title_back_tv));
        // The cast throws ClassCastException if the view with this id is not a
        // SwipeRefreshRecyclerView.
        recyclerView = ((SwipeRefreshRecyclerView)finder.findViewById(R.id.all_flow_up_record_list_view));
        titleBackTv = titleBackTv;
        writeFollowUpButton = ((Button)finder.findViewById(R.id.write_flow_up_btn));
        titlePageLabelTv = titlePageLabelTv;

        // A click on the right-hand title label runs the parent's onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }

        // A click on the back label runs the parent's onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }

        // A click on the write button runs the parent's openWriteFollowUp.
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
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AllFlowUpRecordActivity_.super.showMessages(messages);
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
        OnViewChangedNotifier previousInjectorHelper = OnViewChangedNotifier.replaceNotifier(injectorHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectorHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)) {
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
        super.setIntent(newIntent);
        readIntentParams();
    }

}
