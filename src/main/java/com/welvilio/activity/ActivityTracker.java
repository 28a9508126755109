/*
 * Tracks activity lifecycle timing and a navigation trail for a monitoring agent, and bundles
 * static helpers for JSON lookups, SharedPreferences, gzip, protocol codes, server-response
 * logging and upload-payload reshaping. Lifecycle callbacks stamp uptime timestamps into shared
 * fields, check the agent config and page filter, then forward to MethodConfig, AgentStatus and
 * the agent, and some post messages to a background handler. onActivityStarted and
 * onActivityStopped keep a stack of started names and an action chain of "millis@name" entries,
 * which the reentrant lock guards in the chain methods. startHandlerThread must run before posted
 * messages can be delivered, and several callbacks return early until initInstance supplies an
 * agent context.
 */
package com.welvilio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.comm.data.MemoryCpuInfoBean;
import com.welvilio.agent.android.comm.data.MethodInfoBean;
import com.welvilio.agent.android.comm.data.NetResultBean;
import com.welvilio.agent.android.comm.data.ThreadInfoBean;
import com.welvilio.agent.android.comm.data.WebviewResultBean;
import com.welvilio.agent.android.util.ContextHolder;
import com.welvilio.agent.android.util.NamedHandlerThread;
import com.welvilio.agent.android.util.StringUtils2;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.net.HttpSender;
import com.welvilio.http2.Http2Sender;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.welvilio.lifecycle.MethodConfig;
import com.welvilio.log.Logger;
import com.welvilio.log.LoggerFactory;
import com.welvilio.net.HttpClient;
import com.welvilio.net.HttpResponse;
import com.welvilio.status.AgentStatus;
import com.welvilio.crash.CrashTraceCollector;
import com.welvilio.upload.UploadData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Holds per-process tracking state reached through getInstance. The timestamp fields are shared by
 * the lifecycle callbacks, so the order in which callbacks fire decides which base reportTimingEnd
 * measures from.
 */
public class ActivityTracker
{
  private Logger logger = null;
  private HandlerThread handlerThread = null;
  private Handler handler = null;
  /**
   * Names pushed by onActivityStarted. onActivityStopped pops only when the top matches the
   * stopped name.
   */
  private Stack activityStack = null;
  /**
   * Entries have the form "millis@name". The lock guards this list in updateActionChain,
   * getActionChain and clearActionChain.
   */
  private List actionChain = null;
  private Lock lock = null;
  /**
   * Value from clampDuration at the latest onActivityStarted. It is used both as the chain
   * timestamp and as the activity start time.
   */
  private long activityDurationMs = 0L;
  private long pauseDurationMs = 0L;
  /**
   * Start value of the newest chain entry. Zero means the chain has no entry to rewrite, which
   * clearActionChain relies on.
   */
  private long lastActionStartMs = 0L;
  /**
   * Create, resume, pause and stop stamps use SystemClock uptime millis. Zero means "not
   * recorded", and onActivityStopped resets all four to zero.
   */
  private long createTimeMs;
  private long resumeTimeMs;
  private long pauseTimeMs;
  private long stopTimeMs;
  /**
   * Starts as "Launcher" so the name is never null before the first tracked activity.
   */
  private String currentActivityName = "Launcher";
  private ActivityInfo activityInfo;
  /**
   * Flipped to true once by the first onEventStart and never reset here.
   */
  public boolean sdkRunning = false;

  /**
   * Only builds the handler thread without starting it. The handler stays null, so posted messages
   * are dropped until startHandlerThread runs.
   */
  private ActivityTracker()
  {
    this.logger = LoggerFactory.getLogger();
    this.handlerThread = new NamedHandlerThread("ActivityHandler");
    this.activityInfo = new ActivityInfo(this);
    this.activityStack = new Stack();
    this.actionChain = new ArrayList();
    this.lock = new ReentrantLock();
  }

  ActivityTracker(byte unused)
  {
    this();
  }

  /**
   * Returns the instance held by ActivityTrackerHolder. Its agent context stays null until
   * initInstance supplies one.
   */
  public static ActivityTracker getInstance()
  {
    return ActivityTrackerHolder.INSTANCE;
  }

  /**
   * A null context leaves any previously stored agent context in place, so a second call with null
   * does not clear it.
   */
  static ActivityTracker initInstance(AgentContext agentContext) {
    if (agentContext != null)
      ActivityTrackerHolder.INSTANCE.agent = agentContext;
    return ActivityTrackerHolder.INSTANCE;
  }

  // Maps internal error codes to reported response codes; unknown codes yield the given default.
  public static int mapErrorCode(int errorCode, int defaultCode)
  {
    // Example: 0 becomes 200 and 110 becomes 615, while 701 and 760 pass through unchanged and 105
    // yields defaultCode.
    switch (errorCode) {
    case 0:
      return 200;
    case 102:
      return 612;
    case 103:
      return 613;
    case 104:
      return 614;
    case 110:
      return 615;
    case 111:
      return 616;
    case 113:
      return 617;
    case 700:
    case 701:
    case 702:
    case 703:
    case 704:
    case 751:
    case 752:
    case 753:
    case 754:
    case 755:
    case 756:
    case 757:
    case 758:
    case 759:
    case 760:
    case 761:
    case 762:
    case 763:
    case 764:
    case 765:
      return errorCode;
    default:
      return defaultCode;
    }
  }

  /**
   * Each getJson helper swallows JSONException, thrown for a missing key or an unconvertible
   * value, and returns a type default. That default ("" here, 0, 0L, false or 0.0F) cannot be told
   * apart from a stored value equal to it.
   */
  public static String getJsonString(JSONObject json, String key) {
    try {
      return json.getString(key); } catch (JSONException e) {
    }
    return "";
  }

  public static int getJsonInt(JSONObject json, String key)
  {
    try {
      return json.getInt(key); } catch (JSONException e) {
    }
    return 0;
  }

  public static long getJsonLong(JSONObject json, String key)
  {
    try {
      return json.getLong(key); } catch (JSONException e) {
    }
    return 0L;
  }

  public static boolean getJsonBoolean(JSONObject json, String key)
  {
    try {
      return json.getBoolean(key); } catch (JSONException e) {
    }
    return false;
  }

  public static float getJsonFloat(JSONObject json, String key)
  {
    try {
      // Reads the value as a double and narrows it to float, so precision beyond float range is
      // lost.
      return (float)json.getDouble(key); } catch (JSONException e) {
    }
    return 0.0F;
  }

  /**
   * The pref writers use commit, which writes synchronously on the calling thread. A second write
   * to the same key overwrites the first.
   */
  public static void writeIntPref(Context context, String prefsName, String key, int value) {
    SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    editor.putInt(key, value);
    editor.commit();
  }

  public static int readIntPref(Context context, String prefsName, String key)
  {
    // Returns -1 when the key is absent, so a stored -1 looks the same as a missing value.
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, -1);
  }

  public static void writeLongPref(Context context, String prefsName, String key, long value) {
    SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    editor.putLong(key, value);
    editor.commit();
  }

  public static long readLongPref(Context context, String prefsName, String key)
  {
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(key, -1L);
  }

  public static void writeStringPref(Context context, String prefsName, String key, String value) {
    SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    editor.commit();
  }

  public static String readStringPref(Context context, String prefsName, String key) {
    // The fallback is the four-letter text "null", not a null reference, so callers must compare
    // against that string.
    return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "null");
  }

  public static void writeBooleanPref(Context context, String prefsName, String key, boolean value) {
    SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  /**
   * Compresses the whole array in memory. gzipStream already closes the output stream it is given,
   * but toByteArray still works after a ByteArrayOutputStream is closed.
   */
  public static byte[] gzipBytes(byte[] data) throws IOException {
    ByteArrayInputStream input = new ByteArrayInputStream(data);
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    gzipStream(input, output);
    data = output.toByteArray();
    output.flush();
    output.close();
    input.close();
    return data;
  }

  /**
   * Copies in 1024-byte chunks until read returns -1. Closing the GZIP stream writes the trailer
   * and also closes the passed output, so callers cannot append to it afterwards.
   */
  public static void gzipStream(InputStream input, OutputStream output) throws IOException {
    GZIPOutputStream gzipOutput = new GZIPOutputStream(output);
    byte[] buffer = new byte[1024];
    for (int count = 0; (count = input.read(buffer, 0, buffer.length)) != -1; ) {
      gzipOutput.write(buffer, 0, count);
    }
    gzipOutput.flush();
    gzipOutput.close();
  }

  /**
   * Decompresses in memory. Input that is not gzip data, including an empty array, makes
   * GZIPInputStream throw an IOException that reaches the caller.
   */
  public static byte[] gunzipBytes(byte[] data) throws IOException {
    ByteArrayInputStream input = new ByteArrayInputStream(data);
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    gunzipStream(input, output);
    data = output.toByteArray();
    output.flush();
    output.close();
    input.close();
    return data;
  }

  /**
   * Closing gzipInput also closes the passed input stream, but the output is left open for the
   * caller.
   */
  public static void gunzipStream(InputStream input, OutputStream output) throws IOException {
    GZIPInputStream gzipInput = new GZIPInputStream(input);
    byte[] buffer = new byte[1024];
    int count = 0;
    while ((count = gzipInput.read(buffer, 0, buffer.length)) != -1) {
      output.write(buffer, 0, count);
    }
    gzipInput.close();
  }

  /**
   * Appends the current activity and rewrites the previous entry's prefix from its start time to
   * its elapsed time. Example: chain ["5000@Main"], lastActionStartMs 5000, activityDurationMs
   * 8000 gives ["3000@Main", "8000@Detail"].
   */
  private void updateActionChain(List chain)
  {
    this.lock.lock();
    try {
      // A nonzero start with an empty chain makes get(-1) throw. The catch logs a warning, no
      // entry is added, and finally still releases the lock.
      if (this.lastActionStartMs != 0L)
      {
        int lastIndex = chain.size() - 1;
        String lastEntry = (String)chain.get(lastIndex);
        // Keeps everything after the first "@" as the page name, so a name that itself contains
        // "@" survives intact.
        int atIndex = lastEntry.indexOf("@");
        String pageName = lastEntry.substring(atIndex + 1, lastEntry.length());
        lastEntry = (this.activityDurationMs - this.lastActionStartMs) + "@" + pageName;
        chain.remove(lastIndex);
        chain.add(lastEntry);
      }
      String entry = this.activityDurationMs + "@" + this.currentActivityName;
      this.lastActionStartMs = this.activityDurationMs;
      chain.add(entry);
    } catch (Exception e) {
      this.logger.warn(
        "ActivityInfo -- update createACStream exception");
    } finally {
      this.lock.unlock();
    }
  }

  /**
   * Logs the code with its description, then builds a status text from needTrace and the
   * crash-recovery flag. The text adds the app key, config URL and agent and rewriter versions,
   * and is shown through StringUtils2.showMessage.
   */
  public static void logResponseCode(boolean needTrace, int responseCode)
  {
    String description;
    // Codes 31/50, 32/51, 33/52 and 54/55 share a description, and any code not listed falls to
    // the default text.
    switch (responseCode) {
    case 40:
      description = "redis filter——> The day has been sampled and allowed to repeat sampling";

      break;
    case 30:
      description = "redis filter——> Does not meet the filter conditions directly return";
      break;
    case 1:
      description = "The content length of Request is zero";
      break;
    case 2:
      description = "Read the content abnormal";
      break;
    case 3:
      description = "The channel reads data or the thread pool is experiencing an exception";
      break;
    case 6:
      description = "Protocol configRequest is missing required parameters";
      break;
    case 5:
      description = "Server internal exception";
      break;
    case 0:
      description = "Not http request";
      break;
    case 4:
      description = "Protocol resolution exception";
      break;
    case 14:
      description = "Need to call the interface (config server return) to obtain a real ip address";
      break;
    case 10:
      description = "App belongs to monthly control user does not exist";
      break;
    case 11:
      description = "App Monthly control User status does not exist";
      break;
    case 20:
      description = "App Monthly control user is not enabled";
      break;
    case 21:
      description = "App Monthly control user has expired";
      break;
    case 22:
      description = "App Monthly control user has frozen";
      break;
    case 23:
      description = "App user is not enabled";
      break;
    case 24:
      description = "App user has expired";
      break;
    case 25:
      description = "App user has been frozen";
      break;
    case 7:
      description = "App does not exist";
      break;
    case 8:
      description = "App user does not exist";
      break;
    case 26:
      description = "The client in the app client blacklist is filtered";
      break;
    case 27:
      description = "The sdk version is less than or equal to the configuration sdk version is filtered";
      break;
    case 9:
      description = "App belongs to the user level does not exist";
      break;
    case 12:
      description = "App user status does not exist";
      break;
    case 13:
      description = "Return the response to redis cache";
      break;
    case 53:
      description = "redis filter——> Has been involved in sampling and does not allow repeated sampling and is not retry";
      break;
    case 31:
    case 50:
      description = "redis filter——> Did not participate in monthly live statistics and the current monthly control of the user monthly activity is unlimited and the current number of months is greater than the user live";
      break;
    case 32:
    case 51:
      description = "redis filter——> Not live in the live statistics of the current monthly live control users live more than the monthly living";
      break;
    case 33:
    case 52:
      description = "redis filter——> Not live in the live statistics of the current monthly survival of the user is greater than the configuration live";
      break;
    case 34:
      description = "redis filter——> The day has been sampled and does not allow repeated sampling and is not retry";
      break;
    case 35:
      description = "redis filter——> Do not participate in sampling on that day and the number of samples is not all and the current day activity> = user configuration day";
      break;
    case 41:
      description = "redis filter——> The day has been sampled and does not allow repeated sampling and is retry";
      break;
    case 42:
      description = "redis filter——> The day is not involved in sampling and the number of samples is all";
      break;
    case 60:
      description = "redis filter——> Has been involved in sampling and allowed to repeat sampling";
      break;
    case 61:
      description = "redis filter——>Has been involved in sampling and does not allow repeated sampling and is retry";
      break;
    case 63:
      description = "redis filter——> No sample is sampled and the number of samples is not all and the current sampled number less than number of samples configured";
      break;
    case 64:
      description = "redis filter——> No sample is sampled and the number of samples is all";
      break;
    case 62:
      description = "redis filter——> The custom split scheme is selected without sampling and the number of samples is not all and the current sampled number <number of samples configured";
      break;
    case 54:
    case 55:
      description = "redis filter——> No sample is sampled and the number of samples is not all and the current number of samples is sampled> = Number of samples configured";
      break;
    default:
      description = "no such resposeCode";
    }

    AgentConfig.logger.info("response code==TRUE(" + responseCode + ": " + description + ")");

    String message = needTrace ? "Config连接成功\n" : "服务器返回不抓数据\n";
    if (needTrace) {
      // The crash-recovery variant replaces the success text only when tracing is wanted.
      message = AgentConfig.getInstance().isCrashRecovery() ? "Config连接成功\n\n上次app发生bonree崩溃，本次只启动崩溃收集功能" : message;
    }

    message = message + "appkey为:" + AgentConfig.getInstance().getAppKey() + "\n" + "config地址为:" + 
      AgentConfig.getInstance().getConfigUrl() + "\n" + "sdk版本号为:" + 
      Agent.getAgentVersion() + "/" + Agent.getClassRewriterVersion() + "\n" + 
      "(config返回状态码为：" + responseCode + " " + description + ")";
    StringUtils2.showMessage(message);
  }

  /** Keeps whether the collector wants tracing, with its code, and reports that code. */
  public static void saveTraceState(boolean needTrace, int responseCode) {
    Context context = ContextHolder.getContext();
    if (context != null) {
      writeBooleanPref(context, "TraceState", "needTrace", needTrace);
      writeIntPref(context, "TraceState", "responseCode", responseCode);
    }
    logResponseCode(needTrace, responseCode);
  }

  public static int getHttpProtocolCode(String url) {
    if (StringUtils2.isEmpty(url)) {
      return 1;
    }
    if (url.startsWith("https://")) {
      return 2;
    }
    return 1;
  }

  public static void logInfo(String message) {
    Log.i("NetLog", message);
  }

  public static void logError(String message) {
    Log.e("NetLog", message);
  }

  /**
   * Both sendability checks return false for null data or a null payload before delegating to
   * their sender.
   */
  public static boolean isSendableBySdkA(UploadData data) {
    boolean sendable = false;
    if (hasPayload(data)) {
      sendable = Http2Sender.isSendable(data.getPayload());
    }
    return sendable;
  }

  public static boolean isSendableBySdkB(UploadData data) {
    boolean sendable = false;
    if (hasPayload(data)) {
      sendable = HttpSender.isSendable(data.getPayload());
    }
    return sendable;
  }

  private static boolean hasPayload(UploadData data)
  {
    boolean present = false;
    if ((data != null) && (data.getPayload() != null)) {
      present = true;
    }
    return present;
  }

  public static int getHttpsProtocolCode(String url) {
    if (StringUtils2.isEmpty(url)) {
      return 3;
    }
    if ((url.startsWith("https://")) || (url.startsWith("h2://"))) {
      return 4;
    }
    return 3;
  }

  public static int getWssProtocolCode(String url) {
    if (StringUtils2.isEmpty(url)) {
      return 5;
    }
    if ((url.startsWith("https://")) || (url.startsWith("wss://"))) {
      return 6;
    }
    return 5;
  }

  /**
   * Makes up to three rounds of three tries, with a 60-second sleep between rounds: nine attempts
   * and two sleeps before returning -1. An interrupted sleep is swallowed and the next round
   * starts at once.
   */
  public static long fetchServerTimeWithRetry(String url) {
    int triesLeft = 3;
    int roundsLeft = 3;
    long time;
    while ((triesLeft > 0) && (roundsLeft > 0)) {
      time = fetchServerTime(url);
      if (time != -1L)
      {
        return time;
      }
      // The round counter drops only after the third failed try, and the final round returns -1
      // without sleeping.
      if (--triesLeft == 0) {
        if (--roundsLeft == 0) {
          return -1L;
        }
        try {
          Thread.sleep(60000L);
        } catch (InterruptedException e) {
        }
        triesLeft = 3;
      }
    }
    return -1L;
  }

  /**
   * Any failure, including a non-200 status or an exception, becomes -1. A 200 body is trimmed and
   * resolved as an address, and the packed number is returned.
   */
  private static long fetchServerTime(String url) {
    if ((url == null) || (url.length() == 0))
      return -1L;
    try
    {
      HttpResponse response = HttpClient.getInstance().request(url);
      if ((response != null) && (response.statusCode == 200)) {
        return parseIpToLong(new String(response.body).trim());
      }
    }
    catch (Exception e) {
    }
    return -1L;
  }

  // Packs the four address bytes into one number, most significant byte first.
  private static long parseIpToLong(String address)
  {
    if ((address == null) || (address.length() == 0)) {
      return -1L;
    }
    long value = -1L;
    try {
      byte[] bytes = resolveAddress(address);
      // Assumes four bytes. An IPv6 address would be truncated to its first four, and a failed
      // lookup's exception leaves -1.
      value = ((bytes[3] & 0xFF) << 0 | (bytes[2] & 0xFF) << 8 | (bytes[1] & 0xFF) << 16 | (bytes[0] & 0xFF) << 24) & 0xFFFFFFFFL;
    } catch (Exception e) {
    }
    return value;
  }

  /**
   * InetAddress.getByName may do a DNS lookup for a non-literal name, so this can block on the
   * network.
   */
  private static byte[] resolveAddress(String address) {
    try {
      InetAddress inetAddress = InetAddress.getByName(address);
      if (inetAddress != null)
        return inetAddress.getAddress(); 
    } catch (Exception e) {
    }
    // Reached when lookup fails, and parseIpToLong turns the exception into -1.
    throw new IllegalArgumentException(address + " is invalid IP");
  }

  /**
   * Rewrites each record under udr.d so its nr, wr, i.ti, i.mi and i.mc lists become tables: a
   * KEYS header row followed by one value array per object. Example: nr [{...},{...}] becomes
   * [KEYS, values1, values2]. Bad JSON or a missing udr or d returns null.
   */
  public static String flattenUploadData(String json) {
    try {
      JSONObject root = new JSONObject(json);
      JSONObject udr = root.getJSONObject("udr");
      JSONArray records = udr.getJSONArray("d");
      JSONArray flattened = new JSONArray();
      JSONObject record;
      int i = 0; for (int j = records.length(); i < j; i++) {
        record = records.getJSONObject(i);
        int k;
        // Each section has its own try, and the new array replaces the old only after its loop
        // finishes, so a failure keeps that section's original objects.
        try {
          JSONArray nrList = record.getJSONArray("nr");
          JSONArray nrRows = new JSONArray();
          nrRows.put(NetResultBean.KEYS);
          for (k = 0; k < nrList.length(); k++) {
            nrRows.put(NetResultBean.getNetResultValues(nrList.getJSONObject(k)));
          }
          record.remove("nr");
          record.put("nr", nrRows);
        } catch (Exception e) {
          LoggerFactory.getLogger().error("parse nr exception", e);
        }
        try {
          JSONArray wrList = record.getJSONArray("wr");
          JSONArray wrRows = new JSONArray();
          wrRows.put(WebviewResultBean.KEYS);
          for (k = 0; k < wrList.length(); k++) {
            wrRows.put(WebviewResultBean.getWebViewResultValues(wrList.getJSONObject(k)));
          }
          record.remove("wr");
          record.put("wr", wrRows);
        } catch (Exception e) {
          LoggerFactory.getLogger().error("parse wr exception", e);
        }
        // ti, mi and mc share one try. If mi fails, ti stays converted while mi and mc keep their
        // original form.
        try
        {
          JSONObject info = record.getJSONObject("i");
          JSONArray threadInfos = info.getJSONArray("ti");
          JSONArray threadRows = new JSONArray();
          threadRows.put(ThreadInfoBean.KEYS);
          for (int m = 0; m < threadInfos.length(); m++) {
            threadRows.put(ThreadInfoBean.getThreadInfoValues(threadInfos.getJSONObject(m)));
          }
          info.remove("ti");
          info.put("ti", threadRows);

          JSONArray methodInfos = info.getJSONArray("mi");
          JSONArray methodRows = new JSONArray();
          methodRows.put(MethodInfoBean.KEYS);
          for (int m = 0; m < methodInfos.length(); m++) {
            methodRows.put(MethodInfoBean.getMethodInfoValues(methodInfos.getJSONObject(m)));
          }
          info.remove("mi");
          info.put("mi", methodRows);

          JSONArray memoryCpuInfos = info.getJSONArray("mc");
          JSONArray memoryCpuRows = new JSONArray();
          memoryCpuRows.put(MemoryCpuInfoBean.KEYS);
          for (int n = 0; n < memoryCpuInfos.length(); n++) {
            memoryCpuRows.put(MemoryCpuInfoBean.getMemoryCpuInfoValues(memoryCpuInfos.getJSONObject(n)));
          }
          info.remove("mc");
          info.put("mc", memoryCpuRows);

          record.remove("i");
          record.put("i", info);
        } catch (Exception e) {
          LoggerFactory.getLogger().error("parse ir exception", e);
        }

        // Every record is kept even when all of its sections failed to convert.
        flattened.put(record);
      }
      udr.remove("d");
      udr.put("d", flattened);

      root.remove("udr");
      root.put("udr", udr);
      return root.toString();
    }
    catch (Throwable t)
    {
      LoggerFactory.getLogger().error("parse Upload data exception", t);
      return null;
    }
  }

  /**
   * Holds the value from the latest onActivityStarted and is not reset by onActivityStopped.
   */
  public final long getActivityDurationMs()
  {
    return this.activityDurationMs;
  }

  // Falls back to 10 seconds when no positive value is configured.
  private static long clampDuration(long uptimeMs) {
    long duration = AgentConfig.getConfiguredDuration(uptimeMs);
    return duration > 0L ? duration : 10000L;
  }

  /**
   * The first call flips sdkRunning even when tracking is disabled. When enabled, it needs an
   * active agent and an allowed page, then records the event, flushes pending data, marks the
   * activity active and posts message 8.
   */
  public final void onEventStart(String activityName, String pageName)
  {
    try
    {
      if (!this.sdkRunning) {
        this.sdkRunning = true;
        AgentConfig.logger.info("BRAgent running");
      }

      if (AgentConfig.getInstance().isEnabled()) {
        if (this.agent == null) return;
        if (!this.agent.isAgentActive()) return;
        // The filter is checked against pageName while the recorded name is activityName.
        if (!AgentContext.isAllowed(pageName)) return;
        long now = SystemClock.uptimeMillis();
        MethodConfig.recordEvent(activityName, now);
        this.agent.sendPending();
        AgentStatus.markActive(activityName);
        sendActivityMessage(8, activityName, now);
      }
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * Unlike onEventStart, this needs no agent context and only records the timestamp.
   */
  public final void onEventEnd(String activityName) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(activityName)) return;
      MethodConfig.recordEvent(activityName, SystemClock.uptimeMillis());
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * createTimeMs is stamped before the filter check, so a filtered activity still sets the base
   * used by reportTimingEnd.
   */
  public final void onActivityCreated(String activityName) { try { this.createTimeMs = SystemClock.uptimeMillis();
      if (!AgentContext.isAllowed(activityName))
        return;
      this.currentActivityName = activityName;
      MethodConfig.recordActivityCreate(activityName, this.createTimeMs);
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * resumeTimeMs is stamped even when tracking is disabled or the name is filtered.
   */
  public final void onResumeStart(String activityName) { try {
      this.resumeTimeMs = SystemClock.uptimeMillis();

      if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(activityName)) return;
      this.currentActivityName = activityName;
      MethodConfig.recordResumeStart(activityName, this.resumeTimeMs);
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }

  /**
   * Measures from the create stamp, else the stop stamp, else the resume stamp, and falls back to
   * 100 when none is set, then stores 100 times the result as loadTime. Example: create 1000 and
   * pause 1350 give elapsed 350 and loadTime 35000.
   */
  public final void reportTimingEnd(String activityName) {
    try {
      this.pauseTimeMs = SystemClock.uptimeMillis();
      long elapsed = 0L;
      if (this.createTimeMs == 0L)
      {
        if (stopTimeMs == 0L)
        {
          if (this.resumeTimeMs == 0L)
            elapsed = 100L;
          else {
            elapsed = this.pauseTimeMs - this.resumeTimeMs;
          }
        }
        else elapsed = this.pauseTimeMs - stopTimeMs;
      }
      else {
        elapsed = this.pauseTimeMs - this.createTimeMs;
      }
      // loadTime is set before the enabled and filter checks, so it updates even for filtered
      // activities.
      this.activityInfo.loadTime = (100L * elapsed);

      if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(activityName)) return;
      MethodConfig.recordTimingEnd(activityName, this.pauseTimeMs);
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  public final void onRequestStarted(String activityName) {
    try {
      if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(activityName)) return;
      MethodConfig.recordRequestStart(activityName);
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  public final void onRequestEnd(String activityName) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(activityName)) return;
      MethodConfig.recordRequestEnd(activityName);
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * Skips the page filter that the other recording callbacks apply.
   */
  public final void onSessionPause(String activityName) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      MethodConfig.recordSessionPause(activityName);
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * Overwrites createTimeMs as well, so a later reportTimingEnd measures from this page end
   * instead of the activity create.
   */
  public final void onPageEnd(String activityName) {
    try { this.createTimeMs = SystemClock.uptimeMillis();
      if (!AgentConfig.getInstance().isEnabled()) return;
      this.currentActivityName = activityName;
      MethodConfig.recordPageEnd(activityName, this.createTimeMs);
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * Needs the same agent and filter checks as onEventStart and posts message 9.
   */
  public final void onMessageEnd(String activityName) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      if (this.agent == null) return;
      if (!this.agent.isAgentActive()) return;
      if (!AgentContext.isAllowed(activityName)) return;
      sendActivityMessage(9, activityName, SystemClock.uptimeMillis());
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * Flushes pending data and records an interaction without touching any timestamps.
   */
  public final void onUserAction(String activityName) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      if (this.agent == null) return;
      if (!this.agent.isAgentActive()) return;
      if (!AgentContext.isAllowed(activityName)) return;
      this.agent.sendPending();
      AgentStatus.markInteraction(activityName);
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * Gives reportTimingEnd its stop base. It is used only when createTimeMs is zero and is cleared
   * by onActivityStopped.
   */
  public final void markStopTime() {
    this.stopTimeMs = SystemClock.uptimeMillis();
  }
  /**
   * Checks the agent before config, unlike most callbacks, and marks the agent idle after
   * flushing.
   */
  public final void onFlush() {
    try { if (this.agent == null) return;
      if (!this.agent.isAgentActive()) return;
      if (!AgentConfig.getInstance().isEnabled()) return;
      this.agent.sendPending();
      AgentStatus.markIdle();
    } catch (Exception e) {
      this.logger.error("BRSDK-ACI", e);
    }
  }
  /**
   * Returns early without a context or with sampling off. Otherwise a null or empty name is
   * tracked as "err" and the name is pushed on the stack and added to the chain.
   */
  public final void onActivityStarted(String activityName, long uptimeMs) {
    if (this.agent == null)
      return;
    if (!this.agent.getConfigHolder().getSampler().isSamplingEnabled())
      return;
    this.currentActivityName = (activityName != null ? (activityName != null) && (activityName.length() > 0) ? activityName : "err" : "err");

    // Must be set before updateActionChain, which uses it as both the new entry's time and the end
    // of the previous entry.
    this.activityDurationMs = clampDuration(uptimeMs);
    this.activityStack.push(this.currentActivityName);
    updateActionChain(this.actionChain);
    this.activityInfo.startTime = this.activityDurationMs;
    this.activityInfo.endTime = 0L;
    this.activityInfo.name = this.currentActivityName;
    if (AgentConfig.debugEnabled)
      this.logger.debug("ActivityInfo add record  activityName=" + 
        this.currentActivityName + "\n" + this.activityInfo.toString());
  }

  /**
   * A name that is not on top of the stack leaves the stack and end time alone, but the four
   * timestamps are still reset below.
   */
  public final void onActivityStopped(String activityName, long uptimeMs)
  {
    if (activityName == null) {
      this.logger.warn("activity name null!!!");
      return;
    }
    if (this.agent == null)
      return;
    if (!this.agent.getConfigHolder().getSampler().isSamplingEnabled())
      return;
    if ((this.activityStack.size() > 0) && (((String)this.activityStack.peek()).equals(activityName))) {
      this.activityStack.pop();
      this.pauseDurationMs = clampDuration(uptimeMs);
      this.activityInfo.endTime = this.pauseDurationMs;
      if (AgentConfig.debugEnabled) {
        this.logger.debug(this.activityInfo.toString());
      }

      // The sampler is updated only when the stop matched the top of the stack.
      if (this.agent != null) this.agent.getConfigHolder().getSampler().update(false, true);
    }
    CrashTraceCollector.getInstance().beginTrace();
    this.logger.info("welvilioOnPause actionChain : " + null);
    CrashTraceCollector.getInstance().endTrace();

    // Takes the last entry off and adds it back, so the list contents stay as they were.
    int size = this.actionChain.size();
    if (size > 0) {
      String lastEntry = (String)this.actionChain.get(size - 1);
      this.actionChain.remove(size - 1);
      this.actionChain.add(lastEntry);
    }
    // Clearing the stamps makes reportTimingEnd fall back to later stamps, or to 100, until new
    // ones are recorded.
    this.createTimeMs = 0L;
    this.resumeTimeMs = 0L;
    this.pauseTimeMs = 0L;
    this.stopTimeMs = 0L;
  }

  public final String getCurrentActivityName()
  {
    return this.currentActivityName;
  }

  /**
   * Returns a copy, so callers can change it freely. An empty chain yields one
   * "launcherMillis@Launcher" entry that is not stored.
   */
  public final List getActionChain()
  {
    this.lock.lock();
    try {
      ArrayList copy = new ArrayList();
      String entry;
      if (this.actionChain.size() > 0) {
        copy.addAll(this.actionChain);
      } else {
        long launcherTimeMs = AgentConfig.getLauncherTimeMs();
        CrashTraceCollector.getInstance().beginTrace();
        entry = launcherTimeMs + "@Launcher";
        copy.add(entry);
      }
      return copy; } finally
    {
      this.lock.unlock();
    }
  }

  /**
   * Resetting lastActionStartMs stops the next updateActionChain from rewriting an entry that no
   * longer exists.
   */
  public final void clearActionChain()
  {
    this.lock.lock();
    try {
      this.lastActionStartMs = 0L;
      if (this.actionChain.size() > 0)
        this.actionChain.clear(); 
    } finally {
      this.lock.unlock();
    }
  }

  /**
   * Thread.start may run only once, so a second call throws IllegalThreadStateException, which is
   * caught and logged while the existing handler is kept.
   */
  public final void startHandlerThread()
  {
    try {
      this.handlerThread.start();
      this.handler = new ActivityHandler(this, this.handlerThread.getLooper());
      this.logger.info("Activity started successed!");
    } catch (Exception e) {
      this.logger.error("ActivityHandler startHandler", e);
    }
  }

  /**
   * Drops the message silently when startHandlerThread has not run or has failed. The handler
   * reads the name as "acName" and the uptime as "acTimeMs".
   */
  private void sendActivityMessage(int what, String activityName, long timeMs) {
    if (this.handler == null) return;
    Message message = Message.obtain(this.handler);
    message.what = what;
    Bundle data = new Bundle();
    data.putString("acName", activityName);
    data.putLong("acTimeMs", timeMs);
    message.setData(data);
    this.handler.sendMessage(message);
  }

  public final long getCreateTimeMs()
  {
    return this.createTimeMs;
  }

  public final long getResumeTimeMs()
  {
    return this.resumeTimeMs;
  }

  public final long getPauseTimeMs()
  {
    return this.pauseTimeMs;
  }

  public final long getStopTimeMs()
  {
    return this.stopTimeMs;
  }

  /**
   * Set only through initInstance. While it is null, the agent-gated callbacks and both activity
   * start and stop callbacks return early.
   */
  AgentContext agent = null;

  public final ActivityInfo getActivityInfo() {
    return this.activityInfo;
  }
}
