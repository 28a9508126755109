/*
 * Builds the token and recognition endpoint URLs from a base URL and paths. The defaults hold
 * until loadConfig copies the values from OcrConfig.serverConfig.
 */
package com.pingan.ocft.ocrlib.net;

import com.pingan.ocft.ocrlib.camera.Logger;
import com.pingan.ocft.ocrlib.config.OcrConfig;

public class UrlFactory {
    private static String baseUrl = "https://api.staging.example:11443";
    private static String apiPath = "/open/appsvr/financetech/openapi";
    private static String recognitionPath = "/recognition";
    private static String tokenPath = "/oauth/oauth2/access_token";

    public static String getTokenUrl() {
        return baseUrl + tokenPath;
    }

    public static String getRecognitionUrl() {
        return baseUrl + apiPath + recognitionPath;
    }

    /**
     * Replaces all four parts at once, so a URL built earlier keeps the old values.
     * OcrConfig.serverConfig must be non-null before this call.
     */
    public static void loadConfig() {
        baseUrl = OcrConfig.serverConfig.baseUrl;
        apiPath = OcrConfig.serverConfig.openApiPath;
        recognitionPath = OcrConfig.serverConfig.recognitionPath;
        tokenPath = OcrConfig.serverConfig.tokenPath;
        Logger.info("UrlFactory","network: "+baseUrl);
    }
}
