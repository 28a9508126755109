/*
 * Wraps the intention-modifying activity for a reported customer. During onCreate it registers
 * itself as the view listener, loads the app object and reads an index plus city and loupan
 * Parcelables from the intent. On each setContentView it binds the city and loupan text views, the
 * loupan name input and the click handlers, then calls initViews. Only index can come from a URI
 * query parameter; city and loupan are read from extras alone. Dialog, toast, loading and keyboard
 * calls run inline on the main thread and are posted to a main-looper handler from any other
 * thread.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Supplies setup for the inherited fields (app, index, city, loupan and the view references) and
 * routes clicks to the inherited methods onBackClick, onRightClick, saveIntention and
 * onLoupanLayoutClick.
 */
public final class HftReportCtrModifyIntentionActivity_ extends HftReportCtrModifyIntentionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its only registered listener once init_ runs during onCreate. The
     * setContentView overrides fire it to bind views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Created on the main looper, so work posted from background threads runs on the UI thread in
     * post order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before init_, since registration attaches to whichever notifier is
        // globally current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(this.onViewChangedNotifier_);
        // Parameters are read and the listener is registered before the base onCreate runs, so any
        // layout set there binds into an activity whose index, city and loupan are already filled.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the prior notifier. Binding went through onViewChangedNotifier_ directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows the layout change, so the lookups find the new views. A second
        // setContentView rebinds the fields and reruns initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same rebinding for a view object passed in directly.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same rebinding when layout parameters are supplied.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Runs once per onCreate. app is assigned first, then the intent is read.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();

        readIntentParams();
    }

    /**
     * Reads in two passes: the URI query can set only index, then extras can set index, city and
     * loupan. A key_index extra overrides the query value. Keys missing from both sources leave
     * their fields unchanged.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("key_index"))
                try {
                    // A value such as key_index=first makes parseInt throw. The trace is printed
                    // and index keeps its prior value, unless a key_index extra sets it next.
                    index = Integer.parseInt(uri.getQueryParameter("key_index"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("key_index")) {
                // Bundle.getInt returns 0 when the stored key_index value is not an int.
                index = extras.getInt("key_index");
            }
            if (extras.containsKey("city")) {
                // The Parcelable is cast to CityBean; loupan below is read the same way as
                // HftLoupanBean.
                city = (CityBean) extras.getParcelable("city");
            }
            if (extras.containsKey("key_loupan")) {
                loupan = (HftLoupanBean) extras.getParcelable("key_loupan");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int resId, final boolean cancelable, final String... params) {
        // On the main thread the base method runs immediately and returns. From any other thread
        // the call is queued on handler_ and this method returns at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(resId, cancelable, params);
            return;
        }
        // The Runnable calls the superclass version explicitly, so the posted call does not
        // re-enter this override.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.showLoadingDialog(resId, cancelable, params);
            }
        });
    }

    @Override
    public void showLoading(final int resId, final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, params);
            return;
        }
        // Posted loading requests from worker threads run in the order they were posted, together
        // with the other calls queued on handler_.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.showLoading(resId, params);
            }
        });
    }

    @Override
    public void showToast(final String title, final int duration, final Icon... icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, duration, icons);
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.showToast(title, duration, icons);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message,
            final DialogInterface.OnClickListener dialogClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, dialogClickListener);
            return;
        }
        // The listener is captured in the Runnable and passed unchanged to the base showConfirm
        // when it runs on the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.showConfirm(title, message, dialogClickListener);
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message,
            final View.OnClickListener leftOnClickListener,
            final View.OnClickListener rightOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, leftOnClickListener, rightOnClickListener);
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super
                        .showConfirmDialog(title, message, leftOnClickListener, rightOnClickListener);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String button,
            final DialogInterface.OnClickListener dialogClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, button, dialogClickListener);
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super
                        .showConfirm(title, message, button, dialogClickListener);
            }
        });
    }

    @Override
    public void showDialog(final String title, final String text, final String left, final String right,
            final View.OnClickListener leftOnClickListener,
            final View.OnClickListener rightOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, text, left, right, leftOnClickListener, rightOnClickListener);
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super
                        .showDialog(title, text, left, right, leftOnClickListener, rightOnClickListener);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String title, final String text, final String left, final String right,
            final View.OnClickListener leftOnClickListener,
            final View.OnClickListener rightOnClickListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, text, left, right, leftOnClickListener, rightOnClickListener,
                    cancelable);
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super
                        .showDialogCancelable(title, text, left, right, leftOnClickListener, rightOnClickListener,
                                cancelable);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String text, final String left, final String right,
            final View.OnClickListener leftOnClickListener,
            final View.OnClickListener rightOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, text, left, right, leftOnClickListener, rightOnClickListener);
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super
                        .showDialogCancelableDefault(title, text, left, right, leftOnClickListener, rightOnClickListener);
            }
        });
    }

    @Override
    public void showMessages(final String... params) {
        // Always posted, even when called on the main thread, so the messages show only after the
        // current main-thread task returns.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.showMessages(params);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Holds only below SDK level ECLAIR. The first back key press calls onBackPressed, and the
        // key event is still handed on to super.onKeyDown in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR &&
                keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        // From a worker thread, this queues behind any loading request already posted, so the
        // loading view is shown before it is dismissed.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.dismissLoading();
            }
        });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.dismissConfirm();
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.showLoading();
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.hideConfirmDialog();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }
        // Keyboard hiding from a background thread is deferred to the main queue, and the caller
        // does not wait for it.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.hideKeyboard();
            }
        });
    }

    @Override
    public void showDefaultLoading(final String... params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(params);
            return;
        }
        handler_.post(new Runnable() {
            @Override
            public void run() {
                HftReportCtrModifyIntentionActivity_.super.showDefaultLoading(params);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup yields null when the current layout has no view with that id. The field is
        // set to that null, and only the listeners below are guarded against it.
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        cityTv = ((TextView) finder.findViewById(R.id.hft_report_customer_city_tv));
        loupanNameEt = ((EditText) finder
                .findViewById(R.id.hft_report_customer_other_lp_edit_text));
        cityRightTv = ((TextView) finder.findViewById(R.id.hft_report_customer_city_right_tv));
        loupanRightTv = ((TextView) finder.findViewById(R.id.hft_report_customer_loupan_right_tv));
        loupanTv = ((TextView) finder.findViewById(R.id.hft_report_customer_loupan_tv));
        cityLayout = ((RelativeLayout) finder.findViewById(R.id.hft_report_customer_city_layout));

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftReportCtrModifyIntentionActivity_.this.onBackClick();
                }
            });
        }
        // Both listeners call onRightClick, so replacing the first one leaves the click behavior
        // unchanged.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftReportCtrModifyIntentionActivity_.this.onRightClick();
                }
            });

            // Replaces the listener set just above.
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HftReportCtrModifyIntentionActivity_.this.onRightClick();
                }
            });
        }
        // The save button and the loupan layout are looked up only to attach clicks. Neither is
        // stored in a field.
        View view_hft_report_customer_intention_save_btn = finder.findViewById(R.id.hft_report_customer_intention_save_btn);
        if (view_hft_report_customer_intention_save_btn != null) {
            view_hft_report_customer_intention_save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftReportCtrModifyIntentionActivity_.this.saveIntention();
                }
            });
        }
        View view_hft_report_customer_loupan_layout = finder.findViewById(R.id.hft_report_customer_loupan_layout);
        if (view_hft_report_customer_loupan_layout != null) {
            view_hft_report_customer_loupan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftReportCtrModifyIntentionActivity_.this.onLoupanLayoutClick();
                }
            });
        }

        // Called after all fields and listeners are in place, so initViews works with the views of
        // the layout just set.
        initViews();
    }

    @Override
    public void setIntent(final Intent newIntent) {
        // Reads the parameters again after the new intent is stored, since readIntentParams uses
        // getIntent(). index, city and loupan keep their old values when the new intent lacks
        // those keys.
        super.setIntent(newIntent);
        readIntentParams();
    }
}
