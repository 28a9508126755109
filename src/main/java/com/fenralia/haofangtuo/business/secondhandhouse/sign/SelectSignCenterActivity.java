/*
 * Lists the signing centers for the user's city and addressType, fetched a page at a time by
 * offset, with pull-to-refresh and load-more. loadCenters sends page as that offset; on success
 * the callback stores total and fills centers, clearing them first when page is 0, and onFinal
 * calls getListParamBuilder to show the empty view or to create or refresh CenterAdapter. The
 * fields page, total and centers are shared between the refresh listener and the request callback.
 * Tapping a row's select area returns the center as a NewAdressBean under "newadress", and the map
 * icon opens the map detail route for that center.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.secondhandhouse.NewAdressBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeCenterListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeCenterListBeanListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.MapShowItem;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * select center list
 */
@Route(path = "/view/signSelectCenter")
@Instrumented
public class SelectSignCenterActivity extends BaseHftTitleActivity {

    SwipeRefreshRecyclerView recyclerView;

    /**
     * Created on the first non-empty result and only notified on later ones.
     */
    private CenterAdapter centerAdapter;

    //center list
    private ArrayList<TradeCenterListBeanListBean> centers = new ArrayList<>();
    //offset of the loaded centers
    private int page = 0;
    //total
    private int total = 0;

    /**
     * Filled from the "address_type" extra by the generated injector and passed unchanged to
     * tradeCenterList.
     */
    @Autowired(name = "address_type")
    String addressType;
    /**
     * One instance, overwritten by each select tap before it is returned.
     */
    private NewAdressBean selectedAddress = new NewAdressBean();

    void initViews() {
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        rightTv.setVisibility(View.GONE);//hide the text
        setupRefresh();
        loadCenters();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sign_center;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sign_reserve_select);
    }

    private void setupRefresh() {
        recyclerView.setRefreshable(true);
        // Converts the 24dp end offset of the refresh spinner to pixels.
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24.0F));
        // Shows the spinner for the first load; onCompleted, or setRefreshing(false) when the list
        // is empty, takes it down again.
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the offset to 0 makes the success path clear centers before adding the
                // new page.
                page = 0;
                loadCenters();
            }

            @Override
            public void onLoadMore() {
                // The offset is the count already loaded; for example, with total 25 and 20
                // loaded, page becomes 20 and 25 > 20 loads more, while at 25 loaded the check
                // fails and the toast shows.
                page = centers.size();
                if (total > page) {
                    loadCenters();
                } else {
                    finishLoading();
                    showToast("暂无更多数据");
                }
            }
        });
    }

    private void loadCenters() {
        showDefaultLoading();
        // page goes out as the offset, so a load-more asks for the centers after those loaded.
        app.getHaofangtuoApi().tradeCenterList(userInfo.getiCityID(), addressType, page, new HttpCallback<TradeCenterListBean>() {
            @Override
            public void onSuccess(int code, String msg, TradeCenterListBean tradeCenterListBean, HttpResult httpResult) {
                handleSuccess(code, msg, tradeCenterListBean, httpResult);
            }

            public void handleSuccess(int code, String msg, TradeCenterListBean tradeCenterListBean, HttpResult httpResult) {
                // If the body or its list is missing, a toast is shown and both centers and total
                // stay unchanged.
                if (tradeCenterListBean == null || tradeCenterListBean.getList() == null) {
                    showToast(msg);
                    return;
                }
                total = tradeCenterListBean.getTotal();
                // Page 0 replaces the list and any other offset appends, so a refresh keeps the
                // old rows until its response comes back.
                if (page == 0) {
                    centers.clear();
                }
                centers.addAll(tradeCenterListBean.getList());
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                // Runs after either outcome, so the spinner stops and the list is redrawn from
                // whatever centers holds.
                recyclerView.onCompleted();
                getListParamBuilder();
                dismissLoading();
            }
        });
    }

    /**
     * Renders centers: an empty-view message when there are none, or else the adapter, attached on
     * first use and refreshed after that.
     */
    protected void getListParamBuilder() {
        if (centers == null || centers.size() == 0) {
            // Stops the spinner that setupRefresh turned on, since finishLoading is not reached on
            // this branch.
            recyclerView.setRefreshing(false);
            recyclerView.showEmptyViewMsg(true, "暂无数据", "", R.drawable.search_no_result);
        } else {
            recyclerView.showEmptyView(false);
            if (centerAdapter == null) {
                centerAdapter = new CenterAdapter();
                recyclerView.setAdapter(centerAdapter);
            } else {
                centerAdapter.notifyDataSetChanged();
            }
            finishLoading();
        }
    }

    void finishLoading() {
        recyclerView.onCompleted();
    }

    /**
     * Looks up each row's views once per inflated row, so binding only sets text and listeners.
     */
    class CenterViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;//signing_center_name
        TextView addressView;//signing_center_address
        IconFontTextView mapIcon;//map_icon_tv
        TextView phoneView;//phone_tv
        TextView mobileView;//mobile_tv
        RelativeLayout selectLayout;

        public CenterViewHolder(View viewItem) {
            super(viewItem);
            nameView = (TextView) viewItem.findViewById(R.id.signing_center_name);
            addressView = (TextView) viewItem.findViewById(R.id.signing_center_address);
            mapIcon = (IconFontTextView) viewItem.findViewById(R.id.map_icon_tv);
            phoneView = (TextView) viewItem.findViewById(R.id.phone_tv);
            mobileView = (TextView) viewItem.findViewById(R.id.mobile_tv);
            selectLayout = (RelativeLayout) viewItem.findViewById(R.id.select_sign_rly);
        }
    }

    class CenterAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((CenterViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public CenterViewHolder inflateHolder(ViewGroup parent, int viewType) {
            View viewItem = LayoutInflater.from(SelectSignCenterActivity.this).inflate(R.layout.item_sign_select_center, null);
            CenterViewHolder holder = new CenterViewHolder(viewItem);
            return holder;
        }

        /**
         * Both listeners capture the position at bind time and are replaced on every rebind.
         */
        public void bindHolder(CenterViewHolder holder, final int position) {
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SelectSignCenterActivity.class);
                    // Copies id, name and address into the shared selectedAddress before returning
                    // it.
                    selectedAddress.setAddressId(centers.get(position).getTradeCenterId());
                    selectedAddress.setAreaName(centers.get(position).getName());
                    selectedAddress.setAdressDetail(centers.get(position).getAddress());
                    Intent intent = new Intent();
                    intent.putExtra("newadress", selectedAddress);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // Prefixes the city name and a space, so a center named "A" in city "C" reads "C A";
            // the map route's louPanName uses the same format.
            holder.nameView.setText(userInfo.getsCityName() + " " + centers.get(position).getName());
            holder.addressView.setText(centers.get(position).getAddress());
            // Shows the phone followed by the working hours in brackets, as "phone (worktime)".
            holder.phoneView.setText(centers.get(position).getPhone() + " (" + centers.get(position).getWorktime() + ")");
            holder.mobileView.setText(centers.get(position).getMobile());
            holder.mapIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, SelectSignCenterActivity.class);
                    // Builds a MapShowItem with the center's id, name and coordinates (the
                    // coordinates as strings via String.valueOf) and hands it to the map detail
                    // route.
                    MapShowItem item = new MapShowItem();
                    item.setId(centers.get(position).getTradeCenterId());
                    item.setName(centers.get(position).getName());
                    GeoBean geoBean = new GeoBean();
                    geoBean.setLat(String.valueOf(centers.get(position).getLatitude()));
                    geoBean.setLng(String.valueOf(centers.get(position).getLongitude()));
                    item.setGeo(geoBean);
                    // type 3 and referer_m are opaque values passed through as they are.
                    ARouter.getInstance().build("/view/mapDetail")
                            .withInt("type", 3)
                            .withString("title", "地图")
                            .withParcelable("center_item", item)
                            .withBoolean("is_from_detail_metro", false)
                            .withBoolean("is_show_navigation_bar", false)
                            .withString("louPanName", userInfo.getsCityName() + " " + centers.get(position).getName())
                            .withString("louPanAddress", centers.get(position).getAddress())
                            .withString("referer_m", "hfqyzx")
                            .navigation();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows centers directly, so notifyDataSetChanged after an append or a clear picks
            // up the new size.
            return centers == null ? 0 : centers.size();
        }
    }

}
