/*
 * Shows one review state's house clues for a job, loaded from the API 20 rows at a time into a
 * swipe-refresh list. newInstance stores the job id and page type as arguments, and each onStart
 * reads them back and reloads from offset 0. Pull-to-refresh also restarts at 0, while load-more
 * continues from the current item count. Each response replaces or extends items, switches
 * load-more on or off from the total, and hands the task counts to the listener set through
 * onMessage. Row views carry their item as a tag, so onClick can open the cancel page or the
 * supplement page, or fetch contact numbers into a reused popup.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述:任务列表页面
 */
@Instrumented
public class HouseClueListFragment extends BaseHftFragment implements
        View.OnClickListener, SwipeRefreshRecyclerView.SwipeRefreshListener {
    /**
     * Read from the arguments in initData; it decides which list the server returns, which time
     * fields rows show, and the label passed to the contact popup.
     */
    int pageType;
    private SwipeRefreshRecyclerView recyclerView;
    /**
     * Backing list that the adapter reads directly; a load from offset 0 replaces it with the
     * response's list, and load-more appends to it.
     */
    private ArrayList<ClueListBean.ClueListItemBean> items = new ArrayList<>();
    /**
     * Last response received; onClick passes its cancel-reason list to the cancel page.
     */
    private ClueListBean listBean;
    /**
     * Server total from the last non-empty response; load-more stays enabled while items holds
     * fewer rows than this.
     */
    private int totalCount;
    private int jobId;
    private ClueListAdapter adapter;
    /**
     * Created on the first contact lookup and reused afterwards.
     */
    private OwnerPhonePopupWindow ownerDialog;
    private OnTaskUpdateListener taskListener;
    /**
     * Static, so every instance shares one map; each newInstance call overwrites job_id, so the
     * map holds the job id of the most recent call and is handed to the contact popup.
     */
    private static HashMap<String, String> trackParams = new HashMap<>();

    /**
     * Stores both values as arguments so they survive fragment recreation; initData reads them
     * back on each start.
     */
    public static HouseClueListFragment newInstance(int jobId, int pageType) {
        HouseClueListFragment fragment = new HouseClueListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("job_id", jobId);
        bundle.putInt("page_type", pageType);
        trackParams.put("job_id", String.valueOf(jobId));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_survey_mission, container, false);
        recyclerView = (SwipeRefreshRecyclerView) root.findViewById(R.id.survey_swipe_refresh_recycler);
        return root;
    }

    /**
     * Runs on every start, including a return from another page, so the list is reloaded from the
     * top each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {
        // The defaults, page type 2 and job id 0, apply only when the arguments lack these keys.
        pageType = getArguments().getInt("page_type", 2);
        jobId = getArguments().getInt("job_id", 0);

        // The adapter is kept across starts; because it reads the items field, replacing the list
        // needs no new adapter.
        if (adapter == null) {
            adapter = new ClueListAdapter();
        }
        recyclerView.setAdapter(adapter);
        // Load-more starts off, and a response switches it on when more rows remain.
        recyclerView.setIsLoadMore(false);
        recyclerView.setSwipeRefreshListener(this);
        recyclerView.setRefreshing(true);

        activity.showLoading();
        loadClueList(0);
    }

    @Override
    public void onLoadMore() {
        // The next page starts at the current item count. With 45 rows in total, the offset after
        // the first 20 rows is 20, then 40; the third response brings 5 rows, and since 45 is not
        // below 45, load-more turns off.
        loadClueList(items.size());
        StatisHelper.onEventPa("ESF_CLICK_FYXSGLLB_REFRESH");
    }

    @Override
    public void onRefresh() {
        loadClueList(0);
    }

    private void loadClueList(final int offset) {
        // Requests up to 20 rows, starting at offset, for this job and page type.
        app.getHaofangtuoApi().getClueLists(jobId, pageType, offset, 20, new HttpCallback() {
            @Override
            public void onSuccess(int action, String rawResult, Object result, HttpResult others) {
                handleClueList(action, rawResult, (ClueListBean) result, others);
            }

            public void handleClueList(int action, String rawResult, ClueListBean result, HttpResult others) {
                // A null result changes nothing here: items, paging state and the refresh
                // indicator stay as they were.
                if (result != null) {
                    listBean = result;
                    // Offset 0 (a start, a refresh, or the reload after cancelling) replaces the
                    // list; any other offset appends the next page.
                    if (offset == 0) {
                        items = result.getList();
                    } else {
                        items.addAll(result.getList());
                    }
                    // totalCount is refreshed only from a non-empty list; an empty list shows the
                    // empty view instead.
                    if (items.isEmpty()) {
                        recyclerView.showEmptyViewMsg(true, "暂无数据", "", R.drawable.search_no_result);
                    } else {
                        totalCount = result.getTotal();
                    }

                    ClueListBean.ClueListTaskBean taskBean = result.getTask();
                    // Every response with task data pushes its counts to the host, so the tab
                    // titles follow the most recent page fetched.
                    if (taskBean != null && taskListener != null) {
                        taskListener.onTaskUpdated(taskBean);
                    }

                    if (items.size() < totalCount) {
                        recyclerView.setIsLoadMore(true);
                    } else {
                        recyclerView.setIsLoadMore(false);
                    }
                    recyclerView.onCompleted();
                }
            }

            @Override
            public void onFailure(int action, String message, PaHttpException e) {
                // Shows the callback's message and the network error view; the list keeps its
                // current items.
                activity.showToast(message);
                recyclerView.showNetWorkErr(true);
            }

            @Override
            public void onFinal() {
                // Dismisses the loading indicator that initData showed.
                activity.dismissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1111 is the request code used when button1 opens the cancel page; a RESULT_OK result
        // reloads from offset 0 so the list reflects the change.
        if (1111 == requestCode && Activity.RESULT_OK == resultCode) {
            loadClueList(0);
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HouseClueListFragment.class);
        // The tag is set during binding to the row's item; it is read here to find the
        // clicked item.
        final ClueListBean.ClueListItemBean clickedItem = (ClueListBean.ClueListItemBean) v.getTag();
        // These three ids are the row views the view holder registers this fragment on; any other
        // view falls through and does nothing.
        switch (v.getId()) {
            case R.id.item_survey_tv_button1:
                // Opens the cancel page for a result with code 1111, passing the row's job id and
                // the cancel reasons from the last response.
                ARouter.getInstance().build("/view/esfCancelTaskVC")
                        .withInt("_taskType", 100)
                        .withInt("_jobID", clickedItem.getJobId())
                        .withParcelableArrayList("cancleReanlist", listBean.getCancel())
                        .withString("referer_m", "qxrw")
                        .navigation(getActivity(), 1111);
                StatisHelper.onEventPa("ESF_CLICK_FYXSGLLB_QXRW");
                break;
            case R.id.item_survey_tv_button2:
                // Opens the supplement page for the row's job; no result is awaited.
                ARouter.getInstance().build("/view/houseClueSuppleInfoViewController").withInt("_jobID", clickedItem.getJobId()).withString("referer_m", "bcxx").navigation();
                StatisHelper.onEventPa("ESF_CLICK_FYXSGLLB_BCXX");
                break;
            case R.id.item_survey_dialer_icon:
                // Looks up contact numbers for the row's house type and job in the user's city; a
                // usable result opens the popup.
                app.getHaofangtuoApi().getMobile(clickedItem.getHouseType(), 1, clickedItem.getJobId(),
                        activity.userInfo.getiCityID(), new HttpCallback() {
                            @Override
                            public void onSuccess(int action, String rawResult, Object result, HttpResult others) {
                                handleMobileResult(action, rawResult, (MobileBean) result, others);
                            }

                            public void handleMobileResult(int action, String rawResult, MobileBean result, HttpResult others) {
                                if (result == null || result.getList() == null) {
                                    activity.showToast("获取号码失败");
                                    return;
                                }
                                // Page type 2 picks the first label string; every other type gets
                                // the second.
                                if (pageType == 2) {
                                    showOwnerDialog(result.getList(), "经纪人");
                                } else {
                                    showOwnerDialog(result.getList(), "业主");
                                }
                            }

                            @Override
                            public void onFailure(int action, String message, PaHttpException e) {
                                // An action of -1 shows a fixed failure text instead of the
                                // message from the callback.
                                if (action == -1) {
                                    activity.showToast("获取号码失败");
                                } else {
                                    activity.showToast(message);
                                }
                            }
                        });
                StatisHelper.onEventPa("ESF_CLICK_FYXSGLLB_BDDH");
                break;
        }
    }

    /**
     * Only one popup exists per fragment: the first call builds it with the numbers, later calls
     * swap in new numbers through setOwners, and show3 is skipped while the popup is already
     * showing.
     */
    private void showOwnerDialog(ArrayList<OwnerBean> result, String type) {
        if (ownerDialog == null) {
            ownerDialog = new OwnerPhonePopupWindow(
                    app, true, activity, result,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v,HouseClueListFragment.class);
                            // Any click inside the popup dismisses it; the switch has only a
                            // default branch.
                            ownerDialog.dismiss();
                            switch (v.getId()) {
                                default:
                                    break;
                            }
                        }
                    }, type, null, trackParams);
        } else {
            ownerDialog.setOwners(result);
        }
        if (!ownerDialog.isShowing()) {
            ownerDialog.show3();
        }
    }

    class ClueListAdapter extends RecyclerView.Adapter<ClueViewHolder> {

        @Override
        public void onBindViewHolder(ClueViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public ClueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ClueViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_house_clue_view, parent, false);
            return new ClueViewHolder(convertView);
        }

        /**
         * ignorePosition indexes items directly; the early return handles a bind that happens
         * while the list is empty.
         */
        public void bindItem(ClueViewHolder holder, final int ignorePosition) {
            if (items.isEmpty()) {
                return;
            }
            final ClueListBean.ClueListItemBean item = items.get(ignorePosition);
            holder.dialerIcon.setText(R.string.ic_person_center_phone_new);
            holder.tagView.setText(item.getIcon());
            holder.communityName.setText(item.getXqName());
            holder.addressView.setText(item.getAddress());
            // Joins area with its unit, room and floor using a middle dot, skipping absent parts;
            // with area 0 but a room, the text begins with the dot, and when all three parts are
            // missing the view is hidden.
            StringBuilder stringBuilder = new StringBuilder();
            if (item.getArea() > 0) {
                stringBuilder.append(item.getArea()).append(item.getAreaUnit());
            }
            if (!TextUtils.isEmpty(item.getRoom())) {
                stringBuilder.append("·").append(item.getRoom());
            }
            if (!TextUtils.isEmpty(item.getFloorInfo())) {
                stringBuilder.append("·").append(item.getFloorInfo());
            }
            if (TextUtils.isEmpty(stringBuilder)) {
                holder.areaView.setVisibility(View.GONE);
            } else {
                holder.areaView.setVisibility(View.VISIBLE);
                holder.areaView.setText(stringBuilder);
            }
            // Price and unit are joined only when the price is non-empty; otherwise the text is
            // cleared, so a recycled row shows no old price.
            holder.priceView.setText(TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice() + item.getPriceUnit());

            // Each button shows only when its manage flag equals 1; a missing manage object hides
            // both.
            if (item.getManage() != null) {
                holder.button1Container.setVisibility(item.getManage().getCancel() == 1 ? View.VISIBLE : View.GONE);
                holder.button2Container.setVisibility(item.getManage().getModify() == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.button1Container.setVisibility(View.GONE);
                holder.button2Container.setVisibility(View.GONE);
            }
            // Each case sets the visibility of the time, remaining-time and address views itself;
            // a page type outside 2 to 5 leaves them as they were.
            switch (pageType) {
                case 2: // 待处理：只显示还剩时间
                {
                    holder.timeTitleView.setVisibility(View.GONE);
                    holder.timeView.setVisibility(View.GONE);
                    holder.remainingTitleView.setVisibility(View.VISIBLE);
                    holder.remainingTimeView.setVisibility(View.VISIBLE);
                    holder.remainingTimeView.setText(item.getLastTime());
                    // INVISIBLE hides the address but keeps its space in the row, unlike GONE.
                    holder.addressView.setVisibility(View.INVISIBLE);
                    break;
                }
                case 3: // 审核中：显示提交时间
                {
                    if (!TextUtils.isEmpty(item.getAcceptTime())) {
                        holder.timeTitleView.setVisibility(View.VISIBLE);
                        holder.timeView.setVisibility(View.VISIBLE);
                        holder.timeTitleView.setText("提交时间: ");
                        holder.timeView.setText(item.getAcceptTime());
                    } else {
                        holder.timeTitleView.setVisibility(View.GONE);
                        holder.timeView.setVisibility(View.GONE);
                    }
                    holder.remainingTitleView.setVisibility(View.GONE);
                    holder.remainingTimeView.setVisibility(View.GONE);
                    holder.addressView.setVisibility(View.VISIBLE);
                    break;
                }
                case 4: // 驳回：显示驳回时间、原因
                {
                    holder.rejectReasonView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getFailTime())) {
                        holder.timeTitleView.setVisibility(View.VISIBLE);
                        holder.timeView.setVisibility(View.VISIBLE);
                        holder.timeTitleView.setText("驳回时间: ");
                        holder.timeView.setText(item.getFailTime());
                    } else {
                        holder.timeTitleView.setVisibility(View.GONE);
                        holder.timeView.setVisibility(View.GONE);
                    }
                    // The reason is set even when the fail time is empty; a null reason appears as
                    // the text null after the prefix.
                    holder.rejectReasonView.setText("驳回原因:" + item.getFailReason());
                    holder.remainingTitleView.setVisibility(View.GONE);
                    holder.remainingTimeView.setVisibility(View.GONE);
                    holder.addressView.setVisibility(View.VISIBLE);
                    break;
                }
                case 5: // 审核通过：显示通过时间
                {
                    if (!TextUtils.isEmpty(item.getPassTime())) {
                        holder.timeTitleView.setVisibility(View.VISIBLE);
                        holder.timeView.setVisibility(View.VISIBLE);
                        holder.timeTitleView.setText("通过时间: ");
                        holder.timeView.setText(item.getPassTime());
                    } else {
                        holder.timeTitleView.setVisibility(View.GONE);
                        holder.timeView.setVisibility(View.GONE);
                    }
                    holder.remainingTitleView.setVisibility(View.GONE);
                    holder.remainingTimeView.setVisibility(View.GONE);
                    holder.addressView.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // The bound item is kept as the tag so onClick acts on the item this row shows.
            holder.dialerIcon.setTag(item);
            holder.button1.setTag(item);
            holder.button2.setTag(item);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Finds the row views once per holder and registers the fragment as the click listener on the
     * dialer icon and both buttons, so all three go to onClick; the containers only control
     * visibility.
     */
    class ClueViewHolder extends RecyclerView.ViewHolder {
        private TextView tagView;
        private TextView communityName;
        private TextView addressView;
        private TextView areaView;
        private TextView priceView;
        private TextView rejectReasonView;
        private TextView timeTitleView;
        private TextView timeView;
        private TextView remainingTitleView;
        private TextView remainingTimeView;
        private IconFontTextView dialerIcon;
        private FrameLayout button1Container;
        private TextView button1;
        private FrameLayout button2Container;
        private TextView button2;

        public ClueViewHolder(View convertView) {
            super(convertView);
            tagView = (TextView) convertView.findViewById(R.id.item_survey_mission_tag);
            communityName = (TextView) convertView.findViewById(R.id.item_survey_community_name);
            addressView = (TextView) convertView.findViewById(R.id.item_survey_community_address);
            areaView = (TextView) convertView.findViewById(R.id.item_survey_community_area);
            priceView = (TextView) convertView.findViewById(R.id.item_survey_community_price);
            rejectReasonView = (TextView) convertView.findViewById(R.id.item_survey_reject_reason);
            timeTitleView = (TextView) convertView.findViewById(R.id.item_survey_mission_time_title);
            timeView = (TextView) convertView.findViewById(R.id.item_survey_mission_time);
            remainingTitleView = (TextView) convertView.findViewById(R.id.item_survey_remaining_time_title);
            remainingTimeView = (TextView) convertView.findViewById(R.id.item_survey_remaining_time);
            dialerIcon = (IconFontTextView) convertView.findViewById(R.id.item_survey_dialer_icon);
            dialerIcon.setOnClickListener(HouseClueListFragment.this);
            button1Container = (FrameLayout) convertView.findViewById(R.id.item_survey_tv_button1_container);
            button1 = (TextView) convertView.findViewById(R.id.item_survey_tv_button1);
            button1.setOnClickListener(HouseClueListFragment.this);
            button2Container = (FrameLayout) convertView.findViewById(R.id.item_survey_tv_button2_container);
            button2 = (TextView) convertView.findViewById(R.id.item_survey_tv_button2);
            button2.setOnClickListener(HouseClueListFragment.this);
        }
    }

    // 任务信息更新回调接口
    public interface OnTaskUpdateListener {
        void onTaskUpdated(ClueListBean.ClueListTaskBean taskBean);
    }

    /**
     * The host calls this right after newInstance; the fragment holds a single listener, and a
     * later call replaces it.
     */
    public void onMessage(OnTaskUpdateListener l) {
        taskListener = l;
    }
}
