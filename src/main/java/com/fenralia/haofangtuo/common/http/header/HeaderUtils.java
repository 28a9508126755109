/*
 * Builds the common request header map from values cached in AppConstants, and formats device and
 * image data into flat strings. buildHeaders throws until AppConstants.initData is set, so
 * start-up must fill the constants before the first request. The other methods read the same
 * constants without that check.
 */
package com.fenralia.haofangtuo.common.http.header;

import android.content.Context;

import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.DateUtil;
import com.fenralia.util.LogUtil;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HeaderUtils {

    /**
     * 构建公共的header参数
     */
    public static HashMap<String, String> buildHeaders() {
        // A new map is built on each call, so a caller can add or change entries without affecting
        // other requests.
        HashMap<String, String> mHeaders = new HashMap<String, String>();

        // Fails fast with the stored init error text instead of sending headers built from unset
        // constants.
        if (AppConstants.initData == null) {
            throw new RuntimeException(AppConstants.initErrorMessage);
        }

        mHeaders.put("app-source", "A");
        mHeaders.put("app-v", AppConstants.versionName);
        // app-m marks the build mode: Dev when debug logging is on, Prod otherwise.
        if (LogUtil.isDebug()) {
            mHeaders.put("app-m", "Dev");
        } else {
            mHeaders.put("app-m", "Prod");
        }
        mHeaders.put("app-type", AppConstants.appType);
        mHeaders.put("app-deviceID", AppConstants.appDeviceId);
        // The IP is read on each call; the other values come from the cached constants.
        mHeaders.put("app-ip", NetworkUtil2.getIpAddress());
        mHeaders.put("app-mac", AppConstants.macAddress);

        // 渠道
        mHeaders.put("app-channel", AppConstants.channel);
        // 设备型号
        mHeaders.put("app-deviceModel", AppConstants.deviceModel);
        // 系统版本号
        mHeaders.put("app-osVersion", AppConstants.osVersion);

        mHeaders.put("referer", "http://android.app.example");
        mHeaders.put("Accept", "application/json");

        return mHeaders;
    }

    /**
     * 密码加密
     */
    public static String encryptString(String desString) {
        return com.fenralia.security.CryptoManager.encryptPassword(desString);
    }

    /**
     * 创建设备信息
     */
    public static String buildDeviceInfo(Context context) {
        // A null context yields an empty string; the context is not otherwise read.
        if (context == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // If any step throws, the text appended before the failure is still returned.
        try {
            sb.append("Time :").append(DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd hh:mm")).append(", os:")
                    .append(AppConstants.osVersion).append(", model:").append(AppConstants.deviceModel).append(", deviceId:")
                    .append(AppConstants.deviceId).append(", verName:").append(AppConstants.versionName).append(", verCode:")
                    .append(AppConstants.versionCode).append(", channel:").append(AppConstants.channel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 图片uri加后台编码
     */
    public static String buildImageKeys(ArrayList<PubImageBean> array) {
        StringBuilder sb = new StringBuilder();
        // The list itself must be non-null, but null entries are skipped. Each other entry adds
        // key,ext; so two images give "k1,jpg;k2,png;" with a trailing semicolon.
        for (PubImageBean entity : array) {
            if (entity != null) {
                sb.append(entity.getImg_key()).append(",").append(entity.getImg_ext()).append(";");
            }
        }
        return sb.toString();
    }
}
