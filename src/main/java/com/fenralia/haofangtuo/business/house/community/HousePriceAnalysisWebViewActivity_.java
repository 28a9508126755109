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
    public void handleResultOnUiThread(final int nBizType, final boolean hasError, final String[] strMsgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleResultOnUiThread(nBizType, hasError, strMsgs);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.handleResultOnUiThread(nBizType, hasError, strMsgs);
                }

            }
            );
        }
    }

    @Override
    public void handleMessageOnUiThread(final int nMsgCode, final String[] msgObjs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleMessageOnUiThread(nMsgCode, msgObjs);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.handleMessageOnUiThread(nMsgCode, msgObjs);
                }

            }
            );
        }
    }

    @Override
    public void showIconDialog(final String icon, final int dialogType, final Icon[] iconIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconDialog(icon, dialogType, iconIds);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showIconDialog(icon, dialogType, iconIds);
                }

            }
            );
        }
    }

    @Override
    public void showAlertDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener onClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, message, onClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showAlertDialog(title, message, onClick);
                }

            }
            );
        }
    }

    @Override
    public void showTwoButtonDialog(final String message, final String iconText, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(message, iconText, positiveClick, negativeClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showTwoButtonDialog(message, iconText, positiveClick, negativeClick);
                }

            }
            );
        }
    }

    @Override
    public void showTitledAlertDialog(final String title, final String message, final String icon, final android.content.DialogInterface.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitledAlertDialog(title, message, icon, negativeClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showTitledAlertDialog(title, message, icon, negativeClick);
                }

            }
            );
        }
    }

    @Override
    public void showCustomButtonDialog(final String message, final String title, final String icon, final String iconId, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCustomButtonDialog(message, title, icon, iconId, positiveClick, negativeClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showCustomButtonDialog(message, title, icon, iconId, positiveClick, negativeClick);
                }

            }
            );
        }
    }

    @Override
    public void showCustomCancelableDialog(final String message, final String title, final String icon, final String iconId, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick, final boolean touchCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCustomCancelableDialog(message, title, icon, iconId, positiveClick, negativeClick, touchCancel);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showCustomCancelableDialog(message, title, icon, iconId, positiveClick, negativeClick, touchCancel);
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
        rightActionTv = rightTv;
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
            titleBackTv.setOnClickListener(new View.OnClickListener() {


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
    public void handleDataOnUiThread(final String[] params) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handleDataOnUiThread(params);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.handleDataOnUiThread(params);
                }

            }
            );
        }
    }

    @Override
    public void showPopupDialog(final String message, final String titleText, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPopupDialog(message, titleText, positiveText, negativeText, positiveClick, negativeClick);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.showPopupDialog(message, titleText, positiveText, negativeText, positiveClick, negativeClick);
                }

            }
            );
        }
    }

    @Override
    public void postDataUpdate(final String[] params) {
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                HousePriceAnalysisWebViewActivity_.super.postDataUpdate(params);
            }

        }
        );
    }

    @Override
    public void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.refreshData();
                }

            }
            );
        }
    }

    @Override
    public void onStartLoad() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStartLoad();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.onStartLoad();
                }

            }
            );
        }
    }

    @Override
    public void onRestartView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRestartView();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.onRestartView();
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
    public void onPauseView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPauseView();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.onPauseView();
                }

            }
            );
        }
    }

    @Override
    public void onStopView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStopView();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HousePriceAnalysisWebViewActivity_.super.onStopView();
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
