/*
 * Fans each analytics call out from one static facade to TCAgent, MobclickAgent, PADataAgent and
 * PaStatInterface. The init overloads start these agents in a fixed order. PaStatInterface is
 * initialized, and the listener stored, only when init receives a non-null StaticsListener; that
 * listener then maps the page ids bound for PaStatInterface through checkValidId. Page and
 * sub-page starts and ends are paired through two static maps of id to an active flag, so an end
 * reaches PaStatInterface only after a matching start. User events build a key/value map that also
 * sets the TCAgent user id.
 */
package com.fenralia.haofang.statsdk.statis;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.pingan.core.data.PADataAgent;
import com.pingan.core.data.engine.GPSLocation;
import com.fenralia.haofang.statsdk.constants.StaticsConfig;
import com.fenralia.haofang.statsdk.core.PaStatInterface;
import com.fenralia.haofang.statsdk.db.helper.StaticsListener;
import com.fenralia.haofang.statsdk.util.StatLog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class StatisProxy {

    /**
     * Event names sent to TCAgent with EVENT_LABEL by onAppStart, onAppExit, onRegister and
     * onLogin.
     */
    private static final String APP_START = "设备$用户信息";
    private static final String APP_EXIST = "退出应用";
    private static final String USER_LOGIN = "用户登录";
    private static final String USER_REGISTER = "用户注册";
    private static final String EVENT_LABEL = "PACommonInfo";

    /**
     * Fallback action names used by onTrade, onOperate and onPlugin when the caller passes an
     * empty action.
     */
    private static final String TRADE_ACTION = "undefined_trade";
    private static final String OPERATE_ACTION = "undefined_operate";
    private static final String PLUGIN_ACTION = "undefined_plugin";

    /**
     * Guards TCAgent calls in init, exception reporting, reportError and the Activity page
     * methods; onResume, onPause and the event helpers call TCAgent without checking it.
     */
    private static final boolean IS_USING_TC = true;
    /**
     * Mapped page id to whether it is started and not yet ended, so recordPageEnd fires at most
     * once per recordPageStart.
     */
    private static Map<String, Boolean> map = new HashMap<String, Boolean>();
    /**
     * Same pairing as map but for sub-page ids, also used to drop repeated sub-page starts.
     */
    private static Map<String, Boolean> subPages = new HashMap<>();
    /**
     * Set only by initStatSdk; while null, checkValidId passes ids through unchanged.
     */
    private static StaticsListener sListener;

    /**
     * Starts only TCAgent with an explicit app key and channel; no other agent is initialized
     * here.
     */
    public static void init(Context context, String appKey, String chanel) {
        if (IS_USING_TC) {
            TCAgent.init(context, appKey, chanel);
        }
    }

    /**
     * With no listener and a null channel, initSzLm runs with app id 1, but initStatSdk returns
     * early, so PaStatInterface is not initialized.
     */
    public static void init(Context context) {
        init(context, null, null, false);
    }


    /**
     * 代替statis类
     * @param context
     * @param iStatis
     * @param channel
     * @param isDebug 写入 StaticsConfig.DEBUG
     */
    public static void init(Context context, StaticsListener iStatis, String channel, boolean isDebug) {
        if (null == context) {
            return;
        }
        // The debug flag is written before any agent starts, so setCatchUncaughtExceptions later
        // reads this value.
        StaticsConfig.DEBUG = isDebug;
        init(context.getApplicationContext(), channel, iStatis);
    }

    public static void init(Context context, String channel, StaticsListener iStatis) {
        if (null == context) {
            return;
        }

        // Runs before the other agents; it receives the application context so the background
        // thread it starts does not hold an Activity.
        initSzLm(context.getApplicationContext(), channel, iStatis);

        if (IS_USING_TC) {
            TCAgent.init(context);
        }

        UMConfigure.init(context, 1, null);
        // Turns off MobclickAgent's activity duration tracking, leaving page timing to the
        // explicit onResume/onPageStart calls in this class.
        MobclickAgent.openActivityDurationTrack(false);

        PADataAgent.init(context.getApplicationContext());

        // Last step, because it stores sListener and records app start only after the other agents
        // are ready.
        initStatSdk(context.getApplicationContext(), channel, iStatis);
    }


    /**
     * 设置是否捕获异常
     *
     * @param isCatch
     */
    public static void setReportUncaughtExceptions(boolean isCatch) {
        if (IS_USING_TC) {
            TCAgent.setReportUncaughtExceptions(isCatch);
        }
    }

    /**
     * (更改statsdk上报host)
     *
     * @param host 上报host
     */
    public static void setHost(String host) {
        PaStatInterface.setHost(host);
    }

    /**
     * Without a listener nothing is stored, so checkValidId keeps returning raw ids and
     * PaStatInterface stays uninitialized.
     */
    private static void initStatSdk(Context context, String chanel, StaticsListener iStatis) {
        if (iStatis == null) return;

        if (TextUtils.isEmpty(chanel)) {
            if (iStatis.getAppId() == 1) {
                new RuntimeException("channel === null, plese call :initStatSdk(Context context, String channel, StaticsListener staticsListener) ");
            }
        }

        sListener = iStatis;
        // Initialize must come before the upload policy and recordAppStart calls, which use the
        // configured PaStatInterface.
        PaStatInterface.initialize(context, sListener != null ? sListener.getAppId() : 1, chanel, iStatis);
        PaStatInterface.setUploadPolicy(PaStatInterface.UploadPolicy.UPLOAD_POLICY_INTERVA, 3);
        PaStatInterface.recordAppStart();
    }

    public static void initSzLm(final Context context, final String chanel, StaticsListener staticsListener) {
        // A missing listener counts as app id 1, so the block below runs for init(Context) too.
        int appId = staticsListener != null ? staticsListener.getAppId() : 1;
        if (1 == appId)
            try {
                // Runs only while DNS_IS_OK is empty; once it holds the stored device_id, or the
                // string "null" when none is saved, later calls skip this block.
                if (StaticsConfig.DNS_IS_OK.isEmpty()) {
                    Main.a(
                            context,
                            "PLACEHOLDER_SHUZILM_PUBLIC_KEY");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Main.a(context, chanel,
                                    null);
                        }
                    }).start();
                    StaticsConfig.DNS_IS_OK = context
                            .getSharedPreferences(
                                    context.getPackageName() + "_dna",
                                    Context.MODE_PRIVATE).getString(
                                    "device_id", "null");
                }
            } catch (Exception e) {
                // Any exception here is only logged, so init continues with the remaining agents.
                StatLog.v("--->initSzLm", "initSzLm error");
            }
    }

    /**
     * Does nothing; kept so callers compile.
     */
    public static void updateOnlineConfig(Context context) {
    }

    /**
     * Sends to MobclickAgent, then to TCAgent through onOperate with no label; PaStatInterface is
     * not called.
     */
    public static void onEvent(Context context, String event_id) {
        if (null == context) {
            return;
        }
        MobclickAgent.onEvent(context, event_id);
        onOperate(context, event_id, null);
    }

    /**
     * Reaches all three agents: for onEvent(ctx, "share", "wx") MobclickAgent gets map {"share":
     * "wx"}, TCAgent gets action "share" with label "wx", and PaStatInterface gets event "share"
     * with parameter "share"="wx".
     */
    public static void onEvent(Context context, String event_id, String des) {
        onEvent(context, event_id, event_id, des);
        onOperate(context, event_id, des);
        onEventPa(event_id, event_id, des);
    }

    public static void setEventPageId(String pageId) {
        PaStatInterface.setEventPageId(checkValidId(pageId));
    }

    //使用Category用于后台数据分类,Label区分点击事件
    public static void onEvent(Context context, String event_id, String category, String label) {
        if (null == context) {
            return;
        }
        // A single-entry map, so category is the key and label its value in MobclickAgent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(category, label);
        onEvent(context, event_id, map);
    }

    private static void onEvent(Context context, String event_id, HashMap<String, String> map) {
        if (null == context) {
            return;
        }
        MobclickAgent.onEvent(context, event_id, map);
    }

    public static void onEventPa(String event_id) {
        onEventPa(event_id, null, null);
    }

    public static void onEventPa(String event_id, String category, String label) {
        // initEvent must precede onEventParameter so the parameter attaches to this event.
        PaStatInterface.initEvent(event_id);
        PaStatInterface.onEventParameter(category, label);
    }

    public static void onEventParameterPa(String category, String label) {
        PaStatInterface.onEventParameter(category, label);
    }

    /**
     * 添加经纬度记录
     *
     * @param location 经纬度
     */
    public static void onGPSLocation(GPSLocation location) {
        if (location == null) return;
        PADataAgent.onGPSLocation(location);
    }

    /**
     * 上报捕获的异常，调试模式下不上报
     *
     * @param context
     * @param e
     */
    public static void reportError(Context context, Throwable e) {
        if (null == context) {
            return;
        }
        // In debug mode errors are dropped before reaching any agent.
        if (StatLog.isDebug()) {
            return;
        }
        MobclickAgent.reportError(context, e);
        if (IS_USING_TC) {
            TCAgent.onError(context, e);
        }
    }

    public static void setCatchUncaughtExceptions(boolean isCatch) {
        MobclickAgent.setCatchUncaughtExceptions(!StaticsConfig.DEBUG);
        setReportUncaughtExceptions(!StaticsConfig.DEBUG);
    }

    public static void onKillProcess(final Context context) {
        if (null != context) {
            // MobclickAgent.onKillProcess runs on a new thread; recordAppEnd below runs even when
            // context is null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MobclickAgent.onKillProcess(context);
                }
            }).start();
        }
        PaStatInterface.recordAppEnd();
    }

    /**
     * 放在每一个Activity的onResume方法中
     *
     * @param context 上下文
     */
    public static void onResume(Context context, String pageId) {
        // The context is cast to Activity for TCAgent, so a non-Activity context fails here.
        if (null != context) {
            MobclickAgent.onResume(context);
            TCAgent.onResume((Activity) context);
        }
        // Called without a refer page, so PaStatInterface gets a null refer id.
        recordPageStart(pageId);
    }

    /**
     * 放在每一个Activity的onPause方法中
     *
     * @param context 上下文
     */
    public static void onPause(Context context, String pageId) {
        if (null != context) {
            MobclickAgent.onPause(context);
            TCAgent.onPause((Activity) context);
        }
        recordPageEnd(pageId);
    }

    public static void onPageStart(String pageId) {
        onPageStart(pageId, null);
    }

    /**
     * 放在每个Fragment 的onResume方法中
     *
     * @param pageId      当前页面pageId
     * @param referPageId 上个页面的pageId
     */
    public static void onPageStart(String pageId, String referPageId) {
        // Umeng uses pageId; recordPageStart gets pageId with referPageId as the referring page.
        MobclickAgent.onPageStart(pageId);
        recordPageStart(pageId, referPageId);
    }

    public static void onPageEnd(String pageId) {
        onPageEnd(pageId, null);
    }

    /**
     * 放在每个Fragment 的onPause方法中
     *
     * @param pageId 当前页面pageId
     */
    public static void onPageEnd(String pageId, String referPageId) {
        // As with onPageStart, pageId reaches recordPageEnd; referPageId is not used here.
        MobclickAgent.onPageEnd(pageId);
        recordPageEnd(pageId);
    }

    public static void report() {
        PaStatInterface.report();
    }


    public static void recordPageStart(String... pageIds) {
        // pageIds[0] is the page and optional pageIds[1] the refer page; no ids or an empty first
        // id records nothing.
        if (pageIds.length == 0 || TextUtils.isEmpty(pageIds[0])) {
            return;
        }
        String checkId = checkValidId(pageIds[0]);
        if (TextUtils.isEmpty(checkId)) return;

        String referPageId = null;
        // Marking the page active before sending lets recordPageEnd later pair with it; a repeated
        // start just re-marks it true.
        map.put(checkId, true);
        if (pageIds.length >= 2) {
            referPageId = checkValidId(pageIds[1]);
        }
        PaStatInterface.recordPageStart(checkId, referPageId);
    }


    /**
     * 记录页面结束，仅对已开始且未结束的页面生效
     *
     * @param pageId 当前页面的pageId
     */
    public static void recordPageEnd(String pageId) {
        String checkId = checkValidId(pageId);
        if (TextUtils.isEmpty(checkId)) return;

        // Sends an end only for a page whose flag is true, then clears it: start "A", end "A"
        // sends one end, a second end "A" sends none.
        if (map.size() > 0) {
            if (map.containsKey(checkId) && map.get(checkId)) {
                map.put(checkId, false);
                // PaStatInterface.recordPageEnd takes no id, so the pairing check above is the
                // only link to which page ended.
                PaStatInterface.recordPageEnd();
            }
        }
    }

    public static void recordSubPageStart(String... pageIds) {
        // Expects site id at index 0, sub-page id at 1 and an optional refer id at 2; fewer than
        // two ids do nothing.
        if (pageIds == null || pageIds.length < 2) {
            return;
        }
        String subPageId = checkValidId(pageIds[1]);
        String siteId = checkValidId(pageIds[0]);

        if (TextUtils.isEmpty(siteId) || TextUtils.isEmpty(subPageId)) return;

        String referPageId = null;
        if (pageIds.length >= 3) {
            referPageId = checkValidId(pageIds[2]);
        }
        // A sub-page already active is ignored, so neither PaStatInterface nor MobclickAgent sees
        // a second start.
        if (subPages.containsKey(subPageId)) {
            if (subPages.get(subPageId)) {
                return;
            }
        }
        subPages.put(subPageId, true);
        PaStatInterface.recordSubPageStart(siteId, subPageId, referPageId);

        MobclickAgent.onPageStart(subPageId);

    }

    public static void recordSubPageEnd(String pageId) {
        String subPageId = checkValidId(pageId);
        if (TextUtils.isEmpty(subPageId)) return;

        // PaStatInterface is told only when the sub-page was active, but MobclickAgent.onPageEnd
        // below is called in every case past the empty-id check.
        if (subPages.containsKey(subPageId)) {
            if (subPages.get(subPageId)) {
                subPages.put(subPageId, false);
                PaStatInterface.recordSubPageEnd(subPageId);
            }
        }

        MobclickAgent.onPageEnd(subPageId);
    }

    /**
     * 记录页面参数
     *
     * @param name  参数名称
     * @param value 参数值
     */
    public static void recordPageParameter(String name, String value) {
        if (TextUtils.isEmpty(name)) return;
        PaStatInterface.onPageParameter(name, value);
    }

    /**
     * @param paramerter 参数名称
     * @param value      参数值
     */
    public static void recordSubPageParameter(String paramerter, String value) {
        if (TextUtils.isEmpty(paramerter)) return;
        PaStatInterface.onSubPageParameter(paramerter, value);
    }

    public static String getReferPageId() {
        return PaStatInterface.getReferPageId();
    }

    public static String getCurrentPageId() {
        return PaStatInterface.getCurrentPageId();
    }

    public static String getCurrentSubPageId() {
        return PaStatInterface.getCurrentSubPageId();
    }

    /**
     * Returns the listener's mapping of the id once initStatSdk has stored one; an empty result
     * makes the record methods return early.
     */
    private static String checkValidId(String pageId) {
        if (sListener != null) {
            return sListener.getPageId(pageId);
        }

        return pageId;
    }

    /**
     * TalkingData 页面开始
     *
     * @param page 页面标识
     */
    public static void onPageStart(Activity activity, String page) {
        if (IS_USING_TC) {
            TCAgent.onPageStart(activity, page);
        }
    }

    /**
     * TalkingData 页面结束
     *
     * @param page 页面标识
     */
    public static void onPageEnd(Activity activity, String page) {
        if (IS_USING_TC) {
            TCAgent.onPageEnd(activity, page);
        }
    }


    public static void onAppStart(Context context, int userId, String mobileno) {
        Map<String, Object> map = getTalkingdataKVmap(context, userId, mobileno);
        onTDEvent(context, APP_START, EVENT_LABEL, map);
    }

    public static void onAppExit(Context context) {
        // Passing user id 0 and an empty number clears the TCAgent user id and sends blank fields.
        Map<String, Object> map = getTalkingdataKVmap(context, 0, "");
        onTDEvent(context, APP_EXIST, EVENT_LABEL, map);
    }

    /**
     * 用户注册事件
     *
     * @param context
     * @param userId
     * @param mobileno
     */
    public static void onRegister(Context context, int userId, String mobileno) {
        Map<String, Object> map = getTalkingdataKVmap(context, userId, mobileno);
        onTDEvent(context, USER_REGISTER, EVENT_LABEL, map);
    }

    /**
     * 用户登录事件
     *
     * @param context
     * @param userId
     * @param mobileno
     */
    public static void onLogin(Context context, int userId, String mobileno) {
        Map<String, Object> map = getTalkingdataKVmap(context, userId, mobileno);
        onTDEvent(context, USER_LOGIN, EVENT_LABEL, map);
    }

    public static void onTrade(Context context, String action, String label) {
        // An empty action falls back to the constant, so TCAgent never receives an empty event
        // name from these methods.
        action = TextUtils.isEmpty(action) ? TRADE_ACTION : action;
        onTDEvent(context, action, label);
    }

    public static void onOperate(Context context, String action, String label) {
        action = TextUtils.isEmpty(action) ? OPERATE_ACTION : action;
        onTDEvent(context, action, label);
    }

    public static void onPlugin(Context context, String action, String label) {
        action = TextUtils.isEmpty(action) ? PLUGIN_ACTION : action;
        onTDEvent(context, action, label);
    }


    private static void onTDEvent(Context context, String action, String label) {
        if (null == context) {
            return;
        }
        // An empty label selects the TCAgent overload without a label.
        if (TextUtils.isEmpty(label)) {
            TCAgent.onEvent(context, action);
        } else {
            TCAgent.onEvent(context, action, label);
        }
    }

    /**
     * Package-private, so other classes in this package can send TalkingData events with
     * parameters.
     */
    static void onTDEvent(Context context, String action, String label, Map<String, Object> params) {
        if (null == context) {
            return;
        }
        TCAgent.onEvent(context, action, label, params);
    }

    private static Map<String, Object> getTalkingdataKVmap(Context context, int userId, String mobileno) {
        Map<String, Object> map = new HashMap<String, Object>();

        // Both a nonzero id and a non-empty number are needed: (42, "") clears the user id and
        // sends empty "userid" and "mno", while (42, "m") sets user id "42" and sends both values.
        if (userId == 0 || TextUtils.isEmpty(mobileno)) {
            TCAgent.setUserId(context, "");
            map.put("userid", "");
            map.put("mno", "");
        } else {
            TCAgent.setUserId(context, String.valueOf(userId));
            map.put("userid", String.valueOf(userId));
            map.put("mno", mobileno);
        }
        return map;
    }
}
