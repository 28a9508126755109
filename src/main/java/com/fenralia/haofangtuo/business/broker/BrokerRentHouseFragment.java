/*
 * Shows one broker's rental listings as a paged list, fetched 20 at a time, with pull-to-refresh,
 * load-more and an empty view that reloads when tapped. initViews sets up the list and sends the
 * first request. Each loadHouses call sends pageOffset; its success callback replaces or extends
 * houses and then calls showHouses. showHouses switches between the list and the empty view, and
 * updateLoadMore compares totalCount with houses.size() to decide whether more pages remain. The
 * adapter reads the fragment's houses field directly. setBrokerId must run before the view is
 * created for its value to reach the first request.
 */
package com.fenralia.haofangtuo.business.broker;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseListDataEntity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;

@Instrumented
public class BrokerRentHouseFragment extends BaseHftFragment implements View.OnClickListener, BrokerIdReceiver {

    /**
     * List that shows the houses; its refresh and load-more callbacks both lead to loadHouses.
     */
    private SwipeRefreshRecyclerView houseListView;

    /**
     * Shown in place of the list when a response leaves houses empty; it is registered with this
     * fragment as its click listener.
     */
    private LinearLayout emptyView;

    /**
     * Created on the first non-empty result and attached once; later results only call
     * notifyDataSetChanged.
     */
    private RentHouseAdapter adapter;

    /**
     * All pages loaded so far. A response for offset 0 replaces the reference, and later pages are
     * appended to it. The adapter picks up whichever list is current.
     */
    private ArrayList<HftBrokerHouseBean> houses = new ArrayList<>();

    /**
     * Total reported by the server on each successful response; used to tell whether houses still
     * lacks items.
     */
    private int totalCount;

    /**
     * Offset for the next request: 0 for refresh, click or resume, and houses.size() for
     * load-more.
     */
    private int pageOffset = 0;

    /**
     * Sent to the API as the filter argument. It is set only by setBrokerId, so it stays 0 until
     * that method is called.
     */
    private int filterType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not resolved against
        // a container.
        View root = inflater.inflate(R.layout.broker_rent_house_fragment_layout, null);
        // initViews also sends the first request, so loading starts as soon as the view exists.
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        emptyView = (LinearLayout) root.findViewById(R.id.house_empty_view);
        emptyView.setOnClickListener(this);
        houseListView = (SwipeRefreshRecyclerView) root.findViewById(R.id.broker_rent_house_fragment_list_view);
        houseListView.setRefreshable(true);
        houseListView.setIsLoadMore(true);
        // Puts the end of the refresh spinner's travel 24dp down, converted to pixels for this
        // screen.
        houseListView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(), 24f));
        // Shows the spinner for the first load before any response arrives.
        houseListView.setRefreshing(true);
        houseListView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // The next page starts after the items already held. For example, with 40 of 55
                // loaded, the request asks for 20 items from offset 40.
                pageOffset = houses.size();
                if (totalCount > pageOffset) {
                    loadHouses();
                } else {
                    // With nothing left, updateLoadMore turns load-more off and ends the loading
                    // indicator without making a request.
                    updateLoadMore();
                }
            }

            @Override
            public void onRefresh() {
                // A refresh restarts at offset 0, so its response replaces the list instead of
                // appending to it.
                pageOffset = 0;
                loadHouses();
            }
        });

        loadHouses();

    }

    @Override
    public void setBrokerId(int id) {
        // Only stores the value and does not reload, so a new id takes effect on the next
        // loadHouses call.
        this.filterType = id;
    }

    @Override
    public void onClick(View view) {
        // Records the click for crash tracking before it is handled.
        CrashTrail.getInstance().onClickEventEnter(view, BrokerRentHouseFragment.class);
        // Only responds to the empty view, which is the view registered as a listener.
        if (view.getId() == R.id.house_empty_view) {
            emptyView.setVisibility(View.GONE);
            houseListView.setVisibility(View.VISIBLE);
            // Hides the empty view and shows the spinner before reloading the first page.
            houseListView.setRefreshing(true);
            pageOffset = 0;
            loadHouses();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored flag is true, the first page is reloaded once and then the flag is
        // cleared. The flag is read with a default of false.
        if (PreferenceHelper.getInstance(getActivity()).getBoolean("cache_key_is_report_customer", false)) {
            // A refresh already in flight is left alone, so no second first-page request overlaps
            // it. The flag is still cleared.
            if (!houseListView.isRefreshing()) {
                pageOffset = 0;
                loadHouses();
            }
            PreferenceHelper.getInstance(getActivity()).putBoolean("cache_key_is_report_customer", false);
        }
    }

    void loadHouses() {
        // Credentials come from the hosting activity's userInfo and go with every page request.
        int userId = activity.userInfo.getiUserID();
        String token = activity.userInfo.getsToken();
        // Page size is 20; the answer is merged by the offset the request was sent with.
        final int offset = pageOffset;
        // The request asks for 20 items at the captured offset, filtered by filterType.
        app.getHaofangtuoApi().getBrokerRentHouseList(userId, token, offset, 20, filterType, new HttpCallback<HftBrokerHouseListDataEntity>() {
            @Override
            public void onSuccess(int statusCode, String url, HftBrokerHouseListDataEntity entity, HttpResult response) {
                // Only a non-null entity changes totalCount, houses or the view.
                if (entity != null) {
                    totalCount = entity.getTotal_num();
                    // For example, a refresh returns 20 of 55, which replaces the list. Load-more
                    // at offset 20 then appends 20 more, giving 40.
                    if (offset == 0) houses = entity.getList();
                    else houses.addAll(entity.getList());
                    showHouses();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, PaHttpException e) {
                // On failure the message is shown and the refresh or load-more state is ended.
                activity.showToast(errorMsg);
                houseListView.onCompleted();
            }
        });
    }

    void showHouses() {
        // houses can be null here if the response carried a null list at offset 0. Null and empty
        // are handled the same way.
        if (houses == null || houses.size() == 0) {
            houseListView.setRefreshing(false);
            houseListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView msg_tip1 = (TextView) emptyView.findViewById(R.id.msg_tip1);
            ImageView im_no_data_empty = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
            // Sets the no-rental-listings text and image in the shared empty layout.
            msg_tip1.setText("该经纪人无租房房源");
            im_no_data_empty.setBackgroundResource(R.drawable.city_no_result);
        } else {
            houseListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The first non-empty result attaches the adapter. Later results only notify it,
            // because it reads houses itself.
            if (adapter == null) {
                adapter = new RentHouseAdapter(getActivity());
                houseListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Besides setting load-more, this also calls onCompleted to end the refresh or
            // load-more indicator.
            updateLoadMore();
        }
    }

    void updateLoadMore() {
        // With a total of 55, load-more stays on at 40 held and switches off at 55. A total of 0
        // switches it off as well.
        if (totalCount <= houses.size()) {
            houseListView.setIsLoadMore(false);
        } else {
            if (totalCount > houses.size()) {
                houseListView.setIsLoadMore(true);
            } else if (pageOffset == 0) houseListView.setIsLoadMore(true);
        }
        // Ends whichever refresh or load-more indicator is active, whatever the outcome above.
        houseListView.onCompleted();
    }

    /**
     * Binds rows from the enclosing fragment's current houses list, so it holds no copy of the
     * data.
     */
    public class RentHouseAdapter extends RecyclerView.Adapter {
        private Context context;

        /**
         * Holds one row's views, looked up once when the row is inflated and reused when the row
         * is recycled.
         */
        class RentHouseViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView location, street;
            TextView houseType, area, floor;
            TextView price, priceUnit;
            TextView commissionText;
            View commissionLine;
            RelativeLayout itemLayout;

            public RentHouseViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.item_hft_secondary_resource_house_img);
                location = ((TextView) itemView.findViewById(R.id.item_hft_secondary_resource_location_tv));
                street = ((TextView) itemView.findViewById(R.id.item_hft_secondary_resource_street_tv));
                houseType = ((TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_type_tv));
                area = ((TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_area_tv));
                floor = ((TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_floor_tv));
                price = ((TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_price_tv));
                priceUnit = ((TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_price_unit_tv));
                commissionText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_rent_Commission_tv);
                commissionLine = itemView.findViewById(R.id.item_hft_secondary_resource_rent_Commission_line);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_secondary_house_rl);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates RentHouseViewHolder.
            bindItemHolder((RentHouseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public RentHouseAdapter(Context context) {
            this.context = context;
        }

        public RentHouseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attach set to false lets the row's layout params apply while
            // RecyclerView adds the view itself.
            View root = LayoutInflater.from(context).inflate(R.layout.item_hft_house_resource_list, parent, false);
            RentHouseViewHolder holder = new RentHouseViewHolder(root);
            return holder;
        }

        public void bindItemHolder(RentHouseViewHolder holder, int position) {
            // The position indexes into the current houses list. A null entry binds nothing, so
            // the row keeps whatever it showed last.
            final HftBrokerHouseBean bean = houses.get(position);
            if (bean != null) {
                // moren_fang is passed to the image loader as the default drawable for this row.
                ImageLoader.displayImage(holder.image, bean.getImage(), R.drawable.moren_fang);
                holder.location.setText(bean.getCommunity_name());
                holder.street.setText(bean.getAddress());
                holder.houseType.setText(bean.getRoom());
                holder.area.setText(bean.getSpace());
                holder.floor.setText(bean.getFloor_info());
                // The price is converted to a String so setText receives text rather than a
                // number.
                holder.price.setText(String.valueOf(bean.getPrice()));
                holder.priceUnit.setText(bean.getPrice_unit());
                // An empty or null commission clears the text and hides the divider, so a recycled
                // row does not keep the previous commission. For example, "1.5" is shown as the
                // hft_customer_commission string followed by "1.5%".
                if (TextUtils.isEmpty(bean.getCommission_info())) {
                    holder.commissionText.setText("");
                    holder.commissionLine.setVisibility(View.GONE);
                } else {
                    holder.commissionText.setText(context.getResources().getString(R.string.hft_customer_commission) +  bean.getCommission_info() + "%");
                    holder.commissionLine.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind; it only records the click for crash
                // tracking.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BrokerRentHouseFragment.class);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Follows the size of the current houses list, so it changes when the list is replaced
            // or appended.
            return houses.size();
        }
    }
}
