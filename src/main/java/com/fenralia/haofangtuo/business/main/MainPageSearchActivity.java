/*
 * Runs the home-page search screen for loupan, customer and order suggestions. Each edit of the
 * search box sends the text and the user's city to mainPageThinkSearch. The response fills three
 * suggestion lists, which showSearchResult renders in three RecyclerView blocks with the keyword
 * highlighted. While the box is empty the screen shows saved search history instead, kept per user
 * through SearchHistoryCache as at most ten keywords, newest first. The fields are shared state:
 * the request callback writes the lists and hasMore flags, and the adapters and row click handlers
 * read them back. A hasMore flag of 1 adds a trailing more row that opens a full list for request
 * code 10001, and a RESULT_OK answer to that closes this screen too.
 */
package com.fenralia.haofangtuo.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CustomerSearchBean;
import com.fenralia.haofangtuo.api.search.MainPageSearchCustomerBean;
import com.fenralia.haofangtuo.api.search.MainPageSearchListBean;
import com.fenralia.haofangtuo.api.search.MainPageSearchLoupanBean;
import com.fenralia.haofangtuo.api.search.MainPageSearchOrderBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.FullyLinearLayoutManager;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.haofangtuo.widget.flowlayout.TagAdapter;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered under the router path /view/mainPageSearch, so other screens open it through ARouter
 * by that path rather than by class.
 */
@Route(path = "/view/mainPageSearch")
@Instrumented
public class MainPageSearchActivity extends BaseHftNoTitleActivity {
    /**
     * Each block wraps one result list. showSearchResult makes a block visible only while its list
     * has entries, and every other path here sets it GONE.
     */
    private LinearLayout loupanBlock, customerBlock, reportBlock;
    private RecyclerView loupanRecyclerView, customerRecyclerView, reportRecyclerView;
    /**
     * Each adapter is created on the first non-empty result for its list and then reused; later
     * results only replace its data.
     */
    private LoupanSearchAdapter loupanAdapter;
    private CustomerSearchAdapter customerAdapter;
    private ReportSearchAdapter reportAdapter;
    private IconEditText searchEditText;
    private IconFontTextView clearHistoryIcon;
    private TagFlowLayout historyFlowLayout;
    private LinearLayout historyLayout, noResultLayout;
    private RelativeLayout historyTitleLayout;
    private TagAdapter<CustomerSearchBean> historyAdapter;
    /**
     * historyKeywords is the list persisted per user. historyBeans wraps the same keywords for the
     * tag adapter and is rebuilt from it only in registerUpgradeReceiver, so keywords added by
     * addSearchHistory do not appear as tags until that runs again.
     */
    private ArrayList<String> historyKeywords;
    private ArrayList<CustomerSearchBean> historyBeans = new ArrayList<>();
    /**
     * Latest suggestions from the server, written by the search callback and set to null after a
     * failed request.
     */
    private ArrayList<MainPageSearchLoupanBean> loupanSuggestions;
    private ArrayList<MainPageSearchCustomerBean> customerSuggestions;
    private ArrayList<MainPageSearchOrderBean> orderSuggestions;
    /**
     * True when the last load in registerUpgradeReceiver found saved keywords; clearHistory sets
     * it back to false.
     */
    private boolean hasHistory;
    /**
     * Both are read from userInfo in recordPageStats: userId keys the history cache, and cityId
     * goes with every search request.
     */
    private int userId, cityId;
    private TextView cancelButton;
    /**
     * Used as a template color only; highlightKeyword attaches a wrapped copy per match, because
     * one span object can be attached to only one range of a Spannable.
     */
    private CharacterStyle highlightSpan;
    /**
     * The box text at the moment results were last rendered. The adapters highlight with it, and
     * the click handlers save it to history or pass it to the more-results page.
     */
    private String searchKeyword;
    /**
     * Set true in each request's onFinal and false whenever the box is found empty;
     * showSearchResult fills the blocks only when it is true.
     */
    private boolean searchFinished;
    /**
     * Server flags; a value of 1 adds a trailing more row to the matching adapter. A failed
     * request or a null response leaves them at their previous values.
     */
    private int loupanHasMore, customerHasMore, reportHasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_page_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        loupanBlock = (LinearLayout) findViewById(R.id.ll_loupan_block);
        customerBlock = (LinearLayout) findViewById(R.id.ll_customer_block);
        reportBlock = (LinearLayout) findViewById(R.id.ll_new_house_report_block);

        loupanRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_loupan_item);
        customerRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_customer_item);
        reportRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_new_house_report_item);

        historyLayout = (LinearLayout) findViewById(R.id.customer_history_ll);
        clearHistoryIcon = (IconFontTextView) findViewById(R.id.tv_del_history);

        historyFlowLayout = (TagFlowLayout) findViewById(R.id.id_customer_search_flowlayout);
        noResultLayout = (LinearLayout) findViewById(R.id.no_thinkmode_rl);
        historyTitleLayout = (RelativeLayout) findViewById(R.id.rl_history_title);

        searchEditText = (IconEditText) findViewById(R.id.hft_search_text_name);
        cancelButton = (TextView) findViewById(R.id.cancel_page_search_tv);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click listener in this class reports the click to CrashTrail before doing
                // its own work.
                CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchActivity.class);
                finish();
            }
        });

        // Has to run after the lookups above, because it sets listeners and visibility on those
        // views.
        recordPageStats();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Finishes the screen setup: icons, hint, highlight color, ids from userInfo, input listeners,
     * the clear-history dialog and tag clicks, then the first history load. userId is read before
     * registerUpgradeReceiver runs because the history cache is keyed by it, and cityId is set
     * before any edit can trigger a request.
     */
    private void recordPageStats() {
        this.searchEditText.getRightIcon().setText(R.string.ic_err_img);
        this.searchEditText.getLeftIcon().setText(R.string.ic_search_new);
        cityId = userInfo.getiCityID();
        searchEditText.setHint("楼盘/客户/订单");
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_red_f96854));
        userId = userInfo.getiUserID();
        initSearchInput();
        clearHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchActivity.class);
                StatisHelper.onEventPa("HOME_CLICK_SEARCH_HISTORY_DELETE");
                // Nothing is deleted until the confirm button is pressed; the cancel listener only
                // records the click.
                showDialog("提示", "确认删除全部历史记录？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchActivity.class);
                        clearHistory();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchActivity.class);
                    }
                });

            }
        });
        this.historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // ignore a click past the last history tag
                if (MainPageSearchActivity.this.hasHistory && position == MainPageSearchActivity.this.historyBeans.size()) {
                    return true;
                }
                // Putting the tag's text into the box fires the text watcher, which starts a
                // search for that keyword; the cursor is then moved after the last character.
                CustomerSearchBean cust = historyBeans.get(position);
                if (cust != null) {
                    String name = cust.getKey();
                    searchEditText.setText(name);
//将光标定位到最后
                    searchEditText.getEditext().setSelection(name.length());
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tag_id", name);
                    StatisHelper.onEventWithParams("HOME_CLICK_SEARCH_HISTORYTAG", map);
                }
                return true;
            }
        });

        registerUpgradeReceiver();
    }

    /**
     * Reloads the saved keywords for userId and rebuilds historyBeans from them. When any exist,
     * it shows the history panel and its title and hides the three result blocks. historyBeans is
     * the list handed to the tag adapter, so it is cleared and refilled in place rather than
     * replaced, and an existing adapter only needs notifyDataChanged.
     */
    private void registerUpgradeReceiver() {
        this.historyKeywords = SearchHistoryCache.getReportHistory(this, userId);
        // A null cache result and an empty list both count as no history.
        if (this.historyKeywords == null || this.historyKeywords.size() == 0) {
            this.hasHistory = false;
        } else {
            this.hasHistory = true;
            this.historyBeans.clear();
            for (String history : historyKeywords) {
                CustomerSearchBean cs = new CustomerSearchBean();
                cs.setKey(history);
                this.historyBeans.add(cs);
            }
        }
        if (this.hasHistory) {
            this.historyLayout.setVisibility(View.VISIBLE);
            loupanBlock.setVisibility(View.GONE);
            customerBlock.setVisibility(View.GONE);
            reportBlock.setVisibility(View.GONE);
            historyTitleLayout.setVisibility(View.VISIBLE);
            // showHistory builds the same adapter if it runs first; because both use the shared
            // historyAdapter field, only one instance is ever set on the flow layout.
            if (this.historyAdapter == null) {
                this.historyAdapter = new TagAdapter<CustomerSearchBean>(this.historyBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, CustomerSearchBean o) {
                        View itemView = MainPageSearchActivity.this.getTagView(parent, position, o);
                        return itemView;
                    }
                };
                this.historyFlowLayout.setAdapter(this.historyAdapter);
            } else {
                this.historyAdapter.notifyDataChanged();
            }
        } else {
            loupanBlock.setVisibility(View.GONE);
            customerBlock.setVisibility(View.GONE);
            reportBlock.setVisibility(View.GONE);
            historyTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the two ways a search starts: every text change, and the keyboard's search or enter
     * action, which also saves the keyword to history.
     */
    private void initSearchInput() {
        // The keyboard shows a search action that
        // onEditorAction handles.
        this.searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchEditText.setRequestFocus(true);
        // Only afterTextChanged does work, so each keystroke sends one request; an empty box is
        // handled in requestSearch without a request.
        this.searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MainPageSearchActivity.this.requestSearch();
            }
        });

        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the done, search and send actions as well as a hardware enter key. event
                // can be null for plain IME actions, so it is checked before its key code is read.
                // Because && binds tighter than ||, that null check applies only to the enter-key
                // clause.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    MainPageSearchActivity.this.requestSearch();
                    String strContent = searchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(strContent)) {
                        // Only the trimmed, non-empty keyword is saved to history; blank input
                        // shows an alert instead.
                        MainPageSearchActivity.this.addSearchHistory(strContent);
                    } else {
                        MainPageSearchActivity.this.showAlert("输入的内容为空！！！");
                    }
                    // Reloads history from the cache so the new keyword appears as a tag. With
                    // history present, this also shows the history panel and hides the result
                    // blocks.
                    MainPageSearchActivity.this.registerUpgradeReceiver();
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling for it still runs.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Sends the untrimmed box text with cityId, so whitespace-only text counts as non-empty and is
     * sent. An empty box shows history instead and sends nothing.
     */
    private void requestSearch() {
        String keyword = searchEditText.getText().toString();
        if (keyword.isEmpty()) {
            searchFinished = false;
            showHistory();
            return;
        }
        // The callbacks only store the response in the shared fields; onFinal marks the search
        // finished and renders what they left there.
        app.getHaofangtuoApi().mainPageThinkSearch(keyword, cityId, new HttpCallback<MainPageSearchListBean>() {
            @Override
            public void onSuccess(int statusCode, String message, MainPageSearchListBean oData, HttpResult headers) {
                // On null data the suggestion fields keep the previous response's values, and
                // onFinal still renders them.
                if (oData != null) {
                    // Each list replaces the previous one as a whole, so an absent list in the
                    // response clears that block on the next render.
                    loupanSuggestions = oData.getLoupanSuggest();
                    customerSuggestions = oData.getCustomerSuggest();
                    orderSuggestions = oData.getOrderSuggest();
                    loupanHasMore = oData.getLoupanHasMore();
                    customerHasMore = oData.getCustomerHasMore();
                    reportHasMore = oData.getReportHasMore();
                }
            }

            @Override
            public void onFailure(int errorType, String message, PaHttpException e) {
                // Clearing all three lists makes showSearchResult show the no-result layout; the
                // hasMore flags keep their old values.
                loupanSuggestions = null;
                customerSuggestions = null;
                orderSuggestions = null;
            }

            @Override
            public void onFinal() {
                searchFinished = true;
                MainPageSearchActivity.this.showSearchResult();
            }
        });
    }

    /**
     * Re-reads the box instead of using the keyword the request was sent with, so highlighting and
     * more-results links use the current text. When all three lists are null or empty, only the
     * no-result layout is shown. Otherwise, with searchFinished set, each block is shown and
     * filled only if its own list has entries, and the history views are hidden.
     */
    private void showSearchResult() {
        searchKeyword = this.searchEditText.getText().toString();
        // The box may be empty by the time results are rendered, in which case history is shown
        // instead of the results.
        if (searchKeyword.isEmpty()) {
            searchFinished = false;
            showHistory();
            return;
        }
        if ((loupanSuggestions == null || loupanSuggestions.size() == 0) && (customerSuggestions == null || customerSuggestions.size() == 0) && (orderSuggestions == null || orderSuggestions.size() == 0)) {
            noResultLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
            loupanBlock.setVisibility(View.GONE);
            customerBlock.setVisibility(View.GONE);
            reportBlock.setVisibility(View.GONE);
            return;
        }
        noResultLayout.setVisibility(View.GONE);
        if (searchFinished) {
            if (loupanSuggestions == null || loupanSuggestions.size() == 0) {
                loupanBlock.setVisibility(View.GONE);
            } else {
                loupanBlock.setVisibility(View.VISIBLE);
                // The layout manager, adapter and click handler are set up once; later renders
                // only pass the new list through setLoupans.
                if (loupanAdapter == null) {
                    FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
                    loupanRecyclerView.setLayoutManager(layoutManager);
                    loupanAdapter = new LoupanSearchAdapter();
                    loupanAdapter.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            if (!TextUtils.isEmpty(searchKeyword)) {
                                // Of the three lists, only a loupan row click saves the current
                                // keyword to history; the customer and order handlers do not.
                                addSearchHistory(searchKeyword);
                            }
                            // A position equal to the list size is the extra more row, which
                            // exists only when loupanHasMore is 1. For example, with three loupans
                            // and the flag at 1, row 3 opens the full list with type 1 and request
                            // code 10001, which onActivityResult checks.
                            if (loupanHasMore == 1 && position == loupanSuggestions.size()) {
                                StatisHelper.onEventPa("HOME_CLICK_SEARCH_RESULT_CKGDJG");
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/mainPageSearchMoreList").withString("referer_m", "lplb")
                                        .withInt("type", 1).withString("key_word", searchKeyword)
                                        .navigation(MainPageSearchActivity.this, 10001);
                            } else if (loupanSuggestions != null && loupanSuggestions.size() > position) {
                                // Indexes the activity's loupanSuggestions, which lines up with
                                // the adapter rows because setLoupans copied that same list on
                                // this render.
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/hftNewHouseDetail").withInt("loupanID", loupanSuggestions.get(position).getId()).withString("referer_m", "lpxq").navigation();
                                map.put("loupan_id", String.valueOf(loupanSuggestions.get(position).getId()));
                            }
                            // Logged for every click, including with an empty map when the more
                            // row was clicked.
                            StatisHelper.onEventWithParams("HOME_CLICK_SEARCH_RESULT_LPLB", map);
                        }
                    });
                    loupanRecyclerView.setAdapter(loupanAdapter);
                }
                loupanAdapter.setLoupans(loupanSuggestions);
            }
            if (customerSuggestions == null || customerSuggestions.size() == 0) {
                customerBlock.setVisibility(View.GONE);
            } else {
                customerBlock.setVisibility(View.VISIBLE);
                if (customerAdapter == null) {
                    FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
                    customerRecyclerView.setLayoutManager(layoutManager);
                    customerAdapter = new CustomerSearchAdapter();
                    customerAdapter.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Same shape as the loupan handler: the row after the last customer
                            // opens the full list with type 2 when customerHasMore is 1, and any
                            // other row opens that customer's detail page.
                            if (customerHasMore == 1 && position == customerSuggestions.size()) {
                                StatisHelper.onEventPa("HOME_CLICK_SEARCH_RESULT_CKGDJG");
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/mainPageSearchMoreList").withString("referer_m", "khlb")
                                        .withInt("type", 2).withString("key_word", searchKeyword)
                                        .navigation(MainPageSearchActivity.this, 10001);
                            } else if (customerSuggestions != null && customerSuggestions.size() > position) {
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerDetail").withInt("customerId", customerSuggestions.get(position).getCustomerId()).withString("referer_m", "khlb").navigation();
                                map.put("customer_id", String.valueOf(customerSuggestions.get(position).getCustomerId()));
                            }
                            StatisHelper.onEventWithParams("HOME_CLICK_SEARCH_RESULT_KHLB", map);
                        }
                    });
                    customerRecyclerView.setAdapter(customerAdapter);
                }
                customerAdapter.setCustomers(customerSuggestions);
            }

            if (orderSuggestions == null || orderSuggestions.size() == 0) {
                reportBlock.setVisibility(View.GONE);
            } else {
                reportBlock.setVisibility(View.VISIBLE);
                if (reportAdapter == null) {
                    FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
                    reportRecyclerView.setLayoutManager(layoutManager);
                    reportAdapter = new ReportSearchAdapter();
                    reportAdapter.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            // Type 3 selects the order list on the more-results page. Any other
                            // row opens the order's progress detail with its id and tag set to 0.
                            if (reportHasMore == 1 && position == orderSuggestions.size()) {
                                StatisHelper.onEventPa("HOME_CLICK_SEARCH_RESULT_CKGDJG");
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/mainPageSearchMoreList").withString("referer_m", "ddlb")
                                        .withInt("type", 3).withString("key_word", searchKeyword)
                                        .navigation(MainPageSearchActivity.this, 10001);
                            } else if (orderSuggestions != null && orderSuggestions.size() > position) {
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfCustomerProgressDetailVC").withInt("_orderID", orderSuggestions.get(position).getId()).withInt("tag", 0).withString("referer_m", "ddxq").navigation();
                                map.put("order_id", String.valueOf(orderSuggestions.get(position).getId()));
                            }
                            StatisHelper.onEventWithParams("HOME_CLICK_SEARCH_RESULT_DDLB", map);
                        }
                    });
                    reportRecyclerView.setAdapter(reportAdapter);
                }
                reportAdapter.setOrders(orderSuggestions);
            }
            // The history views are hidden after the blocks are updated, so a finished search with
            // results replaces the history panel.
            historyFlowLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        } else {
            if (hasHistory) {
                historyFlowLayout.setVisibility(View.VISIBLE);
            } else {
                loupanBlock.setVisibility(View.GONE);
                customerBlock.setVisibility(View.GONE);
                reportBlock.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used whenever the box is empty: the history panel appears, and the result blocks and
     * no-result layout are hidden. Tags are shown only if keywords are loaded, with the adapter
     * created on first use or refreshed from historyBeans.
     */
    private void showHistory() {
        historyLayout.setVisibility(View.VISIBLE);
        loupanBlock.setVisibility(View.GONE);
        customerBlock.setVisibility(View.GONE);
        reportBlock.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        if (historyKeywords != null && historyKeywords.size() > 0) {
            historyFlowLayout.setVisibility(View.VISIBLE);
            if (this.historyAdapter == null) {
                this.historyAdapter = new TagAdapter<CustomerSearchBean>(this.historyBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, CustomerSearchBean o) {
                        View itemView = MainPageSearchActivity.this.getTagView(parent, position, o);
                        return itemView;
                    }
                };
                this.historyFlowLayout.setAdapter(this.historyAdapter);
            } else {
                this.historyAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Saves null to the cache for userId, hides the tags and their title, and empties both
     * in-memory lists, so a later addSearchHistory starts from an empty list.
     */
    private void clearHistory() {
        SearchHistoryCache.saveReportHistory((Context) this, this.userId, (ArrayList) null);
        loupanBlock.setVisibility(View.GONE);
        customerBlock.setVisibility(View.GONE);
        reportBlock.setVisibility(View.GONE);
        historyFlowLayout.setVisibility(View.GONE);
        historyTitleLayout.setVisibility(View.GONE);
        this.hasHistory = false;
        this.historyKeywords.clear();
        this.historyBeans.clear();
    }

    /**
     * Moves or inserts the keyword at the front, trims the list to ten and saves it. For example,
     * saving c into [a, b, c] gives [c, a, b], and adding a new keyword to a full list of ten
     * drops the oldest entry, now at index 10. Duplicates are matched by exact, case-sensitive
     * string equality.
     */
    private void addSearchHistory(String keyword) {
        if (this.historyKeywords == null) {
            this.historyKeywords = new ArrayList();
        }
        if (this.historyKeywords.contains(keyword)) {
            this.historyKeywords.remove(keyword);
        }
        this.historyKeywords.add(0, keyword);
        if (this.historyKeywords.size() > 10) {
            this.historyKeywords.remove(10);
        }

        SearchHistoryCache.saveReportHistory(this, this.userId, this.historyKeywords);
    }

    /**
     * Inflates one history tag view and shows the bean's key in it.
     */
    private View getTagView(FlowLayout parent, int position, CustomerSearchBean cust) {
        View itemView = this.getLayoutInflater().inflate(R.layout.view_history_tag, (ViewGroup) null);
        ((TextView) itemView.findViewById(R.id.tv_history_tag)).setText(cust.getKey());
        return itemView;
    }

    /**
     * Returns null for empty content and unstyled text for an empty keyword. The keyword is
     * quoted, so characters such as dots or brackets match literally, and matching is
     * case-sensitive. Each non-overlapping match gets its own wrapped copy of highlightSpan; for
     * example, content abcab with keyword ab gets spans over 0–2 and 3–5.
     */
    private SpannableString highlightKeyword(String content, String keyword) {
        if (TextUtils.isEmpty(content)) return null;
        SpannableString spannable = new SpannableString(content);
        if (TextUtils.isEmpty(keyword)) return spannable;
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge of a match out
            // of the color.
            spannable.setSpan(CharacterStyle.wrap(highlightSpan), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // close search activity
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    finish();
                    break;
            }
        }
    }

    /**
     * Keeps its own copy of the loupan list and reads loupanHasMore from the activity to decide
     * whether a trailing more row exists. One click listener serves every row: the row's position
     * is stored as the view tag at bind time and handed to ItemClickListener.
     */
    @Instrumented
    class LoupanSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private ArrayList<MainPageSearchLoupanBean> loupans;
        private ItemClickListener itemClickListener;

        public LoupanSearchAdapter() {
            loupans = new ArrayList<>();
        }

        /**
         * Copies into the adapter's own list, so reassigning the activity field does not change
         * the rows until this is called again. A null argument leaves the list empty.
         */
        public void setLoupans(ArrayList<MainPageSearchLoupanBean> loupans) {
            this.loupans.clear();
            if (loupans != null) {
                this.loupans.addAll(loupans);
            }
            notifyDataSetChanged();
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchActivity.class);
            if (itemClickListener != null) {
                // The tag holds the position set by this row's latest bind, which is reset on
                // every bind of a reused view.
                itemClickListener.onItemClick(((Integer) v.getTag()).intValue());
            }
        }

        @Override
        public int getItemCount() {
            // For example, four loupans with loupanHasMore at 1 give five rows, the last being the
            // more row.
            return loupanHasMore == 1 ? this.loupans.size() + 1 : this.loupans.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(MainPageSearchActivity.this).inflate(R.layout.item_main_page_loupan_search, viewGroup, false);
            view.setOnClickListener(this);
            return new LoupanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            LoupanViewHolder holder = (LoupanViewHolder) viewHolder;
            // Rows are recycled, so both layouts get their visibility set on every bind; otherwise
            // a reused more row could keep its content hidden.
            if (loupanHasMore == 1 && position == loupans.size()) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.moreLayout.setVisibility(View.GONE);
                MainPageSearchLoupanBean loupan = loupans.get(position);
                holder.nameView.setText(highlightKeyword(loupan.getName(), searchKeyword));
                // City, area and region are joined with a middle dot and highlighted as one
                // string, so a keyword can match across any of the three parts.
                holder.addressView.setText(highlightKeyword(loupan.getCity() + "·" + loupan.getArea() + "·" + loupan.getRegion(), searchKeyword));
            }

            holder.itemView.setTag(position);
        }
    }

    /**
     * Caches one row's views. contentLayout and moreLayout are switched on each bind to turn the
     * row into either a loupan entry or the more row.
     */
    protected class LoupanViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout contentLayout;
        private RelativeLayout moreLayout;
        private TextView nameView, addressView;

        public LoupanViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_loupan_content);
            moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_loupan_more);
            nameView = (TextView) itemView.findViewById(R.id.item_search_loupan_name_tv);
            addressView = (TextView) itemView.findViewById(R.id.item_search_loupan_address_tv);
        }
    }

    /**
     * Works like the loupan adapter, with customerHasMore deciding the trailing more row and both
     * name and mobile highlighted.
     */
    @Instrumented
    class CustomerSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private ArrayList<MainPageSearchCustomerBean> customers;
        private ItemClickListener itemClickListener;

        public CustomerSearchAdapter() {
            customers = new ArrayList<>();
        }

        /**
         * Copies into the adapter's list and rebinds all rows; null gives an empty list.
         */
        public void setCustomers(ArrayList<MainPageSearchCustomerBean> customers) {
            this.customers.clear();
            if (customers != null) {
                this.customers.addAll(customers);
            }
            notifyDataSetChanged();
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchActivity.class);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(((Integer) v.getTag()).intValue());
            }
        }

        @Override
        public int getItemCount() {
            // One extra row when customerHasMore is 1, so three customers give four rows with the
            // more row at position 3.
            return customerHasMore == 1 ? this.customers.size() + 1 : this.customers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(MainPageSearchActivity.this).inflate(R.layout.item_main_page_customer_search, viewGroup, false);
            view.setOnClickListener(this);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CustomerViewHolder holder = (CustomerViewHolder) viewHolder;
            // The row at customers.size() exists only when the flag adds it, so get is reached
            // only for real customer positions.
            if (customerHasMore == 1 && position == customers.size()) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.moreLayout.setVisibility(View.GONE);
                MainPageSearchCustomerBean customer = customers.get(position);
                holder.nameView.setText(highlightKeyword(customer.getCustomerName(), searchKeyword));
                holder.mobileView.setText(highlightKeyword(customer.getCustomerMobile(), searchKeyword));
            }

            holder.itemView.setTag(position);
        }
    }

    /**
     * Both layouts are RelativeLayouts here and are switched per bind between a customer entry and
     * the more row.
     */
    protected class CustomerViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private RelativeLayout moreLayout;
        private TextView nameView, mobileView;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.ll_customer_content);
            moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_customer_more);
            nameView = (TextView) itemView.findViewById(R.id.item_search_customer_name_tv);
            mobileView = (TextView) itemView.findViewById(R.id.item_search_customer_mobile_tv);
        }
    }

    /**
     * Order rows follow the same pattern, driven by reportHasMore. Four fields per order are
     * highlighted, so the keyword can match the loupan name, customer name, phone or status text.
     */
    @Instrumented
    class ReportSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private ArrayList<MainPageSearchOrderBean> orders;
        private ItemClickListener itemClickListener;

        public ReportSearchAdapter() {
            orders = new ArrayList<>();
        }

        public void setOrders(ArrayList<MainPageSearchOrderBean> orders) {
            this.orders.clear();
            if (orders != null) {
                this.orders.addAll(orders);
            }
            notifyDataSetChanged();
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchActivity.class);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(((Integer) v.getTag()).intValue());
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the more entry when reportHasMore is 1.
            return reportHasMore == 1 ? this.orders.size() + 1 : this.orders.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(MainPageSearchActivity.this).inflate(R.layout.item_main_page_report_search, viewGroup, false);
            view.setOnClickListener(this);
            return new ReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ReportViewHolder holder = (ReportViewHolder) viewHolder;
            // Same split as the other adapters: the position after the last order shows only the
            // more layout, and every other position shows the order's four fields.
            if (reportHasMore == 1 && position == orders.size()) {
                holder.contentLayout.setVisibility(View.GONE);
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.moreLayout.setVisibility(View.GONE);
                MainPageSearchOrderBean order = orders.get(position);
                holder.loupanNameView.setText(highlightKeyword(order.getLoupanName(), searchKeyword));
                holder.nameView.setText(highlightKeyword(order.getCustName(), searchKeyword));
                holder.mobileView.setText(highlightKeyword(order.getCustPhone(), searchKeyword));
                holder.statusView.setText(highlightKeyword(order.getStatusName(), searchKeyword));
            }

            holder.itemView.setTag(position);
        }
    }

    /**
     * Caches the order row's views, including the four text fields that are highlighted on bind.
     */
    protected class ReportViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private RelativeLayout moreLayout;
        private TextView loupanNameView, nameView, mobileView, statusView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.ll_report_content);
            moreLayout = (RelativeLayout) itemView.findViewById(R.id.rl_report_more);
            loupanNameView = (TextView) itemView.findViewById(R.id.item_search_report_loupan_name_tv);
            nameView = (TextView) itemView.findViewById(R.id.item_search_report_name_tv);
            mobileView = (TextView) itemView.findViewById(R.id.item_search_report_mobile_tv);
            statusView = (TextView) itemView.findViewById(R.id.item_search_report_status_tv);
        }
    }

    /**
     * Receives the adapter position, which equals the list size when the more row is clicked.
     */
    public interface ItemClickListener {
        public void onItemClick(int position);
    }
}
