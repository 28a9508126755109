/*
 * Stores per-user gesture-login settings through SharedPreferencesHelper, each under a fixed
 * prefix joined to the user id, so every account keeps its own password and flags. Boolean getters
 * supply their own defaults. Whether gesture login counts as set up depends only on the stored
 * password; the enabled, trail and tip flags are kept apart from it.
 */
package com.fenralia.haofangtuo.business.gestureLogin;

import android.content.Context;
import android.text.TextUtils;

import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;

public class GestureLoginPrefs {

    /**
     * This one-argument form always writes true, and clearGesture relies on it to put the flag
     * back to its default.
     */
    public static void setGestureEnabled(Context context, String userid){
        setGestureEnabled(context,userid,true);
    }

    /**
     * Returns true when nothing was stored, so a new user reads as enabled. Java string
     * concatenation turns a null userid into the literal text null inside the key.
     */
    public static boolean isGestureEnabled(Context context, String userid) {
        return SharedPreferencesHelper.getInstance(context).getBoolean("gesture_tag_"+userid,true);
    }

    public static void setGestureEnabled(Context context, String userid, boolean able) {
        SharedPreferencesHelper.getInstance(context).putBoolean("gesture_tag_"+userid, able);
    }

    /**
     * Writes an empty password rather than removing the key, which hasGesturePassword treats as no
     * password, and then sets the enabled flag back to true.
     */
    public static void clearGesture(Context context, String userid){
        setGesturePassword(context, userid,"");
        setGestureEnabled(context, userid);
    }

    /**
     * A null password and an empty one both count as no password.
     */
    public static boolean hasGesturePassword(Context context, String userid){
        return !TextUtils.isEmpty(getGesturePassword(context,userid));
    }

    public static String getGesturePassword(Context context, String userid){
        return (SharedPreferencesHelper.getInstance(context).getString("gesture_login_" + userid));
    }

    public static void setGesturePassword(Context context, String userid, String key) {
        SharedPreferencesHelper.getInstance(context).putString("gesture_login_"+userid, key);
    }

    public static boolean isPasswordLogin(Context context, String userid) {
        // Defaults to false, unlike the gesture flags, which default to true.
        return SharedPreferencesHelper.getInstance(context).getBoolean("login_type_" + userid, false);
    }

    public static void setPasswordLogin(Context context, String userid, boolean able) {
        SharedPreferencesHelper.getInstance(context).putBoolean("login_type_" + userid, able);
    }

    /**
     * Both this method and isGestureLoginOpen come down to hasGesturePassword; no separate stored
     * switch exists for them.
     */
    public static boolean isGesturePwdEnabled(Context context, String userid) {
        return hasGesturePassword(context, userid);
    }

    public static boolean isGestureLoginOpen(Context context, String userid) {
        return isGesturePwdEnabled(context, userid);
    }

    public static void disableGesturePwd(Context context, String userid) {
        clearGesture(context, userid);
    }

    public static boolean isShowGestureTrail(Context context, String userid) {
        return SharedPreferencesHelper.getInstance(context).getBoolean("gesture_trail_" + userid, true);
    }

    public static void setShowGestureTrail(Context context, String userid, boolean show) {
        SharedPreferencesHelper.getInstance(context).putBoolean("gesture_trail_" + userid, show);
    }

    public static boolean isTipRequired(Context context, String userid) {
        return SharedPreferencesHelper.getInstance(context).getBoolean("gesture_tip_" + userid, true);
    }

    public static void setTipFlag(Context context, String userid, boolean required) {
        SharedPreferencesHelper.getInstance(context).putBoolean("gesture_tip_" + userid, required);
    }
}
