/*
 * Contract for one OCR session: set type and callback, start, feed images via takePicture and
 * process, then cancel or deliverResult.
 */
package com.pingan.ocft.ocrlib.flow;

import android.app.Activity;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.OcftOCRType;
import com.pingan.ocft.ocrlib.callback.OcrCallback;

public interface OcrProcessor {

    void start(Activity context, FrameLayout cameraContainer);

    void takePicture();

    void process(byte[][] dataSet);

    void setOcrType(OcftOCRType type);

    void setCallback(OcrCallback callback);

    void cancel();

    void deliverResult();
}
