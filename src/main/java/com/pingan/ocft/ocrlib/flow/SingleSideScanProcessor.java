/*
 * Continuous scan of a bank card or one ID card side on a ScanPage. start shows the tip,
 * takePicture fires a capture 2000 ms later, and process recognizes the first image according to
 * the type. On success the page shows the recognized fields and stops its animation, the result is
 * stored, and the page closes 2000 ms later. On failure it retakes a picture, up to 5 times, then
 * shows the message, stores the error and closes 2000 ms later.
 */
package com.pingan.ocft.ocrlib.flow;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.bean.BankCardResult;
import com.pingan.ocft.ocrlib.bean.IDCardOppositeResult;
import com.pingan.ocft.ocrlib.bean.IDCardPositiveResult;
import com.pingan.ocft.ocrlib.bean.OcftOCRError;
import com.pingan.ocft.ocrlib.bean.OcftOCRResult;
import com.pingan.ocft.ocrlib.camera.Logger;
import com.pingan.ocft.ocrlib.recognizer.RecognizeCallback;
import com.pingan.ocft.ocrlib.ui.ScanPage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 扫描 银行卡/身份证 单面
 *
 */
public class SingleSideScanProcessor extends BaseOcrProcessor {

    /**
     * Never reset, so the 5 retries cover this processor's whole lifetime, not one image.
     */
    private int retryCount = 0;

    @Override
    public void start(Activity activity, FrameLayout cameraContainer) {
        // The page is a ScanPage here, which the casts below rely on.
        super.start(activity, cameraContainer);
        if (ocrType == OcftOCRType.OcftOCRScanIDCardPositive) {
            uiController.showTips("请将身份证人像面放置在框内");
        } else if (ocrType == OcftOCRType.OcftOCRScanIDCardOpposite) {
            uiController.showTips("请将身份证国徽面放置在框内");
        } else if (ocrType == OcftOCRType.OcftOCRScanBankCard) {
            uiController.showTips("请将银行卡正面放置在框内");
        } else {
            return;
        }
    }

    @Override
    public void takePicture() {
        // Captures once after 2000 ms on the Timer's own thread; a cancel during the wait skips
        // it.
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
        // Only the first image is used; an empty set or a null image is ignored.
        if (dataSet.length <= 0) {
            return;
        }
        final byte[] data = dataSet[0];
        if (data == null) {
            return;
        }
        // A type outside the three scan types starts no recognition.
        if (ocrType == OcftOCRType.OcftOCRScanIDCardPositive) {
            recognizer.recognizeIdCardPositive(data, new RecognizeCallback<IDCardPositiveResult>() {

                @Override
                public void onSuccess(IDCardPositiveResult res) {
                    // A reply arriving after cancel is dropped without touching the page.
                    if (stopped) {
                        return;
                    }
                    ((ScanPage)uiController).showIdCardFrontResult(res);
                    ((ScanPage)uiController).stopScanAnimation();
                    // A fresh result holds only the portrait-side field and image1.
                    result = new OcftOCRResult();
                    result.idCardPositiveResult = res;
                    result.image1 = data;
                    // The recognized fields stay visible for 2000 ms before the page closes.
                    scheduleTimeout();
                }

                @Override
                public void onError(int errorCode, String  msg) {
                    retryOrFail(errorCode, msg);
                }
            });
        } else if (ocrType == OcftOCRType.OcftOCRScanIDCardOpposite) {
            recognizer.recognizeIdCardOpposite(data, new RecognizeCallback<IDCardOppositeResult>() {

                @Override
                public void onSuccess(IDCardOppositeResult res) {
                    if (stopped) {
                        return;
                    }
                    ((ScanPage)uiController).showIdCardBackResult(res);
                    ((ScanPage)uiController).stopScanAnimation();
                    result = new OcftOCRResult();
                    result.idCardOppositeResult = res;
                    // The emblem-side image also goes into image1, the only image slot used.
                    result.image1 = data;
                    scheduleTimeout();
                }

                @Override
                public void onError(int errorCode, String  msg) {
                    retryOrFail(errorCode, msg);
                }
            });
        } else if (ocrType == OcftOCRType.OcftOCRScanBankCard) {
            recognizer.recognizeBankCard(data, new RecognizeCallback<BankCardResult>() {

                @Override
                public void onSuccess(BankCardResult res) {
                    if (stopped) {
                        return;
                    }
                    ((ScanPage)uiController).showBankCardResult(res);
                    ((ScanPage)uiController).stopScanAnimation();
                    // Bank card success stores bankCardResult with its image in image1.
                    result = new OcftOCRResult();
                    result.bankCardResult = res;
                    result.image1 = data;
                    scheduleTimeout();
                }

                @Override
                public void onError(int errorCode, String  msg) {
                    retryOrFail(errorCode, msg);
                }
            });
        }
    }

    // 识别失败时重新拍照，超过次数后展示错误并结束
    private void retryOrFail(int errorCode, String msg) {
        if (stopped) {
            return;
        }
        // Example: failures at counts 0 to 4 retake and bump the count; the sixth failure, at
        // count 5, ends the scan.
        if (retryCount < 5) {
            uiController.takePicture();
            retryCount += 1;
        } else {
            error = new OcftOCRError(errorCode, msg);
            // The recognizer's message is shown as the tip before the delayed close.
            uiController.showErrorTips(msg);
            scheduleTimeout();
        }
    }
}
