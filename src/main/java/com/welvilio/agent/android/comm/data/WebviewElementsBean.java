/*
 * Plain holder of one loaded resource's start and end times, address and MIME type.
 */
package com.welvilio.agent.android.comm.data;

/** A resource a web page loaded. */
public class WebviewElementsBean {
    public long mStartTimeUs;
    public long mEndTimeUs;
    public String mRequestUrl;
    public String mMimeType;
}
