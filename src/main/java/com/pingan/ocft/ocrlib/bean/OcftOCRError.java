/*
 * Pairs an integer error code with a readable message; the constructor is the only way the code
 * sets both at once.
 */
package com.pingan.ocft.ocrlib.bean;

public class OcftOCRError {
    /**
     * 错误码
     */
    public int errorCode;
    /**
     * 错误描述
     */
    public String errorMessage;

    public OcftOCRError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
