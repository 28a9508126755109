/*
 * Collects media playback statistics through a singleton that owns a handler thread, which applies
 * values, events, reports and store clears to StatisticsUtil2 in queue order. Static entry points
 * queue messages onto that thread, and so does the native library through postEventFromNative. A
 * config thread fetches JSON about hourly from the server chosen by ServerEnvironment.environment
 * and caches it in mJson and SharedPreferences. The getVPSetting* methods read dotted key paths
 * from that cache. A second thread queues a forced report every 30 minutes. getInstance must run
 * first, because the handler and both threads are created only in the constructor.
 */
package com.pingan.media;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaStastic {

    private final static String TAG = "MediaStastic";
    private static String mVersion = "2.3";
    /**
     * Last config JSON, loaded from SharedPreferences by initConfig and replaced after each
     * successful pull; while it is empty every getVPSetting* call returns its default.
     */
    private static String mJson = "";
    /**
     * Refreshed from the config key event.address after each successful pull, with this same value
     * as the fallback.
     */
    private static String mEventAddress = "http://192.168.1.106:7004/android-event-reports/";
    private Context mContext;
    private static MediaStastic sInstance;
    // reports
    public static final int REPORT_INIT = 256;
    /**
     * REPORT_INIT is queued once by initReport and REPORT_FORCE by forceReport; both travel as
     * msg.obj and are passed unchanged to StatisticsUtil2.report.
     */
    public static final int REPORT_FORCE = 257;

    private static HandlerThread mHandlerThread;
    /**
     * Static so the static entry points can reach it; it stays null until the constructor runs, so
     * senders without a null check (setValue, reset) require getInstance first.
     */
    private static Handler mEventHandler;
    /**
     * Message codes dispatched by EventCallback; any other code falls through the switch
     * untouched.
     */
    private static final int MSG_HANDLER_VALUE = 1;
    private static final int MSG_HANDLER_EVENT = 2;
    private static final int MSG_HANDLER_POST = 4;
    private static final int MSG_HANDLER_DELETDATABASE = 7;

    private static LogListener mLogListener;
    private static StasticListener mStasticListener;
    private static MediaPlayerInterruptListener mMPInterruptListener;
    /**
     * Per-URL speed listeners in insertion order; setPlaySpeedChangeListener keeps one entry per
     * URL and bounds the size.
     */
    private static List<PlaySpeedStruct> mSpeedListenerArray = Collections.synchronizedList(new ArrayList<PlaySpeedStruct>());
    /**
     * Each pass calls getPeerId, builds the config URL for the current environment, fetches it and
     * then sleeps an hour. Any exception is printed and the loop moves on to the hourly sleep.
     * This includes the one from new URL(null) when environment is outside 0 to 4.
     */
    Thread pullConfigThread = new Thread(new Runnable() {

        @Override
        public void run() {

            if (StatisticsUtil2.debug) {
                Log.d(TAG, "periodically pull player config thread start...");
            }
            while (true) {
                try {
                    if (StatisticsUtil2.debug) {
                        Log.d(TAG, "start pull config from server");
                    }
                    StatisticsUtil2.getInstance(mContext).getPeerId();
                    String urlStr = null;
                    // environment is read on every pass, so changing it takes effect at the next
                    // pull.
                    switch (ServerEnvironment.environment) {
                        case 0:
                            String apiUrl="http://api.live-config.example/live/";
                            urlStr = apiUrl + "config/getConfig.do?platform=2&type=2";
                            break;
                        case 1:
                            String api1Url="http://stg1-api.live-config.example:59980/live/";
                            urlStr = api1Url + "config/getConfig.do?platform=2&type=2";
                            break;
                        case 2:
                            String web2Url="http://stg2-web.live-config.example:29980/live/";
                            urlStr = web2Url + "config/getConfig.do?platform=2&type=2";
                            break;
                        case 3:
                            String api3Url="http://stg3-api.live-config.example:14080/live/";
                            urlStr = new StringBuilder(api3Url).append("config/getConfig.do?platform=2&type=2").toString();
                            break;
                        case 4:
                            String web4Url="http://stg4-web.live-config.example:11080/live/";
                            urlStr = web4Url + "config/getConfig.do?platform=2&type=2";
                            break;
                        default:
                            break;
                    }
                    URL url = new URL(urlStr);
                    if (StatisticsUtil2.debug) {
                        Log.d(TAG, "pull openConnection");
                    }
                    // The 2-second connect and read timeouts bound how long a single pass can
                    // block on the network.
                    HttpURLConnection urlConn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                    urlConn.setRequestMethod("GET");
                    urlConn.setReadTimeout(2000);
                    urlConn.setConnectTimeout(2000);
                    if (StatisticsUtil2.debug) {
                        Log.d(TAG, "pull getResponseCode");
                    }
                    int code = urlConn.getResponseCode();
                    // Only a 200 response replaces the config; any other code keeps the cached
                    // mJson and is only logged.
                    if (code == HttpURLConnection.HTTP_OK) {// 访问成功同步服务器流
                        if (StatisticsUtil2.debug) {
                            Log.d(TAG, "pull getInputStream");
                        }
                        InputStream is = urlConn.getInputStream();
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        byte[] b = new byte[1024];
                        int len = -1;
                        // Copies the whole body in 1024-byte chunks until read returns -1;
                        // os.toString decodes it with the platform default charset.
                        while ((len = is.read(b)) != -1) {
                            os.write(b, 0, len);
                        }
                        if (StatisticsUtil2.debug) {
                            Log.d(TAG, "pull uncompress(os.toString()) start");
                        }
                        // The in-memory copy is replaced first, so getVPSetting* sees the new
                        // config at once; updateConfig persists it so initConfig finds it on the
                        // next start.
                        mJson = os.toString();
                        updateConfig(mJson);
                        if (StatisticsUtil2.debug) {
                            Log.d(TAG, "pull json=" + mJson);
                        }
                        if (StatisticsUtil2.debug) {
                            Log.d(TAG, "pull uncompress(os.toString()) end");
                        }
                        // The key splits into event and address, so the value comes from a nested
                        // event object or from element 0 of an event array.
                        mEventAddress = getVPSettingString("event.address", 0, "http://192.168.1.106:7004/android-event-reports/");
                        if (StatisticsUtil2.debug) {
                            Log.d(TAG, "event address: " + mEventAddress);
                        }
                        is.close();
                        os.close();
                        if (urlConn != null) {
                            urlConn.disconnect();
                        }
                    } else {
                        if (StatisticsUtil2.debug) {
                            Log.d(TAG, "访问失败" + code);
                        }
                    }
                    // When another app's activity is on top, the thread sleeps for Long.MAX_VALUE,
                    // which means until interrupted. An interrupt there lands in the catch below,
                    // and the thread then takes the normal hourly sleep before pulling again.
                    if (isApplicationBroughtToBackground(mContext)) {//检测当前应用是否在前台，若已转到后台则长时间休眠
                        if (StatisticsUtil2.debug) {
                            Log.d(TAG, "checkout to background");
                        }
                        Thread.sleep(Long.MAX_VALUE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (StatisticsUtil2.debug) {
                        Log.d(TAG, "pull config thread go to sleep...");
                    }
                    // An interrupt during this sleep is caught here and the loop restarts
                    // immediately, which gives setThreadInterrupt an early pull.
                    Thread.sleep(60 * 60 * 1000);//线程休眠1个小时
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });
    /**
     * The sleep comes before forceReport, so the first forced report is queued 30 minutes after
     * construction.
     */
    Thread uploadThread = new Thread() {
        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    Thread.sleep(1000 * 60 * 30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                forceReport();
            }
        }
    };

    // native code
    private static final native void native_init();

    private final native void native_finalize();

    /**
     * Hands native code a weak reference that it later passes back to postEventFromNative, so
     * those callbacks do not keep this instance alive.
     */
    private final native void native_setup(Object mediastastic_this);

    static {
        // Runs once when the class loads, before any instance exists; if the stastic library
        // cannot be loaded, class loading fails.
        System.loadLibrary("stastic");
        native_init();
    }

    /**
     * The list may reach MAX_STREAM_CAL_SPEED + 1 entries; after that, new URLs replace the first
     * entry.
     */
    private static final int MAX_STREAM_CAL_SPEED = 10;

    public static interface PlaySpeedChangeListener {
        public abstract void speedChange(int speed);
    }

    /**
     * Pairs a stream URL with its listener; registering the same URL again reassigns the listener
     * in place.
     */
    public static class PlaySpeedStruct {
        public PlaySpeedChangeListener mPlaySpeedChangeListener;

        public String mUrl;

        public PlaySpeedStruct(String url, PlaySpeedChangeListener l) {
            mUrl = url;
            mPlaySpeedChangeListener = l;
        }
    }

    /**
     * 注意 |context| 必须为 activity 的上下文
     */
    public static MediaStastic getInstance(Context context) {
        // Only a null context is rejected. The first call creates the instance, and later calls
        // ignore their context and return that same instance.
        if (context == null) {
            throw new IllegalArgumentException("context must be activity context");
        }
        if (sInstance == null) {
            sInstance = new MediaStastic(context);
        }
        return sInstance;
    }

    /**
     * Returns true only when the top activity of the most recent running task belongs to another
     * package; a null or empty task list counts as foreground.
     */
    public boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 停止拉取配置的线程
     */
    public void setThreadInterrupt() {
        // Interrupts the pull thread only while it is in a timed sleep, waking it early as
        // described at its sleeps; the final log line is written in every case.
        if (pullConfigThread.getState() == Thread.State.TIMED_WAITING) {
            if (StatisticsUtil2.debug) {
                Log.d(TAG, "interrupt before");
            }
            pullConfigThread.interrupt();
            if (StatisticsUtil2.debug) {
                Log.d(TAG, "interrupt after");
            }
        }
        if (StatisticsUtil2.debug) {
            Log.d(TAG, "pull config thread is not sleeping");
        }
    }

    /**
     * The handler thread is started before its Looper is used for mEventHandler. initConfig loads
     * the cached config before pullConfigThread can replace it. Native setup and the initial
     * report come last, once the handler exists to receive their messages.
     */
    private MediaStastic(Context context) {
        mContext = context;

        // create event thread
        mHandlerThread = new HandlerThread("EventThread");
        mHandlerThread.start();
        // EventCallback holds only a weak reference, so messages are skipped once this instance
        // has been collected.
        mEventHandler = new Handler(mHandlerThread.getLooper(), new EventCallback(new WeakReference<MediaStastic>(this)));
        initConfig();
        pullConfigThread.start();
        uploadThread.start();
        native_setup(new WeakReference<MediaStastic>(this));

        initReport(context);
    }

    private void initReport(Context context) {
        if (mEventHandler != null) {
            // obtainMessage(what, obj) boxes REPORT_INIT into msg.obj, which the callback reads
            // back with (Integer) msg.obj.
            Message m = mEventHandler.obtainMessage(MSG_HANDLER_POST, REPORT_INIT);
            mEventHandler.sendMessage(m);
        }

        // After each successful post, deleteFromDatabase queues a store clear on the event thread.
        StatisticsUtil2.getInstance(context).setListener(new StatisticsUtil2.PostListener() {
            @Override
            public void onPostSuccessful() {
                deleteFromDatabase();
            }
        });
    }

    public void destroy() {
        // Finalizes the native side first, then lets onDestroy interrupt the upload thread.
        native_finalize();
        onDestroy();
    }

    @Override
    public void finalize() {
        // Called when the garbage collector finalizes this instance; asks StatisticsUtil2 to
        // persist whatever is still pending.
        StatisticsUtil2.getInstance(mContext).persistPending();
    }

    public static void reset() {
        if (StatisticsUtil2.debug) {
            Log.v(TAG, "!!!reset");
        }
        // Drops every queued message, so values, events, reports and clears not yet handled are
        // lost.
        mEventHandler.removeCallbacksAndMessages(null);

    }

    // callback from native code
    @SuppressWarnings("unused")
    private static void postEventFromNative(Object mediastastic_ref, String event, String label, String value) {
        // Turns the object given to native_setup back into its weak reference; if the instance has
        // been collected, the event is dropped.
        MediaStastic ms = ((WeakReference<MediaStastic>) mediastastic_ref).get();
        if (ms == null) {
            return;
        }
        if (StatisticsUtil2.debug) {
            Log.d(TAG, "event:" + event + " label:" + label + " value:" + value);
        }
        if (mEventHandler != null) {
            Message msg = mEventHandler.obtainMessage(MSG_HANDLER_EVENT);
            // The timestamp is taken when the event is queued, not when it is handled, so queue
            // delay does not shift the recorded time.
            msg.obj = getTimeStamp();

            Bundle b = new Bundle();
            b.putString("event", event);
            b.putString("label", label);
            b.putString("value", value);
            msg.setData(b);
            mEventHandler.sendMessage(msg);
        }
    }

    /**
     * Same queuing as postEventFromNative; before getInstance only the debug log runs.
     */
    public static void OnEvent(String event, String label, String value) {
        if (mEventHandler != null) {
            Message msg = mEventHandler.obtainMessage(MSG_HANDLER_EVENT);
            msg.obj = getTimeStamp();

            Bundle b = new Bundle();
            b.putString("event", event);
            b.putString("label", label);
            b.putString("value", value);
            msg.setData(b);
            boolean ret = mEventHandler.sendMessage(msg);
            if (StatisticsUtil2.debug) {
                Log.v(TAG, "!!!event_play_stop" + ret);
            }

        }
        if (StatisticsUtil2.debug) {
            Log.v(TAG, "!!!!event" + event + "label" + label + "value" + value);
        }
    }

    public static void setValue(String key, String value) {
        if (StatisticsUtil2.debug) {
            Log.d(TAG, "key:" + key + " value:" + value);

        }
        // Uses mEventHandler without a null check, so getInstance must have run.
        Message msg = mEventHandler.obtainMessage(MSG_HANDLER_VALUE);
        Bundle b = new Bundle();
        b.putString("key", key);
        b.putString("value", value);
        msg.setData(b);
        mEventHandler.sendMessage(msg);
    }

    public static void logFile(int level, String key, String value) {
        if (StatisticsUtil2.debug) {
            Log.d(TAG, "key:" + key + " value:" + value);
        }
        // Without a registered LogListener the entry only reaches the debug log; the interrupt and
        // play-event forwarders below behave the same way.
        if (mLogListener != null) {
            mLogListener.logFile(level, key, value);
        }
    }

    public static void reportMediaPlayerInterrupt(String streamName, int interruptCount) {
        if (StatisticsUtil2.debug) {
            Log.i(TAG, "reportMediaPlayerInterrupt >>>>> streamName : " + streamName + " interruptCount : " + interruptCount);
        }
        if (mMPInterruptListener != null) {
            mMPInterruptListener.mediaPlayerInterrupt(streamName, interruptCount);
        }
    }

    //播放事件回调
    public static void onPlayEvent(int action) {
        if (mStasticListener != null) {
            mStasticListener.upload(action);
        }

    }

    public static void playSpeedChange(String url, int speed) {
        // Notifies every entry whose URL equals url; setPlaySpeedChangeListener keeps one entry
        // per URL, so at most one listener fires.
        for (int i = 0; i < mSpeedListenerArray.size(); i++) {
            if (mSpeedListenerArray.get(i).mUrl.equals(url)) {
                mSpeedListenerArray.get(i).mPlaySpeedChangeListener.speedChange(speed);
            }
        }
    }

    public static void forceReport() {
        if (mEventHandler != null) {
            // Also called by uploadThread every 30 minutes; before getInstance it does nothing.
            Message m = mEventHandler.obtainMessage(MSG_HANDLER_POST, REPORT_FORCE);
            mEventHandler.sendMessage(m);
        }
    }

    private static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    private String getPackageName() {
        if (mContext == null) {
            // Falls back to a fixed package name when no context is set.
            return "com.pingan.mediastastic";
        }
        return mContext.getPackageName();
    }

    private void onDestroy() {
        // The interrupt is skipped only when the flag is already set and the thread is not
        // WAITING; a thread inside Thread.sleep is TIMED_WAITING, so in that case the flag alone
        // decides.
        if (uploadThread.getState() == Thread.State.WAITING || !uploadThread.isInterrupted()) {
            uploadThread.interrupt();
        }
    }

    /**
     * Parses mJson on every call and walks the dotted path. A nested object descends one level.
     * Any other key ends the walk with optInt at that level, last key or not. An array is accepted
     * only as the second-to-last key and yields the last key's field from element index. Example:
     * for a.list.n with list an array, element index's n is returned. A path that runs out, an
     * array at another depth or a missing field gives defValue, while an out-of-range index throws
     * JSONException.
     */
    private static int getJsonInt(String[] key, int index, int defValue) throws JSONException {
        JSONObject jsonObjTemp = new JSONObject(mJson);
        for (int i = 0; i < key.length; i++) {
            if (jsonObjTemp.optJSONArray(key[i]) != null) {
                if (i != key.length - 2) {
                    return defValue;
                }
                JSONArray jArray = jsonObjTemp.getJSONArray(key[i]);
                if (jArray.getJSONObject(index).has(key[key.length - 1])) {
                    defValue = jArray.getJSONObject(index).getInt(key[key.length - 1]);
                }
                return defValue;
            } else if (jsonObjTemp.optJSONObject(key[i]) != null) {
                jsonObjTemp = jsonObjTemp.getJSONObject(key[i]);
            } else {
                return jsonObjTemp.optInt(key[i], defValue);
            }
        }
        return defValue;
    }

    /**
     * Same walk as getJsonInt but for strings. In the array case optString never returns null, so
     * getString always runs and throws when the field is missing. getVPSettingString then keeps
     * its default.
     */
    private static String getJsonString(String[] key, int index, String defValue) throws JSONException {
        JSONObject jsonObjTemp = new JSONObject(mJson);
        for (int i = 0; i < key.length; i++) {
            if (jsonObjTemp.optJSONArray(key[i]) != null) {
                if (i != key.length - 2) {
                    return defValue;
                }
                JSONArray jArray = jsonObjTemp.getJSONArray(key[i]);
                if (jArray.getJSONObject(index).optString(key[key.length - 1]) != null) {
                    defValue = jArray.getJSONObject(index).getString(key[key.length - 1]);
                }
                return defValue;
            } else if (jsonObjTemp.optJSONObject(key[i]) != null) {
                jsonObjTemp = jsonObjTemp.getJSONObject(key[i]);
            } else {
                return jsonObjTemp.optString(key[i], defValue);
            }
        }
        return defValue;
    }

    /**
     * Every key but the last must name a nested object and the last an array; anything else throws
     * JSONException, which getVPSettingArrayLength turns into 0.
     */
    private static int getJsonArraylength(String[] key) throws JSONException {
        JSONObject jsonObjTemp = new JSONObject(mJson);
        for (int i = 0; i < key.length - 1; i++) {
            jsonObjTemp = jsonObjTemp.getJSONObject(key[i]);
        }
        return jsonObjTemp.getJSONArray(key[key.length - 1]).length();
    }

    /**
     * Splits key on dots; returns defValue when no config is cached or parsing fails, and index
     * picks the element when the path crosses an array.
     */
    public static int getVPSettingInt(String key, int index, int defValue) {
        if (StatisticsUtil2.debug) {
            Log.d(TAG, "key:" + key + ", value:" + defValue);
        }
        try {
            if (!mJson.isEmpty()) {
                defValue = getJsonInt(key.split("\\."), index, defValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Same as getVPSettingInt for strings; uses TextUtils.isEmpty, so a null mJson also yields
     * defValue.
     */
    public static String getVPSettingString(String key, int index, String defValue) {
        if (StatisticsUtil2.debug) {
            Log.d(TAG, "key:" + key + ", value:" + defValue);
        }
        try {
            if (!TextUtils.isEmpty(mJson)) {
                defValue = getJsonString(key.split("\\."), index, defValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Returns 0 when no config is cached or the path does not end in an array.
     */
    public static int getVPSettingArrayLength(String key) {
        if (StatisticsUtil2.debug) {
            Log.d(TAG, "getVPSettingArrayLength " + key);
        }
        int length = 0;
        try {
            if (!TextUtils.isEmpty(mJson)) {
                length = getJsonArraylength(key.split("\\."));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return length;
    }

    private void deleteFromDatabase() {
        if (StatisticsUtil2.debug) {
            Log.v(TAG, "post successful");

        }
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(MSG_HANDLER_DELETDATABASE);
            mEventHandler.sendMessage(m);
        }
    }

    private void saveString(String file, String key, String value) {
        // commit writes synchronously on the calling thread, which for updateConfig is the pull
        // thread.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private String getString(String file, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(file, Context.MODE_PRIVATE);
        // A missing key yields an empty string, which leaves mJson empty until the first
        // successful pull.
        return sharedPreferences.getString(key, "");
    }

    private static final String MEDIA_PLAYER_STAT_CONFIG = "MEDIA_PLAYER_CONFIG";
    private static final String KEY_CONFIG_JSON = "key_config_json";

    private void initConfig() {
        String jsonStr = getString(MEDIA_PLAYER_STAT_CONFIG, KEY_CONFIG_JSON);
        mJson = jsonStr;
    }

    private void updateConfig(String jsonStr) {
        saveString(MEDIA_PLAYER_STAT_CONFIG, KEY_CONFIG_JSON, jsonStr);
    }

    public static void setLogListener(LogListener l) {
        mLogListener = l;
    }

    public static void setMediaPlayerInterruptListener(MediaPlayerInterruptListener l) {
        mMPInterruptListener = l;
    }

    /**
     * A null url or listener is ignored, and an existing entry for url just gets the new listener.
     * Otherwise the entry is appended, unless the list already holds more than
     * MAX_STREAM_CAL_SPEED entries. In that case it replaces the first entry at position 0.
     * Example: with 11 entries, a new URL replaces entry 0 and the size stays 11.
     */
    public static void setPlaySpeedChangeListener(String url, PlaySpeedChangeListener l) {
        if (url == null || l == null) {
            return;
        }
        int index;
        for (index = 0; index < mSpeedListenerArray.size(); index++) {
            if (mSpeedListenerArray.get(index).mUrl.equals(url)) {
                mSpeedListenerArray.get(index).mPlaySpeedChangeListener = l;
                break;
            }
        }
        if (index == mSpeedListenerArray.size()) {
            if (mSpeedListenerArray.size() > MAX_STREAM_CAL_SPEED) {
                mSpeedListenerArray.remove(0);
                mSpeedListenerArray.add(0, new PlaySpeedStruct(url, l));
            } else {
                mSpeedListenerArray.add(new PlaySpeedStruct(url, l));
            }
        }
    }

    public interface LogListener {
        void logFile(int level, String key, String value);
    }

    public interface MediaPlayerInterruptListener {
        void mediaPlayerInterrupt(String ksy, int interruptCount);
    }

    public static void setStasticListener(StasticListener l) {
        mStasticListener = l;
    }

    public interface StasticListener {
        void upload(int action);
    }

    /**
     * Runs on EventThread, so all StatisticsUtil2 recording, reporting and clearing happen one at
     * a time in queue order.
     */
    private static class EventCallback implements Handler.Callback {

        private WeakReference<MediaStastic> mWeakReference = null;

        public EventCallback(WeakReference<MediaStastic> weakReference) {
            mWeakReference = weakReference;
        }

        public boolean handleMessage(Message msg) {
            // Returning false passes the message on to the Handler's own handleMessage, which does
            // nothing here.
            if (mWeakReference == null || mWeakReference.get() == null) {
                return false;
            }
            MediaStastic s = mWeakReference.get();
            Bundle b;
            switch (msg.what) {
                case MSG_HANDLER_VALUE:
                    b = msg.getData();
                    if (b == null) {
                        break;
                    }

                    String key = b.getString("key");
                    String value = b.getString("value");

                    // In extended mode only digit-only keys and playUrl, net and providers pass.
                    // playUrl is recorded under uid as its value joined by | to the current
                    // yyyy-MM-dd-HH:mm:ss time, instead of under its own key.
                    if (StatisticsUtil2.extendedMode) {

                        if (!(TextUtils.isDigitsOnly(key) || "playUrl".equals(key)
                                || "net".equals(key) || "providers".equals(key))) {
                            break;
                        } else {
                            if ("playUrl".equals(key)) {
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
                                String re_time = sdf2.format(new Date());
                                StatisticsUtil2.getInstance(s.mContext).recordValue("uid", value + "|" + re_time);

                                break;
                            }
                        }
                    }
                    // Null or empty keys are never recorded.
                    if (!TextUtils.isEmpty(key)) {
                        if (StatisticsUtil2.debug) {
                            Log.i(TAG, "key" + key + "value" + value);
                        }

                        StatisticsUtil2.getInstance(s.mContext).recordValue(key, value);
                    }
                    break;
                case MSG_HANDLER_EVENT:
                    b = msg.getData();
                    if (b == null) {
                        break;
                    }
                    // Events are dropped entirely in extended mode.
                    if (StatisticsUtil2.extendedMode) {
                        break;
                    }
                    String event = b.getString("event");
                    String label = b.getString("label");
                    String v = b.getString("value");

                    // The enqueue time set by OnEvent or postEventFromNative.
                    long timeStamp = (Long) msg.obj;
                    if (!TextUtils.isEmpty(event)) {
                        if (StatisticsUtil2.debug) {
                            Log.i(TAG, "event=" + event + "  label=" + label + "  value" + v);
                        }

                        StatisticsUtil2.getInstance(s.mContext).recordEvent(event, label, timeStamp, v);
                        // Logged at error level whatever the debug flag.
                        Log.e(TAG, "event=" + event + "  label=" + label + "  value" + v);
                    }
                    break;

                case MSG_HANDLER_POST:
                    // msg.obj is the boxed REPORT_INIT or REPORT_FORCE supplied by the sender.
                    StatisticsUtil2.getInstance(s.mContext).report((Integer) msg.obj);
                    break;
                case MSG_HANDLER_DELETDATABASE:
                    // Queued by deleteFromDatabase after a successful post.
                    StatisticsUtil2.getInstance(s.mContext).clearStored();
                    break;
            }
            return false;
        }
    }
}
