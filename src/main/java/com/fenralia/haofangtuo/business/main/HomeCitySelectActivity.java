/*
 * Lets the user pick a city from a letter-sectioned list and hands the choice back to the caller.
 * initViews wires the views, derives preference keys from the injected fromPage, starts a location
 * request and fetches a city list from one of three endpoints chosen by fromPage; when that
 * request ends, updateCityList builds rows with buildCityList, sorts them with PinyinComparator
 * and passes them to GroupMemberAdapter. The located city arrives later through translateCity and
 * onTranslatedCity, and refreshLocatedCity merges it if the list is already loaded. A tap, on a
 * list row or through the adapter's member callback, may rewrite the comma-separated history
 * string in preferences, cache the city, and finish with a result whose extras depend on fromPage.
 * Rows carry marker sort letters: "#" for the located city, "$" for the single history row and "?"
 * for the unlimited row.
 */
package com.fenralia.haofangtuo.business.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.fenralia.haofangtuo.api.xf.OpenCityXFListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.city.CityType;
import com.fenralia.haofangtuo.common.city.XFCityInfo;
import com.fenralia.haofangtuo.common.city.store.CityCacheManager;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.PinyinComparator;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through ARouter at this path. Every later branch in this class is chosen by fromPage,
 * which comes from the "from" extra.
 */
@Route(path = "/view/homeCitySelect")
@Instrumented
public class HomeCitySelectActivity extends BaseHftTitleActivity implements
        TouchListenListView.ScrollEventListener {

    /**
     * Package-private so the injector in the same package can assign it directly. It stays 0 when
     * the extra is absent, and 0 matches none of the fromPage codes tested below, so it takes the
     * fallback branches.
     */
    @Autowired(name = "from")
    int fromPage;
    /**
     * Read by initCacheKeys: for some pages 0 forces the selected id to 0, and for others it
     * becomes the selected id as is.
     */
    @Autowired(name = "cityId")
    int cityId;
    /**
     * Appended to the preference keys only when fromPage is 10002, so each brand type keeps its
     * own history and current city.
     */
    @Autowired(name = "brandType")
    int brandType;

    private HomeCitySelectActivity activity;

    /**
     * Chooses how an empty city list is reported: true shows an alert and finishes at once, while
     * false shows a confirm dialog whose button finishes the activity.
     */
    private boolean finishOnError = false;

    LinearLayout titleLayout;
    TextView catalogTitle;
    SideBar sideBar;
    TextView dialogText;
    /**
     * An empty name or id 0 means there is no located city yet. onTranslatedCity sets both
     * together, and buildCityList adds the located row only when both are set.
     */
    private String locatedCityName = "";
    private int locatedCityId = 0;
    /**
     * Stored from any non-null location fix, even one without a city name, and copied into the
     * located row when that row is built.
     */
    private float locatedLat = 0, locatedLng = 0;
    /**
     * 0 for every fromPage value that initCacheKeys lists, and 1 for any other value.
     */
    private int pageMode = 0;
    private DisplayMetrics screenMetrics; // 屏幕信息

    /*
     *  本地缓存
     */
    private String historyCities; // 历史选择城市
    private String currentCityNameKey;// 当前城市名
    private String currentCityIdKey;// 当前城市ID
    /**
     * historyCities holds comma-separated "id|name" entries, oldest first and newest last, for
     * example "1|A,2|B". historyCacheKey names the preference that stores it. All three keys come
     * from initCacheKeys, which assigns none of them for fromPage 10006 or for unlisted values.
     */
    private String historyCacheKey;

    /**
     * -1 never equals a real first-visible index, so the first onScroll call always sets the
     * section header.
     */
    private int lastFirstVisible = -1;
    private List<OpenCityBean> openCityList;
    /**
     * updateCityList replaces this list, and refreshLocatedCity changes it in place. Both then
     * pass it to setMembers, so row positions from clicks index the same list the adapter shows.
     */
    private List<GroupMemberBean> cityMembers; // 城市集合
    /**
     * Passed to the adapter once, when it is created in initViews. initCacheKeys runs
     * before that, so its value is the one the adapter sees.
     */
    private int selectedCityId = 1;// 当前选择的城市

    /**
     * Created once in initViews over the empty list. Each rebuild gives it new rows through
     * setMembers instead of creating another adapter.
     */
    private GroupMemberAdapter cityAdapter;
    TouchListenListView cityListView;
    private PinyinComparator pinyinComparator;
    /**
     * Set true when initViews starts and false in the list request's onFinal.
     */
    private boolean loadingCities = false; // flag of loading city list

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace start and end calls bracket super.onCreate and initViews, so view setup and
        // the start of the list request fall inside the traced span.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return "选择城市";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_for_open_house;
    }

    /**
     * Looks up views by id, so the layout from getLayoutId must already be set; onCreate calls
     * this after super.onCreate.
     */
    void initViews() {
        activity = this;
        loadingCities = true;
        // The screen metrics are read once here and handed to the adapter's constructor.
        screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);

        catalogTitle = (TextView) findViewById(R.id.title_layout_catalog);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        cityListView = (TouchListenListView) findViewById(R.id.main_listview);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);

        // Runs before the adapter, the location callback and buildCityList, because each of them
        // relies on selectedCityId or the cache keys set here.
        initCacheKeys();
        // Location is requested before the list fetch. If location wins, buildCityList adds the
        // located row; if the list wins, refreshLocatedCity adds it later.
        startLocation();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                StatisHelper.onEventPa("CSXZ_CLICK_CHOOSECITY_FIRSTWORD");
                // 该字母首次出现的位置
                if ("#".equals(s)) {
                    // "#" jumps straight to the first row instead of searching for a section.
                    cityListView.setSelection(0);
                } else {
                    // Other letters ask the adapter for the first row of that section. A result of
                    // -1 leaves the list where it is.
                    int position = cityAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        cityListView.setSelection(position);
                    }
                }
            }
        });
        // The adapter starts with an empty list so it can exist before the request returns;
        // updateCityList later swaps in the real rows.
        cityMembers = new ArrayList<>();
        cityListView.setListener(this);
        cityAdapter = new GroupMemberAdapter(this, cityMembers, selectedCityId, screenMetrics);
        // This adapter callback is separate from the row click in initItemClick. It reuses the
        // historyCities value last read from preferences instead of reading it again, and it
        // rewrites history only when that string has more than one entry.
        cityAdapter.setItemClickListener(new GroupMemberAdapter.OnMemberSelectListener() {
            @Override
            public void onMemberSelected(GroupMemberBean member) {
                // 统计
                HashMap<String, String> statisticParam = new HashMap<>();
                statisticParam.put("city_name", member.getName());
                StatisHelper.onEventWithParams("CSXZ_CLICK_CHOOSECITY_RECENT", statisticParam);

                // 选择历史城市如果有重复 把其剔除 重新添加
                if (historyCities.contains(",")) {
                    // 当前选择城市
                    String currentCityTmp = member.getId() + "|" + member.getName();
                    // 历史访问城市在第一个
                    if (historyCities.indexOf(currentCityTmp) == 0) {
                        // A pair at the start is cut together with its trailing comma. For
                        // example, choosing 1|A in "1|A,2|B" leaves "2|B", and the write below
                        // stores "2|B,1|A".
                        historyCities = historyCities.substring(currentCityTmp.length() + 1, historyCities.length());
                    } else {
                        //否则 替换历史城市记录中，选择城市在中间的
                        String replaceCityTmp = "," + currentCityTmp;
                        // Elsewhere, the pair is removed together with its leading comma. If the
                        // pair is not in the string at all, nothing changes and the pair is simply
                        // appended.
                        historyCities = historyCities.replace(replaceCityTmp, "");
                    }
                    // 将被选择城市写入缓存
                    PreferenceHelper.getInstance(activity).putString(historyCacheKey, historyCities + "," + currentCityTmp);
                }

                // Posts the member on the default EventBus, caches it as the current XF city, and
                // stores its id and name under this page's keys before returning them.
                EventBus.getDefault().post(member);
                cacheSelectedCity(member);
                PreferenceHelper.getInstance(activity).putInt(currentCityIdKey, member.getId());
                PreferenceHelper.getInstance(activity).putString(currentCityNameKey, member.getName());

                Intent intent = new Intent();
                // The result extras use the preference key strings as names, so the caller must
                // read them with the key for its fromPage, for example "CURRENT_CITY_ID" for page
                // 10000.
                intent.putExtra(currentCityIdKey, member.getId());
                intent.putExtra(currentCityNameKey, member.getName());
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });
        cityListView.setAdapter(cityAdapter);
        initScrollListener();
        initItemClick();
        initData();
    }

    /**
     * Handles taps on list rows. The row at the tapped position supplies the id and name, and
     * fromPage picks how the choice is recorded and returned.
     */
    private void initItemClick() {
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, HomeCitySelectActivity.class);

                // The position indexes cityMembers directly, which matches the adapter because
                // every setMembers call passes this same list.
                int currentCityId = cityMembers.get(position).getId();
                HashMap<String, String> map = new HashMap<>();
                map.put("city_id", String.valueOf(currentCityId));
                StatisHelper.onEventWithParams("CSXZ_CLICK_CHOOSECITY", map);

                // 按来源页面分别处理
                if (fromPage == 10000
                        || fromPage == 10002
                        || fromPage == 10012
                        || fromPage == 10011) {
                    /*
                     * 若选择已开通城市，需将该城市写入历史访问城市，并替换当前选择的城市
                     */
                    if (currentCityId > 0) {

                        // History is re-read from preferences on each tap, so the edits below
                        // start from the stored value rather than from the field.
                        historyCities = PreferenceHelper.getInstance(activity).getString(historyCacheKey);
                        if (!TextUtils.isEmpty(historyCities)) {

                            // Each entry is "id|name". An entry whose split does not give exactly
                            // two parts is skipped by the search.
                            String[] cities = StringUtils2.split(historyCities, ",");

                            boolean isExist = false;
                            for (int i = 0; i < cities.length; i++) {
                                String[] cityInfo = StringUtils2.split(cities[i], "|");
                                if (cityInfo.length == 2) {
                                    // 该城市是否为历史访问城市
                                    if (cityInfo[0].equals(String.valueOf(currentCityId))) {
                                        // Matching is by id only, so a stored entry with the same
                                        // id but a different name still counts as present.
                                        isExist = true;
                                        break;
                                    }
                                }
                            }

                            // 非历史访问城市
                            if (!isExist) {
                                // 存入历史城市
                                if (cities.length < 4) {
                                    // With fewer than four entries, the new city is appended. For
                                    // example, "1|A,2|B" plus city 3 gives "1|A,2|B,3|C".
                                    PreferenceHelper.getInstance(activity).putString(historyCacheKey, historyCities + "," + currentCityId +
                                            "|" + cityMembers.get(position)
                                            .getName());
                                    // 历史城市存满，剔除最先前的
                                } else {
                                    // With four or more entries, everything up to the first comma
                                    // (the oldest entry) is dropped before appending. For example,
                                    // "1|A,2|B,3|C,4|D" plus city 5 stores "2|B,3|C,4|D,5|E".
                                    historyCities = historyCities.substring(historyCities.indexOf(",") + 1, historyCities.length());
                                    PreferenceHelper.getInstance(activity).putString(historyCacheKey, historyCities + "," + currentCityId +
                                            "|" + cityMembers.get(position)
                                            .getName());
                                }
                            } else if (historyCities.contains(",")) {
                                // 历史城市中有被选择城市则只需将被选择城市提到最新
                                // 拼接被选择城市精简信息
                                String histTmp = currentCityId + "|" + cityMembers.get(position).getName();

                                int histIndex = historyCities.indexOf(histTmp);
                                // 被选择城市在第一个
                                if (histIndex == 0) {
                                    // At index 0, the pair and its following comma are cut. For
                                    // example, choosing 2 in "2|B,3|C" gives "3|C", which is
                                    // stored as "3|C,2|B".
                                    historyCities = historyCities.substring(
                                            histTmp.length() + 1, historyCities.length());
                                } else {// 否则 剔除历史城市记录中的被选择城市
                                    // Elsewhere, ",id|name" is removed. For example, choosing 2 in
                                    // "1|A,2|B,3|C" gives "1|A,3|C", which is stored as
                                    // "1|A,3|C,2|B".
                                    historyCities = historyCities.replace("," + histTmp, "");
                                }
                                // 将被选择城市写入缓存
                                PreferenceHelper.getInstance(activity).putString(historyCacheKey, historyCities + "," + histTmp);
                            }
                        } else {
                            // With no stored history yet, the chosen city becomes the single
                            // entry, without a comma.
                            PreferenceHelper.getInstance(activity).putString(historyCacheKey,
                                    currentCityId + "|" + cityMembers.get(position).getName());
                        }


                        // After the history update, the city is cached, posted on EventBus and
                        // written under this page's id and name keys. The result extras reuse
                        // those key strings as their names.
                        GroupMemberBean member = cityMembers.get(position);
                        cacheSelectedCity(member);

                        EventBus.getDefault().post(cityMembers.get(position));
                        PreferenceHelper.getInstance(activity).putInt(currentCityIdKey, currentCityId);
                        PreferenceHelper.getInstance(activity).putString(currentCityNameKey, cityMembers.get(position).getName());

                        Intent intent = new Intent();
                        intent.putExtra(currentCityIdKey, currentCityId);
                        intent.putExtra(currentCityNameKey, cityMembers.get(position).getName());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (currentCityId == 0) {
                        // Id 0, as on the unlimited row, is cached and returned, but it is neither
                        // added to history nor written to the keys. A negative id, such as the
                        // history row's -1, matches neither branch, so the tap does nothing.
                        GroupMemberBean member = cityMembers.get(position);
                        cacheSelectedCity(member);

                        Intent intent = new Intent();
                        intent.putExtra(currentCityIdKey, currentCityId);
                        intent.putExtra(currentCityNameKey, member.getName());
                        setResult(Activity.RESULT_OK, intent);

                        finish();
                    }
                } else if (fromPage == 5688
                        || fromPage == 10001
                        || fromPage == 10006) {
                    // These pages get a CityBean holding only the id and name under the "city"
                    // extra. Nothing is written to history, preferences or the city cache.
                    CityBean cityInfo = new CityBean();
                    cityInfo.setiCodeID(currentCityId);
                    cityInfo.setsName(cityMembers.get(position).getName());
                    Intent intent = new Intent();
                    intent.putExtra("city", cityInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (fromPage == 10002) {
                    finishWithCity(cityMembers.get(position).getName(), currentCityId);
                } else if (fromPage == 10010) {

                    // Stores only the id, through the application context, and updates the city
                    // cache. The name key and history are not written.
                    GroupMemberBean member = cityMembers.get(position);
                    PreferenceHelper.getInstance(getApplicationContext()).putInt(currentCityIdKey, member.getId());
                    cacheSelectedCity(member);

                    CityBean cityInfo = new CityBean();
                    cityInfo.setiCodeID(currentCityId);
                    cityInfo.setsName(member.getName());
                    Intent intent = new Intent();
                    intent.putExtra("city", cityInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Keeps the floating section header in step with the first visible row, and slides it up as
     * the next section reaches the top.
     */
    private void initScrollListener() {
        cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Before the list loads there are no rows, so there are no sections to show and
                // getSectionForPosition could not be called.
                if (cityMembers == null || cityMembers.size() <= 0) {
                    return;
                }
                int section = getSectionForPosition(firstVisibleItem);
                // nextSectionPosition is the first row of the section that holds the next row, or
                // -1 when firstVisibleItem is the last row.
                int nextSectionPosition = firstVisibleItem + 1 < cityMembers.size()
                        ? getPositionForSection(getSectionForPosition(firstVisibleItem + 1)) : -1;
                // Header text and visibility change only when the first visible row changes. The
                // margin is reset to 0 so that a header pushed up by the previous scroll starts in
                // place again.
                if (firstVisibleItem != lastFirstVisible) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    titleLayout.setVisibility(View.VISIBLE);
                    // Marker letters pick the header: "#" shows the located-city title, "$" shows
                    // the recent-cities title, "?" removes the header, and any other letter is
                    // shown as is.
                    if ("#".equals(cityMembers.get(getPositionForSection(section)).getSortLetters())) {
                        catalogTitle.setText(getResources().getString(R.string.current_gps_location_city));
                    } else if ("$".equals(cityMembers.get(getPositionForSection(section)).getSortLetters())) {
                        if (fromPage != 10010) {
                            catalogTitle.setText("最近访问城市");
                            titleLayout.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE keeps the header's space, unlike the GONE used for the "?"
                            // row.
                            titleLayout.setVisibility(View.INVISIBLE);
                        }
                    } else if ("?".equals(cityMembers.get(getPositionForSection(section)).getSortLetters())) {
                        titleLayout.setVisibility(View.GONE);
                        catalogTitle.setText("");
                    } else {
                        catalogTitle.setText(cityMembers.get(getPositionForSection(section)).getSortLetters());
                    }

                }
                // When the next row starts a new section, the header is pushed up by however much
                // the first row's bottom falls inside it.
                if (nextSectionPosition == (firstVisibleItem + 1)) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        if (bottom < titleHeight) {
                            // Example: a header height of 40 and a first-row bottom of 25 give
                            // topMargin -15, so 15 pixels of the header sit above the top of the
                            // list.
                            int margin = bottom - titleHeight;
                            layoutParams.topMargin = margin;
                            titleLayout.setLayoutParams(layoutParams);
                        } else {
                            // The margin is reset only when it is nonzero, so setLayoutParams does
                            // not request a layout on every scroll event.
                            if (layoutParams.topMargin != 0) {
                                layoutParams.topMargin = 0;
                                titleLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
                // Recorded after both steps so the next call can tell whether the first visible
                // row changed.
                lastFirstVisible = firstVisibleItem;
            }
        });
    }

    /**
     * Uses fromPage to pick the preference keys for history and the current city, and the id the
     * adapter marks as selected. It reads fromPage, cityId and brandType, so these must already be
     * injected. getUserID keeps the per-user pages separate.
     */
    private void initCacheKeys() {
        if (fromPage == 10000 || fromPage == 10001
                || fromPage == 10010) {
            pageMode = 0;
            historyCacheKey = "HISTORY_CITY";
            currentCityIdKey = "CURRENT_CITY_ID";
            currentCityNameKey = "CURRENT_CITY_NAME";
            // For these pages, cityId 0 selects id 0. Any other cityId is ignored in favour of the
            // stored current id, or -1 if none is stored.
            if (cityId == 0) {
                selectedCityId = 0;
            } else {
                selectedCityId = PreferenceHelper.getInstance(activity).getInt(currentCityIdKey, -1);
            }
        } else if (fromPage == 10002) {
            pageMode = 0;
            // For example, if getUserID yields u1 and brandType is 2, the history key is
            // "u1_CURRENT_BRAND_HISTORY_CITY_2".
            historyCacheKey = getUserID() + "_CURRENT_BRAND_HISTORY_CITY_" + brandType;
            currentCityIdKey = getUserID() + "_CURRENT_BRAND_ZONE_CITY_ID_" + brandType;
            currentCityNameKey = getUserID() + "_CURRENT_BRAND_ZONE_CITY_NAME_" + brandType;

            if (cityId == 0) {
                selectedCityId = 0;
            } else {
                selectedCityId = PreferenceHelper.getInstance(activity).getInt(currentCityIdKey, -1);
            }
        } else if (fromPage == 10012) {
            pageMode = 0;
            historyCacheKey = getUserID() + "_ALL_ESF_HISTORY_CITY";
            currentCityIdKey = getUserID() + "_CURRENT_ALL_ESF_CITY_ID";
            currentCityNameKey = getUserID() + "_CURRENT_ALL_ESF_CITY_NAME";
            // This page always uses the stored current id, or -1 when none is stored, whatever
            // cityId was passed.
            selectedCityId = PreferenceHelper.getInstance(activity).getInt(currentCityIdKey, -1);
        } else if (fromPage == 10011) {
            pageMode = 0;
            historyCacheKey = getUserID() + "_HF_REPLACE_LOOK_HISTORY_CITY";
            currentCityIdKey = getUserID() + "_CURRENT_HF_REPLACE_LOOK_CITY_ID";
            currentCityNameKey = getUserID() + "_CURRENT_HF_REPLACE_LOOK_CITY_NAME";
            // This page marks the passed cityId directly instead of a stored one.
            selectedCityId = cityId;
        } else if (fromPage == 10006) {
            pageMode = 0;
            selectedCityId = cityId;
        } else {
            // Unlisted fromPage values, including 0 when no extra was passed, set pageMode to 1
            // and mark the passed cityId.
            pageMode = 1;
            selectedCityId = cityId;
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void initData() {
        // Shows the loading view before the request; the request's onFinal dismisses it.
        showDefaultLoading("bg_city_list");
        requestCityList();
    }

    private void requestCityList() {
        HttpCallback<OpenCityXFListBean> httpCallback = new HttpCallback<OpenCityXFListBean>() {

            @Override
            public void onFinal() {
                // Builds the list whether or not onSuccess stored data. If openCityList is still
                // null or empty, updateCityList takes its error path, and the loading view is
                // dismissed after that.
                updateCityList();
                dismissLoading();

                loadingCities = false;
            }

            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, OpenCityXFListBean openCityXFListBean, HttpResult result) {
                // A null body leaves openCityList unset, so onFinal reports the error.
                if (openCityXFListBean != null) {
                    openCityList = openCityXFListBean.getList();
                    StatisHelper.onEventPa("CSXZ_CLICK_REFRESH");
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException e) {

            }
        };

        // The endpoint depends on fromPage: 10011 and 10012 each have their own list, and every
        // other value uses the XF open-city list. All three feed the same callback.
        if (fromPage == 10011) {
            app.getHaofangtuoApi().getLookModelCityList(httpCallback);
        } else if (fromPage == 10012) {
            app.getHaofangtuoApi().getESFOpenCityList(httpCallback);
        } else {
            app.getHaofangtuoApi().getXFOpenCityList(httpCallback);
        }
    }

    private void updateCityList() {
        // Returns early if the activity is already closing, so no dialog is shown and no list is
        // set on a finishing screen.
        if (isFinishing()) {
            return;
        }


        if (openCityList == null || openCityList.size() == 0) {
            String errMsg = getString(R.string.error_get_city_list);
            // With finishOnError set, an alert is shown and the activity finishes at once.
            // Otherwise, a confirm dialog waits and finishes the activity when its button is
            // pressed.
            if (finishOnError) {
                showAlert(errMsg);
                finish();
            } else {
                showConfirm(getString(R.string.error_warning), errMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
            }
            return;
        }

        // The result replaces the field, and it includes the located city if translation finished
        // before the list arrived.
        cityMembers = buildCityList(locatedCityName, openCityList);

        // Sorting runs after every row, markers included, has been added. Click positions refer to
        // this sorted order.
        Collections.sort(cityMembers, pinyinComparator);
        cityAdapter.setMembers(cityMembers);
    }

    /**
     * 构造城市列表集合
     *
     * @param currentCityName 当前访问城市
     * @param openCitylist    已开通城市列表
     * @return 开通城市集合
     */
    private List<GroupMemberBean> buildCityList(String currentCityName, List<OpenCityBean> openCitylist) {

        GroupMemberBean member;

        // The header starts hidden with the located-city title, and is made visible again below
        // when a located or history row is added.
        catalogTitle.setText(getResources().getString(R.string.current_gps_location_city));
        titleLayout.setVisibility(View.GONE);

        // This local list shadows the field; the caller assigns the returned list to the field.
        List<GroupMemberBean> cityMembers = new ArrayList<>();
        // 若当前访问城市名称不为空则添加此城市
        if (!"".equals(currentCityName) && locatedCityId != 0) {
            member = new GroupMemberBean();
            member.setId(locatedCityId);
            member.setCityLat(locatedLat);
            member.setCityLng(locatedLng);
            member.setName(currentCityName);
            member.setSortLetters("#");
            member.setOther(1);
            cityMembers.add(member);
            prepareCityInfo(member);

            titleLayout.setVisibility(View.VISIBLE);

        }
        // 否则从SharePreference中拿取
        else if (fromPage != 10010) {
            // Without a located row, history appears as one row whose name is the whole raw
            // history string and whose id is -1. Page 10010 gets no history row.
            historyCities = PreferenceHelper.getInstance(activity).getString(historyCacheKey);
            if (!TextUtils.isEmpty(historyCities)) {
                member = new GroupMemberBean();
                member.setId(-1);

                member.setName(historyCities);
                member.setSortLetters("$");
                member.setOther(2);
                cityMembers.add(member);

                titleLayout.setVisibility(View.VISIBLE);
            }
        }

        if (openCitylist != null && openCitylist.size() > 0) {
            for (OpenCityBean city : openCitylist) {
                member = new GroupMemberBean();
                member.setId(city.getCityId());
                member.setName(city.getCityName());
                String firstPinyin = city.getCityPingyin();
                member.setCityLat(city.getCityLat());
                member.setCityLng(city.getCityLng());
                // The upper-cased first pinyin letter becomes the section, so "beijing" gives "B".
                // An empty pinyin falls under "Z", and a non-letter first character falls under
                // "#".
                if (!TextUtils.isEmpty(firstPinyin)) {
                    firstPinyin = firstPinyin.substring(0, 1).toUpperCase();
                } else {
                    firstPinyin = "Z";
                }
                if (firstPinyin.matches("[A-Z]")) {
                    member.setSortLetters(firstPinyin.toUpperCase());
                } else {
                    member.setSortLetters("#");
                }
                cityMembers.add(member);
            }
        }

        // Pages 10000 and 10002 also get an unlimited row, with id 0, under the marker "?".
        if (fromPage == 10002
                || fromPage == 10000) {
            member = new GroupMemberBean();
            member.setId(0);
            member.setName(getResources().getString(R.string.unlimit));
            member.setSortLetters("?");
            cityMembers.add(member);
        }

        return cityMembers;
    }

    private void prepareCityInfo(GroupMemberBean member) {
        XFCityInfo cityInfo = new XFCityInfo();
        cityInfo.setCityName(member.getName());
        cityInfo.setCityId(member.getId());
        cityInfo.setCityLng(member.getCityLng());
        cityInfo.setCityLat(member.getCityLat());
    }

    /**
     * Copies the member's name, id and coordinates into an XFCityInfo and stores it in
     * CityCacheManager as the current city of type XF.
     */
    private void cacheSelectedCity(GroupMemberBean member) {
        XFCityInfo info = new XFCityInfo();
        info.setCityName(member.getName());
        info.setCityId(member.getId());
        info.setCityLng(member.getCityLng());
        info.setCityLat(member.getCityLat());
        CityCacheManager.getInstance((Context) activity).setCurrentCity(CityType.XF, info);
    }

    /**
     * 通过Section字母获取集合中首次出现该字母位置
     *
     * @param section 每组Items首字母
     * @return 该字母首次出现的城市集合position
     */
    public int getPositionForSection(int section) {
        // Linear scan comparing each row's upper-cased first sort letter with the section code,
        // for example 'B' as 66. It returns the first match, and onScroll calls it several times
        // per scroll event.
        for (int i = 0; i < cityMembers.size(); i++) {
            char sortChar = cityMembers.get(i).getSortLetters().toUpperCase().charAt(0);
            if (sortChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 通过当前位置获取城市集合中的section字母
     *
     * @param position 当前Item位置
     * @return 该Item分组字母
     */
    public int getSectionForPosition(int position) {
        // Throws if position is out of range. The onScroll caller checks firstVisibleItem + 1
        // against the list size before passing it.
        return cityMembers.get(position).getSortLetters().charAt(0);
    }

    @SuppressLint("HandlerLeak")
    private void startLocation() {

        try {
            // Requests a location through LocationHelper. Any exception while starting the request
            // is caught and only printed, which leaves the list without a located city.
            LocationHelper.getInstance(getApplicationContext()).requestLocation(this,
                    new LocationHelper.LocationListener() {
                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            // bdLocation is checked for null before it is read.
                            if (bdLocation != null) {
                                // Coordinates are kept even when the fix has no city name; they
                                // reach a row only once a city is translated.
                                locatedLat = (float) bdLocation.getLatitude();
                                locatedLng = (float) bdLocation.getLongitude();
                            }
                            if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getCity())) {
                                // The raw city name is sent for translation, and the located row
                                // is added only after a matching reply.
                                translateCity(bdLocation.getCity());
                            } else {
                                // With no city name, any earlier located name is cleared, but
                                // locatedCityId and any rows already shown are left as they are.
                                locatedCityName = "";
                            }
                        }
                    });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // 刷新左上角当前位置城市
    private void refreshLocatedCity() {
        // Merges the located city into an already-loaded list. If the list is still empty it does
        // nothing, and buildCityList adds the row when the list arrives because it reads the same
        // fields.
        if (isFinishing()) {
            return;
        }

        GroupMemberBean member;

        if (cityMembers != null && cityMembers.size() > 0) {
            // 若首项为历史访问城市的分组
            if ("$".equals(cityMembers.get(0).getSortLetters())) {
                // 则先移除该子项，下面重新添加
                cityMembers.remove(0);
            }
            // 将当前定位城市存进集合
            member = new GroupMemberBean();
            // The located row gets marker "#" and other set to 1, the same shape buildCityList
            // gives it.
            member.setName(locatedCityName);
            member.setId(locatedCityId);
            member.setSortLetters("#");
            member.setCityLat(locatedLat);
            member.setCityLng(locatedLng);
            member.setOther(1);
            prepareCityInfo(member);
            cityMembers.add(member);

            // 若存有历史访问城市则同时显示
            historyCities = PreferenceHelper.getInstance(activity).getString(historyCacheKey);
            // History is read again and re-added as a fresh "$" row, so it reflects the latest
            // stored value. Page 10010 gets no history row.
            if (!TextUtils.isEmpty(historyCities) && fromPage != 10010) {
                member = new GroupMemberBean();
                member.setId(-1);
                member.setName(historyCities);
                member.setSortLetters("$");
                member.setOther(2);
                cityMembers.add(member);
            }

            // Re-sorting after the additions restores section order before the adapter sees the
            // list.
            Collections.sort(cityMembers, pinyinComparator);

            cityAdapter.setMembers(cityMembers);
            catalogTitle.setText(getResources().getString(R.string.current_gps_location_city));
            titleLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 通过接口转换定位得到的城市
     */
    private void translateCity(final String cityName) {
        // Sends the located city name to the city-translate API. A reply passes the returned id
        // and name, together with the original name, to onTranslatedCity; a failure is ignored, so
        // no located row appears.
        app.getHaofangtuoApi().baiduCityTranslate(userInfo, cityName, new HttpCallback<CityTranslateBean>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, CityTranslateBean cityTranslateInfo, HttpResult result) {
                if (cityTranslateInfo != null) {
                    onTranslatedCity(cityTranslateInfo.getiCityID(), cityTranslateInfo.getsCityName(), cityName);

                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException e) {

            }


        });
    }

    private void onTranslatedCity(int cityId, String cityName, String curCityName) {
        // Accepts the reply only if the names are equal or the located name is the returned name
        // plus "市". For example, returned "X" matches located "X市", but returned "X" does not
        // match located "Y".
        if (curCityName.equals(cityName) || (cityName + "市").equals(curCityName)) {
            locatedCityName = cityName;
            locatedCityId = cityId;
            refreshLocatedCity();
        }
    }

    /**
     * 返回intent选择城市名字和id
     */
    private void finishWithCity(String cityName, int id) {
        // Returns the city under the plain extras "cityName" and "cityId", unlike the key-named
        // extras used by the other paths.
        Intent intent = new Intent();
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Required by TouchListenListView.ScrollEventListener, which initViews registers; both
     * direction callbacks take no action.
     */
    @Override
    public void scrollToDown(float x, final float y) {

    }

    @Override
    public void scrollToUp(float x, final float y) {

    }
}
