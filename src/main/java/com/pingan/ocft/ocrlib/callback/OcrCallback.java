/*
 * Reports the outcome of an OCR flow, either a full OcftOCRResult or an integer error code without
 * a message.
 */
package com.pingan.ocft.ocrlib.callback;

import com.pingan.ocft.ocrlib.bean.OcftOCRResult;

public interface OcrCallback {
    /**
     * 成功回调
     *
     * @param ocftOCRResult OCR识别结果
     */
    void onSuccess(OcftOCRResult ocftOCRResult);

    /**
     * 失败回调
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);

}
