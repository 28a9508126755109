/*
 * Lists the house types of one property, grouped into tabs. onCreate binds the pager, tab strip
 * and error view; setupPage then shows a loading state, and loadLayoutList requests the list for
 * loupanId. The callback sorts the items and builds pagerItems (one map per tab with its label and
 * items), tabLabels and tabIndexMap. setupPager then reorders each tab's items, adds a
 * HotLineFragment and attaches LayoutPagerAdapter, which creates a LayoutListPagerFragment per
 * tab. A failed request shows the error layout, and onReloadData repeats the request.
 */
package com.fenralia.haofangtuo.business.house.houseType;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.xf.HouseTypeBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.houseType.fragment.HotLineFragment;
import com.fenralia.haofangtuo.business.house.houseType.fragment.LayoutListPagerFragment;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

@Route(name = "户型列表", path = "/view/houseTypeList")
@Instrumented
public class HouseTypeListActivity extends BaseHftTitleActivity {
    /**
     * The injector class copies this from the key_loupan_id extra. It is sent with the list
     * request and put into each page fragment's arguments.
     */
    @Autowired(name = "key_loupan_id")
    int                     loupanId;

    @Override
    protected String getTitleText() {
        return getString(R.string.all_layout);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_type;
    }

    ViewPager              viewPager;
    PagerSlidingTabStrip tabStrip;
    FrameLayout          errorLayout;
    /**
     * The Intent's extras Bundle. getItem puts loupanId into it and passes this same object to
     * each page fragment as its arguments.
     */
    private Bundle               extras;

    /**
     * One map per tab: "pager_label" holds the tab title and "pager_data" holds that tab's
     * ArrayList of HouseTypeBean. A tab's index in this list is its page position.
     */
    private ArrayList<HashMap<String, Object>> pagerItems;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Maps a tab title to its index in pagerItems, so grouping can find the list for a title it
     * has already seen.
     */
    HashMap<String, Integer>   tabIndexMap;
    private String    managePhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        errorLayout = (FrameLayout) findViewById(R.id.page_data_error_fl);
        viewPager = (ViewPager) findViewById(R.id.layout_list);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.layout_types_psts);
        // Sends the tapped tab's label with an analytics event, looking it up in pagerItems by the
        // tab position.
        tabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener(){
            @Override
            public void onTabClick(int i) {
                HashMap<String,String> params = new HashMap<String,String>();
                params.put("click_tab",pagerItems.get(i).get("pager_label").toString());
                StatisHelper.onEventWithParams("XF_CLICK_QBHX_LIST_TAB",params);
            }
        });
        setupPage();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void setupPage() {
        extras = getIntent().getExtras();
        setErrorView((View) errorLayout);
        parseExtras();
        showDefaultLoading(new String[]{"bg_layout_list"});
        loadLayoutList();
    }

    private void parseExtras() {
        if (extras != null)
            extras = getIntent().getExtras();
    }

    private void loadLayoutList() {
        app.getHaofangtuoApi().layoutList(loupanId, new HttpCallback<ListBaseBean<HouseTypeBean>>() {

            @Override
            public void onSuccess(int code, String message, ListBaseBean<HouseTypeBean> bean, HttpResult<ListBaseBean<HouseTypeBean>> response) {
                onListLoaded(code, message, bean, response);
            }

            public void onListLoaded(int code, String message, ListBaseBean<HouseTypeBean> bean, HttpResult response) {
                dismissLoading();
                // Only a non-null bean with a non-null list is processed. Otherwise loading just
                // ends and the pager stays without an adapter.
                if(bean != null && bean.getList() != null){
                    ArrayList<HouseTypeBean> typeBeens = bean.getList();
                    managePhone = bean.getManagePhone();
                    // Orders by type id, then room count, which fixes the order in which tabs are
                    // created below. Example: items (type 1, 3 rooms), (type 2), (type 1, 2 rooms)
                    // sort to 2 rooms, 3 rooms, type 2. This gives the tabs 2室, 3室 and 别墅 after
                    // 全部.
                    Collections.sort(typeBeens, new Comparator<Object>() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            HouseTypeBean h1 = (HouseTypeBean) o1;
                            HouseTypeBean h2 = (HouseTypeBean) o2;
                            int result = h1.getiTypeID() - h2.getiTypeID();
                            if (result == 0)
                                return h1.getiRoomCnt() - h2.getiRoomCnt();

                            return result;
                        }
                    });
                    tabIndexMap = new HashMap<String, Integer>();
                    pagerItems = new ArrayList<HashMap<String, Object>>();
                    // The 全部 tab is created first, at index 0, and holds its own copy of the whole
                    // sorted list.
                    tabLabels.add("全部");
                    tabIndexMap.put("全部", tabIndexMap.size());
                    HashMap<String, Object> param = new HashMap<String, Object>();
                    param.put("pager_label", "全部");
                    ArrayList<HouseTypeBean> all = new ArrayList<HouseTypeBean>();
                    all.addAll(typeBeens);
                    param.put("pager_data", all);
                    pagerItems.add(param);
                    for(HouseTypeBean houseTypeBean:typeBeens){
                        String title = "";
                        // The label comes from the type id: type 1 uses the room count followed by
                        // 室, and types 2 and 3 get fixed labels.
                        if(houseTypeBean.getiTypeID() == 1) {
                            title = houseTypeBean.getiRoomCnt() + "室";
                        } else if (houseTypeBean.getiTypeID() == 2) {
                            title = "别墅";
                        } else if (houseTypeBean.getiTypeID() == 3) {
                            title = "开间";
                        }
                        // A title already in tabIndexMap adds the item to that tab's list. A new
                        // title appends a tab whose index is the map size before insertion, which
                        // equals its position in pagerItems.
                        if (tabIndexMap.containsKey(title)) {
                            int index = tabIndexMap.get(title);
                            ((ArrayList<HouseTypeBean>)(pagerItems.get(index).get("pager_data"))).add(houseTypeBean );
                        } else {
                            tabLabels.add(title);
                            tabIndexMap.put(title, tabIndexMap.size());
                            ArrayList<HouseTypeBean> list = new ArrayList<HouseTypeBean>();
                            list.add(houseTypeBean);
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("pager_label", title);
                            map.put("pager_data", list);
                            pagerItems.add(map);
                        }
                    }
                    hideErrorView();
                    setupPager();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showPageError();
            }
        });
    }

    @Override
    public void onReloadData() {
        loadLayoutList();
    }

    /** 加载失败：显示页面错误视图（点击重试）。 */
    public void showPageError() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    ArrayList<String> tabLabels = new ArrayList<String>();
    private void setupPager() {
        // Nothing is attached when no tabs were built.
        if(pagerItems == null ||pagerItems.size() == 0) {
            return;
        }
        for(int i = 0;i< tabLabels.size();i++){
            LogUtil.debug("dushiguang","keyList.get(i)---"+tabLabels.get(i));
            ArrayList<HouseTypeBean> list = (ArrayList<HouseTypeBean>) pagerItems.get(tabIndexMap.get(tabLabels.get(i))).get("pager_data");
            // Moves items with a larger getMain() value to the front of each tab. Collections.sort
            // is stable, so items with equal values keep the type and room order from the first
            // sort.
            Collections.sort(list, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    HouseTypeBean h1 = (HouseTypeBean) o1;
                    HouseTypeBean h2 = (HouseTypeBean) o2;
                    int result = h2.getMain() - h1.getMain();
                    if (result == 0)
                        return h2.getMain() - h1.getMain();

                    return result;
                }
            });
            // The sorted list is also stored under KEY_PAGER_DATA. It is the same object as
            // "pager_data", which the adapter reads.
            pagerItems.get(tabIndexMap.get(tabLabels.get(i))).put("KEY_PAGER_DATA",list);
        }

        // The hot line fragment is added here because managePhone was set from the same response
        // just before.
        showHotLine();

        // A new adapter is attached on each call, and the tab strip is bound to the pager only
        // after that.
        pagerAdapter = new LayoutPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTextColorResource(R.color.text_black_222222);
        tabStrip.setViewPager(viewPager);
    }

    private void showHotLine() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HotLineFragment hotLineFragment = new HotLineFragment();
        hotLineFragment.setPhoneNumber(managePhone);
        transaction.replace(R.id.lpd_hot_line_fl, hotLineFragment);
        transaction.commitAllowingStateLoss();
    }

    class LayoutPagerAdapter extends FragmentPagerAdapter {

        public LayoutPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for positions that have no fragment yet.
            // Each new page gets its tab's list and the shared extras Bundle with loupanId added.
            LayoutListPagerFragment fragment = new LayoutListPagerFragment();
            extras.putInt("loupanId", loupanId);
            fragment.setArguments(extras);
            fragment.setHouseTypes((ArrayList) pagerItems.get(position).get("pager_data"));
            return fragment;
        }

        @Override
        public int getCount() {
            // Reports zero pages until a list has loaded.
            return pagerItems == null? 0 : pagerItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (CharSequence) pagerItems.get(position).get("pager_label");
        }
    }
}
