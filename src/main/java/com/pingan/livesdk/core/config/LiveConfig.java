/*
 * Holds the live SDK settings as plain fields. The host, id and share values have package-private
 * setters, so only classes in this package, such as ConfigManager, write them. The tag, sid, umid
 * and the assets flag can be set from outside.
 */
package com.pingan.livesdk.core.config;

/**
 * Settings of the live SDK: the environment tag, the hosts of the live and login servers, the
 * IM app id and account type, share pages, and the user attached by attachUser (sid, umid).
 * ConfigManager fills the values of the environment.
 */
public class LiveConfig {
    /**
     * The tag defaults to "prd", so ConfigManager picks the production values unless the tag is
     * changed before its init runs.
     */
    private String configTag = "prd";
    private String paLiveSDKEnv;
    private String serverHost;
    private String loginHost;
    private String appId;
    private String liveAppId;
    private String accountType;
    private String liveBizid;
    private String liveShareUrl;
    private String wxShareUrl;
    private String boundCompanyName;
    private String version;
    private String sid;
    private String umid;
    private boolean avSoFromAssets;

    public String getConfigTag() { return configTag; }
    public void setConfigTag(String configTag) { this.configTag = configTag; }
    public String getPALiveSDKEnv() { return paLiveSDKEnv; }
    /**
     * This setter is package-private, like the server setters below it, so callers outside the
     * package can read these values but not change them.
     */
    void setPALiveSDKEnv(String env) { this.paLiveSDKEnv = env; }
    public String getServerHost() { return serverHost; }
    void setServerHost(String serverHost) { this.serverHost = serverHost; }
    public String getLoginHost() { return loginHost; }
    void setLoginHost(String loginHost) { this.loginHost = loginHost; }
    public String getAppId() { return appId; }
    void setAppId(String appId) { this.appId = appId; }
    public String getLiveAppId() { return liveAppId; }
    void setLiveAppId(String liveAppId) { this.liveAppId = liveAppId; }
    public String getAccountType() { return accountType; }
    void setAccountType(String accountType) { this.accountType = accountType; }
    public String getLiveBizid() { return liveBizid; }
    void setLiveBizid(String liveBizid) { this.liveBizid = liveBizid; }
    public String getLiveShareUrl() { return liveShareUrl; }
    void setLiveShareUrl(String liveShareUrl) { this.liveShareUrl = liveShareUrl; }
    public String getWxShareUrl() { return wxShareUrl; }
    void setWxShareUrl(String wxShareUrl) { this.wxShareUrl = wxShareUrl; }
    public String getBoundCompanyName() { return boundCompanyName; }
    public String getVersion() { return version; }
    public String getSid() { return sid; }
    /**
     * sid and umid, unlike the server values, can be set from outside the package at any time.
     */
    public void setSid(String sid) { this.sid = sid; }
    public String getUmid() { return umid; }
    public void setUmid(String umid) { this.umid = umid; }
    public void setAVSoFromAssets(boolean fromAssets) { this.avSoFromAssets = fromAssets; }
}
