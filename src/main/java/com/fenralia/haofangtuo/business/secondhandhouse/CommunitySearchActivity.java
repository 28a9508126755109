/*
 * Runs a community search screen that first lists the user's saved searches for the entry page,
 * then shows community suggestions for the city as the user types. Picking a row or pressing the
 * search key returns a SearchResultData to the caller and finishes the activity. onCreate binds
 * the views, sets up the search field, and turns the cached "name&id" strings into
 * HousingEstateBean rows with a clear-history footer. The text watcher calls recordPageStats,
 * which either shows history again for empty text or sends a suggestion request. When the last
 * outstanding request finishes, registerUpgradeReceiver switches the adapter between suggestions
 * and history and sets which views are visible. The fields isSearching, historyBeans, suggestList
 * and pendingRequests are shared across these steps.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.StringUtils2;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/view/communitySearchPage")
@Instrumented
public class CommunitySearchActivity extends BaseHftNoTitleActivity {
    /**
     * Read from the "entrypage" route extra and compared with equals in onCreate and the
     * listeners, so it must be non-null; together with userId it also keys the history cache.
     */
    @Autowired(name = "entrypage")
    String entryPage;
    /**
     * Sent with each suggestion request; it stays 0 when the "cityid" extra is missing.
     */
    @Autowired(name = "cityid")
    int cityId;

    IconEditText searchEditText;
    ListView resultListView;
    View emptyView;
    private SearchResultAdapter adapter;
    /**
     * Raw cached entries in "name&id" form, newest first; this can be null when the cache holds
     * none, and saveHistory creates it in that case.
     */
    private ArrayList<String> historyList;
    private Context context;
    private int userId;
    Button addButton;
    /**
     * Parsed rows of historyList, shown while the search text is empty; a list position below its
     * size indexes it directly.
     */
    private ArrayList<HousingEstateBean> historyBeans = new ArrayList<>();
    /**
     * Holds the most recent suggestions whose keyword still matched the text; it is null until the
     * first such response arrives.
     */
    private ArrayList<HousingEstateBean> suggestList;
    /**
     * Decides whether the history title and the clear-history footer are shown; set in onCreate
     * and cleared by clearSearchHistory.
     */
    private boolean hasHistory = false;
    TextView sectionTextView;
    /**
     * True while the search text is non-empty; it picks suggestions over history in onResultClick
     * and registerUpgradeReceiver.
     */
    private boolean isSearching = false;
    private View footerView;
    RelativeLayout noHistoryLayout;
    /**
     * Counts suggestion requests that have been sent but have not yet reached onFinal.
     */
    private int pendingRequests = 0;

    /**
     * Looks up the views and wires the cancel and row-click listeners; this must run before any
     * other method here touches those fields.
     */
    void getListParamBuilder() {
        addButton = (Button) this.findViewById(R.id.add_community_button);
        searchEditText = (IconEditText) this.findViewById(R.id.hft_search_text_name);
        emptyView = findViewById(R.id.item_hft_search_empty_data);
        noHistoryLayout = (RelativeLayout) findViewById(R.id.no_history_rl);
        resultListView = (ListView) this.findViewById(R.id.search_listview);
        sectionTextView = (TextView) this.findViewById(R.id.search_section_textview);
        findViewById(R.id.cancel_page_search_tv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommunitySearchActivity.class);
                closeActivity();
            }
        });
        if (resultListView != null) {
            // The position passed on is the ListView position, which also counts the footer row
            // that sits below the history.
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CrashTrail.getInstance().onItemClickEnter(view, position, CommunitySearchActivity.class);
                    onResultClick(position);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        this.getListParamBuilder();
        addButton.setVisibility(View.GONE);
        // The user id, together with entryPage, selects which history list SearchHistoryCache
        // reads and writes.
        userId = userInfo.getiUserID();
        this.context = this;
        hideDownloadDialog();
        // For this fixed entry-page value no history is loaded, the no-history layout stays
        // hidden, and the search key submits nothing.
        if (entryPage.equals("submitsign20170606")) {
            hasHistory = false;
        } else {
            historyList = SearchHistoryCache.getSearchHistory(this, userId, entryPage);
            if (historyList != null && historyList.size() != 0) {
                hasHistory = true;
                HousingEstateBean bean;
                // history entries are stored as "name&id"
                for (String oneHistory : historyList) {
                    bean = new HousingEstateBean();
                    // For example, "Garden&12" becomes name "Garden" with id 12, and "Garden&x"
                    // gets id 0 through the catch. Text without "&" becomes the whole name with id
                    // 0.
                    if (oneHistory.contains("&")) {
                        String[] temp = StringUtils2.split(oneHistory, "&");
                        if (temp.length == 2) {
                            bean.setCommunity_name(temp[0]);
                            try {
                                bean.setId(Integer.valueOf(temp[1]));
                            } catch (Exception e) {
                                bean.setId(0);
                            }
                        } else {
                            // If the split does not give exactly two parts, only the first part is
                            // kept, as the name.
                            bean.setCommunity_name(temp[0]);
                            bean.setId(0);
                        }
                    } else {
                        bean.setCommunity_name(oneHistory);
                        bean.setId(0);
                    }
                    historyBeans.add(bean);
                }
            } else {
                hasHistory = false;
            }
        }
        adapter = new SearchResultAdapter();
        // Inflated once and re-added or removed as the list switches modes; with history showing,
        // its list position equals historyBeans.size().
        footerView = LayoutInflater.from(this).inflate(R.layout.item_search_footer, null);
        if (hasHistory) {
            resultListView.addFooterView(footerView);
            adapter.updateItems(historyBeans);
            sectionTextView.setText(getString(R.string.coummunity_search_history_record));
            sectionTextView.setVisibility(View.VISIBLE);
            if (historyBeans.size() > 0) {
                resultListView.setVisibility(ListView.VISIBLE);
                noHistoryLayout.setVisibility(View.GONE);
            } else {
                resultListView.setVisibility(ListView.GONE);
                emptyView.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            resultListView.setVisibility(ListView.GONE);
            emptyView.setVisibility(View.GONE);
            if (entryPage.equals("submitsign20170606")) {
                noHistoryLayout.setVisibility(View.GONE);
            } else {
                noHistoryLayout.setVisibility(View.VISIBLE);
            }
        }
        // The footer is added above before setAdapter, because on older Android versions
        // addFooterView has to come before the adapter is set.
        resultListView.setAdapter(adapter);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Sets up the search field: focus, icons, hint, the search IME action, the text watcher and
     * the editor-action listener.
     */
    private void hideDownloadDialog() {
        searchEditText.getEditext().requestFocus();
        searchEditText.getRightIcon().setText(R.string.ic_err_img);
        searchEditText.getLeftIcon().setText(R.string.ic_search_new);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setHint(getString(R.string.hint_esf_community_search));
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit either returns to the history view or starts a suggestion request for
                // the new text.
                recordPageStats();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH matches the field's action, so the search key submits even
                // when it sends no Enter event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!entryPage.equals("submitsign20170606")) {
                        submitSearch();
                    }
                    // The key is consumed even for the fixed entry page, where nothing is
                    // submitted.
                    return true;
                }
                return false;
            }
        });
    }

    void onResultClick(int position) {
        String result = "";
        HousingEstateBean bean = null;
        if (isSearching && position < adapter.getCount()) {
            // The adapter holds the rows actually shown, which may still be history while the
            // first suggestion request is in flight.
            bean = (HousingEstateBean) adapter.getItem(position);
            result = bean.getCommunity_name();
        } else {
            // the footer below the history list clears the history
            if (hasHistory && (position == historyBeans.size())) {
                clearSearchHistory();
                return;
            }
            // When not searching, the adapter shows historyBeans, so the same position indexes
            // that list.
            bean = historyBeans.get(position);
            result = bean.getCommunity_name();
        }
        // The bean is non-null here, so returnResult does not save a second entry.
        saveHistory(result, bean.getId());
        returnResult(result, bean);
    }

    /**
     * Stores "name&id", moving an existing equal entry to the front. For example, saving "B" with
     * id 2 into ["A&1","B&2"] gives ["B&2","A&1"]. The entry at index 10 is dropped once the list
     * passes ten.
     */
    private void saveHistory(String result, int id) {
        String str2Save = result + "&" + id;
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }
        if (historyList.contains(str2Save)) {
            historyList.remove(str2Save);
        }
        historyList.add(0, str2Save);
        if (historyList.size() > 10) {
            historyList.remove(10);
        }
        SearchHistoryCache.saveSearchHistory(this, userId, entryPage, historyList);
    }

    private void clearSearchHistory() {
        // Writing null to the cache clears the stored history; after that the screen shows the
        // no-history layout with no footer or title.
        SearchHistoryCache.saveSearchHistory(this, userId, entryPage, null);
        resultListView.removeFooterView(footerView);
        hasHistory = false;
        // This runs only when hasHistory is set, which onCreate sets only after loading a
        // non-empty historyList.
        historyList.clear();
        historyBeans.clear();
        adapter.updateItems(historyBeans);
        resultListView.setVisibility(ListView.GONE);
        sectionTextView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        noHistoryLayout.setVisibility(View.VISIBLE);
    }

    void closeActivity() {
        finish();
    }

    private void submitSearch() {
        // Sends the typed text with no bean, so returnResult saves it with id 0.
        returnResult(searchEditText.getText().toString(), null);
    }

    private void returnResult(String result, HousingEstateBean bean) {
        // Free-text results are saved with id 0, while chosen rows are saved by onResultClick with
        // their own id. Empty text is still returned but is not saved.
        if (!TextUtils.isEmpty(result) && bean == null) {
            saveHistory(result, 0);
        }
        Intent data = new Intent();
        SearchResultData searchResFromCommunity = new SearchResultData();
        searchResFromCommunity.setKeyword(result);
        searchResFromCommunity.setData(bean);
        // The same object goes under both "build_data" and "data", so callers can read either key.
        data.putExtra("build_data", searchResFromCommunity);
        data.putExtra("data", searchResFromCommunity);
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    void recordPageStats() {
        // Captured as final so the callback can check that the response still matches the text.
        final String keyword = searchEditText.getText().toString();
        if (keyword.isEmpty()) {
            isSearching = false;
            registerUpgradeReceiver();
        } else {
            isSearching = true;
            // For example, typing "a" then "ab" quickly sets the count to 2. The "a" reply is
            // ignored because the text is now "ab", and its onFinal drops the count to 1. The "ab"
            // reply then sets suggestList, and its onFinal resets the count to 0 and refreshes the
            // list.
            ++pendingRequests;
            app.getHaofangtuoApi().getCommunitySearchSuggest(cityId, keyword, new HttpCallback<SuggestData>() {
                @Override
                public void onSuccess(int code, String msg, SuggestData suggestData, HttpResult httpResult) {
                    // Only a response for the text currently typed may set suggestList.
                    if (keyword.equals(searchEditText.getText().toString())) {
                        suggestList = suggestData.getList();
                    }
                }

                // A failed request leaves suggestList as it was.
                @Override
                public void onFailure(int code, String msg, PaHttpException e) {

                }

                @Override
                public void onFinal() {
                    // refresh the list only when the last outstanding request has finished
                    if (pendingRequests == 1) {
                        pendingRequests = 0;
                        // isSearching is read again here, so if the text was cleared meanwhile,
                        // the history view is drawn instead of suggestions.
                        registerUpgradeReceiver();
                    } else {
                        --pendingRequests;
                    }
                }
            });
        }

    }

    /**
     * Redraws the list for the current mode: suggestions while searching, otherwise history with
     * its footer.
     */
    void registerUpgradeReceiver() {
        if (isSearching) {
            // The footer is removed while showing suggestions, so every list position maps to an
            // adapter row.
            resultListView.removeFooterView(footerView);
            adapter.updateItems(suggestList);
            resultListView.setVisibility(ListView.VISIBLE);
            sectionTextView.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
            if (suggestList != null && suggestList.size() > 0) {
                sectionTextView.setText(getString(R.string.search_section_result_data));
                sectionTextView.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.VISIBLE);
            // When suggestList is null or empty, the ListView shows emptyView in place of rows.
            resultListView.setEmptyView(emptyView);
        } else {
            if (hasHistory) {
                // The count check keeps the footer from being added twice when switching back from
                // search mode.
                if (resultListView.getFooterViewsCount() == 0)
                    resultListView.addFooterView(footerView);
                sectionTextView.setText(this.getString(R.string.coummunity_search_history_record));
                sectionTextView.setVisibility(View.VISIBLE);
            } else {
                resultListView.removeFooterView(footerView);
                sectionTextView.setVisibility(View.GONE);
            }
            // historyBeans is copied into the adapter, which also snapshots the current text for
            // highlighting.
            adapter.updateItems(historyBeans);
            if (historyBeans.size() > 0) {
                resultListView.setVisibility(ListView.VISIBLE);
                noHistoryLayout.setVisibility(View.GONE);
            } else {
                resultListView.setVisibility(ListView.GONE);
                emptyView.setVisibility(View.GONE);
                if (entryPage.equals("submitsign20170606")) {
                    noHistoryLayout.setVisibility(View.GONE);
                } else {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Keeps its own copy of the rows plus the keyword captured at the last update; row text is
     * highlighted against that keyword.
     */
    public class SearchResultAdapter extends BaseAdapter {
        private ArrayList<HousingEstateBean> items;
        private CharacterStyle highlightStyle;

        public SearchResultAdapter() {
            items = new ArrayList<>();
            highlightStyle = new ForegroundColorSpan(getResources().getColor(R.color.main_blue_6281c2));
        }

        private String keyword;

        /**
         * A null list leaves the adapter empty. Because the rows are copied, later changes to the
         * source list only appear after the next call.
         */
        public void updateItems(ArrayList<HousingEstateBean> rawItems) {
            items.clear();
            if (null != rawItems) {
                items.addAll(rawItems);
            }
            keyword = searchEditText.getText().toString();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return (items == null ? 0 : items.size());
        }

        @Override
        public Object getItem(int position) {
            return (items == null ? null : items.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (null == v) {
                v = LayoutInflater.from(CommunitySearchActivity.this).inflate(R.layout.item_search, parent, false);
            }
            final HousingEstateBean bean = items.get(position);

            TextView title = (TextView) ViewHolderUtil.get(v, R.id.item_search_house_name_tv);
            // highlight returns null for an empty name, so the title is left blank.
            title.setText(highlight(bean.getCommunity_name(), keyword));

            TextView content = (TextView) ViewHolderUtil.get(v, R.id.item_search_house_address_tv);
            // The region and address are joined with a space and trimmed. For example, an empty
            // region with address "X" gives " X", which is shown as "X". The line is hidden when
            // both are empty.
            String contentStr = "";
            if (!TextUtils.isEmpty(bean.getsRegion())) {
                contentStr += bean.getsRegion();
            }
            if (!TextUtils.isEmpty(bean.getAddress())) {
                contentStr += " " + bean.getAddress();
            }
            if (!TextUtils.isEmpty(contentStr)) {
                content.setText(highlight(contentStr.trim(), keyword));
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }
            return v;
        }

        private SpannableString highlight(String main, String keyword) {
            if (TextUtils.isEmpty(main)) {
                return null;
            } else {
                SpannableString text = new SpannableString(main);
                if (TextUtils.isEmpty(keyword)) {
                    return text;
                } else {
                    // The keyword is quoted, so characters such as "." or "(" match literally; the
                    // match is case-sensitive.
                    Pattern p = Pattern.compile(Pattern.quote(keyword));
                    Matcher matcher = p.matcher(text);

                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        text.setSpan(highlightStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return text;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        // getCurrentFocus can return null; the catch keeps that case from stopping onPause before
        // super.onPause runs.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }
}
