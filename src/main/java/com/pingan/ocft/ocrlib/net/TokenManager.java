/*
 * Caches an OAuth client-credentials access token and fetches a new one on demand. getToken
 * returns the cached token while it is valid. Otherwise it starts requestToken, unless one is
 * already running, and returns null, so callers must wait for the listener. A successful fetch
 * stamps an expiry and calls onTokenReady; repeated failures end in onTokenFailed.
 */
package com.pingan.ocft.ocrlib.net;

import com.pingan.ocft.ocrlib.config.OcrConfig;
import com.pingan.ocft.ocrlib.http.HttpClient2;
import com.pingan.ocft.ocrlib.http.client.callback.HttpCallback;
import com.pingan.ocft.ocrlib.net.http.model.HttpResponse2;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager {
    private Token token = null;
    private int retryCount = 0;
    /**
     * True while a token request is in flight, which stops getToken from starting a second one.
     * saveToken and notifyFailure clear it.
     */
    private boolean requesting = false;

    private TokenListener listener;

    public TokenManager(TokenListener listener) {
        this.listener = listener;
    }

    public static class Token {
        String accessToken;
        int expiresIn;
        String openId;
        /**
         * Expiry in whole minutes since the epoch.
         */
        long expireAt;

        /**
         * Current minute plus expiresIn: at minute 29,000,000 with expiresIn 100, the token
         * expires at minute 29,000,100.
         */
        private long computeExpireAt() {
            return System.currentTimeMillis()/1000/60 + expiresIn;
        }
    }

    public interface TokenListener {
        void onTokenReady();

        void onTokenFailed();
    }

    /**
     * A token counts as expired from the minute equal to expireAt onward, and a null token is
     * always expired.
     */
    static boolean isExpired(Token token) {
        if (token == null) return true;
        return (System.currentTimeMillis()/1000/60 >= token.expireAt);
    }

    private void saveToken(Token token) {
        requesting = false;
        token.expireAt = token.computeExpireAt();
        this.token = token;
        if (this.listener != null) {
            this.listener.onTokenReady();
        }
    }

    private void requestToken() {
        requesting = true;
        // appId goes in as client_id and appKey as client_secret.
        String url = UrlFactory.getTokenUrl() + "?client_id=" + OcrConfig.appId + "&grant_type=client_credentials" + "&client_secret=" + OcrConfig.appKey;
        HttpClient2.<String>get(url).execute(
                new HttpCallback() {
                    @Override
                    public void onSuccess(HttpResponse2<String> response) {
                        Token token = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only ret "0" with an access_token in data yields a token; when
                            // absent, expires_in defaults to 100 and openid to an empty string.
                            // Anything else, including a parse error, leaves token null and
                            // retries.
                            if (jsonObject != null && "0".equals(jsonObject.getString("ret"))) {
                                JSONObject jdata = jsonObject.getJSONObject("data");
                                String accessToken = jdata.getString("access_token");
                                token = new Token();
                                token.accessToken = accessToken;
                                token.expiresIn = jdata.optInt("expires_in", 100);
                                token.openId = jdata.optString("openid", "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (token != null) {
                            saveToken(token);
                        } else {
                            retry();
                        }
                    }

                    @Override
                    public void onError(HttpResponse2<String> response) {
                        super.onError(response);
                        retry();
                    }

                    private void retry() {
                        // Retries while retryCount is 0 to 3. Starting from zero, four more
                        // attempts follow the first, and the fifth failure in a row resets the
                        // count to zero and reports onTokenFailed.
                        if (retryCount <= 3) {
                            retryCount++;
                            requestToken();
                        } else {
                            retryCount = 0;
                            notifyFailure();
                        }
                    }
                }
        );
    }

    private void notifyFailure() {
        requesting = false;
        if (listener != null) {
            listener.onTokenFailed();
        }
    }

    public Token getToken() {
        if (token == null || isExpired(token)) {
            if (!requesting) {
                requestToken();
            }
            return null;
        } else {
            return token;
        }
    }

    public String getAccessToken() {
        Token token = getToken();
        if (token != null) {
            return token.accessToken;
        } else {
            return null;
        }
    }

    /**
     * Drops the cached token and requests a new one even if a request is already in flight; the
     * requesting check in getToken is not applied here.
     */
    public void refreshToken() {
        token = null;
        requestToken();
    }
}
