/*
 * Declares the three recognition calls, each taking raw image bytes and reporting to a callback
 * typed to its result bean.
 */
package com.pingan.ocft.ocrlib.recognizer;

import com.pingan.ocft.ocrlib.bean.BankCardResult;
import com.pingan.ocft.ocrlib.bean.IDCardOppositeResult;
import com.pingan.ocft.ocrlib.bean.IDCardPositiveResult;

public interface Recognizer {
    /**
     * 身份证人像面识别
     *
     * @param data     图片数据
     * @param callback 识别回调
     */
    void recognizeIdCardPositive(byte[] data, RecognizeCallback<IDCardPositiveResult> callback);

    /**
     * 身份证国徽面识别
     *
     * @param data     图片数据
     * @param callback 识别回调
     */
    void recognizeIdCardOpposite(byte[] data, RecognizeCallback<IDCardOppositeResult> callback);

    /**
     * 银行卡识别
     *
     * @param data     图片数据
     * @param callback 识别回调
     */
    void recognizeBankCard(byte[] data, RecognizeCallback<BankCardResult> callback);
}
