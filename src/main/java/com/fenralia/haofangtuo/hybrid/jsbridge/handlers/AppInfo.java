/*
 * Replies with the platform name and the app's versionName, read from PackageManager for the app's
 * own package and serialised as an HftH5CallbackEntity JSON envelope. When the package lookup
 * fails, the envelope gets code 1 and the exception message, with the data object still attached.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 获取app信息
 *
 */

public class AppInfo extends JsBridgeHandler {

    public AppInfo(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {

        PackageManager myPackMan = context.getPackageManager();

        HftH5CallbackEntity ret = new HftH5CallbackEntity();
        AppInfoData data = new AppInfoData();

        try {
            PackageInfo myPackInfo = myPackMan.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            data.setPlatform("Android");
            data.setVersion(myPackInfo.versionName);
            ret.setData(data);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Here platform and version were never set, because their setters run only after a
            // successful lookup.
            ret.setCode(1);
            ret.setMsg(e.getMessage());
            ret.setData(data);
        }

        callback.onResult(JSON.toJSONString(ret));
    }

    /**
     * result {platform:"Android", version}
     */
    public class AppInfoData extends BaseModel {
        /**
         * Serialised through the getters as the keys platform and version inside data.
         */
        String platform;
        String version;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
