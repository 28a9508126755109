/*
 * Builds and drives the playback room list page. initView inflates the layout, creates the
 * presenter with this helper as its view, and wires the paged list to the adapter. Page requests
 * from the list and item taps go to the presenter, and the presenter's results come back through
 * showBackRooms, onFetchBackListFailure and playVodVideo. The adapter's room list is the one store
 * both sides edit: page 1 replaces it, later pages append to it, and the adapter is then told to
 * redraw. initView must run before any other method, since the views and the presenter are only
 * set there.
 */
package com.oblalio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.http.NetworkUtils;
import com.pingan.jar.utils.CollectionUtil;
import com.pingan.jar.widget.ViewHelper;
import com.pingan.jar.widget.listview.XPageListView;
import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.live.presenters.BackListViewHelper;
import com.pingan.live.presenters.support.LiveUtils;
import com.pingan.live.presenters.viewinterface.BackListView;
import com.pingan.live.presenters.viewinterface.BaseView;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 回看组件。
 */
public class BackListHelper extends ViewHelper implements BackListView {

    private static final String TAG = BackListHelper.class.getSimpleName();

    /**获取回看列表接口 支持*/
    private BackListViewHelper listPresenter = null;
    /**基础*/
    private BaseView baseView = null;
    /**回看布局*/
    private View rootView = null;
    /**回看列表*/
    private XPageListView listView = null;
    /**回看列表适配数据*/
    private RoomListAdapter adapter = null;
    /**选中房间*/
    private LiveRoomsPacket.RoomsBean selectedRoom = null;
    /**没有回看者布局*/
    private LinearLayout emptyLayout = null;
    /**没有回看者文案*/
    private TextView emptyText = null;

    /**
     * 回看列表初始化
     *
     * @param context  上下文
     * @param baseView 父布局
     */
    public BackListHelper(Context context, BaseView baseView) {
        super(context);
        // Used only to cancel the waiting indicator once the presenter reports a result or a
        // failure.
        this.baseView = baseView;
    }

    /**
     * 回看列表初始化
     */
    @Override
    public View initView() {
        // Inflated without a parent; the returned view goes to the caller, which in
        // HFLiveListFragment becomes a ViewPager page.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.widget_live_back_list, null);
        // The presenter must exist before bindListeners runs, because both listeners call into it.
        listPresenter = new BackListViewHelper(this);
        bindViews();
        bindListeners();
        return rootView;
    }

    private void bindViews() {
        listView = (XPageListView) rootView.findViewById(R.id.live_back_listview);
        // Attaching the adapter here also creates it and its empty room list, so getRooms works
        // from this point on.
        listView.setAdapter(getAdapter());
        // Both pull-to-refresh and load-more are on; the page numbers they ask for arrive through
        // the page listener set in bindListeners.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.common_nodata_layout);
        emptyText = (TextView) rootView.findViewById(R.id.nodata_textview);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is recorded for the crash trail and analytics before the network check,
                // so it is counted even when offline.
                CrashTrail.getInstance().onItemClickEnter(view, position, BackListHelper.class);
                StatisHelper.onEventPa("KNOWLEDGE_CLICK_ZB_ROOM");

                // An offline tap shows a toast and stops, leaving selectedRoom unchanged.
                if (!NetworkUtils.isNetworkConnected()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.network), Toast.LENGTH_LONG).show();
                    return;
                }

                // The list position is one ahead of the rooms list: position 0 maps to no room and
                // is ignored, while position 3 opens rooms[2].
                int index = position - 1;
                if (index >= 0) {
                    selectedRoom = getRooms().get(index);
                    // The tapped room is kept in selectedRoom before its detail is requested from
                    // the presenter.
                    listPresenter.getBackDetail(selectedRoom.getRoomId(), 1);
                }
            }
        });

        listView.setPageListener(new XPageListView.IPageListener() {

            @Override
            public void onRequestPage(int pageIndex) {
                // Every page is requested with type "2", the same type
                // HFLiveListFragment.loadCurrentTab uses for this tab's first load.
                listPresenter.getData(pageIndex, "2");
            }

        });
    }

    /**
     * 显示房间列表数据
     *
     * @param rooms 房间列表数据
     */
    public void showRooms(List<LiveRoomsPacket.RoomsBean> rooms) {
        // Both the refresh and the load-more animations are stopped, whichever of them started the
        // request.
        listView.stopRefresh();
        listView.stopLoadMore();

        listView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        // A batch of fewer than 15 rooms hides the footer, otherwise it is shown; e.g. 8 rooms
        // hide it and 15 show it.
        if (rooms.size() < 15) {
            listView.serFootHide();
        } else {
            listView.showListViewFooter();
        }
        // Page 1 replaces the list while later pages append; e.g. 15 rooms on page 1 and then 6 on
        // page 2 leave 21 rows.
        if (listView.getCurPage() == 1) {
            getRooms().clear();
        }
        getRooms().addAll(rooms);
        // The list just changed is the adapter's own, so a notify is all it takes to redraw.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 显示空页面提示
     */
    public void showEmpty() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // 清除掉之前的加载列表
        if (listView.getCurPage() == 1) {
            getRooms().clear();
        }

        // 同时需要考虑目前界面上没有其他数据的情况。
        if (getRooms().size() == 0) {
            // An empty page 1 ends here with the empty layout shown; an empty later page keeps the
            // rooms already loaded on screen.
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载失败错误信息
     */
    public void showLoadError() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Unlike showEmpty, a failure always hides the list, even when earlier pages were loaded,
        // and replaces the empty-state text.
        listView.serFootHide();

        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText("数据加载失败");
    }


    private RoomListAdapter getAdapter() {
        // The adapter is assigned before setRooms because getRooms calls back into getAdapter;
        // without that the call would recurse forever. The net effect is that the adapter's own
        // lazily made list is handed back to it.
        if (adapter == null) {
            adapter = new RoomListAdapter(mContext);
            adapter.setRooms(getRooms());
        }
        return adapter;
    }

    /**
     * 获取到回看列表展示的房间。
     *
     * @return 当前展示的回看房间
     */
    private List<LiveRoomsPacket.RoomsBean> getRooms() {
        // Returns the adapter's live list, not a copy, so clearing or adding here changes what the
        // list view shows.
        return getAdapter().getRooms();
    }

    /**
     * 获取上下文
     */
    private Context getContext() {
        return mContext;
    }

    /**
     * @see BackListView
     */
    @Override
    public void showBackRooms(ArrayList<LiveRoomsPacket.RoomsBean> lives) {
        // The waiting indicator is cancelled for every response, empty or not.
        baseView.cancelWaiting();
        // An empty result goes to showEmpty, which still keeps the rooms of earlier pages.
        if (CollectionUtil.isEmpty(lives)) {
            showEmpty();
        } else {
            showRooms(lives);
        }
    }

    /**
     * @see BackListView
     */
    @Override
    public void onFetchBackListFailure() {
        baseView.cancelWaiting();
        showLoadError();
    }

    /**
     * @param bean 回看详情
     */
    @Override
    public void playVodVideo(BackDetailPacket bean) {
        // Playback is handed to LiveUtils together with this helper's context.
        LiveUtils.playVodVideo(getContext(), bean);
    }

    /**
     * 获取回看列表接口支持
     *
     * @return 回看列表接口支持
     */
    public BackListViewHelper getPresenter() {
        return listPresenter;
    }

    /**
     * 是否没有回看房间
     *
     * @return true代表着不存在任何回看房间 false代表着存在回看房间
     */
    public boolean hasNoRooms() {
        // HFLiveListFragment checks this when the playback page is selected, to decide whether to
        // load page 1.
        return CollectionUtil.isEmpty(getRooms());
    }


}
