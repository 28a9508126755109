/*
 * A static facade for the statistics SDK that forwards each call either to DataConstruct, which
 * builds page, sub-page, event and app-action records, or to StaticsAgent, which holds the upload
 * host, the batch size and the flush. The only state kept here is the listener stored by
 * initialize. initEvent, onEvent, recordPageStart and recordSubPageStart do nothing until that
 * listener is set, while the end, parameter and getter calls forward regardless. A page or
 * sub-page is opened with its start call, may then receive parameters, and is closed with its end
 * call; recordAppEnd also forces a flush.
 */
package com.fenralia.haofang.statsdk.core;

import android.content.Context;

import com.fenralia.haofang.statsdk.db.helper.DataConstruct;
import com.fenralia.haofang.statsdk.db.helper.StaticsAgent;
import com.fenralia.haofang.statsdk.db.helper.StaticsListener;

import java.util.HashMap;

/**
 * 统计入口: 页面、子页面、事件与启动记录交给 DataConstruct, 未初始化时不记录
 */
public class PaStatInterface {

    /**
     * Has a single constant, for the record-count batching that StaticsAgent performs.
     */
    public enum UploadPolicy {
        /** 每累计指定条数上报一次 */
        UPLOAD_POLICY_INTERVA
    }

    private static StaticsListener listener;

    /**
     * Keeps only the listener. Calling this again replaces it, and passing null turns the
     * listener-guarded calls back off.
     */
    public static void initialize(Context context, int appId, String channel, StaticsListener staticsListener) {
        listener = staticsListener;
    }

    public static void setHost(String host) {
        StaticsAgent.setHost(host);
    }

    /**
     * StaticsAgent clamps the count to at least 1, so 0 or a negative value flushes on every
     * stored record.
     */
    public static void setUploadPolicy(UploadPolicy policy, int value) {
        StaticsAgent.setUploadInterval(value);
    }

    public static void recordAppStart() {
        DataConstruct.storeAppAction("1");
    }

    public static void recordAppEnd() {
        DataConstruct.storeAppAction("2");
        // Forces a flush, so records still below the batch size in StaticsAgent are sent now
        // instead of waiting for more.
        report();
    }

    public static void setEventPageId(String pageId) {
        DataConstruct.setEventPageId(pageId);
    }

    public static void initEvent(String eventId) {
        if (listener != null) {
            DataConstruct.initEvent(listener, eventId, null);
        }
    }

    public static void onEvent(String eventId, HashMap<String, String> params) {
        if (listener != null) {
            DataConstruct.initEvent(listener, eventId, params);
        }
    }

    public static void onEventParameter(String key, String value) {
        // Unlike the listener-guarded calls, this runs even before initialize, and every parameter
        // added here is followed at once by storeEvents.
        DataConstruct.onEvent(key, value);
        DataConstruct.storeEvents();
    }

    public static void recordPageStart(String pageId, String referPageId) {
        if (listener != null) {
            DataConstruct.initPage(listener, pageId, referPageId);
        }
    }

    public static void recordPageEnd() {
        DataConstruct.storePage();
    }

    public static void recordSubPageStart(String siteId, String subPageId, String referPageId) {
        if (listener != null) {
            DataConstruct.initSubPage(listener, siteId, subPageId, referPageId);
        }
    }

    public static void recordSubPageEnd(String subPageId) {
        DataConstruct.storeSubPage(subPageId);
    }

    public static void onPageParameter(String name, String value) {
        DataConstruct.initPageParameter(name, value);
    }

    public static void onSubPageParameter(String name, String value) {
        // Skipped when DataConstruct reports no current top page, so a sub-page parameter needs an
        // open page.
        if (DataConstruct.getCurrentTopPageName() != null) {
            DataConstruct.initSubPageParameter(name, value);
        }
    }

    public static String getReferPageId() {
        return DataConstruct.getReferPage4RootPage();
    }

    public static String getCurrentPageId() {
        return DataConstruct.getCurrentTopPageName();
    }

    public static String getCurrentSubPageId() {
        return DataConstruct.getCurrentTopSubPageName();
    }

    public static void report() {
        StaticsAgent.report();
    }
}
