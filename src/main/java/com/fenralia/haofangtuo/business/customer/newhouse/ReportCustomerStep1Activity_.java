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
public final class ReportCustomerStep1Activity_ extends ReportCustomerStep1Activity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Callers off the main thread get the call posted to the main looper and return before it
     * runs; on the main thread the base method runs directly.
     */
    @Override
    public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ReportCustomerStep1Activity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
                ReportCustomerStep1Activity_.super.showLoading(paramInt, paramArrayOfString);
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
                ReportCustomerStep1Activity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
                ReportCustomerStep1Activity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
    public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ReportCustomerStep1Activity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
                ReportCustomerStep1Activity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
                ReportCustomerStep1Activity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            }
        });
    }

    /**
     * Runs after the layout is inflated; any id not found in it leaves its field null, and no
     * listener is added for it.
     */
    @Override
    public void onViewChanged(HasViews paramViewFinder) {
        this.titleBackTv = ((TextView) paramViewFinder.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) paramViewFinder.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) paramViewFinder.findViewById(R.id.title_pagelabel_tv));
        this.nameEditText = ((EditText) paramViewFinder.findViewById(R.id.hft_new_house_report_customer_edit_text_name));
        this.nextButton = ((Button) paramViewFinder.findViewById(R.id.hft_new_house_report_customer_next_btn));
        this.mobileEditText = ((EditText) paramViewFinder.findViewById(R.id.hft_new_house_report_customer_edit_text_mobile));
        this.tipsTextView = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) paramViewFinder.findViewById(R.id.center));
        this.infoView = paramViewFinder.findViewById(R.id.info);
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ReportCustomerStep1Activity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramAnonymousView) {
                    ReportCustomerStep1Activity_.this.onRightClick();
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
                    ReportCustomerStep1Activity_.this.openCustomerSearch();
                }
            });
        }
        // Runs once every field is bound.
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
                ReportCustomerStep1Activity_.super.showDefaultLoading(paramArrayOfString);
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
                ReportCustomerStep1Activity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
            }
        });
    }

    /**
     * Always posts, even from the main thread, so the toast is deferred to a later loop pass.
     */
    @Override
    public void showMessages(final String[] paramArrayOfString) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                ReportCustomerStep1Activity_.super.showMessages(paramArrayOfString);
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
    public void onCreate(Bundle paramBundle) {
        OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initialize(paramBundle);
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(localViewInjector);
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
