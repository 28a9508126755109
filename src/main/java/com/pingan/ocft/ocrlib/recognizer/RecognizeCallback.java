/*
 * Delivers the result of a single recognition, either a typed result object or an integer code
 * with a message.
 */
package com.pingan.ocft.ocrlib.recognizer;

public interface RecognizeCallback<T> {
    /**
     * 成功回调
     *
     * @param result 识别结果
     */
    void onSuccess(T result);

    /**
     * 错误回调
     *
     * @param errorCode 错误码，如 1：识别失败；2：网络错误
     * @param errorMessage 错误信息
     */
    void onError(int errorCode, String errorMessage);
}
