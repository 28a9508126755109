package com.fenralia.haofangtuo.business.house.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseBean;
import com.fenralia.haofangtuo.api.secondary.broker.HftBrokerHouseListDataEntity;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByCustomerList;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房房源管理：列出经纪人自己的租房（点开看租房详情），可去发布租房。
 */
public class HftRentHouseManagerActivty extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, rightHelpTv;
    ViewPager viewPager;
    SlidingTabLayoutByCustomerList slidingTabLayout;
    int currentTab;
    App appInstance;

    private final List<HftBrokerHouseBean> rows = new ArrayList<>();
    private ArrayAdapter<HftBrokerHouseBean> adapter;

    /** One page: the broker's own rentals (zf/1.0/agent); a row opens the rental's detail (route rentHouseDetail). */
    void setupViews() {
        titlePageLabelTv.setText("租房管理");
        final ListView list = new ListView(this);
        adapter = new ArrayAdapter<HftBrokerHouseBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                HftBrokerHouseBean h = rows.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(h.getCommunity_name() + "  " + h.getRoom());
                ((TextView) row.findViewById(android.R.id.text2)).setText(h.getSpace() + "㎡  " + h.getFloor_info() + "  " + h.getPrice() + h.getPrice_unit());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((p, v, pos, id) -> PaRouter.buildRouter("rentHouseDetail", this).putInt("HouseId", rows.get(pos).getHouse_id()).start());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return 1; }

            @Override
            public boolean isViewFromObject(View view, Object o) { return view == o; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }

            @Override
            public CharSequence getPageTitle(int position) { return "我的租房"; }
        });
        slidingTabLayout.setViewPager(viewPager);
        int uid = userInfo.getiUserID();
        app.getHaofangtuoApi().getBrokerRentHouseList(uid, userInfo.getsToken(), 0, 20, uid, new HttpCallback<HftBrokerHouseListDataEntity>() {
            @Override
            public void onSuccess(int code, String msg, HftBrokerHouseListDataEntity d, HttpResult raw) {
                rows.clear();
                if (d != null && d.getList() != null) rows.addAll(d.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }
        });
    }

    void onSendHouseClick() { PaRouter.buildRouter("publishRent", this).start(); }
    void onRightHelpClick() { showAlert("您发布的租房可在此查看，点击房源进入详情。"); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { onSendHouseClick(); }

    public void showLoading() { showDefaultLoading(); }
}
