/*
 * Sets up the new-house customer report screen: reads customer name and mobile from the launching
 * intent, binds its form views and click handlers, and keeps dialog, toast, loading and keyboard
 * calls on the main thread. onCreate installs this activity's own notifier, registers the activity
 * on it and reads the intent values, all before the parent's onCreate runs. When the parent sets
 * the content view, the setContentView overrides notify that notifier, which calls onViewChanged.
 * onViewChanged binds the fields, attaches the listeners and finally calls initViews. The UI
 * overrides run their parent method directly on the main thread and post it through mainHandler
 * from any other thread.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ExtendGridlayout;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The activity is both the view source (HasViews) and the listener, so the same object is passed
 * to notifyViewChanged and then receives onViewChanged.
 */
public final class NewHouseReportCustomerActivity_ extends NewHouseReportCustomerActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; it is the current notifier only during onCreate, so the registration
     * in initialize lands here, and the setContentView overrides use it directly afterwards.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread later, in posting order,
     * rather than inside the caller.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Query values are read first and extras second, so an extra overrides a query value: data
     * "?name=Li" plus an extra name=Wang leaves customerName as Wang. A key found in neither
     * source leaves its field unchanged.
     */
    private void readIntentParams()
    {
        Uri uri = getIntent().getData();
        // The size check skips a URI with no query, and each per-key contains check keeps an
        // absent key from overwriting the field.
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("name")) {
                // A failure while reading the value is printed, and the field keeps whatever it
                // held before.
                try {
                    this.customerName = uri.getQueryParameter("name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uri.getQueryParameterNames().contains("key_hft_mobile")) {
                try {
                    this.customerMobile = uri.getQueryParameter("key_hft_mobile");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("name")) {
                // containsKey only proves the key exists; getString yields null when the key holds
                // a non-String value, so the field can end up null.
                this.customerName = extras.getString("name");
            }
            if (extras.containsKey("key_hft_mobile")) {
                this.customerMobile = extras.getString("key_hft_mobile");
            }
        }
    }

    /**
     * Runs before super.onCreate, so registration goes to viewHelper (swapped in by onCreate) and
     * app and the intent fields are already set when the parent's onCreate starts.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Every show/dismiss/hide override in this class follows the same pattern except showMessages:
     * a direct call on the main thread, otherwise a post to mainHandler, which returns at once
     * without waiting for the dialog.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        }
        // The arguments are final so the runnable can capture them. The outer class's super call
        // reaches the parent method, not this override, so the thread check is not repeated on the
        // main thread.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                NewHouseReportCustomerActivity_.super.showLoading(strId, objects);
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
                NewHouseReportCustomerActivity_.super.showToast(message, duration, icons);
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
                NewHouseReportCustomerActivity_.super.showConfirm(title, message, listener);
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
                NewHouseReportCustomerActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                NewHouseReportCustomerActivity_.super.showConfirm(title, message, buttonText, listener);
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
                NewHouseReportCustomerActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                NewHouseReportCustomerActivity_.super.showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, cancelable);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs inside setContentView. Each lookup yields null when the current layout lacks that
        // id. Calling setContentView again rebinds every field and listener from the new layout.
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.propertyGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_nh_filing_property_gl));
        this.cityGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_nh_filing_tagertcity_gl));
        this.houseTypeGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_nh_filing_housetype_gl));
        this.incomeGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_nh_filing_income_gl));
        this.ageGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_nh_filing_age_gl));
        this.extendTitleTv = ((TextView) hasViews.findViewById(R.id.view_extend_title_ll));
        this.extendTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_view_extend_title));
        this.customerInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_customerinfo_content));
        this.extendIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.view_extend_icon_ll));
        this.jobGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_nh_filing_job_gl));
        this.phoneEt = ((EditText) hasViews.findViewById(R.id.activity_nh_filing_phone_et));
        this.regionGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_nh_filing_tagertregion_gl));
        this.commentEt = ((EditText) hasViews.findViewById(R.id.et_report_comment));
        this.nameEt = ((EditText) hasViews.findViewById(R.id.activity_nh_filing_name_et));
        this.priceGrid = ((ExtendGridlayout) hasViews.findViewById(R.id.activity_nh_filing_totalprice_gl));
        this.ctrNameTv = ((TextView) hasViews.findViewById(R.id.activity_nh_filing_tv_ctr_name));
        this.intentionTv = ((TextView) hasViews.findViewById(R.id.activity_nh_filing_intention_tv01));
        this.ctrMobileTv = ((TextView) hasViews.findViewById(R.id.activity_nh_filing_tv_ctr_mobile));
        this.submitBtn = ((Button) hasViews.findViewById(R.id.activity_nh_filing_submit_tv));
        // Listeners are attached only to views present in the layout. Each listener forwards to a
        // parent method, so click behaviour lives in the parent.
        if (titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewHouseReportCustomerActivity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewHouseReportCustomerActivity_.this.onRightClick();
                }
            });
        }
        if (extendTitleLayout != null) {
            this.extendTitleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewHouseReportCustomerActivity_.this.toggleCustomerInfo();
                }
            });
        }
        if (submitBtn != null) {
            this.submitBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewHouseReportCustomerActivity_.this.validateAndSubmit();
                }
            });
        }
        // Called last, so the parent's view setup sees every field and listener already bound.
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
                NewHouseReportCustomerActivity_.super.showDefaultLoading(textIds);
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
                NewHouseReportCustomerActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showMessages(final String[] messages) {
        // Unlike the other overrides, this one always posts, even from the main thread. The
        // messages therefore show only after the current main-thread work returns.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showMessages(messages);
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
                NewHouseReportCustomerActivity_.super.showLoading();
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
                NewHouseReportCustomerActivity_.super.dismissLoading();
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
                NewHouseReportCustomerActivity_.super.hideConfirmDialog();
            }
        });
    }

    /**
     * The order matters here: the notifier swap and initialize must come before super.onCreate,
     * whose setContentView notifies through the private viewHelper; the old notifier is restored
     * afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier means later registrations no longer go to this
        // activity's viewHelper.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDKs before ECLAIR, a first, non-repeated back-key press calls onBackPressed here.
        // The event is still passed on to super.onKeyDown in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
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
                NewHouseReportCustomerActivity_.super.dismissConfirm();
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
                NewHouseReportCustomerActivity_.super.hideKeyboard();
            }
        });
    }

    /**
     * The notifier fires after the parent has set the layout, so findViewById in onViewChanged can
     * find the new views. The other two overloads do the same.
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
        // Refreshes name and mobile from the new intent. Views already bound are not updated by
        // this call.
        super.setIntent(newIntent);
        readIntentParams();
    }

}
