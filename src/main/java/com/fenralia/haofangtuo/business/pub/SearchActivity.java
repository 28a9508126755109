/*
 * Search page for housing estates whose mode comes from pageType 1–4, where 4 means rent search.
 * initViews checks the type and loads saved history on non-rent pages. It then fills
 * suggestResults with nearby suggestions (rent pages) or with history followed by hot keywords.
 * Typing sends keyword queries whose results go to rentSuggestList, and showingSuggest makes
 * refreshList show that list instead of suggestResults. Tapping a row or pressing search ends in
 * finishWithResult, which saves history on non-rent pages and returns a SearchResultData under
 * "data" with RESULT_OK.
 */
package com.fenralia.haofangtuo.business.pub;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.search.HotkeywordData;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.icon.BusinessIcons;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryUtil;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.IconfontUtil;
import com.fenralia.util.ViewHolderUtil;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索公共页面
 */
public class SearchActivity extends BaseHftNoTitleActivity {
    IconEditText searchEdit;
    TextView cancelTv;
    ListView resultListView;
    View emptyView;
    Button addCommunityBtn;
    TextView sectionTv;

    private View footerView;
    private Context context;
    /**
     * Up to 10 saved keywords, newest first, stored separately for each pageType through
     * SearchHistoryUtil.
     */
    private ArrayList<String> historyKeywords;
    /**
     * Results of the latest typed query, shown and clicked while showingSuggest is true. It stays
     * null until a query succeeds.
     */
    private ArrayList<HousingEstateBean> rentSuggestList;
    private SearchResultAdapter adapter;
    private LocationHelper locationHelper;
    private String latitude;
    private String longitude;

    /**
     * Defaults to 2 and is overwritten from the intent extra "pagetype". initViews accepts only 1
     * to 4.
     */
    int pageType = 2;
    boolean startForResult = false;
    /**
     * Rows shown when not in typed-suggest mode. These are history keywords wrapped as beans,
     * topped up with hot keywords to at most 10, or on rent pages the list returned by
     * fetchSuggest.
     */
    private ArrayList<HousingEstateBean> suggestResults = new ArrayList<>();
    /**
     * Every hot keyword, with no cap. It is the list read on click when neither history nor typed
     * suggestions are shown, and clearHistory falls back to it.
     */
    private ArrayList<HousingEstateBean> nearbyList = new ArrayList<>();
    /**
     * While true, the clear-history footer sits at the position equal to suggestResults.size().
     */
    private boolean showingHistory = false;
    private boolean showingSuggest = false;
    private boolean isRentSearch = false;

    /**
     * 保存历史搜索词
     */
    private void saveHistory(String keyword) {
        // Moves the keyword to the front. For example, [a, b, c] with b saved becomes [b, a, c],
        // and a new keyword added to a full list of 10 pushes the oldest out at index 10.
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        if (historyKeywords.contains(keyword)) {
            historyKeywords.remove(keyword);
        }
        historyKeywords.add(0, keyword);
        if (historyKeywords.size() > 10) {
            historyKeywords.remove(10);
        }
        SearchHistoryUtil.saveKeywords(
                context,
                0,
                String.valueOf(pageType),
                historyKeywords
        );
    }

    /**
     * 搜索完成，通知调用者。关闭界面
     */
    private void finishWithResult(String keyword, HousingEstateBean estateBean) {
        // 只有不是租房搜索才记录历史
        if (!TextUtils.isEmpty(keyword) && !isRentSearch) {
            // Empty text, such as a search with a blank box, is not saved.
            saveHistory(keyword);
        }
        Intent it = new Intent();
        SearchResultData data = new SearchResultData();
        data.setKeyword(keyword);
        data.setData(estateBean);
        it.putExtra("data", data);
        // Both branches return the same result, so the caller gets the intent either way.
        if (startForResult) {
            setResult(RESULT_OK, it);
        } else {
            setResult(RESULT_OK, it);
        }
        finish();
    }

    /**
     * 搜索框初始化
     */
    private void initSearchBox() {
        IconfontUtil.setIcon(this, searchEdit.getRightIcon(), new Icon[]{BusinessIcons.IC_ERR_IMG});
        IconfontUtil.setIcon(this, searchEdit.getLeftIcon(), new Icon[]{BusinessIcons.IC_SEARCH_NEW});

        // Rent pages keep the default IME action and show a rent hint instead; onEditorAction
        // still handles the Enter key on them.
        if (!isRentSearch) {
            searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else {
            searchEdit.setHint(getString(R.string.hint_rent_house_search));
        }

        searchEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit calls onSearchTextChanged, which sends a suggest request whenever the
                // text is non-empty.
                onSearchTextChanged();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Searches on IME_ACTION_SEND, IME_ACTION_SEARCH (set above for non-rent pages)
                // or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

    }

    private void loadLocationThenSuggest() {
        // A location cached in app is used directly. Otherwise a location request runs, and
        // fetchSuggest waits for its callback.
        if (app.hasLocation()) {
            latitude = app.getLatitude();
            longitude = app.getLongitude();
            fetchSuggest();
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
                // Storing the fix in app lets later rent searches skip the location request.
                app.saveLocation(longitude, latitude);
                fetchSuggest();
            }
        });
    }

    /**
     * 清空搜索历史
     */
    private void clearHistory() {
        // Saving null clears this pageType's stored history. The footer is removed, and the hot
        // keywords in nearbyList take the place of the history rows. The footer only exists when
        // history was loaded, so historyKeywords is non-null here.
        SearchHistoryUtil.saveKeywords(
                context,
                0,
                String.valueOf(pageType),
                null
        );
        resultListView.removeFooterView(footerView);
        showingHistory = false;
        historyKeywords.clear();
        suggestResults.clear();
        if (nearbyList != null) {
            suggestResults.addAll(nearbyList);
        }
        adapter.setItems(suggestResults);
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        DevUtil.e("tester", "performSearch------");
        // A keyboard search returns the raw text with no estate bean.
        finishWithResult(searchEdit.getText().toString(), null);
    }

    void initViews() {
        searchEdit = (IconEditText) findViewById(R.id.hft_search_text_name);
        resultListView = (ListView) findViewById(R.id.search_listview);
        cancelTv = (TextView) findViewById(R.id.cancel_page_search_tv);
        emptyView = findViewById(R.id.item_hft_search_empty_data);
        addCommunityBtn = (Button) findViewById(R.id.add_community_button);
        sectionTv = (TextView) findViewById(R.id.search_section_textview);

        if (addCommunityBtn != null) {
            addCommunityBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddCommunity();
                }
            });
        }

        if (cancelTv != null) {
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
        }

        if (resultListView != null) {
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onResultItemClick(position);
                }
            });
        }

        if (pageType != 1 &&
                pageType != 2 &&
                pageType != 3 &&
                pageType != 4) {
            showToast("页面类别错误！！", new Icon[0]);
            finish();
        }

        // 页面类别 4 为租房搜索
        isRentSearch = (pageType == 4);

        context = this;
        initSearchBox();
        historyKeywords = SearchHistoryUtil.getKeywords(
                context,
                0,
                String.valueOf(pageType)
        );
        // Rent pages never list history, even when some is stored for type 4.
        if (isRentSearch || historyKeywords == null || historyKeywords.size() == 0) {
            showingHistory = false;
        } else {
            showingHistory = true;
            for (String keyword : historyKeywords) {
                HousingEstateBean estateBean = new HousingEstateBean();
                estateBean.setsName(keyword);
                suggestResults.add(estateBean);
            }
        }
        adapter = new SearchResultAdapter();

        // The footer is inflated once and then added or removed by refreshList as showingHistory
        // changes. It is added here before setAdapter.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_search_footer, null);
        if (showingHistory) {
            resultListView.addFooterView(footerView);
        }
        resultListView.setAdapter(adapter);

        // Rent pages start from nearby estates; other pages add hot keywords after the history.
        if (isRentSearch) {
            locationHelper = LocationHelper.getInstance(this);
            loadLocationThenSuggest();
        } else {
            fetchHotKeywords();
        }
    }

    /**
     * 加载下拉提示
     */
    void fetchSuggest() {
        // Uses an empty keyword with the stored coordinates, so results depend on location only.
        // The list is redrawn from onFinal rather than onSuccess.
        app.getPubApi().searchSuggest(
                app.getUserInfo().getiCityID(),
                pageType,
                "",
                latitude,
                longitude,
                1500,
                new HttpCallback<SuggestData>() {
                    @Override
                    public void onFinal() {
                        refreshList();
                    }

                    @Override
                    public void onSuccess(int code, String message, SuggestData data, HttpResult meta) {
                        // Replaces suggestResults with the server's list, which for rent pages is
                        // the list onResultItemClick reads.
                        suggestResults = data.getList();
                    }

                    @Override
                    public void onFailure(int code, String message, PaHttpException error) {
                        showToast(getString(R.string.warning_error_data), new Icon[0]);
                    }
                });
    }

    void onResultItemClick(int position) {
        // With 3 history rows, positions 0–2 are keywords and position 3 is the clear footer.
        if (showingHistory && position == suggestResults.size()) {
            clearHistory();
        } else {
            String keyword;
            HousingEstateBean estateBean;
            // The list read here must be the one refreshList last showed. On non-rent pages
            // without history, suggestResults holds the first 10 or fewer entries of nearbyList in
            // the same order, so positions still match.
            if (showingSuggest) {
                keyword = rentSuggestList.get(position).getsName();
                estateBean = rentSuggestList.get(position);
            } else if (showingHistory || isRentSearch) {
                estateBean = suggestResults.get(position);
                keyword = estateBean.getsName();
            } else {
                estateBean = nearbyList.get(position);
                keyword = estateBean.getsName();
            }
            // 只有不是租房搜索才记录历史
            if (!isRentSearch) {
                saveHistory(keyword);
            }
            finishWithResult(keyword, estateBean);
        }
    }

    /**
     * 获取热门搜索词
     */
    void fetchHotKeywords() {
        // Runs only when fewer than 10 rows exist. For example, with 7 history rows the first 3
        // hot keywords are appended to suggestResults and all of them go into nearbyList.
        if (!isRentSearch && suggestResults.size() < 10) {
            app.getPubApi().searchHot(
                    app.getUserInfo().getiCityID(),
                    pageType,
                    new HttpCallback<HotkeywordData>() {
                        @Override
                        public void onFinal() {
                            refreshList();
                        }

                        @Override
                        public void onSuccess(int code, String message, HotkeywordData data, HttpResult meta) {
                            if (data != null) {
                                ArrayList<String> hotKeywords = data.getList();
                                if (hotKeywords != null && hotKeywords.size() != 0) {
                                    String text = getString(R.string.search_hot_keyword_hint);
                                    for (String hotKeyword : hotKeywords) {
                                        HousingEstateBean estateBean = new HousingEstateBean();
                                        estateBean.setsName(hotKeyword);
                                        // The hint text is stored as the address so the adapter
                                        // shows it on the second line of hot-keyword rows.
                                        estateBean.setsAddress(text);
                                        if (suggestResults.size() < 10) {
                                            suggestResults.add(estateBean);
                                        }
                                        nearbyList.add(estateBean);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String message, PaHttpException error) {
                        }
                    });
        }
    }

    void closeActivity() {
        finish();
    }

    /**
     * 添加小区
     */
    void openAddCommunity() {
        // Passes the current box text as the community name to prefill.
        ARouter.getInstance().build("/view/addCommunity")
                .withCharSequence("community_name", searchEdit.getText())
                .navigation();
    }


    void onSearchTextChanged() {
        String keyword = searchEdit.getText().toString();
        // Clearing the box leaves typed-suggest mode. Rent pages then reload nearby estates with
        // the stored coordinates, while other pages just redisplay suggestResults.
        if (keyword.isEmpty()) {
            showingSuggest = false;
            if (isRentSearch) {
                fetchSuggest();
            } else {
                refreshList();
            }
        } else {
            // Typed queries send no coordinates. showingSuggest is set in onFinal, so if the
            // request fails the previous rentSuggestList is shown, or an empty list when it is
            // null.
            app.getPubApi().searchSuggest(
                    app.getUserInfo().getiCityID(),
                    pageType,
                    keyword,
                    "",
                    "",
                    0,
                    new HttpCallback<SuggestData>() {
                        @Override
                        public void onFinal() {
                            showingSuggest = true;
                            refreshList();
                        }

                        @Override
                        public void onSuccess(int code, String message, SuggestData data, HttpResult meta) {
                            rentSuggestList = data.getList();
                        }

                        @Override
                        public void onFailure(int code, String message, PaHttpException error) {
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    void refreshList() {
        if (showingSuggest) {
            // In typed-suggest mode the footer is always removed, and the section header appears
            // only on rent pages that have results.
            resultListView.removeFooterView(footerView);
            adapter.setItems(rentSuggestList);
            sectionTv.setVisibility(View.GONE);
            if (isRentSearch && rentSuggestList != null && rentSuggestList.size() > 0) {
                sectionTv.setText(getString(R.string.search_section_result_data));
                sectionTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (showingHistory) {
                // The footer count check keeps the footer from being added a second time on
                // repeated refreshes.
                if (resultListView.getFooterViewsCount() == 0) {
                    resultListView.addFooterView(footerView);
                }
            } else {
                resultListView.removeFooterView(footerView);
            }
            adapter.setItems(suggestResults);
            if (isRentSearch) {
                sectionTv.setVisibility(View.GONE);
                if (suggestResults != null && suggestResults.size() > 0) {
                    sectionTv.setText(getString(R.string.nearby_estate));
                    sectionTv.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only rent pages get an empty-state view.
        if (isRentSearch) {
            resultListView.setEmptyView(emptyView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // 关闭键盘
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus. The catch absorbs the
            // resulting exception so that super.onPause() still runs.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Keeps its own copy of the rows, so changes to the activity's lists show up only on the next
     * setItems call.
     */
    public class SearchResultAdapter extends BaseAdapter {
        private String keyword;
        private ArrayList<HousingEstateBean> items = new ArrayList<>();
        private CharacterStyle highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_blue_6281c2));

        private SpannableString highlight(String src, String keyword) {
            // Empty text returns null, which leaves the TextView blank.
            if (TextUtils.isEmpty(src)) {
                return null;
            }
            SpannableString ss = new SpannableString(src);
            if (!TextUtils.isEmpty(keyword)) {
                // Pattern.quote makes typed characters such as '.' or '(' match literally instead
                // of as regex syntax.
                Pattern p = Pattern.compile(Pattern.quote(keyword));
                Matcher m = p.matcher(ss);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    ss.setSpan(highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return ss;
        }

        public void setItems(ArrayList<HousingEstateBean> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            // The keyword is captured when the rows are set, so highlighting follows the text as
            // it was at the last refresh.
            keyword = searchEdit.getText().toString();
            notifyDataSetChanged();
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
                view = LayoutInflater.from(context).inflate(R.layout.item_search, viewGroup, false);
            }
            HousingEstateBean estateBean = items.get(position);
            TextView housingNameTv = ViewHolderUtil.get(view, R.id.item_search_house_name_tv);
            housingNameTv.setText(highlight(estateBean.getsName(), keyword));
            TextView housingAddressTv = ViewHolderUtil.get(view, R.id.item_search_house_address_tv);
            // For region "R" and address "A" the line reads "R A". With no region it reads " A",
            // which trim() turns into "A", and with neither it reads "", which highlight turns
            // into a blank line.
            String region = "";
            if (!TextUtils.isEmpty(estateBean.getsRegion())) {
                region += estateBean.getsRegion();
            }
            String address = region;
            if (!TextUtils.isEmpty(estateBean.getsAddress())) {
                address = region + " " + estateBean.getsAddress();
            }
            housingAddressTv.setText(highlight(address.trim(), keyword));
            return view;
        }
    }
}
