/*
 * Builds and drives a paged, pull-to-refresh list of live rooms. initView inflates the layout,
 * creates the LiveListViewHelper with this object as its callback view, binds the adapter and
 * wires the listeners. Page requests from the list go to the helper, and its answers come back
 * through showLiveRooms, onFetchLiveFailure and enterRoom, each of which first ends the parent's
 * waiting indicator. Row data lives in the list held by the adapter, which every update reads
 * through getLiveList. A row click queries that room and, when the answer arrives, either enters
 * it or sends an exit broadcast, while a BACK_TO_LIST event only sets a flag that resume later
 * turns into a scroll-to-top refresh.
 */
package com.pingan.live.views.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.http.NetworkUtils;
import com.pingan.jar.utils.CollectionUtil;
import com.pingan.jar.widget.ViewHelper;
import com.pingan.jar.widget.listview.XPageListView;
import com.pingan.live.adapter.LiveListAdapter;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveActionEvent;
import com.pingan.live.model.LiveDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.live.presenters.LiveListViewHelper;
import com.pingan.live.presenters.support.LiveUtils;
import com.pingan.live.presenters.viewinterface.BaseView;
import com.pingan.live.presenters.viewinterface.LiveListView;
import com.pingan.livesdk.ZNLiveSDK;
import com.pingan.livesdk.core.utils.TimeTracker;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间列表的view
 *
 */
public class LiveListSupport extends ViewHelper implements LiveListView {
    private static final String TAG = "LiveListSupport";
    /**
     * Rows in a full page: a response with fewer rows hides the load-more footer, e.g. 9 rows
     * means no further page is offered, while 15 keeps the footer.
     */
    private static final int PAGE_SIZE = 15;
    private LiveListViewHelper mLiveHelper = null;		// 直播间辅助类
    private BaseView mParentLiveView = null; // 父级的view
    private View mRootView = null;						// 根view
    private XPageListView mListView = null;
    private LiveListAdapter mLiveAdapter = null;
    /**
     * Set on each row click and read only inside that click handler.
     */
    private LiveRoomsPacket.RoomsBean mCurrentRoom = null;				// 当前点击的房间
    private LinearLayout mNoDataLayout = null;			// 网络错误
    private TextView mNoDataTextView = null;			// 底部提示

    /**
     * Set by a BACK_TO_LIST event and cleared inside the runnable posted by resume, so one return
     * to the list gives one refresh.
     */
    private boolean mNeedRefresh = false;				// 是否需要刷新列表

    public LiveListSupport(Context context, BaseView parentLiveView) {
        super(context);
        mParentLiveView = parentLiveView;
    }


    @Override
    public View initView() {
        //1：初始化本地变量
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widget_live_room_list, null);
        // The helper gets this object as its view, so its results arrive through the LiveListView
        // callbacks below; it must exist before any click or page request reaches the listeners
        // attached next.
        mLiveHelper = new LiveListViewHelper(this);

        initHelperView();
        attachListener();

        return mRootView;

    }

    /*初始化页面*/
    private void initHelperView() {
        mListView = (XPageListView) mRootView.findViewById(R.id.live_room_listview);
        // getLiveAdapter creates the adapter here, and getLiveList reads the adapter's list, so
        // every list-based method works only after this line has run.
        mListView.setAdapter(getLiveAdapter());
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);

        mNoDataLayout = (LinearLayout) mRootView.findViewById(R.id.common_nodata_layout);
        mNoDataTextView = (TextView) mRootView.findViewById(R.id.nodata_textview);
    }


    private void attachListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(v,position,LiveListSupport.class);
                //1:网络检测
                if (!NetworkUtils.isNetworkConnected()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.network),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                //2：校验
                position = position - 1;
                // The list view position is one ahead of the room index: position 1 opens the
                // first room, and position 0 gives -1, which is ignored.
                if (position < 0)
                    return;

                //3:请求房间
                addWaiting();
                mCurrentRoom = getLiveList().get(position);
                TimeTracker.track("enteRoom");
                // The answer comes back through enterRoom, which ends the waiting indicator added
                // just above.
                mLiveHelper.queryRoom(mCurrentRoom.getRoomId(), 2);

                //4:获得直播开始时间
                CurLiveInfo.setStartTime(mCurrentRoom.getStartTime());
                CurLiveInfo.setStartTimeStr(mCurrentRoom.getStartTimeStr());
                // The SDK's listener is told of the entry, with the configured sid and umid and
                // the room id, before the query's answer is known.
                String sid = ZNLiveSDK.getInstance().getLiveConfig().getSid();
                String umid = ZNLiveSDK.getInstance().getLiveConfig().getUmid();
                ZNLiveSDK.getInstance().getLiveSupportListener().onEnterRoomInfo(sid, umid, mCurrentRoom.getRoomId());
            }
        });

        //2:设置滚动加载的监听  属于基础库的一种扩展
        mListView.setPageListener(new XPageListView.IPageListener() {

            @Override
            public void onRequestPage(int page) {
                // Each page number asked for by the list view goes straight to the helper; the
                // rows come back through showLiveRooms.
                mLiveHelper.getData(page, "1");
            }
        });
    }

    public void onDetach() {
        mLiveHelper.onDestory();
    }

    public void addWaiting() {
        mParentLiveView.addWaiting();
    }

    private void cancelWaiting() {
        mParentLiveView.cancelWaiting();
    }


    @Override
    public void showLiveRooms(LiveRoomsPacket roomList) {
        ArrayList<LiveRoomsPacket.RoomsBean> datas = roomList.getRoomArr();
        cancelWaiting();
        // A missing or empty room array goes to addNoData, which keeps rows from earlier pages
        // unless the current page is 1.
        if (CollectionUtil.isEmpty(datas)) {
            addNoData();
            return;
        }
        updateLiveList(datas);
    }

    @Override
    public void onFetchLiveFailure() {
        cancelWaiting();
        showFailure();
    }

    @Override
    public void enterRoom(LiveDetailPacket room) {
        cancelWaiting();
        if (room == null) {
            return;
        }

        // A status code of "-4" sends a broadcast with the action bd_prirora_exit_confirm instead
        // of opening the room; any other code opens it through LiveUtils. getActivity casts the
        // context, so this branch needs an Activity context.
        if (room.getStatCode().equals("-4")) {
            getActivity().sendBroadcast(new Intent("bd_prirora_exit_confirm"));
        } else {
            LiveUtils.enterRoom(getContext(), room);
        }
    }

    public void updateLiveList(List<LiveRoomsPacket.RoomsBean> datas) {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setVisibility(View.VISIBLE);

        mNoDataLayout.setVisibility(View.GONE);
        if (datas.size() < PAGE_SIZE) {
            mListView.serFootHide();
        } else {
            mListView.showListViewFooter();
        }
        // On page 1 earlier rows are dropped; later pages append, e.g. two full pages give 30
        // rows.
        if (mListView.getCurPage() == 1) {
            getLiveList().clear();
        }
        getLiveList().addAll(datas);
        getLiveAdapter().notifyDataSetChanged();
    }

    public void addNoData() {
        mListView.stopRefresh();
        mListView.stopLoadMore();

        if (mListView.getCurPage() == 1) {
            getLiveList().clear();
        }
        // An empty page 1 clears the list and shows the no-data layout; an empty later page, e.g.
        // page 3 after 30 rows, leaves those 30 rows visible.
        if (getLiveList().size() == 0) {
            mListView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }



    public void showFailure() {
        // Unlike addNoData, this always hides the list, even when earlier pages are loaded, and
        // shows the failure text in the no-data layout; the footer is hidden so no further page is
        // offered.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.serFootHide();
        mListView.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoDataTextView.setText("数据加载失败");
    }

    /**
     * 
     * @Description: 重置列表，确保刷新后是第一页
     */
    public void reset() {
        // With the current page at 1, the next updateLiveList or addNoData clears the rows before
        // adding.
        mListView.setCurPage(1);
    }

    public void resume() {
        if (mListView != null && mNeedRefresh) {
            // post defers the scroll and header refresh to the list view's message queue, which
            // runs on the UI thread; the flag is cleared only when the runnable runs.
            mListView.post(new Runnable() {

                @Override
                public void run() {
                    mListView.scrollToTop();
                    mListView.showHeadViewForRefresh();
                    mNeedRefresh = false;
                }
            });
        }
    }

    public void onEventBackgroundThread(LiveActionEvent event) {
        switch (event.getType()) {
            case BACK_TO_LIST:
                // Only BACK_TO_LIST matters here, and it only marks the list for refresh, leaving
                // all view work to resume.
                mNeedRefresh = true;
                break;

            default:
                break;
        }
    }

    // ---------------------------- getter、setter 方法 ----------------------------

    // 获得直播列表适配器
    private LiveListAdapter getLiveAdapter() {
        // Created on the first call only; the adapter holds the row list that getLiveList returns.
        if (mLiveAdapter == null) {
            mLiveAdapter = new LiveListAdapter(mContext);
            mLiveAdapter.setLiveList(getLiveList());
        }
        return mLiveAdapter;
    }

    // 获得直播列表数据
    private List<LiveRoomsPacket.RoomsBean> getLiveList() {

        // Needs mLiveAdapter to be set, which getLiveAdapter does during initHelperView.
        return mLiveAdapter.getLiveList();
    }

    public boolean isEmpty() {
        return CollectionUtil.isEmpty(getLiveList());
    }

    private Context getContext() {
        return mContext;
    }

    private Activity getActivity() {
        // A plain cast, so it throws ClassCastException when the object was built with a
        // non-Activity context.
        return (Activity) mContext;
    }

    // 获得直播间辅助类
    public LiveListViewHelper getLiveHelper() {
        return mLiveHelper;
    }
}
