/*
 * Shows a paged ranking of anchors for one organization group, with a drop-down popup to switch
 * groups. onActivityCreated runs initTitle, initView, initData and attachListener in that order:
 * the views and popup must exist before initData fills the adapters and sends the first group
 * request and page-1 request through AnchorListHelper. The helper answers through the
 * AnchorListView callbacks, which update mAnchorList, mGroupList and mCurGroupId, the state shared
 * with the popup and the paging listener. The first load and each group switch go through
 * getRankData, which resets to page 1. Load-more calls the helper directly with the next page.
 */
package com.pingan.live.views;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.fragment.BaseFragment;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.ScreenUtils;
import com.pingan.jar.utils.SkinHelper;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.listview.XPageListView;
import com.pingan.live.adapter.AnchorRankAdapter;
import com.pingan.live.adapter.GroupsListAdapter;
import com.pingan.live.model.LiveRankDataPacket;
import com.pingan.live.model.LiveRankGroupPacket;
import com.pingan.live.presenters.AnchorListHelper;
import com.pingan.live.presenters.viewinterface.AnchorListView;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 主播排行榜类.
 */
public class AnchorRankFragment extends BaseFragment implements AnchorListView {
    private final String TAG = AnchorRankFragment.class.getSimpleName();

    /**
     * Heights in dp of the title bar and of the anchor row under it; their sum is subtracted from
     * the screen height to size the group popup.
     */
    private final int TITLE_BAR_HEIGHT = 44;
    private final int ANCHOR_HEIGHT = 34;

    private TextView mGroupTv;// 显示用户机构部门的title
    private TextView mAnchorNumTv;// 主播个数
    private XPageListView mAnchorLv;// 列表
    private GroupsListAdapter groupsAdapter;// 下拉框列表的adapter
    private AnchorRankAdapter mAnchorAdapter;
    private View mNoDataView;// 无数据的时候显示的页面
    private View mPopAnchorView;// 显示下拉框界面的view
    /**
     * Group whose anchors are on screen. It is null until the first onFetchAnchor with a non-null
     * group id, and it is sent with each load-more request and marked as chosen in the popup.
     */
    private String mCurGroupId = null;
    /**
     * Id of the seeded own-company entry, used for the first group request and the first anchor
     * request.
     */
    private String mMyGroupId = null;
    private String mMyGroupName = null;

    /**
     * Rows shown by mAnchorAdapter; they are replaced on page 1 or a group change and appended on
     * later pages.
     */
    List<LiveRankDataPacket.MemberInfo> mAnchorList = new ArrayList<LiveRankDataPacket.MemberInfo>();
    /**
     * Popup entries; index 0 is the entry seeded in initData, and onFetchGroup appends after it.
     */
    List<LiveRankGroupPacket.GroupInfo> mGroupList = new ArrayList<LiveRankGroupPacket.GroupInfo>();

    private AnchorListHelper mHelper;

    private PopupWindow popupWindow;// 下拉框
    /**
     * mUp is shown while the popup is open and mDown while it is closed; initArrow decides which
     * resources they hold.
     */
    private Drawable mUp;// 向上的箭头
    private Drawable mDown; // 向下的箭头
    private XPageListView groupLv;//下拉的时候的listView

    public AnchorRankFragment() {
    }

    public static AnchorRankFragment newInstance() {
        AnchorRankFragment fragment = new AnchorRankFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_anchor_rank, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle();
        initView();
        initData();
        attachListener();
    }

    /**
     * fetch the anchor list
     *
     * @param groupId   str
     * @param groupName str
     * @param list      list
     */
    @Override
    public void onFetchAnchor(String groupId, String groupName, List<LiveRankDataPacket.MemberInfo> list) {
        // Loading indicators stop first, so they end even when groupId is null. list must not be
        // null, because its size is read right away.
        cancelWaiting();
        mAnchorLv.stopRefresh();
        mAnchorLv.stopLoadMore();

        // set the foot hide
        if (list.size() < mAnchorLv.getPageSize()) {
            // A page shorter than the page size means there are no further pages, so paging is
            // turned off and the footer hidden; a full page keeps the footer for load-more.
            mAnchorLv.setHasMore(false);
            mAnchorLv.serFootHide();
        } else {
            mAnchorLv.showListViewFooter();
        }

        // A null groupId leaves the rows and title as they are and only refreshes the empty-state
        // views below.
        if (groupId != null) {
            // if the groupId is not same
            boolean first = true;
            // if the id is same and page not from 1
            if (groupId.equals(mCurGroupId) && mAnchorLv.getCurPage() != 1) {
                // Rows are appended only for the same group on a page other than 1. getRankData
                // sets page 1 before the first load and each group switch, so those replace the
                // rows and scroll back to the top.
                first = false;
            } else {
                mAnchorList.clear();
            }

            mCurGroupId = groupId;

            // 显示组的title
            mGroupTv.setText(groupName);

            // add anchor items
            mAnchorList.addAll(list);
            mAnchorAdapter.notifyDataSetChanged();

            // scroll to top
            if (first) {
                mAnchorLv.smoothScrollToPosition(0);
            }
        }

        // show no the no data tip view
        if (mAnchorList.size() == 0) {
            // The empty-state view replaces the list whenever no rows are held.
            mAnchorLv.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        } else {
            mAnchorLv.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFetchAnchorFail() {
        // Only the loading indicators end; rows already shown stay.
        cancelWaiting();
        mAnchorLv.stopRefresh();
        mAnchorLv.stopLoadMore();
    }

    @Override
    public void onFetchGroup(List<LiveRankGroupPacket.GroupInfo> list) {
        // add group items
        mGroupList.addAll(list);
        // Entries are appended without clearing, so the seeded entry stays first. groupsAdapter is
        // created in initView before any request is sent, and the popup re-binds mGroupList each
        // time it opens.
        if (groupsAdapter != null) {
            groupsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFetchGroupFail() {
        // show no the no data tip view
        mNoDataView.setVisibility(View.VISIBLE);
        // Shows the empty-state view even if anchor rows are already loaded.
        mAnchorLv.setVisibility(View.GONE);
    }

    private void initTitle() {
        setTitle(getString(R.string.live_whole_rank));
        setLeftNaviImg(R.drawable.comment_left_button);
        setLeftBack();
    }

    /**
     * Needs getView(), so it runs from onActivityCreated after onCreateView. The popup is built
     * here so that groupsAdapter exists before initData sends the group request.
     */
    private void initView() {
        mGroupTv = (TextView) getView().findViewById(R.id.groups);
        mAnchorNumTv = (TextView) getView().findViewById(R.id.anchorNums);
        mAnchorLv = (XPageListView) getView().findViewById(R.id.live_anchor_listview);
        mNoDataView = getView().findViewById(R.id.common_nodata_layout);
        mPopAnchorView = getView().findViewById(R.id.pop_anchor);
        // set listview have the refresh & load more function
        mAnchorLv.setPullLoadEnable(true);
        mAnchorLv.setPullRefreshEnable(true);
        initGroupWindow();
    }

    private void attachListener() {
        // just only load more
        mAnchorLv.setPageListener(new XPageListView.IPageListener() {

            @Override
            public void onRequestPage(int nextPage) {
                // Load-more asks for nextPage of the current group without resetting the page, so
                // onFetchAnchor appends. mHelper is set in initData, which runs before this
                // listener is attached.
                mHelper.getAnchorData(nextPage, mCurGroupId);
            }

        });
    }

    /**
     * init the Drawable
     */
    private void initArrow() {
        // Default pair, kept for style ids outside 0–3.
        int arrowUp = R.drawable.subs_expand_p;
        int arrowDown = R.drawable.subs_shrink_p;

        // get the style info
        int colorStyle = SkinHelper.getAppStyleId();

        // switch the skin
        switch (colorStyle) {
            // 风信蓝
            case 1:
                arrowUp = R.drawable.subs_expand_p_blue;
                arrowDown = R.drawable.subs_shrink_p_blue;
                break;
            // gold
            case 3:
                arrowUp = R.drawable.subs_expand_p_yellow;
                arrowDown = R.drawable.subs_shrink_p_yellow;
                break;
            // green
            case 2:
                arrowUp = R.drawable.subs_expand_p_green;
                arrowDown = R.drawable.subs_shrink_p_green;
                break;
            // default
            case 0:
                arrowUp = R.drawable.subs_expand_p;
                arrowDown = R.drawable.subs_shrink_p;
                break;
        }
        // mUp takes the shrink resource of the chosen pair and mDown the expand resource.
        mUp = getContext().getResources().getDrawable(arrowDown);
        mDown = getContext().getResources().getDrawable(arrowUp);

        // setCompoundDrawables draws with each drawable's own bounds, so both arrows get explicit
        // 13dp square bounds; without bounds they would not show.
        int size = CommonUtil.dip2px(getContext(), 13);
        mUp.setBounds(0, 0, size, size);
        mDown.setBounds(0, 0, size, size);
    }

    private void initData() {
        // The helper gets this fragment as its AnchorListView, so fetch results arrive in the
        // callbacks above.
        mHelper = new AnchorListHelper(this);

        // adapter
        mAnchorAdapter = new AnchorRankAdapter(getActivity());
        mAnchorLv.setAdapter(mAnchorAdapter);

        // The arrows must exist before mDown is put on the group title.
        initArrow();
        mGroupTv.setCompoundDrawablePadding(CommonUtil.dip2px(getContext(),
                10));
        mGroupTv.setCompoundDrawables(null, null, mDown, null);
        mGroupTv.setTextColor(getResources().getColor(SkinHelper.getColorByStyleId()));
        // mAnchorList is handed to the adapter here; onFetchAnchor changes it in place and then
        // calls notifyDataSetChanged.
        mAnchorAdapter.setAnchorList(mAnchorList);
        mAnchorLv.setAdapter(mAnchorAdapter);

        mMyGroupName = ZNLiveSDK.getInstance().getLiveConfig().getBoundCompanyName();
        mMyGroupId = "";

        // add 我的
        LiveRankGroupPacket.GroupInfo group = new LiveRankGroupPacket.GroupInfo();
        // The seed entry lists the bound company name before onFetchGroup adds the rest; its id,
        // mMyGroupId, is also used for both first requests below.
        group.setOrgId(mMyGroupId);
        group.setOrgName(mMyGroupName);
        mGroupList.add(group);

        // get the group list
        mHelper.getGroupData(mMyGroupId);
        // get the first data
        getRankData(1, mMyGroupId);
    }

    /**
     * 弹出关注分组的对话框
     */
    public void initGroupWindow() {
        View blank;
        View mPopView = getLayoutInflater(null).inflate(R.layout.pop_homepage_sel, null);
        int statusHeight = ScreenUtils.getStatusBarHeight(getActivity());
        // The popup fills the screen below the title bar and anchor row. For example, a 1920px
        // screen at density 3 with a 72px status bar gives 1920 − 234 − 72 = 1614px.
        final int popupHeight = CMGlobal.mHeight - CommonUtil.dip2px(getActivity(), TITLE_BAR_HEIGHT + ANCHOR_HEIGHT) - statusHeight;

        popupWindow = new PopupWindow(mPopView,
                LinearLayout.LayoutParams.MATCH_PARENT, popupHeight, true);
        // Semi-transparent black backdrop behind the group list.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        groupLv = (XPageListView) mPopView.findViewById(R.id.list_homepage);
        blank = mPopView.findViewById(R.id.blank_layout);
        groupsAdapter = new GroupsListAdapter(getActivity());

        // Row height defaults to 43dp. The adapter's first row is measured instead when it can be
        // built; a NullPointerException while building it leaves the default.
        int height = CommonUtil.dip2px(getActivity(), 43);
        try {
            View temp = groupsAdapter.getView(0, null, groupLv);
            temp.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            height = temp.getMeasuredHeight();
        } catch (NullPointerException e) {
            ZNLog.printStacktrace(e);
        }
        groupLv.setAdapter(groupsAdapter);
        blank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AnchorRankFragment.class);
                popupWindow.dismiss();
            }
        }); // 点击内容之外 退出
        groupLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(itemView, position, AnchorRankFragment.class);
                // Positions are shifted down by one before indexing mGroupList. Position 0 and
                // indexes outside the list only close the popup.
                final int q = position - 1;
                popupWindow.dismiss();
                // click the item
                if (q >= 0 && q < mGroupList.size()) {
                    LiveRankGroupPacket.GroupInfo groupInfo = mGroupList.get(q);
                    // get new anchor data
                    getRankData(1, groupInfo.getOrgId());
                }
            }
        });

        // Cap for the group list: two thirds of the screen minus the title bar and anchor row. On
        // a 1920px, density-3 screen that is 1280 − 234 = 1046px, so nine 129px rows (1161px) get
        // capped.
        final int list_height = CMGlobal.mHeight * 2 / 3
                - CommonUtil.dip2px(getActivity(), TITLE_BAR_HEIGHT + ANCHOR_HEIGHT);// 下拉候选项最大高度
        final int itemHeight = height;
        mGroupTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AnchorRankFragment.class);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The height is lowered only when the rows would overflow and is never set
                    // back, so once capped it stays capped on later openings.
                    if (mGroupList.size() * itemHeight > list_height) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) groupLv
                                .getLayoutParams();
                        params.height = list_height;
                        groupLv.setLayoutParams(params);
                    }
                    // The adapter gets the current group and the latest mGroupList right before
                    // showing, so groups fetched after initView appear.
                    groupsAdapter.setChosenGroupId(mCurGroupId);
                    groupsAdapter.setGroupList(mGroupList);
                    groupsAdapter.notifyDataSetChanged();
                    popupWindow.showAsDropDown(mPopAnchorView);
                    popupWindow.update();
                    mGroupTv.setCompoundDrawables(null, null, mUp, null);
                }
            }
        });

        blank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AnchorRankFragment.class);
                popupWindow.dismiss();
            }
        });

        // Every way of closing, including blank taps, outside touches and item clicks, restores
        // the down arrow here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mGroupTv.setCompoundDrawables(null, null, mDown, null);
            }
        });
    }

    /**
     * Shows the waiting indicator and resets the list to page 1 before requesting, which makes
     * onFetchAnchor clear the rows and scroll to the top; nextKey is the page requested.
     */
    private void getRankData(int nextKey, String id) {
        addWaiting();
        mAnchorLv.setCurPage(1);
        mHelper.getAnchorData(nextKey, id);
    }
}
