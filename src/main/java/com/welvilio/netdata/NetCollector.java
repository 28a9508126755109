/*
 * Converts captured DNS and socket records into NetResultBean results for reporting, and starts
 * and stops capture through a native helper and a shared data handler. The static recordDns and
 * recordSocket hooks forward native event data to NetHooks.dataHandler, which keeps the record
 * list. collectNetResults drains that list and filters out the agent's own hosts and excluded
 * hosts. It indexes successful DNS lookups by host, pairs each socket's queued requests with its
 * responses, and adds DNS timing, full URLs, protocol codes and error codes. Failed TCP
 * connections are held back and reported after the main pass, skipping near-duplicates to the same
 * target.
 */
package com.welvilio.netdata;

import android.text.TextUtils;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.agent.android.comm.data.NetResultBean;
import com.welvilio.agent.android.comm.data.NetStateInfoBean;
import com.welvilio.agent.android.util.AgentException;
import com.welvilio.agent.android.util.StringUtils2;
import com.welvilio.config.AgentConfig;
import com.welvilio.config.AgentContext;
import com.welvilio.config.BaseCollector;
import com.welvilio.dns.DnsRecord;
import com.welvilio.event.HttpEvent;
import com.welvilio.http.HttpRequestEvent;
import com.welvilio.http.HttpResponseEvent;
import com.welvilio.http1.Http1Event;
import com.welvilio.http1.StreamState;
import com.welvilio.http2.Http2Stream;
import com.welvilio.log.LoggerFactory;
import com.welvilio.event.NetEvent;
import com.welvilio.model.NetState;
import com.welvilio.net.format.DnsEventData;
import com.welvilio.net.format.NetJniUtil;
import com.welvilio.net.format.SocketEventData;
import com.welvilio.network.NetworkUtils2;
import com.welvilio.socket.SocketRecord;
import com.welvilio.status.AgentStatus;
import com.welvilio.url.UrlResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Collector for network performance data, built on BaseCollector for the agent context, logger and
 * collector started flag.
 */
public final class NetCollector extends BaseCollector {
    // Tag for logger
    private String       logTag  = "BRSDK-NC";
    /**
     * Set only once the native readiness check in checkNativeReady passes; cleared by stopCapture.
     */
    private boolean      started = false;
    /**
     * Replaced by a new instance on each readiness check made while not started.
     */
    private NetJniUtil   jniUtil;
    /**
     * Refers to the shared NetHooks.dataHandler; stopCapture nulls it and startCapture fetches it
     * again.
     */
    private NetDataHandler hookManager;

    /**
     * Wires the native helper with the global config context and takes the handler that the static
     * hooks also use.
     */
    public NetCollector(AgentContext context) {
        super(context);
        this.jniUtil = new NetJniUtil(AgentConfig.getInstance().getContext());
        this.hookManager = NetHooks.dataHandler;
    }

    /**
     * Reads the numeric status from the second space-separated token, so "HTTP/1.1 404 Not Found"
     * gives 404. Returns 0 for null, empty or single-token input, and -1 when that token is not a
     * number.
     */
    private int parseStateCode(String statusLine) {
        int code = 0;
        if (statusLine != null) {
            if (statusLine.length() <= 0) {
                return 0;
            } else {
                // Splitting the whole header text still works, because the status line comes
                // first: "HTTP/1.1 200 OK\r\nHost..." yields "200" as the second token.
                String[] parts = statusLine.split(" ");
                if (parts.length <= 1) {
                    return 0;
                } else {
                    int parsed;
                    try {
                        parsed = Integer.valueOf(parts[1]).intValue();
                    } catch (NumberFormatException e) {
                        logger.error("===>getStateCode error!!!!!!!!!!!!!", e);
                        return -1;
                    }

                    code = parsed;
                    logger.info("getStateCode:" + parsed);
                }
            }
        }

        return code;
    }

    /**
     * Builds a request-only result from the socket-level fields, shifting the start time by the
     * request's offset inside the socket; returns null if either argument is null.
     */
    private NetResultBean buildRequestResult(SocketRecord record, HttpEvent request) {
        if (record != null && request != null) {
            NetResultBean bean = this.buildBaseResult(record);
            bean.mStartTimeUs = record.getStartTimeUs() + request.getOffsetUs();
            return bean;
        } else {
            return null;
        }
    }

    /**
     * Builds a full result for one request/response pair, with times as microsecond offsets from
     * the socket start. A null request gives null, and a null response gives a result with error
     * id 642 and no response fields.
     */
    private NetResultBean buildNetResult(SocketRecord record, HttpEvent request, HttpEvent response) {
        if (record != null && request != null) {
            NetResultBean bean = new NetResultBean();
            long startTimeUs = record.getStartTimeUs();
            bean.mSocketId = record.getSocketId();
            bean.mLocalIp = record.getLocalIp();
            bean.mLocalPort = record.getLocalPort();
            bean.mTargetIp = record.getTargetIp();
            bean.mTargetPort = record.getTargetPort();
            bean.mDnsTimeUs = record.getDnsTimeUs();
            bean.mConnectTimeUs = record.getConnectTimeUs();
            bean.mSslTimeUs = record.getSslTimeUs();
            bean.mIsBackground = record.isBackground();
            // Example: socket start 1,000,000, request offset 5,000 and request end offset 8,000
            // give a start time of 1,005,000.
            bean.mStartTimeUs = startTimeUs + request.getOffsetUs();
            bean.mRequestTimeUs = request.getDurationUs();
            bean.mRequestDataSize = request.getDataSize();
            bean.mRequestHeader = request.getHeaderText();
            // Only plain HTTP request events carry a URL and header hash here; other request types
            // leave the URL null at this point.
            if (request instanceof HttpRequestEvent) {
                bean.mRequestHeaderGuid = StringUtils2.hashRequestHeader(bean.mRequestHeader);
                bean.mRequestUrl = ((HttpRequestEvent) request).getUrl();
            }
            bean.mProtocolType = ActivityTracker.getHttpProtocolCode(bean.mRequestUrl);

            // On HTTPS records the request is cast to Http2Stream, and its URL replaces the
            // earlier one only when it is not blank.
            if (record.isHttps()) {
                String streamUrl = ((Http2Stream) request).getUrl();
                if (streamUrl != null && streamUrl.trim().length() != 0) {
                    bean.mRequestUrl = streamUrl;
                }

                bean.mProtocolType = ActivityTracker.getHttpsProtocolCode(bean.mRequestUrl);
            } else if (record.isWss()) {
                bean.mProtocolType = ActivityTracker.getWssProtocolCode(bean.mRequestUrl);
            }

            // A missing per-request network state falls back to the device default in
            // buildNetState.
            bean.mNetStateInfo = this.buildNetState(request.getNetState());
            if (response != null) {
                // Time to first response byte is measured from the end of the request: a response
                // offset of 20,000 after a request ending at 8,000 gives 12,000.
                bean.mResponseTimeUs = (int) (response.getOffsetUs() - request.getEndOffsetUs());
                int downloadTimeUs = response.getDurationUs();
                // A body that arrived in no measurable time still counts as a download
                bean.mDownloadTimeUs = response.getDataSize() != 0 && downloadTimeUs == 0 ? 999 : downloadTimeUs;
                // With a response end offset of 30,000 and a socket start of 1,000,000, the end
                // time is 1,030,000.
                bean.mEndTimeUs = startTimeUs + response.getEndOffsetUs();
                bean.mResponseDataSize = response.getDataSize();
                bean.mErrorId = response.getErrorId();
                // An HTTP/2 stream result code, when non-zero, overrides the error id just copied
                // from the response.
                applyErrorCode(response, bean);
                bean.mResponseHeader = response.getHeaderText();
                if (response instanceof HttpResponseEvent) {
                    bean.mMimeType = StringUtils2.parseMimeType(((HttpResponseEvent) response).getHeaderText());
                    bean.mResponseHeaderGuid = StringUtils2.hashResponseHeader(bean.mResponseHeader);
                }
            } else {
                bean.mErrorId = 642;
            }

            // These fields are filled from global agent state, not from the record.
            bean.mDeviceLocalDns = StringUtils2.encodeDns(AgentConfig.getLocalDns());
            bean.mIsWebview = false;
            bean.mMemberId = NetworkUtils2.getMemberId();
            bean.mKeyValue = NetworkUtils2.getKeyValue();
            return bean;
        } else {
            return null;
        }
    }

    /**
     * Copies type, signal and mapped access mode from a captured network state, or returns the
     * device's default state when none was captured.
     */
    private NetStateInfoBean buildNetState(NetState state) {
        if (state != null) {
            NetStateInfoBean bean = new NetStateInfoBean();
            bean.mNetType = state.getNetType();
            bean.mSignal = state.getSignalStrength();
            bean.mAccessMode = NetworkUtils2.mapAccessMode(state.getAccessMode());
            return bean;
        } else {
            return this.agentContext.getDeviceState().getDefaultNetState();
        }
    }

    /**
     * Finds the DNS lookup behind a socket. Only lookups that started before the socket are
     * considered. A socket with a host name matches the map entry keyed by that name. Without a
     * host name it matches by target IP among each lookup's resolved addresses.
     */
    private static DnsRecord findDnsRecord(Map dnsMap, SocketRecord record) {
        if (dnsMap != null && record != null) {
            if (dnsMap.isEmpty()) {
                return null;
            }
            int targetIp = record.getTargetIp();
            String hostName = record.getHostName();
            long startTimeUs = record.getStartTimeUs();
            // The map holds one record per host name, so map iteration order affects only the
            // IP-based match.
            for (Map.Entry entry : (Set<Map.Entry>) dnsMap.entrySet()) {
                if (((DnsRecord) entry.getValue()).getStartTimeUs() < startTimeUs) {
                    String key = (String) entry.getKey();
                    // In the IP-matching path, an earlier lookup whose IP array is null or empty
                    // ends the search with null instead of trying further entries.
                    if (hostName == null || hostName.length() <= 0) {
                        int[] ips = ((DnsRecord) entry.getValue()).getIps();
                        if (ips != null) {
                            if (ips.length <= 0) {
                                return null;
                            }
                            for (int ip : ips) {
                                if (ip == targetIp) {
                                    return (DnsRecord) entry.getValue();
                                }
                            }
                            continue;
                        }
                        return null;
                    }
                    if (key == null || !key.equals(hostName)) {
                        continue;
                    }
                    return (DnsRecord) entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Turns one socket record into results and consumes its request and response queues by
     * polling. A later call therefore reports only what is still queued. Returns an empty list
     * when there is nothing to report, and null only for a null record.
     */
    private List buildRecordResults(SocketRecord record) {
        if (record != null) {
            Queue requests = record.getRequestQueue();
            int requestCount = 0;
            if (requests != null) {
                requestCount = requests.size();
            }

            List results = new ArrayList<>();
            // With no queued requests, a single request-only result is made from the last request.
            // This happens only if there is no orphan request, the record is not finalized and the
            // last request did not fail; the record is then flagged as reported.
            if (requestCount == 0) {
                if (record.getLastRequest() != null && record.getOrphanRequest() == null && !record.isFinalized() && !isErrorRecord(record.getLastRequest())) {
                    NetResultBean bean = this.buildRequestResult(record, record.getLastRequest());
                    if (bean != null) {
                        record.setReported(true);
                        results.add(bean);
                    }
                }
            } else {
                Queue responses = record.getResponseQueue();
                if (responses != null) {
                    int responseCount = responses.size();
                    // Pairing only runs when there are at least as many requests as responses;
                    // with more responses than requests no pair is built in this pass.
                    if (requestCount >= responseCount && !record.isFinalized()) {
                        HttpEvent response = (HttpEvent) responses.poll();
                        int index = 1;

                        // Pairs the k-th polled request with the k-th polled response, for at most
                        // responseCount pairs. Example: 3 requests and 2 responses give two pairs
                        // and leave one request queued.
                        while (response != null && responseCount >= index) {
                            HttpEvent request = (HttpEvent) requests.poll();
                            // A request must start before its response; failed HTTP/1 events are
                            // dropped silently but still consume their queue slots.
                            if (request.getOffsetUs() < response.getOffsetUs()) {
                                if (!isErrorRecord(request) && !isErrorRecord(response)) {
                                    NetResultBean bean = buildNetResult(record, request, response);
                                    if (bean != null) {
                                        results.add(bean);
                                    }
                                }

                                if (responseCount >= ++index) {
                                    response = (HttpEvent) responses.poll();
                                } else {
                                    response = null;
                                }
                                continue;
                            }
                            // When a response is not later than its request, pairing stops for
                            // this pass and the last request is reported on its own instead.
                            logger.info("过滤元素接收时间小于元素请求时间的数据....targetIp:" + record.getTargetIp() + ":" + record.getTargetPort());
                            if (!isErrorRecord(record.getLastRequest())) {
                                NetResultBean bean = this.buildRequestResult(record, record.getLastRequest());
                                if (bean != null) {
                                    record.setReported(true);
                                    results.add(bean);
                                }
                            }
                            break;
                        }
                    }
                }

                // Once the socket is complete, requests still left unanswered are reported as
                // well.
                if (record.isComplete() && !record.isFinalized()) {
                    int remaining = requests.size();
                    if (requests.size() > 0) {
                        HttpEvent[] pending = (HttpEvent[]) requests.toArray(new HttpEvent[remaining]);
                        HttpEvent lastRequest = record.getLastRequest();

                        for (int i = 0; i < pending.length; ++i) {
                            // The first leftover request is paired with the record's last request
                            // as its response and gets error id 643. The rest get no response and
                            // error id 642; without a last request, all of them get 642.
                            NetResultBean bean = this.buildNetResult(record, pending[i], lastRequest);
                            if (bean != null) {
                                bean.mErrorId = lastRequest != null ? 643 : 642;
                                results.add(bean);
                                logger.info(bean.toString());
                            }

                            lastRequest = null;
                        }
                    }
                }
            }

            // A complete record's orphan request is reported with no response and error id 641,
            // which fillResultFields later uses to resolve its URL.
            if (record.isComplete() && !record.isFinalized()) {
                HttpEvent orphan = record.getOrphanRequest();
                if (orphan != null && !record.isFinalized()) {
                    NetResultBean bean = this.buildNetResult(record, orphan, null);
                    if (bean != null) {
                        bean.mErrorId = 641;
                        results.add(bean);
                        logger.info(bean.toString());
                    }
                }
            }

            return results;
        } else {
            return null;
        }
    }

    // Deactivates later failed records to the same target that started within a second of the given one
    private static void markStaleRecords(List records, SocketRecord record, int index, long nowUs) {
        // Only records after the given index are checked, and only ones that started more than a
        // second before now.
        for (int i = index + 1; i < records.size(); ++i) {
            SocketRecord other = (SocketRecord) records.get(i);
            if (nowUs - other.getStartTimeUs() > 1000000L) {
                long delta = other.getStartTimeUs() - record.getStartTimeUs();
                if (delta < 0L) {
                    continue;
                }

                // A later record starting more than one second after the given one ends the scan;
                // earlier-starting ones are skipped.
                if (delta > 1000000L) {
                    return;
                }

                // Example: a failure to the same IP and port starting 0.4 s after the given record
                // is deactivated, so the same outage is not reported twice.
                if (record.getTargetIp() == other.getTargetIp() && record.getTargetPort() == other.getTargetPort()) {
                    other.setActive(false);
                }
            }
        }
    }

    /**
     * Completes each result of one socket. It adds DNS time and CNAMEs from the matching lookup,
     * and turns relative or scheme-less URLs into full URLs using the DNS host or target IP. It
     * also sets protocol codes, derives HTTP error ids from status lines and records URLs not in
     * knownUrls into newUrls.
     */
    private void fillResultFields(List results, Map dnsMap, SocketRecord record, List knownUrls, List newUrls) {
        String host = record.getDnsHost();
        // With no matching lookup, DNS time is 0 and CNAMEs are null; the record's own DNS host is
        // preferred over the lookup's host name.
        DnsRecord dnsRecord = findDnsRecord(dnsMap, record);
        int dnsTimeUs;
        List cnames;
        if (dnsRecord != null) {
            dnsTimeUs = (int) dnsRecord.getDnsTimeUs();
            if (host == null || host.trim().length() == 0) {
                host = dnsRecord.getHostName();
            }
            cnames = dnsRecord.getCNames();
        } else {
            cnames = null;
            dnsTimeUs = 0;
        }

        this.logger.info("getDnsTimeUsFromMap cnameArray:" + cnames);
        for (NetResultBean bean : (List<NetResultBean>) results) {
            bean.mDnsTimeUs = dnsTimeUs;
            bean.mCNameArray = cnames;
            // The last CNAME in the chain is kept separately, or null when the chain is missing or
            // empty.
            bean.mLastCName = cnames != null && !cnames.isEmpty() ? (String) cnames.get(cnames.size() - 1) : null;
            String url = bean.mRequestUrl != null ? bean.mRequestUrl.trim() : null;
            if (url != null && url.length() != 0) {
                String scheme = TextUtils.isEmpty(url) ? null : (url.startsWith("http://") ? "http://" : (url.startsWith("https://") ? "https://" : (url.startsWith("h2://") ? "h2://" : (url.startsWith("h2c://") ? "h2c://" : (url.startsWith("ws://") ? "ws://" : (url.startsWith("wss://") ? "wss://" : (url.startsWith("/") ? "http://" : null)))))));
                if (scheme == null) {
                    scheme = "unknown://";
                }

                // The URL is rebuilt only when it does not already contain the scheme followed by
                // the host or the dotted target IP.
                if (!url.contains(scheme + host) && !url.contains(scheme + NetDataHandler.ipToString(bean.mTargetIp))) {
                    String urlHost;
                    if (host != null && host.trim().length() != 0) {
                        urlHost = host;
                    } else {
                        urlHost = NetDataHandler.ipToString(bean.mTargetIp);
                    }

                    boolean secure = !(bean.mSslTimeUs <= 0 && bean.mTargetPort != 443);
                    if (!TextUtils.isEmpty(scheme) && secure) {
                        if ("http://".equals(scheme)) {
                            scheme = "https://";
                        } else if ("h2c://".equals(scheme)) {
                            scheme = "h2://";
                        } else if ("ws://".equals(scheme)) {
                            scheme = "wss://";
                        } else if ("unknown://".equals(scheme)) {
                            scheme = "unknowns://";
                        }
                    }

                    String fullUrl;
                    if (url.startsWith("/")) {
                        fullUrl = scheme + urlHost + url;
                    } else {
                        fullUrl = scheme + urlHost + "/" + url;
                    }

                    if (record != null && fullUrl != null) {
                        if (record.isHttps()) {
                            if (fullUrl.startsWith("unknown://")) {
                                fullUrl = "http://" + fullUrl.substring(10);
                            } else if (fullUrl.startsWith("unknowns://")) {
                                fullUrl = "https://" + fullUrl.substring(11);
                            }

                            bean.mProtocolType = ActivityTracker.getHttpsProtocolCode(fullUrl);
                        } else if (record.isWss()) {
                            if (fullUrl.startsWith("unknown://")) {
                                fullUrl = "ws://" + fullUrl.substring(10);
                            } else if (fullUrl.startsWith("unknowns://")) {
                                fullUrl = "wss://" + fullUrl.substring(11);
                            }

                            bean.mProtocolType = ActivityTracker.getWssProtocolCode(fullUrl);
                        } else if (fullUrl.startsWith("http://") || fullUrl.startsWith("https://")) {
                            bean.mProtocolType = ActivityTracker.getHttpProtocolCode(fullUrl);
                        }
                    }

                    // Any placeholder scheme still left is stripped, and the result gets protocol
                    // code 7.
                    if (fullUrl != null && fullUrl.trim().length() != 0) {
                        if (fullUrl.startsWith("unknown://")) {
                            bean.mProtocolType = 7;
                            fullUrl = fullUrl.substring(10);
                        } else if (fullUrl.startsWith("unknowns://")) {
                            bean.mProtocolType = 7;
                            fullUrl = fullUrl.substring(11);
                        }
                    }
                    bean.mRequestUrl = fullUrl;
                }

                // URLs not yet in the known list are flagged on the result and collected, so
                // collectNetResults can pass them to UrlResolver after the pass.
                String requestUrl = bean.mRequestUrl;
                if (!knownUrls.contains(requestUrl)) {
                    bean.mIsWebview = true;
                    newUrls.add(requestUrl);
                }
            } else {
                // Without a URL the result is labelled host:port, or dotted-IP:port when no host
                // is known; a host already containing ":" is used as is.
                String hostPort;
                if (host != null && host.trim().length() != 0) {
                    if (!host.contains(":")) {
                        hostPort = host + ":" + bean.mTargetPort;
                    } else {
                        hostPort = host;
                    }
                } else {
                    hostPort = NetDataHandler.ipToString((int) bean.mTargetIp) + ":" + bean.mTargetPort;
                }

                if (bean != null && record != null && hostPort != null && hostPort.trim().length() != 0) {
                    if (record.isHttps()) {
                        bean.mProtocolType = ActivityTracker.getHttpsProtocolCode(hostPort);
                    } else if (record.isWss()) {
                        // For WSS records the ws/wss prefix uses the same secure rule as above:
                        // SSL time recorded or port 443.
                        if (record.getSslTimeUs() <= 0 && record.getTargetPort() != 443) {
                            hostPort = "ws://" + hostPort;
                        } else {
                            hostPort = "wss://" + hostPort;
                        }

                        bean.mProtocolType = ActivityTracker.getWssProtocolCode(hostPort);
                    } else if (!hostPort.startsWith("http://") && !hostPort.startsWith("https://")) {
                        bean.mProtocolType = 7;
                    }
                }

                // Orphan-request results, with error id 641, get their label from UrlResolver
                // using the IP, port and start time.
                if (bean.mErrorId == 641) {
                    String ip = NetDataHandler.ipToString(bean.mTargetIp);
                    hostPort = UrlResolver.getInstance().buildUrlForIp(hostPort, ip, bean.mTargetPort, bean.mStartTimeUs);
                }

                bean.mRequestUrl = hostPort;
            }

            if (bean != null && record != null) {
                // For plain connections with no error yet, the error id is mapped from the
                // response status line, and the raw code is kept as the sub error.
                if (!record.isHttps() && !record.isWss()) {
                    if (bean.mErrorId == 0) {
                        int stateCode = this.parseStateCode(bean.mResponseHeader);
                        bean.mErrorId = ActivityTracker.mapErrorCode(stateCode, stateCode);
                        bean.mSubErrorId = stateCode;
                    }

                    // Headers are kept only for results whose error id is 400 or higher;
                    // successful plain results are sent without them.
                    if (bean.mErrorId < 400) {
                        bean.mRequestHeader = "";
                        bean.mResponseHeader = "";
                    }
                } else if (bean.mErrorId == 200 || bean.mErrorId == 101 || bean.mErrorId > 300 && bean.mErrorId < 400) {
                    bean.mRequestHeader = "";
                    bean.mResponseHeader = "";
                }
            }

            // An error id of 101 forces protocol code 1 whatever was chosen above.
            if (bean.mErrorId == 101) {
                bean.mProtocolType = 1;
            }
        }
    }

    /**
     * Runs the native check once per start. A non-zero result resets the agent context and throws,
     * and the catch turns that into false. Later calls return true without checking again until
     * stopCapture clears the flag.
     */
    private boolean checkNativeReady(int mode) {
        try {
            if (!this.started) {
                this.jniUtil = new NetJniUtil(AgentConfig.getInstance().getContext());
                if (this.jniUtil.DB559E062E10D35448AC161EE6542097(this.agentContext.getAppContext(), 2) != 0) {
                    this.agentContext.reset();
                    this.started = false;
                    AgentConfig.logger.error("BRAgent 832 check unkown exception");
                    throw new AgentException("BRAgent 832 check unkown exception");
                }

                // Reached only when the native call returned 0.
                this.started = true;
            }

            return this.started;
        } catch (Throwable e) {
            this.logger.error(this.logTag, e);
            return false;
        }
    }

    // True if a reported socket to the same target started within a second of the given record
    private static boolean hasNearbyRecord(SocketRecord record, List reported) {
        // Returns false for a null record or list. The scan stops with false at the first reported
        // socket more than one second away, even if a nearby one with the same target comes later
        // in the list.
        if (record != null) {
            if (reported == null) {
                return false;
            }
            for (SocketRecord other : (List<SocketRecord>) reported) {
                if (Math.abs(other.getStartTimeUs() - record.getStartTimeUs()) <= 1000000L) {
                    if (other.getTargetIp() == record.getTargetIp() && other.getTargetPort() == record.getTargetPort()) {
                        return true;
                    }
                    continue;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Native DNS hook. It does nothing when the agent is disabled or data is null. In the
     * background it tags the data and drops it once the app has been backgrounded over 1,800,000
     * ms, which is 30 minutes. Otherwise it returns whether the shared handler accepted the
     * message.
     */
    public static boolean recordDns(DnsEventData netData) {
        if (AgentConfig.getInstance().isEnabled() && netData != null) {
            if (AgentStatus.isBackground()) {
                netData.setBackground(true);
                if (AgentStatus.getBackgroundDurationMs() > 1800000L) {
                    return false;
                }
            }
            return NetHooks.dataHandler.sendDnsMessage(netData);
        } else {
            return false;
        }
    }

    /**
     * Socket counterpart of recordDns, with the same enabled check, background tagging and
     * 30-minute background cutoff.
     */
    public static boolean recordSocket(SocketEventData netData) {
        if (AgentConfig.getInstance().isEnabled() && netData != null) {
            if (AgentStatus.isBackground()) {
                netData.setBackground(true);
                if (AgentStatus.getBackgroundDurationMs() > 1800000L) {
                    return false;
                }
            }
            return NetHooks.dataHandler.sendSocketMessage(netData);
        } else {
            return false;
        }
    }

    /**
     * True only for an event of type 2, handled as an HTTP/1 event, whose stream state reports
     * failure; null and other types are not errors.
     */
    private static boolean isErrorRecord(HttpEvent event) {
        if (event == null) {
            return false;
        } else {
            if (event.getEventType() == 2) {
                StreamState state = ((Http1Event) event).getState();
                if (state != null && state.isFailed()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Applies an HTTP/2 stream result code to a result and returns whether it did. Only events of
     * type 3 that are Http2Stream with a non-zero code qualify. Code 200 maps to error id 200,
     * listed codes map through the table, any other code maps to 652, and the raw code becomes the
     * sub error.
     */
    private static boolean applyErrorCode(HttpEvent event, NetResultBean bean) {
        int errorId = 0;
        if (event == null) {
            return false;
        }
        if (event.getEventType() == 3 && event instanceof Http2Stream) {
            int status = ((Http2Stream) event).getResultCode();
            if (status != 0) {
                if (status != 200) {
                    switch (status) {
                        case 0:
                            break;
                        case 1:
                            errorId = 641;
                            break;
                        case 4:
                            errorId = 615;
                            break;
                        case 5:
                        case 10:
                            errorId = 703;
                            break;
                        case 6:
                            errorId = 642;
                            break;
                        case 7:
                            errorId = 616;
                            break;
                        default:
                            errorId = 652;
                            break;
                    }
                } else {
                    errorId = 200;
                }

                bean.mErrorId = errorId;
                bean.mSubErrorId = status;
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a result from socket-level fields alone. The error id is mapped from the socket error
     * code with 652 as the default. The first queued HTTP/2 stream with a non-zero result code
     * overrides it, and requests are scanned before responses.
     */
    private NetResultBean buildBaseResult(SocketRecord record) {
        if (record == null) {
            return null;
        }
        NetResultBean bean = new NetResultBean();
        bean.mSocketId = record.getSocketId();
        bean.mStartTimeUs = record.getStartTimeUs();
        bean.mEndTimeUs = record.getEndTimeUs();
        bean.mConnectTimeUs = record.getConnectTimeUs();
        bean.mSslTimeUs = record.getSslTimeUs();
        bean.mNetStateInfo = this.buildNetState(record.getNetState());
        bean.mTargetIp = record.getTargetIp();
        bean.mTargetPort = record.getTargetPort();
        bean.mLocalIp = record.getLocalIp();
        bean.mLocalPort = record.getLocalPort();
        bean.mSubErrorId = record.getErrorCode();
        bean.mProtocolType = ActivityTracker.getHttpProtocolCode(null);
        bean.mErrorId = ActivityTracker.mapErrorCode(record.getErrorCode(), 652);
        // The labelled block lets a match among requests skip the response scan; the response loop
        // stops itself at its first match.
        errorScan: {
            if (record != null) {
                Queue requests = record.getRequestQueue();
                if (requests != null && !requests.isEmpty()) {
                    Iterator iterator = requests.iterator();
                    while (iterator.hasNext()) {
                        if (applyErrorCode((HttpEvent) iterator.next(), bean)) {
                            break errorScan;
                        }
                    }
                }

                Queue responses = record.getResponseQueue();
                if (responses != null && !responses.isEmpty()) {
                    Iterator iterator = responses.iterator();
                    while (iterator.hasNext() && !applyErrorCode((HttpEvent) iterator.next(), bean)) {
                    }
                }
            }
        }

        // Protocol codes are chosen without a URL, by connection kind only.
        if (record.isHttps())
        {

            bean.mProtocolType = ActivityTracker.getHttpsProtocolCode(null);

        }
        else if (record.isWss())
        {

            bean.mProtocolType = ActivityTracker.getWssProtocolCode(null);

        }


        bean.mMemberId = NetworkUtils2.getMemberId();

        bean.mKeyValue = NetworkUtils2.getKeyValue();

        return bean;
    }

    /**
     * Cancels pending DNS messages on the shared handler.
     */
    public static void pauseCapture() {
        NetHooks.dataHandler.cancelDnsMessages();
    }

    /**
     * Cancels pending socket messages on the shared handler.
     */
    public static void resumeCapture() {
        NetHooks.dataHandler.cancelSocketMessages();
    }

    /**
     * Logs the native library version; any failure in that call is logged as a warning instead of
     * propagating.
     */
    private void logSoVersion()
    {

        try {
            this.logger.info("so version " + this.jniUtil.getSoVersion());
        } catch (Throwable e) {
            this.logger.warn("Maybe old so?");
            this.logger.error(this.logTag, e);
        }
    }
    /**
     * Synchronized so that concurrent starts run the native check and start the handler at most
     * once while the collector is marked started.
     */
    public final boolean startCapture() {
        this.logger.info("Net started...isCollectorStarted == "+ this.collectorStarted);

        synchronized (this) {
            if (!this.collectorStarted) {
                boolean ready;
                // On a failed native check the user is shown a message and the agent context is
                // reset, and the collector stays not started.
                if (!this.checkNativeReady(2)) {
                    this.logSoVersion();
                    LoggerFactory.getLogger().warn("BRAgent initialize net hook exception!");
                    StringUtils2.showMessage("SDK启动失败\nso初始化异常");
                    this.agentContext.reset();
                    ready = false;
                } else {
                    this.logSoVersion();
                    ready = true;
                }

                if (ready) {
                    // stopCapture nulls the handler reference, so it is fetched again from
                    // NetHooks before restarting.
                    if (this.hookManager == null) {
                        this.hookManager = NetHooks.dataHandler;
                    }
                    this.hookManager.start();
                    this.collectorStarted = true;
                }
            }
        }
        return false;
    }

    /**
     * Clears both started flags and stops and releases the handler. It also calls into the native
     * helper and then clears its DNS and socket message buffers. Exceptions are only logged, and
     * the method returns true.
     */
    public final boolean stopCapture() {
        this.logger.info("Net stopped...");
        try {
            this.started = false;
            if (this.hookManager != null) {
                this.hookManager.stop();
                this.hookManager = null;
            }

            if (this.jniUtil != null) {
                this.started = false;
                this.jniUtil.A73B6E14A665E8A0757D352AB7D5CD06();
                this.logger.info("disable capture, clear net data");
                this.jniUtil.clearDnsMsg();
                this.jniUtil.clearSocketMsg();
            }
        } catch (Exception e) {
            this.logger.error(this.logTag, e);
        }

        this.collectorStarted = false;
        return true;
    }

    /**
     * Reports the native readiness flag, not the collector-started flag of the base class.
     */
    public final boolean isCapturing() {
        return this.started;
    }

    /**
     * Builds the results for one reporting pass from the handler's shared record list, removing
     * filtered records from that list. DNS records are handled as they appear, and the DNS map
     * only holds lookups seen earlier in the list. When the list is null or empty, a single
     * placeholder result is returned that holds only the network state and global identifiers.
     */
    public final List collectNetResults() {
        UrlResolver.getInstance().reset();
        long nowUs = AgentConfig.getNowUs();
        List results = new ArrayList<>();
        // This list is the handler's own list, so the removeAll below changes what later passes
        // see.
        List records = NetHooks.dataHandler.getRecords();
        if (records != null && !records.isEmpty()) {
            List removed = new ArrayList<>();
            List tcpErrorRecords = new ArrayList<>();
            List reportedSockets = new ArrayList<>();
            Map dnsMap = new HashMap<>();
            new ArrayList<>();
            List knownUrls = UrlResolver.getInstance().getPendingList();
            ArrayList newUrls = new ArrayList<>();
            // A record is removed when it is null or invalid, or is a discarded socket. It is also
            // removed when its host, host:port or ip:port appears in the configured exclusion
            // sets, or its host is the agent's upload or config host.
            for (NetEvent event : (List<NetEvent>) records) {
                boolean remove;
                filter: {
                    if (event != null) {
                        if (event.isValid()) {
                            if (event.getEventType() != 2) {
                                remove = false;
                            } else {
                                SocketRecord record = (SocketRecord) event;
                                if (!record.isDiscarded()) {
                                    String hostName = record.getHostName();
                                    if (hostName != null && hostName.length() > 0) {
                                        // Traffic of the agent itself or of excluded hosts is dropped
                                        if (AgentConfig.getUploadHost().equals(hostName) || AgentConfig.getConfigHost().equals(hostName)
                                                || AgentConfig.getExcludedHosts().contains(hostName) || AgentConfig.getBlockedHosts().contains(hostName)
                                                || AgentConfig.getFilteredHosts().contains(hostName)) {
                                            this.logger.info("Remove record, hostname : " + hostName);
                                            remove = true;
                                            break filter;
                                        }
                                        // The host:port check is done only for hosts without a
                                        // colon, since such a host already carries a port.
                                        if (!hostName.contains(":")) {
                                            String hostPort = hostName + ":" + record.getTargetPort();
                                            if (AgentConfig.getExcludedHosts().contains(hostPort) || AgentConfig.getBlockedHosts().contains(hostPort)
                                                    || AgentConfig.getFilteredHosts().contains(hostPort)) {
                                                this.logger.info("Remove record, hostname and targetPort : " + hostPort);
                                                remove = true;
                                                break filter;
                                            }
                                        }
                                    }
                                    // The IP and port rule is checked even when the host name
                                    // passed its checks.
                                    String ipPort = NetDataHandler.ipToString(record.getTargetIp()) + ":" + record.getTargetPort();
                                    if (!AgentConfig.getExcludedHosts().contains(ipPort) && !AgentConfig.getBlockedHosts().contains(ipPort)
                                            && !AgentConfig.getFilteredHosts().contains(ipPort)) {
                                        remove = false;
                                    } else {
                                        this.logger.info("Remove record, targetIp and targetPort : " + ipPort);
                                        remove = true;
                                    }
                                } else {
                                    remove = true;
                                }
                            }
                        } else {
                            remove = true;
                        }
                    } else {
                        remove = true;
                    }
                }
                if (remove) {
                    removed.add(event);
                } else {
                    switch (event.getEventType()) {
                        case 1:
                            {
                                DnsRecord dnsRecord = (DnsRecord) event;
                                // A DNS record with a positive error code becomes its own result
                                // with zeroed socket fields, and is deactivated so it is not
                                // reported again.
                                if (dnsRecord.getErrorCode() > 0) {
                                    NetResultBean bean;
                                    if (dnsRecord != null && dnsRecord.getHostName() != null) {
                                        bean = new NetResultBean();
                                        // UrlResolver builds the URL from the host name and lookup
                                        // start time; the connect time is set to the DNS time
                                        // since no socket exists.
                                        String requestUrl = bean.mRequestUrl = UrlResolver.getInstance().buildUrl(dnsRecord.getHostName(), dnsRecord.getStartTimeUs());
                                        bean.mDnsTimeUs = (int) dnsRecord.getDnsTimeUs();
                                        bean.mConnectTimeUs = (int) dnsRecord.getDnsTimeUs();
                                        bean.mErrorId = ActivityTracker.mapErrorCode(dnsRecord.getErrorCode(), 659);
                                        bean.mCNameArray = dnsRecord.getCNames();
                                        bean.mLastCName = bean.mCNameArray != null && !bean.mCNameArray.isEmpty() ? (String) bean.mCNameArray.get(bean.mCNameArray.size() - 1) : null;
                                        bean.mIsWebview = false;
                                        bean.mProtocolType = ActivityTracker.getHttpProtocolCode(requestUrl);
                                        NetStateInfoBean stateInfo;
                                        if (dnsRecord.getNetState() != null) {
                                            stateInfo = new NetStateInfoBean();
                                            stateInfo.mAccessMode = NetworkUtils2.mapAccessMode(dnsRecord.getNetState().getAccessMode());
                                            stateInfo.mNetType = dnsRecord.getNetState().getNetType();
                                            stateInfo.mSignal = dnsRecord.getNetState().getSignalStrength();
                                        } else {
                                            stateInfo = this.agentContext.getDeviceState().getDefaultNetState();
                                        }
                                        bean.mNetStateInfo = stateInfo;
                                        // The bean is new here, so the start time is taken from
                                        // the DNS record.
                                        if (bean.mStartTimeUs == 0L) {
                                            bean.mStartTimeUs = dnsRecord.getStartTimeUs();
                                        }
                                        bean.mEndTimeUs = dnsRecord.getEndTimeUs();
                                        bean.mSubErrorId = dnsRecord.getErrorCode();
                                        bean.mDeviceLocalDns = StringUtils2.encodeDns(AgentConfig.getLocalDns());
                                        bean.mMemberId = NetworkUtils2.getMemberId();
                                        bean.mKeyValue = NetworkUtils2.getKeyValue();
                                        bean.mIsBackground = dnsRecord.isBackground();
                                        bean.mSocketId = 0;
                                        bean.mLocalIp = 0L;
                                        bean.mLocalPort = 0;
                                        bean.mTargetIp = 0L;
                                        bean.mTargetPort = 0;
                                        dnsRecord.setActive(false);
                                        if (AgentConfig.debugEnabled) {
                                            this.logger.info("NetResult {dns error, netId='" + bean.mSocketId
                                                    + "' activityName='" + bean.mStartTimeUs + "' endTime='"
                                                    + bean.mEndTimeUs + "' dns='" + bean.mDnsTimeUs + "' errId='"
                                                    + bean.mErrorId + "' devState='' }");
                                        }
                                    } else {
                                        bean = null;
                                    }
                                    if (bean != null) {
                                        results.add(bean);
                                    }
                                    break;
                                }
                                // Only successful lookups with a positive duration, a non-blank
                                // host and at least one IP are indexed; a later lookup for the
                                // same host replaces an earlier one.
                                String hostName = dnsRecord.getHostName();
                                if (dnsRecord.getDnsTimeUs() > 0L && hostName != null && hostName.trim().length() > 0 && dnsRecord.getIps() != null
                                        && dnsRecord.getIps().length > 0) {
                                    dnsMap.put(hostName, dnsRecord);
                                }
                                break;
                            }
                        case 2:
                            {
                                SocketRecord record = (SocketRecord) event;
                                // Sockets not yet ready are skipped this pass.
                                if (record.isReady()) {
                                    if (record.isComplete()) {
                                        // Complete sockets with an error code are deferred to the
                                        // TCP error pass after the loop, so duplicates can be
                                        // checked against sockets reported in this pass.
                                        if (record.getErrorCode() > 0) {
                                            tcpErrorRecords.add(record);
                                            break;
                                        }
                                        // Completed sockets are marked done and deactivated
                                        // whether or not they produced results.
                                        List recordResults = this.buildRecordResults(record);
                                        if (recordResults != null && recordResults.size() > 0) {
                                            record.setProcessed(true);
                                            this.fillResultFields(recordResults, dnsMap, record, knownUrls, newUrls);
                                            results.addAll(recordResults);
                                            reportedSockets.add(record);
                                        }
                                        record.markDone();
                                        record.setActive(false);
                                        break;
                                    }
                                    // Ready but incomplete sockets report what has been paired so
                                    // far and stay active for later passes.
                                    List recordResults = this.buildRecordResults(record);
                                    if (recordResults != null && recordResults.size() > 0) {
                                        record.setProcessed(true);
                                        this.fillResultFields(recordResults, dnsMap, record, knownUrls, newUrls);
                                        results.addAll(recordResults);
                                        reportedSockets.add(record);
                                    }
                                }
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
            records.removeAll(removed);

            // Each deferred failure is reported only if still valid and older than one second;
            // younger ones are left active for a later pass.
            for (int i = 0; i < tcpErrorRecords.size(); ++i) {
                this.logger.info("tcpErrRecord : " + tcpErrorRecords.toString());
                SocketRecord record = (SocketRecord) tcpErrorRecords.get(i);
                if (record.isValid() && nowUs - record.getStartTimeUs() > 1000000L) {
                    // A failure is skipped when a socket to the same target, started within a
                    // second, was reported in this pass.
                    if (!hasNearbyRecord(record, reportedSockets)) {
                        NetResultBean bean;
                        if (dnsMap != null && record != null) {
                            DnsRecord dnsRecord = findDnsRecord(dnsMap, record);
                            int dnsTimeUs;
                            List cnames;
                            String hostName;
                            if (dnsRecord != null) {
                                dnsTimeUs = (int) dnsRecord.getDnsTimeUs();
                                hostName = dnsRecord.getHostName();
                                cnames = dnsRecord.getCNames();
                            } else {
                                cnames = null;
                                dnsTimeUs = 0;
                                hostName = null;
                            }

                            this.logger.info("getDnsTimeUsFromMap cnameArray:" + cnames);
                            // Failures carry no HTTP exchange, so the result is built from socket
                            // fields and the matching DNS lookup only.
                            bean = this.buildBaseResult(record);
                            bean.mDnsTimeUs = dnsTimeUs;
                            bean.mCNameArray = cnames;
                            bean.mLastCName = cnames != null && !cnames.isEmpty() ? (String) cnames.get(cnames.size() - 1) : null;
                            String ip = NetDataHandler.ipToString(bean.mTargetIp);
                            bean.mRequestUrl = UrlResolver.getInstance().buildUrlForIp(hostName, ip, bean.mTargetPort, bean.mStartTimeUs);
                            bean.mIsWebview = false;
                        } else {
                            bean = null;
                        }

                        // Later failures to the same target within a second are deactivated so
                        // only this one is reported.
                        markStaleRecords(tcpErrorRecords, record, i, nowUs);
                        results.add(bean);
                    }
                    // Deactivated whether reported or suppressed as a duplicate.
                    record.setActive(false);
                }
            }

            // Hands the URLs first seen in this pass to UrlResolver, which was reset at the start
            // of the pass.
            UrlResolver.getInstance().applyUrls(newUrls);
            return results;
        }
        // Placeholder result for an empty pass, carrying only the default network state and global
        // identifiers.
        NetResultBean bean = new NetResultBean();
        bean.mNetStateInfo = this.agentContext.getDeviceState().getDefaultNetState();
        bean.mMemberId = NetworkUtils2.getMemberId();
        bean.mKeyValue = NetworkUtils2.getKeyValue();
        results.add(bean);
        return results;
    }
}
