/*
 * Stores each search-history list as a JSON array string in preferences, under "search_history_"
 * plus a key; the keyword methods build that key from a user id and a search type.
 */
package com.fenralia.haofangtuo.business.pub.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：按键保存关键字列表（JSON 存在偏好里），传 null 即清空。
 */
public class SearchHistoryUtil {

    public static ArrayList<String> getHistory(Context context, String key) {
        String json = PreferenceHelper.getInstance(context).getString("search_history_" + key, "");
        // An empty or absent value yields a new empty list, so callers never get null.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        List<String> list = JSON.parseArray(json, String.class);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    public static void saveHistory(Context context, String key, ArrayList<String> history) {
        // A null history is saved as an empty string, which the next read turns into an empty
        // list.
        PreferenceHelper.getInstance(context).putString("search_history_" + key, history == null ? "" : JSON.toJSONString(history));
    }

    /** 按用户与搜索类型分开保存。 */
    public static ArrayList<String> getKeywords(Context context, int userId, String type) {
        // For example, user 12 and type "rent" read the key "search_history_12_rent".
        return getHistory(context, userId + "_" + type);
    }

    public static void saveKeywords(Context context, int userId, String type, ArrayList<String> keywords) {
        saveHistory(context, userId + "_" + type, keywords);
    }
}
