/*
 * Customer report search screen. Each edit of the search box sends the typed keyword to the
 * new-house report list API. A response is used only if the box still holds the same text, and a
 * matching result list is shown under a header that repeats the query. When the box is empty,
 * stored history keys appear as tags. History is kept per user and per searchType, holds at most
 * 10 keys, and is updated when the search key is pressed or a result is opened. onCreate must find
 * the views before recordPageStats runs, because that method wires listeners into them, builds the
 * request and loads history.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenralia.haofangtuo.api.CustomerSearchBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListConditionRequset;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListData;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.SearchHistoryUtil;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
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
 * 描述：搜索
 */
@Route(path = "/view/customerReportListSearch")
@Instrumented
public class ReportListSearchActivity extends BaseHftNoTitleActivity {

    private ListView searchListView;// 搜索出来的信息
    private IconEditText searchEditText;// 检索输入框

    private RelativeLayout noHistoryLayout;// 无历史记录背景
    private LinearLayout noThinkModeLayout;// 无联想匹配的搜索背景

    private LinearLayout historyLayout;// 有历史记录背景
    private TagFlowLayout historyTagLayout;// 历史记录Tag

    private IconFontTextView deleteHistoryIcon;// 删除历史记录
    private TextView cancelText;// 取消按钮

    // 无联想匹配的搜索背景
    private TextView searchContentText;// 显示搜索内容
    private View headerView;// 头部的搜索内容
    private TextView headerTextView;// 头部显示搜索内容
    private TextView headerIconText;// 最终搜索内容小图标

    /**
     * Raw history keys as stored; historyBeans mirrors them wrapped for the tag adapter. Only
     * registerUpgradeReceiver rebuilds historyBeans from this list, so isNewVersion's edits show
     * as tags only after the next reload.
     */
    private ArrayList<String> historyList;// 历史记录
    private TagAdapter<CustomerSearchBean> historyAdapter;// 历史记录搜索完毕
    private ArrayList<CustomerSearchBean> historyBeans = new ArrayList<>();// 历史记录搜索完毕的实体

    private ReportListAdapter resultAdapter;// 搜索结果列表
    /**
     * Last list from a response whose keyword still matched the box, or null after a failure for
     * the current text; openOrderDetail indexes it with the header offset.
     */
    private ArrayList<NewHouseReportListBean> searchResults;// 搜索结果实体

    /**
     * One span instance shared by every highlightKeyword call.
     */
    private CharacterStyle highlightSpan;// 对搜索关键字进行高亮显示
    private String historyKey;// 按用户存储搜索历史的key
    @Autowired(name = "type")
    int searchType;// 判断是哪个搜索
    private NewHouseReportListConditionRequset conditionRequest;// 参数配置

    private boolean hasHistory;// 有无历史记录
    /**
     * Set true in onFinal for the current text and false whenever the box becomes empty;
     * isAutoCheckEnabled shows the result list only while it is true.
     */
    private boolean searchFinished;// 搜索是否完毕
    /**
     * Sent as the string "50"; this class sets no page number on the request, so each search asks
     * for one page of this size.
     */
    private int pageSize = 50;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_manager_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace start here and the end call at the bottom of onCreate bracket the whole setup
        // for the monitoring agent.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // 没有历史记录的背景
        noHistoryLayout = (RelativeLayout) findViewById(R.id.customer_no_history_rl);
        // 无联想匹配的搜索背景
        noThinkModeLayout = (LinearLayout) findViewById(R.id.no_thinkmode_rl);
        // 清空历史记录
        deleteHistoryIcon = (IconFontTextView) findViewById(R.id.tv_del_history);
        // 历史记录搜索背景
        historyLayout = (LinearLayout) findViewById(R.id.customer_history_ll);
        // 无联想匹配_显示搜索文本
        searchContentText = (TextView) findViewById(R.id.customer_search_content_tv);
        // 历史记录搜索完毕显示
        historyTagLayout = (TagFlowLayout) findViewById(R.id.id_customer_search_flowlayout);
        // listView 要填充的集合
        searchListView = (ListView) findViewById(R.id.customer_search_listview);
        // 输入内容框
        searchEditText = (IconEditText) findViewById(R.id.hft_search_text_name);
        // 取消
        cancelText = (TextView) findViewById(R.id.cancel_page_search_tv);
        // ListView positions count the header row, so position 0 is the header; openOrderDetail
        // applies the offset.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, ReportListSearchActivity.class);
                openOrderDetail(position);
            }
        });
        // Cancel closes the screen without saving anything to history.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportListSearchActivity.class);
                finish();
            }
        });
        // Runs after every findViewById above, because it attaches listeners to searchEditText,
        // deleteHistoryIcon and historyTagLayout.
        recordPageStats();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void recordPageStats() {
        // 右侧清除图标
        searchEditText.getRightIcon().setText(R.string.ic_err_img);
        // 显示搜索icon
        searchEditText.getLeftIcon().setText(R.string.ic_search_new);
        searchEditText.setHint("请输入客户姓名或手机号");
        // 标记颜色
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_ff8447));
        // 获取 搜索历史中的key值
        historyKey = userInfo.getiUserID() + "_" + searchType;
        // 初始化搜索条件
        conditionRequest = new NewHouseReportListConditionRequset();
        conditionRequest.setPageSize(String.valueOf(pageSize));
        // Wired only after conditionRequest exists, because the text watcher writes the keyword
        // into it on every edit.
        getListParamBuilder();
        // Inflated once with no parent and reused by addListHeader and removeListHeader, which
        // compare against this same instance.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_search_house_header, null);
        headerTextView = (TextView) headerView.findViewById(R.id.search_tv);
        headerIconText = (TextView) headerView.findViewById(R.id.item_search_icon);
        // 清空历史记录
        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportListSearchActivity.class);
                // 统计删除历史记录
                StatisHelper.onEventPa("CUSTOMER_CLICK_SEARCH_DELETE");
                // Only the confirm button clears history; the cancel button just records the
                // click.
                showDialog("提示", "确认删除全部历史记录？", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ReportListSearchActivity.class);
                        // 统计删除历史记录
                        StatisHelper.onEventPa("CUSTOMER_CLICK_SEARCHCUS_DELETE");
                        clearHistory();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ReportListSearchActivity.class);
                    }
                });
            }
        });
        // 历史记录的标签点击监听
        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // There is no bean at index historyBeans.size(), so a tag at that position is
                // consumed without action.
                if (hasHistory && position == historyBeans.size()) {
                    return true;
                }

                CustomerSearchBean customerSearchBean = historyBeans.get(position);
                if (customerSearchBean != null) {
                    String hisText = customerSearchBean.getKey();
                    // 统计
                    HashMap<String, String> map = new HashMap();
                    map.put("tag_value", hisText);
                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_SEARCHCUS_HISTORYTAG", map);
                    // Fills the box and moves the cursor to the end of the key; the tag click
                    // itself does not write history.
                    searchEditText.setText(hisText);
                    searchEditText.getEditext().setSelection(hisText.length());
                }
                return true;
            }
        });
        registerUpgradeReceiver();
    }

    /**
     * 读取并显示历史记录
     */
    private void registerUpgradeReceiver() {
        // A null or empty result from storage is treated the same way: no history.
        historyList = SearchHistoryUtil.getHistory(ReportListSearchActivity.this, historyKey);
        if (historyList == null || historyList.size() == 0) {
            hasHistory = false;
        } else {
            hasHistory = true;
            // Cleared before refilling so repeated reloads do not duplicate tags.
            historyBeans.clear();
            for (String key : historyList) {
                CustomerSearchBean customerSearchBeanHis = new CustomerSearchBean();
                customerSearchBeanHis.setKey(key);
                historyBeans.add(customerSearchBeanHis);
            }
        }
        if (hasHistory) {
            // 显示历史记录
            historyLayout.setVisibility(View.VISIBLE);
            noHistoryLayout.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
            // 显示最上面的清空历史记录
            deleteHistoryIcon.setVisibility(View.VISIBLE);
            // 移除listviewheader
            removeListHeader();
            // The adapter is created only once and keeps a reference to historyBeans. Later
            // reloads refill that same list in place and only ask the layout to redraw.
            if (historyAdapter == null) {
                // 显示历史搜索
                historyAdapter = new TagAdapter<CustomerSearchBean>(historyBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, CustomerSearchBean searchBean) {
                        return createTagView(parent, position, searchBean);
                    }

                    /**
                     * 创建历史记录的标签
                     */
                    public View createTagView(FlowLayout parent, int position, CustomerSearchBean searchBean) {
                        View view = getLayoutInflater().inflate(R.layout.view_history_tag, null);
                        TextView tvTag = (TextView) view.findViewById(R.id.tv_history_tag);
                        tvTag.setText(searchBean.getKey());
                        return view;
                    }
                };
                historyTagLayout.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataChanged();
            }
        } else {
            // 显示没有历史记录的背景
            noHistoryLayout.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
            // 没有历史记录 去掉最顶上的清空历史记录Icon
            deleteHistoryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索
     */
    private void getListParamBuilder() {
        // 设置search为确认键样式
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 默认获取焦点
        searchEditText.setRequestFocus(true);
        // 监听输入变化进行搜索
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so typing "张" and then "张三" sends two requests. A response
                // that arrives after the text has changed is dropped.
                hideDownloadDialog();
            }
        });
        // 进行模糊搜索
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the search and done actions, the back key code compared as an action id,
                // and a hardware Enter key event.
                if (actionId == KeyEvent.KEYCODE_BACK || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideDownloadDialog();
                    // 获取搜索的内容
                    String chat = searchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(chat)) {
                        isNewVersion(chat);
                    } else {
                        // 为空提示
                        showAlert("输入的内容为空！！！");
                    }
                    // 刷新历史记录
                    registerUpgradeReceiver();
                    // Returning false leaves the action unconsumed, so the default editor handling
                    // still runs.
                    return false;
                }
                return false;
            }
        });
    }

    private void hideDownloadDialog() {
        // Untrimmed, unlike the editor action, so "  " is sent as a keyword.
        String name = searchEditText.getText().toString();
        if (name.isEmpty()) {
            searchFinished = false;
            showHistory();
            return;
        }
        // One shared request object is mutated for each edit, so it always carries the latest
        // keyword.
        conditionRequest.setKeyword(name);
        // name is captured by the callback. Comparing it with the box's text later discards
        // results for a query the user has already replaced.
        app.getHaofangtuoApi().getNewHouseReportList(conditionRequest, new HttpCallback<NewHouseReportListData>() {
            public void handleResult(int code, String msg, NewHouseReportListData data, HttpResult hr) {
                // A null payload, or the answer to a keyword since replaced, leaves searchResults unchanged.
                if (data == null || !name.equals(searchEditText.getText().toString())) return;
                if (data != null) {
                    searchResults = data.getList();
                }
            }

            @Override
            public void onSuccess(int code, String msg, NewHouseReportListData data, HttpResult hr) {
                handleResult(code, msg, data, hr);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failure for outdated text must not wipe results that belong to the current
                // text.
                if (!name.equals(searchEditText.getText().toString())) return;
                searchResults = null;
            }

            @Override
            public void onFinal() {
                // onFinal runs after either success or failure. Unless the text has changed since,
                // it marks the search finished and redraws from searchResults and the text.
                if (!name.equals(searchEditText.getText().toString())) return;
                // Marks the search finished before redrawing, because isAutoCheckEnabled shows the
                // list only when searchFinished is true.
                searchFinished = true;
                isAutoCheckEnabled();
            }
        });
    }

    /**
     * 是否模式匹配
     */
    private void isAutoCheckEnabled() {
        // Reads the box again, so an empty box at redraw time falls back to history.
        String name = searchEditText.getText().toString();
        if (name.isEmpty()) {
            searchFinished = false;
            showHistory();
            return;
        }

        // 无联想匹配的搜索背景
        if (searchResults == null || searchResults.size() == 0) {
            searchContentText.setText(highlightKeyword("搜索 \"" + name + "\"", name));
            noThinkModeLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(highlightKeyword("搜索 \"" + name + "\"", name));
            headerIconText.setVisibility(View.GONE);
            noThinkModeLayout.setVisibility(View.GONE);
            // 在进行搜索之前 这几个界面不应该被隐藏
            if (searchFinished) {
                // 显示搜索结果的内容
                searchListView.setVisibility(View.VISIBLE);
                historyTagLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                // The header is added before the adapter receives data, so row 0 is always the
                // query prompt and results start at position 1.
                addListHeader();
                if (resultAdapter == null) {
                    // 填充一次即可
                    resultAdapter = new ReportListAdapter();
                    searchListView.setAdapter(resultAdapter);
                }
                // Copies searchResults into the adapter's own list.
                resultAdapter.setData(searchResults);
            } else if (hasHistory) {
                // 显示搜索之前 历史记录中的标签
                historyTagLayout.setVisibility(View.VISIBLE);
            } else {
                // 即不显示历史记录也不显示搜索结果
                searchListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示历史搜索的记录
     */
    private void showHistory() {
        // Uses the in-memory historyList and does not reload storage.
        historyLayout.setVisibility(View.VISIBLE);
        searchListView.setVisibility(View.GONE);
        noThinkModeLayout.setVisibility(View.GONE);
        if (historyList == null || historyList.size() == 0) {
            // 没有历史记录背景
            noHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            noHistoryLayout.setVisibility(View.GONE);
            // 从历史记录中搜索出来的 历史记录
            historyTagLayout.setVisibility(View.VISIBLE);
            // Same lazy creation as in registerUpgradeReceiver; whichever runs first builds the
            // adapter, and the other only redraws.
            if (historyAdapter == null) {
                historyAdapter = new TagAdapter<CustomerSearchBean>(historyBeans) {
                    @Override
                    public View getView(FlowLayout parent, int position, CustomerSearchBean searchBean) {
                        return createTagView(parent, position, searchBean);
                    }

                    /**
                     * 创建历史记录的标签
                     */
                    public View createTagView(FlowLayout parent, int position, CustomerSearchBean searchBean) {
                        View view = getLayoutInflater().inflate(R.layout.view_history_tag, null);
                        TextView tvTag = (TextView) view.findViewById(R.id.tv_history_tag);
                        tvTag.setText(searchBean.getKey());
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
     * 清空历史记录
     */
    private void clearHistory() {
        // 删除历史记录之后 隐藏历史记录
        SearchHistoryUtil.saveHistory(ReportListSearchActivity.this, historyKey, null);
        searchListView.setVisibility(View.GONE);
        noHistoryLayout.setVisibility(View.VISIBLE);
        historyTagLayout.setVisibility(View.GONE);
        // 隐藏title界面的清空历史记录
        deleteHistoryIcon.setVisibility(View.GONE);
        hasHistory = false;
        historyList.clear();
        historyBeans.clear();
    }

    /**
     * 打开订单详情页面
     */
    private void openOrderDetail(int position) {
        // Example: tapping position 3 opens searchResults.get(2), because the header occupies
        // position 0.
        if (position != 0) { // 为0的情况加了header
            String name = searchEditText.getText().toString().trim();
            // Fetched before the empty-text check, so the index must already be valid for
            // searchResults.
            NewHouseReportListBean bean = searchResults.get(position - 1);
            if (TextUtils.isEmpty(name)) {
                // 为空提示
                showAlert("输入的内容为空！！！");
                return;
            } else {
                // Opening a result saves the current keyword to history first.
                isNewVersion(name);
            }
            // Opens the order progress page for the tapped row's order id, then finish closes the
            // search screen.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfCustomerProgressDetailVC")
                    .withInt("_orderID", bean.getOrder_id())
                    .withInt("tag", 0)
                    .withString("referer_m", "ss")
                    .navigation();
            finish();
        }
    }

    /**
     * 保存搜索历史
     */
    private void isNewVersion(String key) {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // A repeated key moves to the front: ["b","a"] with key "a" becomes ["b"] and then
        // ["a","b"].
        if (historyList.contains(key)) {
            historyList.remove(key);
        }
        historyList.add(0, key);
        // Caps history at 10: after an insert makes 11 entries, index 10 (the oldest) is dropped.
        if (historyList.size() > 10) {
            historyList.remove(10);
        }
        SearchHistoryUtil.saveHistory(ReportListSearchActivity.this, historyKey, historyList);
    }

    /**
     * 在搜索listview 的头部直接展示搜索的内容
     */
    private void addListHeader() {
        // ListView wraps its adapter for header rows when setAdapter is called. The adapter is
        // therefore detached and reattached around the header change. The count check stops the
        // same header from being added twice.
        if (searchListView.getHeaderViewsCount() == 0) {
            if (searchListView.getAdapter() == null) {
                searchListView.addHeaderView(headerView);
            } else {
                searchListView.setAdapter(null);
                searchListView.addHeaderView(headerView);
                searchListView.setAdapter(resultAdapter);
            }
        }
    }

    /**
     * 移除listview的头部
     */
    private void removeListHeader() {
        // Mirror of addListHeader: detaches and reattaches the adapter so the ListView drops its
        // header wrapper.
        if (searchListView.getHeaderViewsCount() != 0) {
            if (searchListView.getAdapter() == null) {
                searchListView.removeHeaderView(headerView);
            } else {
                searchListView.setAdapter(null);
                searchListView.removeHeaderView(headerView);
                searchListView.setAdapter(resultAdapter);
            }
        }
    }

    /**
     * 根据key值高亮显示
     */
    private SpannableString highlightKeyword(String text, String key) {
        // An empty text gives null, not an empty span string.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(key)) {
            return spannableString;
        } else {
            // Quoting makes the key match literally, so "a.b" matches only the text "a.b", not
            // "axb".
            String patternStr = Pattern.quote(key);
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either
                // edge.
                spannableString.setSpan(highlightSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 搜索结果的适配器
     */
    public class ReportListAdapter extends BaseAdapter {
        /**
         * The adapter owns this list; setData copies into it, so later reassignment of
         * searchResults does not change the rows until the next setData.
         */
        private ArrayList<NewHouseReportListBean> items = new ArrayList();

        /**
         * Example: a null list clears the rows and leaves a count of 0, while a list of 3 beans
         * yields 3 rows.
         */
        public void setData(ArrayList<NewHouseReportListBean> items) {
            this.items.clear();
            if (items != null) this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null == items ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; the beans carry no id used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, and a new one is inflated only when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(ReportListSearchActivity.this).inflate(R.layout.item_search_customer, parent, false);
            }
            NewHouseReportListBean item = items.get(position);
            TextView tv_name = (TextView) ViewHolderUtil.get(convertView, R.id.item_search_customer_name_tv);
            TextView tv_tel = (TextView) ViewHolderUtil.get(convertView, R.id.item_search_customer_tel_tv);
            TextView tv_search_key = (TextView) ViewHolderUtil.get(convertView, R.id.item_search_customer_key_tv);
            tv_name.setVisibility(View.VISIBLE);
            tv_tel.setVisibility(View.VISIBLE);
            // Result rows show only name and phone, so the key text view is hidden on every bind,
            // including on recycled rows.
            tv_search_key.setVisibility(View.GONE);
            tv_name.setText(item.getCustomer_name());
            tv_tel.setText(item.getCustomer_mobile());
            return convertView;
        }
    }
}
