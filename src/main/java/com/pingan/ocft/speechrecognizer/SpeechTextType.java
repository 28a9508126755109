package com.pingan.ocft.speechrecognizer;

/**
 * 语音文本类型
 */

public enum SpeechTextType {
    /**固定词*/
    FixedText,
    /**固定数字*/
    FixedNumber,
    /**随机数字*/
    RandomNumber,
    /**任意*/
    AnyText
}
