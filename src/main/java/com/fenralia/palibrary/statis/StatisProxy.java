/*
 * A static facade that forwards analytics calls to two SDKs, MobclickAgent and TCAgent. onEvent
 * sends an event to MobclickAgent and then, through onOperate and onTDEvent, to TCAgent. Login,
 * register, start, exit, trade and plugin events go to TCAgent only. Calls that reach onTDEvent,
 * and most others taking a context, do nothing on a null context; init and the page calls pass it
 * straight through. Error reporting is limited to non-debug builds, as DevUtil.isDebug decides,
 * and no state is kept between calls.
 */
package com.fenralia.palibrary.statis;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.melbetor.android.library.util.DevUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatisProxy {

    private static final String APP_EXIST = "退出应用";
    private static final String APP_START = "设备$用户信息";
    /**
     * These three names stand in as the event id when a caller passes an empty or null action.
     */
    private static final String OPERATE_ACTION = "undefined_operate";
    private static final String PLUGIN_ACTION = "undefined_plugin";
    private static final String TRADE_ACTION = "undefined_trade";
    private static final String USER_LOGIN = "用户登录";
    private static final String USER_REGISTER = "用户注册";

    public static void init(Context context) {
        TCAgent.init(context);
    }

    public static void init(Context context, String appId, String channel) {
        TCAgent.init(context, appId, channel);
    }

    public static void onAppExit(Context context) {
        onTDEvent(context, APP_EXIST, null);
    }

    public static void onAppStart(Context context, int userId, String mno) {
        // Example: userId 12 and mno "abc" give the label "{userid:12;mno:abc}". An empty or null
        // mno is written as an empty string.
        onTDEvent(context, APP_START, String.format("{userid:%s;mno:%s}", TextUtils.isEmpty(String.valueOf(userId)) ? "" : userId, TextUtils.isEmpty(mno) ? "" : mno));
    }

    public static void onEvent(Context context, String eventID) {
        if (context != null) {
            MobclickAgent.onEvent(context, eventID);
            onOperate(context, eventID, null);
        }
    }

    /**
     * The label goes to MobclickAgent as a one-entry map keyed by the event id itself, so
     * ("share", "wx") sends {share=wx}. It goes to TCAgent as a plain label.
     */
    public static void onEvent(Context context, String eventID, String label) {
        onEvent(context, eventID, eventID, label);
        onOperate(context, eventID, label);
    }

    public static void onEvent(Context context, String eventID, String key, String value) {
        if (context != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(key, value);
            onEvent(context, eventID, map);
        }
    }

    /**
     * Reaches MobclickAgent only, with the map handed over as given.
     */
    public static void onEvent(Context context, String eventID, HashMap<String, String> map) {
        if (context != null) {
            MobclickAgent.onEvent(context, eventID, map);
        }
    }

    public static void onKillProcess(final Context context) {
        if (context != null) {
            // MobclickAgent.onKillProcess runs on a new background thread, so the caller does not
            // wait for it.
            new Thread(new Runnable() {
                public void run() {
                    MobclickAgent.onKillProcess(context);
                }
            }).start();
        }
    }

    public static void onLogin(Context context, String userName, String phone) {
        // Name and phone are joined by one space, and null or empty parts become empty strings, so
        // (null, "138") gives " 138".
        onTDEvent(context, USER_LOGIN, String.format("%s %s", TextUtils.isEmpty(userName) ? "" : userName, TextUtils.isEmpty(phone) ? "" : phone));
    }

    /**
     * Falls back to OPERATE_ACTION when the action is empty or null, so TCAgent always gets a
     * non-empty event id. onPlugin and onTrade follow the same pattern with their own fallback
     * names.
     */
    private static void onOperate(Context context, String action, String label) {
        String operate;
        if (TextUtils.isEmpty(action)) {
            operate = OPERATE_ACTION;
        } else {
            operate = action;
        }
        onTDEvent(context, operate, label);
    }

    /**
     * The page calls are split by SDK: the Activity overloads reach only TCAgent, and the
     * String-only overloads reach only MobclickAgent. A screen tracked in both must call both
     * variants.
     */
    public static void onPageEnd(Activity context, String pageName) {
        com.tendcloud.tenddata.TCAgent.onPageEnd(context, pageName);
    }

    public static void onPageEnd(String pageName) {
        com.umeng.analytics.MobclickAgent.onPageEnd(pageName);
    }

    public static void onPageStart(Activity context, String pageName) {
        com.tendcloud.tenddata.TCAgent.onPageStart(context, pageName);
    }

    public static void onPageStart(String pageName) {
        com.umeng.analytics.MobclickAgent.onPageStart(pageName);
    }

    public static void onPause(Context context) {
        if (context != null) {
            MobclickAgent.onPause(context);
            // The context is cast to Activity for TCAgent, here and in onResume. Callers must pass
            // an Activity, or a ClassCastException follows.
            com.tendcloud.tenddata.TCAgent.onPause((Activity) context);
        }
    }

    public static void onPlugin(Context context, String action, String label) {

        String plugin;
        if (TextUtils.isEmpty(action)) {
            plugin = PLUGIN_ACTION;
        } else {
            plugin = action;
        }
        onTDEvent(context, plugin, label);
    }

    public static void onRegister(Context context, String name, String phone) {
        onTDEvent(context, USER_REGISTER, String.format("%s %s", TextUtils.isEmpty(name) ? "" : name, TextUtils.isEmpty(phone) ? "" : phone));
    }

    public static void onResume(Context context) {
        if (context != null) {
            MobclickAgent.onResume(context);
            TCAgent.onResume((Activity) context);
        }
    }

    private static void onTDEvent(Context context, String eventID, String label) {
        if (context != null) {
            // An empty or null label selects the two-argument TCAgent call, so the event is sent
            // without a label.
            if (TextUtils.isEmpty(label)) {
                TCAgent.onEvent(context, eventID);
            } else {
                TCAgent.onEvent(context, eventID, label);
            }
        }
    }

    /**
     * Package-private variant that passes a label and an attribute map to TCAgent in one call.
     */
    static void onTDEvent(Context context, String eventID, String label, Map<String, Object> map) {
        if (context != null) {
            TCAgent.onEvent(context, eventID, label, map);
        }
    }


    public static void onTrade(Context context, String action, String label) {
        String trade;
        if (TextUtils.isEmpty(action)) {
            trade = TRADE_ACTION;
        } else {
            trade = action;
        }
        onTDEvent(context, trade, label);
    }


    public static void reportError(Context context, Throwable error) {
        // Errors are sent to both SDKs only outside debug builds.
        if (context != null && !DevUtil.isDebug()) {
            MobclickAgent.reportError(context, error);
            TCAgent.onError(context, error);
        }
    }

    public static void setCatchUncaughtExceptions(boolean isCatch) {
        // Both SDKs take their setting from DevUtil.isDebug, so uncaught exceptions are reported
        // only when not debugging.
        MobclickAgent.setCatchUncaughtExceptions(!DevUtil.isDebug());
        TCAgent.setReportUncaughtExceptions(!DevUtil.isDebug());
    }

    public static void updateOnlineConfig(Context context) {
        if (context != null) {
            MobclickAgent.updateOnlineConfig(context);
        }
    }
}
