/*
 * Lazily creates a single API client, but only once an app secret has been configured. Its
 * getLiveSign method asks for a live-plugin sign-on for a user. It builds a query string, signs
 * it, then sends the same values as a parameter map in a GET whose reply is parsed into
 * SecondaryDictData.
 */
package com.fenralia.haofangtuo.api;

import com.pingan.im.imlibrary.util.MD5Util;
import com.fenralia.haofangtuo.api.secondary.SecondaryDictData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.config.AppConstants;

import java.util.HashMap;

public class OblaLioApi extends ApiInit{
    private static OblaLioApi sInstance;

    private static String mApiHostUrl;

    /**
     * Throws with AppConstants.sErrorMessage while sAppSecret is null. The host URL is assigned
     * only when the instance is first built, so it stays unset until this method succeeds.
     */
    public static synchronized OblaLioApi getInstance() {
        if (null == sInstance) {
            if (AppConstants.sAppSecret == null)
                throw new RuntimeException(AppConstants.sErrorMessage);

            sInstance = new OblaLioApi();
            mApiHostUrl = "http://mlearning-stg.example";
        }
        return sInstance;
    }

    public void getLiveSign(String userId, HttpCallback listener) {
        String path = String.format("learn/app/h5plugin.do");

        // The time is the current epoch milliseconds in lowercase hex; for example, 255 ms gives
        // "ff". The same string is used in both the signed text and the map.
        String dateTimeHexString = Long.toHexString(System.currentTimeMillis());
        String paramStr = "pluginType=99" + "&time=" + dateTimeHexString + "&username=&exOriginalId=&userId=" +  userId +
                "&exBuId=&emplId=" + userId + "&phone=" + userId + "&accountType=1&appId=YOUR_APP_ID&birthday=&sex=";
        // token is the upper-case MD5 of the secret-prefixed query string
        String token = MD5Util.getMD5("YOUR_SIGN_SECRET?" + paramStr).toUpperCase();
        paramStr += "&token=" + token;

        // Every entry must match the value placed in the signed string, or the token would not
        // verify. The user id fills userId, emplId and phone alike.
        HashMap<String, String> params = new HashMap<>();
        params.put("pluginType", "99");
        params.put("time", dateTimeHexString);
        params.put("username", "");
        params.put("exOriginalId", "");
        params.put("userId", userId);
        params.put("exBuId", "");
        params.put("emplId", userId);
        params.put("phone", userId);
        params.put("accountType", "1");
        params.put("appId", "YOUR_APP_ID");
        params.put("birthday", "");
        params.put("sex", "");
        params.put("token", token);
        get(SecondaryDictData.class, mApiHostUrl, path, params, listener);
    }

}
