/*
 * Hosts two rent-house list pages for one customer in a ViewPager with two tabs. It keeps the tab
 * indicators, the pager page and currentIndex in step, whether the user taps a tab or swipes.
 * customerName builds the title, and customerId is read by the fragments for their requests. Row
 * buttons call loadRejectReason here, which forwards the call to the fragment at currentIndex.
 */
package com.fenralia.haofangtuo.business.recommend.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

/**
 * Describe：客户租房委托房源列表 act
 * 其实本质还是 FragmentActivity； 作为客户租房委托房源 fragment 的 代理被 交互
 */
@Route(path = "/view/rentCustomerHouse")
@Instrumented
public class CustomerRentHouseActivity extends BaseHftTitleActivity {
    /**
     * These are the indicator views under the two tabs; after selectTab(0) or selectTab(1),
     * exactly one of them is visible.
     */
    View selectFlag1;
    View selectFlag2;
    ViewPager viewPager;
    private FragmentManager fragmentManager;
    private RentingHousePagerAdapter pagerAdapter;
    private RelativeLayout tab1;
    private RelativeLayout tab2;
    /**
     * Index 0 holds the on-shelf page and index 1 the off-shelf page, matching tab1 and tab2; the
     * pager adapter, the tab listeners and loadRejectReason all rely on this order.
     */
    private ArrayList<BaseHftFragment> fragments = new ArrayList<>();
    /**
     * Last selected page index, updated on tab taps and swipes; loadRejectReason uses it to pick
     * the fragment.
     */
    private int currentIndex = 0;

    @Autowired(name = "customer_name")
    String customerName;
    @Autowired(name = "customer_id")
    int customerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // initTabs finds its views by id, so it runs only after super.onCreate.
        initTabs();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_rent_house_list;
    }

    void initViews() {
    }

    void incomeStatusClick(View v) {
        // The second tab maps to page 1, and any other view maps to page 0.
        int position = v.getId() == R.id.activity_customer_rent_house_list_rl2 ? 1 : 0;
        selectTab(position);
        viewPager.setCurrentItem(position);
        currentIndex = position;
    }

    public void initTabs() {
        tab1 = (RelativeLayout) findViewById(R.id.activity_customer_rent_house_list_rl1);
        selectFlag1 = findViewById(R.id.activity_customer_rent_house_list_select_flag1);
        tab2 = (RelativeLayout) findViewById(R.id.activity_customer_rent_house_list_rl2);
        selectFlag2 = findViewById(R.id.activity_customer_rent_house_list_select_flag2);
        viewPager = (ViewPager) findViewById(R.id.activity_customer_rent_house_list_vp);

        // Both indicators are cleared first so that only the first tab starts marked.
        resetSelectFlags();
        selectFlag1.setVisibility(View.VISIBLE);

        tab1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerRentHouseActivity.class);
                selectTab(0);
                viewPager.setCurrentItem(0);
                currentIndex = 0;
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerRentHouseActivity.class);
                selectTab(1);
                viewPager.setCurrentItem(1);
                currentIndex = 1;
            }
        });
        // Runs last because it needs viewPager, which was found just above.
        initViewPager();
    }

    public void initViewPager() {
        // fragments must be filled before the adapter is set, because getCount reads the list's
        // size.
        initFragments();
        fragmentManager = getSupportFragmentManager();
        // With only two pages, a limit of 1 keeps both fragments alive once they are created.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new RentingHousePagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Stays -1 until the first onPageSelected; the listener is added after
            // setCurrentItem(0), so a settle before any swipe does nothing.
            int selectedPosition = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("devuser", "onPageScrollStateChanged==>state=" + state);
                if (state == ViewPager.SCROLL_STATE_IDLE) { // viewpager不滑动时
                    if (selectedPosition >= 0) {
                        BaseHftFragment fragment = fragments.get(selectedPosition);
                        // The fragment is notified only when isBackHandled is false; for the
                        // off-shelf page that means an empty list, so swiping to an empty page
                        // triggers a load.
                        if (!fragment.isBackHandled()) {
                            fragment.onFragmentShow();
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, CustomerRentHouseActivity.class);
                Log.d("devuser", "onPageSelected==>position=" + position);
                selectedPosition = position;
                selectTab(selectedPosition);
                currentIndex = position;
            }
        });
    }


    /**
     * Hands out the same instances held in fragments rather than creating new ones.
     */
    class RentingHousePagerAdapter extends FragmentPagerAdapter {
        public RentingHousePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are only logged; any other code is ignored.
        switch (requestCode) {
            case 1:
                LogUtil.log("devuser", "ESF_RELEASE_JUMP_REQUEST_CODE");
                break;
            case 2:
                LogUtil.log("devuser", "ZF_RELEASE_JUMP_REQUEST_CODE");
                break;
        }
    }


    /**
     * Any position other than 0 or 1 leaves both indicators hidden.
     */
    public void selectTab(int position) {
        resetSelectFlags();
        switch (position) {
            case 0:
                selectFlag1.setVisibility(View.VISIBLE);
                break;
            case 1:
                selectFlag2.setVisibility(View.VISIBLE);
                break;
        }
    }


    public void resetSelectFlags() {
        selectFlag1.setVisibility(View.INVISIBLE);
        selectFlag2.setVisibility(View.INVISIBLE);
    }

    public void initFragments() {
        fragments.add(new OnShelfRentingHouseListFragment());
        fragments.add(new OffShelfRentingHouseListFragment());
    }

    @Override
    protected String getTitleText() {
        // A null customerName is concatenated as the text "null".
        return customerName + "的租房信息";
    }

    public int getCustomerId() {
        return customerId;
    }

    /**
     * The cast requires the fragment at currentIndex to be an OffShelfRentingHouseListFragment,
     * which in fragments is index 1.
     */
    public void loadRejectReason(int trustId) {
            ((OffShelfRentingHouseListFragment) fragments.get(currentIndex)).loadRejectReason(trustId);
    }
}
