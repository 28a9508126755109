/*
 * Hands out one shared instance each of the account, config and cache managers, creating each on
 * its first request. isStarted and setStarted pass through to the ConfigManager's in-memory flag.
 */
package com.pingan.jar.datacache;

/**
 * 缓存所有manager管理属性
 */

public class SystemManager {

    // 账号管理
    private static AccountManager mAccountManager ;
    // 本地SharePerenceds管理
    private static ConfigManager mConfigManager ;
    // 所有的数据请求数据管理
    private static CacheManager mCacheManager;

    public static AccountManager getAccountManager(){
        if(mAccountManager == null){
            mAccountManager = new AccountManager();
        }
        return mAccountManager;
    }

    public static ConfigManager getConfigManager(){
        if (mConfigManager == null){
            mConfigManager = new ConfigManager();
        }
        return mConfigManager;
    }

    public static CacheManager getCacheManager(){
        if (mCacheManager == null){
            mCacheManager  = new CacheManager();
        }
        return mCacheManager;
    }

    /**
     * Calling this creates the ConfigManager if needed, but does not open preferences.
     */
    public static boolean isStarted() {
        return getConfigManager().isStarted();
    }

    public static void setStarted(boolean isStarted) {
        getConfigManager().setStarted(isStarted);
    }
}
