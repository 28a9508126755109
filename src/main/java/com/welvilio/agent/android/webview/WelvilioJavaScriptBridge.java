/*
 * Exposes methods that page JavaScript calls through a WebView JavaScript interface. The calls
 * become page and error reports for WebviewMonitor, element strings, statistics events, user info
 * and crash traces. One shared instance comes from getInstance. The WebView name set on it is
 * attached to every page and error report, and mPageKeyList remembers which page loads were
 * already reported.
 */
package com.welvilio.agent.android.webview;

import android.webkit.JavascriptInterface;

import com.welvilio.agent.android.harvest.Statistics;
import com.welvilio.config.AgentConfig;
import com.welvilio.crash.CrashTraceCollector;
import com.welvilio.network.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

public class WelvilioJavaScriptBridge
{
  /**
   * Keys of reported pages, made by joining navigationStart and loadTime as text;
   * WebviewMonitor.clearPageKeys empties it.
   */
  public List mPageKeyList = new ArrayList();
  private String webViewName;

  private WelvilioJavaScriptBridge()
  {
  }

  WelvilioJavaScriptBridge(byte marker)
  {
    this();
  }

  public static WelvilioJavaScriptBridge getInstance()
  {
    return BridgeHolder.INSTANCE;
  }

  @JavascriptInterface
  public void adrdMethod()
  {
  }

  @JavascriptInterface
  public void angularError(String[] errorInfo)
  {
    // Expects exactly five strings: type, content, API URL, page URL and user agent; other input
    // is ignored. The message becomes "type :content".
    if ((errorInfo == null) || (errorInfo.length != 5))
      return;
    String errorType = errorInfo[0];// 类型
    String errorContent = errorInfo[1];//内容
    String apiUrl = errorInfo[2];//api请求地址
    String pageUrl = errorInfo[3];//当前页面地址
    String userAgent = errorInfo[4];//ua
    String message = errorType + " :" + errorContent;
    WebviewMonitor.reportJsError(new JsErrorBean(message, apiUrl, "", "", userAgent, apiUrl, System.currentTimeMillis(), pageUrl, this.webViewName));
  }

  @JavascriptInterface
  public void javascriptError(String dumpStr, String errName, String requestUrl, String causedBy, String userAgent, String pageURL, long timeMillis, String pageName)
  {
    WebviewMonitor.reportJsError(new JsErrorBean(dumpStr, errName, requestUrl, causedBy, userAgent, pageURL, timeMillis, pageName, this.webViewName));
  }

  @JavascriptInterface
  public void javascriptStream(String stream)
  {
    // Stores the element string that the next recordPage parses into resource elements.
    WebviewMonitor.setPageName(stream);
  }

  @JavascriptInterface
  public void logDebug(String message)
  {
  }

  @JavascriptInterface
  public void logInfo(String message)
  {
  }

  @JavascriptInterface
  public void logView(long navigationStart, long loadTime, String requestUrl, String firstPaintTime, String unloadTime, String redirectTime, String cacheTime, String dnsTime, String connectTime, String requestTime, String responseTime, String domLoadingTime, String domRenderTime, long domCompleteTime, long firstPaintEnd, long renderStartTime, String pageInfo, String pageDetail)
  {
    // navigationStart 1700 and loadTime 2500 give the key "17002500". A report whose key is
    // already listed only clears the pending element string and is not forwarded.
    String pageKey = "" + navigationStart + loadTime;
    if (this.mPageKeyList.contains(pageKey))
    {
      WebviewMonitor.setPageName("");
      return;
    }
    // clear pending element data when load and paint are below the configured thresholds
    if ((loadTime - navigationStart < AgentConfig.getInstance().getLoadTimeThreshold()) && (firstPaintEnd - navigationStart < AgentConfig.getInstance().getPaintTimeThreshold()))
      WebviewMonitor.setPageName("");
    // firstPaintEnd is used only in the threshold check above and is not passed to PageBean.
    this.mPageKeyList.add(pageKey);
    WebviewMonitor.reportPage(new PageBean(navigationStart, loadTime, requestUrl, firstPaintTime, unloadTime, redirectTime, cacheTime, dnsTime, connectTime, requestTime, responseTime, domLoadingTime, domRenderTime, domCompleteTime, renderStartTime, pageInfo, pageDetail, this.webViewName));
  }

  @JavascriptInterface
  public void onEvent(String eventName, String eventValue)
  {
    Statistics.onEvent(eventName, eventValue);
  }

  @JavascriptInterface
  public void onMemberId(String memberId)
  {
    Statistics.onMemberId(memberId);
  }

  @JavascriptInterface
  public void onPageEnd(String pageName, String eventName)
  {
    Statistics.onPageEnd(pageName, eventName);
  }

  @JavascriptInterface
  public void onPageStart(String pageName, String memo)
  {
    Statistics.onPageStart(pageName, memo);
  }

  @JavascriptInterface
  public void setUserInfo(String userInfo)
  {
    // User info is forwarded only while the agent is running and user info is enabled; otherwise
    // the call does nothing.
    if (AgentConfig.getInstance().isRunning())
    {
      if (AgentConfig.getInstance().isUserInfoEnabled())
      {
        NetworkUtils2.setUserInfo(userInfo);
      }
      else return;
    }
  }

  public void setWebViewName(String name)
  {
    // A name of "Class" yields "WebView@Class", and WebviewMonitor discards page results with that
    // name.
    this.webViewName = ("WebView@" + name);
  }

  @JavascriptInterface
  public void addCrashTrace(String[] stackArray) {
    // Expects exactly two strings, source and function name. ["app.js", "init"] records
    // "app.js@init(自定义)", and a null source becomes "null".
    if (stackArray == null || stackArray.length != 2) {
      return;
    }
    String source = "" + stackArray[0];
    String functionName = stackArray[1];//函数名
    functionName = functionName + "(自定义)";
    CrashTraceCollector.getInstance().addTrace(source + "@" + functionName);
  }
}
