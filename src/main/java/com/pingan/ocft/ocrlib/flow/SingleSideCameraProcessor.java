/*
 * One-shot capture of a bank card or one ID card side. start shows the tip for the type. process
 * recognizes the first image with the recognizer call that matches the type. Success or failure
 * alike hides loading, stores result or error, and closes the page at once, with no retry and no
 * 2000 ms delay. start reads ocrType, so setOcrType, done by the factory, must come first.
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
import com.pingan.ocft.ocrlib.recognizer.RecognizeCallback;

/**
 * 拍照 银行卡/身份证 单面
 *
 */
public class SingleSideCameraProcessor extends BaseOcrProcessor {

    @Override
    public void start(Activity activity, FrameLayout cameraContainer) {
        super.start(activity, cameraContainer);
        // The tip names the portrait side, the emblem side or the bank card front; any other type
        // shows none.
        if (ocrType == OcftOCRType.OcftOCRCameraIDCardPositive) {
            uiController.showTips("请将身份证人像面放置在框内");
        } else if (ocrType == OcftOCRType.OcftOCRCameraIDCardOpposite) {
            uiController.showTips("请将身份证国徽面放置在框内");
        } else if (ocrType == OcftOCRType.OcftOCRCameraBankCard) {
            uiController.showTips("请将银行卡正面放置在框内");
        } else {
            return;
        }
    }

    /**
     * Does nothing in this flow; the page supplies the image to process.
     */
    @Override
    public void takePicture() {

    }

    @Override
    public void process(final byte[][] dataSet) {
        // Only the first image is used; an empty set or a null image is ignored before loading
        // appears.
        if (dataSet.length <= 0) {
            return;
        }
        final byte[] data = dataSet[0];
        if (data == null) {
            return;
        }
        // Loading shown here is hidden by each callback below, success or error.
        uiController.showLoading();
        if (ocrType == OcftOCRType.OcftOCRCameraIDCardPositive) {
            recognizer.recognizeIdCardPositive(data, new RecognizeCallback<IDCardPositiveResult>() {

                // Unlike the scan flows, these callbacks do not check stopped, so a reply after
                // cancel still stores the outcome and closes the page.
                @Override
                public void onSuccess(IDCardPositiveResult res) {
                    uiController.hideLoading();
                    // A fresh result replaces any earlier one and holds only this side's field.
                    result = new OcftOCRResult();
                    result.idCardPositiveResult = res;
                    result.image1 = data;
                    onTimeout();
                }

                @Override
                public void onError(int errorCode, String  msg) {
                    uiController.hideLoading();
                    // The error is kept for deliverResult; closing right away ends the flow with
                    // no retry.
                    error = new OcftOCRError(errorCode, msg);
                    onTimeout();
                }
            });
        } else if (ocrType == OcftOCRType.OcftOCRCameraIDCardOpposite) {
            recognizer.recognizeIdCardOpposite(data, new RecognizeCallback<IDCardOppositeResult>() {

                @Override
                public void onSuccess(IDCardOppositeResult res) {
                    uiController.hideLoading();
                    result = new OcftOCRResult();
                    result.idCardOppositeResult = res;
                    // Even the emblem-side image goes into image1, since there is only one image.
                    result.image1 = data;
                    onTimeout();
                }

                @Override
                public void onError(int errorCode, String  msg) {
                    uiController.hideLoading();
                    error = new OcftOCRError(errorCode, msg);
                    onTimeout();
                }
            });
        } else if (ocrType == OcftOCRType.OcftOCRCameraBankCard) {
            // Same pattern for a bank card: bankCardResult plus image1.
            recognizer.recognizeBankCard(data, new RecognizeCallback<BankCardResult>() {

                @Override
                public void onSuccess(BankCardResult res) {
                    uiController.hideLoading();
                    result = new OcftOCRResult();
                    result.bankCardResult = res;
                    result.image1 = data;
                    onTimeout();
                }

                @Override
                public void onError(int errorCode, String  msg) {
                    uiController.hideLoading();
                    error = new OcftOCRError(errorCode, msg);
                    onTimeout();
                }
            });
        }
    }
}
