/*
 * A modal dialog that shows only an indeterminate ProgressBar on a transparent, untitled window.
 * The one-argument constructor passes theme 0, the Dialog default.
 */
package com.pingan.ocft.ocrlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setupWindow(context);
    }

    /**
     * 配置对话框
     */
    private void setupWindow(Context context) {
        // requestFeature has to run before setContentView, or the Window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(createProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key cannot dismiss it, so the caller must call dismiss.
        setCancelable(false);
    }

    /**
     * 创建加载动画样式，目前只是一个进度条
     */
    private ProgressBar createProgressBar(Context context) {
        ProgressBar b = new ProgressBar(context);
        return b;
    }

}
