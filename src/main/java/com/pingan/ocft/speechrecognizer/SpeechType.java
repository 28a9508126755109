/*
 * Names the two speech operations: registration and verification.
 */
package com.pingan.ocft.speechrecognizer;

public enum SpeechType {
    /**
     * 语音注册
     */
    register,
    /**
     * 语音验证
     */
    verify,


}
