/*
 * Shows the cities from getDealCaseEsfOpenCityList as a list grouped by sort letter, with a side
 * letter bar and a pinned section header that follows scrolling. onCreate wires views, listeners
 * and adapter, then requests the list. The callback stores openCities, and its onFinal step calls
 * showCityList, which either shows a dialog that closes the screen or builds, sorts and hands
 * members to the adapter. The scroll listener, the click listener and both section lookups read
 * the shared members list. A tap logs an analytics event and, when from is 10000, returns the city
 * as an activity result.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.OpenCityBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.api.xf.OpenCityXFListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.main.GroupMemberBean;
import com.fenralia.haofangtuo.business.main.CityListAdapter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.PinyinComparator;
import com.fenralia.haofangtuo.widget.PinyinUtils;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 城市列表页。
 */
@Instrumented
@Route(path = "/view/esfCitySelectOpenHouse")
public class EsfCitySelectForOpenHouseActivity extends BaseHftTitleActivity implements TouchListenListView.ScrollEventListener {

    /**
     * Set from the "from" Intent extra by the generated injector; only the value 10000 makes a tap
     * return the chosen city and finish.
     */
    @Autowired(name = "from")
    int from;
    /**
     * Set from the "cityId" extra and handed to CityListAdapter when the adapter is created.
     */
    @Autowired(name = "cityId")
    int cityId;

    private TextView sortLetterView;
    private TextView dialogText;
    private SideBar sideBar;
    private TouchListenListView listView;
    private LinearLayout titleLayout;
    private CityListAdapter adapter;
    private PinyinComparator comparator;

    /**
     * Set by the HTTP success callback; if no success arrives it stays null, which showCityList
     * treats the same as an empty list.
     */
    private List<OpenCityBean> openCities;

    /**
     * Starts as an empty list so the adapter and listeners have a non-null list before data
     * arrives; showCityList later replaces it with a new sorted list.
     */
    private List<GroupMemberBean> members;
    private EsfCitySelectForOpenHouseActivity activity;
    /**
     * Starts at -1, which no list position equals, so the first onScroll with data always writes
     * the pinned header text.
     */
    private int lastScrollPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Despite its name, this wires the whole screen: views, side bar, adapter, scroll and click
     * listeners, then starts loading through initData. It uses findViewById, so it runs after
     * super.onCreate.
     */
    private void getListParamBuilder() {
        activity = this;
        sortLetterView = (TextView) findViewById(R.id.title_layout_catalog);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        listView = (TouchListenListView) findViewById(R.id.main_listview);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);

        comparator = new PinyinComparator();
        sideBar.setTextView(dialogText);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no city carries the touched letter, so the list stays where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });

        members = new ArrayList<>();
        listView.setListener(this);
        adapter = new CityListAdapter(this, members, cityId);
        listView.setAdapter(adapter);

        //为listview设置ScrollListener
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            //当listview滚动的时候，调用该方法
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Does nothing while members is empty, because every lookup below indexes into it.
                if (members != null && members.size() > 0) {
                    //获取当前第一个item的索引对应的首字母（分类栏要显示的内容）
                    int section = getSectionForPosition(firstVisibleItem);
                    //获取下一个item所在分类首次出现的位置（主要用于和分类栏的内容作比较）
                    int nextSecPosition = firstVisibleItem + 1 < members.size()
                            ? getPositionForSection(getSectionForPosition(firstVisibleItem + 1)) : -1;
                    // Only when the first visible row changes: reset the header's top margin and
                    // show the sort letter of the first member of that row's section, which is the
                    // row's own letter.
                    if (firstVisibleItem != lastScrollPosition) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        params.topMargin = 0;
                        titleLayout.setLayoutParams(params);
                        sortLetterView.setText(members.get(getPositionForSection(section)).getSortLetters());
                    }
                    // When the next row opens a new section, the header is pushed up by the gap
                    // between the first child's bottom and the header height. Example: header
                    // height 40 and child bottom 25 give topMargin -15; once bottom reaches 40 or
                    // more the margin returns to 0.
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = titleLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                titleLayout.setLayoutParams(params);
                            } else {
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    titleLayout.setLayoutParams(params);
                                }
                            }
                        }
                    }
                    // Remembered so the header text is rewritten only when the first visible row
                    // changes.
                    lastScrollPosition = firstVisibleItem;
                }
            }

            //当滚动的状态发生改变时，调用该方法
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        //为listview添加点击条目后的监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, EsfCitySelectForOpenHouseActivity.class);
                HashMap<String, String> params = new HashMap<>();
                // position indexes members directly, which holds because the adapter was given
                // this same list in the same order.
                params.put("city_id", String.valueOf(members.get(position).getId()));
                StatisHelper.onEventWithParams("CSXZ_CLICK_CHOOSECITY", params);
                // For any other from value the tap only logs the event and the screen stays open.
                if (from == 10000) {
                    CityBean city = new CityBean();
                    city.setiCodeID(members.get(position).getId());
                    city.setsName(members.get(position).getName());
                    Intent intent = new Intent();
                    intent.putExtra("city", city);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        });
        initData();
    }

    private void initData() {
        showDefaultLoading("bg_city_list");
        fetchOpenCityList();
    }

    /**
     * 获取开通的城市列表
     */
    private void fetchOpenCityList() {
        // onSuccess only stores the list; drawing happens in onFinal, which then dismisses the
        // loading view. onFailure does nothing, so openCities keeps its previous value.
        app.getHaofangtuoApi().getDealCaseEsfOpenCityList(new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult rawData) {
                handleOpenCities(code, msg, (OpenCityXFListBean) data, rawData);
            }

            public void handleOpenCities(int status, String info, OpenCityXFListBean data, HttpResult rawData) {
                openCities = data.getList();
            }

            @Override
            public void onFinal() {
                showCityList();
                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }
        });
    }

    private void showCityList() {
        // Stops if the activity is already closing when the response arrives, so no dialog or
        // adapter update is made on a closing screen.
        if (isFinishing()) {
            return;
        }
        // A null or empty city list shows a confirm dialog whose button finishes this activity.
        if (null == openCities || openCities.size() == 0) {
            String message = getString(R.string.error_get_city_list);
            showConfirm(getString(R.string.error_warning), message,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    });
            return;
        } else {
            // Rebinds the field, so the scroll and click listeners and the section lookups use the
            // new sorted list, the same one given to the adapter.
            this.members = buildGroupMembers(openCities);
            Collections.sort(members, comparator);
            adapter.setMembers(members);
        }
    }

    /**
     * 创建成员
     */
    private List<GroupMemberBean> buildGroupMembers(List<OpenCityBean> openCities) {
        List<GroupMemberBean> memberList = new ArrayList<GroupMemberBean>();
        if (openCities != null && openCities.size() > 0) {
            GroupMemberBean m;
            // The dictionary is set up once per call, before any city name is converted.
            PinyinUtils.initDictionary(getApplicationContext());
            for (OpenCityBean city : openCities) {
                m = new GroupMemberBean();
                m.setId(city.getCityId());
                m.setName(city.getCityName());
                // The empty default means a conversion that throws falls through to the Z branch
                // below.
                String initials = "";
                try {
                    initials = PinyinUtils.chineseToPinYinF(city.getCityName());
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                String py;
                // The sort letter is the upper-cased first character of the conversion result, and
                // an empty result becomes Z. Anything outside A to Z, such as a digit, becomes #.
                // Example: a result starting with b gives B.
                if (!TextUtils.isEmpty(initials)) {
                    py = initials.substring(0, 1).toUpperCase();

                } else {
                    py = "Z";
                }
                if (py.matches("[A-Z]")) {
                    m.setSortLetters(py.toUpperCase());
                } else {
                    m.setSortLetters("#");
                }
                memberList.add(m);
            }
        }
        return memberList;
    }

    //根据ListView的当前位置获取分类的首字母的char ascii值
    public int getSectionForPosition(int position) {
        // Returns the char code of the member's first sort letter, for example 66 for B; position
        // must be a valid index into members.
        return members.get(position).getSortLetters().charAt(0);
    }

    //根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
    public int getPositionForSection(int section) {
        // Scans from the start for the first member whose upper-cased sort letter has this code
        // and returns -1 if none does. Cost grows with the list, and onScroll calls this up to
        // twice per event.
        for (int i = 0; i < members.size(); i++) {
            String sortStr = members.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * These TouchListenListView callbacks are left empty; the list's own OnScrollListener drives
     * the header.
     */
    @Override
    public void scrollToUp(float scrollY, float disY) {

    }

    @Override
    public void scrollToDown(float scrollY, float disY) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_for_open_house;
    }

    @Override
    protected String getTitleText() {
        return "\u9009\u62e9\u57ce\u5e02";
    }

}
