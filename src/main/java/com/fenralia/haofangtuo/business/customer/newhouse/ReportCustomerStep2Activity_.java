/*
 * Extends the second step of the customer report screen so that its fields are filled from the
 * launch intent and its views are bound before the screen's own setup runs. onCreate makes
 * activityHelper the current notifier, registers this activity with it and reads the intent, then
 * runs the base onCreate. After that, any setContentView call triggers onViewChanged, which looks
 * up the views, attaches click handlers and calls setupViews. The state shared with the base class
 * is the inherited fields that loadIntentExtras and onViewChanged write. The show, dismiss and
 * hide overrides run their base versions on the main thread, either directly or by posting to
 * mainHandler.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseCustomerDetailBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Keeps no screen state of its own apart from the notifier and the handler; every screen field it
 * writes is inherited, so the base class reads the values set here.
 */
public final class ReportCustomerStep2Activity_ extends ReportCustomerStep2Activity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance that the activity registers with during onCreate; each
     * setContentView override calls notifyViewChanged on it, and that call is what reaches
     * onViewChanged.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

    // Used to forward UI calls made off the main thread
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads values in two passes: first the query parameters of the intent's data URI, then the
     * extras bundle. The bundle pass runs second, so for a key present in both the bundle wins;
     * for example, a URI with name=Li and extras holding name Wang leave customerName as Wang. A
     * key missing from both leaves its field as it was, which matters when setIntent calls this
     * again.
     */
    private void loadIntentExtras() {
        Uri data = getIntent().getData();
        // Skips the URI pass when there is no data URI or it carries no query parameters.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("hft_page_reference")) {
                // Each lookup has its own try, so a failure on one parameter prints the stack
                // trace and still lets the later parameters be read.
                try {
                    pageReference = data.getQueryParameter("hft_page_reference");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("name")) {
                try {
                    customerName = data.getQueryParameter("name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("key_hft_mobile")) {
                try {
                    customerMobile = data.getQueryParameter("key_hft_mobile");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Bundle pass: city, key_customer and key_loupan come only from here, while
        // hft_page_reference, name and key_hft_mobile overwrite any value taken from the URI.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The empty branch means a missing key is skipped and the field keeps its current
            // value.
            if (!extras.containsKey("city")) {
            } else {
                city = (CityBean) extras.getParcelable("city");
            }
            if (!extras.containsKey("hft_page_reference")) {
            } else {
                pageReference = extras.getString("hft_page_reference");
            }
            if (extras.containsKey("key_customer")) {
                customerDetail = (NewHouseCustomerDetailBean) extras.getParcelable("key_customer");
            }
            if (extras.containsKey("name")) {
                customerName = extras.getString("name");
            }
            if (extras.containsKey("key_loupan")) {
                loupan = (HftLoupanBean) extras.getParcelable("key_loupan");
            }
            if (extras.containsKey("key_hft_mobile")) {
                customerMobile = extras.getString("key_hft_mobile");
            }
        }
    }

    /**
     * Must run while activityHelper is the current notifier, because the static register call
     * attaches this activity to whichever notifier is current at that moment; app is assigned
     * before the intent is read.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        loadIntentExtras();
    }

    @Override
    public void showLoadingDialog(final int resId, final boolean cancelable, final String[] args) {
        // Compares the calling thread with the main looper's thread. On the main thread the base
        // method runs at once and has finished by the time this returns. From any other thread it
        // is queued and runs later, after the main thread's current work, while this method
        // returns at once.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(resId, cancelable, args);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Names the base method explicitly, because inside the Runnable an unqualified
                    // call would resolve back to this override.
                    ReportCustomerStep2Activity_.super.showLoadingDialog(resId, cancelable, args);
                }
            });
        }
    }

    @Override
    public void showLoading(final int resId, final String[] args) {
        // Follows the same thread rule as showLoadingDialog; resId and args are final so the
        // posted Runnable can capture them.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, args);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showLoading(resId, args);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int duration, final Icon[] icons) {
        // The icons array is captured by reference, so any change made to it before the posted
        // Runnable runs is seen by the base call.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showToast(title, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener okClickListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, okClickListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showConfirm(title, message, okClickListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, firstListener, secondListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showConfirmDialog(title, message, firstListener, secondListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener positiveBtnListener, final View.OnClickListener negativeBtnListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showDialog(title, message, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener positiveBtnListener, final View.OnClickListener negativeBtnListener, final boolean cancelable) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, confirm, cancel, positiveBtnListener, negativeBtnListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showDialogCancelable(title, message, confirm, cancel, positiveBtnListener, negativeBtnListener, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null when the current layout has no view with that id, which is why
        // every listener below sits behind a null check; a missing view simply gets no handler.
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        recyclerView = (RecyclerView) finder.findViewById(R.id.hft_report_customer_recycler_view);
        submitButton = (Button) finder.findViewById(R.id.hft_report_customer_sub_btn);
        addMoreText = (TextView) finder.findViewById(R.id.hft_report_customer_add_more);
        numberText = (TextView) finder.findViewById(R.id.report_customer_number_tv);
        nameText = (TextView) finder.findViewById(R.id.report_customer_step2_name_tv);
        phoneText = (TextView) finder.findViewById(R.id.report_customer_step2_phone_tv);
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Calls go through ReportCustomerStep2Activity_.this because inside the
                    // anonymous listener a bare this would mean the listener itself.
                    ReportCustomerStep2Activity_.this.onBackClick();
                }
            });
        }

        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ReportCustomerStep2Activity_.this.onRightClick();
                }
            });
            // Replaces the listener set just above
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ReportCustomerStep2Activity_.this.onRightClick();
                }
            });
        }

        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ReportCustomerStep2Activity_.this.submitReport();
                }
            });
        }

        if (addMoreText != null) {
            addMoreText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ReportCustomerStep2Activity_.this.openAddLoupan();
                }
            });
        }

        // Runs after every view field is assigned and every listener is attached, so setupViews
        // sees the bound views; any of them can still be null if the layout lacks its id.
        setupViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String content, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener positiveBtnListener, final View.OnClickListener negativeBtnListener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, content, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showDialogCancelableDefault(title, content, positiveBtnText, negativeBtnText, positiveBtnListener, negativeBtnListener);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] messages) {
        // Always posted, even when already on the main thread
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Because the post happens in every case, a dismissLoading called on the main
                // thread straight after this runs first, before the posted show.
                ReportCustomerStep2Activity_.super.showDefaultLoading(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Off the main thread this is queued behind any show call posted earlier, so posted show
        // and dismiss calls keep the order in which they were made.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be put back later; until
        // then, static registrations go to activityHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(activityHelper);
        initialize(savedInstanceState);
        // Views are bound only if the base onCreate, or later code, calls one of the
        // setContentView overrides below, since each of them notifies activityHelper.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made after this point are not
        // attached to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only on SDK levels below ECLAIR, and only for the first
        // back press, which has a repeat count of 0; on newer levels this override just delegates,
        // and super.onKeyDown runs in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideConfirmDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ReportCustomerStep2Activity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Notifies only after the base call has installed the layout, so findViewById in
        // onViewChanged can find the new views; the other two overloads follow the same order.
        super.setContentView(layoutResId);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Replaces the intent first so that getIntent inside loadIntentExtras reads the new one;
        // fields whose keys the new intent lacks keep the values from the previous intent.
        super.setIntent(intent);
        loadIntentExtras();
    }

}
