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

public class ActivityTracker
{
  private Logger logger = null;
  private HandlerThread handlerThread = null;
  private Handler handler = null;
  private Stack activityStack = null;
  private List actionChain = null;
  private Lock lock = null;
  private long activityDurationMs = 0L;
  private long pauseDurationMs = 0L;
  private long lastActionStartMs = 0L;
  private long createTimeMs;
  private long resumeTimeMs;
  private long pauseTimeMs;
  private long stopTimeMs;
  private String currentActivityName = "Launcher";
  private ActivityInfo activityInfo;
  public boolean sdkRunning = false;

  private ActivityTracker()
  {
    this.logger = LoggerFactory.getLogger();
    this.handlerThread = new NamedHandlerThread("ActivityHandler");
    this.activityInfo = new ActivityInfo(this);
    this.activityStack = new Stack();
    this.actionChain = new ArrayList();
    this.lock = new ReentrantLock();
  }

  ActivityTracker(byte paramByte)
  {
    this();
  }

  public static ActivityTracker getInstance()
  {
    return ActivityTrackerHolder.INSTANCE;
  }

  static ActivityTracker initInstance(AgentContext paramAgentContext) {
    // A null context keeps whatever context was set before.
    if (paramAgentContext != null)
      ActivityTrackerHolder.INSTANCE.agent = paramAgentContext;
    return ActivityTrackerHolder.INSTANCE;
  }

  // Maps internal error codes to reported response codes; unknown codes yield the given default.
  public static int mapErrorCode(int paramInt1, int paramInt2)
  {
    switch (paramInt1) {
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
      return paramInt1;
    default:
      return paramInt2;
    }
  }

  /**
   * The JSON getters below return an empty or zero value instead of throwing when the key is
   * missing or has the wrong type.
   */
  public static String getJsonString(JSONObject paramJSONObject, String paramString) {
    try {
      return paramJSONObject.getString(paramString); } catch (JSONException localJSONException) {
    }
    return "";
  }

  public static int getJsonInt(JSONObject paramJSONObject, String paramString)
  {
    try {
      return paramJSONObject.getInt(paramString); } catch (JSONException localJSONException) {
    }
    return 0;
  }

  public static long getJsonLong(JSONObject paramJSONObject, String paramString)
  {
    try {
      return paramJSONObject.getLong(paramString); } catch (JSONException localJSONException) {
    }
    return 0L;
  }

  public static boolean getJsonBoolean(JSONObject paramJSONObject, String paramString)
  {
    try {
      return paramJSONObject.getBoolean(paramString); } catch (JSONException localJSONException) {
    }
    return false;
  }

  public static float getJsonFloat(JSONObject paramJSONObject, String paramString)
  {
    try {
      return (float)paramJSONObject.getDouble(paramString); } catch (JSONException localJSONException) {
    }
    return 0.0F;
  }

  public static void writeIntPref(Context paramContext, String paramString1, String paramString2, int paramInt) {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).edit();
    localEditor.putInt(paramString2, paramInt);
    // commit writes synchronously before returning, so these writers block the calling thread.
    localEditor.commit();
  }

  public static int readIntPref(Context paramContext, String paramString1, String paramString2)
  {
    // Returns -1 when the key is absent, which means a stored -1 cannot be told apart from a
    // missing value.
    return paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).getInt(paramString2, -1);
  }

  public static void writeLongPref(Context paramContext, String paramString1, String paramString2, long paramLong) {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).edit();
    localEditor.putLong(paramString2, paramLong);
    localEditor.commit();
  }

  public static long readLongPref(Context paramContext, String paramString1, String paramString2)
  {
    return paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).getLong(paramString2, -1L);
  }

  public static void writeStringPref(Context paramContext, String paramString1, String paramString2, String paramString3) {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).edit();
    localEditor.putString(paramString2, paramString3);
    localEditor.commit();
  }

  public static String readStringPref(Context paramContext, String paramString1, String paramString2) {
    // A missing key yields the literal text "null", not a null reference.
    return paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).getString(paramString2, "null");
  }

  public static void writeBooleanPref(Context paramContext, String paramString1, String paramString2, boolean paramBoolean) {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, Context.MODE_PRIVATE).edit();
    localEditor.putBoolean(paramString2, paramBoolean);
    localEditor.commit();
  }

  public static byte[] gzipBytes(byte[] paramArrayOfByte) throws IOException {
    ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    gzipStream(localByteArrayInputStream, localByteArrayOutputStream);
    paramArrayOfByte = localByteArrayOutputStream.toByteArray();
    localByteArrayOutputStream.flush();
    localByteArrayOutputStream.close();
    localByteArrayInputStream.close();
    return paramArrayOfByte;
  }

  public static void gzipStream(InputStream paramInputStream, OutputStream paramOutputStream) throws IOException {
    // Closing the gzip stream writes the trailer and also closes the destination stream.
    GZIPOutputStream localGZIPOutputStream = new GZIPOutputStream(paramOutputStream);
    byte[] arrayOfByte = new byte[1024];
    // Copies in 1024-byte chunks until read reports end of input.
    for (int i = 0; (i = paramInputStream.read(arrayOfByte, 0, arrayOfByte.length)) != -1; ) {
      localGZIPOutputStream.write(arrayOfByte, 0, i);
    }
    localGZIPOutputStream.flush();
    localGZIPOutputStream.close();
  }

  public static byte[] gunzipBytes(byte[] paramArrayOfByte) throws IOException {
    ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    gunzipStream(localByteArrayInputStream, localByteArrayOutputStream);
    paramArrayOfByte = localByteArrayOutputStream.toByteArray();
    localByteArrayOutputStream.flush();
    localByteArrayOutputStream.close();
    localByteArrayInputStream.close();
    return paramArrayOfByte;
  }

  public static void gunzipStream(InputStream paramInputStream, OutputStream paramOutputStream) throws IOException {
    GZIPInputStream localGZIPInputStream = new GZIPInputStream(paramInputStream);
    byte[] arrayOfByte = new byte[1024];
    int i = 0;
    while ((i = localGZIPInputStream.read(arrayOfByte, 0, arrayOfByte.length)) != -1) {
      paramOutputStream.write(arrayOfByte, 0, i);
    }
    // Unlike gzipStream, this leaves the destination stream open.
    localGZIPInputStream.close();
  }

  private void updateActionChain(List paramList)
  {
    // The chain is read, cleared and edited from different callers, so every access goes through
    // the same lock.
    this.lock.lock();
    try {
      // Chain entries have the form "ms@name". When an earlier entry exists, the last one is
      // rewritten to hold the time spent on that page instead of its start time. For example, with
      // a start of 1000 and a current value of 4000, "1000@A" becomes "3000@A" and then "4000@B"
      // is appended.
      if (this.lastActionStartMs != 0L)
      {
        int i = paramList.size() - 1;
        String str1 = (String)paramList.get(i);
        int j = str1.indexOf("@");
        // Only the part after the first "@" is kept, so the page name survives the rewrite even if
        // it contains "@" itself.
        String str2 = str1.substring(j + 1, str1.length());
        str1 = (this.activityDurationMs - this.lastActionStartMs) + "@" + str2;
        paramList.remove(i);
        paramList.add(str1);
      }
      String str1 = this.activityDurationMs + "@" + this.currentActivityName;
      // Records the start of the newly appended entry so the next call can compute its duration.
      this.lastActionStartMs = this.activityDurationMs;
      paramList.add(str1);
    } catch (Exception localException) {
      this.logger.warn(
        "ActivityInfo -- update createACStream exception");
    } finally {
      this.lock.unlock();
    }
  }

  public static void logResponseCode(boolean paramBoolean, int paramInt)
  {
    String str1;
    switch (paramInt) {
    case 40:
      str1 = "redis filter——> The day has been sampled and allowed to repeat sampling";

      break;
    case 30:
      str1 = "redis filter——> Does not meet the filter conditions directly return";
      break;
    case 1:
      str1 = "The content length of Request is zero";
      break;
    case 2:
      str1 = "Read the content abnormal";
      break;
    case 3:
      str1 = "The channel reads data or the thread pool is experiencing an exception";
      break;
    case 6:
      str1 = "Protocol configRequest is missing required parameters";
      break;
    case 5:
      str1 = "Server internal exception";
      break;
    case 0:
      str1 = "Not http request";
      break;
    case 4:
      str1 = "Protocol resolution exception";
      break;
    case 14:
      str1 = "Need to call the interface (config server return) to obtain a real ip address";
      break;
    case 10:
      str1 = "App belongs to monthly control user does not exist";
      break;
    case 11:
      str1 = "App Monthly control User status does not exist";
      break;
    case 20:
      str1 = "App Monthly control user is not enabled";
      break;
    case 21:
      str1 = "App Monthly control user has expired";
      break;
    case 22:
      str1 = "App Monthly control user has frozen";
      break;
    case 23:
      str1 = "App user is not enabled";
      break;
    case 24:
      str1 = "App user has expired";
      break;
    case 25:
      str1 = "App user has been frozen";
      break;
    case 7:
      str1 = "App does not exist";
      break;
    case 8:
      str1 = "App user does not exist";
      break;
    case 26:
      str1 = "The client in the app client blacklist is filtered";
      break;
    case 27:
      str1 = "The sdk version is less than or equal to the configuration sdk version is filtered";
      break;
    case 9:
      str1 = "App belongs to the user level does not exist";
      break;
    case 12:
      str1 = "App user status does not exist";
      break;
    case 13:
      str1 = "Return the response to redis cache";
      break;
    case 53:
      str1 = "redis filter——> Has been involved in sampling and does not allow repeated sampling and is not retry";
      break;
    case 31:
    case 50:
      str1 = "redis filter——> Did not participate in monthly live statistics and the current monthly control of the user monthly activity is unlimited and the current number of months is greater than the user live";
      break;
    case 32:
    case 51:
      str1 = "redis filter——> Not live in the live statistics of the current monthly live control users live more than the monthly living";
      break;
    case 33:
    case 52:
      str1 = "redis filter——> Not live in the live statistics of the current monthly survival of the user is greater than the configuration live";
      break;
    case 34:
      str1 = "redis filter——> The day has been sampled and does not allow repeated sampling and is not retry";
      break;
    case 35:
      str1 = "redis filter——> Do not participate in sampling on that day and the number of samples is not all and the current day activity> = user configuration day";
      break;
    case 41:
      str1 = "redis filter——> The day has been sampled and does not allow repeated sampling and is retry";
      break;
    case 42:
      str1 = "redis filter——> The day is not involved in sampling and the number of samples is all";
      break;
    case 60:
      str1 = "redis filter——> Has been involved in sampling and allowed to repeat sampling";
      break;
    case 61:
      str1 = "redis filter——>Has been involved in sampling and does not allow repeated sampling and is retry";
      break;
    case 63:
      str1 = "redis filter——> No sample is sampled and the number of samples is not all and the current sampled number less than number of samples configured";
      break;
    case 64:
      str1 = "redis filter——> No sample is sampled and the number of samples is all";
      break;
    case 62:
      str1 = "redis filter——> The custom split scheme is selected without sampling and the number of samples is not all and the current sampled number <number of samples configured";
      break;
    case 54:
    case 55:
      str1 = "redis filter——> No sample is sampled and the number of samples is not all and the current number of samples is sampled> = Number of samples configured";
      break;
    default:
      str1 = "no such resposeCode";
    }

    AgentConfig.logger.info("response code==TRUE(" + paramInt + ": " + str1 + ")");

    // The dialog text depends on whether the connection succeeded, and on success it also notes a
    // crash-recovery start.
    String str2 = paramBoolean ? "Config连接成功\n" : "服务器返回不抓数据\n";
    if (paramBoolean) {
      str2 = AgentConfig.getInstance().isCrashRecovery() ? "Config连接成功\n\n上次app发生bonree崩溃，本次只启动崩溃收集功能" : str2;
    }

    str2 = str2 + "appkey为:" + AgentConfig.getInstance().getAppKey() + "\n" + "config地址为:" + 
      AgentConfig.getInstance().getConfigUrl() + "\n" + "sdk版本号为:" + 
      Agent.getAgentVersion() + "/" + Agent.getClassRewriterVersion() + "\n" + 
      "(config返回状态码为：" + paramInt + " " + str1 + ")";
    StringUtils2.showMessage(str2);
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

  public static int getHttpProtocolCode(String paramString) {
    if (StringUtils2.isEmpty(paramString)) {
      return 1;
    }
    if (paramString.startsWith("https://")) {
      return 2;
    }
    return 1;
  }

  public static void logInfo(String paramString) {
    Log.i("NetLog", paramString);
  }

  public static void logError(String paramString) {
    Log.e("NetLog", paramString);
  }

  public static boolean isSendableBySdkA(UploadData paramUploadData) {
    boolean bool = false;
    if (hasPayload(paramUploadData)) {
      bool = Http2Sender.isSendable(paramUploadData.getPayload());
    }
    return bool;
  }

  public static boolean isSendableBySdkB(UploadData paramUploadData) {
    boolean bool = false;
    if (hasPayload(paramUploadData)) {
      bool = HttpSender.isSendable(paramUploadData.getPayload());
    }
    return bool;
  }

  private static boolean hasPayload(UploadData paramUploadData)
  {
    boolean bool = false;
    // Both senders are consulted only when data and its payload are present; otherwise the result
    // is false.
    if ((paramUploadData != null) && (paramUploadData.getPayload() != null)) {
      bool = true;
    }
    return bool;
  }

  public static int getHttpsProtocolCode(String paramString) {
    if (StringUtils2.isEmpty(paramString)) {
      return 3;
    }
    if ((paramString.startsWith("https://")) || (paramString.startsWith("h2://"))) {
      return 4;
    }
    return 3;
  }

  public static int getWssProtocolCode(String paramString) {
    if (StringUtils2.isEmpty(paramString)) {
      return 5;
    }
    if ((paramString.startsWith("https://")) || (paramString.startsWith("wss://"))) {
      return 6;
    }
    return 5;
  }

  public static long fetchServerTimeWithRetry(String paramString) {
    int i = 3;
    int j = 3;
    long l;
    // Makes at most three rounds of three attempts, nine requests in all, with a 60 second sleep
    // between rounds. A caller can therefore be blocked for about two minutes plus request time,
    // so this must not run on the main thread.
    while ((i > 0) && (j > 0)) {
      l = fetchServerTime(paramString);
      if (l != -1L)
      {
        return l;
      }
      // The per-round counter is reset to 3 only after a sleep, and the last round returns without
      // sleeping.
      if (--i == 0) {
        if (--j == 0) {
          return -1L;
        }
        try {
          // An interrupt only shortens the wait; the retry loop still continues.
          Thread.sleep(60000L);
        } catch (InterruptedException localInterruptedException) {
        }
        i = 3;
      }
    }
    return -1L;
  }

  private static long fetchServerTime(String paramString) {
    if ((paramString == null) || (paramString.length() == 0))
      return -1L;
    try
    {
      HttpResponse localHttpResponse = HttpClient.getInstance().request(paramString);
      if ((localHttpResponse != null) && (localHttpResponse.statusCode == 200)) {
        // The response body is expected to be an address string, which is turned into its numeric
        // form; any other body yields -1.
        return parseIpToLong(new String(localHttpResponse.body).trim());
      }
    }
    catch (Exception localException) {
    }
    // Every failure, including an empty URL, a non-200 status or an exception, is reported as -1,
    // so callers cannot tell these cases apart.
    return -1L;
  }

  // Packs the four address bytes into one number, most significant byte first.
  private static long parseIpToLong(String paramString)
  {
    if ((paramString == null) || (paramString.length() == 0)) {
      return -1L;
    }
    long l = -1L;
    try {
      byte[] arrayOfByte = resolveAddress(paramString);
      l = ((arrayOfByte[3] & 0xFF) << 0 | (arrayOfByte[2] & 0xFF) << 8 | (arrayOfByte[1] & 0xFF) << 16 | (arrayOfByte[0] & 0xFF) << 24) & 0xFFFFFFFFL;
    } catch (Exception localException) {
    }
    return l;
  }

  private static byte[] resolveAddress(String paramString) {
    try {
      InetAddress localInetAddress = InetAddress.getByName(paramString);
      if (localInetAddress != null)
        return localInetAddress.getAddress(); 
    } catch (Exception localException) {
    }
    throw new IllegalArgumentException(paramString + " is invalid IP");
  }

  public static String flattenUploadData(String paramString) {
    try {
      JSONObject localJSONObject1 = new JSONObject(paramString);
      Object localObject1 = localJSONObject1.getJSONObject("udr");
      JSONArray localJSONArray1 = ((JSONObject)localObject1).getJSONArray("d");
      JSONArray localJSONArrayOut = new JSONArray();
      Object localObject2;
      // Each record's "nr", "wr" and "i" lists are rewritten as a header row of keys followed by
      // one row of values per item.
      int i = 0; for (int j = localJSONArray1.length(); i < j; i++) {
        localObject2 = localJSONArray1.getJSONObject(i);
        int k;
        // Each section is converted on its own, so a missing or malformed section is logged and
        // left as it was while the others are still converted.
        try {
          Object localObject3 = ((JSONObject)localObject2).getJSONArray("nr");
          JSONArray localJSONArray2 = new JSONArray();
          localJSONArray2.put(NetResultBean.KEYS);
          for (k = 0; k < ((JSONArray)localObject3).length(); k++) {
            localJSONArray2.put(NetResultBean.getNetResultValues(((JSONArray)localObject3).getJSONObject(k)));
          }
          ((JSONObject)localObject2).remove("nr");
          ((JSONObject)localObject2).put("nr", localJSONArray2);
        } catch (Exception localException1) {
          LoggerFactory.getLogger().error("parse nr exception", localException1);
        }
        try {
          Object localObject3 = ((JSONObject)localObject2).getJSONArray("wr");
          JSONArray localJSONArray3 = new JSONArray();
          localJSONArray3.put(WebviewResultBean.KEYS);
          for (k = 0; k < ((JSONArray)localObject3).length(); k++) {
            localJSONArray3.put(WebviewResultBean.getWebViewResultValues(((JSONArray)localObject3).getJSONObject(k)));
          }
          ((JSONObject)localObject2).remove("wr");
          ((JSONObject)localObject2).put("wr", localJSONArray3);
        } catch (Exception localException2) {
          LoggerFactory.getLogger().error("parse wr exception", localException2);
        }
        try
        {
          Object localObject3 = ((JSONObject)localObject2).getJSONObject("i");
          JSONArray localJSONArray4 = ((JSONObject)localObject3).getJSONArray("ti");
          JSONArray localJSONArray5 = new JSONArray();
          localJSONArray5.put(ThreadInfoBean.KEYS);
          for (int m = 0; m < localJSONArray4.length(); m++) {
            localJSONArray5.put(ThreadInfoBean.getThreadInfoValues(localJSONArray4.getJSONObject(m)));
          }
          ((JSONObject)localObject3).remove("ti");
          ((JSONObject)localObject3).put("ti", localJSONArray5);

          JSONArray localJSONArray6 = ((JSONObject)localObject3).getJSONArray("mi");
          JSONArray localJSONArray7 = new JSONArray();
          localJSONArray7.put(MethodInfoBean.KEYS);
          for (int i1 = 0; i1 < localJSONArray6.length(); i1++) {
            localJSONArray7.put(MethodInfoBean.getMethodInfoValues(localJSONArray6.getJSONObject(i1)));
          }
          ((JSONObject)localObject3).remove("mi");
          ((JSONObject)localObject3).put("mi", localJSONArray7);

          JSONArray localJSONArray8 = ((JSONObject)localObject3).getJSONArray("mc");
          JSONArray localJSONArray9 = new JSONArray();
          localJSONArray9.put(MemoryCpuInfoBean.KEYS);
          for (int n = 0; n < localJSONArray8.length(); n++) {
            localJSONArray9.put(MemoryCpuInfoBean.getMemoryCpuInfoValues(localJSONArray8.getJSONObject(n)));
          }
          ((JSONObject)localObject3).remove("mc");
          ((JSONObject)localObject3).put("mc", localJSONArray9);

          ((JSONObject)localObject2).remove("i");
          ((JSONObject)localObject2).put("i", localObject3);
        } catch (Exception localException3) {
          LoggerFactory.getLogger().error("parse ir exception", localException3);
        }

        localJSONArrayOut.put(localObject2);
      }
      ((JSONObject)localObject1).remove("d");
      ((JSONObject)localObject1).put("d", localJSONArrayOut);

      localJSONObject1.remove("udr");
      localJSONObject1.put("udr", localObject1);
      return localJSONObject1.toString();
    }
    catch (Throwable localThrowable)
    {
      // Any failure outside the per-section handlers, such as bad JSON or a missing "udr" or "d",
      // makes the whole result null.
      LoggerFactory.getLogger().error("parse Upload data exception", localThrowable);
      return null;
    }
  }

  public final long getActivityDurationMs()
  {
    return this.activityDurationMs;
  }

  // Falls back to 10 seconds when no positive value is configured.
  private static long clampDuration(long paramLong) {
    long l = AgentConfig.getConfiguredDuration(paramLong);
    // Falls back to 10 seconds whenever the configured value is zero or negative.
    return l > 0L ? l : 10000L;
  }

  public final void onEventStart(String paramString1, String paramString2)
  {
    try
    {
      // The running flag is set on the first call even when the agent is disabled.
      if (!this.sdkRunning) {
        this.sdkRunning = true;
        AgentConfig.logger.info("BRAgent running");
      }

      if (AgentConfig.getInstance().isEnabled()) {
        if (this.agent == null) return;
        if (!this.agent.isAgentActive()) return;
        if (!AgentContext.isAllowed(paramString2)) return;
        long l = SystemClock.uptimeMillis();
        MethodConfig.recordEvent(paramString1, l);
        this.agent.sendPending();
        AgentStatus.markActive(paramString1);
        // Message type 8 marks an event start; onMessageEnd sends type 9 with the same name and
        // time keys.
        sendActivityMessage(8, paramString1, l);
      }
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onEventEnd(String paramString) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(paramString)) return;
      MethodConfig.recordEvent(paramString, SystemClock.uptimeMillis());
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onActivityCreated(String paramString) { try { this.createTimeMs = SystemClock.uptimeMillis();
      if (!AgentContext.isAllowed(paramString))
        return;
      this.currentActivityName = paramString;
      MethodConfig.recordActivityCreate(paramString, this.createTimeMs);
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onResumeStart(String paramString) { try {
      this.resumeTimeMs = SystemClock.uptimeMillis();

      if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(paramString)) return;
      this.currentActivityName = paramString;
      MethodConfig.recordResumeStart(paramString, this.resumeTimeMs);
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }

  public final void reportTimingEnd(String paramString) {
    try {
      // The pause time is taken before the enabled and allowed checks, so timing is kept even for
      // pages that are not recorded.
      this.pauseTimeMs = SystemClock.uptimeMillis();
      long l = 0L;
      // The start point falls back from create time, to stop time, to resume time. When none of
      // them has been recorded, a fixed 100 is used.
      if (this.createTimeMs == 0L)
      {
        if (stopTimeMs == 0L)
        {
          if (this.resumeTimeMs == 0L)
            l = 100L;
          else {
            l = this.pauseTimeMs - this.resumeTimeMs;
          }
        }
        else l = this.pauseTimeMs - stopTimeMs;
      }
      else {
        l = this.pauseTimeMs - this.createTimeMs;
      }
      // Stores a hundred times the elapsed interval; for example, 250 ms between create and pause
      // gives 25000.
      this.activityInfo.loadTime = (100L * l);

      if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(paramString)) return;
      MethodConfig.recordTimingEnd(paramString, this.pauseTimeMs);
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onRequestStarted(String paramString) {
    try {
      if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(paramString)) return;
      MethodConfig.recordRequestStart(paramString);
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onRequestEnd(String paramString) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      if (!AgentContext.isAllowed(paramString)) return;
      MethodConfig.recordRequestEnd(paramString);
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onSessionPause(String paramString) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      MethodConfig.recordSessionPause(paramString);
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onPageEnd(String paramString) {
    try { this.createTimeMs = SystemClock.uptimeMillis();
      if (!AgentConfig.getInstance().isEnabled()) return;
      this.currentActivityName = paramString;
      MethodConfig.recordPageEnd(paramString, this.createTimeMs);
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onMessageEnd(String paramString) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      if (this.agent == null) return;
      if (!this.agent.isAgentActive()) return;
      if (!AgentContext.isAllowed(paramString)) return;
      sendActivityMessage(9, paramString, SystemClock.uptimeMillis());
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onUserAction(String paramString) {
    try { if (!AgentConfig.getInstance().isEnabled()) return;
      if (this.agent == null) return;
      if (!this.agent.isAgentActive()) return;
      if (!AgentContext.isAllowed(paramString)) return;
      this.agent.sendPending();
      AgentStatus.markInteraction(paramString);
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void markStopTime() {
    this.stopTimeMs = SystemClock.uptimeMillis();
  }
  public final void onFlush() {
    try { if (this.agent == null) return;
      if (!this.agent.isAgentActive()) return;
      if (!AgentConfig.getInstance().isEnabled()) return;
      this.agent.sendPending();
      AgentStatus.markIdle();
    } catch (Exception localException) {
      this.logger.error("BRSDK-ACI", localException);
    }
  }
  public final void onActivityStarted(String paramString, long paramLong) {
    // Nothing is tracked until a context has been set and sampling is on.
    if (this.agent == null)
      return;
    if (!this.agent.getConfigHolder().getSampler().isSamplingEnabled())
      return;
    // Null or empty names are stored as "err" so that the stack and the chain never hold an empty
    // name.
    this.currentActivityName = (paramString != null ? (paramString != null) && (paramString.length() > 0) ? paramString : "err" : "err");

    // Start and end values go through the same clamp, so a missing value becomes 10000 rather than
    // 0.
    this.activityDurationMs = clampDuration(paramLong);
    this.activityStack.push(this.currentActivityName);
    updateActionChain(this.actionChain);
    this.activityInfo.startTime = this.activityDurationMs;
    this.activityInfo.endTime = 0L;
    this.activityInfo.name = this.currentActivityName;
    if (AgentConfig.debugEnabled)
      this.logger.debug("ActivityInfo add record  activityName=" + 
        this.currentActivityName + "\n" + this.activityInfo.toString());
  }

  public final void onActivityStopped(String paramString, long paramLong)
  {
    if (paramString == null) {
      this.logger.warn("activity name null!!!");
      return;
    }
    if (this.agent == null)
      return;
    if (!this.agent.getConfigHolder().getSampler().isSamplingEnabled())
      return;
    // The stack is popped only when the stopped page is the one on top. A stop that does not match
    // leaves the stack and the end time untouched.
    if ((this.activityStack.size() > 0) && (((String)this.activityStack.peek()).equals(paramString))) {
      this.activityStack.pop();
      this.pauseDurationMs = clampDuration(paramLong);
      this.activityInfo.endTime = this.pauseDurationMs;
      if (AgentConfig.debugEnabled) {
        this.logger.debug(this.activityInfo.toString());
      }

      if (this.agent != null) this.agent.getConfigHolder().getSampler().update(false, true);
    }
    CrashTraceCollector.getInstance().beginTrace();
    this.logger.info("welvilioOnPause actionChain : " + null);
    CrashTraceCollector.getInstance().endTrace();

    int i = this.actionChain.size();
    if (i > 0) {
      String str = (String)this.actionChain.get(i - 1);
      this.actionChain.remove(i - 1);
      this.actionChain.add(str);
    }
    // The timestamps are cleared on every stop, even an unmatched one, so the next timing
    // calculation starts from the fallback chain again.
    this.createTimeMs = 0L;
    this.resumeTimeMs = 0L;
    this.pauseTimeMs = 0L;
    this.stopTimeMs = 0L;
  }

  public final String getCurrentActivityName()
  {
    return this.currentActivityName;
  }

  public final List getActionChain()
  {
    this.lock.lock();
    try {
      // Returns a copy taken under the lock, so callers can iterate it while the chain changes.
      ArrayList localArrayList = new ArrayList();
      String str1;
      if (this.actionChain.size() > 0) {
        localArrayList.addAll(this.actionChain);
      } else {
        // An empty chain is reported as a single launcher entry stamped with the launcher time.
        long l = AgentConfig.getLauncherTimeMs();
        CrashTraceCollector.getInstance().beginTrace();
        str1 = l + "@Launcher";
        localArrayList.add(str1);
      }
      return localArrayList; } finally
    {
      this.lock.unlock();
    }
  }

  public final void clearActionChain()
  {
    this.lock.lock();
    try {
      // The start marker is reset together with the list, so the next entry is not rewritten
      // against a page that has already been cleared.
      this.lastActionStartMs = 0L;
      if (this.actionChain.size() > 0)
        this.actionChain.clear(); 
    } finally {
      this.lock.unlock();
    }
  }

  public final void startHandlerThread()
  {
    try {
      // The thread must be started before getLooper is called. Calling this a second time throws
      // from start, which is caught and logged.
      this.handlerThread.start();
      this.handler = new ActivityHandler(this, this.handlerThread.getLooper());
      this.logger.info("Activity started successed!");
    } catch (Exception localException) {
      this.logger.error("ActivityHandler startHandler", localException);
    }
  }

  private void sendActivityMessage(int paramInt, String paramString, long paramLong) {
    // Messages are silently dropped until startHandlerThread has created the handler.
    if (this.handler == null) return;
    Message localMessage = Message.obtain(this.handler);
    localMessage.what = paramInt;
    Bundle localBundle = new Bundle();
    localBundle.putString("acName", paramString);
    localBundle.putLong("acTimeMs", paramLong);
    localMessage.setData(localBundle);
    this.handler.sendMessage(localMessage);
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

  AgentContext agent = null;

  public final ActivityInfo getActivityInfo() {
    return this.activityInfo;
  }
}
