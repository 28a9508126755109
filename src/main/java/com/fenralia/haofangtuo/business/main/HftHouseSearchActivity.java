/*
 * House search screen: the typed keyword starts a suggestion request chosen by the user's stored
 * house type, and an empty box shows tag history read from a per-user cache. Launch values bound
 * through @Autowired (enterFlag, areaType, blockId, cityId, keyWord) and the stored houseType
 * decide the history key and where a finished search goes. Typing calls loadSuggestions, whose
 * callback ends in showSuggestions. Tapping a suggestion, a history tag or the search header leads
 * to finishWithResult, which records the keyword, then either returns a SearchResultData result or
 * opens a list screen, and closes. The suggestions, historyEstates and the two mode flags are
 * shared by these methods and the inner adapter.
 */
package com.fenralia.haofangtuo.business.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.ESFHouseListActivityNew;
import com.fenralia.haofangtuo.business.house.zf.HftRentEsfHouseManagerActivty;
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
import com.fenralia.util.LogUtil;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索详细 activity
 */

@Route(path = "/view/houseSearch")
@Instrumented
public class HftHouseSearchActivity extends BaseHftNoTitleActivity {
    //搜索 框架 布局

    IconEditText searchEdit;//搜索框
    /**
     * Shows either suggestion rows or history rows through one SearchResultAdapter; while
     * suggestions show, headerView occupies position 0, which is why onResultItemClick subtracts
     * one.
     */
    ListView resultListView;//联想结果列表

    RelativeLayout noHistoryLayout;//没有搜索历史记录时提示layout
    LinearLayout noThinkModeLayout;//搜索词无联想结果layout
    TagFlowLayout historyTagLayout; //历史标签流式布局
    IconFontTextView deleteHistoryIcon; //清除历史记录图标
    LinearLayout historyLayout;//历史标签layout

    //搜索页面底部提示布局
    private View footerView;//当无联想结果时显示footer 布局 位于列表底部

    //搜索页面headview 布局
    private View headerView;//当有联想结果时显示提示头部 位于列表头部
    private TextView searchHeaderText; //带查询关键词提示
    private RelativeLayout searchHouseLayout;//搜索按钮

    //底层线性布局内某些控件
    TextView searchContentText;//无联想词时搜索的关键词

    private Context context;
    /**
     * Each saved history string wrapped in a name-only bean; this same list object is passed to
     * historyAdapter and is only cleared and refilled, never reassigned.
     */
    private ArrayList<HousingEstateBean> historyEstates = new ArrayList<HousingEstateBean>();//历史搜索记录
    /**
     * Created once in initUI and passed to highlightKeyword for every keyword match.
     */
    private CharacterStyle highlightSpan;//高亮显示
    private SearchResultAdapter resultAdapter;
    /**
     * Taken from userInfo in initUI; it prefixes the preference keys and scopes the history cache.
     */
    private int userId;
    TextView cancelText;//取消按钮

    @Autowired(name = "key_word")
    String keyWord;
    /**
     * Most recent first and capped at 10 by addSearchHistory; it is null until loaded and stays
     * null if the cache returns null.
     */
    private ArrayList<String> searchHistory;
    /**
     * True only when the loaded history was non-empty; clearHistory resets it. It also marks the
     * last list position as the footer in both click handlers.
     */
    private boolean showingHistory; // 搜索框为空时，显示的搜索历史
    /**
     * Set true in onFinal of each suggestion request and false whenever the box is empty; it tells
     * onResultItemClick whether position 0 is the header, and the adapter whether to show the
     * region line.
     */
    private boolean hasSuggestResult; // 搜索框输入时，显示搜索结果
    /**
     * Replaced only when a response carries non-null data, so after a failure it keeps the
     * previous request's list; showSuggestions may shorten it to pageSize.
     */
    private List<HousingEstateBean> suggestions;
    private TagAdapter<HousingEstateBean> historyAdapter;
    /**
     * Upper bound on suggestion rows: with 25 suggestions, showSuggestions keeps the first 10.
     */
    private final int pageSize = 10;

    //索引参数
    @Autowired(name = "ENTERFLAG")
    int enterFlag;   //跳转FLAG
    /**
     * Read from preferences under "<userId>_houseType" with default 2; the codes checked here are
     * 1, 2, 3, 5, 6 and 8, and they pick the hint, the suggestion endpoint, the history key and
     * the destination screen.
     */
    private int houseType;//房源类型
    @Autowired(name = "area_type")
    int areaType;//区域类型
    @Autowired(name = "block")
    int blockId;//版块id
    @Autowired(name = "cityid")
    int cityId;
    private String houseTypeName;
    /**
     * Built once in initUI with a fully transparent mask, focusable and closed by outside touches;
     * its content is the house-type dialog layout.
     */
    private MaskPopupWindow houseTypePopup;//选择类型弹出框

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 返回layout_id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_search;
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace start and end calls wrap both super.onCreate and initUI, so all setup runs
        // inside the traced section.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initUI();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * 数据以及控件初始化
     */
    void initUI() {
        // The activity itself, kept for the preference, inflater and cache calls made later.
        context = this;

        cancelText = (TextView) findViewById(R.id.cancel_page_search_tv);
        searchEdit = (IconEditText) findViewById(R.id.hft_search_text_name);
        resultListView = (ListView) findViewById(R.id.search_listview);
        // Positions passed on count the header and footer views too; onResultItemClick maps them
        // back to list entries.
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, HftHouseSearchActivity.class);
                onResultItemClick(position);
            }
        });

        noHistoryLayout = (RelativeLayout) findViewById(R.id.no_history_rl);
        historyLayout = (LinearLayout) findViewById(R.id.history_ll);
        noThinkModeLayout = (LinearLayout) findViewById(R.id.no_thinkmode_rl);
        searchContentText = (TextView) findViewById(R.id.search_content_tv);

        historyTagLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        deleteHistoryIcon = (IconFontTextView) findViewById(R.id.tv_del_history);

        //设置 EditText 左右图标
        searchEdit.getRightIcon().setText(R.string.ic_err_img);
        searchEdit.getLeftIcon().setText(R.string.ic_search_new);

        //初始化高亮样式
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_ff8447));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        //取消功能
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftHouseSearchActivity.class);
                StatisHelper.onEventPa("SEARCH_CLICK_CANCEL");
                finish();
            }
        });

        //给图标绑定事件
        searchEdit.getRightIcon().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves the touch unconsumed, so other handling of touches on the
                // icon still runs.
                return false;
            }
        });

        //删除输入框内容
        searchEdit.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftHouseSearchActivity.class);
                searchEdit.getEditext().setText("");
                StatisHelper.onEventPa("SEARCH_CLICK_DELETE");
            }
        });

        userId = userInfo.getiUserID();
        // Keys are scoped per user, e.g. user 42 reads "42_houseType"; with nothing stored, the
        // type falls back to 2 and the name to the new-house string.
        houseType = PreferenceHelper.getInstance(context).getInt(userId + "_houseType", 2);
        houseTypeName = PreferenceHelper.getInstance(context).getString(userId + "_houseTypeName", context.getResources().getString(R.string.page_new_house));

        //提示不同类型用户
        if (this.houseType == 5) {
            this.searchEdit.setHint(context.getResources().getString(R.string.search_hw_house_hint_tip));
        } else if (this.houseType == 3) {
            this.searchEdit.setHint(context.getResources().getString(R.string.search_esf_house_hint_tip));
        } else if (this.houseType == 6) {
            this.searchEdit.setHint(context.getResources().getString(R.string.search_bgy_house_hint_tip));
        } else if (this.houseType == 1) {
            this.searchEdit.setHint(context.getResources().getString(R.string.search_zf_house_hint_tip));
        } else if (this.houseType == 8) {
            this.searchEdit.setHint(context.getResources().getString(R.string.search_hw_house_hint_tip));
        } else {
            this.searchEdit.setHint(context.getResources().getString(R.string.search_xf_house_hint_tip));
        }

        //设置editText监听用户输入
        initEditTextListener();
        resultListView.setDivider(null);

        //初始化footer view

        footerView = LayoutInflater.from(this).inflate(R.layout.item_search_footer, null);

        //初始化HeaderView

        headerView = LayoutInflater.from(this).inflate(R.layout.item_search_house_header, null);

        // headerView, inflated just above, holds this prompt text and the search button;
        // addListHeader puts it at list position 0 while suggestions show, and footerView is
        // attached by addListFooter only while history rows are listed.
        searchHeaderText = (TextView) headerView.findViewById(R.id.search_tv);
        searchHouseLayout = (RelativeLayout) headerView.findViewById(R.id.rl_search_house);

        //加载搜索历史

        loadSearchHistory(buildHistoryKey());

        // The null check keeps an existing window's settings, while the content view below is set
        // again on every initUI call.
        if (houseTypePopup == null) {
            houseTypePopup = new MaskPopupWindow(this);
            houseTypePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            houseTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            houseTypePopup.setMaskLayerAlpha(0f);
            houseTypePopup.setFocusable(true);
            houseTypePopup.setOutsideTouchable(true);
        }
        View popupView = View.inflate(getApplicationContext(), R.layout.activity_search_house_type_dialog, null);
        houseTypePopup.setContentView(popupView);

        //点击搜索
        searchHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftHouseSearchActivity.class);
                // The header button submits the raw box text, the same as the keyboard search
                // action.
                submitSearch();
            }
        });

        //点击 X以清除历史记录
        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftHouseSearchActivity.class);
                StatisHelper.onEventPa("SEARCH_CLICK_HISTORYTAG_QK");
                // Only the confirm button clears history; the cancel listener just records the
                // click.
                showDialog("提示", "确认删除全部历史记录？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftHouseSearchActivity.class);
                        clearHistory();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftHouseSearchActivity.class);
                    }
                });
            }
        });

    }

    /**
     * 初始化 EditText 监听
     */
    private void initEditTextListener() {
        // Makes the keyboard's action key a search key, which the action listener below treats as
        // a submit.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setFocusable(true);
        searchEdit.setRequestFocus(true);

        searchEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit: an empty box switches to history at once, and any other text
                // starts a network request.
                loadSuggestions();
            }

        });

        //增加监听 搜索功能
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH is configured above and is checked here as well.
                // Returning false lets the default editor action still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitSearch();
                }
                return false;
            }
        });

        // 默认显示传入的搜索关键词

        if (TextUtils.isEmpty(keyWord)) {
            // A missing key_word extra arrives as null and becomes "", so setText and the length
            // call below get a non-null value.
            keyWord = "";
        }
        searchEdit.setText(keyWord);
        if (!TextUtils.isEmpty(keyWord)) {
            // Puts the cursor after a prefilled keyword, e.g. "abc" places it at index 3.
            searchEdit.getEditext().setSelection(keyWord.length());
        }

    }

    /**
     * 根据关键词 获取 联想词
     */
    void loadSuggestions() {
        // Empty text needs no request; clearing hasSuggestResult makes later list taps count as
        // history rows.
        String keyword = searchEdit.getText().toString();
        if (keyword.isEmpty()) {
            // 无关键词时，显示搜索历史
            hasSuggestResult = false;
            showHistory();
            return;
        }

        // Results are stored in onSuccess but drawn in onFinal; onFailure shows the server
        // message, or an empty alert when there is none.
        HttpCallback<SuggestData> callback = new HttpCallback<SuggestData>() {
            @Override
            public void onSuccess(int code, String msg, SuggestData suggestData, HttpResult httpResult) {
                if (suggestData != null) {
                    suggestions = suggestData.getList();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(TextUtils.isEmpty(msg) ? "" : msg);
            }

            @Override
            public void onFinal() {
                hasSuggestResult = true;
                showSuggestions();
            }
        };

        // 根据 用户 houseType 获取联想词
        if (houseType == 5) {
            // Each house type has its own endpoint: 5 sends only the keyword, 8 sends areaType and
            // the keyword through getHaofangtuoApi, 6 adds areaType to cityId, 2 sends 0 in that
            // place, and 1 or any other code sends cityId and the keyword.
            app.getHaofangApi().searchHYSuggest(keyword, callback);
        } else if (houseType == 2) {
            app.getHaofangApi().searchXFSuggest(cityId, keyword, 0, callback);
        } else if (houseType == 6) {
            app.getHaofangApi().searchBrandXFSuggest(cityId, keyword, areaType, callback);
        } else if (houseType == 1) {
            app.getHaofangApi().searchZFSuggest(cityId, keyword, callback);
        } else if (houseType == 8) {
            app.getHaofangtuoApi().searchBrandHYSuggest(areaType, keyword, callback);
        } else {
            app.getHaofangApi().searchESFSuggest(cityId, keyword, callback);
        }
    }

    /**
     * Re-reads the box because it runs when a response finishes, when the text may already be
     * cleared; an empty box wins over a late result.
     */
    void showSuggestions() {// 显示联想结果
        String keyword = searchEdit.getText().toString();

        if (keyword.isEmpty()) {
            // 无关键词时，显示搜索历史
            hasSuggestResult = false;
            showHistory();
            return;
        }

        // Null or empty suggestions hide the history and the list and show only the search-for
        // row, e.g. typing xy with no matches shows 搜索 "xy" with xy highlighted.
        if (suggestions == null || suggestions.size() == 0) {
            // 如果没联想到任何词汇，显示无结果
            searchContentText.setText(highlightKeyword("搜索 \"" + keyword + "\"", keyword));
            noThinkModeLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            resultListView.setVisibility(View.GONE);
            return;
        }

        // 显示结果
        searchHeaderText.setText(highlightKeyword("搜索 \"" + keyword + "\"", keyword));
        noThinkModeLayout.setVisibility(View.GONE);

        if (hasSuggestResult) {
            // 显示可用的搜索
            resultListView.setVisibility(View.VISIBLE);
            // The footer belongs to the history listing and the header to suggestions, so they are
            // swapped before new rows are set.
            removeListFooter();
            addListHeader();
            // subList keeps the first pageSize entries, e.g. 14 results become 10; setItems then
            // copies them into the adapter.
            if (suggestions.size() > pageSize) {
                suggestions = suggestions.subList(0, pageSize);
            }
            resultAdapter.setItems(suggestions);
            historyLayout.setVisibility(View.GONE);
        } else {
            // 显示保留的历史搜索
            // 显示关键词和历史
            if (showingHistory) {
                addListFooter();
                resultListView.setVisibility(View.VISIBLE);
                resultAdapter.setItems(historyEstates);
            } else {
                // 只显示关键词
                removeListFooter();
                resultListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only changes visibility and redraws tags; it does not reload from the cache, so it shows
     * whatever historyEstates holds now.
     */
    void showHistory() {
        //其他布局 隐藏
        noThinkModeLayout.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
        //显示搜索历史布局
        historyLayout.setVisibility(View.VISIBLE);

        historyTagLayout.setVisibility(View.VISIBLE);

        // The clear-all icon appears only when there is at least one entry to clear.
        if (historyEstates != null && !historyEstates.isEmpty()) {
            deleteHistoryIcon.setVisibility(View.VISIBLE);
        } else {
            deleteHistoryIcon.setVisibility(View.GONE);
        }

        // The tag adapter and its click listener are built once over historyEstates; later calls
        // only ask it to redraw from that same list.
        if (historyAdapter == null) {
            historyAdapter = new TagAdapter<HousingEstateBean>(historyEstates) {
                @Override
                public View getView(FlowLayout parent, int position, HousingEstateBean columnInfo) {
                    View view = HftHouseSearchActivity.this.getLayoutInflater().inflate(R.layout.view_history_tag, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_history_tag);
                    tvName.setText(columnInfo.getsName());
                    return view;
                }
            };

            historyTagLayout.setAdapter(historyAdapter);
            historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A position equal to the list size lies past the last entry and is ignored
                    // while history shows, e.g. with 3 entries only positions 0 to 2 act.
                    if (showingHistory && position == historyEstates.size()) {
                        return true;
                    }

                    HousingEstateBean item = historyEstates.get(position);

                    String keyword = "";
                    if (item != null) {
                        keyword = item.getsName();
                    }
                    // Tags with empty names do nothing. The keyword is moved to the front here and
                    // again in finishWithResult; the second move finds it already first, so the
                    // order ends the same.
                    if (!TextUtils.isEmpty(keyword)) {
                        // 记录 点击次数
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("tag_value", keyword);
                        StatisHelper.onEventWithParams("SEARCH_CLICK_HISTORYTAG", params);
                        // 保存最新的搜索历史
                        addSearchHistory(keyword);
                        // 跳转界面
                        finishWithResult(keyword, item);
                    }

                    return true;
                }
            });
        } else {
            historyAdapter.notifyDataChanged();
        }
    }

    /**
     * Passes no estate; the raw box text, possibly empty, becomes the keyword.
     */
    private void submitSearch() {
        finishWithResult(searchEdit.getText().toString(), null);
    }

    /**
     * An empty keyword is not stored in history but still produces a result whose keyword is "".
     */
    private void finishWithResult(String keyword, HousingEstateBean estate) {
        if (!TextUtils.isEmpty(keyword)) {
            addSearchHistory(keyword);
        } else {
            keyword = "";
        }

        Intent intent = new Intent();
        SearchResultData searchResultData = new SearchResultData();
        searchResultData.setKeyword(keyword);

        intent.putExtra("data", searchResultData);

        // enterFlag comes from the caller: when it equals the user's houseType, e.g. both 3, the
        // caller gets RESULT_OK with the keyword in "data".
        if (enterFlag == this.houseType) {  //如果进入的类型 和索引类型一致,则直接返回
            HftHouseSearchActivity.this.setResult(Activity.RESULT_OK, intent);
        } else {  //否则跳转
            // Posts the string "delete" on the default EventBus before switching screens;
            // subscribers for String events receive it.
            EventBus.getDefault().post("delete");

            // Types 2, 5, 6 and 8 open a routed screen without the keyword; only types 1 and 3 set
            // a class, so only they start the intent carrying SearchResultData.
            switch (this.houseType) {
                case 1: //租房
                    intent.setClass(this, HftRentEsfHouseManagerActivty.class);
                    break;
                case 2: //新房
                    // The ARouter routes navigate on their own. The explicit startActivity below
                    // runs only when a class was set on the intent.
                    ARouter.getInstance().build("/view/internalNewHouseList")
                            .withString("referer_m", "ss").greenChannel().navigation();
                    break;
                case 3: //二手房
                    intent.setClass(this, ESFHouseListActivityNew.class);
                    break;
                case 5: //海外房
                    ARouter.getInstance().build("/view/hftForeignHouseList")
                            .withString("referer_m", "ss").navigation();
                    break;
                case 6: //品牌新房
                    ARouter.getInstance().build("/view/exclusiveHouseController")
                            .navigation();
                    break;
                case 8: //品牌海外房
                    ARouter.getInstance().build("/view/exclusiveHouseController")
                            .navigation();
                    break;
                default:
                    break;
            }
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        }
        // Reached on every path, so the search screen always closes after a choice.
        finish();
    }

    /**
     * 保存搜索历史
     *
     * @param searchStr 搜索关键词
     */
    private void addSearchHistory(String searchStr) {
        // Moves searchStr to the front without duplicates and keeps at most ten: with ten entries
        // and a new term, the term goes to index 0, the old tenth entry slides to index 10 and is
        // dropped, and the list is saved under the current key.
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        if (searchHistory.size() > 0 && searchHistory.contains(searchStr)) {
            searchHistory.remove(searchStr);
        }
        searchHistory.add(0, searchStr);
        if (searchHistory.size() > 10) {
            searchHistory.remove(10);
        }

        // 保存 历史搜索记录

        SearchHistoryCache.saveSearchHistory(context, userId, buildHistoryKey(), searchHistory);
    }

    /**
     * A positive areaType or blockId gives a key such as "4_0" for area 4 with no block, so area
     * searches keep their own history; otherwise the key is the house type, e.g. "3".
     */
    private String buildHistoryKey() {
        return this.areaType > 0 || this.blockId > 0
                ? new StringBuffer().append(this.areaType).append("_").append(this.blockId).toString()
                : String.valueOf(houseType);
    }

    /**
     * 清除历史记录
     */
    private void clearHistory() {
        // Clearing uses the plain house-type key and also the key built by buildHistoryKey.
        SearchHistoryCache.saveSearchHistory(context, userId, buildHistoryKey(), null);
        // Each listed case clears the key equal to its own code, which matches clearing
        // String.valueOf(houseType) for codes 1, 2, 3, 5, 6 and 8; other codes clear only the
        // built key.
        switch (houseType) {
            case 2:
                SearchHistoryCache.saveSearchHistory(context, userId, String.valueOf(2), null);
                break;
            case 3:
                SearchHistoryCache.saveSearchHistory(context, userId, String.valueOf(3), null);
                break;
            case 5:
                SearchHistoryCache.saveSearchHistory(context, userId, String.valueOf(5), null);
                break;
            case 6:
                SearchHistoryCache.saveSearchHistory(context, userId, String.valueOf(6), null);
                break;
            case 8:
                SearchHistoryCache.saveSearchHistory(context, userId, String.valueOf(8), null);
                break;
            case 1:
                SearchHistoryCache.saveSearchHistory(context, userId, String.valueOf(1), null);
                break;
            default:
                break;
        }
        // The views end as after loading an empty history: the no-history hint shows, and the
        // tags, the icon and the list are hidden.
        removeListFooter();
        resultListView.setVisibility(View.GONE);
        historyTagLayout.setVisibility(View.GONE);
        deleteHistoryIcon.setVisibility(View.GONE);
        noHistoryLayout.setVisibility(View.VISIBLE);

        // The in-memory lists are emptied after the cache; historyEstates is cleared in place
        // because it is the list given to the tag adapter.
        showingHistory = false;
        searchHistory.clear();
        historyEstates.clear();
    }


    /**
     * 读取并显示搜索历史
     *
     * @param historyKey 历史记录的存储键
     */
    private void loadSearchHistory(String historyKey) {
        // 获取 数据 并显示搜索 结果

        searchHistory = SearchHistoryCache.getSearchHistory(context, userId, historyKey);

        // A null or empty cache result leaves historyEstates untouched and only turns
        // showingHistory off; otherwise each string becomes a name-only bean in saved order.
        if (searchHistory == null || searchHistory.size() == 0) {
            showingHistory = false;
        } else {
            showingHistory = true;
            historyEstates.clear();
            for (String s : searchHistory) {
                HousingEstateBean temp = new HousingEstateBean();
                temp.setsName(s);
                historyEstates.add(temp);
            }
        }

        // The list adapter is created here, so showSuggestions, which calls
        // resultAdapter.setItems, relies on this method having run first.
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter();
            resultListView.setAdapter(resultAdapter);
        }

        // 显示历史页面
        if (showingHistory) {
            showHistory();
            // The header serves only suggestions, so it is taken off while history shows.
            removeListHeader();
        } else {
            // 无历史搜索记录时显示
            noHistoryLayout.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);

        }
    }

    /**
     * Position mapping depends on mode: with suggestions, 0 is the header and position 3 means
     * suggestions.get(2); otherwise positions match historyEstates, and position size() is the
     * footer while history shows.
     */
    void onResultItemClick(int position) { // 点击联想结果进行跳转
        // 联想结果
        String keyword = "";
        HousingEstateBean item = null;
        if (hasSuggestResult) {
            if (position == 0) {
                return; // 第一项为搜索头部，直接返回
            }
            keyword = suggestions.get(position - 1).getsName();
            item = suggestions.get(position - 1);
        } else {
            if (showingHistory && position == historyEstates.size()) {
                return;
            }
            item = historyEstates.get(position);
            if (item != null) {
                keyword = item.getsName();
                // 记录 点击次数
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("tag_value", keyword);
                StatisHelper.onEventWithParams("QBYY_CLICK_SS_TAG", params);
            }
        }
        // Nothing happens when the name is empty; otherwise the choice is saved and the screen
        // finishes.
        if (!"".equals(keyword)) {
            // 记录已选择内容
            addSearchHistory(keyword);
            // 跳转界面
            finishWithResult(keyword, item);
        }
    }

    /**
     * 关键词高亮
     */
    private SpannableString highlightKeyword(String text, String keyword) {
        // Returns null for empty text, the plain text for an empty keyword, and otherwise colours
        // each literal match, e.g. 搜索 "ab" with keyword ab matches at indexes 4 to 6.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString ss = new SpannableString(text);

        // 关键词为空时直接返回
        if (TextUtils.isEmpty(keyword)) {
            return ss;
        }

        // Pattern.quote stops characters such as + or ( from acting as regex syntax, so "c++"
        // matches only the text c++.
        try {
            // 关键词按字面匹配
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ss.setSpan(highlightSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // On failure the text is still returned, with any spans set before the exception.
            LogUtil.log("tomlee", "Pattern compile failed!");
        }

        return ss;
    }

    /**
     * Holds a copy of the rows it is given and the box text at that moment, which getView
     * highlights in every row.
     */
    public class SearchResultAdapter extends BaseAdapter {
        private List<HousingEstateBean> items = new ArrayList<>();
        private String lastKeyword;

        /**
         * Copying means later changes to the caller's list do not reach the adapter until setItems
         * runs again; null gives an empty list.
         */
        public void setItems(List<HousingEstateBean> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }

            lastKeyword = searchEdit.getText().toString();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each of the three text views is set or hidden on every call, so a recycled row never
            // keeps the previous row's text or visibility.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_search_house, parent, false);
            }

            HousingEstateBean item = items.get(position);

            TextView textView = (TextView) ViewHolderUtil.get(view, R.id.item_search_house_name_tv);
            textView.setText(highlightKeyword(item.getsName(), lastKeyword));

            textView = (TextView) ViewHolderUtil.get(view, R.id.item_search_house_region_tv);
            // The region line appears only for suggestions and never for type 5; type 6 shows the
            // city in it, while other types show the region and hide the line when it is empty.
            if (houseType != 5 && hasSuggestResult) {
                textView.setVisibility(View.VISIBLE);
                if (houseType == 6) {
                    textView.setText(highlightKeyword(getString(R.string.search_house_region, item.getsCity()), lastKeyword));
                } else {
                    if (!TextUtils.isEmpty(item.getsRegion())) {
                        textView.setText(highlightKeyword(getString(R.string.search_house_region, item.getsRegion()), lastKeyword));
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }

            } else {
                textView.setVisibility(View.GONE);
            }

            textView = (TextView) ViewHolderUtil.get(view, R.id.item_search_house_address_tv);
            // The address line shows only when the row has a non-empty address.
            if (TextUtils.isEmpty(item.getsAddress())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(highlightKeyword(item.getsAddress(), lastKeyword));
                textView.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }

    /**
     * The adapter is detached before adding and set again after, so the list wraps it again with
     * the header; the zero count check keeps the header from being added twice.
     */
    private void addListHeader() {
        if (resultListView.getHeaderViewsCount() == 0) {
            if (resultListView.getAdapter() == null) {
                resultListView.addHeaderView(headerView);
            } else {
                resultListView.setAdapter(null);
                resultListView.addHeaderView(headerView);
                resultListView.setAdapter(resultAdapter);
            }
        }
    }

    /**
     * Mirrors addListHeader: it acts only when a header is present, with the same detach and
     * reattach around the removal.
     */
    private void removeListHeader() {
        if (resultListView.getHeaderViewsCount() != 0) {
            if (resultListView.getAdapter() == null) {
                resultListView.removeHeaderView(headerView);
            } else {
                resultListView.setAdapter(null);
                resultListView.removeHeaderView(headerView);
                resultListView.setAdapter(resultAdapter);
            }
        }
    }

    /**
     * Footer version of addListHeader, adding footerView only when no footer is present.
     */
    private void addListFooter() {
        if (resultListView.getFooterViewsCount() == 0) {
            if (resultListView.getAdapter() == null) {
                resultListView.addFooterView(footerView);
            } else {
                resultListView.setAdapter(null);
                resultListView.addFooterView(footerView);
                resultListView.setAdapter(resultAdapter);
            }
        }
    }

    /**
     * Footer version of removeListHeader, removing footerView only when a footer is present.
     */
    private void removeListFooter() {
        if (resultListView.getFooterViewsCount() != 0) {
            if (resultListView.getAdapter() == null) {
                resultListView.removeFooterView(footerView);
            } else {
                resultListView.setAdapter(null);
                resultListView.removeFooterView(footerView);
                resultListView.setAdapter(resultAdapter);
            }
        }
    }
}
