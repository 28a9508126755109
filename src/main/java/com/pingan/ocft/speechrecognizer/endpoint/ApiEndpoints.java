/*
 * Holds the service host and request paths as static state. updateEndpoints rewrites only the host
 * and the open-API path, reading EnvironmentConfig.environment to decide, so the environment must
 * be assigned before it runs.
 */
package com.pingan.ocft.speechrecognizer.endpoint;

import com.pingan.ocft.speechrecognizer.OCFTEnvironmentType;
import com.pingan.ocft.speechrecognizer.environment.EnvironmentConfig;

final public class ApiEndpoints {
    /**
     * Starts on the non-Prod host and changes only when updateEndpoints runs.
     */
    static private String host = "https://api-stg1.speech.example:11443";
    static private String openApiPath = "/open/appsvr/financetech/openapi";
    static private String voiceprintPath = "/voiceprintRecognition";
    static private String tokenPath = "/oauth/oauth2/access_token";

    public static void updateEndpoints() {
        // Every type other than Prod, including Test, selects the non-Prod values.
        boolean isProd = (EnvironmentConfig.environment == OCFTEnvironmentType.Prod);

        host = isProd ? "https://api.speech.example" : "https://api-stg1.speech.example:11443";
        openApiPath = isProd? "/open/appsvr/example/openapi" : "/open/appsvr/financetech/openapi";
    }
}
