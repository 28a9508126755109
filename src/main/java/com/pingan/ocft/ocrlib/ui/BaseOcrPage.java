/*
 * Shared base for OCR pages. init stores the activity and processor, builds the subclass view,
 * then places a camera preview into the subclass container. The class also handles the loading
 * dialog and a one-time close.
 */
package com.pingan.ocft.ocrlib.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.flow.OcrProcessor;
import com.pingan.ocft.ocrlib.widget.CameraPreview;
import com.pingan.ocft.ocrlib.widget.LoadingDialog;

/**
 * 定义OCR模块的基类，所有UI需要继承此类
 */
public abstract class BaseOcrPage implements OcrPage {
    protected Activity activity;
    protected OcrProcessor callback;
    protected CameraPreview overlay;
    private boolean finished = false;
    private LoadingDialog loadingDialog;
    protected View view;  //当前模块的view

    protected abstract View createView(FrameLayout root);
    protected abstract FrameLayout getContainer();

    @Override
    public void init(Activity activity, FrameLayout root, OcrProcessor callback, OcftOCRType ocrType) {
        this.activity = activity;
        this.callback = callback;
        // Order matters: createView may use activity, and subclasses' getContainer reads view, so
        // both must be set before the preview is attached.
        view = createView(root);
        overlay = new CameraPreview(activity);
        overlay.attachTo(getContainer());
    }

    @Override
    public void setResultListener(CameraPreview.CameraListener listener) {
        if (overlay != null) {
            overlay.setListener(listener);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily once and reused, and show is skipped if the dialog is
        // already visible.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void close() {
        // Repeat calls return early. Afterwards overlay and activity are null, which
        // setResultListener guards against.
        if (finished) {
            return;
        }
        activity.finish();
        finished = true;
        hideLoading();
        overlay = null;
        activity = null;
    }
}
