/*
 * Keeps the credentials and server choice as process-wide static state. Callers set the strings
 * directly and pass the server through setServerConfig. isConfigured then tells whether everything
 * a request needs has been supplied.
 */
package com.pingan.ocft.ocrlib.config;

import android.text.TextUtils;

import com.pingan.ocft.ocrlib.camera.Logger;
import com.pingan.ocft.ocrlib.net.UrlFactory;

public class OcrConfig {
    public static String appId;
    public static String appKey;
    public static String channelId;
    public static String clientSecret;
    public static String accessToken;
    public static ServerConfig serverConfig;

    public static void setServerConfig(ServerConfig config) {
        // A null or incomplete config is ignored, so the previous serverConfig stays in force.
        if (config != null && config.isValid()) {
            serverConfig = config;
            // Runs only after serverConfig has been replaced, so it sees the new value.
            UrlFactory.loadConfig();
        }
        // This is a reference comparison, so debug logging turns on only for the built-in staging
        // instance; a copy built with the same strings leaves it off. It runs even when the config
        // was rejected.
        Logger.debugEnabled = serverConfig == ServerConfig.getStaging();
    }

    public static boolean isConfigured() {
        // TextUtils.isEmpty treats both null and "" as missing, so all five strings must be
        // non-empty and a server must be chosen.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)
                && !TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(clientSecret)
                && !TextUtils.isEmpty(accessToken)
                && serverConfig != null;
    }
}
