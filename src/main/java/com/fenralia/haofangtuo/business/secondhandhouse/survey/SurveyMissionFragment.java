/*
 * Shows one tab of survey tasks as a paged list with pull-to-refresh, picking the server-side task
 * category from the tab index passed to newInstance. A load starts when the view is created while
 * visible, on a visibility change, on refresh, on load more, on an empty-view tap, or when a
 * launched screen returns RESULT_OK. loadSurveyList's success callback only fills itemList,
 * listTotal and taskBean. onFinal then hands taskBean to the listener and calls updateEmptyState,
 * which sets the empty view and load-more from the shared counters. Each row gets buttons chosen
 * by missionType, and its clicks open cancel, delay, supplement, reserve or detail screens, or
 * fetch owner phone numbers into a reusable popup.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.content.Intent;
import android.os.Bundle;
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
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.business.secondhandhouse.cancletask.SecondHandHouseCancleReasonActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as both the swipe-refresh listener and the empty-view click listener in
 * setupRecyclerView, so those callbacks reach onRefresh, onLoadMore and onEmptyClicked below.
 */
public class SurveyMissionFragment extends BaseHftFragment implements SwipeRefreshRecyclerView.OnEmptyClickListener, SwipeRefreshRecyclerView.SwipeRefreshListener {

    private SwipeRefreshRecyclerView recyclerView;

    private ItemAdapter adapter;

    /**
     * Receives the stored taskBean in onFinal after every list request, but only when both it and
     * taskBean are non-null.
     */
    private OnTaskSelectedListener taskListener;

    /**
     * The adapter reads this list directly. A successful first-page response (listOffset 0) clears
     * it, and later pages are appended to it.
     */
    private ArrayList<SurveyListItemBean.ListItemContentBean> itemList = new ArrayList<>();

    /**
     * Offset sent with each list request. 0 means the first page, and a success at 0 clears
     * itemList. updateEmptyState also uses it as the scroll target.
     */
    private int listOffset;

    /**
     * Total count reported by the server. It is compared with itemList.size() to decide whether
     * load-more stays enabled.
     */
    private int listTotal;

    /**
     * Overwritten from every non-null response, so it can become null. A failed request leaves the
     * previous value in place for onFinal to report.
     */
    private SurveyListItemBean.TaskBean taskBean;

    /**
     * Read from the arguments and sent unchanged with every list request.
     */
    private int rejectJobId;

    private OwnerPhonePopupWindow ownerDialog;

    /**
     * The param map that ownerDialog was built with. showOwnerDialog compares against it to decide
     * between reusing the popup and rebuilding it.
     */
    private HashMap<String, String> ownerParam;

    /**
     * Server category for this tab, mapped from page index 0..3 to 2, 4, 3, 5. It selects the list
     * requested, how bindItem lays out rows, and what each button does.
     */
    private int missionType;

    /**
     * Set only when a request returns a non-null bean. A failed load therefore leaves it false,
     * and the next visibility change retries.
     */
    private boolean dataLoaded;

    /**
     * Lets refreshIfVisible ignore visibility changes that arrive before onCreateView or after
     * onDestroyView.
     */
    private boolean viewCreated;

    /**
     * Both values are stored in the arguments bundle, which onCreateView reads, so they survive
     * fragment recreation.
     */
    public static SurveyMissionFragment newInstance(int index, int rejectId) {
        SurveyMissionFragment fragment = new SurveyMissionFragment();
        Bundle args = new Bundle();
        args.putInt("page_index", index);
        args.putInt("reject_job_id", rejectId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTaskListener(OnTaskSelectedListener listener) {
        taskListener = listener;
    }

    private void bindViews(View view) {
        recyclerView = (SwipeRefreshRecyclerView) view.findViewById(R.id.survey_swipe_refresh_recycler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_mission, container, false);
        bindViews(view);
        // Maps the tab position to a task category. For example, index 1 gives type 4, whose rows
        // show a reject reason. An index outside 0..3 leaves missionType at 0 on a new instance,
        // which matches no case in bindItem or the click handler.
        int pageIndex = getArguments().getInt("page_index");
        switch (pageIndex) {
            case 0:
                missionType = 2;
                break;

            case 1:
                missionType = 4;
                break;

            case 2:
                missionType = 3;
                break;

            case 3:
                missionType = 5;
                break;
        }

        rejectJobId = getArguments().getInt("reject_job_id");
        // Set before the visibility check so that later setUserVisibleHint calls can start the
        // load for tabs that were hidden at creation.
        viewCreated = true;
        setupRecyclerView();
        // Only a tab that is already visible loads here. Hidden tabs wait until setUserVisibleHint
        // reports them visible.
        if (getUserVisibleHint()) {
            // Moves the refresh spinner down 50dp, converted to pixels for this device.
            recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getContext(), 50.0F));
            loadSurveyList();
        }
        return view;
    }

    @Override
    public void onLoadMore() {
        // The next request starts where the loaded rows end. For example, with 20 of 45 loaded it
        // requests offset 20. Once 45 are loaded no request is made, and updateEmptyState turns
        // load-more off.
        listOffset = itemList.size();
        if (listTotal > listOffset) {
            StatisHelper.onEventPa("ESF_CLICK_SKRWLBY_REFRESH");
            loadSurveyList();
        } else {
            updateEmptyState();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the offset to 0 makes onSuccess clear itemList before adding the fresh first
        // page.
        recyclerView.showEmptyView(false);
        listOffset = 0;
        loadSurveyList();
    }

    @Override
    public void onEmptyClicked() {
        reloadList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onCreateView. refreshIfVisible returns early until
        // viewCreated is true.
        refreshIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Resetting both flags means a recreated view loads again the next time the tab becomes
        // visible.
        dataLoaded = false;
    }

    private void refreshIfVisible() {
        // Skips the load when there is no view yet or a load has already succeeded, so swiping
        // back to a loaded tab keeps its rows without a new request.
        if (!viewCreated || dataLoaded) {
            return;
        }
        if (getUserVisibleHint()) {
            setupRecyclerView();
            recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getContext(), 50.0F));
            loadSurveyList();
        }
    }

    /**
     * Keeps one adapter across view recreations and re-attaches it and both listeners to the
     * current recycler. setRefreshing(true) shows the spinner until updateEmptyState calls
     * onCompleted.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new ItemAdapter();
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setSwipeRefreshListener(this);
        recyclerView.setRefreshing(true);
        recyclerView.setOnEmptyClickListener(this);
    }

    /**
     * Runs after every list request and from onLoadMore when nothing is left. It shows the empty
     * message and image only when itemList is empty, then stops the spinner. Load-more stays on
     * only while listTotal exceeds the row count.
     */
    void updateEmptyState() {
        if (itemList.size() == 0) {
            recyclerView.showEmptyViewMsg(true, "无数据", "你可以查看其他类型", R.drawable.city_no_result);
        } else {
            recyclerView.showEmptyView(false);
        }
        recyclerView.onCompleted();
        if (listTotal <= itemList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (listTotal > itemList.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (listOffset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        // Scrolls to the offset of the last request: the top for a first page, or the first newly
        // requested row after a load more.
        recyclerView.scrollToPosition(listOffset);
    }

    /**
     * Requests 20 rows from listOffset for missionType and rejectJobId, reading those fields when
     * the call is made. onSuccess changes only data, and all UI updates happen in onFinal.
     */
    private void loadSurveyList() {
        app.getHaofangtuoApi().getSurveyLists(missionType, rejectJobId, listOffset, 20,
                new HttpCallback<SurveyListItemBean>() {

                    @Override
                    public void onSuccess(int code, String msg, SurveyListItemBean bean, HttpResult httpResult) {
                        if (bean != null) {
                            dataLoaded = true;
                            // The clear happens only on a first-page response, so load-more
                            // responses append to the rows already shown.
                            if (listOffset == 0 && itemList != null) {
                                itemList.clear();
                            }
                            if (bean.getmItemLists() != null) {
                                itemList.addAll(bean.getmItemLists());
                            }
                            taskBean = bean.getmTaskBean();
                            listTotal = bean.getmTotal();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // The server message is shown only when the host is a
                        // BaseHftTitleActivity. Otherwise the failure is silent apart from
                        // onFinal.
                        if (getActivity() instanceof BaseHftTitleActivity) {
                            ((BaseHftTitleActivity) getActivity()).showToast(msg);
                        }
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        // Reports whatever taskBean is stored, which after a failed request is the
                        // value from an earlier success.
                        if (taskBean != null && taskListener != null) {
                            taskListener.onTaskSelected(taskBean);
                        }
                        updateEmptyState();
                    }

                });
    }

    /**
     * Fully resets and reloads from offset 0, re-attaching the adapter and listeners. It is used
     * by empty-view taps and by screens that return RESULT_OK.
     */
    private void reloadList() {
        recyclerView.showEmptyView(false);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getContext(), 50.0F));
        listOffset = 0;
        setupRecyclerView();
        loadSurveyList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. A cancelled or other result leaves the list as it is.
        if (resultCode != -1) {
            return;
        }
        //刷新列表
        switch (requestCode) {
            // Request codes 1 (cancel reason), 2 (reserve) and 3 (supplement) all reload the list
            // from the first page.
            case 1:
                reloadList();
                break;
            case 2:
                reloadList();
                break;
            case 3:
                reloadList();
                break;
        }
    }

    /**
     * Called with phone numbers fetched for one row. Because HashMap.equals compares entries, two
     * separate maps holding the same job_id count as the same params, so the popup is reused for
     * that job.
     */
    private void showOwnerDialog(ArrayList<OwnerBean> ownerList, HashMap<String, String> param) {
        // The popup is built once per param map and reused. Later calls with the same params only
        // swap in the new owner list; a different param map builds a new popup.
        if (ownerDialog == null || !param.equals(ownerParam)) {
            // An open popup is dismissed before its replacement is built, so two popups never stay
            // open together.
            if (ownerDialog != null && ownerDialog.isShowing()) {
                ownerDialog.dismiss();
            }
            ownerParam = param;
            ownerDialog = new OwnerPhonePopupWindow<>(app, true, activity, ownerList, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SurveyMissionFragment.class);
                    // Any click inside the popup dismisses it. No action follows because the
                    // switch on the clicked id has no cases.
                    ownerDialog.dismiss();

                    switch (view.getId()) {

                    }
                }
            }, "", null, param);
        } else {
            ownerDialog.setOwners(ownerList);
        }

        // A reused popup that is already open only receives the new owner list and is not shown
        // again.
        if (!ownerDialog.isShowing()) {
            ownerDialog.show3();
        }
    }

    private void loadOwnerMobile(final SurveyListItemBean.ListItemContentBean item) {
        // The row's job id string is parsed with Integer.valueOf, which throws
        // NumberFormatException if it is not numeric. The city id comes from the host activity's
        // user info.
        app.getHaofangtuoApi().getMobile(3, 1, Integer.valueOf(item.getmJobId()), activity.userInfo.getiCityID(), new HttpCallback<MobileBean>() {

            @Override
            public void onSuccess(int code, String msg, MobileBean mobileBean, HttpResult result) {
                // With no response or no list, nothing is shown and no message appears.
                if (mobileBean == null || mobileBean.getList() == null) {
                    return;
                }
                // The map holds only job_id, so showOwnerDialog rebuilds the popup only when a
                // different job's dialer is tapped.
                HashMap<String, String> param = new HashMap<>();
                param.put("job_id", item.getmJobId());
                showOwnerDialog(mobileBean.getList(), param);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 shows a fixed failure text. Any other code shows the server's message.
                if (code == -1) {
                    if (getActivity() instanceof BaseHftTitleActivity) {
                        ((BaseHftTitleActivity) getActivity()).showToast("获取号码失败");
                    }
                } else {
                    if (getActivity() instanceof BaseHftTitleActivity) {
                        ((BaseHftTitleActivity) getActivity()).showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * Started with request code 1 so that a RESULT_OK return reloads the list. Unlike the other
     * screens, the job id is passed here as an Integer.
     */
    private void openCancelReason(SurveyListItemBean.ListItemContentBean item) {
        Intent intent = new Intent(getActivity(), SecondHandHouseCancleReasonActivity.class);
        intent.putExtra("_taskType", 101);
        intent.putExtra("_jobID", Integer.valueOf(item.getmJobId()));
        intent.putExtra("referer_m", "qxrw");
        startActivityForResult(intent, 1);
    }

    private void delaySurvey(final ItemViewHolder holder, SurveyListItemBean.ListItemContentBean item) {
        // A delay needs an existing reservation time. Without one, a toast is shown and no request
        // is sent.
        if (TextUtils.isEmpty(item.getmExpireTime())) {
            if (getActivity() instanceof BaseHftTitleActivity) {
                ((BaseHftTitleActivity) getActivity()).showToast("请先填写预约信息");
            }
            return;
        }

        app.getHaofangtuoApi().surveyDelay(Integer.valueOf(item.getmJobId()), new HttpCallback<SurveyCommonBean>() {
            @Override
            public void onSuccess(int code, String msg, SurveyCommonBean surveyCommonBean, HttpResult httpResult) {
                // After a successful delay, button1 is hidden and button2 is relabelled to the
                // cancel text. ItemClickListener compares button2's text, so the next tap on it
                // cancels the task instead of delaying again.
                if (surveyCommonBean != null && surveyCommonBean.ismFlag()) {
                    if (getActivity() instanceof BaseHftTitleActivity) {
                        ((BaseHftTitleActivity) getActivity()).showToast("已为您自动延时48小时");
                    }
                    holder.button1Container.setVisibility(View.INVISIBLE);
                    holder.button2.setText("取消任务");
                } else {
                    if (getActivity() instanceof BaseHftTitleActivity) {
                        ((BaseHftTitleActivity) getActivity()).showToast("本次操作失败");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (getActivity() instanceof BaseHftTitleActivity) {
                    ((BaseHftTitleActivity) getActivity()).showToast(msg);
                }
            }
        });

    }

    /**
     * Called with editType 4 from button3 on type-2 rows, and with editType 2 from button4 on
     * type-4 rows. Both paths start the same screen with request code 3.
     */
    private void openSupplement(SurveyListItemBean.ListItemContentBean item, int editType) {
        // editType 2 opens without requiring a reservation
        Intent intent;
        if (editType == 2) {
            intent = new Intent(getActivity(), SurveySupplementActivity.class);
            intent.putExtra("_jobID", item.getmJobId());
            intent.putExtra("_editType", editType);
            intent.putExtra("referer_m", "sk");
            startActivityForResult(intent, 3);
            return;
        }

        // Any edit type other than 2 requires a reservation time first, the same check delaySurvey
        // makes.
        if (TextUtils.isEmpty(item.getmExpireTime())) {
            if (getActivity() instanceof BaseHftTitleActivity) {
                ((BaseHftTitleActivity) getActivity()).showToast("请先填写预约信息");
            }
            return;
        }

        intent = new Intent(getActivity(), SurveySupplementActivity.class);
        intent.putExtra("_jobID", item.getmJobId());
        intent.putExtra("_editType", editType);
        intent.putExtra("referer_m", "sk");
        startActivityForResult(intent, 3);
    }

    /**
     * Request code 2 makes a successful reservation reload the list, which refreshes the
     * reservation time shown on the row.
     */
    private void openReserve(SurveyListItemBean.ListItemContentBean item) {
        Intent intent = new Intent(getActivity(), SurveyReserveActivity.class);
        intent.putExtra("_jobID", item.getmJobId());
        intent.putExtra("referer_m", "yy");
        startActivityForResult(intent, 2);
    }

    /**
     * Navigates by router path rather than for a result, so returning from the detail screen does
     * not reload the list.
     */
    private void openTaskDetail(SurveyListItemBean.ListItemContentBean item) {
        ARouter.getInstance()
                .build("/view/esfSurveyTaskDetailVC")
                .withString("_jobID", item.getmJobId())
                .withString("referer_m", "ckxq")
                .navigation();
        StatisHelper.onEventPa("ESF_CLICK_SKRWLBY_CKXQ");
    }

    /**
     * Configures the row's time labels and buttons per missionType, then sets the fields shared by
     * all types. Click listeners are recreated on every bind.
     */
    private void bindItem(final ItemViewHolder holder, SurveyListItemBean.ListItemContentBean item) {
        //区分任务
        switch (missionType) {
            case 2:
                // Type 2: the reservation time row appears only once a reservation exists.
                if (TextUtils.isEmpty(item.getmExpireTime())) {
                    holder.missionTimeTitle.setVisibility(View.GONE);
                    holder.missionTime.setVisibility(View.GONE);
                } else {
                    holder.missionTimeTitle.setVisibility(View.VISIBLE);
                    holder.missionTime.setVisibility(View.VISIBLE);
                    holder.missionTimeTitle.setText("已预约: ");
                    holder.missionTime.setText(item.getmExpireTime());
                }

                if (TextUtils.isEmpty(item.getmSurveyTimeLeft())) {
                    holder.remainingTimeTitle.setVisibility(View.GONE);
                    holder.remainingTime.setVisibility(View.GONE);
                } else {
                    holder.remainingTimeTitle.setVisibility(View.VISIBLE);
                    holder.remainingTime.setVisibility(View.VISIBLE);
                    holder.remainingTime.setText(item.getmSurveyTimeLeft());
                }

                //当前任务类型，自由选择是否延时
                if (item.getmManagerBean().getmDelay() == 1) {
                    holder.button1Container.setVisibility(View.VISIBLE);
                    holder.button1.setText("取消任务");
                    holder.button2.setText("延时");
                } else {
                    holder.button1Container.setVisibility(View.INVISIBLE);
                    holder.button2.setText("取消任务");
                }
                break;
            // Type 3: shows the submit time, and button4 is the only action left, which opens the
            // detail view.
            case 3:
                holder.missionTimeTitle.setText("提交时间: ");
                holder.missionTime.setText(item.getmSubmitTime());

                holder.remainingTimeTitle.setVisibility(View.GONE);
                holder.remainingTime.setVisibility(View.GONE);

                holder.button1Container.setVisibility(View.INVISIBLE);
                holder.button2Container.setVisibility(View.INVISIBLE);
                holder.button3Container.setVisibility(View.INVISIBLE);
                holder.button4.setText("查看详情");
                break;
            case 4:
                // Type 4: shows the reject reason and time. The cancel and modify buttons appear
                // only when their manager flags are nonzero.
                holder.rejectReason.setVisibility(View.VISIBLE);
                holder.rejectReason.setText(item.getmRejectReason());

                holder.missionTimeTitle.setText("驳回时间: ");
                holder.missionTime.setText(item.getmRejectTime());

                if (TextUtils.isEmpty(item.getmSurveyTimeLeft())) {
                    holder.remainingTimeTitle.setVisibility(View.GONE);
                    holder.remainingTime.setVisibility(View.GONE);
                } else {
                    holder.remainingTimeTitle.setVisibility(View.VISIBLE);
                    holder.remainingTime.setVisibility(View.VISIBLE);
                    holder.remainingTime.setText(item.getmSurveyTimeLeft());
                }

                holder.button1Container.setVisibility(View.INVISIBLE);
                holder.button2Container.setVisibility(View.INVISIBLE);

                if (item.getmManagerBean().getmCancel() == 0) {
                    holder.button3Container.setVisibility(View.INVISIBLE);
                } else {
                    holder.button3Container.setVisibility(View.VISIBLE);
                    holder.button3.setText("取消任务");
                }

                if (item.getmManagerBean().getmModify() == 0) {
                    holder.button4Container.setVisibility(View.INVISIBLE);
                } else {
                    holder.button4Container.setVisibility(View.VISIBLE);
                    holder.button4.setText("修改实勘结果");
                }
                break;
            // Type 5: shows the pass time, and button4 opens the detail view, as for type 3.
            case 5:
                holder.missionTimeTitle.setText("通过时间: ");
                holder.missionTime.setText(item.getmPassTime());

                holder.remainingTimeTitle.setVisibility(View.GONE);
                holder.remainingTime.setVisibility(View.GONE);

                holder.button1Container.setVisibility(View.INVISIBLE);
                holder.button2Container.setVisibility(View.INVISIBLE);
                holder.button3Container.setVisibility(View.INVISIBLE);
                holder.button4.setText("查看详情");
                break;
        }

        holder.surveyNo.setText(item.getmSurveyNo());
        // The tag is shown for any nonzero assigned value.
        if (item.getmIsAssigned() == 0) {
            holder.missionTag.setVisibility(View.GONE);
        } else {
            holder.missionTag.setVisibility(View.VISIBLE);
        }
        holder.communityName.setText(item.getmCommunityName());
        holder.address.setText(item.getmAddress());

        // Fresh listeners capture the item bound now, so a recycled holder acts on its current row
        // and not the one it showed before.
        holder.button1.setOnClickListener(new ItemClickListener(holder, item));
        holder.button2.setOnClickListener(new ItemClickListener(holder, item));
        holder.button3.setOnClickListener(new ItemClickListener(holder, item));
        holder.button4.setOnClickListener(new ItemClickListener(holder, item));
        holder.dialerIcon.setOnClickListener(new ItemClickListener(holder, item));
    }

    /**
     * Looks up every row view once so binds do not repeat findViewById. Each button has a
     * container, and hiding the container hides the button.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView surveyNo;

        private TextView missionTag;

        private TextView communityName;

        private TextView address;

        private TextView rejectReason;

        private TextView missionTimeTitle;

        private TextView missionTime;

        private TextView remainingTimeTitle;

        private TextView remainingTime;

        private IconFontTextView dialerIcon;

        private FrameLayout button1Container;

        private TextView button1;

        private FrameLayout button2Container;

        private TextView button2;

        private FrameLayout button3Container;

        private TextView button3;

        private FrameLayout button4Container;

        private TextView button4;

        public ItemViewHolder(View itemView) {
            super(itemView);

            surveyNo = (TextView) itemView.findViewById(R.id.item_survey_survey_no);
            missionTag = (TextView) itemView.findViewById(R.id.item_survey_mission_tag);
            communityName = (TextView) itemView.findViewById(R.id.item_survey_community_name);
            address = (TextView) itemView.findViewById(R.id.item_survey_community_address);
            rejectReason = (TextView) itemView.findViewById(R.id.item_survey_reject_reason);
            missionTimeTitle = (TextView) itemView.findViewById(R.id.item_survey_mission_time_title);
            missionTime = (TextView) itemView.findViewById(R.id.item_survey_mission_time);
            remainingTimeTitle = (TextView) itemView.findViewById(R.id.item_survey_remaining_time_title);
            remainingTime = (TextView) itemView.findViewById(R.id.item_survey_remaining_time);
            dialerIcon = (IconFontTextView) itemView.findViewById(R.id.item_survey_dialer_icon);

            button1Container = (FrameLayout) itemView.findViewById(R.id.item_survey_tv_button1_container);
            button1 = (TextView) itemView.findViewById(R.id.item_survey_tv_button1);

            button2Container = (FrameLayout) itemView.findViewById(R.id.item_survey_tv_button2_container);
            button2 = (TextView) itemView.findViewById(R.id.item_survey_tv_button2);

            button3Container = (FrameLayout) itemView.findViewById(R.id.item_survey_tv_button3_container);
            button3 = (TextView) itemView.findViewById(R.id.item_survey_tv_button3);

            button4Container = (FrameLayout) itemView.findViewById(R.id.item_survey_tv_button4_container);
            button4 = (TextView) itemView.findViewById(R.id.item_survey_tv_button4);
        }
    }

    /**
     * Has no list of its own. Counts and positions come straight from the fragment's itemList.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_survey_recycler_view, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Guards against binding when itemList is empty.
            if (itemList == null || itemList.size() == 0) {
                return;
            }

            final SurveyListItemBean.ListItemContentBean item = itemList.get(position);
            bindItem(holder, item);
        }

        @Override
        public int getItemCount() {
            return itemList != null ? itemList.size() : 0;
        }
    }

    /**
     * Dispatches first on the clicked view id, then on missionType. Combinations not handled, such
     * as button1 on a type-4 row, only log the analytics event.
     */
    @Instrumented
    class ItemClickListener implements View.OnClickListener {

        private ItemViewHolder holder;

        private SurveyListItemBean.ListItemContentBean item;

        public ItemClickListener(ItemViewHolder holder, SurveyListItemBean.ListItemContentBean item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, SurveyMissionFragment.class);
            switch (v.getId()) {
                case R.id.item_survey_tv_button1:
                    StatisHelper.onEventPa("ESF_CLICK_SKRWLBY_QXRW");
                    switch (missionType) {
                        case 2:
                            //取消此任务
                            openCancelReason(item);
                            break;
                    }
                    break;
                case R.id.item_survey_tv_button2:
                    StatisHelper.onEventPa("ESF_CLICK_SKRWLBY_YS");
                    switch (missionType) {
                        case 2:
                            // The label set in bindItem or after a successful delay decides
                            // between cancelling and delaying.
                            if ("取消任务".equals(holder.button2.getText())) {
                                openCancelReason(item);
                            } else {
                                delaySurvey(holder, item);
                            }
                            break;
                    }
                    break;
                case R.id.item_survey_tv_button3:
                    StatisHelper.onEventPa("ESF_CLICK_SKRWLBY_SK");
                    switch (missionType) {
                        case 2:
                            openSupplement(item, 4);
                            break;
                        case 4:
                            openCancelReason(item);
                            break;
                    }
                    break;
                case R.id.item_survey_tv_button4:
                    StatisHelper.onEventPa("ESF_CLICK_SKRWLBY_YY");
                    switch (missionType) {
                        case 2:
                            openReserve(item);
                            break;
                        case 3:
                            openTaskDetail(item);
                            break;
                        case 4:
                            openSupplement(item, 2);
                            break;
                        case 5:
                            openTaskDetail(item);
                            break;
                    }
                    break;
                case R.id.item_survey_dialer_icon:
                    StatisHelper.onEventPa("ESF_CLICK_SKRWLBY_BDDH");
                    // Fetches the owner numbers on every tap. The popup appears only after the
                    // request succeeds with a list.
                    loadOwnerMobile(item);
                    break;
            }
        }
    }

    /**
     * Implemented by the host to receive the TaskBean from the latest list response, delivered
     * from onFinal.
     */
    public interface OnTaskSelectedListener {
        void onTaskSelected(SurveyListItemBean.TaskBean item);
    }
}
