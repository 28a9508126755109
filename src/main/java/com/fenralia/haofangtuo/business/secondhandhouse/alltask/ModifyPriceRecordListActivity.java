/*
 * Shows a paged list of price-change records for one house, identified by houseId, together with a
 * commission title and text. onCreate binds the views, wires pull-to-refresh, load-more and a tap
 * on the no-data layout, and then requests the first page. Every request goes through
 * getListParamBuilder, which sends the current offset to the API. The offset and records fields
 * are state shared across requests: offset 0 makes a response replace records, and any other
 * offset appends to it. After each successful response, updateRecordList picks the empty view or
 * the adapter, and updateLoadMoreState compares total with records.size() to switch load-more on
 * or off.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.ModifyPriceRecordBean;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.ModifyPriceRecordListEntity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/esfPriceChangeHistoryListViewController")
@Instrumented
public class ModifyPriceRecordListActivity extends BaseHftTitleActivity {

    TextView recordTitleText;
    TextView recordContentText;
    SwipeRefreshRecyclerView recordListView;
    LinearLayout noDataLayout;

    private ModifyPriceRecordAdapter adapter;

    /**
     * Start index sent with the next request. 0 means a fresh load, and the response then replaces
     * records instead of being appended to it.
     */
    private int offset = 0;
    /**
     * Record count reported by the last non-null response. It is compared with records.size() to
     * decide whether more pages remain.
     */
    private int total;
    /**
     * Read by the response handler and by the adapter. Because a fresh load assigns a new list to
     * this field, the adapter always goes through the field rather than holding a list of its own.
     */
    private List<ModifyPriceRecordBean> records = new ArrayList<>();

    /**
     * Filled from the "house_id" intent extra by the generated injector and passed unchanged with
     * every request.
     */
    @Autowired(name = "house_id")
    String houseId;

    /**
     * Runs inside onCreate after super.onCreate. The other methods use these fields without null
     * checks.
     */
    void initViews() {
        recordTitleText = (TextView) findViewById(R.id.record_title_tv);
        recordListView = (SwipeRefreshRecyclerView) findViewById(R.id.modify_price_recond_list_view);
        noDataLayout = (LinearLayout) findViewById(R.id.have_no_data_layout);
        recordContentText = (TextView) findViewById(R.id.record_content_tv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        // Tapping the no-data layout refetches from offset 0.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModifyPriceRecordListActivity.class);
                reloadRecords();
            }
        });
        recordListView.setRefreshable(true);
        recordListView.setIsLoadMore(true);
        recordListView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24.0F));
        // Shows the refresh spinner before the first request is sent.
        recordListView.setRefreshing(true);
        recordListView.setSwipeRefreshListener(new SwipeRefreshRecyclerView
                .SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at the first page, so the response replaces records.
                offset = 0;
                getListParamBuilder();
            }

            @Override
            public void onLoadMore() {
                // The next page starts at the count already held. For example, 20 held of total 35
                // requests offset 20, while 35 of 35 sends nothing and only updates the load-more
                // state.
                offset = records.size();
                if (total > offset) {
                    getListParamBuilder();
                } else {
                    updateLoadMoreState();
                }
            }
        });
        // First load: offset is still 0 here.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.modify_price_record);
    }

    /**
     * Has the same effect as pull-to-refresh, a fetch from offset 0.
     */
    private void reloadRecords() {
        offset = 0;
        getListParamBuilder();
    }

    /**
     * 获取改价记录信息
     */
    void getListParamBuilder() {
        // The loading indicator is dismissed again in onFailure and onFinal.
        showDefaultLoading();
        app.getHaofangtuoApi().getModifyPriceRecord(houseId, offset, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult result) {
                handleRecordResponse(code, msg, (ModifyPriceRecordListEntity) data, result);
            }

            public void handleRecordResponse(int code, String msg, ModifyPriceRecordListEntity
                    listEntity, HttpResult result) {
                recordListView.showNetWorkErr(false);
                // A null entity or list leaves records and total unchanged, but the header and
                // list are still refreshed below.
                if (listEntity != null && listEntity.getList() != null) {
                    total = listEntity.getTotal();
                    // offset is read when the response arrives. For example, offset 20 with 15 new
                    // items leaves 35 entries.
                    if (offset == 0) {
                        // Takes the response's own list object, so later pages are appended into
                        // that list.
                        records = listEntity.getList();
                    } else {
                        records.addAll(listEntity.getList());
                    }
                }
                showCommissionInfo(listEntity);
                updateRecordList();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // Code -1 puts the list into its network-error state and shows a fixed message.
                // Any other code shows the server's msg.
                if (code == -1) {
                    recordListView.showNetWorkErr(true);
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                // Runs after a request ends, so the spinner and any refresh or load-more indicator
                // are always cleared.
                dismissLoading();
                recordListView.onCompleted();
            }
        });
    }

    /**
     * 展示佣金说明
     */
    void showCommissionInfo(ModifyPriceRecordListEntity recordListEntity) {
        // A null entity leaves the previous title and content text in place.
        if (recordListEntity != null) {
            recordTitleText.setText(recordListEntity.getCommissionTitle());
            recordContentText.setText(recordListEntity.getCommissionContent());
        }
    }

    /**
     * 刷新记录列表
     */
    void updateRecordList() {
        // No records: stop the spinner and show the empty message with its image instead of the
        // list.
        if (records == null || records.size() == 0) {
            recordListView.setRefreshing(false);
            recordListView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.city_no_result);
        } else {
            recordListView.showEmptyView(false);
            // The adapter is created and attached on the first non-empty result only. Later
            // results just notify it, since it reads records directly.
            if (adapter == null) {
                adapter = new ModifyPriceRecordAdapter(this);
                recordListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMoreState();
        }
    }

    /**
     * 设置加载更多状态
     */
    void updateLoadMoreState() {
        // Load-more is switched off once the held count reaches total; for example, total 35 with
        // 35 held turns it off, and 20 held keeps it on.
        if (total <= records.size()) {
            recordListView.setIsLoadMore(false);
        } else if (total > records.size()) {
            recordListView.setIsLoadMore(true);
        } else if (offset == 0) {
            recordListView.setIsLoadMore(true);
        }
        recordListView.onCompleted();
    }

    /**
     * 改价记录适配器
     */
    public class ModifyPriceRecordAdapter extends RecyclerView.Adapter {

        private Context context;

        public ModifyPriceRecordAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder
        onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ModifyPriceRecordViewHolder) holder, position);
        }

        public ModifyPriceRecordViewHolder createItemViewHolder(ViewGroup parent, int
                viewType) {
            // Inflating with a null parent means the inflater does not apply the item root's
            // layout_ attributes.
            View itemView = LayoutInflater.from(ModifyPriceRecordListActivity.this).inflate(R.layout.item_esf_modify_price_record_list,
                    null);
            return new ModifyPriceRecordViewHolder(itemView);
        }

        public void bindItemViewHolder(ModifyPriceRecordViewHolder holder, int position) {
            // position indexes records directly. A null entry leaves the recycled holder showing
            // whatever it displayed before.
            ModifyPriceRecordBean bean = records.get(position);
            if (bean != null) {
                holder.dateText.setText(bean.getDate());
                // Shows the value followed by the unit, with no separator; for example, 300 and a
                // unit string give "300" plus that unit.
                holder.priceText.setText(bean.getPriceValue() + bean.getPriceUnit());
                // hasKey 1 shows the key info and icon. Any other value shows a fixed text and
                // hides the icon.
                if (bean.getHasKey() == 1) {
                    holder.keyInfoText.setText(bean.getKeyInfo());
                    holder.keyIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.keyInfoText.setText("无钥匙");
                    holder.keyIcon.setVisibility(View.GONE);
                }
                holder.statusText.setText(bean.getStatusDesc());
                // statusId 2 gets the highlight color and all others get black. Both branches set
                // a color because holders are reused for other rows.
                if (bean.getStatusId() == 2) {
                    holder.statusText.setTextColor(getResources().getColor(R.color
                            .background_button_press_f96854));
                } else {
                    holder.statusText.setTextColor(getResources().getColor(R.color
                            .text_black_222222));
                }

                // commission 1 shows the icon, and any other value hides it.
                if (bean.getCommission() == 1) {
                    holder.commissionIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.commissionIcon.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts the current records field, so a fresh load that assigns a new list is
            // reflected after notifyDataSetChanged.
            return records.size();
        }

        class ModifyPriceRecordViewHolder extends RecyclerView.ViewHolder {
            TextView dateText;
            ImageView keyIcon;
            TextView keyInfoText;
            TextView priceText;
            TextView statusText;
            ImageView commissionIcon;

            public ModifyPriceRecordViewHolder(View itemView) {
                super(itemView);
                dateText = itemView.findViewById(R.id.modify_date_tv);
                keyIcon = itemView.findViewById(R.id.key_icon_img);
                keyInfoText = itemView.findViewById(R.id.key_info_tv);
                priceText = itemView.findViewById(R.id.record_price_tv);
                statusText = itemView.findViewById(R.id.check_status_tv);
                commissionIcon = itemView.findViewById(R.id.commission_img);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies the record_title_tv, record_content_tv, list and no-data views
        // looked up in initViews.
        return R.layout.activity_esf_modify_price_record_list;
    }
}
