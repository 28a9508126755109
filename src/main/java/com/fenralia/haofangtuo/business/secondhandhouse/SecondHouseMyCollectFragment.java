/*
 * Shows the user's collected second-hand house listings in a pull-to-refresh list that loads 20
 * items per request. onCreateView sets up the refresh widget and fetches the first page.
 * Pull-to-refresh resets loadOffset to 0. Load-more sets loadOffset to the current list size and
 * fetches only while totalCount is larger. Each response merges into collectList and updates
 * totalCount, and onFinal then toggles the empty view, creates or notifies the adapter and sets
 * whether load-more is allowed. The adapter and the row click handler both read the same
 * collectList object, so positions and data stay in step.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfCollectionBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfCollectionListBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

public class SecondHouseMyCollectFragment extends BaseHftFragment {

    private SwipeRefreshRecyclerView refreshRecycler;

    /**
     * Last response object, stored even when null; refreshAdapter waits for it to be non-null
     * before creating the adapter.
     */
    private EsfCollectionBean collectionBean;
    private CollectAdapter adapter;
    /**
     * Offset sent with each request; 0 marks a first page, which makes handleResponse replace the
     * list rather than append to it.
     */
    private int loadOffset = 0;
    /**
     * Item total used to decide whether more pages exist, compared against collectList.size().
     */
    private int totalCount = 0;
    /**
     * Handed to the adapter by reference and indexed directly by row clicks; cleared only when a
     * first-page response arrives.
     */
    private ArrayList<EsfCollectionListBean> collectList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collection_list, container, false);
        refreshRecycler = (SwipeRefreshRecyclerView) view.findViewById(R.id.survey_swipe_refresh_recycler);
        setupRefresh();
        // The adapter field outlives a re-created view, so it is re-attached here; on the first
        // creation it is still null and is built later in refreshAdapter.
        if (null != adapter) {
            refreshRecycler.setAdapter(adapter);
        }
        // Starts a fetch with whatever loadOffset holds, which is 0 for a new fragment.
        loadCollections();
        return view;
    }

    private void setupRefresh() {
        //下拉刷新设置属性
        refreshRecycler.setRefreshable(true);
        refreshRecycler.setIsLoadMore(true);
        // Moves the spinner 50dp down, converted to pixels for the current screen density.
        refreshRecycler.setProgressViewOffset(false, 0, DensityUtil.dpToPx(getActivity(), 50.0F));
        // Shows the spinner for the initial load; stopRefreshing clears it on success or failure.
        refreshRecycler.setRefreshing(true);
        refreshRecycler.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {

            @Override
            public void onRefresh() {
                // An offset of 0 makes the response clear collectList before adding rows.
                loadOffset = 0;
                loadCollections();
            }

            @Override
            public void onLoadMore() {
                // The next page starts after the rows already held; for example, with 20 loaded
                // and a total of 45, the request uses offset 20.
                loadOffset = collectList.size();
                if (totalCount > loadOffset) {
                    loadCollections();
                } else {
                    // With totalCount not above the held count, this turns load-more off and ends
                    // the loading footer through onCompleted; the cast requires a host activity of
                    // type BaseHftTitleActivity.
                    updateLoadMoreState();
                    // 没有数据，改变上拉加载的状态
                    ((BaseHftTitleActivity) getActivity()).showToast("暂无更多数据");
                }
            }
        });
    }

    public void loadCollections() {
        refreshRecycler.showEmptyView(false);
        // Page size is fixed at 20; the UI refresh lives in onFinal rather than in either result
        // branch.
        app.getHaofangtuoApi().getEsfCollection(loadOffset, 20, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                handleResponse(code, msg, (EsfCollectionBean) data, httpResult);
            }

            public void handleResponse(int code, String msg, EsfCollectionBean collectionBean, HttpResult httpResult) {
                // The spinner stops before the null checks, so an empty body still ends the
                // refresh.
                stopRefreshing();
                SecondHouseMyCollectFragment.this.collectionBean = collectionBean;
                // An early return leaves collectList and totalCount unchanged.
                if (null == collectionBean || null == collectionBean.getList()) {
                    return;
                }
                int totalSrv = collectionBean.getTotal();
                // Only a first-page response replaces content; later pages append.
                if (null != collectList && loadOffset == 0) {
                    collectList.clear();
                }
                collectList.addAll(collectionBean.getList());
                // A short first page that disagrees with the reported total: trust the received count
                if (loadOffset == 0 && totalSrv < 20
                        && collectionBean.getList().size() < 20 && totalSrv != collectionBean.getList().size()) {
                    // For example, if the server reports 15 but 12 items arrive on the first page,
                    // totalCount becomes 12 and load-more is turned off.
                    totalCount = collectionBean.getList().size();
                } else {
                    // For example, a reported total of 45 with 20 items held keeps load-more
                    // enabled.
                    totalCount = totalSrv;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure the list and counts keep their previous values.
                stopRefreshing();
            }

            @Override
            public void onFinal() {
                refreshEmptyState();
            }
        });
    }


    public void refreshEmptyState() {
        if (null == collectList || collectList.size() == 0) {
            refreshRecycler.showEmptyViewMsg(true, "您还没有收藏房源哦", "", R.drawable.city_no_result);
        } else {
            refreshRecycler.showEmptyView(false);
        }
        // Runs after every response, so rows appended or cleared in collectList reach the screen.
        refreshAdapter();
        updateLoadMoreState();
    }

    public void refreshAdapter() {
        // The adapter is built lazily once a response object exists and wraps collectList itself,
        // so later clears and additions show up through notifyDataSetChanged.
        if (null == adapter && null != collectionBean) {
            adapter = new CollectAdapter(activity, collectList);
            refreshRecycler.setAdapter(adapter);
        } else if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns load-more on only while the total exceeds the held rows: a total of 45 with 40 held
     * enables it, and 45 held disables it. onCompleted ends the current load cycle either way.
     */
    void updateLoadMoreState() {
        if (totalCount <= collectList.size()) {
            refreshRecycler.setIsLoadMore(false);
        } else if (totalCount > collectList.size()) {
            refreshRecycler.setIsLoadMore(true);
        } else if (loadOffset == 0) {
            refreshRecycler.setIsLoadMore(true);
        }
        refreshRecycler.onCompleted();
    }

    void stopRefreshing() {
        refreshRecycler.setRefreshing(false);
    }

    /**
     * Binds each EsfCollectionListBean into a house row; items is the fragment's collectList.
     */
    class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;

        /**
         * When true, positions map straight to items; when false, the count gains one slot and
         * positions shift down by one.
         */
        private boolean hasEmptyItem = true;
        private ArrayList<EsfCollectionListBean> items = new ArrayList<>();

        public CollectAdapter(Context context, ArrayList<EsfCollectionListBean> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * A single view type, so every row is built as a HouseViewHolder.
         */
        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.activity_item_hft_esf_house_list, null);
            return new HouseViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HouseViewHolder) {
                EsfCollectionListBean data = getItem(position);
                if (data != null) {
                    HouseViewHolder viewHolder = (HouseViewHolder) holder;
                    viewHolder.locationTv.setText(data.getLoupan_name());
                    viewHolder.areaTv.setText(data.getSpace());
                    // A missing room description shows a zero-count placeholder.
                    viewHolder.houseTypeTv.setText(TextUtils.isEmpty(data.getRoom_info()) ? "0室0卫0厅" : data.getRoom_info());
                    // floorTv receives the average price concatenated with its unit.
                    viewHolder.floorTv.setText(data.getAverage_price() + data.getAverage_price_unit());
                    //自定义样式
                    viewHolder.totalPriceTv.setText(data.getTotal_price() + data.getTotal_price_unit());
                    // Status 1 or 2 uses the accent colour, 3 uses the primary colour, and any
                    // other value uses the disabled text colour.
                    viewHolder.statusTv.setTextColor(data.shelvesStatus == 1 ?
                            getResources().getColor(R.color.hft_color_accent) : data.shelvesStatus == 2 ?
                            getResources().getColor(R.color.hft_color_accent) : data.shelvesStatus == 3 ?
                            getResources().getColor(R.color.hft_color_primary) : getResources().getColor(R.color.hft_text_color_disable));
                    viewHolder.statusTv.setText(data.shelvesStatusTxt);
                }
            } else if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder)holder).messageTv.setText("抱歉，未能找到满足搜索条件的房源！");
            }
        }

        @Override
        public int getItemCount() {
            // With hasEmptyItem true, the count equals the number of items.
            return hasEmptyItem ? items.size() : items.size() + 1;
        }

        private EsfCollectionListBean getItem(int position) {
            if(hasEmptyItem){
                return items.get(position);
            }else {
                return items.get(position - 1);
            }
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView messageTv;
        /**
         * 构造方法
         */
        protected EmptyViewHolder() {
            super(null);
        }
    }

    @Instrumented
    class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView locationTv;
        TextView houseTypeDotTv;
        TextView houseTypeTv;
        TextView areaTv;
        TextView floorTv;
        TextView totalPriceTv;
        TextView statusTv;
        LabelView sellingPointsLabel;

        public HouseViewHolder(View itemView) {
            super(itemView);
            locationTv = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_location_tv);
            houseTypeDotTv = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_type_tv_dian);
            houseTypeTv = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_type_tv);
            areaTv = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_area_tv);
            floorTv = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_floor_tv);
            totalPriceTv = (TextView) itemView.findViewById(R.id.item_hft_second_house_total_price_tv);
            statusTv = (TextView) itemView.findViewById(R.id.item_hft_second_house_statu_tv);
            sellingPointsLabel = (LabelView) itemView.findViewById(R.id.selling_points_label_LabelView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            CrashTrail.getInstance().onClickEventEnter(v, SecondHouseMyCollectFragment.class);
            // Indexes collectList by adapter position, which matches getItem while hasEmptyItem
            // stays true.
            EsfCollectionListBean itemData = collectList.get(getAdapterPosition());
            // Opens the detail route with the listing's shelves id and the referer tag "esf".
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/view/esfDetailController")
                    .withInt("shelves_id", itemData.getShelvesId())
                    .withString("referer_m", "esf")
                    .navigation();
        }
    }
}
