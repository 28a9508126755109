/*
 * Supplies the statistics SDK with user, page and device identifiers for this app. City and user
 * ids come from the current HftUserInfo, page ids come from a map that loadDeploy fills from the
 * stat_id.json asset, and the device id comes from StatisHelper.
 */
package com.fenralia.haofangtuo.common.analytics;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofang.statsdk.db.helper.StaticsListener;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.util.AssetUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HftStaticsListener implements StaticsListener {
    private HashMap<String, String> pageIdMap = new HashMap<>();
    private Context context;
    public HftStaticsListener(Context context) {
        this.context = context;
    }

    @Override
    public String getCityId() {
        HftUserInfo hiAgent = UserManager.getInstance().getUserInfo(context);
        // Returns an empty string when no user info is stored; otherwise it returns the numeric id
        // as text.
        return hiAgent == null ? "" : hiAgent.getiCityID() + "";
    }

    @Override
    public String getUserId() {
        HftUserInfo hiAgent = UserManager.getInstance().getUserInfo(context);
        return hiAgent == null ? "" : hiAgent.getiUserID() + "";
    }

    @Override
    public boolean loadDeploy() {
        // Loads only while the map is empty, so later calls return true without reading the asset
        // again.
        if(pageIdMap.size() == 0){
            String json = AssetUtils.readAsset(context, "stat_id.json");
            if(json == null){
                return false;
            }
            Map<String, String> hashMap = JSON.parseObject(json, HashMap.class);
            Set<Map.Entry<String, String>> set = hashMap.entrySet();
            for (Map.Entry<String, String> entry : set) {
                // Every value gets an "Android_" prefix, so an entry "home":"1001" is stored as
                // "Android_1001".
                entry.setValue("Android_" + entry.getValue());
            }
            pageIdMap.putAll(hashMap);
        }

        return true;
    }

    @Override
    public String getPageId(String key) {
        // Returns null for a key absent from stat_id.json, or before loadDeploy has succeeded.
        return pageIdMap.get(key);
    }

    @Override
    public String getUUID() {
        return StatisHelper.getUuid(context);
    }

    @Override
    public int getAppId() {
        return 3;
    }
}
