/*
 * Shared base for every OCR flow. start picks a capture page or a scan page by OCR type, routes
 * camera failures into error, and creates the recognizer. Subclasses then store either result or
 * error and close the page, at once through onTimeout or 2000 ms later through scheduleTimeout.
 * deliverResult hands whichever was stored to the callback and clears it. cancel sets stopped,
 * which the delayed close and the scan and double-side callbacks check before acting.
 */
package com.pingan.ocft.ocrlib.flow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.bean.OcftOCRError;
import com.pingan.ocft.ocrlib.bean.OcftOCRResult;
import com.pingan.ocft.ocrlib.callback.OcrCallback;
import com.pingan.ocft.ocrlib.recognizer.Recognizer;
import com.pingan.ocft.ocrlib.recognizer.RecognizerImpl;
import com.pingan.ocft.ocrlib.ui.CapturePage;
import com.pingan.ocft.ocrlib.ui.OcrPage;
import com.pingan.ocft.ocrlib.ui.ScanPage;
import com.pingan.ocft.ocrlib.widget.CameraPreview.CameraListener;

public abstract class BaseOcrProcessor implements OcrProcessor {

    /**
     * Created in start; subclasses touch it only after calling super.start.
     */
    protected OcrPage uiController;
    protected OcftOCRType ocrType;
    protected OcrCallback callback;
    protected Recognizer recognizer;
    /**
     * Outcome slots filled by subclasses and consumed by deliverResult, which nulls the one it
     * delivers; if both are set, result wins and error stays.
     */
    protected OcftOCRResult result;
    protected OcftOCRError error;
    /**
     * Set only by cancel and never reset, so a cancelled processor stays inert.
     */
    protected boolean stopped = false;

    public static Handler handler;

    static {
        // On a thread with no looper the handler below falls back to the main looper.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        // Bound to the looper of whichever thread first loads this class (or the main looper),
        // and shared by every processor instance.
        handler = new Handler(looper);
    }

    /**
     * The four camera types (bank card, either ID side, both ID sides) get a CapturePage and every
     * other type a ScanPage; ocrType must already be set.
     */
    @Override
    public void start(Activity activity, FrameLayout cameraContainer) {
        // ui控制器可以在子类重写，或者在这里根据orctype统一处理
        if (ocrType == OcftOCRType.OcftOCRCameraBankCard
                || ocrType == OcftOCRType.OcftOCRCameraIDCardDoubleSide
                || ocrType == OcftOCRType.OcftOCRCameraIDCardPositive
                || ocrType == OcftOCRType.OcftOCRCameraIDCardOpposite) {
            uiController = new CapturePage();
        } else {
            uiController = new ScanPage();
        }
        uiController.init(activity, cameraContainer, this, ocrType);
        // Camera failures reach this processor through cameraCallback below.
        uiController.setResultListener(cameraCallback);
        recognizer = new RecognizerImpl();
    }

    @Override
    public void setOcrType(OcftOCRType type) {
        this.ocrType = type;
    }

    @Override
    public void setCallback(OcrCallback callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
        stopped = true;
    }

    @Override
    public void deliverResult() {
        // Drops a pending delayed close so it cannot run after the outcome has been handed over.
        handler.removeCallbacks(timeoutTask);
        if (result != null) {
            callback.onSuccess(result);
            result = null;
        } else if (error != null) {
            callback.onError(error.errorCode);
            error = null;
        } else {
            // Neither slot is set, yet the callback still gets an error, with code 3.
            callback.onError(3);
        }
    }

    /**
     * Closes the page 2000 ms later on the shared handler, so whatever the page shows stays
     * visible that long; deliverResult or cancel stops it.
     */
    protected void scheduleTimeout() {
        handler.postDelayed(timeoutTask, 2000);
    }

    /**
     * Closes the page immediately; camera flows call it directly once an outcome is stored.
     */
    protected void onTimeout() {
        uiController.close();
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Skips the close if cancel ran during the delay.
            if (stopped) {
                return;
            }
            onTimeout();
        }
    };

    /**
     * Camera failures show a tip and store error code 5 but do not close the page; the error
     * reaches the callback only when deliverResult runs.
     */
    private CameraListener cameraCallback = new CameraListener() {

        @Override
        public void onNoCamera() {
            uiController.showErrorTips("无法使用相机功能");
            error = new OcftOCRError(5, "camera failed");
        }

        @Override
        public void onCameraError() {
            uiController.showErrorTips("无法开启摄像头，请确认是否赋予拍照权限");
            error = new OcftOCRError(5, "camera failed");
        }
    };
}
