/*
 * Scans both ID card sides in a fixed order on a ScanPage. Frames are recognized as the portrait
 * side until one succeeds; after a 2000 ms pause the tip switches and frames are recognized as the
 * emblem side. Each failure retakes a picture, up to 5 times per side, then the error is stored
 * and the page closes 2000 ms later. When the emblem side succeeds, both sides and both images go
 * into result and the page closes 2000 ms later.
 */
package com.pingan.ocft.ocrlib.flow;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.bean.IDCardOppositeResult;
import com.pingan.ocft.ocrlib.bean.IDCardPositiveResult;
import com.pingan.ocft.ocrlib.bean.OcftOCRError;
import com.pingan.ocft.ocrlib.bean.OcftOCRResult;
import com.pingan.ocft.ocrlib.camera.Logger;
import com.pingan.ocft.ocrlib.recognizer.RecognizeCallback;
import com.pingan.ocft.ocrlib.ui.ScanPage;

import java.util.Timer;
import java.util.TimerTask;

public class DoubleSideScanProcessor extends BaseOcrProcessor {

    /**
     * Non-null once the portrait side is accepted, which switches process to emblem-side
     * recognition.
     */
    private IDCardPositiveResult frontResult;
    private byte[] frontImage;
    /**
     * Failures on the current side; reset when the flow moves to the emblem side.
     */
    private int retryCount = 0;

    @Override
    public void start(Activity activity, FrameLayout cameraContainer) {
        super.start(activity, cameraContainer);
        uiController.showTips("请将身份证人像面放置在框内");
    }

    @Override
    public void takePicture() {
        // Captures once, 2000 ms after the call, on the Timer's own thread rather than the
        // handler; skipped if cancelled in the meantime.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                uiController.takePicture();
                Logger.log("OneSideScan", "take pic");
            }
        }, 2000);
    }

    @Override
    public void process(final byte[][] dataSet) {
        // Only the first image is used.
        if (dataSet.length <= 0) {
            return;
        }
        final byte[] data = dataSet[0];
        if (data == null) {
            return;
        }
        if (frontResult == null) {
            recognizer.recognizeIdCardPositive(data, new RecognizeCallback<IDCardPositiveResult>() {

                @Override
                public void onSuccess(IDCardPositiveResult res) {
                    if (stopped) {
                        return;
                    }
                    ((ScanPage)uiController).showIdCardFrontResult(res);
                    ((ScanPage)uiController).stopScanAnimation();
                    frontResult = res;
                    frontImage = data;
                    restartAfterDelay();
                }

                @Override
                public void onError(int errorCode, String  msg) {
                    retryOrFail(errorCode, msg);
                }
            });
        } else if (result == null || result.idCardOppositeResult == null) {
            // Once the emblem side is stored, further frames are ignored.
            recognizer.recognizeIdCardOpposite(data, new RecognizeCallback<IDCardOppositeResult>() {

                @Override
                public void onSuccess(IDCardOppositeResult res) {
                    if (stopped) {
                        return;
                    }
                    ((ScanPage)uiController).showIdCardBackResult(res);
                    ((ScanPage)uiController).stopScanAnimation();
                    // result stays null through the portrait phase, so the first emblem success
                    // creates it.
                    if (result == null) {
                        result = new OcftOCRResult();
                    }
                    result.idCardPositiveResult = frontResult;
                    result.image1 = frontImage;
                    result.idCardOppositeResult = res;
                    result.image2 = data;
                    // The page closes 2000 ms after both sides' fields are shown.
                    scheduleTimeout();
                }

                @Override
                public void onError(int errorCode, String  msg) {
                    retryOrFail(errorCode, msg);
                }
            });
        }
    }

    private void restartAfterDelay() {
        // After 2000 ms, retries are reset, the emblem tip is shown, and the scan restarts with a
        // fresh capture.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                retryCount = 0;
                uiController.showTips("请将身份证国徽面放置在框内");
                ((ScanPage)uiController).reset();
                ((ScanPage)uiController).startScanAnimation();
                uiController.takePicture();
            }
        }, 2000);
    }

    // 识别失败时重新拍照，超过次数后结束
    private void retryOrFail(int errorCode, String  msg) {
        if (stopped) {
            return;
        }
        // Example: failures with retryCount 0 to 4 each retake, so 5 retries; the sixth failure in
        // a row on a side stores the error.
        if (retryCount < 5) {
            uiController.takePicture();
            retryCount += 1;
        } else {
            error = new OcftOCRError(errorCode, msg);
            scheduleTimeout();
        }
    }
}
