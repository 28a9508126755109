/*
 * Lists new-house estates for the area the map showed. onCreate reads the map level and a MapData
 * parsed from JSON extras, then requests the first page. The pull-to-refresh and load-more
 * callbacks call requestList with offset 0 or the count already held. The shared loadingMore flag
 * tells the response whether to rebuild the list and adapter or append to them, and the server's
 * total decides whether more pages can load.
 */
package com.fenralia.haofangtuo.business.map;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.model.MapData;
import com.fenralia.haofangtuo.business.newhouse.NewHouseListAdapter;
import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.store.CityCacheManager;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地图找房列表页：地图当前范围（城市、区域、板块）内的新房楼盘，20 条一页
 */
@Route(path = "/view/map_find_house")
public class HftMapFindHouseActivity extends BaseHftTitleActivity {

    private static final int PAGE_SIZE = 20;

    /** The map's level when the list was opened: 1 districts, 2 blocks of a district, 3/4 estates of a block. */
    private int showLevel;
    private MapData mapData;

    private SwipeRefreshRecyclerView recyclerView;
    private final ArrayList<HftNewHouseListBean> houseList = new ArrayList<>();
    private NewHouseListAdapter adapter;
    /**
     * Set by the swipe callbacks just before a request and read when its response arrives; the
     * first request runs with the default false, so it rebuilds the list.
     */
    private boolean loadingMore;

    @Override
    protected String getTitleText() {
        return "地图找房";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_find_house;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLevel = getIntent().getIntExtra("map_find_house_type", 0);
        mapData = JsonUtil.parse(getIntent().getStringExtra("map_find_house_data"), MapData.class);
        // A null parse result is replaced by an empty MapData so buildParams can always read its
        // ids.
        if (mapData == null) mapData = new MapData();
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.map_find_house_recycler_view);
        // Load-more starts off and is enabled only after a response shows fewer houses held than
        // the server's total.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                requestList(houseList.size());
            }

            @Override
            public void onRefresh() {
                loadingMore = false;
                requestList(0);
            }
        });
        requestList(0);
    }

    /** The map's city, district (from level 2) and block (from level 3) limit the list. */
    HashMap<String, String> buildParams(int offset) {
        HashMap<String, String> params = new HashMap<>();
        int cityId = mapData.cityIdX;
        // A non-positive map city id falls back to the cached current city; if that is null too,
        // cityid is sent as the non-positive value.
        if (cityId <= 0) {
            CityInfo city = CityCacheManager.getInstance(this).getCurrentCity();
            if (city != null) cityId = city.getCityId();
        }
        params.put("cityid", String.valueOf(cityId));
        // Ids are sent only from the matching level upward and only when positive: level 2 with
        // areaIdX 5 and blockIdX 7 sends region_id 5 but no block_id.
        if (showLevel >= 2 && mapData.areaIdX > 0) params.put("region_id", String.valueOf(mapData.areaIdX));
        if (showLevel >= 3 && mapData.blockIdX > 0) params.put("block_id", String.valueOf(mapData.blockIdX));
        params.put("record_offset", String.valueOf(offset));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        return params;
    }

    private void requestList(int offset) {
        recyclerView.setRefreshing(true);
        app.getHaofangtuoApi().getBrandLouPanListMap(buildParams(offset), new HttpCallback<ListBaseBean<HftNewHouseListBean>>() {
            @Override
            public void onSuccess(int code, String msg, ListBaseBean<HftNewHouseListBean> data,
                                  HttpResult<ListBaseBean<HftNewHouseListBean>> result) {
                ArrayList<HftNewHouseListBean> list = data != null && data.getList() != null ? data.getList() : new ArrayList<HftNewHouseListBean>();
                // A refresh clears the shared list and installs a fresh adapter over it; a
                // load-more keeps both and appends.
                if (!loadingMore) {
                    houseList.clear();
                    adapter = new NewHouseListAdapter(HftMapFindHouseActivity.this, houseList, false);
                    recyclerView.setAdapter(adapter);
                }
                houseList.addAll(list);
                if (houseList.isEmpty()) {
                    recyclerView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.city_no_result);
                } else {
                    recyclerView.showEmptyView(false);
                }
                adapter.notifyDataSetChanged();
                // With a total of 45, pages of 20 leave load-more on after 20 and 40 houses and
                // turn it off at 45.
                recyclerView.setIsLoadMore(data != null && houseList.size() < data.getTotalNum());
                recyclerView.onCompleted();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                recyclerView.setRefreshing(false);
                showToast(msg);
            }
        });
    }
}
