/*
 * Routes statistics events to the performance and event recorders according to two public
 * switches, and uploads stored events as one JSON report. init, saveEvent and savaEvent each
 * forward to whichever recorders are switched on; the switches are read on every call, so changing
 * them takes effect on the next call. report reads the database, adds device fields and posts the
 * JSON on a worker thread, and the HTTP callbacks then delete the uploaded rows.
 */
package com.common.livestream.statistics;

import android.content.Context;
import android.os.Build;

import com.common.livestream.env.Env;
import com.common.livestream.http.HttpPost;
import com.common.livestream.liveplay.LivePlaySDK;
import com.common.livestream.log.XCLog;
import com.common.livestream.utils.CustomThreadPool;
import com.ixnono.magicfilter.filter.helper.MagicFilterParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsUtil {

    public final static int RTMP_CLICK_START_BUTTON = -999;

    public static boolean openPerfomanceStatistic = true;
    public static boolean openEventStatistic = false;
    private static String livePathString;

    public static void init(String livePlayUrl) {
        livePathString = livePlayUrl;
        if (openPerfomanceStatistic) {
            PerfomanceStatistic.init(livePlayUrl);
        }
        if (openEventStatistic) {
            EnventStatistics.init(livePlayUrl);
        }
    }

    public static void saveEvent(String key, String value) {
        if (openPerfomanceStatistic) {
            PerfomanceStatistic.saveEvent(key, value);
        }
        if (openEventStatistic) {
            EnventStatistics.saveEvent(key, value);
        }
    }

    public static void savaEvent(int key, int devTime, int result) {
        if (openPerfomanceStatistic) {
            PerfomanceStatistic.savaEvent(key, devTime, result);
        }
        if (openEventStatistic) {
            EnventStatistics.savaEvent(key, devTime, result);
        }
    }


    /**
     * Reads all stored events, adds device, SDK and GPU fields, and posts the JSON on a worker
     * thread. Stored events are removed only by the post callbacks, and only those read here.
     */
    public static void report() {

        final Context context = Env.getContext();

        DBManager manager = DBManager.getInstance(context);
        manager.openDatabase();
        try {

            // The same lastEvent value goes to selectAllEvents here and to deleteEvents in the
            // post callbacks, which ties the deletion to this read.
            final long lastEvent = manager.lastEventId();
            final JSONObject result = manager.selectAllEvents(lastEvent);

            // The database is closed before the JSON is built, so a null result or a later
            // JSONException leaves it closed.
            manager.closeDatabase();
            if (result == null) {
                XCLog.logError("doPost", "doPost:为null");
                return;
            }

            result.put("appid", Env.getContext().getPackageName() + "_android");
            result.put("pid", AppInfoUtil.getPeerID(context));
            result.put("os", "android-" + Build.VERSION.SDK_INT);
            result.put("model", Build.MODEL);
            result.put("sdkversion", LivePlaySDK.getSdkVersion());

            // When GL_RENDERER is still empty, the value saved under "gpu" by an earlier report is
            // loaded into it; otherwise the current value is saved there. This way the report can
            // carry a GPU name even before the renderer is set in this run.
            if ("".equals(MagicFilterParam.GL_RENDERER)) {
                MagicFilterParam.GL_RENDERER = context.getSharedPreferences("report", Context.MODE_PRIVATE).getString("gpu", "");
            } else {
                context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putString("gpu", MagicFilterParam.GL_RENDERER)
                        .commit();
            }
            result.put("gpu", MagicFilterParam.GL_RENDERER);

            // The post runs off the calling thread; result and lastEvent are final so the Runnable
            // can capture them.
            CustomThreadPool.asyncWork(new Runnable() {

                public void run() {
                    doPost(result.toString(), lastEvent); //发送服务端
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void doPost(String json, final long lastEvent) {
        try {
            HttpPost httpPost = new HttpPost();
            httpPost.post("http://test.cms.live.example/report", json, new HttpPost.HttpRequestListener() {
                @Override
                public void onSuccess() {
                    XCLog.logError("doPost", "doPost----------onSuccess");
                    // The database is opened again here because report closed its handle before
                    // posting.
                    DBManager manager = DBManager.getInstance(Env.getContext());
                    manager.openDatabase();
                    manager.deleteEvents(lastEvent);
                    manager.closeDatabase();
                }

                @Override
                public void onFail(int errorCode, String message) {
                    XCLog.logError("doPost", "doPost----------onFail:" + message);
                    // After a failed post the rows are still deleted when only performance
                    // statistics are on, so they are not sent again; with event statistics on they
                    // stay for the next report.
                    if (openPerfomanceStatistic && !openEventStatistic) {
                        DBManager manager = DBManager.getInstance(Env.getContext());
                        manager.openDatabase();
                        manager.deleteEvents(lastEvent);
                        manager.closeDatabase();
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the post is only logged, and no rows are deleted.
            XCLog.logError("doPost", "doPost----------Exception:" + e.getMessage());
        }
    }

    /**
     * 截取url参数
     **/
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim();

        // Gives the text between the first and second "?" of the trimmed URL, so "a.jsp?x=1" gives
        // "x=1", and "a?b?c" gives "b"; with no "?" or nothing after it, the result is null.
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1 && arrSplit.length > 1) {
            if (arrSplit[1] != null) {
                strAllParam = arrSplit[1];

            }
        }

        return strAllParam;
    }

    /**
     * 解析出url参数中的键值对 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
     **/
    private static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap();

        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        String[] arrSplit = null;

        // Each pair is split on "=", and only its first two parts are used, so "a=1=2" maps a to
        // "1"; a repeated key overwrites the earlier value.
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                // An empty piece, as produced by "&&", is skipped, while a bare "flag" is stored
                // with an empty value.
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }


}
