/*
 * Recognizes a two-image ID card capture. process sends the first image to portrait-side
 * recognition and the second to emblem-side recognition, and the replies may arrive in either
 * order. Each success fills its half of a shared holder. Once both halves are present, the holder
 * becomes result and the page closes. A failure on either side stores the error and closes the
 * page.
 */
package com.pingan.ocft.ocrlib.flow;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.bean.IDCardOppositeResult;
import com.pingan.ocft.ocrlib.bean.IDCardPositiveResult;
import com.pingan.ocft.ocrlib.bean.OcftOCRError;
import com.pingan.ocft.ocrlib.bean.OcftOCRResult;
import com.pingan.ocft.ocrlib.recognizer.RecognizeCallback;

/**
 * 身份证正面和反面的录入不分先后
 */

public class DoubleSideCameraProcessor extends BaseOcrProcessor {

    /**
     * Holder for the two halves; cleared on each process call so halves from an earlier pair are
     * not mixed in.
     */
    private OcftOCRResult doubleSideResult;

    @Override
    public void start(Activity activity, FrameLayout cameraContainer) {
        super.start(activity, cameraContainer);
        uiController.setTipList(new String[] {"请将身份证人像面放置在框内", "请将身份证国徽面放置在框内"});
    }

    /**
     * Does nothing in this flow; images arrive only through process.
     */
    @Override
    public void takePicture() {
    }

    @Override
    public void process(final byte[][] dataSet) {
        // Needs index 0 (portrait side) and index 1 (emblem side); fewer images or a null entry
        // ignores the call before loading is shown.
        if (dataSet.length <= 1) {
            return;
        }
        final byte[] data0 = dataSet[0];
        final byte[] data1 = dataSet[1];
        if (data0 == null || data1 == null) {
            return;
        }
        doubleSideResult = null;
        uiController.showLoading();
        recognizer.recognizeIdCardPositive(data0, new RecognizeCallback<IDCardPositiveResult>() {

            @Override
            public void onSuccess(IDCardPositiveResult res) {
                if (stopped) {
                    return;
                }
                // Whichever side answers first creates the holder.
                ensureResult();
                doubleSideResult.idCardPositiveResult = res;
                doubleSideResult.image1 = data0;
                deliverIfComplete();
            }

            @Override
            public void onError(int errorCode, String  msg) {
                onSideFailed(errorCode, msg);
            }
        });
        recognizer.recognizeIdCardOpposite(data1, new RecognizeCallback<IDCardOppositeResult>() {

            @Override
            public void onSuccess(IDCardOppositeResult res) {
                if (stopped) {
                    return;
                }
                ensureResult();
                doubleSideResult.idCardOppositeResult = res;
                doubleSideResult.image2 = data1;
                deliverIfComplete();
            }

            @Override
            public void onError(int errorCode, String  msg) {
                onSideFailed(errorCode, msg);
            }
        });
    }

    /**
     * The first failure closes the page; a later success on the other side still fills its half,
     * but the pair can never complete.
     */
    private void onSideFailed(int errorCode, String msg) {
        if (stopped) {
            return;
        }
        uiController.hideLoading();
        error = new OcftOCRError(errorCode, msg);
        onTimeout();
    }

    private void ensureResult() {
        if (doubleSideResult == null) {
            doubleSideResult = new OcftOCRResult();
        }
    }

    /**
     * Example: the portrait side replies first, one half is set and nothing else happens; the
     * emblem side then replies, both halves are set, loading hides and the page closes.
     */
    private void deliverIfComplete() {
        if (doubleSideResult != null
                && doubleSideResult.idCardPositiveResult != null
                && doubleSideResult.idCardOppositeResult != null) {
            uiController.hideLoading();
            result = doubleSideResult;
            onTimeout();
        }
    }
}
