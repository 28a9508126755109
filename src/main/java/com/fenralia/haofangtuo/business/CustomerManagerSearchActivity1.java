/*
 * Lets the user search customers by name or phone, and shows saved keywords while the box is
 * empty. Each edit calls requestSearch, whose callback stores searchResults and then calls
 * showSearchResult. That method switches between the history tags, the result list under a
 * highlighted header, and a no-match panel. History keywords are loaded per userId by
 * registerUpgradeReceiver, updated by addSearchHistory and wiped by clearSearchHistory, and
 * historyBeans feeds them to the tag layout. onCreate must run initView before recordPageStats,
 * which sets userId before reading history. Tapping a result either returns it with setResult or
 * opens the detail route, and then the activity finishes.
 */
package com.fenralia.haofangtuo.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenralia.haofangtuo.api.CustomerSearchBean;
import com.fenralia.haofangtuo.api.CustomerSearchListBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryCache;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.haofangtuo.widget.flowlayout.TagAdapter;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：搜索客源页
 */
@Route(path = "/view/customerManagerSearch", name = "搜索客源页")
@Instrumented
public class CustomerManagerSearchActivity1 extends BaseHftNoTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_manager_search;
    }

    /**
     * The tag click listener fills this box with a history keyword and puts the cursor at its end;
     * its text is read untrimmed for searching and trimmed for history.
     */
    IconEditText searchEditText;
    private TextView cancelTv;
    LinearLayout historyLayout;
    TextView searchContentTv;
    RelativeLayout noHistoryLayout;
    IconFontTextView deleteHistoryIcon;
    LinearLayout noThinkModeLayout;
    TagFlowLayout historyTagLayout;// 搜索的历史记录
    private TagAdapter<CustomerSearchBean> historyAdapter;
    /**
     * Holds one CustomerSearchBean per history keyword and backs historyAdapter.
     * registerUpgradeReceiver rebuilds it from historyKeywords, and the tag click listener indexes
     * into it by position.
     */
    private ArrayList<CustomerSearchBean> historyBeans = new ArrayList<>();
    // 联想结果列表
    private View headerView;
    ListView customerListView;
    private TextView searchTv;
    private TextView itemSearchIcon;
    private SearchResultAdapter resultAdapter;
    /**
     * Created once in recordPageStats from the orange color resource and passed to setSpan by
     * every highlightKeyword call.
     */
    private CharacterStyle highlightSpan;
    private String userId;// 登录人 id
    private boolean hasHistory;// 是否有搜索记录
    /**
     * Set true in onFinal of each search request and false whenever the box is found empty;
     * showSearchResult shows the result list only while it is true.
     */
    private boolean searchFinished;

    /**
     * Newest-first keyword list, capped at 10 by addSearchHistory, and saved per userId through
     * SearchHistoryCache.
     */
    private ArrayList<String> historyKeywords;
    /**
     * Latest list returned by searchCustomer. onFailure sets it to null, while a success with a
     * null body leaves the previous list in place. onResultItemClick reads it with a one-row
     * header offset.
     */
    private ArrayList<CustomerSearchBean> searchResults;

    /**
     * Filled from the intent extra by the generated injector. A value of 1 makes a tapped result
     * go back through setResult; any other value, including the default 0, opens the customer
     * detail route.
     */
    @Autowired(name = "key_customer_requrst_code")
    int customerRequestCode = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        // initView must run before recordPageStats, because recordPageStats configures the views
        // that initView finds and registers listeners on them.
        super.onCreate(savedInstanceState);
        initView();
        recordPageStats();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Binds the layout views and the two listeners that need nothing else. Every later method
     * assumes these fields are non-null.
     */
    private void initView() {
        noHistoryLayout = (RelativeLayout) findViewById(R.id.customer_no_history_rl);
        noThinkModeLayout = (LinearLayout) findViewById(R.id.no_thinkmode_rl);
        deleteHistoryIcon = (IconFontTextView) findViewById(R.id.tv_del_history);
        historyLayout = (LinearLayout) findViewById(R.id.customer_history_ll);
        searchContentTv = (TextView) findViewById(R.id.customer_search_content_tv);
        historyTagLayout = (TagFlowLayout) findViewById(R.id.id_customer_search_flowlayout);
        customerListView = (ListView) findViewById(R.id.customer_search_listview);
        searchEditText = (IconEditText) findViewById(R.id.hft_search_text_name);
        cancelTv = (TextView) findViewById(R.id.cancel_page_search_tv);

        customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, CustomerManagerSearchActivity1.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_SEARCHCUS_RESULTLIST");// 统计
                // The position counts the header row, so onResultItemClick subtracts one before
                // indexing searchResults.
                onResultItemClick(position);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomerManagerSearchActivity1.class);
                // Cancel finishes without calling setResult, so no customer is returned to the
                // caller.
                finish();
            }
        });
    }

    /**
     * Configures the search box icons, hint and highlight color, and sets userId. It then inflates
     * the result header, wires the delete and tag listeners, and finally loads history.
     */
    void recordPageStats() {
        searchEditText.getRightIcon().setText(R.string.ic_err_img);
        searchEditText.getLeftIcon().setText(R.string.ic_search_new);
        searchEditText.setHint("请输入客户姓名或手机号");// 设置提示语
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_ff8447));// 高亮色
        // String concatenation turns the id into the String key that SearchHistoryCache uses for
        // this user.
        userId = "" + userInfo.getiUserID();// 登录人 id
        initSearchInput();// 初始化搜索输入框
        // No parent is given, so the header is not shown until addResultHeader adds it to the
        // list.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_search_house_header, null);
        searchTv = (TextView) headerView.findViewById(R.id.search_tv);
        itemSearchIcon = (TextView) headerView.findViewById(R.id.item_search_icon);
        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomerManagerSearchActivity1.class);
                StatisHelper.onEventPa("CUSTOMER_CLICK_SEARCHCUS_DELETE");// 统计
                // Only the confirm button clears history; the cancel listener just records the
                // click.
                showDialog("提示", "确认删除全部历史记录？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CustomerManagerSearchActivity1.class);
                        clearSearchHistory();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, CustomerManagerSearchActivity1.class);

                    }
                });
            }
        });
        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A position equal to historyBeans.size() is one past the last bean. It is
                // swallowed here so it never reaches get, which would throw for that index.
                if ((hasHistory && position == historyBeans.size())) {
                    return true;
                }
                // Beans are built from cached keywords, so the key is the stored keyword string; a
                // null bean is skipped, and the tap is still reported as handled.
                CustomerSearchBean tag = historyBeans.get(position);
                if (tag != null) {
                    String key = tag.getKey();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tag_value", key);
                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_SEARCHCUS_HISTORYTAG", map);// 统计
                    searchEditText.setText(key);
                    searchEditText.getEditext().setSelection(key.length());
                }
                return true;
            }
        });
        // Runs last, after userId is set, so the cache is read for the logged-in user.
        registerUpgradeReceiver();
    }

    /**
     * Reloads the keywords for userId from SearchHistoryCache and rebuilds historyBeans when any
     * exist. With history it shows the tags and removes the result header; with none it shows the
     * empty-history panel. Besides setup, it runs after every IME search action.
     */
    void registerUpgradeReceiver() {
        historyKeywords = SearchHistoryCache.getCustomerHistory(this, userId);
        if (historyKeywords == null || historyKeywords.size() == 0) {
            hasHistory = false;
        } else {
            hasHistory = true;
            // Cleared before refilling so repeated calls don't add duplicate tags.
            historyBeans.clear();
            for (String keyWord : historyKeywords) {
                CustomerSearchBean temp = new CustomerSearchBean();
                temp.setKey(keyWord);
                historyBeans.add(temp);
            }
        }
        if (hasHistory) {
            historyLayout.setVisibility(View.VISIBLE);
            noHistoryLayout.setVisibility(View.GONE);
            customerListView.setVisibility(View.GONE);
            deleteHistoryIcon.setVisibility(View.VISIBLE);
            // Taken off so a stale results header isn't shown; addResultHeader puts it back on the
            // next result display.
            removeResultHeader();
            // The adapter is built once on first use; later calls only notify it that historyBeans
            // changed.
            if (null == historyAdapter) {
                historyAdapter = new TagAdapter<CustomerSearchBean>(historyBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, CustomerSearchBean s) {
                        return createTagView(parent, position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, CustomerSearchBean s) {
                        View view;
                        view = getLayoutInflater().inflate(R.layout.view_history_tag, null);
                        TextView name = (TextView) view.findViewById(R.id.tv_history_tag);
                        name.setText(s.getKey());

                        return view;
                    }
                };
                historyTagLayout.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataChanged();
            }

        } else {
            noHistoryLayout.setVisibility(View.VISIBLE);
            customerListView.setVisibility(View.GONE);
            deleteHistoryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Every edit reaches requestSearch through the watcher. An IME search, send or done action, or
     * an Enter key, also saves a non-empty trimmed keyword to history and reloads the history
     * view.
     */
    private void initSearchInput() {
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setRequestFocus(true);
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                requestSearch();
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A non-null event counts only when its key code is Enter. Other action ids fall
                // through and are reported as not handled.
                if (((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        (actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))) {
                    requestSearch();
                    String keyword = searchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        addSearchHistory(keyword);
                    } else
                        showAlert("输入的内容为空！！！");
                    // Runs whether or not the keyword was empty, so the history view is reloaded
                    // after every matched IME action.
                    registerUpgradeReceiver();// 显示历史搜索
                    // Both branches return false, so the action is reported as not consumed.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * An empty box resets searchFinished and shows history without sending a request. Otherwise
     * the untrimmed text, spaces included, is sent. Each edit starts its own request, and every
     * successful non-null response overwrites searchResults.
     */
    private void requestSearch() {
        String keyword = searchEditText.getText().toString();
        if (keyword.isEmpty()) {
            searchFinished = false;
            showHistoryState();
            return;
        }
        // Callbacks arrive asynchronously, and the text may have changed by then, so
        // showSearchResult reads it again.
        app.getHaofangtuoApi().searchCustomer(keyword, new HttpCallback<CustomerSearchListBean>() {
            @Override
            public void onSuccess(int code, String msg, CustomerSearchListBean customerSearchListBean, HttpResult result) {
                handleSearchResult(code, msg, customerSearchListBean, result);
            }

            void handleSearchResult(int i, String msg, CustomerSearchListBean customerSearchListBean, HttpResult result) {
                // A null body keeps the previous searchResults instead of clearing them.
                if (null != customerSearchListBean) {
                    searchResults = customerSearchListBean.getList();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                searchResults = null;
            }

            @Override
            public void onFinal() {
                // Marks the search complete before redrawing, so showSearchResult shows the list
                // rather than only the tags.
                searchFinished = true;
                showSearchResult();
            }
        });

    }

    /**
     * Rereads the box and picks one of three states. An empty box returns to history. A non-empty
     * searchResults shows the highlighted header and the list once searchFinished is set. A null
     * or empty result shows the no-match panel with the highlighted query.
     */
    private void showSearchResult() {
        String searchContent = searchEditText.getText().toString();
        if (searchContent.isEmpty()) {
            searchFinished = false;
            showHistoryState();
            return;
        }
        // 搜索到的结果不为空 - 显示联想词
        if (searchResults != null && searchResults.size() != 0) {
            searchTv.setText(highlightKeyword("搜索 " + '"' + searchContent + '"', searchContent));// 联想词高亮
            itemSearchIcon.setVisibility(View.GONE);
            noThinkModeLayout.setVisibility(View.GONE);
            // searchFinished is set only by onFinal, so the list replaces the history area only
            // after a request has finished.
            if (searchFinished) {
                customerListView.setVisibility(View.VISIBLE);
                historyTagLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                // The header is attached before the first adapter is created, so on the first
                // results addResultHeader takes its no-adapter path.
                addResultHeader();
                if (resultAdapter == null) {
                    resultAdapter = new SearchResultAdapter();
                    customerListView.setAdapter(resultAdapter);
                }
                // setResults copies searchResults into the adapter's own list, so later
                // reassignments of searchResults don't show until this runs again.
                resultAdapter.setResults(searchResults);
            } else {
                if (hasHistory) historyTagLayout.setVisibility(View.VISIBLE);
                else customerListView.setVisibility(View.GONE);
            }
        } else {
            // 其他搜索结果为空, 无联想直搜词
            searchContentTv.setText(highlightKeyword("搜索 " + '"' + searchContent + '"', searchContent));
            // Reached for an empty list and for a failed request, where searchResults is null;
            // only the no-match panel stays visible.
            noThinkModeLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            customerListView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the history area for an emptied box using the keywords already held in memory, without
     * reading the cache again. The tag adapter is created or notified in the same way as in
     * registerUpgradeReceiver.
     */
    private void showHistoryState() {
        historyLayout.setVisibility(View.VISIBLE);
        customerListView.setVisibility(View.GONE);
        noThinkModeLayout.setVisibility(View.GONE);
        // historyKeywords was loaded by registerUpgradeReceiver; the cache may have returned null
        // there.
        if (historyKeywords == null || historyKeywords.size() == 0) {
            noHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            noHistoryLayout.setVisibility(View.GONE);
            historyTagLayout.setVisibility(View.VISIBLE);

            if (null == historyAdapter) {
                historyAdapter = new TagAdapter<CustomerSearchBean>(historyBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, CustomerSearchBean s) {
                        return createTagView(parent, position, s);
                    }

                    public View createTagView(FlowLayout parent, int position, CustomerSearchBean s) {
                        View view;
                        view = getLayoutInflater().inflate(R.layout.view_history_tag, null);
                        TextView name = (TextView) view.findViewById(R.id.tv_history_tag);
                        name.setText(s.getKey());

                        return view;
                    }
                };
                historyTagLayout.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * 清空缓存 - 历史记录
     */
    void clearSearchHistory() {
        // A null list is saved for this user; registerUpgradeReceiver treats a null or empty load
        // as having no history.
        SearchHistoryCache.saveCustomerHistory(this, userId, null);
        customerListView.setVisibility(View.GONE);
        noHistoryLayout.setVisibility(View.VISIBLE);
        historyTagLayout.setVisibility(View.GONE);
        deleteHistoryIcon.setVisibility(View.GONE);
        // The in-memory lists are emptied as well, so showHistoryState reports no history without
        // reloading the cache.
        hasHistory = false;
        historyKeywords.clear();
        historyBeans.clear();
    }

    /**
     * Position 0 is the header row, so result i sits at position i+1; for example, tapping
     * position 3 picks searchResults.get(2). A non-empty trimmed keyword is saved before the
     * choice is returned or opened, and the activity finishes in both cases. An empty keyword only
     * shows an alert.
     */
    void onResultItemClick(int position) {
        if (position == 0) return;
        CustomerSearchBean searchBean = searchResults.get(position - 1);// 去掉头部
        String keyword = searchEditText.getText().toString().trim();// 关键词
        if (TextUtils.isEmpty(keyword)) {
            showAlert("输入的内容为空！！！");
            return;
        }
        addSearchHistory(keyword);// 保存历史记录 到本地缓存

        if (customerRequestCode == 1) {
            // key_customer_requrst_code 为 1 时返回选中的客户
            Intent intent = new Intent();
            intent.putExtra("customerId", searchBean.getCustomerName());
            intent.putExtra("commonUserId", searchBean.getCustomerMobile());
            // The result code passed back is customerRequestCode itself, which is 1 in this
            // branch.
            setResult(customerRequestCode, intent);
        } else {
            ARouter.getInstance().build("/view/customerDetail").withString("referer_m", "ss")
                    .withInt("customerId", searchBean.getCustomerId())
                    .withInt("commonUserId", searchBean.getCommonUserId())
                    .navigation();
        }
        finish();
    }

    /**
     * Moves an existing keyword to the front instead of adding it twice, then trims the list to
     * ten entries and saves the whole list. Example: with ten saved keywords and a new one, the
     * new keyword goes to index 0, and the oldest, now at index 10, is dropped.
     */
    private void addSearchHistory(String keyword) {
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<String>();
        }

        if (historyKeywords.contains(keyword)) {
            historyKeywords.remove(keyword);
        }
        historyKeywords.add(0, keyword);
        if (historyKeywords.size() > 10) {
            historyKeywords.remove(10);
        }
        SearchHistoryCache.saveCustomerHistory(this, userId, historyKeywords);
    }

    private void addResultHeader() {
        // Keeps at most one header by returning when one is already attached.
        if (!(customerListView.getHeaderViewsCount() == 0)) return;
        if (customerListView.getAdapter() == null) {
            customerListView.addHeaderView(headerView);// 适配器不存在的时候直接添加
        } else {
            // The adapter is detached while the header is added and set again afterwards, so the
            // list rebuilds itself with the header in place.
            customerListView.setAdapter(null);// 设置适配器为空
            customerListView.addHeaderView(headerView);// 再添加头部
            customerListView.setAdapter(resultAdapter);// 再设置适配器
        }

    }

    private void removeResultHeader() {
        // Returns when there is no header, so calling this repeatedly does nothing more.
        if (customerListView.getHeaderViewsCount() == 0) return;
        if (customerListView.getAdapter() == null) {
            customerListView.removeHeaderView(headerView);// 适配器不存在的时候直接移除
        } else {
            // Same detach, change and reattach order as addResultHeader.
            customerListView.setAdapter(null);// 设置适配器为空
            customerListView.removeHeaderView(headerView);// 再移除头部
            customerListView.setAdapter(resultAdapter);
        }
    }

    /**
     * 修改字体颜色
     */
    private SpannableString highlightKeyword(String text, String key) {
        // Returns null for empty text and the plain text for an empty key; otherwise it calls
        // setSpan with highlightSpan at every match of key. Pattern.quote makes characters such as
        // + or ( match literally. Example: for the text 搜索 "138" and the key 138, the match runs
        // from index 4 to 7.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(key)) {
            return spannableString;
        }
        String regex = Pattern.quote(key);
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 搜索 联想 Adapter
     */
    public class SearchResultAdapter extends BaseAdapter {

        /**
         * The adapter keeps its own list, which setResults clears and refills, so it never shares
         * the caller's list object.
         */
        private ArrayList<CustomerSearchBean> results = new ArrayList<>();

        /**
         * Replaces the contents, and a null argument leaves the list empty; notifyDataSetChanged
         * then makes the list redraw.
         */
        public void setResults(ArrayList<CustomerSearchBean> results) {
            this.results.clear();
            if (results != null) {
                this.results.addAll(results);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return results == null ? 0 : results.size();
        }

        @Override
        public Object getItem(int position) {
            return results == null ? null : results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // A row is inflated only when no recycled view is passed in; otherwise the given view
            // is reused and its children are looked up again by id.
            if (view == null) {
                view = LayoutInflater.from(CustomerManagerSearchActivity1.this
                ).inflate(R.layout.item_search_customer, viewGroup, false);
            }

            CustomerSearchBean customer = results.get(position);
            TextView customerNameTv = (TextView) ViewHolderUtil.get(view, R.id.item_search_customer_name_tv);// 客户名字
            TextView customerTelTv = (TextView) ViewHolderUtil.get(view, R.id.item_search_customer_tel_tv);// 客户电话
            TextView customerKeyTv = (TextView) ViewHolderUtil.get(view, R.id.item_search_customer_key_tv);// 关键词

            // A bean with a key shows only that key; a bean without one shows its name and mobile
            // instead.
            if (TextUtils.isEmpty(customer.getKey())) {
                customerNameTv.setVisibility(View.VISIBLE);
                customerTelTv.setVisibility(View.VISIBLE);
                customerKeyTv.setVisibility(View.GONE);
                customerNameTv.setText(customer.getCustomerName());
                customerTelTv.setText(customer.getCustomerMobile());
            } else {

                customerNameTv.setVisibility(View.GONE);
                customerTelTv.setVisibility(View.GONE);
                customerKeyTv.setVisibility(View.VISIBLE);
                customerKeyTv.setText(customer.getKey());
            }
            return view;
        }
    }

}
