/*
 * Every method goes through one static SharedPreferences set by initUtil; before that call every
 * write is dropped silently and getLoginUserChatId returns an empty string. Writes use apply, so
 * they return at once and reach disk in the background.
 */
package com.pingan.im.imlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM 的 SharedPreferences 工具：登录用户的聊天 id 与新消息标记等
 */
public class IMSpUtil {
    /**
     * IMUtil.loadSelectedKey reads this same file by name, so renaming it here alone would split
     * the data.
     */
    private static final String SP_NAME = "im_sp";
    private static SharedPreferences sp;

    public static void initUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static void saveLoginUserChatId(String chatId) {
        putString(IMConstants.IM_USER_CHAT_ID, chatId);
    }

    public static String getLoginUserChatId() {
        // An empty string also means no id was saved.
        return sp == null ? "" : sp.getString(IMConstants.IM_USER_CHAT_ID, "");
    }
}
