/*
 * Lets the user pick a search keyword or a listed estate and hands the choice back to the caller
 * as an activity result. Each edit of the search box sends a paged suggestion request. Responses
 * fill keywordHouseEstateList, and once every outstanding request has finished, hideDownloadDialog
 * switches between the result list, an empty view and the history and hot tag area. Past picks are
 * cached per user and entry page as "name&id" strings and parsed into beans for the history tags.
 * The entry page value picks the suggestion API and the row adapter, and decides whether hot tags
 * load; tag taps, row taps and the keyboard search action all end in returnResult, which finishes
 * the activity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.FullyLinearLayoutManager;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.haofangtuo.widget.flowlayout.TagAdapter;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/newSearch")
/**
 * description: 二手房 搜索列表 (小区和地址)
 */
@Instrumented
public class NewSearchActivity extends BaseHftNoTitleActivity {

    /**
     * Page size sent with every suggestion request, and the threshold the onSuccess handlers use
     * to decide whether to trust the server's total on a first page.
     */
    private static final int maxSuggestSize = 20;

    /**
     * Drives behaviour: one value selects isNewVersion, esfAdapter and the hot tag section,
     * another makes the keyboard search action do nothing, and the value is also part of the
     * history cache key.
     */
    @Autowired(name = "entrypage")
    String entryPage; // 入口页
    /**
     * Passed to both suggestion APIs; stays 0 when the caller sends no "cityid" extra.
     */
    @Autowired(name = "cityid")
    int cityId;

    /**
     * One span instance is passed to every highlightKeyword call in both row layouts.
     */
    private CharacterStyle highlightSpan; // 关键字高亮Span

    // 顶层
    private Button btnAddCommunity;  // 右上角按钮

    // 搜索框
    private IconEditText et_search; // 搜索框
    private View emptyView; // 空数据View
    private SwipeRefreshRecyclerView resultList; // 搜索结果ListView
    private IconFontTextView btn_delete; // 清除按钮

    private RelativeLayout record_layout;//record layout
    private RelativeLayout customer_no_history_rl;//empty layout

    // 历史和热点区
    private RelativeLayout hot_layout;
    private TagFlowLayout historyTagLayout;
    private TagFlowLayout hotTagLayout;

    /**
     * Raw history entries in "name&id" form, newest first and capped at 10 by saveHistory; null
     * when the cache returned nothing and nothing has been saved yet.
     */
    private ArrayList<String> history; // 历史上搜索关键字缓存
    private int user_id;

    private TagAdapter<HousingEstateBean> historyAdapter;
    private TagAdapter<HousingEstateBean> hotAdapter;

    /**
     * Row adapters for the two entry-page modes; each is created at most once, on the first
     * non-empty results, and then reused.
     */
    private CommonAdapter communityAdapter;
    private CommonAdapter esfAdapter;

    private SuggestData hotList;
    /**
     * Backing list handed to historyAdapter, which is later refreshed with notifyDataChanged
     * rather than given a new list, so changes go into this same list object.
     */
    private ArrayList<HousingEstateBean> houseEstateList = new ArrayList<>(); // 基于历史生成的ESS列表
    /**
     * Current suggestion results; a page 0 response replaces them, later pages append, and both
     * row adapters are built over this list.
     */
    private ArrayList<HousingEstateBean> keywordHouseEstateList = new ArrayList<>(); // 基于关键字搜索得到的ESS列表

    /**
     * Set only by loadHistory and cleared by clearHistory; it gates the delete button and the
     * history tag area.
     */
    private boolean isHaveHistory = false; // 是否有保存历史

    /**
     * True while the box holds text; refreshHistoryView and refreshHotView hide their sections
     * while it is set, and hideDownloadDialog uses it to tell "no results" from "no query".
     */
    private boolean isSearching = false; // 是否处于有搜索关键字状态
    /**
     * Counts suggestion requests still outstanding: getListParamBuilder increments it and each
     * onFinal lowers it, so only the callback that sees 1 resets it and renders.
     */
    private int flag = 0; // 用来判断两次搜索哪个reponse为有效
    /**
     * Offset sent as the page argument: 0 for a fresh query or refresh, and for load-more the
     * number of rows already loaded, e.g. 20 after one full page.
     */
    private int page = 0; // 分页

    /**
     * Row count the server reports for the current keyword, or the returned count on a short first
     * page; compared with the loaded count to switch load-more on or off.
     */
    private int total_list = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);


        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_blue_6281c2));
        bindViews();

        recordPageStats();

        btnAddCommunity.setVisibility(View.GONE);

        // Must be read before loadHistory, because the history cache lookup is keyed by user_id
        // together with entryPage.
        user_id = userInfo.getiUserID();

        initSearchBox();
        loadHistory(); // 从缓存读取历史记录
        // Runs after loadHistory so the tag area shows the parsed entries or the no-history
        // layout.
        refreshHistoryView();

        // Fetches hot tags only for the entry page that uses esfAdapter; other entry pages hide
        // the hot section.
        isAutoCheckEnabled();

        // loadHistory adds one bean per entry, so when isHaveHistory is true houseEstateList is
        // non-empty and the result views keep their layout visibility; with no history they start
        // hidden.
        if (isHaveHistory) {// 有历史显示
            if (houseEstateList.size() <= 0) {// 是否有历史数据
                resultList.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }

        } else {
            resultList.setVisibility(View.GONE);// 没有搜索结果或清除搜索都隐藏
            emptyView.setVisibility(View.GONE);
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        // getCurrentFocus() returns null when no view has focus; the catch absorbs the resulting
        // exception so super.onPause() is still reached.
        try {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    // 初始化搜索结果列表的刷新和加载更多
    public void recordPageStats() {

        resultList.setRecyclerLayoutManager(new FullyLinearLayoutManager(this));
        resultList.setIsLoadMore(true);
        resultList.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50f));
        resultList.setRefreshing(true);
        resultList.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {

            @Override
            public void onRefresh() {
                page = 0;//从第一页开始加载
                getListParamBuilder();
            }

            @Override
            public void onLoadMore() {
                // Load-more uses the loaded row count as the offset: with 20 rows loaded and
                // total_list 45, page becomes 20 and the next request runs; with total_list 20 it
                // stops here.
                page = keywordHouseEstateList.size();
                if (total_list > page) {
                    getListParamBuilder();
                } else {
                    // Nothing left to fetch: switches load-more off and ends the pending load
                    // before the notice is shown.
                    registerUpgradeReceiver();
                    showAlert("暂无更多数据");
                }
            }
        });
    }

    /**
     * Turns load-more off once every reported row is loaded and back on otherwise, then calls
     * onCompleted on the list; used after each render and when load-more finds nothing left.
     */
    void registerUpgradeReceiver() {
        //防止加载太多
        if (total_list <= keywordHouseEstateList.size()) {
            resultList.setIsLoadMore(false);
        } else if (total_list > keywordHouseEstateList.size()) {
            resultList.setIsLoadMore(true);
        }
        resultList.onCompleted();
    }

    private ScrollView scrollView;

    // 绑定所有的view
    private void bindViews() {
        btnAddCommunity = (Button) findViewById(R.id.add_community_button);
        et_search = (IconEditText) findViewById(R.id.hft_search_text_name);
        emptyView = findViewById(R.id.item_hft_search_empty_data);
        resultList = (SwipeRefreshRecyclerView) findViewById(R.id.search_listview);
        btn_delete = (IconFontTextView) findViewById(R.id.delete_ic);
        record_layout = (RelativeLayout) findViewById(R.id.record_layout);
        customer_no_history_rl = (RelativeLayout) findViewById(R.id.customer_no_history_rl);
        hot_layout = (RelativeLayout) findViewById(R.id.hot_layout);
        historyTagLayout = (TagFlowLayout) findViewById(R.id.id_customer_search_flowlayout);
        hotTagLayout = (TagFlowLayout) findViewById(R.id.hot_flowlayout);
        scrollView = (ScrollView) findViewById(R.id.scroll_layout);

        // The clear button only reacts when there is history; confirming clears the cache, the
        // lists and the tag area, while cancelling only closes the dialog.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);
                if (isHaveHistory) {
                    showDialogCancelableDefault("", "是否清空所有搜索历史？", "", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);
                            StatisHelper.onEventPa("SEARCH_CLICK_HISTORYTAG_QK");
                            clearHistory(); // 清空历史记录
                            hideConfirmDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);
                            hideConfirmDialog();
                        }
                    });
                }
            }
        });

        // 取消按钮
        findViewById(R.id.cancel_page_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);
                StatisHelper.onEventPa("SEARCH_CLICK_CANCEL");
                closeActivity(); // 关闭当前窗口
            }
        });
    }

    /**
     * Parses each cached "name&id" string into a bean. An entry without "&", one whose split does
     * not give exactly two parts, or one with a non-numeric id gets id 0; "Garden&12" gives name
     * Garden and id 12, and "Garden&x" gives id 0.
     */
    private void loadHistory() {
        // A null or empty list from the cache is treated as no history.
        history = SearchHistoryCache.getSearchHistory(this, user_id, entryPage);

        if (history != null && history.size() != 0) {
            isHaveHistory = true;

            for (String ess : history) {
                HousingEstateBean houseEstate = new HousingEstateBean();
                if (ess.contains("&")) {
                    String aa[] = StringUtils2.split(ess, "&");
                    if (aa.length == 2) {

                        houseEstate.setCommunity_name(aa[0]);

                        try {
                            // Integer.valueOf throws NumberFormatException for a non-numeric id;
                            // the catch falls back to 0.
                            houseEstate.setId(Integer.valueOf(aa[1]));
                        } catch (Exception e) {
                            houseEstate.setId(0);
                        }
                    } else {

                        houseEstate.setCommunity_name(aa[0]);

                        houseEstate.setId(0);
                    }
                } else {
                    houseEstate.setCommunity_name(ess);
                    houseEstate.setId(0);
                }
                houseEstateList.add(houseEstate);
            }
        } else {
            isHaveHistory = false;
        }
    }

    private void refreshHistoryView() {

        // 如果正在搜索,显然不能把历史给搞出来
        if (houseEstateList.size() <= 0 || !isHaveHistory || isSearching) {

            record_layout.setVisibility(View.GONE);
            customer_no_history_rl.setVisibility(View.VISIBLE);
            return;
        }

        record_layout.setVisibility(View.VISIBLE);
        customer_no_history_rl.setVisibility(View.GONE);

        // The adapter is built once over houseEstateList; later calls only notify it, which is why
        // clearHistory empties that same list instead of replacing it.
        if (historyAdapter == null) {
            historyAdapter = new TagAdapter<HousingEstateBean>(houseEstateList) {
                @Override
                public View getView(FlowLayout parent, final int position, HousingEstateBean ess) {
                    return createHistoryTag(parent, position, ess);
                }

                // 创建历史记录标签
                public View createHistoryTag(FlowLayout parent, final int position, HousingEstateBean ess) {
                    View convertView = getLayoutInflater().inflate(R.layout.item_history_tag, null);
                    TextView aa = (TextView) convertView.findViewById(R.id.tv_history_tag);

                    aa.setText(ess.getCommunity_name());

                    aa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);
                            // The bean is looked up by position in houseEstateList when the tag is
                            // clicked, not captured when it is built.
                            HousingEstateBean houseEstate = houseEstateList.get(position);
                            String keyword = houseEstate.getCommunity_name();

                            HashMap<String, String> extraInfo = new HashMap<>();
                            extraInfo.put("tag_value", keyword);
                            StatisHelper.onEventWithParams("SEARCH_CLICK_HISTORYTAG", extraInfo);

                            // Saving here with the bean's id means returnResult, given a non-null
                            // bean, does not save a second time.
                            saveHistory(keyword, houseEstate.getId()); // 搜索之前先保存历史
                            returnResult(keyword, houseEstate);
                        }
                    });

                    return convertView;
                }
            };
            historyTagLayout.setAdapter(historyAdapter);
        } else {
            historyAdapter.notifyDataChanged();
        }
    }

    private void initSearchBox() {
        et_search.getEditext().requestFocus();
        et_search.getRightIcon().setText(R.string.ic_err_img);
        et_search.getLeftIcon().setText(R.string.ic_search_new);
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // 清除搜索框内容
        et_search.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);
                et_search.getEditext().setText("");
                StatisHelper.onEventPa("SEARCH_CLICK_DELETE");
            }
        });

        // 关键字检索
        et_search.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts from the first page and queries at once; emptying the box
                // resets to the history view without a request.
                page = 0;
                getListParamBuilder();
            }
        });
        // 搜索按钮
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard search action or an Enter key. It returns true in both
                // cases, so the key is consumed even on the entry page that skips submitKeyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!"submitsign20170606".equals(entryPage)) {
                        submitKeyword();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Keeps a newest-first list of at most 10 "name&id" strings and writes it to the cache for
     * this user and entry page. An exact repeat moves to the front, but "Garden&0" and "Garden&12"
     * count as different entries. An 11th entry pushes out index 10, the oldest.
     */
    private void saveHistory(String keyword, int id) {

        String ess = keyword + "&" + id;

        if (history == null) {
            history = new ArrayList<>();
        }

        if (history.contains(ess)) {
            history.remove(ess);
        }
        history.add(0, ess); // 插入

        if (history.size() > 10) {
            history.remove(10);
        }
        // save cache
        SearchHistoryCache.saveSearchHistory(this, user_id, entryPage, history);
    }

    /**
     * Only reached from the delete dialog, which requires isHaveHistory; loadHistory sets that
     * only for a non-null list, so history.clear() has a list to clear. With isHaveHistory now
     * false, refreshHistoryView shows the no-history layout.
     */
    private void clearHistory() {
        // save cache
        SearchHistoryCache.saveSearchHistory(this, user_id, entryPage, null);
        isHaveHistory = false;

        history.clear();
        houseEstateList.clear();

        resultList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        refreshHistoryView();
    }

    private void closeActivity() {
        finish();
    }

    /**
     * The typed text goes back without a bean, so returnResult records it in history with id 0.
     */
    private void submitKeyword() {
        returnResult(et_search.getText().toString(), null);
    }

    /**
     * Saves here only for a non-empty typed keyword with a null bean, since every caller that
     * passes a bean saves first. The same SearchResultData goes under both "build_data" and
     * "data", and the activity finishes with RESULT_OK even for an empty keyword.
     */
    private void returnResult(String keyword, HousingEstateBean houseEstate) {
        if (!TextUtils.isEmpty(keyword) && houseEstate == null) {
            saveHistory(keyword, 0); // 搜索之前先保存历史
        }
        Intent intent = new Intent();
        SearchResultData searchResultData = new SearchResultData();
        searchResultData.setKeyword(keyword);
        searchResultData.setData(houseEstate);
        intent.putExtra("build_data", searchResultData);
        intent.putExtra("data", searchResultData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Entry point for every query: reads the current text, then either resets to the idle state or
     * counts one more outstanding request and dispatches by entry page.
     */
    void getListParamBuilder() {
        String keyword = et_search.getText().toString();

        // An empty box sends no request: results are cleared and hideDownloadDialog renders
        // directly, bringing back the history and hot tags.
        if (keyword.isEmpty()) {
            isSearching = false;
            if (keywordHouseEstateList != null)
                keywordHouseEstateList.clear();
            hideDownloadDialog();
            return;
        }

        isSearching = true;
        ++flag; // 每次有效search所用来判断的全局变量flag

        // This entry page routes to isNewVersion; every other value uses onImageClick.
        if ("activateesflist20170505".equals(entryPage)) {
            isNewVersion(keyword);
        } else {
            onImageClick(keyword);
        }

    }

    private void isNewVersion(final String keyword) {
        app.getHaofangtuoApi().getSearchSuggest(page, maxSuggestSize, "1,2,3", 1, cityId, keyword, new HttpCallback<SuggestData>() {

            @Override
            public void onSuccess(int code, String msg, SuggestData suggestData, HttpResult httpResult) {
                // A response whose keyword no longer matches the box is dropped, so a slow reply
                // to an older query cannot overwrite newer results.
                if (suggestData != null && suggestData.getList() != null && keyword.equals(et_search.getText().toString())) {
                    int total = suggestData.getTotal();
                    // page 0 means a fresh query or refresh, so the old rows are replaced; other
                    // pages append.
                    if (keywordHouseEstateList != null && page == 0) {
                        keywordHouseEstateList.clear();
                    }
                    keywordHouseEstateList.addAll(suggestData.getList());
                    // On a short first page the returned row count replaces a disagreeing total:
                    // total 15 with 12 rows gives total_list 12, so load-more switches off, while
                    // total 45 with 20 rows keeps 45.
                    if (page == 0 && total < maxSuggestSize && suggestData.getList().size() < maxSuggestSize && total != suggestData.getList().size()) {
                        total_list = suggestData.getList().size();
                    } else {
                        total_list = total;
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                // Example: typing "a" then "ab" makes flag 2; the first callback to finish only
                // lowers it to 1, and the second sees 1, resets it to 0 and renders once.
                if (flag == 1) { // 一直是flag最大有效，否则返回不返回都一样
                    flag = 0; // 置零
                    hideDownloadDialog();
                } else {
                    flag--;
                }
            }
        });
    }

    /**
     * Same handling as isNewVersion, including the stale-keyword check, the page 0 replacement and
     * the flag count, but against the community suggestion API.
     */
    private void onImageClick(final String keyword) {

        app.getHaofangtuoApi().getCommunitySearchSuggest01(page, maxSuggestSize, cityId, keyword,new HttpCallback<SuggestData>() {

            @Override
            public void onSuccess(int code, String msg, SuggestData suggestData, HttpResult httpResult) {
                if (suggestData != null && suggestData.getList() != null && keyword.equals(et_search.getText().toString())) {
                    int total = suggestData.getTotal();
                    if (keywordHouseEstateList != null && page == 0) {
                        keywordHouseEstateList.clear();
                    }
                    keywordHouseEstateList.addAll(suggestData.getList());
                    if (page == 0 && total < maxSuggestSize && suggestData.getList().size() < maxSuggestSize && total != suggestData.getList().size()) {
                        total_list = suggestData.getList().size();
                    } else {
                        total_list = total;
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                if (flag == 1) { // 一直是flag最大有效，否则返回不返回都一样
                    flag = 0; // 置零
                    hideDownloadDialog();
                } else {
                    flag--;
                }
            }
        });

    }

    /**
     * Renders the settled state: history and hot sections first, both hidden while searching, then
     * one of three layouts. Rows show the result list; a query with no rows shows the empty view
     * in the list area; no query shows the history and hot scroll area.
     */
    void hideDownloadDialog() {
        refreshHistoryView();
        refreshHotView();

        if (keywordHouseEstateList == null || keywordHouseEstateList.size() == 0) {
            if (isSearching) { // 有搜索关键字, 但是没有结果
                emptyView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else { // 没有搜索关键字, 没有结果, 都认为啥都没有, 回到历史和热点, 隐藏结果
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
            }
        } else { // 有结果
            emptyView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }


        // The adapter follows the same entry page test as the API choice in getListParamBuilder;
        // registerUpgradeReceiver then sets load-more from total_list.
        if ("activateesflist20170505".equals(entryPage)) {
            setupEsfAdapter();
        } else {
            setupCommunityAdapter();
        }
        registerUpgradeReceiver();
    }

    /**
     * With no rows nothing changes here; otherwise the adapter is created on the first results and
     * later refreshed with setDatas on the same list.
     */
    private void setupEsfAdapter() {

        if (keywordHouseEstateList.size() > 0) {
            if (esfAdapter == null) {
                esfAdapter = new CommonAdapter<HousingEstateBean>(this, R.layout.item_esf_search, 0, keywordHouseEstateList) {

                    @Override
                    protected void convert(ViewHolder holder, HousingEstateBean o, int position) {
                        bindEsfItem(holder, o, position);
                    }

                    protected void bindEsfItem(ViewHolder holder, final HousingEstateBean houseEstate, int position) {


                        // The type label is hidden when empty or equal to "小区", so only other
                        // kinds get a badge.
                        if (!TextUtils.isEmpty(houseEstate.getTypeName()) && !"小区".equals(houseEstate.getTypeName())) {
                            holder.setVisible(R.id.type_name, true).setText(R.id.type_name, houseEstate.getTypeName());
                        } else {
                            holder.setVisible(R.id.type_name, false);
                        }

                        String keyword = et_search.getText().toString();

                        String str = "";

                        // Display text depends on type: 1 shows the area, 2 the block, 3 the
                        // community name; any other type leaves an empty string.
                        switch (houseEstate.getType()){
                            case 1:
                                if (!TextUtils.isEmpty(houseEstate.getArea())) {
                                    str = houseEstate.getArea();
                                }
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(houseEstate.getBlock())) {
                                    str = houseEstate.getBlock();
                                }
                                break;
                            case 3:
                                if (!TextUtils.isEmpty(houseEstate.getCommunity_name())) {
                                    str = houseEstate.getCommunity_name();
                                }
                                break;
                        }

                        holder.setText(R.id.item_search_house_name_tv, PhoneMaskUtil.highlightKeyword(highlightSpan, str, keyword)).
                                setOnClickListener(R.id.root, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);
                                        String keyword = "";
                                        // Uses the same mapping as the display text; for any other
                                        // type the keyword stays empty and is saved and returned
                                        // that way.
                                        switch (houseEstate.getType()){
                                            case 1:
                                                keyword = houseEstate.getArea();
                                                break;
                                            case 2:
                                                keyword = houseEstate.getBlock();
                                                break;
                                            case 3:
                                                keyword = houseEstate.getCommunity_name();
                                                break;
                                        }
                                        saveHistory(keyword, houseEstate.getId()); // 搜索之前先保存历史
                                        returnResult(keyword, houseEstate);
                                    }
                                }).setText(R.id.set_num, houseEstate.getShelvesNum() + "");
                    }
                };
                resultList.setAdapter(esfAdapter);
            } else {
                esfAdapter.setDatas(keywordHouseEstateList).notifyDataSetChanged();
            }

        }
    }

    private void setupCommunityAdapter() {

        if (keywordHouseEstateList.size() > 0) {
            if (communityAdapter == null) {
                communityAdapter = new CommonAdapter<HousingEstateBean>(this, R.layout.item_search, 1, keywordHouseEstateList) {

                    @Override
                    protected void convert(ViewHolder holder, HousingEstateBean o, int position) {
                        bindCommunityItem(holder, o, position);
                    }

                    protected void bindCommunityItem(ViewHolder holder, final HousingEstateBean houseEstate, int position) {

                        // The box text is read at bind time, so highlighting follows the latest
                        // query.
                        String keyword = et_search.getText().toString();
                        holder.setText(R.id.item_search_house_name_tv, PhoneMaskUtil.highlightKeyword(highlightSpan, houseEstate.getCommunity_name(), keyword)).
                                setOnClickListener(R.id.root, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);
                                        String keyword = houseEstate.getCommunity_name();
                                        saveHistory(keyword, houseEstate.getId()); // 搜索之前先保存历史
                                        returnResult(keyword, houseEstate);
                                    }
                                });

                        // The address line joins region and address with a space and is trimmed:
                        // an empty region with address "Main St" gives "Main St"; when both are
                        // empty the address view is left untouched.
                        String str = "";
                        if (!TextUtils.isEmpty(houseEstate.getsRegion())) {
                            str += houseEstate.getsRegion();
                        }

                        if (!TextUtils.isEmpty(houseEstate.getAddress())) {
                            str += " " + houseEstate.getAddress();
                        }
                        if (!TextUtils.isEmpty(str)) {
                            holder.setVisible(R.id.item_search_house_address_tv, true).setText(R.id.item_search_house_address_tv, PhoneMaskUtil.highlightKeyword(highlightSpan, str.trim(), keyword));
                        }


                    }
                };
                resultList.setAdapter(communityAdapter);
            } else {
                communityAdapter.setDatas(keywordHouseEstateList).notifyDataSetChanged();
            }

        }
    }


    /**
     * Only for the entry page that uses esfAdapter: shows the hot section, starts the loading
     * indicator and fetches hot communities; onFinal dismisses the indicator whatever the outcome.
     */
    public void isAutoCheckEnabled() {
        if ("activateesflist20170505".equals(entryPage)) {
            hot_layout.setVisibility(View.VISIBLE);
            showDefaultLoading();
            app.getHaofangtuoApi().getHotCommunity(new HttpCallback<SuggestData>() {
                @Override
                public void onSuccess(int code, String msg, SuggestData suggestData, HttpResult httpResult) {
                    if (suggestData != null && suggestData.getList() != null) {
                        // Stored only with a non-null list, which refreshHotView relies on when it
                        // calls getList().size().
                        hotList = suggestData;
                        refreshHotView();
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {

                }

                @Override
                public void onFinal() {
                    dismissLoading();
                }
            });
        } else {
            hot_layout.setVisibility(View.GONE);
        }
    }

    private void refreshHotView() {
        // hotList stays null on other entry pages or when no successful response arrived, which
        // keeps the section hidden; a query in progress hides it too.
        if (hotList == null || hotList.getList().size() <= 0 || isSearching) {
            hot_layout.setVisibility(View.GONE);
            return;
        }
        hot_layout.setVisibility(View.VISIBLE);

        if (hotAdapter == null) {
            // Built over the list from the first stored response; later calls only notify it.
            hotAdapter = new TagAdapter<HousingEstateBean>(hotList.getList()) {
                @Override
                public View getView(FlowLayout parent, final int position, HousingEstateBean est) {
                    return createHotTag(parent, position, est);
                }

                // 创建热门标签
                public View createHotTag(FlowLayout parent, final int position, HousingEstateBean estate) {
                    View convertView = getLayoutInflater().inflate(R.layout.item_history_tag, null);
                    TextView aa = (TextView) convertView.findViewById(R.id.tv_history_tag);

                    aa.setText(estate.getsName());
                    aa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewSearchActivity.class);

                            // The returned bean carries the hot tag's name with id 0, while
                            // history is saved with the hot entry's own id.
                            String keyword = estate.getsName();
                            HousingEstateBean houseEstate = new HousingEstateBean();
                            houseEstate.setCommunity_name(keyword);
                            houseEstate.setId(0);
                            saveHistory(keyword, estate.getId()); // 搜索之前先保存历史
                            returnResult(keyword, houseEstate);
                        }
                    });
                    return convertView;
                }
            };
            hotTagLayout.setAdapter(hotAdapter);
        } else {
            hotAdapter.notifyDataChanged();
        }
    }
}
