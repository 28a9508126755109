/*
 * Public entry point of the OCR SDK. init sets up the HTTP client and stores credentials and
 * server settings in OcrConfig. startRecognition then creates a processor for the chosen
 * OcftOCRType and attaches the callback. It hands the processor to OCRActivity as its static
 * delegate and launches the activity, which drives the capture.
 */
package com.pingan.ocft.ocrlib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.pingan.ocft.ocrlib.callback.OcrCallback;
import com.pingan.ocft.ocrlib.config.OcrConfig;
import com.pingan.ocft.ocrlib.config.ServerConfig;
import com.pingan.ocft.ocrlib.flow.OcrProcessor;
import com.pingan.ocft.ocrlib.flow.OcrProcessorFactory;
import com.pingan.ocft.ocrlib.http.HttpClient2;

/**
 * 入口
 */
public class OcrLauncher {

    /**
     * 初始化SDK，其它接口调用前必须先初始化. 建议在Application中初始化
     *
     * @param serverConfig 服务端配置
     */
    public static void init(Application application, String appId, String appKey, String clientId, String clientSecret, String accessToken, ServerConfig serverConfig) {
        HttpClient2.getInstance().init2(application);

        OcrConfig.appId = appId;
        OcrConfig.appKey = appKey;
        OcrConfig.channelId = clientId;
        OcrConfig.clientSecret = clientSecret;
        OcrConfig.accessToken = accessToken;
        OcrConfig.setServerConfig(serverConfig);
    }

    private static void startOcrActivity(Context context) {
        Intent intent = new Intent(context, OCRActivity.class);
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 开始ORC识别接口
     *
     * @param context      传 ApplicationContext或activity
     * @param ocrType      OCR识别的类型
     * @param ocrCallback  OCR识别的结果回调
     */
    public static void startRecognition(Context context, OcftOCRType ocrType, OcrCallback ocrCallback) {
        // A null context, type or callback returns silently, with no callback invoked.
        if (context == null || ocrType == null) {
            return;
        }
        if (ocrCallback == null) {
            return;
        }

        // This reports error 4 and stops the flow, so recognition does not start.
        if (!OcrConfig.isConfigured()) {
            ocrCallback.onError(4);
            return;
        }

        // Only one flow runs at a time: while OCRActivity is between onCreate and onDestroy, a new
        // call is dropped and its callback is never invoked.
        if (OCRActivity.active) {
            return;
        }

        OcrProcessor ocrProcessor = OcrProcessorFactory.create(ocrType);
        ocrProcessor.setCallback(ocrCallback);
        // The delegate must be set before the activity starts, because OCRActivity.onCreate reads
        // it and finishes at once if it is null.
        OCRActivity.setDelegate(ocrProcessor);
        startOcrActivity(context);
    }

}
