/*
 * Collects WebView page timings and JavaScript errors and queues them as result and crash beans
 * for later pickup. The static report methods pass beans from the JavaScript bridge to the shared
 * CollectorHolder instance; startCollection hands this monitor to that instance and stopCollection
 * releases it. recordPage and recordCrash turn incoming beans into queued result and crash beans,
 * which drainResults and drainCrashes empty. The static currentPageName holds the element string
 * last set through setPageName; recordPage parses it into the next result and resets it.
 */
package com.welvilio.agent.android.webview;

import android.os.SystemClock;

import com.welvilio.agent.android.comm.data.WebviewCrashBean;
import com.welvilio.agent.android.comm.data.WebviewElementsBean;
import com.welvilio.agent.android.comm.data.WebviewResultBean;
import com.welvilio.agent.android.util.StringUtils2;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.config.BaseCollector;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class WebviewMonitor extends BaseCollector
{
  private Queue resultQueue = null;
  private Queue crashQueue = null;
  private static String currentPageName = "";

  public WebviewMonitor(AgentContext context) {
    super(context);
    this.resultQueue = new ConcurrentLinkedQueue();
    this.crashQueue = new ConcurrentLinkedQueue();
  }

  /**
   * Builds element beans from the element string. A null string yields an empty list, and a piece
   * that throws is skipped without failing the rest. Only pieces with exactly five "@" fields are
   * used: URL, MIME type, an unread third field, start time and end time.
   */
  private static List parseElements(String elementString, long startTime) {
    ArrayList elements = new ArrayList();
    //去重
    ArrayList seenKeys = new ArrayList();

    if (elementString != null) {
      String[] entry = elementString.split(StringUtils2.ELEMENT_SEPARATOR);
      for (String item : entry) {
        try
        {
          if (item.trim().endsWith("@")) {
            String pageName = currentPageName;
          }
          entry = item.trim().split("@");

          if (entry.length != 5) {
            continue;
          }
          double dStartTime = Double.parseDouble(entry[3]);
          double dEndTime = Double.parseDouble(entry[4]);
          // Adding 0.5 before rounding pushes each time up a whole unit before scaling by 1000:
          // "1.2" gives round(1.7) = 2, so 2000, and "3.0" gives round(3.5) = 4, so 4000.
          long startMs = Math.round(dStartTime + 0.5D) * 1000L;
          long endMs = Math.round(dEndTime + 0.5D) * 1000L;

          WebviewElementsBean element = new WebviewElementsBean();
          element.mStartTimeUs = startMs;
          element.mEndTimeUs = endMs;
          element.mRequestUrl = entry[0];
          element.mMimeType = entry[1];
          // The key joins the unshifted start, end and URL, so a resource repeated with the same
          // rounded times is kept once.
          if (!seenKeys.contains("" + startMs + endMs + entry[0])) {
            try {
              // A start after its end collapses to a zero-length element at the shifted start;
              // otherwise both times are offset by startTime, which recordPage passes as the
              // scaled page start.
              if (element.mStartTimeUs > element.mEndTimeUs) {
                element.mStartTimeUs += startTime;

                element.mEndTimeUs = element.mStartTimeUs;
              } else {
                element.mStartTimeUs += startTime;
                element.mEndTimeUs += startTime;
              }

              elements.add(element);
              seenKeys.add("" + startMs + endMs + entry[0]);
            }
            catch (Throwable ignored)
            {
            }
          }
        }
        catch (Throwable ignored) {
        }
      }
    }
    return elements;
  }

  public static void reportPage(PageBean pageBean) {
    CollectorHolder.INSTANCE.dispatchPage(pageBean);
  }

  public static void reportJsError(JsErrorBean jsError) {
    CollectorHolder.INSTANCE.dispatchCrash(jsError);
  }

  public static void setPageName(String pageName) {
    currentPageName = pageName;
  }

  /**
   * Clamps a millisecond string: negative values become 999000, values over 60000 become 60000 (so
   * "75000" gives 60000), and anything unparsable, including null, gives -1.
   */
  private static int parseTimeout(String value) {
    try {
      long timeout = Long.parseLong(value);

      if (timeout < 0L) {
        return 999000;
      }

      if (timeout > 60000L) {
        return 60000;
      }

      return (int)timeout;
    }
    catch (Exception e) {
    }
    return -1;
  }

  /**
   * Returns the text before the first colon of the dump's first line, so "TypeError: x is
   * undefined" gives "TypeError". A null dump, an empty dump, or a line of only colons (which
   * split turns into zero parts) gives "undefined".
   */
  private static String extractErrorName(String jsErrorDump) {
    String result;
    if (jsErrorDump == null) {
      result = "undefined";
      return result;
    }

    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(jsErrorDump.getBytes(Charset.forName("utf8"))), Charset.forName("utf8")));
    try
    {
      jsErrorDump = bufferedReader.readLine();
    }
    catch (IOException e)
    {
      result = "undefined";

      return result;
    }
    if (jsErrorDump == null) {
      result = "undefined";
      return result;
    }

    String[] parts = jsErrorDump.split(":");
    if (parts.length == 0) {
      result = "undefined";
      return result;
    }

    result = parts[0];
    return result;
  }

  /**
   * Empties the bridge's page-key list so previously seen pages can be reported again; any
   * exception is swallowed.
   */
  public static void clearPageKeys() {
    try {
      WelvilioJavaScriptBridge.getInstance().mPageKeyList.clear();
    } catch (Exception e) {
    }
  }

  public final boolean startCollection() {
    logger.info("Webview started...");
    CollectorHolder.INSTANCE.start(this);
    return true;
  }

  /**
   * Null fields are replaced with fixed "not defined" texts, and the millisecond time is scaled by
   * 1000. An exception drops the crash, but the listener is still notified afterwards.
   */
  final void recordCrash(JsErrorBean errorBean) {
    try
    {
      String errorDump = errorBean.getErrorDump();
      long timeUs = errorBean.getTimeMillis();

      String errorName = extractErrorName(errorDump);
      String webViewName = errorBean.getWebViewName();
      String requestUrl = errorBean.getRequestUrl();
      String causedBy = errorBean.getCausedBy();
      String userAgent = errorBean.getUserAgent();

      WebviewCrashBean crashBean = new WebviewCrashBean();
      crashBean.mStartTimeUs = (timeUs * 1000L);
      String requestUrlText = "RequestUrl not defined";
      if (requestUrl != null)
        requestUrlText = requestUrl;
      String webViewNameText = "WebviewName not defined";
      if (webViewName != null) {
        webViewNameText = webViewName;
      }
      String errorDumpText = "Errordump not defined";
      if (errorDump != null) {
        errorDumpText = errorDump;
      }
      String errorNameText = "ExceptionName not defined";
      if (errorName != null) {
        errorNameText = errorName;
      }
      String causedByText = "CausedBy not defined";
      if (causedBy != null) {
        causedByText = causedBy;
      }
      String userAgentText = "UserAgent not defined";
      if (errorBean.getUserAgent() != null) {
        userAgentText = userAgent;
      }
      crashBean.mRequestUrl = requestUrlText;
      crashBean.mWebviewName = webViewNameText;
      crashBean.mErrorDump = errorDumpText;
      crashBean.mErrorType = errorNameText;
      crashBean.mCausedBy = causedByText;
      crashBean.mUserAgent = userAgentText;

      boolean isAdded = this.crashQueue.offer(crashBean);
      logger.info("offer mWebviewCrashBean " + isAdded);
    }
    catch (Exception e)
    {
    }

    if (this.listener != null)
      this.listener.onDataAdded();
  }

  /**
   * Converts one page report into a queued result, or drops it unless the load duration is
   * positive and exceeds a positive first-paint time.
   */
  final void recordPage(PageBean pageBean) {
    long mLoadTime = pageBean.getLoadTime();//load
    long startTime = pageBean.getNavigationStart();//navigationStart

    int firstPaintTime = parseTimeout(pageBean.getFirstPaintTime());//首次渲染时间
    int unloadTime = parseTimeout(pageBean.getUnloadTime());//页面卸载前一个页面的时间
    int redirectTime = parseTimeout(pageBean.getRedirectTime());//重定向
    int cacheTime = parseTimeout(pageBean.getCacheTime());//读取缓存
    int dnsTime = parseTimeout(pageBean.getDnsTime());//dns查找
    int connectTime = parseTimeout(pageBean.getConnectTime());//tcp连接
    int requestTime = parseTimeout(pageBean.getRequestTime());//页面初始请求时间
    int responseTime = parseTimeout(pageBean.getResponseTime());//页面html解析
    int domLoadingTime = parseTimeout(pageBean.getDomLoadingTime());//dom结构解析
    int domRenderTime = parseTimeout(pageBean.getDomRenderTime());//资源加载
    //用domComplete时间做为mloadtime
    if (mLoadTime == 0L) {
      //dom节点数据
      if (pageBean.getDomCompleteTime() == 0L) {
        // If there is neither a load time nor a DOM-complete time, the current wall time becomes
        // the load end; the else branch uses DOM-complete. Both branches recompute the render time
        // from renderStartTime through parseTimeout.
        mLoadTime = System.currentTimeMillis();
        domRenderTime = parseTimeout("" + (int)(mLoadTime - pageBean.getRenderStartTime()));
      } else {
        mLoadTime = pageBean.getDomCompleteTime();
        domRenderTime = parseTimeout("" + (int)(mLoadTime - pageBean.getRenderStartTime()));
      }
    }

    // From here mLoadTime is a duration: navigationStart 1000 and load 3500 give 2500.
    mLoadTime -= startTime;
    long pageNavigationStart = System.currentTimeMillis();
    long bootTime = SystemClock.uptimeMillis();
    // Maps navigationStart onto uptime since the agent started. With uptime 50000, agent start
    // 10000 and navigation 2000 ms ago in wall time, the result is 38000.
    long pageStartUptime = bootTime - AgentConfig.getInstance().getStartUptime() - (pageNavigationStart - startTime);
    long pageLoadTime = pageStartUptime + mLoadTime;
    // pageActiveTime equals mLoadTime. With 2500 and a first paint of 800 the page is kept; a
    // first paint of -1 (unparsable) or of 2500 or more drops it.
    long pageActiveTime = pageLoadTime - pageStartUptime;
    if ((pageActiveTime > 0L) && (firstPaintTime > 0) && (pageActiveTime > firstPaintTime)) {
      WebviewResultBean webviewResultBean = new WebviewResultBean();
      webviewResultBean.mStartTimeUs = (pageStartUptime * 1000L);
      webviewResultBean.mEndTimeUs = (pageLoadTime * 1000L);
      webviewResultBean.mWebviewName = pageBean.getWebViewName();
      webviewResultBean.mFirstPaintTimeUs = (1000 * firstPaintTime);
      webviewResultBean.mUnloadTimeUs = (1000 * unloadTime);
      webviewResultBean.mRedirectTimeUs = (1000 * redirectTime);
      webviewResultBean.mCacheTimeUs = (1000 * cacheTime);
      webviewResultBean.mDnsTimeUs = (1000 * dnsTime);
      webviewResultBean.mConnectTimeUs = (1000 * connectTime);
      webviewResultBean.mRequestTimeUs = (1000 * requestTime);
      webviewResultBean.mResponseTimeUs = (1000 * responseTime);
      webviewResultBean.mDomLoadingTimeUs = (1000 * domLoadingTime);
      webviewResultBean.mPageRenderingTimeUs = (1000 * domRenderTime);
      webviewResultBean.mRequestUrl = pageBean.getRequestUrl();

      webviewResultBean.mResponseDataSize = 0;
      // The element string is parsed with this page's scaled start as its offset, then cleared so
      // it cannot attach to a later page.
      webviewResultBean.mWebViewElements = parseElements(currentPageName, webviewResultBean.mStartTimeUs);
      currentPageName = "";

      // A result named exactly "WebView@Class" is not queued, although its element string has
      // already been consumed.
      if ("WebView@Class".equals(webviewResultBean.mWebviewName))
      {
        return;
      }
      boolean isAdded = this.resultQueue.offer(webviewResultBean);
      logger.info("offer webviewResultBuilder " + isAdded);
    } else {
      logger.warn("filter loadTime greater than firstPaintTime");
      currentPageName = "";
    }
  }

  public final boolean stopCollection() {
    logger.info("Webview stopped...");
    CollectorHolder.INSTANCE.release();
    return true;
  }

  /**
   * Polls until the queue is empty and returns crashes in queue order, each one handed out once.
   */
  public final List drainCrashes()
  {
    ArrayList crashes = new ArrayList();
    while (!this.crashQueue.isEmpty()) {
      WebviewCrashBean webviewCrashBean = (WebviewCrashBean)this.crashQueue.poll();
      if (webviewCrashBean != null)
        crashes.add(webviewCrashBean);
    }
    return crashes;
  }

  public final List drainResults()
  {
    ArrayList results = new ArrayList();
    while (!this.resultQueue.isEmpty()) {
      WebviewResultBean webviewResultBean = (WebviewResultBean)this.resultQueue.poll();
      if (webviewResultBean != null)
        results.add(webviewResultBean);
    }
    return results;
  }
}
