/*
 * Runs on the looper it is given and passes each parcelled web page report to the dispatcher's
 * current monitor, choosing the monitor call by the message code.
 */
package com.welvilio.agent.android.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands web page reports to the monitor on the dispatcher's thread: 0 a script error, 1 a page. */
final class CollectorHandler extends Handler {
    private final WebviewDispatcher dispatcher;

    CollectorHandler(WebviewDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {
        // The monitor is read for each message, so reports that arrive while it is null are
        // dropped.
        WebviewMonitor monitor = dispatcher.collector;
        if (monitor == null) return;
        // The bundle has to use this class's loader to unparcel the bean types; the default loader
        // may not be able to find them.
        msg.getData().setClassLoader(getClass().getClassLoader());
        if (msg.what == 0) {
            JsErrorBean error = msg.getData().getParcelable("MetaJSError");
            if (error != null) monitor.recordCrash(error);
        } else if (msg.what == 1) {
            PageBean page = msg.getData().getParcelable("MetaWebViewPage");
            if (page != null) monitor.recordPage(page);
        }
    }
}
