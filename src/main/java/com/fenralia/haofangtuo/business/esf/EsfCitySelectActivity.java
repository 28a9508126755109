/*
 * Lets the user pick a second-hand-housing city, then returns its id and name through setResult
 * and finishes. initViews wires the adapter and two click paths, then initData shows a loading
 * view and requests the open-city list. In onFinal, showCityList builds the rows (saved-history
 * row, then open cities) or shows an error and finishes, and locateCity then asks the location
 * service for the current city. checkLocatedCity matches that name against the rows, inserts a
 * located row at the top and toggles the not-open tip. Both click paths refuse cities that aren't
 * open and update a saved history of up to four "id|name" entries in preferences.
 */
package com.fenralia.haofangtuo.business.esf;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.OpenCityBean;
import com.fenralia.haofangtuo.api.xf.OpenCityXFListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.main.GroupMemberBean;
import com.fenralia.haofangtuo.business.map.LocationManager2;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.util.StringUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc:  选择二手房业务城市
 */
@Instrumented
@Route(path = "/view/esfCitySelect")
public class EsfCitySelectActivity extends BaseHftTitleActivity implements
        TouchListenListView.ScrollEventListener {

    /**
     * Read from the "cityId" extra and passed to the adapter to mark the selected row.
     */
    @Autowired(name = "cityId")
    int selectedCityId; // 已选中的城市id
    @Autowired(name = "from")
    int entryFrom;

    /**
     * Set true once checkLocatedCity matches the located city to a row; nothing in this class
     * resets it.
     */
    boolean currentCityOpen = false;
    private boolean finishOnError = false;
    private EsfCitySelectActivity self;
    private TextView notOpenTipView;

    private TouchListenListView cityListView;
    /**
     * Replaced by showCityList and grown at index 0 by addLocatedCityItem; each time, the adapter
     * gets the current reference through setGroupMembers.
     */
    private List<GroupMemberBean> groupMembers;  // 字母对应的城市列表数据

    private EsfCityAdapter cityAdapter;
    /**
     * Holds the raw located name while the list is still empty, and the matching row's name after
     * a match.
     */
    private String locatedCity = "";
    private int locatedCityId = 0;
    private List<OpenCityBean> openCityList;  // 已开通的城市列表
    private float touchDownX = 0, touchDownY = 0;
    private int pageIndex = 1;

    private DisplayMetrics displayMetrics;

    /**
     * historyCities is the saved history: comma-separated "id|name" entries, oldest first, kept to
     * at most four by onItemClick.
     */
    private String historyKey, historyCities;

    @Override
    public void scrollToUp(float x, float y) {
    }

    @Override
    public void scrollToDown(float x, float y) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    private void initViews() {
        self = this;
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        notOpenTipView = (TextView) findViewById(R.id.tv_current_city_is_not_open);
        cityListView = (TouchListenListView) findViewById(R.id.main_listview);
        historyKey = getPrefsKeyPrefix() + "_ESF_HISTORY_SELECT_CITY";
        groupMembers = new ArrayList<>();

        cityListView.setListener(this);
        // The adapter starts with the empty list; rows appear only after the open-city request
        // completes.
        cityAdapter = new EsfCityAdapter(this, groupMembers, selectedCityId, displayMetrics);
        cityAdapter.setItemListener(new EsfCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(GroupMemberBean bean) {

                // Reached from the history buttons. A saved city whose name no longer matches any
                // row is refused with an alert.
                boolean isOpen = isOpenedCity(bean.getName());

                if (!isOpen) {
                    showAlert("当前定位城市暂未开通二手房业务，敬请期待");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("city_name", bean.getName());
                    StatisHelper.onEventWithParams("ESF_CLICK_FB_STEP_TWO_XZCS_CS", map);
                    // Moves the chosen entry to the end of the history; with a single entry (no
                    // comma) nothing is written. For example, "1|A,2|B,3|C" with 1|A chosen strips
                    // the leading "1|A," and stores "2|B,3|C,1|A".
                    if (historyCities.contains(",")) {
                        String item = bean.getId() + "|" + bean.getName();
                        if (historyCities.indexOf(item) == 0) {
                            historyCities = historyCities.substring(item.length() + 1, historyCities.length());
                        } else {
                            historyCities = historyCities.replace("," + item, "");
                        }
                        PreferenceHelper.getInstance(self).putString(historyKey, historyCities + ',' + item);
                    }

                    // Returns the chosen city to the caller as id and name extras, then closes the
                    // screen.
                    Intent intent = new Intent();
                    intent.putExtra("esf_select_city_id", bean.getId());
                    intent.putExtra("esf_select_city_name", bean.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        cityListView.setAdapter(cityAdapter);
        setItemClickListener();
        initData();


    }

    private void setItemClickListener() {
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, EsfCitySelectActivity.class);
                boolean match = false;
                // Row 0 with "#" is the located-city row. It is blocked unless checkLocatedCity found
                // the city among the open ones.
                if (position == 0 && "#".equals(groupMembers.get(position).getSortLetters()) && !currentCityOpen) {
                    showAlert("当前定位城市暂未开通二手房业务，敬请期待");
                    return;
                }
                int cityId = groupMembers.get(position).getId();
                HashMap<String, String> map = new HashMap<>();
                map.put("city_name", groupMembers.get(position).getName());
                // Logged for every click that passes the check above, before the id test.
                StatisHelper.onEventWithParams("ESF_CLICK_FB_STEP_TWO_XZCS_CS", map);
                // Rows with an id of 0 or less, such as the history row built with id -1, do
                // nothing here; picks from the history arrive through the adapter's buttons
                // instead.
                if (cityId > 0) {

                    if (!TextUtils.isEmpty(historyCities)) {
                        // Looks for a saved entry whose id part equals the clicked id.
                        String[] cities = StringUtils2.split(historyCities, ",");
                        for (int i = 0; i < cities.length; i++) {
                            String city = cities[i];
                            String[] cid2cname = StringUtils2.split(city, "|");
                            if (cid2cname.length == 2) {
                                String cid = cid2cname[0];
                                if (cid.equals(String.valueOf(cityId))) {
                                    match = true;
                                    break;
                                }
                            }
                        }
                        if (!match) {
                            // With fewer than four entries the new one is appended. Otherwise the
                            // oldest, first entry is dropped and the new one appended, so
                            // "1|A,2|B,3|C,4|D" plus 5|E becomes "2|B,3|C,4|D,5|E".
                            if (cities.length < 4) {
                                PreferenceHelper.getInstance(self).putString(historyKey, historyCities + ',' + cityId + "|" + groupMembers.get(position).getName());
                            } else {
                                int index = historyCities.indexOf(",");
                                historyCities = historyCities.substring(index + 1, historyCities.length()); // 减掉最前面最老的一条
                                PreferenceHelper.getInstance(self).putString(historyKey, historyCities + ',' + cityId + "|" + groupMembers.get(position).getName());  // 追加新条目到末尾
                            }
                        } else {
                            // An already-saved city is moved to the end with the same
                            // strip-and-append steps as the history-button listener; a lone entry
                            // is left as it is.
                            if (historyCities.contains(",")) {
                                String newCity = cityId + "|" + groupMembers.get(position).getName();
                                if (historyCities.indexOf(newCity) == 0) {
                                    historyCities = historyCities.substring(newCity.length() + 1, historyCities.length());
                                } else {
                                    historyCities = historyCities.replace("," + newCity, "");
                                }

                                PreferenceHelper.getInstance(self).putString(historyKey, historyCities + ',' + newCity);
                            }
                        }
                    } else {
                        // The first history entry is stored without a separator.
                        PreferenceHelper.getInstance(self).putString(historyKey, cityId + "|" + groupMembers.get(position).getName());
                    }

                    Intent intent = new Intent();
                    intent.putExtra("esf_select_city_id", cityId);
                    intent.putExtra("esf_select_city_name", groupMembers.get(position).getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initData() {
        // The loading view stays up until onFinal dismisses it.
        showDefaultLoading("bg_city_list");
        loadOpenCityList();
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());

        super.onResume();

        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 获取开通城市
     **/
    private void loadOpenCityList() {
        app.getHaofangtuoApi().getESFOpenCityList(new HttpCallback<OpenCityXFListBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, OpenCityXFListBean obj, HttpResult response) {
                if (obj != null) {
                    // Only a non-null body replaces openCityList. Otherwise the field keeps its
                    // earlier value, and showCityList treats null or empty as a load failure.
                    openCityList = obj.getList();
                    StatisHelper.onEventPa("CSXZ_CLICK_REFRESH");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, PaHttpException e) {
                showAlert(error_msg);
            }

            @Override
            public void onFinal() {
                // The list must be built before locateCity, because checkLocatedCity matches against
                // groupMembers.
                showCityList();
                locateCity();
                dismissLoading();
            }
        });
    }

    /**
     * 显示数据
     **/
    private void showCityList() {
        // Skips UI work when the request completes after the screen is already closing.
        if (isFinishing()) return;

        // Rebuilds the rows from scratch: the history row first, then every open city.
        if (openCityList != null && openCityList.size() != 0) {
            // 查找被定位的城市点是否在已开通列表中
            groupMembers = buildCityItems(locatedCity, openCityList);

            // Covers a city recorded earlier by checkLocatedCity when the list was empty.
            if (!"".equals(locatedCity))
                checkLocatedCity(locatedCity);
            cityAdapter.setGroupMembers(groupMembers);
        } else {
            // With no cities, the screen closes either at once after an alert, or when the user
            // confirms the error dialog.
            String errMsg = getString(R.string.error_get_city_list);
            if (finishOnError) {
                showAlert(errMsg);
                finish();
            } else {
                showConfirm(getString(R.string.error_warning), errMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        self.finish();
                    }
                });

            }
        }
    }

    /**
     * 重建城市数据<br/>
     * 绘图程序会根据区字母来使用字母索引进行控制和绘制<br/>
     * "#" 为定位城市 "$"为历史访问城市 其他显示为城市
     *
     * @param locateCity 定位城市
     * @param cities     开通的城市列表
     * @return
     */
    private List<GroupMemberBean> buildCityItems(String locateCity, List<OpenCityBean> cities) {
        List<GroupMemberBean> items = new ArrayList<>();

        // Reloads the saved history into the field, so both click handlers work on the latest
        // stored string.
        historyCities = PreferenceHelper.getInstance(self).getString(historyKey);

        if (!TextUtils.isEmpty(historyCities)) {
            GroupMemberBean historyItem = new GroupMemberBean();
            // Id -1 keeps this row out of onItemClick's selection path; its name carries the whole
            // history string for the adapter to split.
            historyItem.setId(-1);
            historyItem.setName(historyCities);
            historyItem.setSortLetters("$");
            historyItem.setOther(2);
            items.add(historyItem);
        }

        if (cities != null && cities.size() > 0) {
            for (OpenCityBean city : cities) {
                GroupMemberBean item = new GroupMemberBean();
                item.setId(city.getCityId());
                item.setName(city.getCityName());

                // The sort letter is the first pinyin character, upper-cased: "beijing" gives "B",
                // empty pinyin falls back to "Z", and a non-letter such as a digit gives "#".
                String sortLetters = city.getCityPingyin();
                item.setCityLat(city.getCityLat());
                item.setCityLng(city.getCityLng());
                if (!TextUtils.isEmpty(sortLetters)) {
                    sortLetters = sortLetters.substring(0, 1).toUpperCase();
                } else {
                    sortLetters = "Z";
                }
                if (sortLetters.matches("[A-Z]")) {
                    item.setSortLetters(sortLetters.toUpperCase());
                } else {
                    // Cities marked "#" share the located-city marker, so the adapter draws them
                    // with the located-city header, and the row-0 check in onItemClick applies to
                    // them too.
                    item.setSortLetters("#");
                }
                items.add(item);
            }
        }

        return items;
    }

    /**
     * 定位当前城市
     */
    @SuppressLint("HandlerLeak")
    private void locateCity() {
        // The result is handled on the main thread because checkLocatedCity updates views and the
        // adapter.
        LocationManager2.getInstance(this)
                .locate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BDLocation>() {
                    public void accept(BDLocation t) throws Exception {
                        // A missing or empty city name clears locatedCity and leaves the tip view
                        // as it was.
                        if (t != null && !TextUtils.isEmpty(t.getCity())) {
                            checkLocatedCity(t.getCity());
                        } else {
                            locatedCity = "";
                        }
                    }
                });
    }

    /**
     * 如果根据百度定位的城市名字在城市列表中找到，那么向groupMembers中添加定位城市的条目
     */
    private void addLocatedCityItem() {

        if (isFinishing()) return;

        // Nothing is inserted while the list is empty; checkLocatedCity stores the name instead,
        // for showCityList to match later.
        if (groupMembers != null && groupMembers.size() > 0) {
            GroupMemberBean item = new GroupMemberBean();
            item.setName(locatedCity);
            item.setId(locatedCityId);
            item.setSortLetters("#");
            item.setOther(1); // 定位城市
            // Index 0 places the located row above the history row.
            groupMembers.add(0, item);
            cityAdapter.setGroupMembers(groupMembers);
        }
    }

    /**
     * 判断定位的城市是否已经开通二手房。 根据百度定位的城市名字来进行判断。
     * When your locate success, get
     * "北京市" or "北京", but show city name like "北京" in bean. (No words "市")
     */
    private void checkLocatedCity(String city) {

        // Only the first matching row counts, and a match also accepts the row name plus a
        // trailing 市.
        if (groupMembers.size() > 0) {
            for (GroupMemberBean member : groupMembers) {
                {
                    if (city.equals(member.getName()) || ((member.getName() + "市").equals(city))) {
                        locatedCity = member.getName();
                        locatedCityId = member.getId();
                        // The break below must follow this call. addLocatedCityItem inserts into
                        // groupMembers, and continuing the for-each over the changed list would
                        // throw ConcurrentModificationException.
                        addLocatedCityItem();
                        currentCityOpen = true;

                        break;
                    }
                }
            }
            // The tip shows whenever no match has happened yet, including when the located city is
            // not in the open list.
            if (currentCityOpen) {
                notOpenTipView.setVisibility(View.GONE);
            } else {
                notOpenTipView.setVisibility(View.VISIBLE);
            }
        } else {
            // With an empty list the raw name is kept, so showCityList can match it once rows
            // exist.
            locatedCity = city;
        }
    }

    /**
     * 判断是否为已开通的城市
     */
    private boolean isOpenedCity(String city) {
        boolean isOpened = false;

        // Scans every row, including the history and located rows, and returns false for an empty
        // list.
        if (groupMembers.size() > 0) {
            for (GroupMemberBean member : groupMembers) {
                {
                    // The same name rule as checkLocatedCity, so history and located-city checks
                    // agree.
                    if (city.equals(member.getName()) || ((member.getName() + "市").equals(city))) {

                        isOpened = true;
                        break;
                    }
                }
            }
        }

        return isOpened;
    }

    @Override
    protected String getTitleText() {
        return "选择城市";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_city_for_open_house;
    }

}
