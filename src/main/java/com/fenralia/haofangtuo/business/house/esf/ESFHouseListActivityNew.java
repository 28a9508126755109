/*
 * Shows a paged, filterable list of second-hand housing listings and opens a detail page when a
 * row is tapped. onCreate seeds one shared ShelfListRequestBean with the device location, binds
 * the views, sets up the list, then loads the filter options; only when those arrive is the first
 * page fetched. Filter picks, search results returned through onActivityResult, the clear icon and
 * pull-to-refresh all change that same request and call reloadFirstPage, while load-more calls
 * loadNextPage. Every response is written into the shelves list, which the inner adapter holds as
 * the same instance, so rows reflect whatever the last callbacks left there.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfListFiltersBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ShelfListRequestBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfShelvesListBean;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.FlowRecyclerView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.filter2.FilterLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under the path below, so other screens open it by path rather than by
 * class.
 */
@Instrumented
@Route(path = "/view/esfListController")
public class ESFHouseListActivityNew extends BaseHftNoTitleActivity {
    protected TextView backText;
    protected LinearLayout searchLayout;
    protected IconEditText searchText;
    protected FilterLayout filterLayout;
    protected SwipeRefreshRecyclerView listView;
    /**
     * -1 marks the city as unset until onCreate copies it from the user. It is only passed to the
     * search page; the list request reads the city from userInfo on every call.
     */
    private int cityId = -1;
    String keyword;
    /**
     * Holds every page loaded so far, and the adapter reads this exact list. Its size is the
     * offset for the next page.
     */
    ArrayList<EsfShelvesListBean.ListModel> shelves;
    /**
     * Single mutable request that carries filters, keyword, location and paging. Each fetch sends
     * it as it stands, so a value set here stays until something overwrites it.
     */
    ShelfListRequestBean requestBean;
    ShelfListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        requestBean = new ShelfListRequestBean();
        // Missing coordinates become empty strings rather than null.
        requestBean.setLat(app.getLaititude() == null ? "" : app.getLaititude());
        requestBean.setLng(app.getLongitude() == null ? "" : app.getLongitude());
        shelves = new ArrayList<>();
        // The city is taken from the user only while still unset, and only when a user is present.
        if (cityId == -1 && userInfo != null) {
            cityId = userInfo.getiCityID();
        }
        // bindViews must run first because it looks up listView, which setupListView configures.
        // loadFilters then starts the chain that fetches the first page.
        bindViews();
        setupListView();
        loadFilters();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the filter panel is open, back closes the panel and returning true keeps the
        // activity open; otherwise back behaves normally.
        if (KeyEvent.KEYCODE_BACK == keyCode && filterLayout.isAllFilterVisible()) {
            filterLayout.setAllFilterSubViewGone();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindViews() {
        searchLayout = (LinearLayout) findViewById(R.id.ll_search_loupan_customer_order);
        searchText = (IconEditText) findViewById(R.id.hft_search_text_name);
        searchText.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP counts, so the search page opens once per tap. Returning true
                // consumes the touch so the edit box never takes focus here, yet the analytics
                // event fires for every touch action, including down.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    openSearchPage();
                }
                StatisHelper.onEventPa("ESF_CLICK_QCESFLB_SS");
                return true;
            }
        });
        searchText.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ESFHouseListActivityNew.class);
                // Clearing the search drops only the estate ids and the keyword. Area, block and
                // the other filters from earlier picks stay in the request.
                requestBean.setXq_ids("");
                requestBean.setKw("");
                searchText.getEditext().setText("");
                reloadFirstPage();
            }
        });
        searchText.getLeftIcon().setText(R.string.ic_search_new);
        searchText.getRightIcon().setText(R.string.ic_err_img);
        backText = (TextView) findViewById(R.id.title_back_tv);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ESFHouseListActivityNew.class);
                finish();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ESFHouseListActivityNew.class);
                openSearchPage();
            }
        });

        filterLayout = (FilterLayout) findViewById(R.id.filter_layout);
        // The filter widget hands back its own request body, and each filter field is copied into
        // the shared request so that paging and keyword are kept.
        filterLayout.setOnSelectedListener(new FilterLayout.OnSelectedListener() {
            @Override
            public void onSelected(ShelfListRequestBean body) {
                requestBean.setArea_id(body.getArea_id());
                requestBean.setShelves_status(body.getShelves_status());
                requestBean.setMin_total_price(body.getMin_total_price());
                requestBean.setMax_total_price(body.getMax_total_price());
                requestBean.setMin_area(body.getMin_area());
                requestBean.setMax_area(body.getMax_area());
                requestBean.setLayout_ids(body.getLayout_ids());
                requestBean.setEsf_tags(body.getEsf_tags());
                requestBean.setOnline_time_id(body.getOnline_time_id());
                requestBean.setSort_type_id(body.getSort_type_id());
                requestBean.setNear_id(body.getNear_id());
                requestBean.setArea_id(body.getArea_id());
                requestBean.setBlock_ids(body.getBlock_ids());
                requestBean.setSubway_line_id(body.getSubway_line_id());
                requestBean.setSubway_line_station_id(body.getSubway_line_station_id());
                // A subway line id above zero removes the coordinates so the query goes by subway
                // alone. Any other choice puts the app's current location back, so leaving the
                // subway filter restores location-based results.
                if (body.getSubway_line_id() > 0) {
                    //只要地铁参数就可以了
                    requestBean.setLat("");
                    requestBean.setLng("");
                } else {
                    requestBean.setLat(app.getLaititude() == null ? "" : app.getLaititude());
                    requestBean.setLng(app.getLongitude() == null ? "" : app.getLongitude());
                }

                // The list reloads before the analytics event is sent. The event values are the
                // picked filters turned into strings, except layout_ids, which is already a
                // string.
                reloadFirstPage();
                HashMap<String, String> params = new HashMap<>();
                params.put("near_id", String.valueOf(body.getNear_id()));
                params.put("area_id", String.valueOf(body.getArea_id()));
                params.put("subway_line_id", String.valueOf(body.getSubway_line_id()));
                params.put("subway_line_station_id", String.valueOf(body.getSubway_line_station_id()));
                params.put("shelves_status", String.valueOf(body.getShelves_status()));
                params.put("min_total_price", String.valueOf(body.getMin_total_price()));
                params.put("max_total_price", String.valueOf(body.getMax_total_price()));
                params.put("layout_ids", body.getLayout_ids());
                params.put("min_area", String.valueOf(body.getMin_area()));
                params.put("max_area", String.valueOf(body.getMax_area()));
                params.put("online_time_id", String.valueOf(body.getOnline_time_id()));
                params.put("sort_type_id", String.valueOf(body.getSort_type_id()));
                params.put("esf_tags", String.valueOf(body.getEsf_tags()));
                StatisHelper.onEventWithParams("ESF_CLICK_QCESFLB_FILTER", params);
            }
        });

        listView = (SwipeRefreshRecyclerView) findViewById(R.id.common_list_view);

    }

    private void openSearchPage() {
        // Writes two preferences whose keys start with the user id, so each account on the device
        // keeps its own values.
        PreferenceHelper.getInstance(this).putInt(this.getUserID() + "_houseType", 3);
        PreferenceHelper.getInstance(this).putString(this.getUserID() + "_houseTypeName", "二手房");

        StatisHelper.onEventPa("CLICK_ESFLB_SS");
        // Request code 101 is the one onActivityResult checks for when the search page returns its
        // result.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/view/newSearch")
                .withString("entrypage", "activateesflist20170505")
                .withInt("cityid", cityId)
                .withString("referer_m", "ss")
                .navigation(this, 101);
    }

    private void setupListView() {
        // Load-more stays off until a response reports that it is not the last page.
        listView.setIsLoadMore(false);
        listView.setRefreshable(true);
        // The refresh spinner comes down to 24dp, converted to pixels for this screen's density.
        listView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24.0F));
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {

            @Override
            public void onLoadMore() {
                loadNextPage();
                StatisHelper.onEventPa("ESF_CLICK_QCESFLB_REFRESH");
            }

            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        adapter = new ShelfListAdapter(this, shelves);
        listView.setAdapter(adapter);

    }


    protected void loadNextPage() {
        // The offset equals the rows already held, so after two full pages of 20 it is 40. When
        // recommended items were shown instead, their count is used.
        requestBean.setOffset(shelves.size());
        requestShelfList(true);
    }

    protected void reloadFirstPage() {
        // Offset 0 with isLoadMore false makes the response replace the whole list instead of
        // adding to it.
        requestBean.setOffset(0);
        requestShelfList(false);
    }

    private void loadFilters() {
        showDefaultLoading();
        int iUserId = userInfo.getiUserID();
        String sToken = userInfo.getsToken();
        // This local cityId hides the field: the filter request always uses the user's city.
        int cityId = userInfo.getiCityID();
        app.getHaofangtuoApi().esfListFilters(iUserId, sToken, cityId, new HttpCallback<EsfListFiltersBean>() {
            @Override
            public void onSuccess(int code, String msg, EsfListFiltersBean esfListFiltersBean, HttpResult httpResult) {
                dismissLoading();
                if (esfListFiltersBean != null) {
                    filterLayout.setData(esfListFiltersBean);
                }
                // The first page is requested only after the filters load successfully. On failure
                // no list request is made; the spinner stops and the server message is shown
                // instead.
                requestShelfList(false);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                listView.setRefreshing(false);
                showAlert(msg);
            }
        });
    }


    private void requestShelfList(final boolean isLoadMore) {
        // Only a first-page load shows the refresh spinner; load-more relies on the list's own
        // footer.
        if (!isLoadMore)
            listView.setRefreshing(true);
        // City and page size are set again on every call, so filter and search changes cannot
        // alter them.
        requestBean.setCity_id(userInfo.getiCityID());
        requestBean.setPage_size(20);
        app.getHaofangtuoApi().getShelvesList(requestBean, new HttpCallback<EsfShelvesListBean>() {
            @Override
            public void onSuccess(int code, String msg, EsfShelvesListBean esfShelvesListBean, HttpResult httpResult) {
                // A null list counts as a network error even when the call itself succeeded, and
                // in that case shelves is left untouched.
                if (esfShelvesListBean.list == null) {
                    listView.showNetWorkErr(true);
                } else {
                    listView.showNetWorkErr(false);
                    // The response's add value is copied into the request, so the next page
                    // request sends it back.
                    requestBean.setAdd(esfShelvesListBean.add);
                    if (isLoadMore) {
                        shelves.addAll(extractList(esfShelvesListBean));
                    } else {
                        shelves.clear();
                        shelves.addAll(extractList(esfShelvesListBean));

                        // Emptiness is judged by list even when isRecommend selects the recommend
                        // items. An empty list with recommendations therefore turns on placeholder
                        // mode, and those items appear below the placeholder row.
                        if (esfShelvesListBean.list.isEmpty()) {
                            //没有数据了
                            adapter.setEmptyMode(false);
                        } else {
                            // With results present, no placeholder row is shown and the server's
                            // total appears in an alert.
                            adapter.setEmptyMode(true);
                            showAlert(String.format("共有%d套房源", esfShelvesListBean.total));
                            listView.showEmptyView(false);
                        }

                    }
                    // Only isLastpage == 1 stops further load-more; any other value keeps it
                    // enabled.
                    if (esfShelvesListBean.isLastpage == 1) {
                        listView.setIsLoadMore(false);
                    } else {
                        listView.setIsLoadMore(true);
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failed page leaves shelves as it was and shows the error view.
                listView.showNetWorkErr(true);
            }

            @Override
            public void onFinal() {
                // Runs after success or failure, so the refresh or load-more indicator always
                // ends.
                listView.onCompleted();
            }

            // isRecommend 0 picks the normal results; any other value picks the recommend items.
            ArrayList<EsfShelvesListBean.ListModel> extractList(EsfShelvesListBean data) {
                return data.isRecommend == 0 ? data.list : data.recommend;
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the search page opened with code 101 that carry data are handled.
        if (null != data && requestCode == 101) {
            SearchResultData resultData = data.getParcelableExtra("data");
            if (resultData == null) {
                return;
            }
            String keyWord = resultData.getKeyword();
            HousingEstateBean bean = resultData.getData();
            if (bean != null) {
                // The picked item narrows the request by its type: 1 sets the area, 2 sets the
                // block, 3 sets the estate id. Other types change nothing here, and values set by
                // earlier picks are not cleared.
                switch (bean.getType()) {
                    case 1:
                        requestBean.setArea_id(bean.getAreaId());
                        break;
                    case 2:
                        requestBean.setBlock_ids(String.valueOf(bean.getBlockId()));
                        break;
                    case 3:
                        requestBean.setXq_ids(String.valueOf(bean.getId()));
                        break;
                }
            } else {
                // A plain keyword search with no picked item clears only the estate ids.
                requestBean.setXq_ids("");
            }
            // The keyword goes into both the request and the search box, then the first page
            // reloads with it.
            requestBean.setKw(keyWord);
            searchText.setText(keyWord);
            reloadFirstPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_house_list;
    }

    @Instrumented
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView locationText, houseTypeText, areaText, floorText, priceText, statusText;
        FlowRecyclerView tagsLayout;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            locationText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_location_tv);
            houseTypeText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_type_tv);
            areaText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_area_tv);
            floorText = (TextView) itemView.findViewById(R.id.item_hft_secondary_resource_house_floor_tv);
            priceText = (TextView) itemView.findViewById(R.id.item_hft_second_house_total_price_tv);
            statusText = (TextView) itemView.findViewById(R.id.item_hft_second_house_statu_tv);
            tagsLayout = (FlowRecyclerView) itemView.findViewById(R.id.item_senconde_house_tags_ll);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, ESFHouseListActivityNew.class);
            // The adapter maps the row position onto shelves, allowing for the placeholder row
            // shown in placeholder mode.
            if (shelves != null && shelves.size() > 0) {
                EsfShelvesListBean.ListModel item = adapter.getItem(getAdapterPosition());
                HashMap<String, String> params = new HashMap<>();
                // The click is logged with the listing id before navigating, and the same id is
                // passed to the detail page.
                params.put("house_id", String.valueOf(item.shelvesId));
                StatisHelper.onEventWithParams("ESF_CLICK_QCESFLB_FYLB", params);

                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/esfDetailController")
                        .withString("referer_m", "tzxq")
                        .withInt("shelves_id", item.shelvesId)
                        .navigation();
            }
        }
    }

    /**
     * Row that shows the "no matching listings" message at position 0 in placeholder mode.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tipText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tipText = (TextView) itemView.findViewById(R.id.err_tip);
        }

    }

    /**
     * Uses two view types: 1 for listing rows and 0 for the single placeholder row. Which type
     * position 0 gets depends on emptyMode.
     */
    class ShelfListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        LayoutInflater inflater;
        private ArrayList<EsfShelvesListBean.ListModel> items = new ArrayList<>();
        private Context context;
        // false while the list is empty and position 0 shows the empty placeholder
        private boolean emptyMode = true;

        public ShelfListAdapter(Context context, ArrayList<EsfShelvesListBean.ListModel> items) {
            this.context = context;
            // The list passed in is the activity's shelves, so adding to or clearing shelves
            // changes what this adapter shows.
            this.items = items;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getItemViewType(final int position) {
            if (isFirstItem(position)) {
                // Position 0 is the placeholder only when emptyMode is false; every other position
                // is always a listing row.
                return emptyMode ? 1 : 0;
            }
            return 1;
        }

        private void setEmptyMode(boolean emptyMode) {
            this.emptyMode = emptyMode;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    View view = LayoutInflater.from(ESFHouseListActivityNew.this).inflate(R.layout.activity_item_hft_esf_house_list, null);
                    return new ItemViewHolder(view, context);
                case 0:
                    View emptyView = LayoutInflater.from(ESFHouseListActivityNew.this).inflate(R.layout.layout_search_empty, null);
                    return new EmptyViewHolder(emptyView);
                default:
                    // Any view type other than 0 or 1 throws, since getItemViewType only returns
                    // those two.
                    throw new RuntimeException("there is no type that matches the type "
                            + viewType + " + make sure your using types correctly");
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                EsfShelvesListBean.ListModel bean = getItem(position);
                if (bean != null) {
                    // A positive listing id is added to the estate name as a numbered label;
                    // otherwise only the name is shown.
                    if (bean.shelvesId > 0) {
                        itemHolder.locationText.setText(String.format("%s(%s)", bean.xqName, "编号:" + bean.shelvesId));
                    } else {
                        itemHolder.locationText.setText(bean.xqName);
                    }
                    itemHolder.areaText.setText(bean.housingArea);
                    itemHolder.houseTypeText.setText(bean.layout);
                    // floorText shows the unit price joined with its unit, and priceText shows the
                    // total price joined with its unit.
                    itemHolder.floorText.setText(bean.unitPrice + bean.unitPriceUnit);
                    itemHolder.priceText.setText(bean.totalPrice + bean.totalPriceUnit);
                    // Status 1 or 2 uses the accent colour, status 3 the primary colour, and any
                    // other status the disabled text colour.
                    itemHolder.statusText.setTextColor(
                            bean.shelvesStatus.shelvesStatusId == 1 ? getResources().getColor(R.color.hft_color_accent) :
                                    bean.shelvesStatus.shelvesStatusId == 2 ? getResources().getColor(R.color.hft_color_accent) :
                                            bean.shelvesStatus.shelvesStatusId == 3 ? getResources().getColor(R.color.hft_color_primary) :
                                                    getResources().getColor(R.color.hft_text_color_disable)
                    );
                    itemHolder.statusText.setText(bean.shelvesStatus.shelvesStatusName);
                    bindTags(itemHolder, bean.tagsName, bean.tagsShow);
                }
            } else if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).tipText.setText("抱歉，未能找到满足搜索条件的房源！");
            }
        }

        private void bindTags(ItemViewHolder holder, List<String> tagsName, int tagsShow) {
            // With no tags the tag row is hidden, so a recycled row never keeps another listing's
            // tags.
            if (null == tagsName || tagsName.size() == 0) {
                holder.tagsLayout.setVisibility(View.GONE);
            } else {
                List<String> showTags = tagsName;
                // Tags are capped at tagsShow: with five tags and tagsShow 3, only the first three
                // are shown. If tagsShow is at least the tag count, all tags are shown.
                if (tagsName.size() > tagsShow) {
                    showTags = tagsName.subList(0, tagsShow);
                }
                holder.tagsLayout.setVisibility(View.VISIBLE);
                holder.tagsLayout.updateLis(showTags);
            }
        }


        @Override
        public int getItemCount() {
            // Placeholder mode adds one row: an empty result gives 1 row, and an empty list with 4
            // recommended items gives 5.
            return emptyMode ? items.size() : items.size() + 1;
        }

        private EsfShelvesListBean.ListModel getItem(int position) {
            ArrayList<EsfShelvesListBean.ListModel> list = emptyMode ? items : items;
            // In placeholder mode row positions are shifted by one to skip the placeholder, so
            // position 1 maps to items[0]. Otherwise the position is used unchanged.
            int p = emptyMode ? position : position - 1;
            return list.get(p);
        }


        private boolean isFirstItem(int position) {
            return position == 0;
        }

    }
}
