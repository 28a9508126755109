package com.pingan.ocft.ocrlib;

/**
 * OCR类型
 */
public enum OcftOCRType {
    /**
     * 拍照身份证(正反面都拍)
     */
    OcftOCRCameraIDCardDoubleSide,

    /**
     * 拍照身份证正面
     */
    OcftOCRCameraIDCardPositive,

    /**
     * 拍照身份证反面
     */
    OcftOCRCameraIDCardOpposite,

    /**
     * 拍照银行卡
     */
    OcftOCRCameraBankCard,

    /**
     * 扫描身份证(正反面)
     */
    OcftOCRScanIDCardDoubleSide,

    /**
     * 扫描身份证正面
     */
    OcftOCRScanIDCardPositive,

    /**
     * 扫描身份证反面
     */
    OcftOCRScanIDCardOpposite,

    /**
     * 扫描银行卡
     */
    OcftOCRScanBankCard

}
