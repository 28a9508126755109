/*
 * Lists the broker's online rentals on a single pager page with a tab strip. Each row shows two
 * text lines and an operation bar built from that rental's buttons. loadRentals fetches the first
 * 20 entries into the shared rows list that backs the adapter, replacing its contents on each
 * success. A price-change operation starts the price page for a result, and onActivityResult
 * reloads the list only when that page reports RESULT_OK. The right title button routes to
 * publishing a rental.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.api.zf.HftZfOnlineHouseBean;
import com.fenralia.haofangtuo.api.zf.HftZfOnlineHouseListData;
import com.fenralia.haofangtuo.api.zf.HouseListButton;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.HouseManagerItemOpreationView;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByCustomerList;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房房源管理：列出经纪人自己在线的租房（点开看租房详情），每行下是服务端允许的操作（改价等），可去发布租房。
 */
public class HftRentHouseManagerActivty extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, rightHelpTv;
    ViewPager viewPager;
    SlidingTabLayoutByCustomerList slidingTabLayout;
    int currentTab;
    App appInstance;

    /**
     * Request code that ties the price page's result back to onActivityResult.
     */
    private static final int MODIFY_PRICE = 1;

    /**
     * Shared by the adapter and loadRentals. The adapter reads it by position, so it is only
     * changed in place and each change is followed by notifyDataSetChanged.
     */
    private final List<HftZfOnlineHouseBean> rows = new ArrayList<>();
    private ArrayAdapter<HftZfOnlineHouseBean> adapter;

    /** One page: the broker's rentals on line; a row opens the rental's detail (route rentHouseDetail), its buttons the operations. */
    void setupViews() {
        titlePageLabelTv.setText("租房管理");
        final ListView list = new ListView(this);
        // The ArrayAdapter's own layout and text id go unused, because the overridden getView
        // builds its own row.
        adapter = new ArrayAdapter<HftZfOnlineHouseBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is. Only a new row gets the two-line item and the
                // operation bar, so the bar's listener is set once, at creation.
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.VERTICAL);
                    row.addView(LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, row, false));
                    HouseManagerItemOpreationView operations = new HouseManagerItemOpreationView(getContext(), null);
                    operations.setOpreationListener(HftRentHouseManagerActivty.this::onOperation);
                    row.addView(operations);
                }
                HftZfOnlineHouseBean h = rows.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(h.getLoupanName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(h.getHouseInfo() + "  " + h.getPriceRange());
                ((HouseManagerItemOpreationView) row.getChildAt(1)).setItem(h);
                // The operation bar is always the second child, added after the inflated two-line
                // item, which is why getChildAt(1) finds it. setItem rebinds the bar to this row's
                // rental.
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((p, v, pos, id) -> PaRouter.buildRouter("rentHouseDetail", this).putInt("HouseId", rows.get(pos).getHouseId()).start());
        // The pager has exactly one page, the list built above, so the tab strip shows a single
        // tab.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return 1; }

            @Override
            public boolean isViewFromObject(View view, Object o) { return view == o; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same ListView instance is added in instantiateItem and removed in
                // destroyItem, so isViewFromObject matches by identity.
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) { container.removeView((View) o); }

            @Override
            public CharSequence getPageTitle(int position) { return "我的租房"; }
        });
        slidingTabLayout.setViewPager(viewPager);
        loadRentals();
    }

    private void loadRentals() {
        // Always requests offset 0 and 20 rows with no further paging, so at most the first 20
        // rentals are listed.
        app.getHaofangtuoApi().getZfOnlineHouseList(0, 20, new HttpCallback<HftZfOnlineHouseListData>() {
            @Override
            public void onSuccess(int code, String msg, HftZfOnlineHouseListData d, HttpResult raw) {
                rows.clear();
                // A null body or null list leaves rows empty after the clear, so the list goes
                // blank instead of showing stale rentals.
                if (d != null && d.getList() != null) rows.addAll(d.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }
        });
    }

    /** A row's button: the price change opens the rental's price page, and the list shows the new price on coming back. */
    void onOperation(View view, int code, HftZfOnlineHouseBean house) {
        HouseListButton price = house.getButton().getModifyPrice();
        // Only the price-change button reacts, and only when the pressed code equals that button's
        // code; other operation codes are ignored here. The whole rental goes to the price page as
        // a parcelable under "HOUSEBEAN".
        if (price != null && code == price.getiCode()) {
            PaRouter.buildRouter("rentOnlineHouseModifyPrice", this).putParcelable("HOUSEBEAN", house).startActivityForResult(MODIFY_PRICE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page returns another result code, and the list is then left as it was.
        if (requestCode == MODIFY_PRICE && resultCode == RESULT_OK) loadRentals();
    }

    void onSendHouseClick() { PaRouter.buildRouter("publishRent", this).start(); }
    void onRightHelpClick() { showAlert("您发布的租房可在此查看，点击房源进入详情。"); }
    protected void onBackClick() { finish(); }
    /**
     * The right title button does the same as the publish action.
     */
    protected void onRightClick() { onSendHouseClick(); }

    public void showLoading() { showDefaultLoading(); }
}
