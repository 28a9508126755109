/*
 * Static entry points for events, page starts and ends and a member id reported by the app or its
 * web pages; each forwards to CustomLogManager or NetworkUtils2 without checks.
 */
package com.welvilio.agent.android.harvest;

import com.welvilio.custom.CustomLogManager;
import com.welvilio.network.NetworkUtils2;

/** Events, page starts and ends and the member id that the app (or its web pages) report. */
public final class Statistics {
    public static void onEvent(String eventName, String eventValue) {
        CustomLogManager.getInstance().onEvent(eventName, eventValue);
    }

    public static void onMemberId(String memberId) {
        // The id is stored through a static NetworkUtils2 setter.
        NetworkUtils2.setMemberId(memberId);
    }

    public static void onPageStart(String pageName, String memo) {
        CustomLogManager.getInstance().onPageStart(pageName);
    }

    public static void onPageEnd(String pageName, String eventName) {
        CustomLogManager.getInstance().onPageEnd(pageName);
    }
}
