/*
 * Shows every follow-up record of one deal case in a pull-to-refresh list, keyed by the order
 * number that routing injects. onCreate wires the list and its refresh listener, fetches once, and
 * registers with EventBus. A refresh gesture or a matching refresh event reruns the same fetch.
 * Each successful response stores the total and appends the returned rows to the shared records
 * list, clearing it first when page is 0; the inner adapter reads that list on every bind. The
 * button opens the write-follow-up screen for the same order number.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.FlowUpRecordListDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/view/ALL_FOLLOW_UP_RECORD")
@Instrumented
public class AllFlowUpRecordActivity extends BaseHftTitleActivity {
    /**
     * Single adapter instance; it reads the enclosing activity's records list directly rather than
     * holding its own copy.
     */
    private FlowUpRecordAdapter adapter = new FlowUpRecordAdapter();  //数据适配器
    /**
     * Shared between the network callback, which fills it, and the adapter, which reads it by
     * position; it is created here, so it is never null.
     */
    private ArrayList<FlowUpRecordListDetailBean.DataBean.TrackListBean.ListBean> records = new ArrayList<>();  // 数据
    SwipeRefreshRecyclerView recyclerView;
    Button writeFollowUpButton;  //写跟进按钮
    /**
     * Total count reported by the last successful response; left unchanged when the response has
     * no track list.
     */
    private int total;

    @Autowired(name = "order_no")
    String orderNo;  //案例id

    @Autowired(name = "show_all")
    String showAll;

    /**
     * A value of 0 means the next successful response replaces the list instead of extending it; a
     * refresh resets it to 0.
     */
    private int page = 0;
    /**
     * Must run before onCreate touches recyclerView, since that field is only assigned here; the
     * null check lets a layout without the button still open.
     */
    private void initViews() {
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.all_flow_up_record_list_view);
        writeFollowUpButton = (Button) findViewById(R.id.write_flow_up_btn);
        if (writeFollowUpButton != null) {
            writeFollowUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AllFlowUpRecordActivity.class);
                    openWriteFollowUp();
                }
            });
        }
    }

    // 获取列表数据处理
    void getListParamBuilder() {
        showLoading();
        // Always sends the literal "1" as the second argument, whatever the page field holds;
        // loading is shown here and dismissed in onFinal on success or failure alike.
        app.getHaofangtuoApi().trackList(orderNo, "1", new HttpCallback<FlowUpRecordListDetailBean.DataBean>() {
            @Override
            public void onSuccess(int code, String msg, FlowUpRecordListDetailBean.DataBean dataBean, HttpResult httpResult) {
                if (null != dataBean) {
                    if (dataBean.getTrack_list() != null) {
                        total = dataBean.getTrack_list().getTotal();
                    }
                    // With page 0 the old rows are dropped so a refresh does not duplicate them,
                    // e.g. 5 rows followed by a refresh returning 5 leaves 5, not 10.
                    if (page == 0 && records != null ) {
                        records.clear();
                    }

                    if (dataBean.getTrack_list() != null) {
                        records.addAll(dataBean.getTrack_list().getList());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failure only shows the server message; the rows already in the list stay as
                // they were.
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Runs after both success and failure, so the loading dialog and the spinner
                // started by setRefreshing(true) in onCreate are always ended.
                dismissLoading();
                recyclerView.onCompleted();
            }
        });
    }

    /**
     * Opens the write screen with request code 100, passing the referer tag and this case's order
     * number.
     */
    void openWriteFollowUp() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/WRITE_FOLLOW_UP")
                .withString("referer_m", "qbgj")
                .withString("order_no", orderNo)
                .navigation(AllFlowUpRecordActivity.this, 100);
    }

    /**
     * EventBus calls this only while the activity is registered, from the end of onCreate until
     * onDestroy; a matching refresh action refetches without resetting page.
     */
    @Subscribe
    public void onEvent(EventActionBean actionBean) {
        if ("follow_up_record_refresh" == actionBean.getAction()) {
            getListParamBuilder();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshable(true);
        // Only pull-to-refresh is enabled; load-more is off, so the empty onLoadMore below has
        // nothing to do.
        recyclerView.setIsLoadMore(false);
        // 设置进度条的偏移量
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dpToPx(this, 24f));
        // Starts the spinner before the first fetch below; onFinal stops it.
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before refetching makes the callback clear the old rows.
                page = 0;
                getListParamBuilder();
            }

            @Override
            public void onLoadMore() {
            }
        });
        getListParamBuilder();
        // Registered after the first fetch; the matching unregister is in onDestroy, so events
        // stop once the activity is destroyed.
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Records the order number as an analytics page parameter, but only when one was injected.
        if (!TextUtils.isEmpty(orderNo)) {
            StatisHelper.recordPageParameter("order_id", orderNo);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 列表适配器
    class FlowUpRecordAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates FlowUpRecordViewHolder.
            bindItemViewHolder((FlowUpRecordViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public FlowUpRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
            View v = LayoutInflater.from(AllFlowUpRecordActivity.this).inflate(R.layout.item_flow_up_record, parent, false);
            return new FlowUpRecordViewHolder(v);
        }

        public void bindItemViewHolder(FlowUpRecordViewHolder holder, int position) {
            // Guards against an empty list; since getItemCount returns records.size(), a bind
            // should not happen then anyway.
            if (null == records || records.size() == 0) {
               return;
            }
            // Each row shows the tracking user, the content and the time of the record at the same
            // position.
            holder.nameText.setText(records.get(position).getTrack_user());
            holder.contentText.setText(records.get(position).getTrack_content());
            holder.timeText.setText(records.get(position).getTrack_time());
        }

        @Override
        public int getItemCount() {
            return records != null ? records.size() : 0;
        }
    }

    // 列表项视图
    class FlowUpRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView nameText;
        private TextView contentText;

        public FlowUpRecordViewHolder(View itemView) {
            super(itemView);
            // The three text views are looked up once per holder, so binds avoid repeated
            // findViewById calls.
            timeText = (TextView) itemView.findViewById(R.id.flow_up_record_create_time);
            nameText = (TextView) itemView.findViewById(R.id.flow_up_record_track_name);
            contentText = (TextView) itemView.findViewById(R.id.flow_up_record_content);
        }
    }

    @Override
    protected String getTitleText() {
        return "全部跟进记录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_flow_up_record;
    }
}
