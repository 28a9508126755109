/*
 * Drives the first step of reporting a customer for a new-house listing. It reads a page
 * reference, a city and a listing bean from the launching intent, binds the name and mobile inputs
 * and buttons, and runs its dialog, toast, loading and keyboard calls on the main thread. onCreate
 * swaps in the activity's own notifier, then initialize registers the activity, sets app and reads
 * the intent, all before the parent's onCreate. The setContentView overrides then trigger
 * onViewChanged, which binds views, attaches click handlers and ends with initViews. The city and
 * listing extras use the same keys that ReportCustomerStep1Intercepter writes into a route bundle.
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
import android.widget.Button;
import android.widget.EditText;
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
 * The activity is both the view source and the view-changed listener, so notifyViewChanged(this)
 * delivers its own views back to it.
 */
public final class ReportCustomerStep1Activity_ extends ReportCustomerStep1Activity implements HasViews, OnViewChangedListener {
    /**
     * This notifier is the current one only during onCreate, so the registration made in
     * initialize is stored here rather than elsewhere.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler used by the UI overrides whenever they are called off the main thread.
     * Posted work runs later, not before the override returns.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The thread check, direct call and post pattern here is shared by every UI override in this
     * class except showMessages. Off-thread callers get no result and no ordering guarantee
     * relative to their own later code.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        }
        // The outer class's super call inside the runnable reaches the parent implementation
        // directly, so the posted call does not loop back through this override.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ReportCustomerStep1Activity_.super.showLoadingDialog(strId, cancelable, objects);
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
                ReportCustomerStep1Activity_.super.showLoading(strId, objects);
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
                ReportCustomerStep1Activity_.super.showToast(message, duration, icons);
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
                ReportCustomerStep1Activity_.super.showConfirm(title, message, listener);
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
                ReportCustomerStep1Activity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                ReportCustomerStep1Activity_.super.showConfirm(title, message, buttonText, listener);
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
                ReportCustomerStep1Activity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, cancelable);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ReportCustomerStep1Activity_.super.showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, cancelable);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called from setContentView through viewHelper. A view missing from the layout gives a
        // null field, and the null checks below skip its listener.
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.nameEditText = ((EditText) hasViews.findViewById(R.id.hft_new_house_report_customer_edit_text_name));
        this.nextButton = ((Button) hasViews.findViewById(R.id.hft_new_house_report_customer_next_btn));
        this.mobileEditText = ((EditText) hasViews.findViewById(R.id.hft_new_house_report_customer_edit_text_mobile));
        this.tipsTextView = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.center));
        // The lookup keeps the plain View type, so any view type under this id is accepted.
        this.infoView = hasViews.findViewById(R.id.info);
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ReportCustomerStep1Activity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ReportCustomerStep1Activity_.this.onRightClick();
                }
            });
        }
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ReportCustomerStep1Activity_.this.onNextClick();
                }
            });
        }
        // The contact view is not kept in a field; it is looked up only to attach the click
        // handler that opens customer search.
        View contactView = hasViews.findViewById(R.id.new_house_getContact);
        if (contactView != null) {
            contactView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ReportCustomerStep1Activity_.this.openCustomerSearch();
                }
            });
        }
        // Runs after all fields and listeners are set, so the parent's setup can rely on them.
        initViews();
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
                ReportCustomerStep1Activity_.super.showDefaultLoading(textIds);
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
                ReportCustomerStep1Activity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showMessages(final String[] messages) {
        // This override always posts, even from the main thread, so messages appear after the
        // current main-thread work finishes rather than inside the call.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ReportCustomerStep1Activity_.super.showMessages(messages);
            }
        });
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
                ReportCustomerStep1Activity_.super.showLoading();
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
                ReportCustomerStep1Activity_.super.dismissLoading();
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
                ReportCustomerStep1Activity_.super.hideConfirmDialog();
            }
        });
    }

    /**
     * The swap and initialize must come before super.onCreate, whose setContentView triggers
     * onViewChanged; the previous notifier is restored afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeping the notifier that was current lets the last line restore it after super.onCreate
        // has finished notifying this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR, the first back-key press, with a repeat count of 0, calls onBackPressed
        // here. super.onKeyDown still receives every event.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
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
                ReportCustomerStep1Activity_.super.dismissConfirm();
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
                ReportCustomerStep1Activity_.super.hideKeyboard();
            }
        });
    }

    /**
     * The notification comes after the parent sets the layout, so onViewChanged finds the views
     * just attached. The other two overloads behave the same way.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the page reference, city and listing from the new intent. The views already
        // bound are not refreshed here.
        super.setIntent(newIntent);
        readIntentParams();
    }

    /**
     * The page reference comes from the URI query or the extras, with an extra winning because it
     * is read second. City and listing come only from extras. Any key that is absent leaves its
     * field as it was.
     */
    private void readIntentParams() {
        Uri uri = getIntent().getData();
        // All three conditions must hold, so a URI without a query, or without this key, leaves
        // pageReference untouched.
        if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("hft_page_reference"))) {
            try {
                this.pageReference = uri.getQueryParameter("hft_page_reference");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("hft_page_reference")) {
                this.pageReference = extras.getString("hft_page_reference");
            }
            if (extras.containsKey("city")) {
                // The casts assume the parcelables stored under these keys are CityBean and
                // HftLoupanBean. ReportCustomerStep1Intercepter stores exactly those types.
                this.city = (CityBean) extras.getParcelable("city");
            }
            if (extras.containsKey("key_loupan")) {
                this.loupan = ((HftLoupanBean) extras.getParcelable("key_loupan"));
            }
        }
    }

    /**
     * Must run before super.onCreate, while viewHelper is the current notifier, so the
     * registration and the intent fields are in place before the parent sets its layout.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentParams();
    }

}
