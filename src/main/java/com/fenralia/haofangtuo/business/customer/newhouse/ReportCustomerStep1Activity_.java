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
 * Same generated wrapper as the other report screen: it marshals the UI helper calls to the main
 * thread, binds the step-one views, and reads the page reference, city and loupan values from the
 * intent.
 */
public final class ReportCustomerStep1Activity_ extends BaseCustomerActivity2 implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Callers off the main thread get the call posted to the main looper and return before it
     * runs; on the main thread the base method runs directly.
     */
    @Override
    public void showLoading(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(paramInt, paramBoolean, paramArrayOfString);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ReportCustomerStep1Activity_.super.showLoading(paramInt, paramBoolean, paramArrayOfString);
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
                ReportCustomerStep1Activity_.super.showTip(paramInt, paramArrayOfString);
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
                ReportCustomerStep1Activity_.super.showIconMenu(paramString, paramInt, paramArrayOfIcon);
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
                ReportCustomerStep1Activity_.super.showAlertDialog(paramString1, paramString2, paramOnClickListener);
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
                ReportCustomerStep1Activity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
                ReportCustomerStep1Activity_.super.showMessageDialog(paramString1, paramString2, paramString3, paramOnClickListener);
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
                ReportCustomerStep1Activity_.super.showTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
                ReportCustomerStep1Activity_.super.showTwoButtonDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            }
        });
    }

    /**
     * Runs after the layout is inflated; any id not found in it leaves its field null, and no
     * listener is added for it.
     */
    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        this.titleBackTextView = ((TextView) paramViewFinder.findViewById(R.id.title_back_tv));
        this.rightTextView = ((TextView) paramViewFinder.findViewById(R.id.right_tv));
        this.titleLabelTextView = ((TextView) paramViewFinder.findViewById(R.id.title_pagelabel_tv));
        this.nameEditText = ((EditText) paramViewFinder.findViewById(R.id.hft_new_house_report_customer_edit_text_name));
        this.nextButton = ((Button) paramViewFinder.findViewById(R.id.hft_new_house_report_customer_next_btn));
        this.mobileEditText = ((EditText) paramViewFinder.findViewById(R.id.hft_new_house_report_customer_edit_text_mobile));
        this.centerTextView = ((TextView) paramViewFinder.findViewById(R.id.center));
        this.infoView = paramViewFinder.findViewById(R.id.info);
        if (this.titleBackTextView != null) {
            this.titleBackTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ReportCustomerStep1Activity_.this.onTitleBackClick();
                }
            });
        }
        if (this.rightTextView != null) {
            this.rightTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ReportCustomerStep1Activity_.this.onTitleRightClick();
                }
            });
        }
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ReportCustomerStep1Activity_.this.onNextClick();
                }
            });
        }
        // This view is only given a click listener, not stored in a field, so it is looked up
        // locally.
        View localView = paramViewFinder.findViewById(R.id.new_house_getContact);
        if (localView != null) {
            localView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ReportCustomerStep1Activity_.this.onGetContactClick();
                }
            });
        }
        // Runs once every field is bound.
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
                ReportCustomerStep1Activity_.super.showToast(paramArrayOfString);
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
                ReportCustomerStep1Activity_.super.showOptionDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            }
        });
    }

    /**
     * Always posts, even from the main thread, so the toast is deferred to a later loop pass.
     */
    @Override
    public void postToast(final String[] paramArrayOfString) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ReportCustomerStep1Activity_.super.postToast(paramArrayOfString);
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
                ReportCustomerStep1Activity_.super.showLoadingView();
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
                ReportCustomerStep1Activity_.super.hideLoadingView();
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
                ReportCustomerStep1Activity_.super.showErrorView();
            }
        });
    }

    /**
     * The swap and initialize must come before super.onCreate, and the previous notifier is
     * restored before setContentView triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle paramBundle) {
        OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initialize(paramBundle);
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(localViewInjector);
        setContentView(R.layout.activity_new_house_report_customer_step1);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // ECLAIR is API level 5; only older platforms need back translated by hand, and a repeated
        // press is ignored.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK)) {
            if (paramKeyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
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
                ReportCustomerStep1Activity_.super.showEmptyView();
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
                ReportCustomerStep1Activity_.super.showContentView();
            }
        });
    }

    @Override
    public void setContentView(int paramInt) {
        super.setContentView(paramInt);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View paramView) {
        super.setContentView(paramView);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        super.setContentView(paramView, paramLayoutParams);
        this.viewHelper.notifyViewChanged(this);
    }

    /**
     * Reparses so that pageReference, city and loupan follow a newly set intent.
     */
    @Override
    public void setIntent(Intent paramIntent) {
        super.setIntent(paramIntent);
        readIntentParams();
    }

    /**
     * The query value is read first and an extras entry under the same key replaces it; city and
     * loupan come only from extras, as parcelables.
     */
    private void readIntentParams() {
        Uri localUri = getIntent().getData();
        // Any exception while reading the query value is printed and pageReference keeps its
        // earlier value.
        if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0) && (localUri.getQueryParameterNames().contains("hft_page_reference"))) {
            try {
                this.pageReference = localUri.getQueryParameter("hft_page_reference");
            } catch (Exception localException1) {
                localException1.printStackTrace();
            }
        }
        Bundle localBundle = getIntent().getExtras();
        if (localBundle != null) {
            if (localBundle.containsKey("hft_page_reference")) {
                this.pageReference = localBundle.getString("hft_page_reference");
            }
            if (localBundle.containsKey("city")) {
                this.city = (CityBean) localBundle.getParcelable("city");
            }
            if (localBundle.containsKey("key_loupan")) {
                this.loupan = ((HftLoupanBean) localBundle.getParcelable("key_loupan"));
            }
        }
    }

    private void initialize(Bundle paramBundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentParams();
    }

}
