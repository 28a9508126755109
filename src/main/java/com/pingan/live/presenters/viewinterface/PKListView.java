/*
 * Callbacks that deliver a fetched PKItem list or a fetch failure; this interface does not extend
 * MvpView.
 */
package com.pingan.live.presenters.viewinterface;

import com.pingan.live.model.PKItem;

import java.util.List;

public interface PKListView {

    void showPKList(List<PKItem> pkList);

    void onFetchPKFailure();
}
