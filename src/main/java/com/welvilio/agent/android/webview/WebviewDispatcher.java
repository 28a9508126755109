/*
 * Passes JavaScript-error and page-timing beans from any thread to a dedicated handler thread as
 * Bundle messages. Message what 0 carries a JsErrorBean under "MetaJSError", and what 1 carries a
 * PageBean under "MetaWebViewPage". start must run first, because both dispatch methods drop their
 * input while no handler exists.
 */
package com.welvilio.agent.android.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.welvilio.agent.android.util.NamedHandlerThread;

class WebviewDispatcher
{
  WebviewMonitor collector;
  private Handler handler;
  private HandlerThread thread = new NamedHandlerThread("webviewHandler");

  private WebviewDispatcher()
  {
  }

  WebviewDispatcher(byte marker)
  {
    this();
  }

  public void release()
  {
    // Only the collector reference is cleared; the thread and handler stay, so later dispatch
    // calls still post messages.
    this.collector = null;
  }

  public void dispatchCrash(JsErrorBean jsError) {
    if (this.handler == null) {
      return;
    }
    Message message = Message.obtain(this.handler);
    message.what = 0;
    Bundle bundle = new Bundle();
    bundle.putParcelable("MetaJSError", jsError);
    message.setData(bundle);
    this.handler.sendMessage(message);
  }

  public void dispatchPage(PageBean page) {
    if (this.handler == null)
      return;
    Message message = Message.obtain(this.handler);
    message.what = 1;
    Bundle bundle = new Bundle();
    bundle.putParcelable("MetaWebViewPage", page);
    message.setData(bundle);
    this.handler.sendMessage(message);
  }

  public void start(WebviewMonitor monitor)
  {
    this.collector = monitor;
    try
    {
      // Starting an already started thread throws IllegalThreadStateException. Catching it lets a
      // repeated start still build a handler on the running looper, and getLooper waits until that
      // looper is ready.
      this.thread.start();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.handler = new CollectorHandler(this, this.thread.getLooper());
  }
}
