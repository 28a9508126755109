/*
 * Builds request metadata for the app's API calls: common headers taken from DeviceInfo, a
 * diagnostic log line, image key strings, and signed request URLs. getSignatureUrl takes the
 * current time in seconds and has getSignature hash the sorted parameters together with that time
 * and the path's hash. It then appends the same time and hash to the URL, so both sides can hash
 * identical values. DeviceInfo must be initialised before getCommonParameters is called.
 */
package com.fenralia.haofangtuo.api.util;

import android.content.Context;

import com.fenralia.haofangtuo.api.PubImageBean;
import com.melbetor.android.library.DeviceInfo;
import com.fenralia.util.DateUtil;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.EncryptUtils;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiUtil {
    /**
     * Used as signFuncID both inside the hashed string and in the URL query, so the two always
     * match.
     */
    public static final int SIGNFUNC_ID = 100;

    public static String collectLogMsg(Context context) {
        if (context == null)
            return "";

        final StringBuilder stringBuilder = new StringBuilder();
        // Any failure while appending is swallowed, so the text built up to that point is returned
        // instead of an exception.
        try {
            stringBuilder.append("Time :");
            stringBuilder.append(DateUtil.format(new Date(System.currentTimeMillis()),
                    "yyyy-MM-dd hh:mm"));
            stringBuilder.append(", os:");
            stringBuilder.append(DeviceInfo.OSVersion);
            stringBuilder.append(", model:");
            stringBuilder.append(DeviceInfo.OSModel);
            stringBuilder.append(", deviceId:");
            stringBuilder.append(DeviceInfo.DeviceID);
            stringBuilder.append(", verName:");
            stringBuilder.append(DeviceInfo.VersionName);
            stringBuilder.append(", verCode:");
            stringBuilder.append(DeviceInfo.VersionCode);
            stringBuilder.append(", channel:");
            stringBuilder.append(DeviceInfo.AppCHANNEL);
        } catch (Exception e) {
        }
        return stringBuilder.toString();
    }

    public static String combineImageData(ArrayList<PubImageBean> list) {
        StringBuffer sb = new StringBuffer();
        // Each non-null bean becomes key,ext; with a trailing semicolon. For example, beans
        // (k1,jpg) and (k2,png) give k1,jpg;k2,png; and an empty list gives an empty string.
        for (PubImageBean bean : list) {
            if (bean != null) {
                sb.append(bean.getImg_key()).append(',').append(bean.getImg_ext()).append(';');
            }
        }
        return sb.toString();
    }

    public static String combineImageDataCover(ArrayList<PubImageBean> list) {
        StringBuffer sb = new StringBuffer();
        // Only the first bean whose cover status is 1 is written, with no semicolon; if no bean
        // has that status the result is empty.
        for (PubImageBean bean : list) {
            if (bean != null && bean.getCover_status() == 1) {
                sb.append(bean.getImg_key()).append(',').append(bean.getImg_ext());
                break;
            }
        }
        return sb.toString();
    }

    public static HashMap<String, String> getCommonParameters() {
        HashMap<String, String> header = new HashMap<String, String>();
        // Fails fast when DeviceInfo has not been initialised, since every header value below is
        // read from it.
        if (DeviceInfo.mOutContext == null) {
            throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
        } else {
            header.put("app-source", "A"); // 设备来源 A-Android
            header.put("app-v", DeviceInfo.VersionName); // 版本名
            if (DevUtil.isDebug()) {
                header.put("app-m", "Dev");
            } else {
                header.put("app-m", "Prod"); // 环境 Dev-开发/Prod-生产
            }
            header.put("app-type", DeviceInfo.AppType); // 产品类型
            header.put("app-deviceID", DeviceInfo.UniqueId); // 设备唯一标识码
            header.put("app-ip", NetworkUtil2.getIpAddress()); // 手机IP
            header.put("app-mac", DeviceInfo.MAC);
            header.put("app-channel", DeviceInfo.AppCHANNEL);
            header.put("app-deviceModel", DeviceInfo.OSModel);
            header.put("app-osVersion", DeviceInfo.OSVersion);
            header.put("Accept", "application/json"); // json
        }

        return header;
    }

    public static String getSignature(Map<String, String> postParams, String pinganApiKey,
            String pinganApiVersion, long time, String path) {

        // Keys are sorted so the signed text is the same whatever the map's iteration order;
        // entries with null values are kept and are formatted as the text null.
        List<String> keyList = new ArrayList<String>();
        for (Map.Entry<String, String> entry : postParams.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue() == null) {
            }
            keyList.add(key);
        }
        Collections.sort(keyList);

        // Build string_to_sign
        StringBuffer data = new StringBuffer();
        for (String key : keyList) {
            String parameter = String.format("\"%s\":\"%s\"", key, postParams.get(key));

            if (data.toString().length() == 0) {
                data.append(parameter);
            } else {
                data.append("," + parameter);// 键值对之间用逗号分隔
            }
        }

        String apiSequence = EncryptUtils.Md5("/" + path);

        // For params {b=2, a=1} and version v1 this gives
        // data={"a":"1","b":"2"}&time=T&apiSequence=H&signFuncID=100v1. The version follows the
        // function id with no separator, and the MD5 of this text is the signature.
        String url_key = String.format("data={%s}&time=%s&apiSequence=%s&signFuncID=%s%s", new Object[] {
                data.toString(), time, apiSequence, SIGNFUNC_ID, pinganApiVersion });

        DevUtil.v("sigtrace", "url_key is " + url_key);

        String signature = EncryptUtils.Md5(url_key);

        return signature;
    }

    public static String getSignatureUrl(Map<String, String> postParams, String signHost,
            String path, String pinganApiKey, String pinganApiVersion) {
        // Seconds, not milliseconds; the same value goes into both the signature and the query.
        long time = System.currentTimeMillis() / 1000;

        String signature = getSignature(postParams, pinganApiKey, pinganApiVersion, time,
                path);

        String apiSequence = EncryptUtils.Md5("/" + path);
        // In a debug build, a path starting with http is returned unchanged and unsigned.
        // Otherwise the host (empty when null), the path and the signing query are joined, so host
        // H and path a/b give Ha/b?time=...&signature=....
        if (!(DevUtil.isDebug() && path.startsWith("http"))) {
            path = String.format("%s%s?time=%s&apiKey=%s&apiSequence=%s&signFuncID=%s&signature=%s",
                    signHost == null ? "" : signHost, path, time,
                    pinganApiKey,
                    apiSequence, SIGNFUNC_ID, signature);
            DevUtil.v("sigtrace", "sig is" + path);
        }

        return path;
    }

    public static String passWdEncode(String passWd) {
        // Hashes the password, reverses the hash text, appends a fixed suffix and hashes again, so
        // equal inputs always give equal results.
        String pwd = EncryptUtils.Md5(passWd);
        pwd = new StringBuffer(pwd).reverse().toString();
        pwd = pwd + "paf";
        pwd = EncryptUtils.Md5(pwd);

        return pwd;
    }

}
