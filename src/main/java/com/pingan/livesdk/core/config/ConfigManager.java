/*
 * Fills the shared LiveConfig from its environment tag. "prd" selects the first host and env "0",
 * any other tag selects the second host and env "1", and both share-page links are built from the
 * chosen host. The tag is read only here, so setConfigTag must come before init.
 */
package com.pingan.livesdk.core.config;

import com.pingan.livesdk.ZNLiveSDK;

/**
 * Fills the LiveConfig with the values of its environment tag ("prd", else the test
 * environment).
 */
public class ConfigManager {
    private static final String HOST_PRD = "http://mlearning.example";
    private static final String HOST_STG = "http://mlearning-stg.example";

    public void init() {
        LiveConfig config = ZNLiveSDK.getInstance().getLiveConfig();
        boolean prd = "prd".equals(config.getConfigTag());
        String host = prd ? HOST_PRD : HOST_STG;
        config.setPALiveSDKEnv(prd ? "0" : "1");
        config.setServerHost(host);
        config.setLoginHost(host);
        config.setAppId("YOUR_APP_ID");
        config.setLiveAppId("0");
        config.setAccountType("0");
        config.setLiveBizid("0");
        config.setLiveShareUrl(host + "/learn/app/live/share.html");
        config.setWxShareUrl(host + "/learn/app/live/wxshare.html");
    }
}
