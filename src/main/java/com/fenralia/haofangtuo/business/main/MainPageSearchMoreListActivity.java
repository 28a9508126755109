/*
 * Runs a search screen for one of three result kinds picked by searchType (1, 2 or 3), which
 * selects the API call, box hint, title, row layout and detail route. onCreate binds views,
 * recordPageStats fills the box from keyWord and attaches listeners, then requestSearch sends the
 * box text with the user's city id. Each callback stores its list only while the box still holds
 * the text it sent, and its onFinal sets requestFinished and calls showSearchResult. That method
 * toggles the empty and result views, builds SearchAdapter once and passes it the list; rows
 * highlight the box text and a tap opens a detail page.
 */
package com.fenralia.haofangtuo.business.main;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.search.MainPageSearchCustomerBean;
import com.fenralia.haofangtuo.api.search.MainPageSearchListBean;
import com.fenralia.haofangtuo.api.search.MainPageSearchLoupanBean;
import com.fenralia.haofangtuo.api.search.MainPageSearchOrderBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.FullyLinearLayoutManager;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reached through the route "/view/mainPageSearchMoreList". Callers pass the "type" and "key_word"
 * extras, which the generated injector class copies into the two annotated fields below.
 */
@Route(path = "/view/mainPageSearchMoreList")
@Instrumented
public class MainPageSearchMoreListActivity extends BaseHftNoTitleActivity {

    /**
     * Selects, in every switch of this class, which API is called, which list field is filled,
     * which row layout is inflated and which detail route a tap opens. A value other than 1, 2 or
     * 3 matches no case, so no request is sent and the adapter reports zero rows.
     */
    @Autowired(name = "type")
    int searchType;
    /**
     * Holds the starting text of the search box. showSearchResult later overwrites it with the
     * box's current text, and onBindViewHolder uses that value as the term to highlight.
     */
    @Autowired(name = "key_word")
    String keyWord;

    /**
     * blockLayout wraps the result list and emptyLayout is the no-result view; requestSearch and
     * showSearchResult switch between them.
     */
    private LinearLayout blockLayout, emptyLayout;
    private RecyclerView recyclerView;
    private IconEditText searchText;
    private TextView cancelView;
    private TextView titleView;

    /**
     * Read once from userInfo in recordPageStats and sent with every search request.
     */
    private int cityId;

    private SearchAdapter adapter;

    /**
     * One list per result kind, and only the one matching searchType is ever assigned by the
     * callbacks. The other two stay null, which the emptiness check in showSearchResult treats the
     * same as an empty list.
     */
    private ArrayList<MainPageSearchLoupanBean> loupanList;
    private ArrayList<MainPageSearchCustomerBean> customerList;
    private ArrayList<MainPageSearchOrderBean> orderList;

    /**
     * A single span object built in recordPageStats and applied by highlightKeyword to every
     * match.
     */
    private CharacterStyle highlightSpan;

    private IconFontTextView backView;

    /**
     * Set to true by each request's onFinal and to false whenever the box is found empty;
     * showSearchResult shows the result block only while it is true.
     */
    private boolean requestFinished;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_page_search_more_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        blockLayout = (LinearLayout) findViewById(R.id.ll_block);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_item);
        emptyLayout = (LinearLayout) findViewById(R.id.no_thinkmode_rl);
        searchText = (IconEditText) findViewById(R.id.hft_search_text_name);
        cancelView = (TextView) findViewById(R.id.cancel_page_search_tv);
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (IconFontTextView) findViewById(R.id.title_back_tv);
        // Only backView is null-checked. The other views are used without a check, so the layout
        // must contain them or onCreate throws.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchMoreListActivity.class);
                    finish();
                }
            });
        }
        // Cancel sets RESULT_OK before finishing, while the back view finishes without setting a
        // result, so a caller that started this screen for a result can tell the two exits apart.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchMoreListActivity.class);
                setResult(RESULT_OK);
                finish();
            }
        });
        // recordPageStats must run first, because it sets cityId and writes keyWord into the box,
        // and requestSearch reads both.
        recordPageStats();
        requestSearch();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Prepares the search box for the current searchType and then attaches its listeners. The
     * listeners come last, after the box text is set, as the comment above setText explains.
     */
    private void recordPageStats() {
        searchText.getRightIcon().setText(R.string.ic_err_img);
        searchText.getLeftIcon().setText(R.string.ic_search_new);
        cityId = userInfo.getiCityID();
        // There is no default branch, so for any other type the hint and title keep the values
        // from the layout.
        switch (searchType){
            case 1:
                searchText.setHint("楼盘");
                titleView.setText("楼盘");
                break;
            case 2:
                searchText.setHint("客户");
                titleView.setText("客户");
                break;
            case 3:
                searchText.setHint("订单");
                titleView.setText("新房报备");
                break;
        }
        // Setting the text here also fires the watcher registered below only if it is already
        // attached; it is not yet, so onCreate calls requestSearch itself afterwards.
        searchText.setText(keyWord);
        // 高亮关键字
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_ff8447));

        registerUpgradeReceiver();
    }



    /**
     * Sets the keyboard's action to search, requests focus, and attaches two listeners: a text
     * watcher and an editor-action listener. Both lead to requestSearch.
     */
    private void registerUpgradeReceiver() {
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setRequestFocus(true);
        searchText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke sends a request; the callbacks drop any response whose text no
                // longer matches the box, so a slow earlier response cannot overwrite the list.
                requestSearch();
            }
        });

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of the send, search or done actions, or an Enter key event, triggers a
                // search. For example, text made only of spaces is still sent, because
                // requestSearch tests isEmpty without trimming, and the toast also shows, because
                // this check trims first.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    requestSearch();
                    if (TextUtils.isEmpty(searchText.getText().toString().trim())) {
                        showToast("输入的内容为空！！！");
                    }

                    // Both branches return false, which tells the framework the action was not
                    // consumed, so its default handling still follows.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Takes a snapshot of the box text in a final local variable. Each callback compares that
     * snapshot with the live box text before it stores a result.
     */
    private void requestSearch() {
        final String text  = searchText.getText().toString();
        // An empty box sends nothing, shows the empty view and clears the flag. The stored lists
        // are left as they are, but showSearchResult returns early while the box is empty, so they
        // are not shown.
        if (text.isEmpty()){
            requestFinished = false;
            blockLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // There is no default branch, so a searchType outside 1 to 3 sends no request and the
        // views stay as the layout set them.
        switch (searchType){
            case 1:
                app.getHaofangtuoApi().mainPageLoupanThinkSearch(text, cityId, new HttpCallback() {
                    @Override
                    public void onSuccess(int status, String info, Object data, HttpResult obj) {
                        // Casts the untyped payload to MainPageSearchListBean, so the API must
                        // deliver that type or a ClassCastException is thrown here.
                        onSearchSuccess(status, info, (MainPageSearchListBean) data, obj);
                    }

                    public void onSearchSuccess(int status, String info, MainPageSearchListBean searchListBean, HttpResult obj) {
                        // Example: the user types "ab" and then "abc". If the reply for "ab"
                        // arrives while the box reads "abc", the comparison fails and loupanList
                        // keeps its previous value.
                        if (searchListBean != null && text.equals(searchText.getText().toString())){
                            loupanList = searchListBean.getLoupanSuggest();
                        }

                    }

                    // A failure for the current text clears the list, so onFinal shows the empty
                    // view instead of results from an earlier request.
                    @Override
                    public void onFailure(int errno, String error, PaHttpException exception) {
                        if (text.equals(searchText.getText().toString())){
                            loupanList = null;
                        }
                    }

                    @Override
                    public void onFinal() {
                        // The flag must be set before showSearchResult, which shows the result
                        // block only when it is true.
                        requestFinished = true;
                        showSearchResult();

                    }
                });
                break;
            case 2:
                // Same flow as the case 1 request, except that a matching reply fills customerList
                // from getCustomerSuggest.
                app.getHaofangtuoApi().mainPageCustomerThinkSearch(text, cityId, new HttpCallback() {
                    @Override
                    public void onSuccess(int status, String info, Object data, HttpResult obj) {
                        onSearchSuccess(status, info, (MainPageSearchListBean) data, obj);
                    }

                    public void onSearchSuccess(int status, String info, MainPageSearchListBean searchListBean, HttpResult obj) {
                        // Both conditions must hold. A null bean, or text that has changed, leaves
                        // customerList as it was.
                        if (searchListBean != null && text.equals(searchText.getText().toString())){
                            customerList = searchListBean.getCustomerSuggest();

                        }
                    }

                    @Override
                    public void onFailure(int errno, String error, PaHttpException exception) {
                        if (text.equals(searchText.getText().toString())){
                            customerList = null;
                        }
                    }

                    @Override
                    public void onFinal() {
                        // The flag is set even when this reply's text no longer matches the box,
                        // so showSearchResult redraws with whatever list is currently stored.
                        requestFinished = true;
                        showSearchResult();
                    }
                });
                break;
            case 3:
                // Same flow as the case 1 request, except that a matching reply fills orderList
                // from getOrderSuggest.
                app.getHaofangtuoApi().mainPageOrderThinkSearch(text, cityId,  new HttpCallback() {
                    @Override
                    public void onSuccess(int status, String info, Object data, HttpResult obj) {
                        onSearchSuccess(status, info, (MainPageSearchListBean) data, obj);
                    }

                    public void onSearchSuccess(int status, String info, MainPageSearchListBean searchListBean, HttpResult obj) {
                        if (searchListBean != null && text.equals(searchText.getText().toString())){
                            orderList = searchListBean.getOrderSuggest();
                        }
                    }

                    @Override
                    public void onFailure(int errno, String error, PaHttpException exception) {
                        if (text.equals(searchText.getText().toString())){
                            orderList = null;
                        }
                    }

                    @Override
                    public void onFinal() {
                        requestFinished = true;
                        showSearchResult();
                    }
                });
                break;
        }

    }

    /**
     * Refreshes the results view. It rereads the box rather than trusting
     * the request's text, so a response that arrives after the box was cleared shows nothing and
     * resets the flag.
     */
    private void showSearchResult() {

        // Refreshed from the box, so rows are highlighted with the text shown now, not with the
        // text this response was requested for.
        keyWord = searchText.getText().toString();

        if (keyWord.isEmpty()){
            requestFinished = false;
            return;
        }
        // All three lists are tested, although only the one for searchType is ever filled. Null
        // and size 0 both count as empty; for example, with type 2 and a customerList of 0 items,
        // the empty view is shown.
        if (( loupanList == null || loupanList.size() == 0)
                && (customerList == null || customerList.size() == 0)
                && (orderList == null || orderList.size() == 0)){
            emptyLayout.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);
            return;
        }
        // From here on at least one list has items, so the empty view is hidden before the result
        // block is decided on.
        emptyLayout.setVisibility(View.GONE);
        if (requestFinished){
            blockLayout.setVisibility(View.VISIBLE);

            // The adapter and its layout manager are created on the first non-empty result and
            // reused afterwards; later results only replace the adapter's items.
            if (adapter == null){
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new SearchAdapter();
                // The tapped position comes from the row's tag. Bounds are checked against the
                // activity's current list rather than the adapter's copy, so a tap whose position
                // is beyond that list is ignored.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        switch (searchType){
                            case 1:
                                if (loupanList != null && loupanList.size() > position){

                                    // Opens the detail page for the tapped item, passing its id as
                                    // "loupanID" along with a fixed "referer_m" value.
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                            .build("/view/hftNewHouseDetail")
                                            .withString("referer_m","lpxq")
                                            .withInt("loupanID",(loupanList.get(position)).getId())
                                            .navigation();
                                }
                                break;
                            case 2:
                                if (customerList != null && customerList.size() > position){

                                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                            .build("/view/customerDetail")
                                            .withString("referer_m","khxq")
                                            .withInt("customerId",customerList.get(position).getCustomerId())
                                            .navigation();
                                }
                                break;
                            case 3:
                                if (orderList != null && orderList.size() > position){

                                    // The order route takes the item id as "_orderID" plus a fixed
                                    // "tag" of 0 and a "referer_m" value.
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                            .build("/view/xfCustomerProgressDetailVC")
                                            .withInt("_orderID",orderList.get(position).getId())

                                            .withInt("tag",0)
                                            .withString("referer_m","ddxq")
                                            .navigation();
                                }
                                break;
                        }


                    }
                });
                recyclerView.setAdapter(adapter);
            }
            // Only the list for the current searchType is handed over; the setter copies it into
            // the adapter's own list.
            switch (searchType){
                case 1:
                    adapter.setLoupanItems(loupanList);
                    break;
                case 2:
                    adapter.setCustomerItems(customerList);
                    break;
                case 3:
                    adapter.setOrderItems(orderList);
                    break;
            }
        }else {
            blockLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Returns null for empty content, and an unstyled copy when the keyword is empty.
     * Pattern.quote makes the keyword match literally and case-sensitively; for example, content
     * "abcab" with keyword "ab" finds matches at 0 to 2 and at 3 to 5, and a keyword "1.5" matches
     * only the literal text "1.5".
     */
    private SpannableString highlightKeyword(String content, String keyword){
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        SpannableString msp = new SpannableString(content);

        if (TextUtils.isEmpty(keyword)) {
            return msp;
        }

        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(msp);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            msp.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return msp;
    }

    /**
     * Keeps its own copies of the three lists and chooses the row count, view type and binding by
     * the activity's searchType. It also serves as the click listener of every row view it
     * inflates.
     */
    @Instrumented
    class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> implements View.OnClickListener{

        private OnItemClickListener listener;
        private ArrayList<MainPageSearchLoupanBean> loupanItems;
        private ArrayList<MainPageSearchCustomerBean> customerItems;
        private ArrayList<MainPageSearchOrderBean> orderItems;
        /**
         * Clears and refills the adapter's own list rather than keeping the caller's reference, so
         * a later reassignment of loupanList does not change the rows until this is called again.
         * A null argument leaves an empty list, and notifyDataSetChanged redraws all rows.
         */
        public void setLoupanItems(ArrayList<MainPageSearchLoupanBean> loupanItems) {

            if (this.loupanItems == null){
                this.loupanItems = new ArrayList<>();
            } else{
                this.loupanItems.clear();
            }
            if (loupanItems != null){
                this.loupanItems.addAll(loupanItems);
            }
            notifyDataSetChanged();
        }

        /**
         * Same copy-and-refresh pattern as setLoupanItems, applied to the customer rows.
         */
        public void setCustomerItems(ArrayList<MainPageSearchCustomerBean> customerItems) {

            if (this.customerItems == null){
                this.customerItems = new ArrayList<>();
            } else{
                this.customerItems.clear();
            }
            if (customerItems != null){
                this.customerItems.addAll(customerItems);
            }
            notifyDataSetChanged();
        }

        /**
         * Same copy-and-refresh pattern as setLoupanItems, applied to the order rows.
         */
        public void setOrderItems(ArrayList<MainPageSearchOrderBean> orderItems) {

            if (this.orderItems == null){
                this.orderItems = new ArrayList<>();
            } else{
                this.orderItems.clear();
            }
            if (orderItems != null){
                this.orderItems.addAll(orderItems);
            }
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }


        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType always equals searchType (see getItemViewType), so exactly one layout is
            // used per screen. The default branch falls back to the first layout.
            switch (viewType){
                case 1:
                    View loupanView = LayoutInflater.from(MainPageSearchMoreListActivity.this).inflate(R.layout.item_main_page_loupan_search, parent, false);
                    // Each row routes its clicks to the adapter's onClick, which reads the
                    // position from the tag set in onBindViewHolder.
                    loupanView.setOnClickListener(this);
                    return new SearchViewHolder(loupanView);
                case 2:
                    View customerView = LayoutInflater.from(MainPageSearchMoreListActivity.this).inflate(R.layout.item_main_page_customer_search, parent, false);
                    customerView.setOnClickListener(this);
                    return new SearchViewHolder(customerView);
                case 3:
                    View orderView = LayoutInflater.from(MainPageSearchMoreListActivity.this).inflate(R.layout.item_main_page_report_search, parent, false);
                    orderView.setOnClickListener(this);
                    return new SearchViewHolder(orderView);
                default:
                    View returnView = LayoutInflater.from(MainPageSearchMoreListActivity.this).inflate(R.layout.item_main_page_loupan_search, parent, false);
                    returnView.setOnClickListener(this);
                    return new SearchViewHolder(returnView);
            }


        }


        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            // The holder constructor looked up only the views for the same searchType, and the
            // fields for other kinds are null. Binding must therefore switch on the same value
            // that was used at construction.
            switch (searchType){
                case 1:
                    if (loupanItems != null){
                        // Each row layout contains both a content part and a "more" part; this
                        // screen shows only the content part.
                        holder.loupanContent.setVisibility(View.VISIBLE);
                        holder.loupanMore.setVisibility(View.GONE);
                        MainPageSearchLoupanBean data = loupanItems.get(position);
                        holder.loupanName.setText(highlightKeyword(data.getName(), keyWord));
                        // The three location parts are joined with "·". String concatenation turns
                        // a null part into the text "null".
                        holder.loupanAddress.setText(highlightKeyword(data.getCity() + "·" + data.getArea() + "·" + data.getRegion(), keyWord));
                    }

                    break;
                case 2:
                    if (customerItems != null){
                        holder.customerContent.setVisibility(View.VISIBLE);
                        holder.customerMore.setVisibility(View.GONE);
                        MainPageSearchCustomerBean data = customerItems.get(position);
                        holder.customerName.setText(highlightKeyword(data.getCustomerName(), keyWord));
                        holder.customerMobile.setText(highlightKeyword(data.getCustomerMobile(), keyWord));
                    }

                    break;
                case 3:
                    if (orderItems != null){
                        holder.reportContent.setVisibility(View.VISIBLE);
                        holder.reportMore.setVisibility(View.GONE);
                        MainPageSearchOrderBean data = orderItems.get(position);
                        holder.reportLoupanName.setText(highlightKeyword(data.getLoupanName(), keyWord));
                        holder.reportName.setText(highlightKeyword(data.getCustName(), keyWord));
                        holder.reportMobile.setText(highlightKeyword(data.getCustPhone(), keyWord));
                        holder.reportStatus.setText(highlightKeyword(data.getStatusName(), keyWord));
                    }

                    break;
            }
            // The tag is rewritten on every bind, so a recycled view reports the position of the
            // row it currently shows.
            holder.itemView.setTag(position);

        }


        @Override
        public int getItemCount() {
            switch (searchType){
                case 1:
                    return loupanItems != null ? loupanItems.size() : 0;
                case 2:
                    return customerItems != null ? customerItems.size() : 0;
                case 3:
                    return orderItems != null ? orderItems.size() : 0;
                default:
                    return 0;
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Every row has the same type, equal to searchType, so onCreateViewHolder uses a
            // single layout for the whole list.
            return searchType;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MainPageSearchMoreListActivity.class);
            if (listener != null){
                // Unboxes the Integer tag set in onBindViewHolder; a view that was never bound
                // would have no tag here.
                int position = (Integer) v.getTag();
                listener.onItemClick(position);
            }
        }
    }
    /**
     * An inner class that reads the activity's searchType and looks up only that kind's views. The
     * fields for the other two kinds stay null.
     */
    protected class SearchViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout loupanContent;
        private RelativeLayout loupanMore;
        private TextView loupanName;
        private TextView loupanAddress;
        private RelativeLayout customerContent;
        private RelativeLayout customerMore;
        private TextView customerName;
        private TextView customerMobile;
        private RelativeLayout reportContent;
        private RelativeLayout reportMore;
        private TextView reportLoupanName;
        private TextView reportName;
        private TextView reportMobile;
        private TextView reportStatus;

        public SearchViewHolder(View view) {
            super(view);
            switch (searchType){
                case 1:
                    loupanContent = (LinearLayout) view.findViewById(R.id.ll_loupan_content);
                    loupanMore = (RelativeLayout) view.findViewById(R.id.rl_loupan_more);
                    loupanName = (TextView) view.findViewById(R.id.item_search_loupan_name_tv);
                    loupanAddress = (TextView) view.findViewById(R.id.item_search_loupan_address_tv);
                    break;
                case 2:
                    customerContent = (RelativeLayout) view.findViewById(R.id.ll_customer_content);
                    customerMore = (RelativeLayout) view.findViewById(R.id.rl_customer_more);
                    customerName = (TextView) view.findViewById(R.id.item_search_customer_name_tv);
                    customerMobile = (TextView) view.findViewById(R.id.item_search_customer_mobile_tv);
                    break;
                case 3:
                    reportContent = (RelativeLayout) view.findViewById(R.id.ll_report_content);
                    reportMore = (RelativeLayout) view.findViewById(R.id.rl_report_more);
                    reportLoupanName = (TextView) view.findViewById(R.id.item_search_report_loupan_name_tv);
                    reportName = (TextView) view.findViewById(R.id.item_search_report_name_tv);
                    reportMobile = (TextView) view.findViewById(R.id.item_search_report_mobile_tv);
                    reportStatus = (TextView) view.findViewById(R.id.item_search_report_status_tv);
                    break;
            }

        }
    }

    /**
     * Receives the adapter position of the tapped row, taken from the row view's tag.
     */
    public  interface OnItemClickListener{
        void onItemClick(int position);
    }
}
