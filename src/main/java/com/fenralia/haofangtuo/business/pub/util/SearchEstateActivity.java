/*
 * Estate search screen that ends by sending back a SearchResultData and finishing. Rent mode
 * (pageType 4) gets a location, loads nearby estates and lists them. Other modes first list saved
 * history for the pageType, then pad the list with hot keywords up to 10 entries. Typing sends a
 * suggest request with the keyword. The searching and showingHistory flags choose which list the
 * shared adapter shows and how a tapped position maps back to a bean. Tapping a row or pressing
 * search returns the name and bean to the caller.
 */
package com.fenralia.haofangtuo.business.pub.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.search.HotkeywordData;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/view/searchEstatePage")
@Instrumented
public class SearchEstateActivity extends BaseHftNoTitleActivity {

    Button addCommunityButton;
    TextView sectionTextView;
    View emptyView;
    ListView listView;
    IconEditText searchEditText;

    /**
     * Holds the latest suggest response. It stays null until the first response and may itself be
     * null if the server returns none.
     */
    private ArrayList<HousingEstateBean> searchResultList;
    /**
     * Its content depends on the state: history names wrapped as beans, history padded with hot
     * keywords, or nearby estates from the server in rent mode.
     */
    private ArrayList<HousingEstateBean> nearbyList;
    /**
     * Every hot keyword received, without the 10-entry cap that applies to nearbyList.
     */
    private ArrayList<HousingEstateBean> hotList;
    private SearchEstateAdapter adapter;
    private Context context;
    /**
     * Set only when saved history was loaded outside rent mode; clearHistory resets it.
     */
    private boolean showingHistory;
    /**
     * Becomes true once a keyword request finishes, and false again when the box is emptied.
     */
    private boolean searching;
    private boolean isRentMode;
    private ArrayList<String> historyList;
    private LocationHelper locationHelper;
    /**
     * Coordinates are kept as strings because both the app cache and the API take strings.
     */
    private String longitude;
    private String latitude;
    private View footerView;

    // 根据外部页面传过来的pagetype，来确定获取哪些数据
    @Autowired(name = "pagetype")
    int pageType = 2;

    @Autowired(name = "isStartForResult")
    boolean startForResult = false;

    /**
     * The lists are created here, before onCreate, so history and hot keywords can be appended
     * without null checks.
     */
    public SearchEstateActivity() {
        nearbyList = new ArrayList<HousingEstateBean>();
        hotList = new ArrayList<HousingEstateBean>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        context = this;
        recordPageStats();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Does the whole page setup: binds views and listeners, checks pageType, loads history,
     * attaches the footer and adapter, then starts either location lookup or hot keyword loading.
     */
    void recordPageStats() {
        searchEditText = (IconEditText) findViewById(R.id.hft_search_text_name);
        sectionTextView = (TextView) findViewById(R.id.search_section_textview);
        addCommunityButton = (Button) findViewById(R.id.add_community_button);
        listView = (ListView) findViewById(R.id.search_listview);
        emptyView = findViewById(R.id.item_hft_search_empty_data);

        View mCancelTv = findViewById(R.id.cancel_page_search_tv);
        if (mCancelTv != null)
            mCancelTv.setOnClickListener(new View.OnClickListener() {

                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SearchEstateActivity.class);
                    onCancelClick();
                }
            });

        if (addCommunityButton != null) {
            addCommunityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SearchEstateActivity.class);
                    onAddCommunityClick();
                }
            });
        }

        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CrashTrail.getInstance().onItemClickEnter(view, position, SearchEstateActivity.class);
                    onItemSelected(position);
                }
            });
        }

        // 页面类别检测
        if (pageType != 1
                && pageType != 2
                && pageType != 3
                && pageType != 4) {
            showAlert("页面类别错误！！", new String[0]);
            finish();
        }

        addCommunityButton.setVisibility(View.GONE);
        context = this;

        // 检测是否为租房模式
        isRentMode = pageType == 4;

        // 配置搜索框
        initSearchBox();

        // 获取历史记录
        historyList = SearchHistoryCache.getSearchHistory(context, 0,
                String.valueOf(pageType));

        if (!isRentMode) {
            // 显示历史
            if (historyList != null && historyList.size() != 0) {
                showingHistory = true;
                // Each history string is wrapped in a bean with only the name set, so the same
                // adapter and list can show it.
                for (String item : historyList) {
                    HousingEstateBean o = new HousingEstateBean();
                    o.setsName(item);
                    nearbyList.add(o);
                }
            }
        }

        // 配置Adapter
        adapter = new SearchEstateAdapter();
        // The footer is added as non-selectable, so tapping it reports no item click; its own
        // click listener clears the history while history is shown.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_nodata_view, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SearchEstateActivity.class);
                if (showingHistory) {
                    clearHistory();
                }
            }
        });
        listView.addFooterView(footerView, null, false);
        // The adapter is set after addFooterView; on older Android versions, ListView only accepts
        // footers added before setAdapter.
        listView.setAdapter(adapter);

        // Rent mode loads nearby estates instead of hot keywords, so in that mode hotList always
        // stays empty.
        if (isRentMode) {
            // 租房模式，获取位置信息
            locationHelper = LocationHelper.getInstance(this);
            initLocation();
        } else {
            // 获取热搜关键字
            loadHotKeywords();
        }
    }

    private void initSearchBox() {
        searchEditText.getEditext().requestFocus();
        searchEditText.getRightIcon().setText(R.string.ic_err_img);
        searchEditText.getLeftIcon().setText(R.string.ic_search_new);

        // Only non-rent mode sets the IME search action. The editor-action listener below is
        // attached in both modes.
        if (!isRentMode) {
            // 非租房模式，不显示placeholder
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else {
            // 租房模式
            searchEditText.setHint(getString(R.string.hint_rent_house_search));
        }

        // 添加文本变更监听
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deleting the last character, runs onKeywordChanged, so
                // each keystroke can send a request.
                onKeywordChanged();
            }
        });

        // 添加回车事件
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions arrive with a null event, so the null check lets either the search
                // action or a hardware Enter key submit. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reuses the app-wide cached location when there is one, otherwise asks for a fresh fix. Both
     * paths end in registerUpgradeReceiver.
     */
    private void initLocation() {
        if (app.isCurrLocationInit()) {
            latitude = app.getLaititude();
            longitude = app.getLongitude();

            // 获取周边小区信息
            registerUpgradeReceiver();
        } else {
            requestLocation();
        }
    }

    private void requestLocation() {
        locationHelper.requestLocation(this, new LocationHelper.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                // Saving the fix on the app lets later openings of this page skip the location
                // request.
                app.setUserCurrLocation(longitude, latitude);

                // 获取周边小区信息
                registerUpgradeReceiver();
            }
        });
    }

    /**
     * Loads estates around the current latitude and longitude with an empty keyword and a 2000
     * distance argument. A spinner shows while the request runs.
     */
    void registerUpgradeReceiver() {
        showDefaultLoading(new String[0]);
        app.getHaofangtuoApi().searchNearbyEstate(userInfo.getiCityID(),
                "", latitude, longitude, 2000,
                new HttpCallback<SuggestData>() {
                    @Override
                    public void onSuccess(int statusCode, String sMsgReadable, SuggestData object, HttpResult response) {
                        // Replaces nearbyList with the server's list. A null list still shows as
                        // empty, because updateData and the rent-mode section check both test for
                        // null.
                        nearbyList = object.getList();
                    }

                    @Override
                    public void onFinal() {
                        // Refreshes and dismisses the spinner in onFinal, so both steps happen in
                        // one place whichever way the request ends.
                        refreshList();
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(int statusCode, String sMsgReadable, PaHttpException e) {
                        showAlert(getString(R.string.warning_error_data), new String[0]);
                    }
                });
    }

    void loadHotKeywords() {
        if (!isRentMode) {
            // 不足10条时补充热搜关键字
            if (nearbyList.size() < 10) {
                app.getHaofangApi().searchHot(userInfo.getiCityID(), pageType, new HttpCallback<HotkeywordData>() {
                    @Override
                    public void onSuccess(int statusCode, String sMsgReadable, HotkeywordData object, HttpResult response) {
                        if (object != null) {
                            ArrayList<String> list = object.getList();
                            if (list != null && list.size() != 0) {
                                String hint = getString(R.string.search_hot_keyword_hint);
                                for (String item : list) {
                                    HousingEstateBean o = new HousingEstateBean();
                                    o.setsName(item);
                                    o.setsAddress(hint);

                                    // Fills nearbyList only up to 10. For example, with 7 history
                                    // names and 5 hot keywords, nearbyList gets the first 3
                                    // keywords while hotList gets all 5.
                                    if (nearbyList.size() < 10) {
                                        nearbyList.add(o);
                                    }
                                    hotList.add(o);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinal() {
                        refreshList();
                    }

                    @Override
                    public void onFailure(int statusCode, String sMsgReadable, PaHttpException e) {

                    }
                });
            }
        }
    }

    /**
     * Maps a tapped position back to a bean in whichever list the adapter was last given. While
     * history shows, the index one past the last entry is the footer row and clears history
     * instead.
     */
    void onItemSelected(int position) {
        if (showingHistory) {
            if (position == nearbyList.size()) {
                // 清空历史
                clearHistory();
                return;
            }
        }

        String name;
        HousingEstateBean item;
        // While searching, rows come from searchResultList in the same order as the adapter's
        // copy, so the index matches.
        if (searching) {
            name = searchResultList.get(position).getsName();
            item = searchResultList.get(position);
        } else {
            ArrayList<HousingEstateBean> list = nearbyList;
            // Without history, nearbyList holds the first hot keywords in hotList's order, so
            // indexing hotList picks the same entry.
            if (!showingHistory && !isRentMode) {
                // 当搜索框没有内容，展现最新热搜，租房搜索时，没有最新热搜
                list = hotList;
            }
            item = list.get(position);
            name = item.getsName();
        }

        if (!isRentMode) {
            // 历史
            addSearchHistory(name);
        }

        returnResult(name, item);
    }

    /**
     * Moves the name to the front and keeps at most 10 entries; for example, adding B to [A, B, C]
     * gives [B, A, C]. Adding an eleventh name drops the oldest, at index 10. The whole list is
     * saved on every call.
     */
    private void addSearchHistory(String name) {
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }

        // 删除重复
        if (historyList.contains(name)) {
            historyList.remove(name);
        }

        // 添加到历史
        historyList.add(0, name);

        // 删除多余项目
        if (historyList.size() > 10) {
            historyList.remove(10);
        }

        // 保存历史记录
        SearchHistoryCache.saveSearchHistory(context, 0,
                String.valueOf(pageType), historyList);
    }

    /**
     * Only reached while history is shown, which requires historyList to be non-null, so clear()
     * is safe to call here. Saving null stores an empty string under the key.
     */
    private void clearHistory() {
        SearchHistoryCache.saveSearchHistory(context, 0,
                String.valueOf(pageType), null);

        showingHistory = false;
        historyList.clear();
        nearbyList.clear();

        // 展示热搜
        if (hotList != null) {
            nearbyList.addAll(hotList);
        }
        adapter.updateData(nearbyList);
    }

    void onCancelClick() {
        finish();
    }

    /**
     * Opens the add-community route with the current search text as community_name.
     */
    void onAddCommunityClick() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/addCommunity")
                .withString("community_name", searchEditText.getText()).navigation();
    }

    /**
     * Returns the typed text with no bean attached. Empty text is still returned but is not added
     * to history.
     */
    private void submitSearch() {
        returnResult(searchEditText.getText().toString(), null);
    }

    /**
     * Records non-empty names in history outside rent mode, then returns the result to the caller
     * and finishes.
     */
    private void returnResult(String name, HousingEstateBean item) {
        if (!TextUtils.isEmpty(name) && !isRentMode) {
            addSearchHistory(name);
        }

        // The caller reads the result from the "data" extra as a SearchResultData; its data is
        // null for typed searches.
        Intent it = new Intent();
        SearchResultData data = new SearchResultData();
        data.setKeyword(name);
        data.setData(item);
        it.putExtra("data", data);

        // 检测是否需要返回结果
        if (startForResult) {
            setResult(RESULT_OK, it);
        } else {
            setResult(RESULT_OK, it);
        }
        finish();
    }

    /**
     * An empty box leaves search mode: rent mode reloads nearby estates, other modes redisplay
     * history and hot keywords. Otherwise the keyword is sent with empty coordinates and a 0
     * distance argument.
     */
    void onKeywordChanged() {
        String keyword = searchEditText.getText().toString();

        if (keyword.isEmpty()) {
            searching = false;

            if (isRentMode) {
                registerUpgradeReceiver();
            } else {
                refreshList();
            }
        } else {
            app.getHaofangtuoApi().searchNearbyEstate(userInfo.getiCityID(),
                    keyword, "", "", 0,
                    new HttpCallback<SuggestData>() {
                        @Override
                        public void onSuccess(int statusCode, String sMsgReadable, SuggestData object, HttpResult response) {
                            searchResultList = object.getList();
                        }

                        @Override
                        public void onFinal() {
                            // searching is set and the list refreshed even when the request fails,
                            // so the list shows whatever searchResultList last held; if it is
                            // null, the list is empty.
                            searching = true;
                            refreshList();
                        }

                        @Override
                        public void onFailure(int statusCode, String sMsgReadable, PaHttpException e) {

                        }
                    });
        }
    }

    /**
     * Pushes the list for the current state into the adapter. In rent mode it also shows a section
     * title, and only when that list has entries.
     */
    void refreshList() {
        if (searching) {
            adapter.updateData(searchResultList);
            sectionTextView.setVisibility(View.GONE);
            if (isRentMode && searchResultList != null && searchResultList.size() > 0) {
                sectionTextView.setText(getString(R.string.search_section_result_data));
                sectionTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // The footer is re-added only when history shows and no footer is attached, so it is
            // never attached twice.
            if (showingHistory && listView.getFooterViewsCount() == 0)  {
                listView.addFooterView(footerView);
            }

            adapter.updateData(nearbyList);
            if (isRentMode) {
                sectionTextView.setVisibility(View.GONE);
                if (nearbyList != null && nearbyList.size() > 0) {
                    sectionTextView.setText(getString(R.string.nearby_estate));
                    sectionTextView.setVisibility(View.VISIBLE);
                }
            }
        }

        // 租房模式下添加empty view
        if (isRentMode) {
            // Only rent mode gets the empty view, so other modes show a blank list when nothing
            // matches.
            listView.setEmptyView(emptyView);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    //// Adapter ////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////

    public class SearchEstateAdapter extends BaseAdapter {

        /**
         * The adapter's own copy; updateData clears and refills it, so changes to the source lists
         * appear only after the next update.
         */
        private ArrayList<HousingEstateBean> items;
        /**
         * Snapshot of the search text taken at each update and used to highlight matches in the
         * rows.
         */
        private String keyword;
        /**
         * Used as a template: each match gets CharacterStyle.wrap of it, because a single span
         * object can be attached at only one range of a Spannable.
         */
        private CharacterStyle highlightSpan;

        public SearchEstateAdapter() {
            items = new ArrayList<HousingEstateBean>();
            highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_blue_6281c2));
        }

        public void updateData(ArrayList<HousingEstateBean> results) {
            items.clear();
            if (results != null) {
                items.addAll(results);
            }
            // The keyword is read at update time, so highlighting follows the text that produced
            // this data.
            keyword = searchEditText.getText().toString();
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_search,
                        viewGroup, false);
            }

            HousingEstateBean item = items.get(position);

            ((TextView) ViewHolderUtil.get(view, R.id.item_search_house_name_tv)).setText(highlight(item.getCommunity_name(), keyword));

            // The address line joins region and address with a space and trims it. For example, an
            // empty region with address "X" gives " X", which trims to "X"; if both are empty the
            // result is "".
            TextView addrTv = ((TextView) ViewHolderUtil.get(view, R.id.item_search_house_address_tv));
            String tempAddr = "";
            if (!TextUtils.isEmpty(item.getsRegion())) {
                tempAddr += item.getsRegion();
            }
            if (!TextUtils.isEmpty(item.getAddress())) {
                tempAddr += " " + item.getAddress();
            }
            tempAddr = tempAddr.trim();
            addrTv.setText(highlight(tempAddr, keyword));
            return view;
        }

        /**
         * Returns null for empty text, which leaves the TextView blank. Pattern.quote makes the
         * query literal, so "a.b" only matches those three characters. Matching is case-sensitive,
         * and each non-overlapping occurrence is coloured.
         */
        private SpannableString highlight(String text, String query) {
            // 高亮字符着色
            SpannableString sp = null;

            if (!TextUtils.isEmpty(text)) {
                sp = new SpannableString(text);
                if (!TextUtils.isEmpty(query)) {
                    Pattern p = Pattern.compile(Pattern.quote(query));
                    Matcher m = p.matcher(sp);
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();

                        sp.setSpan(CharacterStyle.wrap(highlightSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            return sp;
        }
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        // getCurrentFocus() is null when no view has focus; the exception that follows is caught,
        // so super.onPause still runs.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // The layout supplied to the base activity for this screen.
        return R.layout.activity_search;
    }
}
