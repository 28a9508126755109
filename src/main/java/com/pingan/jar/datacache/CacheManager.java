/*
 * Caches four kinds of string data as text files under AppSetting.getStoragePath(): home and
 * discovery data per user, and gift and live signature data shared by all users. Each read returns
 * the file contents only when the file exists and SdcardUtil.checkSDPath() passes, and otherwise
 * returns an empty string, so callers treat "" as a cache miss. Each save drops empty input and
 * writes only when the SD path check passes, so a failed check leaves the old file in place. A
 * Gson instance is created once and handed out through getGson.
 */
package com.pingan.jar.datacache;

import com.google.gson.Gson;
import com.pingan.jar.utils.AppSetting;
import com.pingan.jar.utils.FileUtils;
import com.pingan.jar.utils.SdcardUtil;
import com.pingan.jar.utils.StringUtils;

import java.io.File;

/**
 * 缓存数据封装
 */

public class CacheManager {

    // JSON 解析器
    private Gson gson;

    public CacheManager() {
        gson = new Gson();
    }
    /**
     * 读取完整的home数据
     *
     * @return
     */
    public String readHomeData(String userId) {
        // The same userId must be passed to save and read; for userId "42" the file is
        // <storage>/homepage_data_42.txt.
        String cachePath = getHomeCachePath(userId);
        File file = new File(cachePath);
        return file.exists() && SdcardUtil.checkSDPath() ? FileUtils.readFileAsString(file) : "";
    }

    /**
     * 保存完整的home数据
     *
     * @param homeData
     * @param userId
     */
    public void saveHomeData(String homeData, String userId) {
        // Empty data returns early, so an existing cache file is never overwritten with nothing.
        if (StringUtils.isEmpty(homeData)){
            return;
        }
        String cachePath = getHomeCachePath(userId);
        if (SdcardUtil.checkSDPath()) {
            FileUtils.saveData(homeData, cachePath, false);
        }
    }

    /**
     * 读取localDiscover数据
     *
     * @return
     */
    public String readDiscoveryData(String userMobile) {
        // Keyed by the mobile number passed in, which getDiscoveryCachePath receives as its userId
        // parameter.
        String cachePath = getDiscoveryCachePath(userMobile);
        File file = new File(cachePath);
        return file.exists() && SdcardUtil.checkSDPath() ? FileUtils.readFileAsString(file) : "";
    }
    /**
     * 保存localDiscover数据
     *
     * @param localDiscoveryData
     */
    public void saveDiscoveryData(String localDiscoveryData, String userMobile) {
        if (StringUtils.isEmpty(localDiscoveryData)){
            return;
        }
        String cachePath = getDiscoveryCachePath(userMobile);
        if (SdcardUtil.checkSDPath()) {
            FileUtils.saveData(localDiscoveryData, cachePath, false);
        }
    }

    /**
     * 读取礼物列表数据
     *
     * @return
     */
    public String readGiftData() {
        String cachePath = getGiftCachePath();
        File file = new File(cachePath);
        return file.exists() && SdcardUtil.checkSDPath() ? FileUtils.readFileAsString(file) : "";
    }
    /**
     * 保存礼物列表数据
     *
     * @param giftData
     */
    public void saveGiftData(String giftData) {
        if (StringUtils.isEmpty(giftData)){
            return;
        }
        String cachePath = getGiftCachePath();
        if (SdcardUtil.checkSDPath()) {
            FileUtils.saveData(giftData, cachePath, false);
        }
    }

    /**
     * 读取直播鉴权数据
     *
     * @return
     */
    public String readLiveSigData() {
        String cachePath = getLiveSigCachePath();
        File file = new File(cachePath);
        // Returns "" when nothing has been saved yet.
        return file.exists() && SdcardUtil.checkSDPath() ? FileUtils.readFileAsString(file) : "";
    }
    /**
     * 保存直播鉴权数据
     *
     * @param liveSigData
     */
    public void saveLiveSigData(String liveSigData) {
        if (StringUtils.isEmpty(liveSigData)){
            return;
        }
        String cachePath = getLiveSigCachePath();
        if (SdcardUtil.checkSDPath()) {
            FileUtils.saveData(liveSigData, cachePath, false);
        }
    }

    public Gson getGson() {
        return gson;
    }

    private String getHomeCachePath(String userId){
        return AppSetting.getStoragePath() + "/homepage_data_" + userId + ".txt";
    }

    private String getDiscoveryCachePath(String userId){
        return AppSetting.getStoragePath() + "/discovery_data_" + userId + ".txt";
    }

    /**
     * The gift and live signature files have no user part, so every user shares one copy.
     */
    private String getGiftCachePath(){
        return AppSetting.getStoragePath() + "/gift_data.txt";
    }

    private String getLiveSigCachePath(){
        return AppSetting.getStoragePath() + "/live_sig_data.txt";
    }
}
