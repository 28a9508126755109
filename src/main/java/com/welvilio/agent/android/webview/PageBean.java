/*
 * An immutable record of one page load as the page's script measured it, carried between threads
 * as a Parcelable. Four values are longs and the rest are kept as text, just as the script
 * reported them. writeToParcel and CREATOR flatten the fields in one fixed order, and both have to
 * keep it.
 */
package com.welvilio.agent.android.webview;

import android.os.Parcel;
import android.os.Parcelable;

/** The load timings of a web page as its script reported them (milliseconds). */
public final class PageBean implements Parcelable {
    /**
     * Only these four are numbers; every other timing is held as the text the script sent.
     */
    private final long navigationStart, loadTime, domCompleteTime, renderStartTime;
    private final String requestUrl, firstPaintTime, unloadTime, redirectTime, cacheTime, dnsTime, connectTime,
            requestTime, responseTime, domLoadingTime, domRenderTime, pageInfo, pageDetail, webViewName;

    /**
     * The constructor's argument order is not the parcel order: in the constructor,
     * domCompleteTime and renderStartTime come between the timing texts and the last three texts.
     */
    public PageBean(long navigationStart, long loadTime, String requestUrl, String firstPaintTime, String unloadTime,
                    String redirectTime, String cacheTime, String dnsTime, String connectTime, String requestTime,
                    String responseTime, String domLoadingTime, String domRenderTime, long domCompleteTime,
                    long renderStartTime, String pageInfo, String pageDetail, String webViewName) {
        this.navigationStart = navigationStart;
        this.loadTime = loadTime;
        this.requestUrl = requestUrl;
        this.firstPaintTime = firstPaintTime;
        this.unloadTime = unloadTime;
        this.redirectTime = redirectTime;
        this.cacheTime = cacheTime;
        this.dnsTime = dnsTime;
        this.connectTime = connectTime;
        this.requestTime = requestTime;
        this.responseTime = responseTime;
        this.domLoadingTime = domLoadingTime;
        this.domRenderTime = domRenderTime;
        this.domCompleteTime = domCompleteTime;
        this.renderStartTime = renderStartTime;
        this.pageInfo = pageInfo;
        this.pageDetail = pageDetail;
        this.webViewName = webViewName;
    }

    public long getNavigationStart() { return navigationStart; }
    public long getLoadTime() { return loadTime; }
    public String getRequestUrl() { return requestUrl; }
    public String getFirstPaintTime() { return firstPaintTime; }
    public String getUnloadTime() { return unloadTime; }
    public String getRedirectTime() { return redirectTime; }
    public String getCacheTime() { return cacheTime; }
    public String getDnsTime() { return dnsTime; }
    public String getConnectTime() { return connectTime; }
    public String getRequestTime() { return requestTime; }
    public String getResponseTime() { return responseTime; }
    public String getDomLoadingTime() { return domLoadingTime; }
    public String getDomRenderTime() { return domRenderTime; }
    public long getDomCompleteTime() { return domCompleteTime; }
    public long getRenderStartTime() { return renderStartTime; }
    public String getPageInfo() { return pageInfo; }
    public String getPageDetail() { return pageDetail; }
    public String getWebViewName() { return webViewName; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // The parcel order is navigationStart, loadTime, the eleven texts from requestUrl to
        // domRenderTime, domCompleteTime, renderStartTime, then pageInfo, pageDetail and
        // webViewName.
        p.writeLong(navigationStart);
        p.writeLong(loadTime);
        // The position of each text in this array is the index s[0] to s[10] that CREATOR reads it
        // back into.
        for (String s : new String[] {requestUrl, firstPaintTime, unloadTime, redirectTime, cacheTime, dnsTime,
                connectTime, requestTime, responseTime, domLoadingTime, domRenderTime}) {
            p.writeString(s);
        }
        p.writeLong(domCompleteTime);
        p.writeLong(renderStartTime);
        p.writeString(pageInfo);
        p.writeString(pageDetail);
        p.writeString(webViewName);
    }

    public static final Creator<PageBean> CREATOR = new Creator<PageBean>() {
        public PageBean createFromParcel(Parcel p) {
            // The two leading longs are read into locals first, because the loop has to consume
            // the next eleven strings before the constructor's later arguments are read.
            long nav = p.readLong(), load = p.readLong();
            String[] s = new String[11];
            // Reads exactly eleven strings; if the array on the write side gains or loses an
            // entry, this count and the constructor call must change with it.
            for (int i = 0; i < s.length; i++) s[i] = p.readString();
            // Since arguments are evaluated from left to right, the trailing reads take
            // domCompleteTime, renderStartTime, pageInfo, pageDetail and webViewName in the order
            // they were written.
            return new PageBean(nav, load, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10],
                    p.readLong(), p.readLong(), p.readString(), p.readString(), p.readString());
        }

        public PageBean[] newArray(int n) {
            return new PageBean[n];
        }
    };
}
