/*
 * A shared environment switch: getServerHost picks the production host only for the env "prd" and
 * the test host for anything else.
 */
package com.oblalio;

/**
 * Environment of the live module: the learning server's host and the secret its signed
 * requests are built with ("prd", else the test environment).
 */
public class EnvConfig {
    private static final String HOST_PRD = "http://mlearning.example";
    private static final String HOST_STG = "http://mlearning-stg.example";
    private static EnvConfig sInstance;
    /**
     * Starts as production; null or any other text, including "PRD", selects the test host.
     */
    private String env = "prd";

    public static synchronized EnvConfig getInstance() {
        if (sInstance == null) {
            sInstance = new EnvConfig();
        }
        return sInstance;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getServerHost() {
        return "prd".equals(env) ? HOST_PRD : HOST_STG;
    }

    /**
     * Returns the same constant whatever the environment.
     */
    public String getLoginToken() {
        return "YOUR_SIGN_SECRET";
    }
}
