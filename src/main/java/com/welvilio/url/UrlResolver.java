/*
 * Keeps a bounded, time-stamped list of URLs the app requested and a separate list of URLs seen
 * only in captured traffic. It matches a captured connection's host and start time back to one
 * requested URL. add stamps entries in microseconds, reset drops those older than five minutes,
 * and buildUrl and buildUrlForIp read them. Every method is synchronized on the one shared
 * instance.
 */
package com.welvilio.url;

import java.util.ArrayList;
import java.util.List;

/**
 * The URLs the app's own code requested (reported by the instrumentation), so that captured
 * traffic can be named by its URL; other URLs came from web pages.
 */
public final class UrlResolver {
    private static final UrlResolver INSTANCE = new UrlResolver();
    private static final int MAX = 200;
    /**
     * pending and times are parallel lists: index i of one always belongs with index i of the
     * other, so every add or removal must touch both.
     */
    private final List<String> pending = new ArrayList<String>();
    private final List<Long> times = new ArrayList<Long>();
    private final List<String> pageUrls = new ArrayList<String>();

    public static UrlResolver getInstance() {
        return INSTANCE;
    }

    /** A URL the app requested now. */
    public synchronized void add(String url) {
        if (url == null || url.length() == 0) return;
        // At 200 entries the oldest pair is dropped before adding, so the list never exceeds MAX.
        if (pending.size() >= MAX) {
            pending.remove(0);
            times.remove(0);
        }
        pending.add(url);
        // Milliseconds times 1000 give microseconds, the unit buildUrl compares against startUs.
        times.add(System.currentTimeMillis() * 1000L);
    }

    /** Forgets requests older than five minutes. */
    public synchronized void reset() {
        // The limit is five minutes in microseconds before now. Entries were appended in time
        // order, so the loop stops at the first one still fresh.
        long limit = System.currentTimeMillis() * 1000L - 300L * 1000L * 1000L;
        while (!times.isEmpty() && times.get(0) < limit) {
            times.remove(0);
            pending.remove(0);
        }
    }

    public synchronized List getPendingList() {
        return new ArrayList<String>(pending);
    }

    /** URLs found in captured traffic that the app's code did not request (web page traffic). */
    public synchronized void applyUrls(List urls) {
        for (Object u : urls) {
            // Duplicates are skipped and insertion order is kept. Each element is cast to String,
            // so a non-String element throws ClassCastException.
            if (!pageUrls.contains(u)) pageUrls.add((String) u);
        }
        while (pageUrls.size() > MAX) pageUrls.remove(0);
    }

    /** The URL the app requested of a host closest before the given time; the host itself without one. */
    public synchronized String buildUrl(String host, long startUs) {
        String best = null;
        for (int i = 0; i < pending.size(); i++) {
            // With the list in time order, the result is the latest matching request at or before
            // startUs. If there is none, it is the earliest matching one after startUs: while best
            // is null, any entry may be taken. For example, with entries at 5 and 15 for the host
            // and startUs 10, the result is the one at 5; with only the one at 15, it is that one.
            if (times.get(i) <= startUs || best == null) {
                String u = pending.get(i);
                // The match is a substring test on "://" plus the host, not equality. A null host
                // never matches, so the method then returns null.
                if (host != null && u.contains("://" + host)) best = u;
            }
        }
        return best != null ? best : host;
    }

    /** Like buildUrl, for a connection known by its address; "ip:port" without a host or URL. */
    public synchronized String buildUrlForIp(String host, String ip, int port, long startUs) {
        // A null or empty host skips URL matching; for example, port 443 gives the ip followed by
        // ":443".
        if (host != null && host.length() > 0) return buildUrl(host, startUs);
        return ip + ":" + port;
    }
}
