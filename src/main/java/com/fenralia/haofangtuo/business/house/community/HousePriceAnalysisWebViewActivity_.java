package com.fenralia.haofangtuo.business.house.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Set;

import com.fenralia.haofangtuo.App_;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HousePriceAnalysisWebViewActivity_
    extends HousePriceAnalysisWebViewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private Handler uiHandler;

    public HousePriceAnalysisWebViewActivity_() {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readUrlFromIntent();
    }

    private void readUrlFromIntent() {
        Uri data_ = getIntent().getData();
        if (data_ != null) {
            Set<String> pathSegments_;
            pathSegments_ = data_.getQueryParameterNames();
            if ((pathSegments_.size()>(0))&&(pathSegments_ .contains("url"))) {
                try {
                    url = data_.getQueryParameter("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if ((extras_.containsKey("url"))) {
                url = extras_.getString("url");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int nBizType, final boolean hasError, final String[] strMsgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(nBizType, hasError, strMsgs);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showLoadingDialog(nBizType, hasError, strMsgs);
                }

            }
            );
        }
    }

    @Override
    public void showLoading(final int nMsgCode, final String[] msgObjs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(nMsgCode, msgObjs);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showLoading(nMsgCode, msgObjs);
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String icon, final int dialogType, final Icon[] iconIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(icon, dialogType, iconIds);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showToast(icon, dialogType, iconIds);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener onClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, onClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showConfirm(title, message, onClick);
                }

            }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String message, final String iconText, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(message, iconText, positiveClick, negativeClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showConfirmDialog(message, iconText, positiveClick, negativeClick);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String icon, final android.content.DialogInterface.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, icon, negativeClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showConfirm(title, message, icon, negativeClick);
                }

            }
            );
        }
    }

    @Override
    public void showDialog(final String message, final String title, final String icon, final String iconId, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, title, icon, iconId, positiveClick, negativeClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showDialog(message, title, icon, iconId, positiveClick, negativeClick);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelable(final String message, final String title, final String icon, final String iconId, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick, final boolean touchCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(message, title, icon, iconId, positiveClick, negativeClick, touchCancel);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showDialogCancelable(message, title, icon, iconId, positiveClick, negativeClick, touchCancel);
                }

            }
            );
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleBackTv = ((TextView) finder.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
        rightTv = ((TextView) finder.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
        webProgress = ((ProgressBar) finder.findViewById(com.fenralia.haofangtuo.R.id.web_progress));
        titleBackTv = titleBackTv;
        webContent = ((WebView) finder.findViewById(com.fenralia.haofangtuo.R.id.web_content));
        rightTv = rightTv;
        pageDataErrorFl = ((FrameLayout) finder.findViewById(com.fenralia.haofangtuo.R.id.page_data_error_fl));
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            }
            );
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            }
            );
        }
        if (pageDataErrorFl!= null) {
            pageDataErrorFl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onReloadClick();
                }
            }
            );
        }
        initData();
    }

    @Override
    public void showDefaultLoading(final String[] params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(params);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showDefaultLoading(params);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelableDefault(final String message, final String titleText, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(message, titleText, positiveText, negativeText, positiveClick, negativeClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showDialogCancelableDefault(message, titleText, positiveText, negativeText, positiveClick, negativeClick);
                }

            }
            );
        }
    }

    @Override
    public void showMessages(final String[] params) {
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                HousePriceAnalysisWebViewActivity_.super.showMessages(params);
            }

        }
        );
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.dismissLoading();
                }

            }
            );
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.hideConfirmDialog();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier viewInjectorTmp$ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewInjectorTmp$);
        setContentView(com.fenralia.haofangtuo.R.layout.activity_lp_dt_webview_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (SdkVersionHelper.getSdkInt()<(Build.VERSION_CODES.ECLAIR)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&keyEvent.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.dismissConfirm();
                }

            }
            );
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.hideKeyboard();
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readUrlFromIntent();
    }

}
