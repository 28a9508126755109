/*
 * Builds the encrypted, signed JSON body for one API request. Each instance fixes a request id, a
 * timestamp and a random AES key at construction. HttpManager.sendWithToken makes a new one per
 * send and puts the same requestId in the URL and the body.
 */
package com.pingan.ocft.ocrlib.net;

import android.text.TextUtils;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pingan.ocft.ocrlib.camera.Logger;
import com.pingan.ocft.ocrlib.config.OcrConfig;
import com.pingan.ocft.ocrlib.crypto.AesUtils;
import com.pingan.ocft.ocrlib.crypto.RsaUtils;
import com.pingan.ocft.ocrlib.crypto.SignUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ParamsHelper {
    public String requestId;
    public String timestamp = "";
    public String randomKey = "";

    public ParamsHelper() {
        // A UUID with its dashes removed leaves 32 hex characters.
        requestId = UUID.randomUUID().toString().replace("-", "");
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        timestamp = sDateFormat.format(new Date());
        randomKey = AesUtils.generateAesKey(64);
    }

    /**
     * Returns "{}" for a null or empty map or on JSONException. Empty keys are skipped, and a null
     * value leaves its key out, since JSONObject.put removes the mapping for null.
     */
    private String toJson(Map<String, String> params) {
        if (params == null) {
            return "{}";
        }
        if (params.size() == 0) {
            return "{}";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                if(TextUtils.isEmpty(key)){
                    continue;
                }
                jsonObject.put(key, params.get(key));
            }
            return JSONObjectInstrumentation.toString(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Stores the random key on the request so HttpManager can decrypt the reply, and RSA-encrypts
     * that key with OcrConfig.clientSecret. The payload is then AES-encrypted: rawData when
     * non-empty, otherwise the params map as JSON.
     */
    public String buildParams(ApiRequest apiRequest, String accessToken) {
        apiRequest.aesKey = randomKey;
        String encodeKey = RsaUtils.encrypt(randomKey, OcrConfig.clientSecret);
        String requestData = AesUtils.encrypt(TextUtils.isEmpty(apiRequest.getRawData())?toJson(apiRequest.getParams()):apiRequest.getRawData(), randomKey);
        // TreeMap keeps keys sorted, so reqMap.toString() yields the same {key=value, ...} text
        // for the same fields, and that text is what gets signed.
        TreeMap<String, String> reqMap = new TreeMap<>();
        reqMap.put("encodeKey", encodeKey);
        reqMap.put("format", "json");
        reqMap.put("method", apiRequest.getApiMethod());
        reqMap.put("client_id", OcrConfig.appId);
        reqMap.put("requestData", requestData);
        reqMap.put("version", "1.0");
        reqMap.put("signMethod", "sha256");
        reqMap.put("timestamp", timestamp);
        reqMap.put("requestId", requestId);
        // logged before the secret is added so it never reaches the log
        Logger.debug("ParamsHelper", "reqMap: " + reqMap);
        // secret is added before signing so the sign value covers it, and it stays in the returned
        // JSON.
        reqMap.put("secret", OcrConfig.accessToken);
        String sign = SignUtil.sign(reqMap.toString());
        reqMap.put("sign", sign);
        return toJson(reqMap);
    }
}
