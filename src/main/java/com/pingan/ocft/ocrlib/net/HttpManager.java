/*
 * Sends encrypted API requests and turns the replies into ResponseCallback calls. send checks
 * configuration, then either parks the request in pendingRequests until TokenManager has an access
 * token or goes straight to sendWithToken. sendWithToken builds the encrypted body on a new thread
 * and posts doRequest to the main looper; its HTTP callbacks feed handleResponse or handleError. A
 * reply with ret 13012 parks the request again and forces a token refresh. tokenListener then
 * resends or fails every parked request.
 */
package com.pingan.ocft.ocrlib.net;

import android.os.Handler;
import android.os.Looper;

import com.pingan.ocft.ocrlib.camera.Logger;
import com.pingan.ocft.ocrlib.config.OcrConfig;
import com.pingan.ocft.ocrlib.crypto.AesUtils;
import com.pingan.ocft.ocrlib.http.HttpClient2;
import com.pingan.ocft.ocrlib.http.client.callback.HttpCallback;
import com.pingan.ocft.ocrlib.net.http.model.HttpHeaders;
import com.pingan.ocft.ocrlib.net.http.model.HttpResponse2;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * Requests waiting for a token, keyed by the ApiRequest object itself, since ApiRequest does
     * not override equals. Every access is synchronized on this map.
     */
    private static final Map<ApiRequest, ResponseCallback> pendingRequests = new HashMap<>();
    /**
     * Declared before tokenManager so the listener is already assigned when static initialization
     * builds TokenManager with it.
     */
    private static TokenManager.TokenListener tokenListener = new TokenManager.TokenListener() {
        @Override
        public void onTokenReady() {
            synchronized (pendingRequests) {
                if (pendingRequests.size() > 0) {
                    Set<ApiRequest> keySet = pendingRequests.keySet();
                    // Each parked request is resent with the new token. The loop does not modify
                    // the map; it is cleared afterwards.
                    for (ApiRequest apiRequest : keySet) {
                        sendWithToken(apiRequest, pendingRequests.get(apiRequest));
                    }
                    pendingRequests.clear();
                }
            }
        }

        @Override
        public void onTokenFailed() {
            synchronized (pendingRequests) {
                if (pendingRequests.size() > 0) {
                    Set<ApiRequest> keySet = pendingRequests.keySet();
                    // Every parked callback gets ERROR_REQUEST_TOKEN, and the queue is emptied, so
                    // a later token starts from an empty map.
                    for (ApiRequest apiRequest : keySet) {
                        pendingRequests.get(apiRequest).onFailure("ERROR_REQUEST_TOKEN", "request token failed");
                    }
                    pendingRequests.clear();
                }
            }
        }
    };

    private static TokenManager tokenManager = new TokenManager(tokenListener);
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void send(final ApiRequest request, final ResponseCallback callback) {
        // Reports failure and returns, so the request does not go ahead.
        if (!OcrConfig.isConfigured()) {
            callback.onFailure("ERROR_NOT_INITED", "sdk not initialized");
            return;
        }
        // getAccessToken returns null while no valid token exists and starts a token request if
        // none is running, so this request waits for onTokenReady or onTokenFailed.
        if (tokenManager.getAccessToken() == null) {
            synchronized (pendingRequests) {
                // The size is checked before adding, so up to 11 requests can wait: with 10 parked
                // the 11th is added, and the 12th gets ERROR_TOKEN_ERROR at once.
                if (pendingRequests.size() > 10) {
                    callback.onFailure("ERROR_TOKEN_ERROR", "token error");
                } else {
                    pendingRequests.put(request, callback);
                }
            }
            return;
        }
        sendWithToken(request, callback);
    }

    private static void runInBackground(Runnable runnable1) {
        new Thread(runnable1).start();
    }

    /**
     * Both headers are sent for either method. Only "GET" and "POST" send anything. Built requests
     * take the POST branch with params as the JSON body; the GET branch ignores params.
     */
    private static void doRequest(final ApiRequest request, final String url, final String params, final ResponseCallback callback) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("Accept", "application/json");

        if(request.getHttpMethod()!=null&&request.getHttpMethod().equals("GET")){
            HttpClient2.<String>get(url).headers(headers).execute(
                    new HttpCallback() {
                        @Override
                        public void onSuccess(HttpResponse2<String> response) {
                            Logger.debug("HttpManager", "onResponse: " + response);
                            handleResponse(request, response.body(), callback);
                        }
                        @Override
                        public void onError(HttpResponse2<String> response) {
                            super.onError(response);
                            handleError(request, response, callback);
                        }
                    }
            );
        }else if(request.getHttpMethod()!=null&&request.getHttpMethod().equals("POST")){
            HttpClient2.<String>post(url).headers(headers).upJson(params).execute(
                    new HttpCallback() {
                        @Override
                        public void onSuccess(HttpResponse2<String> response) {
                            Logger.debug("HttpManager", "onResponse: " + response);
                            handleResponse(request, response.body(), callback);
                        }
                        @Override
                        public void onError(HttpResponse2<String> response) {
                            super.onError(response);
                            handleError(request, response, callback);
                        }
                    }
            );

        }


    }

    /**
     * Posts to the main looper so the wrapped callback runs on the UI thread.
     */
    private static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Unwraps three layers: ret must be "0", data.responseCode must be "000000", then responseData
     * is AES-decrypted and its own responseCode, message and data go to onSuccess. For example,
     * ret "0" with responseCode "100001" ends in onFailure("100001", message) without decrypting.
     */
    private static void handleResponse(final ApiRequest request, String response, final ResponseCallback callback) {
        try {
            final JSONObject jsonObject = new JSONObject(response);
            final String code = jsonObject.getString("ret");
            Runnable runnable;
            if ("0".equals(code)) {
                final JSONObject realResponse = jsonObject.getJSONObject("data");
                final String code2 = realResponse.getString("responseCode");
                if ("000000".equals(code2)) {

                    // Decrypts with the per-request key that ParamsHelper.buildParams placed on
                    // request.aesKey before the body was sent.
                    String realData = AesUtils.decrypt(realResponse.getString("responseData"), request.aesKey);
                    final JSONObject realResponse2 = new JSONObject(realData);
                    final String code3 = realResponse2.getString("responseCode");
                    Logger.info("HttpManager", "onRealResponse: " + realData);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // onSuccess receives the inner responseCode, which may differ from
                            // "000000".
                            callback.onSuccess(code3, realResponse2.optString("responseMessage"), realResponse2.optJSONObject("responseData"));
                        }
                    };
                } else {
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(code2, realResponse.optString("responseMessage"));
                        }
                    };
                }
            } else if ("13012".equals(code)) {
                // Reply code 13012 parks the request again, under the same limit of 11 as send. It
                // then clears the current token and requests a new one; no callback runs until
                // tokenListener fires.
                synchronized (pendingRequests) {
                    if (pendingRequests.size() > 10) {
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure("ERROR_TOKEN_ERROR", "token error");
                            }
                        });
                        return;
                    } else {
                        pendingRequests.put(request, callback);
                    }
                }
                tokenManager.refreshToken();
                return;
            } else {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(code, jsonObject.optString("msg"));
                    }
                };
            }
            runOnMainThread(runnable);
        } catch (final JSONException e) {
            e.printStackTrace();
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure("ERROR_RESPONSE_DECODE", e.getMessage());
                }
            });
        }
    }

    private static void handleError(ApiRequest request, final HttpResponse2<String> response, final ResponseCallback callback) {
        if (response == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Throwable error = response.getException();
                Logger.debug("HttpManager", "onError: " + error.getMessage());
                // Timeouts map to ERROR_TIMEOUT; every other exception is reported as
                // ERROR_NO_NETWORK.
                if (error instanceof SocketTimeoutException) {
                    callback.onFailure("ERROR_TIMEOUT", error.getMessage());
                } else {
                    callback.onFailure("ERROR_NO_NETWORK", error.getMessage());
                }
            }
        });

    }

    /**
     * The token is read twice: once on the calling thread for the URL query and once on the worker
     * thread for the signed body. params.requestId goes into both the URL and the body, so the two
     * match. Encryption runs off the main thread, and the request is then posted back to the main
     * looper.
     */
    private static void sendWithToken(final ApiRequest request, final ResponseCallback callback) {
        final ParamsHelper params = new ParamsHelper();
        final String url = request.getUrl() + "?access_token=" + tokenManager.getAccessToken() + "&requestId=" + params.requestId;
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final String postData = params.buildParams(request, tokenManager.getAccessToken());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        doRequest(request, url, postData, callback);
                    }
                });
            }
        });
    }
}
