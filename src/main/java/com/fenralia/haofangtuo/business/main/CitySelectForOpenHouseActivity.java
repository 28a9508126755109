/*
 * A city picker screen: setup chooses the list type and the preselected city from the launch
 * source, then starts a device location lookup and the open-city list request side by side. When
 * the list arrives, each city gets a pinyin first letter, the rows are sorted and handed to the
 * adapter. A located city is translated by the server into an id and shown as a "#" row, whichever
 * of the two requests finishes first. A side bar jumps to letter groups, a scroll listener keeps a
 * pinned group header, and a tap either posts the row on EventBus or returns it as an activity
 * result.
 */
package com.fenralia.haofangtuo.business.main;

import android.annotation.SuppressLint;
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
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.OpenCityBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.api.uc.CityTranslateBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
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

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/citySelectOpenHouse")
@Instrumented
public class CitySelectForOpenHouseActivity extends BaseHftTitleActivity implements TouchListenListView.ScrollEventListener {
    TextView catalogTitle;
    TextView dialogText;
    SideBar sideBar;
    /**
     * Built once in getListParamBuilder with the preselected city id; later lists reach it through
     * setMembers.
     */
    private CityListAdapter adapter;
    TouchListenListView cityListView;
    LinearLayout titleLayout;
    private CitySelectForOpenHouseActivity activity;

    /**
     * Set only by a successful list response; showCityList treats null or empty as the error case.
     */
    private List<OpenCityBean> openCityList;
    /**
     * Row positions from the scroll, click and side bar listeners index straight into this list,
     * so it must hold the same rows, in the same order, as the adapter.
     */
    private List<GroupMemberBean> groupMembers;
    private PinyinComparator pinyinComparator;
    /**
     * Chooses the error path in showCityList: true shows an alert and finishes at once, false
     * shows a confirm dialog whose button finishes.
     */
    private boolean finishOnError = false;

    /**
     * The located city's name and id are only set once the server translation matches;
     * buildCityList adds the "#" row only when the name is non-empty and the id is non-zero.
     */
    private String currentCity = "";
    private int currentCityId = 0;
    /**
     * Sent as the type argument of the open-city list request; getListParamBuilder sets it to 0 or
     * 1.
     */
    private int cityListType = 0;

    /**
     * Starts at -1 so the first onScroll call always refreshes the header text.
     */
    private int lastFirstVisible = -1;

    private boolean loading = false;

    /**
     * The default 1 is always replaced in getListParamBuilder before the adapter is built.
     */
    private int selectedCityId = 1; // 初始化当前城市

    /**
     * Chooses the list type, the preselected city and how a picked city is handed back.
     */
    @Autowired(name = "from")
    int sourceType;

    @Autowired(name = "cityId")
    int cityId;

    @Override
    protected String getTitleText() {
        return "选择城市";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_for_open_house;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace start and end calls bracket the whole creation, including the setup and
        // request start in getListParamBuilder.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Looks up the views, wires every listener, then starts the location lookup and the list
     * request; neither waits for the other.
     */
    void getListParamBuilder() {
        activity = this;
        loading = true;
        catalogTitle = (TextView) findViewById(R.id.title_layout_catalog);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        cityListView = (TouchListenListView) findViewById(R.id.main_listview);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);

        // For example, sourceType 10000 gives list type 0 and preselects the logged-in user's
        // city; 10006 or 10001 give type 0 with the passed cityId; any other value, including 0
        // when no "from" extra was given, gives type 1 with cityId.
        if (sourceType == 10000) {
            cityListType = 0;
            selectedCityId = userInfo.getiCityID();
        } else if (sourceType == 10006 || sourceType == 10001) {
            cityListType = 0;
            selectedCityId = cityId;
        } else {
            cityListType = 1;
            selectedCityId = cityId;
        }
        // Started before the list request, so the location may come back before or after the list.
        startLocating();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialogText);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    cityListView.setSelection(position);
                    //统计上报
                    StatisHelper.onEventPa("CSXZ_CLICK_CHOOSECITY_FIRSTWORD");

                }

            }
        });
        // An empty list gives the adapter and listeners non-null data before the request returns.
        groupMembers = new ArrayList<>();
        cityListView.setListener(this);
        adapter = new CityListAdapter(this, groupMembers, selectedCityId);
        cityListView.setAdapter(adapter);
        cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (groupMembers == null || groupMembers.size() <= 0)
                    return;
                // The section is the character code of the top row's sort letter, for example 66
                // for "B".
                int section = getSectionForPosition(firstVisibleItem);
                // When no row follows the first visible one, -1 is used, which matches no section.
                int nextSection = firstVisibleItem + 1 < groupMembers.size() ? getSectionForPosition(firstVisibleItem + 1) : -1;
                // This equals firstVisibleItem + 1 only when the next row opens a new letter
                // group, which is when the header must be pushed.
                int nextSecPosition = getPositionForLetter(nextSection);

                // The header text changes only when the top row changes; the margin is reset first
                // so a previous push offset does not stay behind.
                if (firstVisibleItem != lastFirstVisible) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    // The "#" group holds the located city, so its header shows the
                    // current-location text instead of the letter.
                    if ("#".equals(groupMembers.get(getPositionForLetter(section)).getSortLetters())) {
                        catalogTitle.setText(getResources().getString(R.string.current_gps_location_city));
                    } else {
                        catalogTitle.setText(groupMembers.get(getPositionForLetter(section)).getSortLetters());

                    }
                }
                // Push effect: with a header 40 px high and the first child's bottom at 25,
                // topMargin becomes -15 and the header slides up as the next group's row
                // approaches; once the bottom is at 40 or more the margin returns to 0.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams bottomMarginLayoutParams = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            bottomMarginLayoutParams.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(bottomMarginLayoutParams);
                        } else {
                            // Setting layout params requests a new layout, so they are only reset
                            // when the margin is not already 0.
                            if (bottomMarginLayoutParams.topMargin != 0) {
                                bottomMarginLayoutParams.topMargin = 0;
                                titleLayout.setLayoutParams(bottomMarginLayoutParams);
                            }
                        }
                    }
                }
                // Remembered so the next call can tell whether the top row changed.
                lastFirstVisible = firstVisibleItem;

            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, CitySelectForOpenHouseActivity.class);
                //统计上报
                HashMap<String, String> map = new HashMap<>();
                // The position indexes groupMembers directly, which relies on the adapter showing
                // this same list.
                map.put("city_id", String.valueOf(groupMembers.get(position).getId()));
                StatisHelper.onEventWithParams("CSXZ_CLICK_CHOOSECITY", map);
                // For sourceType 10000 the GroupMemberBean itself is posted on the default
                // EventBus; any other caller gets a CityBean in the "city" extra with RESULT_OK.
                // Both paths close the screen.
                if (sourceType == 10000) {
                    EventBus.getDefault().post(groupMembers.get(position));
                    finish();
                } else {
                    CityBean cityBean = new CityBean();
                    cityBean.setiCodeID(groupMembers.get(position).getId());
                    cityBean.setsName(groupMembers.get(position).getName());
                    Intent data = new Intent();
                    data.putExtra("city", cityBean);
                    setResult(RESULT_OK, data);
                    finish();
                }

            }
        });
        initData();
    }

    private void initData() {
        // The loading view is dismissed in the request's onFinal.
        showDefaultLoading("bg_city_list");
        loadOpenCityList();
    }

    private void loadOpenCityList() {
        // onSuccess only stores the data; the list is built in onFinal.
        app.getHaofangtuoApi().getOpenCityList(cityListType, new HttpCallback<ArrayList<OpenCityBean>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<OpenCityBean> data, HttpResult<ArrayList<OpenCityBean>> meta) {
                openCityList = data;
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException e) {
                //错误提示统一在onFinal中处理
            }

            @Override
            public void onFinal() {
                // The list is shown before the loading view is dismissed.
                showCityList();
                dismissLoading();
                loading = false;
            }
        });
    }

    private void showCityList() {
        // The response can arrive after the screen began finishing, and then no dialog or list
        // update is made.
        if (isFinishing())
            return;
        if (openCityList == null || openCityList.size() == 0) {
            String message = getString(R.string.error_get_city_list);
            if (finishOnError) {
                showAlert(message);
                finish();
            } else {
                showConfirm(getString(R.string.error_warning), message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
            }
            return;
        }
        // Includes the located city only if it is already known; a location that arrives later is
        // added by addCurrentCityItem.
        groupMembers = buildCityList(currentCity, openCityList);
        // getPositionForLetter returns the first row with a letter, so the header and side bar
        // lookups rely on this sort keeping rows with the same letter together.
        Collections.sort(groupMembers, pinyinComparator);
        adapter.setMembers(groupMembers);
        catalogTitle.setText(getResources().getString(R.string.current_gps_location_city));
        titleLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 根据开通城市列表构建分组数据（有定位城市时放在最前）
     */
    private List<GroupMemberBean> buildCityList(String currentCity, List<OpenCityBean> cityList) {
        // The located city goes in first with sort letter "#" and other set to 1.
        List<GroupMemberBean> groupMemberList = new ArrayList<>();
        if (!"".equals(currentCity) && currentCityId != 0) {
            GroupMemberBean gmBean = new GroupMemberBean();
            gmBean.setId(currentCityId);
            gmBean.setName(currentCity);
            gmBean.setSortLetters("#");
            gmBean.setOther(1);
            groupMemberList.add(gmBean);
        }

        if (cityList != null && cityList.size() > 0) {
            // The pinyin dictionary is set up before any name is converted.
            PinyinUtils.initDictionary(getApplicationContext());
            for (OpenCityBean bean : cityList) {
                GroupMemberBean gmBean = new GroupMemberBean();
                gmBean.setId(bean.getCityId());
                gmBean.setName(bean.getCityName());
                // 设置汉字拼音的首字母,默认为z,以便显示在最后一组
                String sortString = "Z";
                String pinyin = "";
                // A conversion failure leaves pinyin empty, so the row keeps "Z". A pinyin
                // starting with "b" gives "B"; a first character outside A to Z fails the pattern
                // below and gives "#".
                try {
                    pinyin = PinyinUtils.chineseToPinYinF(bean.getCityName());
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
                if (!TextUtils.isEmpty(pinyin)) {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }
                // 对首字母进行检查是否为A-Z,如果不是则归为#
                if (sortString.matches("[A-Z]")) {
                    gmBean.setSortLetters(sortString.toUpperCase());
                } else {
                    gmBean.setSortLetters("#"); // #为所组成的第一个,置顶
                }
                groupMemberList.add(gmBean);
            }
        }
        return groupMemberList;
    }

    @Override
    public void scrollToUp(float x, float y) {
        //暂不处理
    }


    @Override
    public void scrollToDown(float x, float y) {
        //暂不处理
    }

    /**
     * Returns the sort letter's first character as an int, for example 35 for "#", so it can be
     * compared with getPositionForLetter.
     */
    public int getSectionForPosition(int position) {
        return groupMembers.get(position).getSortLetters().charAt(0);

    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForLetter(int letter) {
        // Scans from the top and upper-cases each sort letter before comparing its character code;
        // it returns -1 when no row matches.
        for (int i = 0; i < groupMembers.size(); i++) {
            String sortStr = groupMembers.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("HandlerLeak")
    private void startLocating() {
        // Any exception while starting the request is printed and swallowed; the list still loads,
        // only without a located city.
        try {
            LocationHelper helper = LocationHelper.getInstance(getApplicationContext());
            helper.requestLocation(this, new LocationHelper.LocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // With no city name, currentCity is cleared, so buildCityList adds no location
                    // row.
                    if (null != location && !TextUtils.isEmpty(location.getCity())) {
                        translateCity(location.getCity());
                    } else {
                        currentCity = "";
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //城市列表加载出来后，把当前定位城市加入列表
    private void addCurrentCityItem() {
        if (isFinishing())
            return;
        // When the list has not loaded yet, nothing is added here; currentCity is already set, so
        // buildCityList adds the row when the list arrives.
        if (groupMembers != null && groupMembers.size() > 0) {
            GroupMemberBean gmBean = new GroupMemberBean();
            gmBean.setName(currentCity);
            gmBean.setId(currentCityId);
            gmBean.setSortLetters("#");
            gmBean.setOther(1);
            groupMembers.add(gmBean);
            Collections.sort(groupMembers, pinyinComparator);
            adapter.setMembers(groupMembers);
            catalogTitle.setText(getResources().getString(R.string.current_gps_location_city));
            titleLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 百度城市转换（获取当前城市ID）
     */
    private void translateCity(final String cityName) {
        // The server maps the location's city name to a city id; a failure is ignored and no
        // location row appears.
        app.getHaofangtuoApi().baiduCityTranslate(userInfo, cityName, new HttpCallback<CityTranslateBean>() {
            @Override
            public void onSuccess(int code, String msg, CityTranslateBean data, HttpResult meta) {
                if (data != null) {
                    checkTranslatedCity(data.getiCityID(), data.getsCityName(), cityName);
                }
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException e) {
            }
        });
    }

    /**
     * 校验当前城市是否正确
     */
    private void checkTranslatedCity(int iCityID, String sCityName, String cityName) {
        // Accepted when the names are equal or the location name is the server name followed by
        // "市"; the server's name and id are then kept.
        if (cityName.equals(sCityName) || (sCityName + "市").equals(cityName)) {
            currentCity = sCityName;
            currentCityId = iCityID;
            addCurrentCityItem();
        }
    }


}
