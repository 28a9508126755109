/*
 * An immutable record of one script error a page reported, carried between threads as a
 * Parcelable. writeToParcel and CREATOR must keep exactly the same field order, because a parcel
 * has no field names.
 */
package com.welvilio.agent.android.webview;

import android.os.Parcel;
import android.os.Parcelable;

/** A script error a web page reported through the bridge. */
public final class JsErrorBean implements Parcelable {
    /**
     * Any of these texts may be null; Parcel string writes and reads carry a null through
     * unchanged.
     */
    private final String errorDump, errorName, requestUrl, causedBy, userAgent, pageUrl, pageName, webViewName;
    private final long timeMillis;

    public JsErrorBean(String errorDump, String errorName, String requestUrl, String causedBy, String userAgent,
                       String pageUrl, long timeMillis, String pageName, String webViewName) {
        this.errorDump = errorDump;
        this.errorName = errorName;
        this.requestUrl = requestUrl;
        this.causedBy = causedBy;
        this.userAgent = userAgent;
        this.pageUrl = pageUrl;
        this.timeMillis = timeMillis;
        this.pageName = pageName;
        this.webViewName = webViewName;
    }

    public String getErrorDump() { return errorDump; }
    public String getErrorName() { return errorName; }
    public String getRequestUrl() { return requestUrl; }
    public String getCausedBy() { return causedBy; }
    public String getUserAgent() { return userAgent; }
    public String getPageUrl() { return pageUrl; }
    public long getTimeMillis() { return timeMillis; }
    public String getPageName() { return pageName; }
    public String getWebViewName() { return webViewName; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The write order is errorDump, errorName, requestUrl, causedBy, userAgent, pageUrl, the
        // time, pageName, then webViewName. The long sits between the strings, so a new field has
        // to be placed at the same position in both methods.
        p.writeString(errorDump);
        p.writeString(errorName);
        p.writeString(requestUrl);
        p.writeString(causedBy);
        p.writeString(userAgent);
        p.writeString(pageUrl);
        p.writeLong(timeMillis);
        p.writeString(pageName);
        p.writeString(webViewName);
    }

    public static final Creator<JsErrorBean> CREATOR = new Creator<JsErrorBean>() {
        public JsErrorBean createFromParcel(Parcel p) {
            // Java evaluates arguments from left to right, so these reads follow the write order
            // exactly, with readLong in the seventh position to match timeMillis.
            return new JsErrorBean(p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
                    p.readString(), p.readLong(), p.readString(), p.readString());
        }

        public JsErrorBean[] newArray(int n) {
            return new JsErrorBean[n];
        }
    };
}
