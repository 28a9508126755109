package com.fenralia.haofangtuo.business.house.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.im.fragment.ImPickHouseFragment;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByCustomerList;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 租房房源管理：按“我收藏的房源 / 我已上架房源”分页展示房源列表（tab 选中初始页），可去发布租房。
 */
public class HftRentHouseManagerActivty extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, rightHelpTv;
    ViewPager viewPager;
    SlidingTabLayoutByCustomerList slidingTabLayout;
    int currentTab;
    App appInstance;

    private static final String[] TITLES = {"我收藏的房源", "我已上架房源"};

    void setupViews() {
        titlePageLabelTv.setText("租房管理");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment page = new ImPickHouseFragment();
                Bundle args = new Bundle();
                args.putInt("EXTRA_HOUSE_TYPE", position == 0 ? 1 : 0);
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() { return TITLES.length; }

            @Override
            public CharSequence getPageTitle(int position) { return TITLES[position]; }
        });
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(Math.max(0, Math.min(currentTab, TITLES.length - 1)));
    }

    void onSendHouseClick() { PaRouter.buildRouter("publishRent", this).start(); }
    void onRightHelpClick() { showAlert("收藏的房源与已上架的房源可在此查看，点击房源进入详情。"); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { onSendHouseClick(); }

    public void showLoading() { showDefaultLoading(); }
}
