/*
 * Describes a server as a base URL plus three paths, and offers shared production and staging
 * presets. OcrConfig stores one of these and checks it with isValid.
 */
package com.pingan.ocft.ocrlib.config;

import android.text.TextUtils;

public class ServerConfig {

    /**
     * The presets are singletons, and OcrConfig checks which one is active by identity.
     */
    private static final ServerConfig PRODUCTION = new ServerConfig(
            "https://api.ocrservice.example",
            "/open/appsvr/platform/openapi",
            "/recognition",
            "/oauth/oauth2/access_token");

    private static final ServerConfig STAGING = new ServerConfig(
            "https://api-stg1.ocrservice.example:11443",
            "/open/appsvr/financetech/openapi",
            "/recognition",
            "/oauth/oauth2/access_token"
    );

    public String baseUrl;
    public String openApiPath;
    public String recognitionPath;
    public String tokenPath;

    public ServerConfig(String baseUrl, String openApiPath, String recognitionPath, String tokenPath) {
        this.baseUrl = baseUrl;
        this.openApiPath = openApiPath;
        this.recognitionPath = recognitionPath;
        this.tokenPath = tokenPath;
    }

    public static ServerConfig getProduction() {
        return PRODUCTION;
    }

    public static ServerConfig getStaging() {
        return STAGING;
    }

    /**
     * A config counts as usable only when none of the four parts is null or empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(baseUrl)
                && !TextUtils.isEmpty(openApiPath)
                && !TextUtils.isEmpty(recognitionPath)
                && !TextUtils.isEmpty(tokenPath);
    }
}
