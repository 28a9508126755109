/*
 * Runs a search screen where the user picks a filter, types a keyword and returns a
 * SearchResultData to the caller through setResult. The selected filter id lives in enterFlag.
 * Together with areaType, block or caseType it forms the key under which up to ten recent keywords
 * are stored per user in SearchHistoryCache. Only filter 3 fetches community suggestions while
 * typing, and its history entries are stored as "name&id" but shown without the id. History shows
 * as tags in historyFlowLayout, and in registerUpgradeReceiver as list rows with a footer.
 * Suggestions fill resultList under a header row, and suggestFinished decides which of the two
 * modes the shared list and its clicks belong to.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.haofangtuo.widget.flowlayout.TagAdapter;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callers pass ENTERFLAG, area_type, block, cityid, key_word and a KW_Data_bean list of filter
 * items. The result intent carries "data" and the filter id under "cityid".
 */
@Route(path = "/view/case_list_search")
@Instrumented
public class CaseSearchActivity extends BaseHftNoTitleActivity {
    // search enter
    @Autowired(name = "ENTERFLAG")
    int enterFlag = 5;
    /**
     * When either areaType or block is above zero, buildHistoryKey switches to the
     * areaType_block_filter form.
     */
    @Autowired(name = "area_type")
    int areaType;
    @Autowired(name = "block")
    int block;
    /**
     * Sent with each suggestion request.
     */
    @Autowired(name = "cityid")
    int cityId;
    // search key word
    @Autowired(name = "key_word")
    String keyWord;

    /**
     * One list instance for the whole screen; loadHistory refills it in place, so the tag adapter
     * and resultAdapter.setData keep seeing the current entries.
     */
    private ArrayList<HousingEstateBean> historyBeans = new ArrayList<>();

    /**
     * Read in onCreate from per-user preferences (default 9) and used in the history key only when
     * areaType and block are both zero.
     */
    private int caseType;//默认案件
    private String caseTypeName;


    IconEditText searchEdit;
    TextView leftTitleTv;
    TextView searchContentTv;
    TextView cancelTv;
    private TextView headerSearchTv;
    ListView resultList;
    IconFontTextView leftIconView;
    private CommunityAdapter resultAdapter;
    TagFlowLayout historyFlowLayout;
    private RelativeLayout searchHouseLayout;

    LinearLayout historyLayout;
    private TagAdapter<HousingEstateBean> historyAdapter;
    IconFontTextView deleteHistoryIcon;
    RelativeLayout noHistoryLayout;
    LinearLayout noThinkLayout;
    TextView noDataIconTv, noThinkModeIconTv, arrowDownTv;
    /**
     * Newest-first keyword list as stored in SearchHistoryCache; replaced by loadHistory and
     * edited by isNewVersion.
     */
    private ArrayList<String> historyKeywords;
    private boolean hasHistory;// 是否有搜索历史
    /**
     * Orange span used by highlightText for the "search" prompt lines; the adapter keeps its own
     * blue span.
     */
    private CharacterStyle highlightStyle;

    /**
     * Set true when a suggestion request ends and reset when the box is emptied; it decides
     * whether resultList rows and taps refer to suggestions or to history.
     */
    private boolean suggestFinished;//是否是输入建议状态
    /**
     * Last suggestion list, cut to 10 items for display; null after a failed request.
     */
    private List<HousingEstateBean> suggestions;
    private int userId;
    private MaskPopupWindow filterPopup;
    private LinearLayout popContentLayout;

    ArrayList<BaseFilterItem> filterItems;


    /**
     * Despite its name, binds the layout's views and attaches click handlers; onCreate calls it
     * right after super.onCreate, before any view is used. The title and the left icon both toggle
     * the filter popup, and list taps go to onResultItemSelected with the raw list position.
     */
    private void hideDownloadDialog() {
        searchEdit = (IconEditText) findViewById(R.id.hft_search_text_name);
        leftTitleTv = (TextView) findViewById(R.id.iet_search_left_title);
        searchContentTv = (TextView) findViewById(R.id.search_content_tv);
        resultList = (ListView) findViewById(R.id.search_listview);
        leftIconView = (IconFontTextView) findViewById(R.id.iet_search_left_icon);
        cancelTv = (TextView) findViewById(R.id.cancel_page_search_tv);
        noThinkLayout = (LinearLayout) findViewById(R.id.no_thinkmode_rl);
        noHistoryLayout = (RelativeLayout) findViewById(R.id.no_history_rl);
        historyFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        deleteHistoryIcon = (IconFontTextView) findViewById(R.id.tv_del_history);
        historyLayout = (LinearLayout) findViewById(R.id.history_ll);

        if (leftTitleTv != null) {
            leftTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, CaseSearchActivity.class);
                    toggleFilterPopup();
                }
            });
        }
        if (leftIconView != null) {
            leftIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, CaseSearchActivity.class);
                    toggleFilterPopup();
                }
            });
        }
        if (resultList != null) {
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    CrashTrail.getInstance().onItemClickEnter(view, position, CaseSearchActivity.class);
                    onResultItemSelected(position);
                }
            });
        }
    }

    /**
     * Shared by every filter row in the popup; each row's tag holds its filter item id. Switching
     * filter changes the history key, so history is reloaded before the popup closes.
     */
    View.OnClickListener filterItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, CaseSearchActivity.class);
            enterFlag = (int) v.getTag();
            // Ids are treated as 1-based positions: id 2 selects filterItems index 1.
            selectFilterItem((int) v.getTag() - 1);
            if (loadHistory()) {
                getListParamBuilder();
            } else {
                showEmptyState();
            }
            if (filterPopup != null) {
                filterPopup.dismiss();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_search;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        hideDownloadDialog();

        // Null when the extra is absent; populateFilterItems and selectFilterItem then return
        // early, leaving the filter title and input type unchanged.
        filterItems = getIntent().getParcelableArrayListExtra("KW_Data_bean");
        searchEdit.getRightIcon().setText(R.string.ic_err_img);
        searchEdit.getLeftIcon().setVisibility(View.GONE);
        highlightStyle = new ForegroundColorSpan(getResources().getColor(R.color.orange_ff8447));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CaseSearchActivity.class);
                finish();
            }
        });
        // userId must be set before any history call, since every SearchHistoryCache read and
        // write is per user.
        userId = userInfo.getiUserID();
        // Stored per user as "<userId>_caseType"; 9 when unset, giving keys such as "93" for
        // filter 3.
        caseType = PreferenceHelper.getInstance(this).getInt(userId + "_caseType", 9);
        caseTypeName = PreferenceHelper.getInstance(this).getString(userId + "_caseTypeName", "案件");

        initSearchEdit();
        // 设置listview分隔栏颜色为透明色
        resultList.setDivider(null);

        // Both views are created once here and reused; registerUpgradeReceiver and the header and
        // footer helpers add and remove these same instances.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_search_footer, null);
        headerView = LayoutInflater.from(this).inflate(R.layout.item_search_house_header, null);

        // Must run before populateFilterItems, which adds rows to the popContentLayout created
        // here.
        initFilterPopup();


        headerSearchTv = headerView.findViewById(R.id.search_tv);
        searchHouseLayout = headerView.findViewById(R.id.rl_search_house);
        searchHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CaseSearchActivity.class);
                onSearchSubmit();
            }
        });

        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CaseSearchActivity.class);
                showDialog("提示", "确认删除全部历史记录？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, CaseSearchActivity.class);
                        clearHistory();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, CaseSearchActivity.class);
                    }
                });
            }
        });

        populateFilterItems();
        // Selecting index enterFlag - 1 turns the intent's ENTERFLAG into the active filter and
        // clears any key_word text written just before.
        selectFilterItem(enterFlag - 1);

        // History for the selected filter's key decides the first state: tags, or the no-history
        // view.
        if (loadHistory()) {
            getListParamBuilder();
        } else {
            showEmptyState();
        }
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * 配置搜索框
     */
    private void initSearchEdit() {
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.getEditext().requestFocus();
        searchEdit.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only filter 3 reacts to typing: text asks for suggestions, and empty text goes
                // back to history. Other filters wait for the search action.
                if (enterFlag == 3) {
                    if (!TextUtils.isEmpty(s)) {
                        recordPageStats();
                    } else {
                        if (loadHistory()) {
                            getListParamBuilder();
                        } else {
                            showEmptyState();
                        }
                    }
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any of these IME actions, or an Enter key, submits the raw text as the result.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onSearchSubmit();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        // Turns a null key_word into an empty string before it is written into the box.
        if (TextUtils.isEmpty(keyWord)) keyWord = "";
        searchEdit.setText(keyWord);
        if (!TextUtils.isEmpty(keyWord)) {
            // Puts the cursor after the prefilled keyword.
            searchEdit.getEditext().setSelection(keyWord.length());
        }
    }

    /**
     * Shows the popup below the filter title, shifted 15dp left and 10dp up, or closes it if it is
     * already showing; initFilterPopup creates filterPopup in onCreate.
     */
    void toggleFilterPopup() {
        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            filterPopup.showAsDropDown(leftTitleTv, -DensityUtil.dp2px(this, 15.0f), -DensityUtil.dp2px(this, 10.0f));
        }
    }

    private void initFilterPopup() {
        // The window is built once; the content layout is inflated on each call and replaces the
        // previous one.
        if (filterPopup == null) {
            filterPopup = new MaskPopupWindow(this);

            filterPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setMaskLayerAlpha(0.0f);
        }
        popContentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_seach_case_left_select_pop, null);

        filterPopup.setContentView(popContentLayout);
    }

    /**
     * Adds one row per filter item in list order, each tagged with its id for
     * filterItemClickListener.
     */
    private void populateFilterItems() {
        if (filterItems == null)
            return;
        for (BaseFilterItem item : filterItems) {
            View itemView = getLayoutInflater().inflate(R.layout.item_seach_case_left_select_pop, null);

            TextView textView = itemView.findViewById(R.id.title_label);
            View divider = itemView.findViewById(R.id.item_divider);
            textView.setText(item.getValue());
            textView.setTag(item.getId());
            textView.setOnClickListener(filterItemClickListener);
            // The last row is found by id, not index: with 4 items, only the one whose id is 4
            // loses its divider.
            if (item.getId() == filterItems.size()) {  // 最后一项删除分割线
                divider.setVisibility(View.GONE);
            }
            popContentLayout.addView(itemView);
        }
    }

    /**
     * position is an index into filterItems and must be within its bounds.
     */
    private void selectFilterItem(int position) {
        if (filterItems == null)
            return;
        // enterFlag takes the item's id, not the index, so history keys and checks such as
        // enterFlag == 3 compare ids.
        enterFlag = filterItems.get(position).getId();

        leftTitleTv.setText(filterItems.get(position).getValue());
        // Index 0 gets a phone-number keyboard; every other filter uses plain text.
        if (position == 0) {
            searchEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Switching filter clears the typed keyword and sets the hint to "请输入" plus the filter
        // name.
        keyWord = "";
        searchEdit.setText(keyWord);
        searchEdit.setHint("请输入" + filterItems.get(position).getValue());
    }

    /**
     * Despite its name, requests community suggestions for cityId and the current text; the list
     * is drawn by registerUpgradeReceiver from onFinal. Empty text skips the request and shows
     * history instead.
     */
    void recordPageStats() {
        String words = searchEdit.getText().toString();
        if (words.isEmpty()) {
            suggestFinished = false;
            if (loadHistory()) {
                getListParamBuilder();
            } else {
                showEmptyState();
            }
            return;
        }
        HttpCallback<SuggestData> callback = new HttpCallback<SuggestData>() {
            @Override
            public void onSuccess(int code, String msg, SuggestData suggestData, HttpResult httpResult) {
                // A null body keeps the previous suggestions list.
                if (suggestData != null) {
                    suggestions = suggestData.getList();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure the previous suggestions are dropped, so onFinal shows none.
                suggestions = null;
                showAlert(TextUtils.isEmpty(msg) ? "" : msg);
            }

            @Override
            public void onFinal() {
                // Marks suggestion mode before drawing, so registerUpgradeReceiver takes its
                // suggestion branch.
                suggestFinished = true;
                registerUpgradeReceiver();
            }
        };
        app.getHaofangtuoApi().getCommunitySearchSuggest(cityId, words, callback);
    }

    /**
     * Despite its name, redraws resultList for the current text: suggestions when suggestFinished
     * is set, history rows otherwise. If the text was emptied while a request ran, it falls back
     * to history tags, so a late response does not show suggestions for cleared text.
     */
    void registerUpgradeReceiver() {
        String keyword = searchEdit.getText().toString();
        if (keyword.isEmpty()) {
            suggestFinished = false;
            if (loadHistory()) {
                getListParamBuilder();
            } else {
                showEmptyState();
            }
            return;
        }
        // The adapter is created on first render and reused after that.
        if (resultAdapter == null) {
            resultAdapter = new CommunityAdapter();
            resultList.setAdapter(resultAdapter);
        }
        if (suggestFinished) {
            // With no suggestions, noThinkLayout shows the "搜索 \"text\"" prompt with the text
            // highlighted, and the list and history are hidden.
            if (suggestions == null || suggestions.size() == 0) {
                searchContentTv.setText(highlightText("搜索 \"" + (keyword) + "\"", keyword));
                noThinkLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);// 隐藏搜索记录
                resultList.setVisibility(View.GONE);
            } else {
                resultList.setVisibility(View.VISIBLE);
                noHistoryLayout.setVisibility(View.GONE);
                // Suggestion mode uses the header row, whose search row submits the typed text,
                // and drops the footer.
                resultList.removeFooterView(footerView);
                ensureHeaderView();
                // Display is capped at 10; suggestions itself becomes that sublist, so
                // onResultItemSelected indexes the same 10 items.
                if (suggestions.size() > 10) {
                    suggestions = suggestions.subList(0, 10);
                }
                resultAdapter.replaceData(suggestions);
                historyLayout.setVisibility(View.GONE);// 隐藏搜索记录
                resultList.setVisibility(View.VISIBLE);
                headerSearchTv.setText(highlightText("搜索 \"" + keyword + "\"", keyword));
                noThinkLayout.setVisibility(View.GONE);
            }
        } else {
            // History rows get the footer only while stored history exists; a tap on it clears
            // history.
            if (loadHistory()) {
                ensureFooterView();
            } else {
                resultList.removeFooterView(footerView);
            }
            resultAdapter.setData(historyBeans);
            if (historyBeans.size() > 0) {
                resultList.setVisibility(View.VISIBLE);
                noHistoryLayout.setVisibility(View.GONE);// 隐藏"无历史搜索"
            } else {
                resultList.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.VISIBLE);// 显示"无历史搜索"
            }
        }
    }

    /**
     * Despite its name, shows history as tags in historyFlowLayout, or falls back to
     * showEmptyState when historyBeans is empty. The tag adapter is built once over the
     * historyBeans list itself, so later loads that refill that list only need notifyDataChanged.
     */
    void getListParamBuilder() {
        noThinkLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        historyFlowLayout.setVisibility(View.VISIBLE);
        if (historyBeans==null || historyBeans.isEmpty()){
            showEmptyState();
            deleteHistoryIcon.setVisibility(View.GONE);

            return;
        }
        deleteHistoryIcon.setVisibility(View.VISIBLE);
        noHistoryLayout.setVisibility(View.GONE);
        if (historyAdapter == null) {
            historyAdapter = new TagAdapter<HousingEstateBean>(historyBeans) {
                @Override
                public View getView(FlowLayout parent, int position, HousingEstateBean bean) {
                    View historyView = getLayoutInflater().inflate(R.layout.view_history_tag, null);
                    TextView textView = historyView.findViewById(R.id.tv_history_tag);

                    // Filter 3 entries carry "&id", and only the name part is shown: "Park&12"
                    // shows "Park".
                    if (enterFlag == 3) {
                        textView.setText(onImageClick(bean.getsName()));
                    } else {
                        textView.setText(bean.getsName());
                    }
                    return historyView;
                }
            };
            historyFlowLayout.setAdapter(historyAdapter);
            historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A position equal to the entry count is past the last tag and is ignored.
                    if (hasHistory && position == historyBeans.size()) {
                        return true;
                    }
                    String keyword = "";
                    HousingEstateBean bean = historyBeans.get(position);
                    if (bean != null) {
                        // For filter 3, sName still holds the "name&id" form, and that is what
                        // gets recorded; finishWithResult strips the id for the result keyword.
                        keyword = bean.getsName();
                    }
                    if (!TextUtils.isEmpty(keyword)) {
                        isNewVersion(keyword);
                        finishWithResult(keyword, bean);
                    }
                    return true;
                }
            });
        } else {
            historyAdapter.notifyDataChanged();
        }
    }

    /**
     * Logs an analytics event and returns the raw typed text with no bean.
     */
    private void onSearchSubmit() {
        StatisHelper.onEventPa("ESF_CLICK_MKJDLIST_SEARCH");
        finishWithResult(searchEdit.getText().toString(), null);
    }

    /**
     * Sends the result and closes the screen. For filters other than 3, a non-empty keyword moves
     * to the front of history. For filter 3 the keyword is cut to its name part, so "Park&12"
     * returns "Park".
     */
    private void finishWithResult(String keyword, HousingEstateBean bean) {
        // For filter 3 the keyword is only recorded by callers that build the "name&id" form
        // themselves. Here it is not saved.
        if (!TextUtils.isEmpty(keyword) && enterFlag != 3) {
            isNewVersion(keyword);
        } else if (enterFlag != 3) {
            keyword = "";
        }

        Intent intent = new Intent();
        SearchResultData searchData = new SearchResultData();
        if (enterFlag == 3) {
            searchData.setKeyword(onImageClick(keyword));
        } else {
            searchData.setKeyword(keyword);
        }
        // Without a bean the result gets an empty HousingEstateBean with id 0, so "data" always
        // holds a bean.
        if (bean == null) {
            bean = new HousingEstateBean();
            bean.setId(0);
        }

        if (bean != null) {
            searchData.setData(bean);
        }
        intent.putExtra("data", searchData);
        // The filter id goes back under the "cityid" key.
        intent.putExtra("cityid", enterFlag);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Despite its name, records keyword as the newest history entry: an existing copy is removed,
     * the keyword goes to index 0 and the list is cut to 10. For example, ["b","a"] plus "a" gives
     * ["a","b"]. The whole list is saved under the current filter's key.
     */
    private void isNewVersion(String keyword) {
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<>();
        }
        if (historyKeywords.size() > 0 && historyKeywords.contains(keyword)) historyKeywords.remove(keyword);
        historyKeywords.add(0, keyword);
        // After the add the list holds at most 11 entries, so removing index 10 drops only the
        // oldest.
        if (historyKeywords.size() > 10) {
            historyKeywords.remove(10);
        }
        SearchHistoryCache.saveSearchHistory(CaseSearchActivity.this, userId, buildHistoryKey(), historyKeywords);
    }

    /**
     * Gives each filter and area its own history list for the current user. areaType 2, block 5
     * and filter 3 give "2_5_3"; with both zero, caseType 9 and filter 3 join as "93".
     */
    private String buildHistoryKey() {
        if (areaType > 0 || block > 0) {
            return new StringBuffer().append(areaType).append("_")
                    .append(block).append("_" + enterFlag).toString();
        } else {
            return String.valueOf(caseType) + enterFlag;
        }
    }

    /**
     * Shows the history area with only the no-history message; tags, list, suggestion prompt and
     * delete icon are hidden.
     */
    private void showEmptyState() {
        noThinkLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        historyFlowLayout.setVisibility(View.GONE);
        deleteHistoryIcon.setVisibility(View.GONE);
        noHistoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 清空历史纪录
     */
    private void clearHistory() {
        // Saves null for the current key, then clears the in-memory lists so the tag adapter,
        // which holds historyBeans, has nothing to show.
        SearchHistoryCache.saveSearchHistory(CaseSearchActivity.this, userId, buildHistoryKey(), null);
        removeFooterView();
        resultList.setVisibility(View.GONE);
        historyFlowLayout.setVisibility(View.GONE);// 隐藏搜索记录
        deleteHistoryIcon.setVisibility(View.GONE);// 隐藏"清除历史记录"
        noHistoryLayout.setVisibility(View.VISIBLE);// 显示"无历史搜索"
        hasHistory = false;
        historyKeywords.clear();
        historyBeans.clear();
    }

    /**
     * Reloads the current key's list into historyKeywords and rebuilds historyBeans in place. It
     * returns whether the stored list is non-empty. For filter 3 that can be true while every
     * entry was skipped, and getListParamBuilder then shows the empty state.
     */
    private boolean loadHistory() {
        historyKeywords = SearchHistoryCache.getSearchHistory(CaseSearchActivity.this, userId, buildHistoryKey());
        if (historyKeywords == null || historyKeywords.size() == 0) {
            historyBeans.clear();
            hasHistory = false;
        } else {
            hasHistory = true;
            historyBeans.clear();
            for (String history : historyKeywords) {
                HousingEstateBean bean = new HousingEstateBean();
                // Filter 3 keeps only "name&id" entries: "Park" and "Park&" are skipped, since
                // "Park&" splits into one part.
                if (enterFlag == 3 && (!history.contains("&"))) {
                    continue;
                }
                String[] builds = history.split("&");
                if (enterFlag == 3 && builds.length < 2) {
                    continue;
                }
                // sName keeps the full entry, including any "&id".
                bean.setsName(history);


                // The id is the last "&" part, so "A&B&12" gives 12; it must be an int, or
                // Integer.parseInt throws NumberFormatException.
                if (enterFlag == 3)
                    bean.setId(Integer.parseInt(builds[builds.length - 1]));


                historyBeans.add(bean);
            }
        }
        return hasHistory;
    }

    /**
     * Handles a resultList tap: it takes the row from suggestions in suggestion mode and from
     * historyBeans otherwise. For filter 3 the result becomes "name&id", such as "Park&12", which
     * is recorded and then returned.
     */
    void onResultItemSelected(int position) {
        // Subtracts one for the header row at index 0.
        position = position - 1;
        String result;
        HousingEstateBean bean;
        if (suggestFinished) {
            result = suggestions.get(position).getCommunity_name();
            bean = suggestions.get(position);
        } else {
            // The row right after the last history entry is the footer, and tapping it clears
            // history.
            if (hasHistory && position == historyBeans.size()) {
                clearHistory();
                return;
            }
            bean = historyBeans.get(position);
            result = bean.getCommunity_name();
        }
        if (enterFlag == 3) {
            result = result + "&" + bean.getId();
        }
        isNewVersion(result);
        finishWithResult(result, bean);
    }


    /**
     * Returns null for empty text and unstyled text for an empty keyword; used for the "搜索 \"kw\""
     * prompt lines.
     */
    private SpannableString highlightText(String totalString, String keyword) {
        if (TextUtils.isEmpty(totalString)) {
            return null;
        }

        SpannableString spannableStr = new SpannableString(totalString);
        if (TextUtils.isEmpty(keyword)) {
            return spannableStr;
        }

        try {
            // Pattern.quote makes the typed text match literally, so characters such as "(" or "."
            // cannot break or widen the pattern.
            Pattern p = Pattern.compile(Pattern.quote(keyword));
            Matcher m = p.matcher(spannableStr);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannableStr.setSpan(highlightStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception excep) {
            excep.printStackTrace();
        }
        return spannableStr;
    }

    /**
     * 模糊搜索结果适配器
     */
    public class CommunityAdapter extends BaseAdapter {
        private List<HousingEstateBean> items = new ArrayList<>();
        /**
         * Copy of the search text taken whenever data changes; getView highlights it.
         */
        private String keyword;

        private CharacterStyle highlightStyle;

        public CommunityAdapter() {
            highlightStyle = new ForegroundColorSpan(getResources().getColor(R.color.main_blue_6281c2));
        }

        /**
         * Keeps the given list itself, or the current one when given null, and takes a new keyword
         * copy.
         */
        public void setData(List<HousingEstateBean> beans) {
            if (beans != null) {
                items = beans;
            }
            keyword = searchEdit.getText().toString();
            this.notifyDataSetChanged();
        }

        /**
         * Copies beans into the current items list instead of keeping the reference; beans must
         * not be null, since addAll runs either way.
         */
        public void replaceData(List<HousingEstateBean> beans) {
            if (beans != null) {
                items.clear();
            }
            items.addAll(beans);
            keyword = searchEdit.getText().toString();
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int location) {
            return items == null ? null : items.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when ListView supplies one.
            View contentView = convertView;
            if (contentView == null) {
                contentView = LayoutInflater.from(CaseSearchActivity.this).inflate(R.layout.item_search_case, parent, false);
            }

            HousingEstateBean item = (HousingEstateBean) getItem(position);
            TextView nameView = (TextView) ViewHolderUtil.get(contentView, R.id.item_search_house_name_tv);
            TextView addressView = (TextView) ViewHolderUtil.get(contentView, R.id.item_search_house_address_tv);
            nameView.setText(highlightMatches(item.getCommunity_name(), keyword));
            // Joins region and address with a space and trims, so a missing region gives "X", not
            // " X"; with neither, the address line is hidden.
            String address = "";
            if (!TextUtils.isEmpty(item.getsRegion())) {
                address += item.getsRegion();
            }
            if (!TextUtils.isEmpty(item.getAddress())) {
                address += " " + item.getAddress();
            }
            if (!TextUtils.isEmpty(address)) {
                addressView.setText(highlightMatches(address.trim(), keyword));
                addressView.setVisibility(View.VISIBLE);
            } else {
                addressView.setVisibility(View.GONE);
            }
            return contentView;
        }

        /**
         * Same literal matching as highlightText, but with the adapter's blue span and no
         * exception guard.
         */
        private SpannableString highlightMatches(String content, String keyword) {
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            SpannableString spannableStr = new SpannableString(content);
            if (TextUtils.isEmpty(keyword)) {
                return spannableStr;
            }
            Pattern p = Pattern.compile(Pattern.quote(keyword));
            Matcher m = p.matcher(spannableStr);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannableStr.setSpan(highlightStyle, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableStr;
        }
    }


    /**
     * Inflated in onCreate; its search row submits the typed text.
     */
    private View headerView;
    private View footerView;

    /**
     * Adds the header once. When an adapter is already set, it is detached first and set again, so
     * ListView builds its header wrapper around resultAdapter.
     */
    private void ensureHeaderView() {
        if (resultList.getHeaderViewsCount() == 0) {
            if (resultList.getAdapter() == null) {
                resultList.addHeaderView(headerView);
            } else {
                resultList.setAdapter(null);
                resultList.addHeaderView(headerView);
                resultList.setAdapter(resultAdapter);
            }
        }
    }

    /**
     * Same detach-and-reattach pattern as ensureHeaderView, for the footer row that clears
     * history.
     */
    private void ensureFooterView() {
        if (resultList.getFooterViewsCount() == 0) {
            if (resultList.getAdapter() == null) {
                resultList.addFooterView(footerView);
            } else {
                resultList.setAdapter(null);
                resultList.addFooterView(footerView);
                resultList.setAdapter(resultAdapter);
            }
        }
    }

    /**
     * Removes the footer only if present, with the same detach-and-reattach pattern.
     */
    private void removeFooterView() {
        if (resultList.getFooterViewsCount() != 0) {
            if (resultList.getAdapter() == null) {
                resultList.removeFooterView(footerView);
            } else {
                resultList.setAdapter(null);
                resultList.removeFooterView(footerView);
                resultList.setAdapter(resultAdapter);
            }
        }
    }

    /**
     * Despite its name, this extracts the name from a "name&id" entry; e.g. "A&7" gives "A", and
     * "A&B&7" gives "A&B". A string without "&" is returned unchanged, and one splitting into fewer
     * than two parts gives "".
     */
    private String onImageClick(String imageUrl) {
        if (!imageUrl.contains("&"))
            return imageUrl;
        String[] builds = imageUrl.split("&");
        if (builds.length < 2) {
            return "";
        }
        return imageUrl.substring(0, imageUrl.lastIndexOf("&"));
    }




}
