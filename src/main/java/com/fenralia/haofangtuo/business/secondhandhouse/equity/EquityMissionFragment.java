/*
 * Shows one tab of equity missions in a pull-to-refresh recycler that pages through the server
 * list 20 rows at a time. The tab is chosen by a state index passed to newInstance. requestList
 * fetches from offset, replacing the rows when offset is 0 and appending otherwise. When the
 * request finishes, it reports the task counts to the static listener and redraws through
 * updateList and updateLoadMore. A fragment loads in onCreateView if it is already visible, or
 * else on its first visible hint once the adapter is ready, guarded by adapterReady and loaded.
 * Row buttons open routed screens with request codes 400 and 500 whose OK results refresh the
 * list, and so does one EventBus action.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the recycler's swipe listener in setupRecycler, so pull-down calls onRefresh and
 * reaching the end calls onLoadMore.
 */
public class EquityMissionFragment extends BaseHftFragment implements SwipeRefreshRecyclerView.SwipeRefreshListener {

    private SwipeRefreshRecyclerView recyclerView;
    private MissionAdapter adapter;

    /**
     * Receives the fragment's state index (taskState, 0 to 3, not listType) together with the
     * latest counts.
     */
    public static interface TaskStateListener
    {
        public void onTaskUpdated(int stateId,EquityListBean.TaskBean task);
    }

    /**
     * Static, so it is shared by every instance; whichever newInstance call ran last decides who
     * is notified.
     */
    private static TaskStateListener listener;

    // list_type：2：待提交 （已接任务），3：审核中，4：审核驳回 （被驳回中），5：审核通过 （被审核通过）
    int listType= 2;

    int pageSize = 20;
    /**
     * Index of the first row to request; 0 marks a refresh, which makes a successful response
     * replace the rows instead of appending.
     */
    int offset = 0;
    /**
     * 0 表示待提交页
     * 1 表示审核驳回
     * 2 表示审核中
     * 3 表示审核通过
     */
    private int taskState = 0;

    /**
     * Arguments go into a Bundle so they survive fragment recreation; the listener cannot go there
     * and is stored statically instead.
     */
    public static EquityMissionFragment newInstance(int state, int jobID,TaskStateListener listener) {
        EquityMissionFragment.listener = listener;
        Bundle args = new Bundle();
        args.putInt("_jobID",jobID);
        args.putInt("_taskState", state);
        EquityMissionFragment fragment = new EquityMissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    EquityListBean.TaskBean task;
    /**
     * Replaced in onCreate from the arguments; Bundle.getInt yields 0 when the key is absent.
     */
    int jobId = -100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus actions; onDestroy unregisters, so the pair must stay in these
        // two callbacks.
        EventBus.getDefault().register(this);
        this.taskState = getArguments().getInt("_taskState");
        this.jobId = getArguments().getInt("_jobID");
        // Keeps the host as the base-class activity field that callOwner and showOwners use for
        // loading and toasts.
        activity = (BaseHftTitleActivity) getActivity();
    }

    private void bindViews(View root) {
        recyclerView = (SwipeRefreshRecyclerView) root.findViewById(R.id.equity_swipe_refresh_recycler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_equity_mission, container, false);

        bindViews(rootView);

        // Maps the tab index to the server's list type, e.g. taskState 1 gives listType 4 and
        // taskState 2 gives 3; any other value leaves listType at its current value, initially 2.
        switch (taskState)
        {
            case 0:
                listType = 2;
                break;
            case 1:
                listType =  4;
                break;
            case 2:
                listType =  3;
                break;
            case 3:
                listType =  5;
                break;
            default:
                break;
        }

        // Empties the rows so a recreated view does not show the previous view's data before the
        // new request returns.
        items.clear();

        setupRecycler();

        // Only a fragment that is already visible loads here; hidden tabs wait for
        // setUserVisibleHint, which uses a 50dp spinner offset instead of this 60dp one.
        if(getUserVisibleHint()) {
            recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getContext(), 60.0F));
            requestList();
        }
        return rootView;
    }

    private void setupRecycler()
    {
        // The adapter is created once around the items list and reattached to every new recycler
        // view.
        if (adapter == null) {
            adapter = new MissionAdapter(items);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        // Shows the spinner immediately; updateList and updateLoadMore end it through onCompleted.
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(this);
        // From here on refreshIfVisible may load; onDestroyView clears this flag again.
        adapterReady = true;
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the rows held, e.g. with 20 rows and total 45 it asks for
        // offset 20; once 45 rows are held, it only refreshes the load-more state.
        offset = items.size();
        if(total > offset) {
            StatisHelper.onEventPa("ESF_CLICK_CQRWLBY_REFRESH");
            requestList();
        } else {
            updateLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        offset = 0;
        requestList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, so refreshIfVisible returns until the adapter is
        // ready.
        refreshIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next created view load again once it becomes visible.
        adapterReady = false;
        loaded = false;
    }

    private boolean adapterReady = false;
    private boolean loaded = false;

    /**
     * Loads at most once per view while it is visible; loaded is set only on success, so a failed
     * first load is retried the next time the tab becomes visible.
     */
    private void refreshIfVisible()
    {
        if(adapterReady == false)
        {
            return;
        }

       if(loaded) {
           return;
       }

        if(getUserVisibleHint() == false)
        {
            return;
        }

        if(getUserVisibleHint()) {
            setupRecycler();
            recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getContext(), 50.0F));
            requestList();
        }
    }

    private int total = 0;
    private List<EquityItemBean> items = new ArrayList<>();

    private void requestList()
    {
        ((BaseHftTitleActivity)getActivity()).showDefaultLoading();
        // The Activity result is cast to BaseHftTitleActivity, so the host must be one for the
        // loading calls to work.
        app.getHaofangtuoApi().getEquityList(jobId,listType, offset, pageSize, new HttpCallback<EquityListBean>() {
            @Override
            public void onSuccess(int code, String msg, EquityListBean data, HttpResult result) {
                // Marks this view as loaded, so later visibility changes do not request again.
                loaded = true;
                if(data!= null) {
                    total = data.getTotal();
                    if (data.getList() != null) {
                        if (offset == 0) {
                            // On a refresh the response's own list object becomes items, so later
                            // appends mutate that list and the adapter must be handed the new
                            // reference.
                            items = data.getList();
                        } else {
                            items.addAll(data.getList());
                        }
                    } else {
                        // A page with no list clears the rows only on a refresh; on a later page
                        // the loaded rows stay.
                        if (offset == 0) {
                            items.clear();
                        }
                    }
                    // Set only when data is non-null; otherwise the previous counts are kept and
                    // reported again.
                    task = data.getTask();

                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                ((BaseHftTitleActivity)getActivity()).showToast(msg);
                // A failed refresh empties the rows so the empty view shows, while a failed later
                // page keeps what is already loaded.
                if(offset == 0)
                {
                    items.clear();
                }
            }
            @Override
            public void onFinal() {

                // Reports the last known counts with the tab index, then hides loading and
                // redraws.
                if(listener != null && task != null)
                {
                    listener.onTaskUpdated(taskState,task);
                }

                ((BaseHftTitleActivity)getActivity()).dismissLoading();

                updateList();
            }
        });
    }

    /**
     * With no rows, this shows the empty message, disables load-more and returns before the
     * adapter is touched.
     */
    protected void updateList() {
        recyclerView.onCompleted();
        if(items.size() == 0) {
            recyclerView.setRefreshing(false);
            recyclerView.setIsLoadMore(false);
            recyclerView.showEmptyViewMsg(true, "无结果", "你可以重新选择其他类型", R.drawable.city_no_result);
            return;
        }
        recyclerView.showEmptyView(false);
        // Hands the adapter the current list, which onSuccess may have replaced with a new object.
        adapter.updateItems(items);
        adapter.notifyDataSetChanged();
        updateLoadMore();
    }

    void updateLoadMore() {
        // Load-more stays on only while the server total exceeds the rows held, e.g. total 45 with
        // 40 rows enables it and total 40 with 40 rows disables it.
        if (total <= items.size() ) {
            recyclerView.setIsLoadMore(false);
        } else if(total > items.size()) {
            recyclerView.setIsLoadMore(true);
        } else if(offset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        // Scrolls to the first row of the page just requested, e.g. row 20 after an append or the
        // top after a refresh.
        recyclerView.scrollToPosition(offset);
        recyclerView.onCompleted();
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        // A matching EventBus action reloads the list from the first page.
        if("esf_homepagetdlist_equitymissonlist_refresh" == eventActionBean.getAction())
        {
            onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
               // Code 400 comes from cancelTask and code 500 from submitResult; either screen
               // returning RESULT_OK reloads from the first page.
               if(requestCode == 400) {
                   if(resultCode == Activity.RESULT_OK){
                       this.onRefresh();
                   }
               } else if(requestCode == 500){
                   if(resultCode == Activity.RESULT_OK) {
                        this.onRefresh();
                   }
               }
    }

    protected void cancelTask(int jobID)
    {
        StatisHelper.onEventPa("ESF_CLICK_CQRWLBY_QXRW");
        // Opens the route with request code 400, so its OK result reaches onActivityResult and
        // refreshes the list.
        ARouter.getInstance().build("/view/esfCancelTaskVC")
                .withInt("_taskType", 103)
                .withInt("_jobID", jobID)
                .withString("referer_m", "qxrw")
                .navigation(getActivity(),400);
    }

    protected void submitResult(int jobID)
    {
        StatisHelper.onEventPa("ESF_CLICK_CQRWLBY_TJJG");
        // Opens the route with request code 500 for the same refresh on return.
        ARouter.getInstance().build("/view/oldHouseOwnershipVC")
                .withString("referer_m","tjjg")
                .withBoolean("seconderHandHousePublish_to_isFrom_hsf",false)
                .withInt("_jobID", jobID)
                .navigation(getActivity(),500);
    }

    protected void viewDetail(int jobID)
    {
        StatisHelper.onEventPa("ESF_CLICK_CQRWLBY_CKXQ");
        // Opens the route without a request code, so returning from it does not refresh the list.
        ARouter.getInstance().build("/view/esfPropertyRightDetailVC")
                .withInt("_jobID", jobID)
                .withString("referer_m", "ckxq")
                .navigation();
    }

    /**
     * Starts out sharing the fragment's items list; updateItems swaps in whatever list the
     * fragment holds after a request.
     */
    class MissionAdapter extends RecyclerView.Adapter {

        private List<EquityItemBean> items;

        public MissionAdapter (List<EquityItemBean> list){
            items = list;
        }

        public void updateItems(List<EquityItemBean> list) {
            items = list;
        }

        public MissionViewHolder createHolder(ViewGroup parent, int viewType) {
            return new MissionViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_equity_recycler_view, parent, false));
        }

        /**
         * Chooses the row layout by listType, which is fixed for the fragment, so every row of one
         * tab takes the same branch; each branch sets only the views it uses.
         */
        public void bindItem(MissionViewHolder holder, int position) {

            switch (listType){
                case 2:
                    holder.commitButton.setText("取消任务");
                    holder.scanButton.setText("提交结果");
                    holder.button2Container.setVisibility(View.VISIBLE);
                    holder.button3Container.setVisibility(View.VISIBLE);
                    holder.commitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, EquityMissionFragment.class);
                            // The click uses the position captured at bind time to look up the
                            // row's job id.
                            cancelTask(items.get(position).getJobId());
                        }
                    });

                    holder.scanButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, EquityMissionFragment.class);
                            submitResult(items.get(position).getJobId());
                        }
                    });
                    holder.shengyuLayout.setVisibility(View.VISIBLE);
                    holder.resultTime.setVisibility(View.INVISIBLE);
                    holder.remainingTime.setText(items.get(position).getLastTime());
                    break;
                case 3:
                    // Reviewing rows hide the countdown and the left button and offer only a
                    // detail view.
                    holder.shengyuLayout.setVisibility(View.INVISIBLE);
                    holder.resultTime.setVisibility(View.VISIBLE);
                    holder.button2Container.setVisibility(View.INVISIBLE);
                    holder.button3Container.setVisibility(View.VISIBLE);
                    holder.scanButton.setText("查看详情");
                    holder.scanButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, EquityMissionFragment.class);
                            viewDetail(items.get(position).getJobId());
                        }
                    });
                    holder.resultTime.setText("提交时间:"+items.get(position).getAcceptTime());
                    break;
                case 4:
                    // Rejected rows hide all three button containers and show the rejection time
                    // and reason.
                    holder.button1Container.setVisibility(View.INVISIBLE);
                    holder.button2Container.setVisibility(View.INVISIBLE);
                    holder.button3Container.setVisibility(View.INVISIBLE);
                    holder.rejectReason.setVisibility(View.VISIBLE);
                    holder.shengyuLayout.setVisibility(View.INVISIBLE);
                    holder.resultTime.setVisibility(View.VISIBLE);
                    holder.resultTime.setText("驳回时间:"+items.get(position).getFailTime());
                    holder.remainingTitle.setText("剩余:");
                    holder.remainingTime.setText(items.get(position).getLastTime());
                    holder.rejectReason.setText("驳回原因："+items.get(position).getFailReason());
                    break;
                case 5:
                    // Approved rows mirror the reviewing layout but show the pass time.
                    holder.shengyuLayout.setVisibility(View.INVISIBLE);
                    holder.resultTime.setVisibility(View.VISIBLE);
                    holder.button2Container.setVisibility(View.INVISIBLE);
                    holder.scanButton.setText("查看详情");
                    holder.button3Container.setVisibility(View.VISIBLE);
                    holder.scanButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, EquityMissionFragment.class);
                            viewDetail(items.get(position).getJobId());
                        }
                    });
                    holder.resultTime.setText("通过时间:"+items.get(position).getPassTime());
                    break;

                default:
                    break;
            }

            // These fields and the call button are filled for every list type after the
            // type-specific branch.
            holder.communityName.setText(items.get(position).getXqName());
            holder.surveyNo.setText(items.get(position).getEquityNo());
            holder.communityAddress.setText(items.get(position).getAddress());

            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquityMissionFragment.class);
                    Log.i("equity","call phone");
                    callOwner(items.get(position).getJobId());
                }
            });
         }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindItem((MissionViewHolder) holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    class MissionViewHolder extends RecyclerView.ViewHolder {

        private TextView surveyNo;
        private TextView communityName;
        private TextView communityAddress;
        private TextView rejectReason;
        private TextView resultTime;
        private TextView remainingTitle;
        private TextView remainingTime;
        private LinearLayout shengyuLayout;
        private IconFontTextView callButton;
        private FrameLayout button1Container;
        private TextView button1;
        private FrameLayout button2Container;
        private TextView commitButton;
        private FrameLayout button3Container;
        private TextView scanButton;

        public MissionViewHolder(View itemView) {
            super(itemView);
            surveyNo = (TextView) itemView.findViewById(R.id.item_equity_survey_no);
            communityName = (TextView) itemView.findViewById(R.id.item_equity_community_name);
            communityAddress = (TextView) itemView.findViewById(R.id.item_equity_community_address);
            rejectReason = (TextView) itemView.findViewById(R.id.item_equity_reject_reason);
            resultTime = (TextView) itemView.findViewById(R.id.item_equity_result_mission_time);
            remainingTitle = (TextView) itemView.findViewById(R.id.item_equity_remaining_time_title);
            remainingTime = (TextView) itemView.findViewById(R.id.item_equity_remaining_time);
            shengyuLayout = (LinearLayout) itemView.findViewById(R.id.item_equity_shengyu_ll);
            callButton = (IconFontTextView) itemView.findViewById(R.id.item_equity_call_btn);
            button1Container = (FrameLayout) itemView.findViewById(R.id.item_equity_tv_button1_container);
            button1 = (TextView) itemView.findViewById(R.id.item_equity_tv_button1);
            button2Container = (FrameLayout) itemView.findViewById(R.id.item_equity_tv_button2_container);
            commitButton = (TextView) itemView.findViewById(R.id.item_equity_result_comit_btn);
            button3Container = (FrameLayout) itemView.findViewById(R.id.item_equity_tv_button3_container);
            scanButton = (TextView) itemView.findViewById(R.id.item_equity_result_scan);
        }
    }


    /**
     * Asks the server for the owner's numbers for this job and the user's city; the result goes to
     * showOwners.
     */
    void callOwner(final int jobID)
    {
        activity.showDefaultLoading();
        StatisHelper.onEventPa("ESF_CLICK_CQRWLBY_BDDH");
        app.getHaofangtuoApi().getMobile(5,1, jobID, activity.userInfo.getiCityID(), new HttpCallback<MobileBean>() {

            @Override
            public void onSuccess(int code, String msg, MobileBean data, HttpResult result) {
                // A response without data ends quietly, without a toast.
                if(data == null) {
                    return;
                }
                showOwners(data.getList());
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                activity.showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                activity.dismissLoading();
            }
        });
    }

    /**
     * A null or empty list shows the same failure toast; a non-empty one is shown in the host's
     * dialog, which requires the host to be an EquityMissonListActivity and the list an ArrayList
     * for the casts.
     */
    private void showOwners(List<OwnerBean> owners) {
        if(owners == null)
        {
            activity.showToast("获取号码失败");
            return;
        }

        if( owners != null && owners.size() >0 ) {
            ((EquityMissonListActivity)getActivity()).showOwnerDialog((ArrayList<OwnerBean>) owners);
        } else {
            activity.showToast("获取号码失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
