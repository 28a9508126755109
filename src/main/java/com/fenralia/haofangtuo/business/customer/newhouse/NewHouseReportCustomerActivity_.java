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

public final class NewHouseReportCustomerActivity_ extends NewHouseReportCustomerActivity implements HasViews, OnViewChangedListener {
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
    public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString) {
        // Comparing against the main looper's thread, rather than checking a flag, lets a call
        // already on the UI thread run synchronously with no reordering.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
            return;
        }
        // The posted call runs later, so a caller on a worker thread can return before the loading
        // UI appears.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
            }
        });
    }

    @Override
    public void showLoading(final int paramInt, final String[] paramArrayOfString) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(paramInt, paramArrayOfString);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showLoading(paramInt, paramArrayOfString);
            }
        });
    }

    @Override
    public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(paramString, paramInt, paramArrayOfIcon);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
            }
        });
    }

    @Override
    public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(paramString1, paramString2, paramOnClickListener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
    public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
            }
        });
    }

    @Override
    public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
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
        this.titlePageLabelTv = ((TextView) paramViewFinder.findViewById(R.id.title_pagelabel_tv));
        this.titleBackTv = ((TextView) paramViewFinder.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) paramViewFinder.findViewById(R.id.right_tv));
        this.propertyGrid = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_property_gl));
        this.cityGrid = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_tagertcity_gl));
        this.houseTypeGrid = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_housetype_gl));
        this.incomeGrid = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_income_gl));
        this.ageGrid = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_age_gl));
        this.extendTitleTv = ((TextView) paramViewFinder.findViewById(R.id.view_extend_title_ll));
        this.extendTitleLayout = ((LinearLayout) paramViewFinder.findViewById(R.id.ll_view_extend_title));
        this.customerInfoLayout = ((LinearLayout) paramViewFinder.findViewById(R.id.ll_customerinfo_content));
        this.extendIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) paramViewFinder.findViewById(R.id.view_extend_icon_ll));
        this.jobGrid = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_job_gl));
        this.phoneEt = ((EditText) paramViewFinder.findViewById(R.id.activity_nh_filing_phone_et));
        this.regionGrid = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_tagertregion_gl));
        this.commentEt = ((EditText) paramViewFinder.findViewById(R.id.et_report_comment));
        this.nameEt = ((EditText) paramViewFinder.findViewById(R.id.activity_nh_filing_name_et));
        this.priceGrid = ((ExtendGridlayout) paramViewFinder.findViewById(R.id.activity_nh_filing_totalprice_gl));
        this.ctrNameTv = ((TextView) paramViewFinder.findViewById(R.id.activity_nh_filing_tv_ctr_name));
        this.intentionTv = ((TextView) paramViewFinder.findViewById(R.id.activity_nh_filing_intention_tv01));
        this.ctrMobileTv = ((TextView) paramViewFinder.findViewById(R.id.activity_nh_filing_tv_ctr_mobile));
        this.submitBtn = ((Button) paramViewFinder.findViewById(R.id.activity_nh_filing_submit_tv));
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids still loads without a crash.
        if (titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    NewHouseReportCustomerActivity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    NewHouseReportCustomerActivity_.this.onRightClick();
                }
            });
        }
        if (extendTitleLayout != null) {
            this.extendTitleLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    NewHouseReportCustomerActivity_.this.toggleCustomerInfo();
                }
            });
        }
        if (submitBtn != null) {
            this.submitBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    NewHouseReportCustomerActivity_.this.validateAndSubmit();
                }
            });
        }
        // initViews comes last, after every field above is bound and every listener is set.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] paramArrayOfString) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(paramArrayOfString);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showDefaultLoading(paramArrayOfString);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            }
        });
    }

    /**
     * Unlike the other helpers, this one always posts, even on the main thread, so the toast is
     * shown on a later loop pass and never inside the caller's frame.
     */
    @Override
    public void showMessages(final String[] paramArrayOfString) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseReportCustomerActivity_.super.showMessages(paramArrayOfString);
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
        // Saves the notifier that was current so it can be put back; otherwise registrations from
        // other classes would be bound to this activity.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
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
