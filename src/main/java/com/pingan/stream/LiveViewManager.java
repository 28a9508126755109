/*
 * A lazily created singleton that holds the room's windows and finds one by its state: the first
 * free window, or the window showing a given stream ID. The list passed to setViews is used as is,
 * in its order; before setViews the list is empty, so lookups return null.
 */
package com.pingan.stream;

import com.pingan.stream.view.LiveView2;

import java.util.LinkedList;
import java.util.List;

/**
 * The windows (LiveView2) of the room the push SDK plays and publishes in.
 */
public class LiveViewManager {
    private static LiveViewManager sInstance;
    private List<LiveView2> views = new LinkedList<>();

    public static synchronized LiveViewManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveViewManager();
        }
        return sInstance;
    }

    public void setViews(LinkedList<LiveView2> views) {
        this.views = views;
    }

    /** the first window showing nothing, or null when all are busy */
    public LiveView2 getFreeView() {
        // Scans in list order, so earlier windows are filled first.
        for (LiveView2 view : views) {
            if (view.isFree()) {
                return view;
            }
        }
        return null;
    }

    public LiveView2 findViewByStreamId(String streamId) {
        // A null ID matches nothing, not even a window whose ID is null.
        if (streamId == null) {
            return null;
        }
        for (LiveView2 view : views) {
            if (streamId.equals(view.getStreamId())) {
                return view;
            }
        }
        return null;
    }

    public void releaseAll() {
        for (LiveView2 view : views) {
            // Clears each window's state only; the windows stay in the list and their TextureViews
            // are untouched.
            view.reset();
        }
    }
}
