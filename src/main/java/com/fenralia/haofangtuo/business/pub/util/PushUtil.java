/*
 * Reads and writes the push user id under one preference key and reports whether binding is still
 * needed.
 */
package com.fenralia.haofangtuo.business.pub.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenralia.util.PreferenceHelper;

/**
 * 推送绑定信息：推送服务分配的用户 id 存在偏好里，没有时需要重新绑定。
 */
public class PushUtil {

    /**
     * True when the stored id is missing or empty, since the getter falls back to an empty string.
     */
    public static boolean needsBind(Context context) {
        return TextUtils.isEmpty(getBaiduUserId(context));
    }

    public static String getBaiduUserId(Context context) {
        return PreferenceHelper.getInstance(context).getString("push_baidu_user_id", "");
    }

    public static void saveBaiduUserId(Context context, String baiduUserId) {
        PreferenceHelper.getInstance(context).putString("push_baidu_user_id", baiduUserId);
    }
}
