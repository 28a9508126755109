/*
 * Static helpers built on PreferenceHelper. They store customer, search and report histories as
 * string lists under keys built from their arguments; saving replaces the old list, and a null or
 * empty list writes an empty string instead. They also compute and store a screen-width-based
 * image height, and cache the current city parsed from stored JSON.
 */
package com.fenralia.haofangtuo.business.pub.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;

public class SearchHistoryCache {

    private static String cityIdKey = "CURRENT_CITY_ID";
    private static String cityNameKey = "CURRENT_CITY_NAME";

    /**
     * Height is screen width times a per-type ratio, using integer division. For example, width
     * 1080 gives 607 for type 1 and 810 for type 2. Unknown types get a fixed 100. Every call
     * writes the result under "img_height_" plus the type.
     */
    public static int computeImageHeight(Context ctx, int iType) {
        String heightKey = "img_height_" + iType;
        int iWidth = DensityUtil.getScreenWidth(ctx);
        int iHeight = iWidth;
        if (1 == iType) {
            iHeight = iWidth * 9 / 16;
        } else if (2 == iType) {
            iHeight = iWidth * 3 / 4;
        } else if (3 == iType) {
            iHeight = iWidth * 5 / 8;
        } else if (4 == iType) {
            iHeight = iWidth * 11 / 40;
        } else if (5 == iType) {
            iHeight = iWidth * 270 / 727;
        } else if (6 == iType) {
            iHeight = iWidth * 420 / 750;
        } else {
            iHeight = 100;
        }
        PreferenceHelper.getInstance(ctx).putInt(heightKey, iHeight);
        return iHeight;
    }

    public static ArrayList<String> getCustomerHistory(Context ctx, String keyMore) {
        // keyMore is put before the suffix, so "a" gives "a_customer_search_history_key".
        String key = keyMore + "_customer_search_history_key";
        return PreferenceHelper
                .getInstance(ctx).getStringList(key);
    }

    public static void saveCustomerHistory(Context ctx, String keyMore, ArrayList<String > list) {
        String key = keyMore + "_customer_search_history_key";
        if (list == null || list.size() == 0) {
            PreferenceHelper.getInstance(ctx).putString(key, "");
        } else {
            PreferenceHelper.getInstance(ctx).putStringList(key, list);
        }
    }

    public static ArrayList<String> getSearchHistory(Context ctx, int iType, String keyMore) {
        // Type first, then keyMore: type 0 with keyMore "2" gives "0_search_history_key_2", the
        // key the estate search page uses for pageType 2.
        String key = iType + "_search_history_key_" + keyMore;

        return PreferenceHelper
                .getInstance(ctx).getStringList(key);
    }

    public static void saveSearchHistory(Context ctx, int iType, String keyMore,
            ArrayList<String> list) {
        String key = iType + "_search_history_key_" + keyMore;
        if (list == null || list.size() == 0) {
            PreferenceHelper.getInstance(ctx).putString(key, "");
        } else {
            PreferenceHelper.getInstance(ctx).putStringList(key, list);
        }
    }

    public static ArrayList<String> getReportHistory(Context ctx, int type) {
        // One report-history list per type value, for example
        // "3_search_house_customer_report_history_key".
        String key = type + "_search_house_customer_report_history_key";
        return PreferenceHelper
                .getInstance(ctx).getStringList(key);
    }

    public static void saveReportHistory(Context ctx, int type, ArrayList<String> list) {

        String key = type + "_search_house_customer_report_history_key";
        if (list == null || list.size() == 0) {
            PreferenceHelper.getInstance(ctx).putString(key, "");
        } else {
            PreferenceHelper.getInstance(ctx).putStringList(key, list);
        }
    }

    /**
     * Filled once from "city_info". Nothing here clears it, so later writes to that preference are
     * not seen. A parse that yields null is retried on the next call.
     */
    private static CityBean cachedCity = null;

    public synchronized static CityBean getCachedCity(Context ctx) {
        if (cachedCity == null) {
            String json = PreferenceHelper.getInstance(ctx).getString("city_info");
            cachedCity = JsonUtil.fromJson(json, CityBean.class);
        }
        return cachedCity;
    }

    /**
     * Falls back to the literal "Unkown" when there is no cached city or its alias is empty.
     */
    public static String getCityAlias(Context ctx) {
        String cityAlias = "";
        CityBean city = getCachedCity(ctx);
        if (city != null) {
            cityAlias = city.getsAlias();
        }

        if (TextUtils.isEmpty(cityAlias)) {
            cityAlias = "Unkown";
        }
        return cityAlias;
    }
}
