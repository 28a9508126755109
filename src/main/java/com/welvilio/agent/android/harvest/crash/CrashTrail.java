/*
 * Turns click, item click and page select callbacks into text such as owner@onClick(Button#ok),
 * then records it in the crash trail and as a user action on the page tracker. All three callbacks
 * share record, so each event writes to both places in the same order.
 */
package com.welvilio.agent.android.harvest.crash;

import android.view.View;

import com.welvilio.activity.ActivityTracker;
import com.welvilio.crash.CrashTraceCollector;

/** Puts the user's clicks and page swipes into the crash trail and tells the page tracker. */
public final class CrashTrail {
    private static final CrashTrail INSTANCE = new CrashTrail();

    public static CrashTrail getInstance() {
        return INSTANCE;
    }

    public void onClickEventEnter(View view, Object owner) {
        record(owner, "onClick(" + describe(view) + ")");
    }

    public void onItemClickEnter(View view, int position, Object owner) {
        record(owner, "onItemClick(" + describe(view) + "," + position + ")");
    }

    public void onPageSelectedEnter(int position, Object owner) {
        record(owner, "onPageSelected(" + position + ")");
    }

    private static void record(Object owner, String what) {
        // A Class owner is named by itself, e.g. MainActivity.class gives its full name; an
        // instance gives its runtime class name, and null gives the text null.
        String name = owner instanceof Class ? ((Class<?>) owner).getName() : owner == null ? "null" : owner.getClass().getName();
        CrashTraceCollector.getInstance().addTrace(name + "@" + what);
        ActivityTracker.getInstance().onUserAction(name);
    }

    private static String describe(View view) {
        if (view == null) return "null";
        String id = "";
        // Views with no id show only their class, e.g. Button.
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                // If the id has no resource entry name, the raw number is used instead.
                id = "#" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
