/*
 * Recognizes ID cards and bank cards by sending images to the recognition endpoint. Each public
 * call wraps its callback and result type in a RecognizeTask and Base64-encodes the image on a new
 * thread. It then posts the task to a handler, which builds and sends the request on the handler's
 * looper thread. Replies are parsed with Gson into the task's result class, or turned into error 1
 * for an empty reply and error 2 for a failed request.
 */
package com.pingan.ocft.ocrlib.recognizer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.pingan.ocft.ocrlib.bean.BankCardResult;
import com.pingan.ocft.ocrlib.bean.IDCardOppositeResult;
import com.pingan.ocft.ocrlib.bean.IDCardPositiveResult;
import com.pingan.ocft.ocrlib.camera.Logger;
import com.pingan.ocft.ocrlib.config.OcrConfig;
import com.pingan.ocft.ocrlib.net.ApiRequest;
import com.pingan.ocft.ocrlib.net.HttpManager;
import com.pingan.ocft.ocrlib.net.ResponseCallback;
import com.pingan.ocft.ocrlib.net.UrlFactory;

import org.json.JSONObject;

public class RecognizerImpl implements Recognizer {

    /**
     * Binds to the looper of the thread that constructs this object, falling back to the main
     * looper when that thread has none, so requests are sent from that looper's thread.
     */
    private Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without a RecognizeTask payload are dropped silently.
            if (msg.obj == null) {
                return;
            }
            if (!(msg.obj instanceof RecognizeTask)) {
                return;
            }
            RecognizeTask task = (RecognizeTask) msg.obj;
            // Message code 1 is the only one that encodeAndSend posts.
            switch (msg.what) {
                case 1:
                    sendRecognition(task.data, task.imgIndex, task.imgType, task.callback, task.resultClass);
                    break;
            }
        }
    };

    private <T> void sendRecognition(String data, String imgIndex, String imgType, final RecognizeCallback<T> callback, final Class<T> resultClass) {
        final ApiRequest.Builder builder = new ApiRequest.Builder();
        // The request uses the recognition URL and the channel id read from the static
        // configuration at send time, not when the task was created.
        HttpManager.send(builder.setPostUrl(UrlFactory.getRecognitionUrl())
                        .setApiMethod("OCR")
                        .addParam("imgIndex", imgIndex)
                        .addParam("imgType", imgType)
                        .addParam("imgFormat", "jpg")
                        .addParam("imgData", data)
                        .addParam("channelId", OcrConfig.channelId)
                        .build(),
                new ResponseCallback() {
                    @Override
                    public void onFailure(String responseCode, String responseMessage) {
                        Logger.info("RecognizerImpl", "onError: " + responseCode + responseMessage);
                        // Every request failure is reported as code 2; the server's own code and
                        // message only reach the log.
                        callback.onError(2, "网络错误");


                    }

                    @Override
                    public void onSuccess(String responseCode, String responseMessage, JSONObject jsonResponse) {
                        Logger.info("RecognizerImpl", "onSuccess: " + responseCode + responseMessage);
                        // A null or empty JSON object counts as a failed recognition, not a
                        // transport error.
                        if (jsonResponse != null && jsonResponse.length() != 0) {
                            Gson gson = new Gson();
                            // Gson maps JSON keys onto the bean's public fields by name; keys with
                            // no matching field are ignored.
                            T result = gson.fromJson(JSONObjectInstrumentation.toString(jsonResponse), resultClass);
                            callback.onSuccess(result);
                            return;
                        }
                        callback.onError(1, "识别失败，请确认图片是否满足要求");
                    }
                });
    }

    /**
     * Base64 encoding of a large image runs off the calling thread; only the result is handed back
     * to the handler.
     */
    private void encodeAndSend(final byte[] data, final RecognizeTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The task object is filled in on the worker thread and read on the handler thread
                // once the message is delivered.
                task.data = Base64.encodeToString(data, Base64.DEFAULT);
                handler.sendMessage(handler.obtainMessage(1, task));
            }
        }).start();
    }

    @Override
    public void recognizeIdCardPositive(byte[] data, RecognizeCallback<IDCardPositiveResult> callback) {
        // Each recognition type is chosen only by the pair of imgIndex and imgType values sent
        // with the request; the portrait and emblem sides share imgType "2".
        encodeAndSend(data, new RecognizeTask("2", "2", callback, IDCardPositiveResult.class));
    }

    @Override
    public void recognizeIdCardOpposite(byte[] data, RecognizeCallback<IDCardOppositeResult> callback) {
        encodeAndSend(data, new RecognizeTask("3", "2", callback, IDCardOppositeResult.class));
    }

    @Override
    public void recognizeBankCard(byte[] data, RecognizeCallback<BankCardResult> callback) {
        encodeAndSend(data, new RecognizeTask("1", "1", callback, BankCardResult.class));
    }

    /**
     * Carries everything the handler needs to send one request and decode its reply; data stays
     * null until encodeAndSend sets it.
     */
    private static class RecognizeTask<T> {
        String data;
        String imgIndex;
        String imgType;
        RecognizeCallback<T> callback;
        Class<T> resultClass;

        public RecognizeTask(String imgIndex, String imgType, RecognizeCallback<T> callback, Class<T> resultClass) {
            this.imgIndex = imgIndex;
            this.imgType = imgType;
            this.callback = callback;
            this.resultClass = resultClass;
        }
    }
}
