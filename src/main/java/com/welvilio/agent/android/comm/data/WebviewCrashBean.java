/*
 * Plain holder for a page script error: start time, page address, view name, error text, type,
 * cause and user agent.
 */
package com.welvilio.agent.android.comm.data;

/** A script error reported by a web page. */
public class WebviewCrashBean {
    public long mStartTimeUs;
    public String mRequestUrl;
    public String mWebviewName;
    public String mErrorDump;
    public String mErrorType;
    public String mCausedBy;
    public String mUserAgent;
}
