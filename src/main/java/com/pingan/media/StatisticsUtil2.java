/*
 * Buffers play-event and key/value records in memory, keeps them in a local SQLite store when
 * asked, and uploads them as one gzip-compressed JSON document to a fixed stats endpoint. Record
 * methods add entries to a shared queue. report builds a payload from either that queue or the
 * store, then posts it. Each queued record's sent flag links the steps: building a payload from
 * the queue sets it to 1, a 200 response removes flagged records, and any other outcome sets the
 * flags back to 0 so the records are sent again next time. A device-wide peer id, derived once and
 * cached in SharedPreferences, is part of each payload header.
 */
package com.pingan.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
class StatisticsUtil2 {
    /**
     * Lazily built singleton; the first Context passed to getInstance is the one kept for every
     * later call.
     */
    private static StatisticsUtil2 instance;
    
    /**
     * In-memory queue of records not yet uploaded, shared by the record, pending, reset and remove
     * methods; each of them iterates or changes it inside synchronized(records).
     */
    private ConcurrentLinkedQueue<EventRecord> records;
    private String peerId;
    private PostListener listener;
    public static String sdkVersion = "3.8.60";
    private HashMap<String, String> params;
    /**
     * When true, buildPayload also writes playUrl, net and providers taken from params.
     */
    public static boolean extendedMode = false;
    public static boolean debug = false;
    private Context context;
    
    /**
     * Called after an upload gets HTTP 200, before the sent records are dropped from the queue.
     */
    public interface PostListener {
        void onPostSuccessful();
    }
    
    /**
     * Fills params at once, so the peer id lookup in initParams runs on the caller's thread the
     * first time the instance is made.
     */
    private StatisticsUtil2(Context context) {
        params = new HashMap<String, String>();
        records = new ConcurrentLinkedQueue<EventRecord>();
        this.context = context;
        initParams();
    }
    
    /**
     * Double-checked creation under a lock on the EventDbHelper class object; a later call with a
     * different Context still returns the first instance.
     */
    public static StatisticsUtil2 getInstance(Context context) {
        if(instance == null) {
            synchronized(EventDbHelper.class) {
                if(instance == null) {
                    instance = new StatisticsUtil2(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * Header fields copied into every payload; updateParam can later overwrite appid, pid, uid and
     * os, and adds guid.
     */
    private void initParams() {
        params.put("appid", this.getAppId() + "_android");
    params.put("pid", getPeerId());
    params.put("uid", "");
    params.put("os", "android-" + Build.VERSION.SDK_INT);
    params.put("model", android.os.Build.MODEL);
    params.put("sdkversion", sdkVersion);
    }
    
    /**
     * Without a context, a fixed package-style name is used, so appid becomes that name plus
     * "_android".
     */
    private String getAppId() {
        if(context == null) {
        return "com.example.mediastastic";
        } else {
        return context.getPackageName();
        }
    }
    
    /**
     * Copies every queued record into the store inside one transaction; the queue itself is left
     * unchanged, so records stay available for a later pending upload.
     */
    public void persistPending() {
        EventStore store = EventStore.getInstance(context);
        SQLiteDatabase database = store.open();
        if(database != null) {
            try {
                database.beginTransaction();
                synchronized(records) {
                    for(EventRecord eventRecord : records) {
                        store.insert(eventRecord.json, eventRecord.type);
                    }
                }
                // Reached only if all inserts succeed; an exception skips it, so endTransaction
                // rolls back and none of the rows are kept.
                database.setTransactionSuccessful();
            } catch(Exception e) {
            } finally {
                database.endTransaction();
                store.close();
            }
        }
    }
    
    /**
     * Queues a type-18 event record with category fixed to "play", the current guid, the action,
     * label and timestamp.
     */
    public void recordEvent(String ea, String el, long evts, String ev) {
        JSONObject o = new JSONObject();
        try {
            o.put("guid", this.getGuid(ea));
            o.put("ea", ea);
            o.put("el", el);
            o.put("ec", "play");
            o.put("evts", evts);
            // ev is left out when empty or the sentinel "-1".
            if (!TextUtils.isEmpty(ev) && !"-1".equals(ev)) {
                o.put("ev", ev);
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }

        if(debug) {
            // o is always a JSONObject, so the instrumentation's toString is the branch that runs.
            Log.i("StasticUtil", !(o instanceof JSONObject) ? o.toString()
                    : JSONObjectInstrumentation.toString(o));
        }
        
        EventRecord eventRecord = new EventRecord();
        eventRecord.type = 18;
        eventRecord.json = !(o instanceof JSONObject) ? o.toString()
                : JSONObjectInstrumentation.toString(o);
        synchronized(this.records) {
            this.records.add(eventRecord);
        }
    }
    
    /**
     * Queues a type-17 key/value record; guid is added only when one has been set.
     */
    public void recordValue(String key, String value) {
        // Runs before getGuid, so recordValue("guid", "g1") stores g1 first and the same record
        // then carries guid g1.
        this.updateParam(key, value);
        JSONObject o = new JSONObject();
        try {
            if(!TextUtils.isEmpty(this.getGuid(key))) {
                o.put("guid", this.getGuid(key));
            }
            o.put("key", key);
            o.put("value", value);
       }
        catch(JSONException e) {
            e.printStackTrace();
        }
        
        if(debug) {
            Log.i("StasticUtil", !(o instanceof JSONObject) ? o.toString()
                    : JSONObjectInstrumentation.toString(o));
        }
        
        EventRecord record = new EventRecord();
        record.type = 17;
        record.json = !(o instanceof JSONObject) ? o.toString()
                : JSONObjectInstrumentation.toString(o);
        synchronized(records) {
            records.add(record);
        }
    }
    
    /**
     * Only guid, uid, appid, pid and os are copied into params; any other key is ignored here and
     * only appears in the value record.
     */
    private void updateParam(String param, String value) {
        if(!TextUtils.isEmpty(param)) {
            if(param.equals("guid")) {
                params.put("guid", value);
            }
            if(param.equals("uid")) {
                params.put("uid", value);
            }
            if(param.equals("appid")) {
                params.put("appid", value);
            }
            if(param.equals("pid")) {
                params.put("pid", value);
            }
            if(param.equals("os")) {
                params.put("os", value);
            }
        }
    }
    
    /**
     * The argument is not used; returns params' guid, or "" if none has been recorded yet.
     */
    private String getGuid(String field) {
        for(String str : params.keySet()){
            if("guid".equals(str)){
               return params.get(str);
            }
        }
        return "";
    }
    
    /**
     * Reads stored type-18 rows; the queue and its sent flags are not touched.
     */
    public List<String> getStoredEvents() {
        EventStore store = EventStore.getInstance(context);
        store.open();
        List<String> data = store.queryByType("18");
        store.close();
        return data;
    }
    
    /**
     * Returns queued type-18 JSON strings and flags each one as sent, so a later removeSentRecords
     * or resetSendingFlags acts on exactly these.
     */
    public List<String> getPendingEvents() {
        List<String> list = new LinkedList<String>();
        synchronized(records) {
            for(EventRecord record : records) {
                if(record.type == 18) {
                    list.add(record.json);
                    record.sent = 1;
                }
            }
        }
        return list;
    }
    
    public List<String> getStoredValues() {
        EventStore store = EventStore.getInstance(context);
        store.open();
        List<String> list = store.queryByType("17");
        store.close();
        return list;
    }
    
    /**
     * Same as getPendingEvents for type-17 records.
     */
    public List<String> getPendingValues() {
    List<String> list = new LinkedList<String>();
    synchronized(records) {
        for(EventRecord record : records) {
            if(record.type == 17) {
                list.add(record.json);
                record.sent = 1;
            }
        }
    }
    return list;
    }
    
    /**
     * Removes every stored row, events and values alike.
     */
    public void clearStored() {
        EventStore store = EventStore.getInstance(context);
        store.open();
        store.clearAll();
        store.close();
    }
    
    /**
     * Passing 256 sends the stored rows; any other value sends the in-memory queue. Nothing is
     * posted when both lists are empty.
     */
    public void report(int type) {
        String payload = buildPayload(type);
        if(!TextUtils.isEmpty(payload)) {
            upload(payload);
        }
    }

    /**
     * Returns the HTTP status, or -1 when an exception occurs. The headers argument is not used;
     * the body is always JSON compressed with gzip.
     */
    private int postPayload(String url, Map<String, String> headers, String payload) {
        int code = -1;
        if(debug) Log.i("post-------------", "postfile");
        HttpURLConnection httpURLConnection = null;
        BufferedReader br = null;
        DataOutputStream wr = null;
        
        try {
            httpURLConnection = (HttpURLConnection)HttpInstrumentation.openConnection(new URL(url).openConnection());
            httpURLConnection.setDoOutput(true);// 允许输入输出流
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);// 不允许使用缓存
            // 设置连接超时时间
            httpURLConnection.setConnectTimeout(3000);
            // 设置读取超时时间
            httpURLConnection.setReadTimeout(4000);
            httpURLConnection.setRequestMethod("POST");// 请求方式
            httpURLConnection.setRequestProperty("connection", "Keep-Alive");// 维持长连接
            httpURLConnection.setRequestProperty("Charset", "utf-8");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip");// 请求体为 gzip 压缩
            wr = new DataOutputStream(httpURLConnection.getOutputStream());
            // compressString returns the gzip bytes as ISO-8859-1 characters; encoding them back
            // with the same charset gives the original bytes.
            wr.write(compressString(payload.toString()).getBytes("ISO-8859-1"));
            wr.flush();
            code = httpURLConnection.getResponseCode();
            if (code == 200) {
                br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String responseMsg = "";
                String str = "";
                while ((str = br.readLine()) != null) {
                    responseMsg += str;
                }
                if (debug)  Log.v("post-------------", responseMsg);
            } else {
                // Any status other than 200 puts flagged records back to pending.
                resetSendingFlags();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (debug) Log.v("StasticUtil", "exception");
            code = -1;
            resetSendingFlags();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (wr != null) {
                    wr.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        return code;
    }
    
    /**
     * Sets sent back to 0, so the next pending read picks up the same records again.
     */
    private void resetSendingFlags() {
        synchronized(records) {
            for(EventRecord record : records) {
                if(record.sent == 1) {
                    record.sent = 0;
                }
            }
        }
    }
    
    /**
     * ConcurrentLinkedQueue iterators tolerate removal during iteration, so flagged records can be
     * dropped inside this loop.
     */
    private void removeSentRecords() {
        synchronized(records) {
            for(EventRecord record : records) {
                if(record.sent == 1) {
                    records.remove(record);
                }
            }
        }
    }

    /**
     * Returns null for null input; otherwise it holds one character per compressed byte.
     */
    private String compressString(String text) throws IOException {
        String zipString = null;
        if (text != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gout = new GZIPOutputStream(out);
            gout.write(text.getBytes());
            gout.flush();
            gout.finish();
            gout.close();
            zipString = out.toString("ISO-8859-1");
            out.close();
        }
        return zipString;
    }

    /**
     * Returns the status code as a string, "-1" if posting threw.
     */
    private String upload(String payload) {
        if (debug) Log.v("StasticUtil", "doPost");
        String accessUrl = "https://stats.example/report";
        String result = "-1";
        try {
            int postResponse = this.postPayload(accessUrl, null, payload);
            result = postResponse + "";
            // On success the listener runs first, then flagged records are dropped; any other
            // code, or an exception, puts them back to pending.
            if (postResponse == 200) {
                if(listener != null) {
                    listener.onPostSuccessful();
                }
                removeSentRecords();
            } else {
                resetSendingFlags();
            }

            if (debug) Log.v("StasticUtil", "post reponse" + postResponse);
        }
        catch (Exception e) {
            e.printStackTrace();
            resetSendingFlags();
        }

        return result;
    }

    
    /**
     * Builds the header from params plus eventlist and valuelist arrays. With org.json, a null
     * value, such as an unset uid, leaves that key out. Returns "" when both lists are empty or
     * null.
     */
    private String buildPayload(int type) {
        JSONObject builder = new JSONObject();
        boolean eventsEmpty = false;
        boolean valuesEmpty = false;
        try {
            builder.put("appid", params.get("appid"));
            builder.put("pid", params.get("pid"));
            builder.put("uid", params.get("uid"));
            builder.put("os", params.get("os"));
            builder.put("model", params.get("model"));
            builder.put("sdkversion", params.get("sdkversion"));
            // These three keys are never set by updateParam, so they stay absent unless params
            // holds them.
            if(extendedMode) {
                builder.put("playUrl", params.get("playUrl"));
                builder.put("net", params.get("net"));
                builder.put("providers", params.get("providers"));
            }

            List<String> list = null;
            JSONArray evenList = new JSONArray();
            // The stored rows are not flagged as sent, so a successful upload of type 256 removes
            // only queue records flagged by an earlier pending read.
            if(type == 256) {
                list = this.getStoredEvents();
            }
            else {
                list = this.getPendingEvents();
            }

            if(list == null || list.size() <= 0) {
                eventsEmpty = true;
            }

            for(String value : list) {
                evenList.put(new JSONObject(value));
            }
            builder.put("eventlist", evenList);

            JSONArray valueList = new JSONArray();
            List<String> values = null;
            if(type == 256) {
                values = this.getStoredValues();
            }
            else {
                values = this.getPendingValues();
            }

            if(values == null || values.size() <= 0) {
                valuesEmpty = true;
            }


            for(String value : values) {
                valueList.put(new JSONObject(value));
            }
            builder.put("valuelist", valueList);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        
        // A JSONException while parsing a stored string stops the loops early, but whatever was
        // built is still returned unless both flags are set.
        if(eventsEmpty && valuesEmpty) {
            return "";
        }
        if(debug) Log.v("StasticUtil", !(builder instanceof JSONObject) ? builder.toString()
                : JSONObjectInstrumentation.toString(builder));
        return !(builder instanceof JSONObject) ? builder.toString()
                : JSONObjectInstrumentation.toString(builder);
    }
    
    public void setListener(PostListener listener) {
        this.listener = listener;
    }

    /**
     * sent is 0 while pending and 1 once included in an in-flight payload; type is 17 for values
     * and 18 for events.
     */
    class EventRecord {
        int type;
        String json;
        int sent;
    }
    
    /**
     * Returns the cached id, otherwise the one in SharedPreferences, otherwise derives one from
     * device identifiers, encodes it and saves it so later runs reuse it.
     */
    public String getPeerId() {
        if(peerId == null) {
            SharedPreferences preferences = context.getSharedPreferences("PeerIDUtil", Context.MODE_PRIVATE);
            String value = preferences.getString("peerID", "");
            if(!TextUtils.isEmpty(value)) {
                peerId = value;
            }
        }

        if(peerId == null) {
            String macAddress = getMacAddress2(context);
            String deviceSerial = getDeviceSerial(context);
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            String phoneNumber = getPhoneNumber(context);

            // android_id is used unless empty or equal to this excluded literal; after that come
            // serial, MAC, phone number, then a random UUID.
            if(!TextUtils.isEmpty(androidId) && !androidId.equals("9774d56d682e549c")) {
                peerId = androidId;
            }
            else if(!TextUtils.isEmpty(deviceSerial)) {
                peerId = deviceSerial;
            }
            else if(!TextUtils.isEmpty(macAddress)) {
                peerId = macAddress;
            }
            else if(!TextUtils.isEmpty(phoneNumber)) {
                peerId = phoneNumber;
            }
            else {
                peerId = UUID.randomUUID().toString();
            }

            // hex-encode the leading characters into a fixed 16-char buffer
            char[] data = new char[16];
            // Each of the first eight characters becomes two uppercase hex digits. For
            // "ab12cd34ef": 'a' 0x61 gives "61", 'b' gives "62", and so on up to '4', giving
            // "6162313263643334". Ids shorter than eight characters leave the unused slots as
            // '\0'.
            char ch1= 0;
            for(int i = 0; i < peerId.length(); ++i) {
                int index = i * 2;
                // The check stops once index reaches 15, that is, at i = 8, so 16 slots hold eight
                // characters.
                if(index >= (data.length - 1)) {
                    break;
                }
                int ch0 = (char)(peerId.charAt(i) >> 4);
                if(ch0 < 10) {
                    ch1 = 48;
                }
                else {
                    ch0 -= 10;
                    ch1 = 65;
                }

                data[index] = (char)(ch0 + ch1);

                ch0 = peerId.charAt(i);
                ch0 = (char)(ch0 & 15);
                index += 1;
                if(ch0 < 10) {
                    ch1 = 48;
                }
                else {
                    ch0 -= 10;
                    ch1 = 65;
                }

                data[index] = (char)(ch0 + ch1);
            }
            // The fixed four-character suffix makes every derived id 20 characters long.
            peerId = new String(data) + "003V";

            SharedPreferences.Editor editor = context.getSharedPreferences("PeerIDUtil", Context.MODE_PRIVATE).edit();
            editor.putString("peerID", peerId);
            editor.commit();
        }

        return peerId;
    }

    private String getMacAddress2(Context context) {
        String wifiMac = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
        return wifiMac;
    }

    private String getPhoneNumber(Context context) {
        String phone = ((TelephonyManager)context.getSystemService("phone")).getLine1Number();
        return  phone == null ? "" : phone;
    }

    /**
     * Reads the ro.serialno system property by reflection. If that is empty or fails, it falls
     * back to the telephony device id, and then to "unknown".
     */
    private String getDeviceSerial(Context context) {
        String serial = null;

        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            serial = (String)systemProperties.getMethod("get", new Class[]{String.class}).invoke(systemProperties, new Object[]{"ro.serialno"});
        } catch (Exception e) {}

        // Reflection failures are swallowed above, leaving serial null, so they also reach this
        // fallback.
        if (serial == null || serial.equals("")) {
            serial = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
            if (serial == null) {
                serial = "unknown";
            }
        }

        return serial;
    }

}
