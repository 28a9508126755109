/*
 * Shows the user's saved property listings as a paged list with pull-to-refresh and load-more, and
 * opens a listing's detail or report screen when tapped. Every fetch goes through requestList,
 * which passes the page to handleListResult to merge into collectList and then calls updateList,
 * which pushes that list into the adapter. finishLoad then sets whether load-more is enabled by
 * comparing the server's total count with the number of rows held, and clears the loading flag. A
 * CustomerEvent of type 1 from the EventBus re-runs the first-page refresh.
 */
package com.fenralia.haofangtuo.business.collection.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.NewOverseasCollectBean;
import com.fenralia.haofangtuo.api.NewOverseasCollectListBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.customer.customer.mviews.CustomerEvent;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新海外列表
 */
public class NewOverseasCollectFragment extends BaseHftFragment {
    private SwipeRefreshRecyclerView recyclerView;
    private BaseHftActivity activity2;

    /**
     * Total item count taken from the last non-empty page; it is compared with collectList.size()
     * to decide whether more pages exist.
     */
    private int totalNum;
    private CollectAdapter adapter;
    /**
     * Set while a request is in flight, so that refresh and load-more gestures cannot start
     * overlapping requests; only finishLoad clears it.
     */
    private boolean loading = false;
    private int offset = 0;
    private View topWhiteView;
    /**
     * This reference is replaced by the server's list on a first load or refresh, and the adapter
     * is handed the same object, so clearing the adapter's items also empties this list.
     */
    private ArrayList<NewOverseasCollectBean> collectList = new ArrayList<>();

    public NewOverseasCollectFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_new_overseas_collect, container, false);
        recyclerView = (SwipeRefreshRecyclerView) layout.findViewById(R.id.new_overseas_collect_recyclerview);
        topWhiteView = layout.findViewById(R.id.new_overseas_top_white);
        activity2 = (BaseHftActivity) getActivity();
        // Load-more starts disabled; finishLoad enables it once the first response shows the
        // server has more rows than were loaded.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        recyclerView.setProgressViewOffset(false, 0,
                DensityUtil.dip2px(getActivity(), 24.0F));
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                requestList(false);
            }

            @Override
            public void onLoadMore() {
                // If the server reported 45 items and 40 are loaded, another page is requested; at
                // 45 of 45, finishLoad(true) just stops the spinner and turns load-more off.
                int loadedTotal = collectList.size();
                if (totalNum > loadedTotal) {
                    requestList(true);
                } else {
                    finishLoad(true);
                }
            }
        });
        // Fetches the first page as soon as the view is built.
        refresh();

        return layout;
    }

    /**
     * Hides the empty message and shows the spinner before requesting, so the user sees a reload
     * instead of a stale "no listings" notice.
     */
    private void refresh() {
        updateEmptyView(false);
        recyclerView.setRefreshing(true);
        requestList(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events arriving between
        // onDestroyView and onDestroy still reach this fragment.
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void onEvent(CustomerEvent customerEvent) {
        // Only events of type 1 cause a reload; all other types are ignored.
        if (1 == customerEvent.getType()) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 网络请求
     */
    void requestList(final boolean isLoadMore) {
        // Drops the call while an earlier request has not yet reached finishLoad.
        if (loading) {
            return;
        }
        loading = true;
        // A refresh always starts at offset 0; load-more continues from the number of rows already
        // held, so with 20 rows loaded the next request asks for rows 20 to 39.
        offset = 0;
        if (isLoadMore && collectList.size() > 0) {
            offset = collectList.size();
        }
        // Page size; once a page is merged, collectList grows by up to this many rows.
        int iLimit = 20;
        HaofangtuoApi.getInstance().collectList(offset, iLimit, new HttpCallback<NewOverseasCollectListBean>() {
            @Override
            public void onSuccess(int iCode, String sMsg, final NewOverseasCollectListBean data, HttpResult response) {
                NewOverseasCollectFragment.this.handleListResult(data, isLoadMore);
            }

            @Override
            public void onFailure(int iCode, String sMsg, PaHttpException e) {

                NewOverseasCollectFragment.this.activity2.showToast(sMsg);

            }


            @Override
            public void onFinal() {
                // Runs on both success and failure, so the adapter is refreshed and the loading
                // flag is cleared even when the request fails.
                updateList(isLoadMore);

            }
        });
    }

    /**
     * Creates and attaches the adapter on first use; later calls hand the current collectList to
     * the adapter again, because handleListResult may have replaced that reference.
     */
    void updateList(boolean bIsAppend) {
        if (adapter == null) {
            adapter = new CollectAdapter();
            adapter.setItems(collectList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(collectList);
            adapter.notifyDataSetChanged();
        }
        // Passes the append flag on so finishLoad can update the load-more state and close the
        // refresh or load-more spinner.
        finishLoad(bIsAppend);

    }

    private void finishLoad(boolean bIsAppend) {

        // Load-more stays on only while the server total exceeds the rows held: a total of 45 with
        // 40 rows enables it, and a total of 45 with 45 rows disables it.
        if (totalNum <= collectList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (totalNum > collectList.size() || !bIsAppend) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
        loading = false;
        // Shows the "no saved listings" message when the list is empty after any response,
        // including a failed one.
        updateEmptyView(collectList == null || collectList.isEmpty());
    }

    private void updateEmptyView(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.showEmptyViewMsg(true, "您还没有收藏的房源哦！", "", R.drawable.city_no_result);
        } else {
            recyclerView.showEmptyView(false);
        }
    }

    // 处理请求结果
    void handleListResult(NewOverseasCollectListBean data, boolean bIsAppend) {
        // A non-empty page updates totalNum; an empty page leaves totalNum as it was and clears
        // the shown rows.
        if (data.getList() != null && data.getList().size() > 0) {
            totalNum = data.getTotalNum();
            // When nothing is held yet, the server's list is adopted as is, whether this is a
            // refresh or a load-more.
            if (collectList == null || collectList.isEmpty()) {
                collectList = data.getList();
            } else {
                if (bIsAppend && collectList != null) {
                    collectList.addAll(data.getList());
                } else if (!bIsAppend) {
                    clearItems();
                    collectList = data.getList();
                }
            }
            topWhiteView.setVisibility(View.VISIBLE);
        } else {
            clearItems();
            // The top white strip is shown only while there are rows to display.
            topWhiteView.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list the adapter holds, which is also collectList once updateList has run;
     * before an adapter exists it does nothing.
     */
    private void clearItems() {
        if (adapter != null && adapter.getItems() != null) {
            adapter.getItems().clear();
        } else {
            return;
        }
    }

    /**
     * Binds the rows of the saved-listings list; its items field refers to the fragment's
     * collectList rather than a copy of it.
     */
    class CollectAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private ArrayList<NewOverseasCollectBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindItemViewHolder(holder, position);

        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ArrayList<NewOverseasCollectBean> getItems() {
            return items;
        }

        public void setItems(ArrayList<NewOverseasCollectBean> items) {
            this.items = items;
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(activity2).inflate(R.layout.item_new_overseas_collect, parent, false);
            return new ItemViewHolder(layout);
        }

        public void bindItemViewHolder(ItemViewHolder holder, final int position) {
            final NewOverseasCollectBean item = items.get(position);
            if (item != null) {
                holder.nameText.setText(item.getName());
                // A blank price, or one that trims to "0" such as " 0 ", shows the placeholder
                // with no unit; any other value is shown with its unit.
                if (TextUtils.isEmpty(item.getPriceNum()) || "0".equals(item.getPriceNum().trim())) {
                    holder.priceText.setText("待定");
                    holder.priceUnitText.setText("");
                } else {
                    holder.priceText.setText(String.valueOf(item.getPriceNum()));
                    holder.priceUnitText.setText(item.getPriceUnit());
                }

                holder.addressText.setText(item.getRegion());
                ImageLoader.loadImage(holder.coverImage, item.getCoverPic(), R.drawable.default_img);
                // Listeners are set on every bind because recycled holders would otherwise keep
                // the click target of an earlier row; each listener captures its own item.
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewOverseasCollectFragment.class);

                        //如果是出售状态
                        if (1 == item.getStatus()) {
                            // Only status 1 items navigate. Type 3 opens the new-house detail
                            // screen with the key "loupanID", and every other type opens the
                            // overseas detail screen with "loupanId".
                            if(3 == item.getType()){//新房详情
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftNewHouseDetail")
                                        .withString("referer_m", "xf")
                                        .withInt("loupanID", item.getLoupanId())
                                        .navigation();
                            }else {//海外房源详情
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/overseaHouseDetail")
                                        .withString("referer_m", "xf")
                                        .withInt("loupanId", item.getLoupanId())
                                        .navigation();
                            }
                        }

                    }
                });
                // The report button follows the same status-1 rule; items with any other status
                // ignore the tap.
                holder.reportButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewOverseasCollectFragment.class);

                        //如果是出售状态
                        if (1 == item.getStatus()) {
                            if(3 == item.getType()){//新房报备
                                // New-house reports pass the listing and its city as parcelable
                                // beans, built from just the id and name fields.
                                HftLoupanBean hftLoupanBean = new HftLoupanBean();
                                hftLoupanBean.setiLoupanID(item.getLoupanId());
                                hftLoupanBean.setsName(item.getName());

                                CityBean cityBean = new CityBean();
                                cityBean.setiCodeID(item.getCityId());
                                cityBean.setsName(item.getCityName());
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/reportCustomer")

                                        .withParcelable("key_loupan", hftLoupanBean)
                                        .withParcelable("city", cityBean)
                                        .navigation();

                            }else {
                                // Overseas reports pass the country, city and listing ids and
                                // names as separate extras instead of beans.
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/overReportCustomerStepOne")
                                        .withInt("countryid", item.getCountryId())
                                        .withString("country", item.getCountryName())
                                        .withInt("cityid", item.getCityId())
                                        .withString("city", item.getCityName())
                                        .withInt("key_loupan_id", item.getLoupanId())
                                        .withString("key_loupan_name", item.getName())
                                        .withString("referer_m", "xf")
                                        .navigation();
                            }

                        }
                    }
                });


                // The report icon is orange for status 1 and a gray icon otherwise, which matches
                // the click handlers ignoring the tap for other statuses.
                if (1 == item.getStatus()) {
                    holder.reportButton.setIcon(getString(R.string.ic_new_report_customer)
                            , getResources().getColor(R.color.main_ff8447_color), 60.0F);
                } else {
                    holder.reportButton.setIcon(getString(R.string.ic_under)
                            , getResources().getColor(R.color.gray_cecece), 60.0F);

                }

                if (items == null || items.size() <= 0) {
                    return;
                }
                //底部线条
                if (position == items.size() - 1) {
                    // The divider is hidden under the last row and shown on all others, so a
                    // recycled former last row gets its line back.
                    holder.bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Holds the row's view references, looked up once when the row layout is inflated.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView nameText;
        private IconFontTextView reportButton;
        private TextView addressText;
        private TextView priceText;
        private TextView priceUnitText;
        private LinearLayout contentLayout;
        private View bottomLine;

        ItemViewHolder(View bindView) {
            super(bindView);
            this.coverImage = (ImageView) bindView.findViewById(R.id.item_new_overseas_collect_house_img);
            this.nameText = (TextView) bindView.findViewById(R.id.item_new_overseas_collect_name);
            this.addressText = (TextView) bindView.findViewById(R.id.item_new_overseas_collect_address);
            this.priceText = (TextView) bindView.findViewById(R.id.item_new_overseas_collect_price);
            this.reportButton = (IconFontTextView) bindView.findViewById(R.id.item_new_overseas_collect_report_customer);
            this.priceUnitText = (TextView) bindView.findViewById(R.id.item_new_overseas_collect_price_unit);
            this.contentLayout = (LinearLayout) bindView.findViewById(R.id.item_new_overseas_collect_layout);
            this.bottomLine = bindView.findViewById(R.id.item_new_overseas_collect_bottom_line);
        }
    }

}
