/*
 * Builds its view through WatcherListSupport and fetches through WatcherListViewHelper, which
 * reports back through the WatcherListView methods. The first page is requested once the activity
 * exists, always for the room in CurLiveInfo; later pages come through fetchWatcherData. A null or
 * empty page shows the no-data state instead of a list.
 */
package com.pingan.live.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.jar.fragment.BaseFragment;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.WatcherItem;
import com.pingan.live.presenters.WatcherListViewHelper;
import com.pingan.live.presenters.viewinterface.WatcherListView;
import com.pingan.live.views.support.WatcherListSupport;

import java.util.List;

/**
 * The watchers of the current room, page by page, over the live room.
 */
public class WatcherListFragment extends BaseFragment implements WatcherListView {
    private WatcherListSupport support;
    private WatcherListViewHelper helper;

    /**
     * Arguments survive recreation of the fragment, which constructor parameters would not.
     */
    public static WatcherListFragment newInstance(String title) {
        WatcherListFragment fragment = new WatcherListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both objects are created here, so fetchWatcherData and showWatcherList assume
        // onCreateView has already run.
        support = new WatcherListSupport(getActivity(), this);
        helper = new WatcherListViewHelper(this);
        return support.initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchWatcherData(1);
    }

    @Override
    public void showWatcherList(List<WatcherItem> watchers) {
        if (watchers == null || watchers.isEmpty()) {
            support.addNoData();
        } else {
            support.updateWatcherList(watchers);
        }
    }

    @Override
    public void onFetchWatcherFailure() {
        support.showFailure();
    }

    @Override
    public void fetchWatcherData(int page) {
        helper.getWatcherData(CurLiveInfo.getChatRoomId(), page);
    }

    @Override
    public void onDestroy() {
        helper.onDestory();
        super.onDestroy();
    }
}
