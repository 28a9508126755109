/*
 * Keeps company style and account settings both in memory and in the "companyAppStyle"
 * SharedPreferences file. Each getter returns its cached field and re-reads the stored value while
 * that field is empty. Each setter updates the field and writes through to preferences, so values
 * outlive the instance. The preferences file is opened lazily from ZNLiveSDK.getContext(), so that
 * context must be available before the first getter or setter runs.
 */
package com.pingan.jar.datacache;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.jar.utils.PreferenceUtils;
import com.pingan.jar.utils.StringUtils;
import com.pingan.livesdk.ZNLiveSDK;

/**
 * 管理配置项数据
 */

public class ConfigManager {

    /**
     * 接入的企业号相关的shareferecece
     */
    public static final String STYLE_PREFERENCE_NAME    = "companyAppStyle";
    /**
     * Keys inside the companyAppStyle preferences; user signatures are stored in the same file,
     * using the pinganId itself as the key.
     */
    private static final String COMPANY_TITLE_TEXT    = "titleText";
    private static final String COMPANY_TITLE_URL  = "titleUrl";
    private static final String COMPANY_IMGURL  = "imgUrl";
    private static final String COMPANY_BORDER_COLOR  = "navBorderColor";
    private static final String COMPANY_COMPANYID  = "companyId";
    private static final String COMPANY_SKIN         = "skin";
    private static final String COMPANY_HOME_ID          = "homeId";

    // 本地SharePerenceds管理
    private SharedPreferences configPreferences ;

    /**
     * Each field starts as "", which means not yet loaded, so a stored empty value is read again
     * on every call.
     */
    private String localVersion;
    private String skin;
    private String companyId;
    private String imgUrl;
    private String titleText;
    private String titleUrl;
    private String borderColor;
    private String homeId;

    /**
     * Kept in memory only, and reset to false whenever a new ConfigManager is built.
     */
    private boolean isStarted;

    public ConfigManager() {
        configPreferences = null;
        localVersion = "";
        skin = "";
        companyId = "";
        imgUrl = "";
        titleText = "";
        titleUrl = "";
        borderColor = "";
        homeId = "";
        isStarted = false;
    }


    public String getHomeId() {
        if (StringUtils.isEmpty(homeId)) {
            homeId=PreferenceUtils.getStringVal(getConfigPreferences(), COMPANY_HOME_ID, "");
        }
        return homeId;
    }

    public void setHomeId(String orgId) {
        // Unlike the other setters, this one ignores an empty orgId, so the stored home ID cannot
        // be cleared here.
        if (StringUtils.isEmpty(orgId)){
            return;
        }
        this.homeId = orgId;
        PreferenceUtils.saveStringVal(getConfigPreferences(), COMPANY_HOME_ID, orgId);
    }

    public  String getSkin() {
        if (StringUtils.isEmpty(skin)){
            skin = PreferenceUtils.getStringVal(getConfigPreferences() , COMPANY_SKIN , "");
        }
        return skin;
    }

    public void  setSkin(String skin) {
        // Stores the value as given, even an empty one, and overwrites the saved skin.
        this.skin=skin;
        PreferenceUtils.saveStringVal(getConfigPreferences() , COMPANY_SKIN , skin);
    }

    public  String getCompanyId() {
        if (StringUtils.isEmpty(companyId)){
            companyId = PreferenceUtils.getStringVal(getConfigPreferences() , COMPANY_COMPANYID , "");
        }
        return companyId;
    }

    public void  setCompanyId(String companyId) {
        this.companyId=companyId;
        PreferenceUtils.saveStringVal(getConfigPreferences() , COMPANY_COMPANYID , companyId);
    }

    public  String getImgUrl() {
        if (StringUtils.isEmpty(imgUrl)){
            imgUrl = PreferenceUtils.getStringVal(getConfigPreferences() , COMPANY_IMGURL , "");
        }
        return imgUrl;
    }

    public void  setImgUrl(String imgUrl) {
        this.imgUrl=imgUrl;
        PreferenceUtils.saveStringVal(getConfigPreferences() , COMPANY_IMGURL , imgUrl);
    }

    public  String getTitleText() {
        if (StringUtils.isEmpty(titleText)){
            titleText = PreferenceUtils.getStringVal(getConfigPreferences() , COMPANY_TITLE_TEXT , "");
        }
        return titleText;
    }

    public void  setTitleText(String titleText) {
        this.titleText = titleText;
        PreferenceUtils.saveStringVal(getConfigPreferences() , COMPANY_TITLE_TEXT , titleText);
    }

    public  String getTitleUrl() {
        if (StringUtils.isEmpty(titleUrl)){
            titleUrl = PreferenceUtils.getStringVal(getConfigPreferences() , COMPANY_TITLE_URL , "");
        }
        return titleUrl;
    }

    public void  setTitleUrl(String titleUrl) {
        this.titleUrl=titleUrl;
        PreferenceUtils.saveStringVal(getConfigPreferences() , COMPANY_TITLE_URL , titleUrl);
    }

    /**
     * An empty pinganId yields "" without touching preferences; the signature is not cached in a
     * field, so each call reads storage.
     */
    public String getUserSig(String pinganId) {
        if (StringUtils.isEmpty(pinganId)){
            return "";
        }
        return PreferenceUtils.getStringVal(getConfigPreferences(), pinganId, "");
    }

    public void setUserSig(String pinganId, String userSig) {
        // An empty pinganId is ignored, so no entry is written under an empty key.
        if (StringUtils.isEmpty(pinganId)){
            return;
        }
        PreferenceUtils.saveStringVal(getConfigPreferences(), pinganId, userSig);
    }

    public String getLocalVersion() {
        // The version lives in the separate guide preferences under key "version", not in
        // companyAppStyle.
        if (StringUtils.isEmpty( localVersion )) {
            localVersion = PreferenceUtils.getStringVal(PreferenceUtils.getGuideSharePreferences(), "version", "");
        }
        return localVersion;
    }

    public void setLocalVersion(String localVersion) {
        this.localVersion = localVersion;
        PreferenceUtils.saveStringVal(PreferenceUtils.getGuideSharePreferences(), "version",localVersion);
    }

    public SharedPreferences getConfigPreferences() {
        // Opened on first need and then reused; MODE_PRIVATE keeps the file to this app.
        if ( null== configPreferences) {
            configPreferences = getContext().getSharedPreferences( STYLE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return configPreferences;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    private Context getContext() {
        return ZNLiveSDK.getContext();
    }
}
