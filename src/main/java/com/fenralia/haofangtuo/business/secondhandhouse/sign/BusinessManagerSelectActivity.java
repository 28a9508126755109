/*
 * Shows a selectable list of business managers and returns the tapped one to the caller. onCreate
 * configures the pull-to-refresh list and calls getListParamBuilder, which also runs on each pull.
 * Its request replaces the managers field, and showManagers then either shows the empty view or
 * builds or notifies the adapter. The inner adapter reads the activity's managers field directly,
 * so replacing that field changes what it displays after notifyDataSetChanged. A tap on a row's
 * container goes through the adapter's onClick to the listener set in showManagers. That listener
 * puts the bean in the "business_manager_bean" extra, sets RESULT_OK and finishes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 房管家列表
 */
@Route(path = "/view/businessManagerSelect")
@Instrumented
public class BusinessManagerSelectActivity extends BaseHftTitleActivity {

    SwipeRefreshRecyclerView managerListView;
    private BusinessManagerAdapter managerAdapter;

    public interface OnManagerSelectedListener {
        void onManagerSelected(TradeWorkerListBean managerBean);
    }

    /**
     * Reassigned on each successful load rather than filled in place. The adapter reads this field
     * on every bind and count, so it always sees the current list. Only non-null lists are ever
     * assigned.
     */
    private List<TradeWorkerListBean> managers = new ArrayList<>();

    void initViews() {
        managerListView = (SwipeRefreshRecyclerView) findViewById(R.id.business_manager_list_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();

        // Pull-to-refresh reloads the list. Load-more starts enabled, but its handler is empty,
        // and finishLoading turns it off after the first non-empty result.
        managerListView.setRefreshable(true);
        managerListView.setIsLoadMore(true);
        managerListView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 24.0F));
        // The spinner is shown at once because the first load starts at the end of onCreate.
        managerListView.setRefreshing(true);
        managerListView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                getListParamBuilder();
            }

            @Override
            public void onLoadMore() {
            }
        });
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.select_business_manager);
    }

    void getListParamBuilder() {
        showDefaultLoading();
        // Requests the list with an empty key and the fixed argument 1; the acceptor screen uses 2
        // with the user's search text.
        app.getHaofangtuoApi()
                .tradeWorkerList("", 1,
                        new HttpCallback<TradeWorkerBean>() {
                            @Override
                            public void onSuccess(int code, String msg, TradeWorkerBean data, HttpResult response) {
                                managerListView.showNetWorkErr(false);
                                if (data != null && data.getList() != null) {
                                    // The old list is emptied before the field is pointed at the
                                    // response's list. A null body or list keeps the old list, and
                                    // showManagers redraws it.
                                    managers.clear();
                                    managers = data.getList();
                                }
                                showManagers();
                            }

                            @Override
                            public void onFailure(int code, String msg, PaHttpException e) {
                                // Code -1 shows the list's network error view together with a
                                // generic alert; other codes show the server message. managers is
                                // left untouched on failure.
                                if (code == -1) {
                                    managerListView.showNetWorkErr(true);
                                    showAlert("网络有点问题");
                                } else {
                                    showAlert(msg);
                                }
                            }

                            // Closes the loading dialog and ends the list's refresh state; neither
                            // onSuccess nor onFailure closes the dialog itself.
                            @Override
                            public void onFinal() {
                                dismissLoading();
                                managerListView.onCompleted();
                            }
                        });
    }

    void showManagers() {
        // A null or empty list shows the empty view and returns early, so the adapter is not
        // created in that case; an existing adapter is still notified.
        if (managers == null || managers.size() == 0) {
            if (managerAdapter != null) {
                managerAdapter.notifyDataSetChanged();
            }
            managerListView.setRefreshing(false);
            managerListView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.city_no_result);
            return;
        }
        // In the non-empty case the adapter is built once and gets its selection listener right
        // away; later loads only notify it.
        managerListView.showEmptyView(false);
        if (managerAdapter == null) {
            managerAdapter = new BusinessManagerAdapter(this);
            managerListView.setAdapter(managerAdapter);
            managerAdapter.setOnManagerSelectedListener(new OnManagerSelectedListener() {
                @Override
                public void onManagerSelected(TradeWorkerListBean managerBean) {
                    // Returns the chosen manager in the "business_manager_bean" extra; passing the
                    // bean to putExtra requires TradeWorkerListBean to be Serializable or
                    // Parcelable.
                    Intent intent = new Intent();
                    intent.putExtra("business_manager_bean", managerBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            managerAdapter.notifyDataSetChanged();
        }
        finishLoading();
    }

    /**
     * Turns load-more off, since its handler does nothing, and ends the list's loading state.
     */
    void finishLoading() {
        managerListView.setIsLoadMore(false);
        managerListView.onCompleted();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_business_manager;
    }

    @Instrumented
    public class BusinessManagerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private OnManagerSelectedListener itemClickListener = null;
        private Context context;

        public BusinessManagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BusinessManagerSelectActivity.this).inflate(R.layout.item_esf_business_manager_list, null);
            view.setOnClickListener(this);
            return new ManagerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ManagerViewHolder viewHolder = (ManagerViewHolder) holder;
            // Reads the activity's current managers list. A null entry returns early and leaves
            // the recycled row showing whatever it held before.
            TradeWorkerListBean item = managers.get(position);
            if (item == null) return;
            // With an empty name, only that empty name is set and the mobile is left out.
            // Otherwise the row reads name/mobile, e.g. name A and mobile 123 give A/123.
            if (TextUtils.isEmpty(item.getTakeUserName())) {
                viewHolder.nameView.setText(item.getTakeUserName());
            } else {
                viewHolder.nameView.setText(item.getTakeUserName() + "/" + item.getTakeUserMobile());
            }

            // The tag is reset on every bind, so a recycled row reports its current bean when
            // tapped.
            viewHolder.containerLayout.setTag(item);
            viewHolder.containerLayout.setOnClickListener(this);
        }

        public void setOnManagerSelectedListener(OnManagerSelectedListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, BusinessManagerSelectActivity.class);
            // Without a listener, taps are ignored; showManagers sets one right after creating the
            // adapter.
            if (itemClickListener == null) return;
            switch (v.getId()) {
                case R.id.item_business_manager_contain_lly:
                    itemClickListener.onManagerSelected((TradeWorkerListBean) v.getTag());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // managers is never null here because only non-null lists are assigned to it.
            return managers.size();
        }

        /**
         * Holds the name text and the clickable container, looked up once per inflated row.
         */
        class ManagerViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            LinearLayout containerLayout;

            public ManagerViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_business_manager_info);
                containerLayout = (LinearLayout) itemView.findViewById(R.id.item_business_manager_contain_lly);
            }
        }
    }
}
