/*
 * Bundles the three kinds of recognition result with the raw bytes of up to two images into one
 * value that OcrCallback.onSuccess delivers.
 */
package com.pingan.ocft.ocrlib.bean;

public class OcftOCRResult {
    /**
     * 银行卡识别结果
     */
    public BankCardResult bankCardResult;
    /**
     * 身份证人像面识别结果
     */
    public IDCardPositiveResult idCardPositiveResult;
    /**
     * 身份证国徽面识别结果
     */
    public IDCardOppositeResult idCardOppositeResult;
    /**
     * 第一张图片的原始数据
     */
    public byte[] image1;
    /**
     * 第二张图片的原始数据
     */
    public byte[] image2;
}
