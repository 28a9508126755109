package com.fenralia.haofangtuo.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.fenralia.haofang.statsdk.core.PaStatInterface;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.melbetor.android.library.DeviceInfo;
import com.fenralia.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class StatisHelper extends StatisProxy {

    /**
     * Returns the stored id, or on first use falls back to DeviceInfo.DeviceID and persists it so
     * later calls return the same value.
     */
    public static String getUuid(Context mContext) {
        String hf_uuid = PreferenceHelper.getInstance(mContext).getString("hf_uuid", "");
        if (TextUtils.isEmpty(hf_uuid)) {
            hf_uuid = DeviceInfo.DeviceID;
            saveUuid(mContext, hf_uuid);
        }
        return hf_uuid;
    }

    public static void saveUuid(Context mContext, String uuid) {
        PreferenceHelper.getInstance(mContext).putString("hf_uuid", uuid);

    }

    public static void onEventPa(String page){
        PaStatInterface.initEvent(page);
    }
    public static void onEventWithParams(String name, Map<String,String> params){
        PaStatInterface.onEvent(name, new HashMap<String, String>(params));
    }
    public static void recordEvent(String eventName, Map<String, String> params) {
        onEventWithParams(eventName, params);
    }
    /**
     * 统计方法
     *
     * @param context   上下文
     * @param pageName  页面ID
     * @param eventName 事件名
     */
    public static void recordEvent(Context context, String pageName, String eventName) {
        // pageName is passed twice to onEvent; the event is also sent through onOperate.
        onEvent(context, pageName, pageName, eventName);
        onOperate(context, pageName, eventName);
    }
}
