/*
 * Shows one broker's second-hand house listings as a paged list, fetched 20 at a time through
 * getBrokerSecHouseList, with pull-to-refresh, load-more and an empty view that reloads when
 * tapped. initViews sets up the list and sends the first request. loadHouses sends pageOffset, and
 * a success with a non-null list replaces or extends houses before showHouses picks the list or
 * the empty view. updateLoadMore compares totalCount with houses.size() to switch load-more. The
 * adapter reads houses directly, shows a tag for identify_type 1 and opens a detail route on row
 * tap.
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
public class BrokerSecondaryHouseFragment extends BaseHftFragment implements View.OnClickListener, BrokerIdReceiver {

    /**
     * List that shows the houses; its refresh and load-more callbacks both lead to loadHouses.
     */
    private SwipeRefreshRecyclerView houseListView;

    /**
     * Shown instead of the list when no houses remain after a response; tapping it reloads the
     * first page.
     */
    private LinearLayout emptyView;

    /**
     * Created and attached on the first non-empty result; later results only call
     * notifyDataSetChanged.
     */
    private SecondaryHouseAdapter adapter;

    /**
     * All pages loaded so far. It is replaced by an offset-0 response and appended to by later
     * pages, and the adapter reads it directly.
     */
    private ArrayList<HftBrokerHouseBean> houses = new ArrayList<>();

    /**
     * Sent to the API as the filter argument. It is set only by setBrokerId, so it stays 0 until
     * that method is called.
     */
    private int filterType;

    /**
     * Total reported by the server on each successful response; compared with houses.size() to
     * decide whether load-more stays on.
     */
    private int totalCount;

    /**
     * Offset for the next request: 0 for refresh, click or resume, and houses.size() for
     * load-more.
     */
    private int pageOffset = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; initViews then sends the first request right away.
        View root = inflater.inflate(R.layout.broker_secondary_house_fragment_layout, null);
        initViews(root);
        return root;
    }

    @Override
    public void setBrokerId(int id) {
        // Only stores the value and does not reload, so a new id applies from the next loadHouses
        // call.
        this.filterType = id;
    }

    void initViews(View root) {
        emptyView = (LinearLayout) root.findViewById(R.id.house_empty_view);
        emptyView.setOnClickListener(this);
        // This fragment's layout is expected to contain a list with this id.
        houseListView = (SwipeRefreshRecyclerView) root.findViewById(R.id.broker_rent_house_fragment_list_view);
        houseListView.setRefreshable(true);
        houseListView.setIsLoadMore(true);
        // Puts the end of the refresh spinner's travel 24dp down, converted to pixels.
        houseListView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(), 24f));
        // Shows the spinner for the first load before any response arrives.
        houseListView.setRefreshing(true);
        houseListView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                // The next page starts after the items already held. For example, with 20 of 35
                // loaded, the request asks for 20 items from offset 20.
                pageOffset = houses.size();
                if (totalCount > pageOffset) {
                    loadHouses();
                } else {
                    // With nothing left, no request is sent; updateLoadMore switches load-more off
                    // and ends the indicator.
                    updateLoadMore();
                }
            }

            @Override
            public void onRefresh() {
                // A refresh restarts at offset 0, so the response replaces houses.
                pageOffset = 0;
                loadHouses();
            }
        });

        // First request, sent while the spinner set above is showing.
        loadHouses();

    }

    @Override
    public void onClick(View view) {
        // Records the click for crash tracking before it is handled.
        CrashTrail.getInstance().onClickEventEnter(view, BrokerSecondaryHouseFragment.class);
        // Responds to the id the listener is registered on, house_empty_view.
        if (view.getId() == R.id.house_empty_view) {
            emptyView.setVisibility(View.GONE);
            houseListView.setVisibility(View.VISIBLE);
            // Shows the spinner while the first page is fetched again.
            houseListView.setRefreshing(true);
            pageOffset = 0;
            loadHouses();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored flag is true, the first page is reloaded once and then the flag is
        // cleared. It is read with a default of false.
        if (PreferenceHelper.getInstance(getActivity()).getBoolean("cache_key_is_report_customer", false)) {
            // A refresh already in flight is not duplicated, but the flag is still cleared below.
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
        final int offset = pageOffset;
        // The request asks for 20 items at the captured offset, filtered by filterType.
        app.getHaofangtuoApi().getBrokerSecHouseList(userId, token, offset, 20, filterType, new HttpCallback<HftBrokerHouseListDataEntity>() {

            @Override
            public void onSuccess(int statusCode, String url, HftBrokerHouseListDataEntity entity, HttpResult response) {
                // A null entity or a null list leaves houses, totalCount and the view as they
                // were, so houses is never set to null here.
                if (entity != null && entity.getList() != null) {
                    totalCount = entity.getTotal_num();
                    // The offset is the one the request was sent with.
                    if (offset == 0) houses = entity.getList();
                    else houses.addAll(entity.getList());
                    // showHouses either shows the empty view or refreshes the adapter and
                    // recomputes load-more.
                    showHouses();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, PaHttpException e) {
                // Failure shows the message and ends the refresh and load-more state.
                activity.showToast(errorMsg);
                // Unlike the success path, this stops the spinner directly before ending the load
                // state.
                houseListView.setRefreshing(false);
                houseListView.onCompleted();
            }
        });
    }

    void showHouses() {
        // An empty first page stops the spinner and swaps the list for the empty view.
        if (houses == null || houses.size() == 0) {
            houseListView.setRefreshing(false);
            houseListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView msg_tip1 = (TextView) emptyView.findViewById(R.id.msg_tip1);
            ImageView im_no_data_empty = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
            // Sets the no-second-hand-listings text and image in the shared empty layout.
            msg_tip1.setText("该经纪人无二手房房源");
            im_no_data_empty.setBackgroundResource(R.drawable.city_no_result);
        } else {
            houseListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The first non-empty result attaches the adapter; later ones only notify it.
            if (adapter == null) {
                adapter = new SecondaryHouseAdapter(getActivity());
                houseListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Also ends the refresh or load-more indicator through onCompleted.
            updateLoadMore();
        }
    }

    void updateLoadMore() {
        // With a total of 35, load-more stays on at 20 held and switches off at 35. A total of 0
        // switches it off as well.
        if (totalCount <= houses.size()) {
            houseListView.setIsLoadMore(false);
        } else {
            if (totalCount > houses.size()) {
                houseListView.setIsLoadMore(true);
            } else if (pageOffset == 0) houseListView.setIsLoadMore(true);
        }
        // Ends whichever indicator is active, whatever the outcome above.
        houseListView.onCompleted();
    }

    /**
     * Binds rows from the fragment's current houses list; it keeps no copy of the data.
     */
    public class SecondaryHouseAdapter extends RecyclerView.Adapter {
        private Context context;

        /**
         * Holds one row's views, including the tag view, looked up once per inflated row.
         */
        class SecondaryHouseViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView location, street;
            TextView houseType, area, floor;
            TextView price, priceUnit;
            TextView commissionText;
            View commissionLine;
            RelativeLayout itemLayout;
            TextView tagView;

            public SecondaryHouseViewHolder(View itemView) {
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
                tagView = (TextView) itemView.findViewById(R.id.tv_hft_secondary_resource_tag);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates SecondaryHouseViewHolder.
            bindItemHolder((SecondaryHouseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public SecondaryHouseAdapter(Context context) {
            this.context = context;
        }

        public SecondaryHouseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Attached to the parent's layout params but not to the parent, since RecyclerView
            // adds the row itself.
            View root = LayoutInflater.from(context).inflate(R.layout.item_hft_house_resource_list, parent, false);
            SecondaryHouseViewHolder holder = new SecondaryHouseViewHolder(root);
            return holder;
        }

        public void bindItemHolder(SecondaryHouseViewHolder holder, int position) {
            // A null entry binds nothing, so a recycled row keeps what it showed last.
            final HftBrokerHouseBean bean = houses.get(position);
            if (bean != null) {
                ImageLoader.displayImage(holder.image, bean.getImage(), R.drawable.moren_fang);
                holder.location.setText(bean.getCommunity_name());
                holder.street.setText(bean.getAddress());
                // Second-hand rows take the room text from room_info and the price from
                // total_price.
                holder.houseType.setText(bean.getRoom_info());
                holder.area.setText(bean.getSpace());
                holder.floor.setText(bean.getFloor_info());
                // Converted to a String so setText receives text rather than a number.
                holder.price.setText(String.valueOf(bean.getTotal_price()));
                holder.priceUnit.setText(bean.getPrice_unit());
                // An empty or null commission clears the text and hides the divider, so recycled
                // rows do not keep the last value. For example, "2" is shown as the
                // hft_customer_commission string followed by "2%".
                if (TextUtils.isEmpty(bean.getCommission_info())) {
                    holder.commissionText.setText("");
                    holder.commissionLine.setVisibility(View.GONE);
                } else {
                    holder.commissionText.setText(context.getResources().getString(R.string.hft_customer_commission) + bean.getCommission_info() + "%");
                    holder.commissionLine.setVisibility(View.VISIBLE);
                }
                // The tag is shown only for identify_type 1 and hidden for any other value; both
                // branches are needed for recycled rows.
                if (bean.getIdentify_type() == 1) {
                    holder.tagView.setVisibility(View.VISIBLE);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
                // The bean is captured per bind, so each row's listener opens its own house.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BrokerSecondaryHouseFragment.class);
                        // Opens the detail route with the house id under "_id" and identifyType
                        // false.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/esfDetailController").withInt("_id", bean.getHouse_id()).withBoolean("identifyType", false).navigation();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Follows the size of the current houses list.
            return houses.size();
        }
    }
}
