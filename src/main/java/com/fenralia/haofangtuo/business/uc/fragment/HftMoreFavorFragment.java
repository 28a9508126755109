/*
 * Shows a list of recommended new-house listings for one city, or an empty-state panel when the
 * fetch yields nothing. The city id is resolved once, when the view is created, from the cached
 * current city, with the user's own city as the fallback. Every later request and retry reuses
 * that id. The network check either hides the error panel and sends the request or shows the
 * panel, and tapping the panel retries.
 */
package com.fenralia.haofangtuo.business.uc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseRecommendInfo;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.store.CityCacheManager;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;

public class HftMoreFavorFragment extends BaseHftFragment {
    private SwipeRefreshRecyclerView listView;
    private RelativeLayout errorLayout;
    private TextView iconView;
    private TextView reasonView;
    private TextView noticeView;
    /**
     * Stays 0 until initCityId sets it; both 0 and -1 are treated as meaning no city.
     */
    private int cityId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_more_favor, container, false);
        bindViews(root);
        // Must run before refreshData, because requestFavor sends this id.
        initCityId();
        refreshData();
        return root;
    }

    /**
     * 获取cityid
     */
    private void initCityId() {
        CityCacheManager manager = CityCacheManager.getInstance(getContext());
        CityInfo city = manager.getCurrentCity();
        // With no cached city the field keeps its default of 0, so the check below still falls
        // back to the user's city; a cached id of -1, for example, is replaced by
        // activity.userInfo.getiCityID().
        if(city != null)
            cityId = city.getCityId();
        if (cityId == -1 || cityId == 0)
            cityId = activity.userInfo.getiCityID();

    }

    private void bindViews(View root) {
        listView = (SwipeRefreshRecyclerView) root.findViewById(R.id.rv_more_favor_list);
        errorLayout = (RelativeLayout) root.findViewById(R.id.network_err_layout);
        iconView = (TextView) root.findViewById(R.id.icon);
        noticeView = (TextView) root.findViewById(R.id.notice);
        reasonView = (TextView) root.findViewById(R.id.reason);

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftMoreFavorFragment.class);
                refreshData();
            }
        });

        // The list shows the result of a single fetch, so paging and pull-to-refresh are switched
        // off; reloading only happens through a tap on the error panel.
        listView.setIsLoadMore(false);
        listView.setRefreshable(false);
    }

    private void refreshData() {
        if (NetworkUtil2.isNetworkAvailable(activity)) {
            errorLayout.setVisibility(View.GONE);
            requestFavor();
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestFavor() {
        activity.showDefaultLoading();
        // Only the city id is sent, unlike the earning request, which also passes the user id.
        app.getHaofangtuoApi().getMoreFavor(cityId, new HttpCallback<NewHouseRecommendInfo>() {
            @Override
            public void onSuccess(int code, String msg, NewHouseRecommendInfo info, HttpResult httpResult) {
                activity.dismissLoading();
                if (info != null) {
                    if (info.getList() != null && info.getList().size() > 0) {
                        //有数据
                        showList(info.getList());
                    } else {
                        //没数据
                        showEmpty();
                    }
                } else {
                    //返回数据为null
                    showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                activity.dismissLoading();
                activity.showAlert(msg);
                showEmpty();
            }
        });
    }

    private void showList(ArrayList<HftNewHouseListBean> list) {
        // Each successful fetch builds a new NewHouseRecommendAdapter around the returned list.
        NewHouseRecommendAdapter adapter = new NewHouseRecommendAdapter(activity, list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showEmpty() {
        errorLayout.setVisibility(View.VISIBLE);
        iconView.setBackgroundResource(R.drawable.city_no_result);
        // Clears any text on the icon so that only its background drawable shows above the "no
        // featured listings yet" notice.
        iconView.setText("");
        noticeView.setText("暂无优选楼盘");
        reasonView.setVisibility(View.GONE);
    }
}
