/*
 * Loads the page at url in an embedded WebView with JavaScript on, showing a progress bar while it
 * loads and an error frame when loading fails. initData sets up both clients before calling
 * refreshData, which the retry button also calls. Back steps through the web history before it
 * closes the page.
 */
package com.fenralia.haofangtuo.business.house.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 成交分析网页：在页面内打开传入的 url，显示加载进度，加载失败时显示错误页并可重试。
 */
public class HousePriceAnalysisWebViewActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv;
    ProgressBar webProgress;
    WebView webContent;
    FrameLayout pageDataErrorFl;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == HousePriceAnalysisWebViewActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, HousePriceAnalysisWebViewActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initData() {
        titlePageLabelTv.setText("成交分析");
        rightTv.setVisibility(View.GONE);
        webContent.getSettings().setJavaScriptEnabled(true);
        webContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                webProgress.setProgress(progress);
                // The bar hides at 100 and shows again when the next load reports less.
                webProgress.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) { if (!TextUtils.isEmpty(title)) titlePageLabelTv.setText(title); }
        });
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String u, Bitmap favicon) { pageDataErrorFl.setVisibility(View.GONE); }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { pageDataErrorFl.setVisibility(View.VISIBLE); }
        });
        refreshData();
    }

    public void refreshData() {
        // A null or empty url shows the error frame without loading, and retry then stays on it.
        if (TextUtils.isEmpty(url)) pageDataErrorFl.setVisibility(View.VISIBLE);
        else webContent.loadUrl(url);
    }

    void onReloadClick() { refreshData(); }

    protected void onBackClick() {
        // Goes to the previous web page while there is one and closes the activity only from the
        // first page.
        if (webContent.canGoBack()) webContent.goBack();
        else finish();
    }

    protected void onRightClick() { }

}
