/*
 * Callbacks that deliver a watcher list or a fetch failure, plus a request to fetch a given page
 * of watchers.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.WatcherItem;

import java.util.List;

public interface WatcherListView {
    void showWatcherList(List<WatcherItem> watchers);

    void onFetchWatcherFailure();

    void fetchWatcherData(int page);
}
