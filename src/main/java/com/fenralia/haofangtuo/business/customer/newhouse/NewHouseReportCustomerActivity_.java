package com.fenralia.haofangtuo.business.customer.newhouse;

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

public final class NewHouseReportCustomerActivity_ extends BaseCustomerActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copies the customer name and mobile from the launching intent into inherited fields, reading
     * the data URI query first and then the extras.
     */
    private void readIntentParams()
    {
        Uri uri = getIntent().getData();
        // Both sources are optional; when the URI has no query, or there is no URI at all, only
        // the extras are consulted.
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("name")) {
                // A failure reading one query value is only printed, so the field keeps whatever
                // it held before and the next key is still tried.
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
        // Extras are read after the URI, so a key present in both places ends with the extras
        // value.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // containsKey guards the write: an absent key leaves the earlier value in place, while
            // a key stored with a null value overwrites it with null.
            if (b.containsKey("name")) {
                this.customerName = b.getString("name");
            }
            if (b.containsKey("key_hft_mobile")) {
                this.customerMobile = b.getString("key_hft_mobile");
            }
        }
    }

    /**
     * Runs before super.onCreate, so the app reference and intent values are set before the base
     * class does its own setup.
     */
    private void initialize(Bundle savedInstanceState) {
        // Registers this activity with whichever notifier is current; onCreate has just swapped in
        // viewHelper, so this is what later makes onViewChanged fire.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Every UI helper override below follows one rule: on the main thread it calls the base method
     * at once, otherwise it posts the same call to the main looper and returns before it runs.
     */
    @Override
    public void showLoading(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString) {
        // Comparing against the main looper's thread, rather than checking a flag, lets a call
        // already on the UI thread run synchronously with no reordering.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(paramInt, paramBoolean, paramArrayOfString);
            return;
        }
        // The posted call runs later, so a caller on a worker thread can return before the loading
        // UI appears.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showLoading(paramInt, paramBoolean, paramArrayOfString);
            }
        });
    }

    @Override
    public void showTip(final int paramInt, final String[] paramArrayOfString) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTip(paramInt, paramArrayOfString);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showTip(paramInt, paramArrayOfString);
            }
        });
    }

    @Override
    public void showIconMenu(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconMenu(paramString, paramInt, paramArrayOfIcon);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showIconMenu(paramString, paramInt, paramArrayOfIcon);
            }
        });
    }

    @Override
    public void showAlertDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(paramString1, paramString2, paramOnClickListener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showAlertDialog(paramString1, paramString2, paramOnClickListener);
            }
        });
    }

    @Override
    public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
            }
        });
    }

    @Override
    public void showMessageDialog(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessageDialog(paramString1, paramString2, paramString3, paramOnClickListener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showMessageDialog(paramString1, paramString2, paramString3, paramOnClickListener);
            }
        });
    }

    @Override
    public void showTwoButtonDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            }
        });
    }

    @Override
    public void showTwoButtonDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showTwoButtonDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            }
        });
    }

    /**
     * Called from setContentView once the layout is inflated; it binds view fields and click
     * listeners, then hands over to initViews.
     */
    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        // findViewById returns null for an id missing from the inflated layout, so any of these
        // fields can end up null.
        this.titleLabelTextView = ((TextView) paramViewFinder.findViewById(R.id.title_pagelabel_tv));
        this.titleBackTextView = ((TextView) paramViewFinder.findViewById(R.id.title_back_tv));
        this.rightTextView = ((TextView) paramViewFinder.findViewById(R.id.right_tv));
        this.propertyGridLayout = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_property_gl));
        this.targetCityGridLayout = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_tagertcity_gl));
        this.houseTypeGridLayout = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_housetype_gl));
        this.incomeGridLayout = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_income_gl));
        this.ageGridLayout = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_age_gl));
        this.extendTitleTextView = ((TextView) paramViewFinder.findViewById(R.id.view_extend_title_ll));
        this.extendTitleLayout = ((LinearLayout) paramViewFinder.findViewById(R.id.ll_view_extend_title));
        this.customerInfoContent = ((LinearLayout) paramViewFinder.findViewById(R.id.ll_customerinfo_content));
        this.extendIconView = ((TextView) paramViewFinder.findViewById(R.id.view_extend_icon_ll));
        this.jobGridLayout = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_job_gl));
        this.phoneEditText = ((EditText) paramViewFinder.findViewById(R.id.activity_nh_filing_phone_et));
        this.targetRegionGridLayout = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_tagertregion_gl));
        this.commentEditText = ((EditText) paramViewFinder.findViewById(R.id.et_report_comment));
        this.nameEditText = ((EditText) paramViewFinder.findViewById(R.id.activity_nh_filing_name_et));
        this.totalPriceGridLayout = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_totalprice_gl));
        this.centerNameTextView = ((TextView) paramViewFinder.findViewById(R.id.activity_nh_filing_tv_ctr_name));
        this.intentionTextView = ((TextView) paramViewFinder.findViewById(R.id.activity_nh_filing_intention_tv01));
        this.centerMobileTextView = ((TextView) paramViewFinder.findViewById(R.id.activity_nh_filing_tv_ctr_mobile));
        this.submitButton = ((Button) paramViewFinder.findViewById(R.id.activity_nh_filing_submit_tv));
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids still loads without a crash.
        if (titleBackTextView != null) {
            this.titleBackTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    NewHouseReportCustomerActivity_.this.onTitleBackClick();
                }
            });
        }
        if (this.rightTextView != null) {
            this.rightTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    NewHouseReportCustomerActivity_.this.onTitleRightClick();
                }
            });
        }
        if (extendTitleLayout != null) {
            this.extendTitleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    NewHouseReportCustomerActivity_.this.onExtendTitleClick();
                }
            });
        }
        if (submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    NewHouseReportCustomerActivity_.this.onSubmitClick();
                }
            });
        }
        // initViews comes last, after every field above is bound and every listener is set.
        initViews();
    }

    @Override
    public void showToast(final String[] paramArrayOfString) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(paramArrayOfString);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showToast(paramArrayOfString);
            }
        });
    }

    @Override
    public void showOptionDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOptionDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showOptionDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            }
        });
    }

    /**
     * Unlike the other helpers, this one always posts, even on the main thread, so the toast is
     * shown on a later loop pass and never inside the caller's frame.
     */
    @Override
    public void postToast(final String[] paramArrayOfString) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.postToast(paramArrayOfString);
            }
        });
    }

    @Override
    public void showLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingView();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showLoadingView();
            }
        });
    }

    @Override
    public void hideLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoadingView();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.hideLoadingView();
            }
        });
    }

    @Override
    public void showErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorView();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showErrorView();
            }
        });
    }

    /**
     * The order matters here: the notifier swap and initialize must come before super.onCreate,
     * and the old notifier is restored before setContentView, which then notifies through the
     * private viewHelper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the notifier that was current so it can be put back; otherwise registrations from
        // other classes would be bound to this activity.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // This is the call that triggers onViewChanged through the setContentView override below.
        setContentView(R.layout.activity_newhouse_report_customer);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform has no automatic back handling, so a first press of the
        // back key is turned into onBackPressed; later API levels fall through to super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyView();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showEmptyView();
            }
        });
    }

    @Override
    public void showContentView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContentView();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showContentView();
            }
        });
    }

    /**
     * Each setContentView variant notifies viewHelper right after the base call, so the view
     * fields are rebound whenever the content is replaced.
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

    /**
     * A replacement intent is parsed again at once, so the customer fields follow the new intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
