/*
 * Search screen for choosing a house resource by community name, owner phone or house number.
 * Typed keywords go to getEsfSubmitSignHouseResource, and responses refill the shared
 * houseResources list that the inner adapter renders with the matched part highlighted. Tapping a
 * row returns that bean with flag "1" and finishes. The add button instead opens
 * HouseResourceAddActivity with request code 12000, and a successful result from it is forwarded
 * as this page's result. requestCount tracks overlapping requests, so the list is redrawn once the
 * last pending one finishes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceBean;
import com.fenralia.haofangtuo.api.secondhandhouse.submitsign.HouseResourceListEntity;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/view/houseResourceSelect")
@Instrumented
public class HouseResourceSelectActivity extends BaseHftNoTitleActivity{

    SwipeRefreshRecyclerView recyclerView;
    IconEditText searchEdit;
    /**
     * Owned by the activity and read directly by the adapter through getItemCount and bind; it is
     * cleared and refilled in place, never replaced, so the adapter always sees the current list.
     */
    private ArrayList<HouseResourceBean> houseResources;
    private HouseResourceAdapter adapter;
    /**
     * Number of search requests still in flight; search increments it and onFinal decrements it.
     */
    private int requestCount = 0;
    private String searchText;
    LinearLayout emptyView;

    public HouseResourceSelectActivity() {
        houseResources = new ArrayList<>();
    }
    /**
     * Request code 12000 must match the case in onActivityResult so that a newly added resource is
     * forwarded to this page's caller.
     */
    void onAddNewHouse() {
        StatisHelper.onEventPa("ESF_CLICK_TJQY_ADDNEWLOUPAN");
        ARouter.getInstance()
                .build("/view/addNewHouseResourceSelect")
                .withString("referer_m","fyss")
                .navigation(this, 12000);
    }
    void onCancel() {
        finish();
    }

    void initViews() {
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.search_house_resource_list_view);
        searchEdit = (IconEditText)findViewById(R.id.hft_search_text_name);
        emptyView = (LinearLayout)findViewById(R.id.ll_no_data_empty);
        findViewById(R.id.cancel_page_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,HouseResourceSelectActivity.class);
                onCancel();
            }
        });
        findViewById(R.id.add_new_house_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,HouseResourceSelectActivity.class);
                onAddNewHouse();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_house_resource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();

        searchEdit.getRightIcon().setText(R.string.ic_err_img);
        searchEdit.getLeftIcon().setText(R.string.ic_search_new);
        searchEdit.getEditext().setFocusable(true);
        searchEdit.getEditext().setFocusableInTouchMode(true);
        searchEdit.getEditext().requestFocus();
        searchEdit.setHint("输入小区名称业主电话或房源编号");
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Tapping the search icon starts an explicit search with the loading indicator, or alerts
        // when the box is empty.
        searchEdit.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,HouseResourceSelectActivity.class);
                searchText = searchEdit.getEditext().getText().toString();
                if(TextUtils.isEmpty(searchText)) {
                    showAlert("请输入小区名称,业主电话或房源编号");
                } else {
                    doSearch();
                }
            }
        });

        searchEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live search runs on every edit unless the text is all digits. Typing "abc" sends
                // a request per change, while "138" waits for the search key or icon. Clearing the
                // box is not numeric, so search() runs and empties the list.
                String keyword = searchEdit.getText().toString();
                if (!isNumeric(keyword)) {
                    search();
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                                          KeyEvent keyEvent) {
                // The IME send or search action and a hardware Enter key start the search; returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchText = searchEdit.getEditext().getText().toString();
                    if(TextUtils.isEmpty(searchText)) {
                        showAlert("请输入小区名称,业主电话或房源编号");
                    } else {
                        doSearch();
                    }
                    return true;
                }
                return false;
            }

        });
        // 刷新动画的开始和结束位置（相对于屏幕上方）
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        // Converts 24dp to pixels as the end offset of the refresh indicator.
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24.0F));
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
            }
        });
        // Marks the list's loading state as finished before any search has run.
        recyclerView.onCompleted();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * The keyword is captured as final so the response can be compared with the text still in the
     * box. An empty keyword clears the list and shows the empty state without a request.
     */
    void search() {
        final String keyword = searchEdit.getText().toString();
        if (keyword.isEmpty()) {
            houseResources.clear();
            showResults();
            return;
        }
        // Counted before sending, so onFinal can tell whether other requests are still pending.
        requestCount++;
        app.getHaofangtuoApi().getEsfSubmitSignHouseResource(keyword, new HttpCallback<HouseResourceListEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, HouseResourceListEntity addressEntity, HttpResult result) {
                        recyclerView.showNetWorkErr(false);
                        // Responses for a keyword that no longer matches the box are dropped. For
                        // example, an answer for "阳" arriving after the user typed "阳光" does not
                        // overwrite the list.
                        if(addressEntity != null && keyword.equals(searchEdit.getText().toString())) {
                            houseResources.clear();
                            // The list is filled from the response list, which may be null;
                            // a null list leaves it empty.
                            if (addressEntity.getList() != null) {
                                houseResources.addAll(addressEntity.getList());
                            }
                            showResults();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // Code -1 is treated as a network error and shows the network error view.
                        // Any other failure shows the server message and the empty view.
                        if(code == -1) {
                            recyclerView.showNetWorkErr(true);
                            showAlert("网络有点问题");
                        } else {
                            showAlert(msg);
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFinal() {
                        // Runs after success and failure alike, so the loading indicator from
                        // doSearch is always dismissed.
                        dismissLoading();
                        recyclerView.onCompleted();
                        // the last pending request also refreshes the list
                        if (requestCount == 1) {
                            requestCount = 0;
                            showResults();
                        } else {
                            // Earlier requests only decrement the count. With three in flight, the
                            // finals take it from 3 to 2 to 1, and the third resets it to 0 and
                            // redraws.
                            requestCount--;
                        }
                    }
                }
        );
    }
    /**
     * Used by the explicit search actions; the text watcher calls search() directly, without the
     * loading indicator.
     */
    void doSearch() {
        showDefaultLoading();
        search();
    }

    /**
     * An empty list hides the recycler and shows the empty view. Otherwise the adapter and its
     * selection listener are created on the first non-empty result and only notified on later
     * calls.
     */
    void showResults() {
        if(houseResources == null || houseResources.size() == 0){
            recyclerView.setRefreshing(false);
            recyclerView.setVisibility(View.GONE);
            showEmpty();
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.showEmptyView(false);
            if( adapter == null) {
                adapter = new HouseResourceAdapter(HouseResourceSelectActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.setListener(new OnHouseResourceSelectedListener() {
                    @Override
                    public void onSelected(HouseResourceBean houseInfo) {

                        Intent intent =new Intent();
                        intent.putExtra("house_resource_bean", houseInfo);
                        // The flag is stored as a String here, while HouseResourceAddActivity
                        // stores an int 2 under the same key, so readers must fetch it with the
                        // matching getter.
                        intent.putExtra("house_resource_flag", "1");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
            stopRefreshing();
        }
    }

    void stopRefreshing() {
        // Turns off load-more once results are shown and ends the loading state.
        recyclerView.setIsLoadMore(false);
        recyclerView.onCompleted();
    }

    void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * True only for a non-empty string made entirely of ASCII digits, because matches() must cover
     * the whole input: "123" gives true, "12a" false and "" false.
     */
    public boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 12000 with data is handled. That intent
        // becomes this page's result and the page finishes, so the caller receives the new
        // resource directly.
        if(data != null) {
            switch (requestCode) {
                case 12000: { // 处理新建房源
                    if (RESULT_OK == resultCode) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }
        }
    }

    public interface OnHouseResourceSelectedListener {
        void onSelected(HouseResourceBean houseInfo);
    }

    /**
     * Renders the activity's houseResources list and reports row taps through
     * OnHouseResourceSelectedListener. It also reads the activity's search box to decide what to
     * highlight.
     */
    @Instrumented
    public class HouseResourceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Context context;
        private OnHouseResourceSelectedListener listener = null;
        private CharacterStyle highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_blue_6281c2));
        private String keyword;
        /**
         * Recomputed only while binding position 0, from the keyword at that moment; every other
         * row reuses that value.
         */
        private int matchType = 0; // 0:未匹配，1:匹配手机号码; 2:匹配房源编号; 3:匹配小区名称

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bind((HouseResourceViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createHolder(parent, viewType);
        }

        public HouseResourceAdapter(Context context) {
            this.context = context;
        }
        /**
         * Holds the views of one house resource item
         */
        class HouseResourceViewHolder extends RecyclerView.ViewHolder {
            TextView houseNoText;
            TextView addressText;
            TextView ownerNameText;
            TextView ownerPhoneText;
            TextView communityNameText;
            LinearLayout containerLayout;

            public HouseResourceViewHolder(View view) {
                super(view);
                houseNoText = (TextView) view.findViewById(R.id.tv_house_no);
                ownerNameText = (TextView) view.findViewById(R.id.tv_owner_name);
                ownerPhoneText = (TextView) view.findViewById(R.id.tv_owner_mobile);
                communityNameText = (TextView) view.findViewById(R.id.tv_community_name);
                addressText = (TextView) view.findViewById(R.id.tv_house_address);
                containerLayout = (LinearLayout) view.findViewById(R.id.item_house_info_contain_lly);
            }
        }
        /**
         * create item view
         */
        public HouseResourceViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HouseResourceSelectActivity.this).inflate(
                    R.layout.item_esf_search_house_resource_list, parent, false);
            // onClick acts only on views whose id is item_house_info_contain_lly. The container is
            // wired in bind; clicks on the root view have no effect unless it carries that id.
            view.setOnClickListener(this);
            HouseResourceViewHolder houseResourceViewHolder = new HouseResourceViewHolder(view);
            return houseResourceViewHolder;
        }

        /**
         * 绑定数据
         */
        public void bind(HouseResourceViewHolder holder, int position) {
            HouseResourceBean houseInfo = houseResources.get(position);
            if (houseInfo != null) {
                // An all-digit keyword of 11 characters is treated as a phone number (1), any
                // other all-digit keyword as a house number (2), and anything else as a community
                // name (3). For example, "13812345678" gives 1, "2051" gives 2 and "阳光" gives 3.
                if (position == 0) {
                    keyword = searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(keyword) && isNumeric(keyword)) {
                        if (keyword.length() == 11) {
                            matchType = 1;
                        } else {
                            matchType = 2;
                        }
                    } else {
                        matchType = 3;
                    }
                }

                holder.houseNoText.setText(String.valueOf(houseInfo.getId()));
                holder.ownerNameText.setText(houseInfo.getOwnerName());
                String phoneNumber = houseInfo.getOwnerPhone();
                String phone = "";
                if(!TextUtils.isEmpty(phoneNumber)){
                    // Masks the middle four of eleven digits: "13812345678" becomes "138 ****
                    // 5678". Rows with no phone show an empty number.
                    phone = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1 **** $2");
                }
                holder.ownerPhoneText.setText(phone);
                // The address is followed by the building-unit-room string from buildHouseNo.
                holder.addressText.setText(houseInfo.getAddress() + buildHouseNo(houseInfo));
                holder.communityNameText.setText(houseInfo.getCityName() + "/" + houseInfo.getAreaName() + houseInfo.getBlockName() + "/" + houseInfo.getCommunityName());
                // The bean is carried as the container's tag so that onClick can hand it to the
                // listener.
                holder.containerLayout.setTag(houseInfo);
                holder.containerLayout.setOnClickListener(this);
                switch (matchType) {
                    case 0:
                        holder.communityNameText.setText(houseInfo.getCityName() + "/" + houseInfo.getAreaName() + houseInfo.getBlockName() + "/" + houseInfo.getCommunityName());
                        break;
                    case 1:
                        // The keyword is searched for in the masked phone text, not in the raw
                        // number.
                        holder.ownerPhoneText.setText(highlight(phone, keyword));
                        break;
                    case 2:
                        holder.houseNoText.setText(highlight(String.valueOf(houseInfo.getId()), keyword));
                        break;
                    case 3:
                        holder.communityNameText.setText(houseInfo.getCityName() + "/" + houseInfo.getAreaName() + houseInfo.getBlockName() + "/" + highlight(houseInfo.getCommunityName(), keyword));
                        break;
                    default:
                        holder.communityNameText.setText(houseInfo.getCityName() + "/" + houseInfo.getAreaName() + houseInfo.getBlockName() + "/" + houseInfo.getCommunityName());
                        break;
                }
            }
        }

        /**
         * Joins building, unit and room with dashes: building "3", unit "2" and room "1001" give
         * "3-2-1001". A null bean gives "".
         */
        public String buildHouseNo(HouseResourceBean houseResourceInfo){
            if(houseResourceInfo == null){
                return "";
            }

            return (houseResourceInfo.getBuildingNo() + "-" + houseResourceInfo.getUnitNo() + "-" + houseResourceInfo.getRoomNo());
        }

        public void setListener(OnHouseResourceSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v,HouseResourceSelectActivity.class);
            if (listener != null) {
                int id = v.getId();
                switch (id) {
                    case R.id.item_house_info_contain_lly: {
                        // The tag was set in bind to the bean shown in that row.
                        HouseResourceBean houseInfo = (HouseResourceBean) v.getTag();
                        listener.onSelected(houseInfo);
                    }
                    break;
                }
            }
        }

        /**
         * Returns null for an empty value and the plain text for an empty keyword. The keyword is
         * quoted, so characters such as "." or "+" match literally, and each match found gets
         * highlightSpan over its range.
         */
        private SpannableString highlight(String value, String keyword) {
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            SpannableString spannableString = new SpannableString(value);

            if (TextUtils.isEmpty(keyword)) {
                return spannableString;
            }

            Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(spannableString);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(highlightSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannableString;
        }

        @Override
        public int getItemCount() {
            // Reads the activity's list directly, so changes become visible only after
            // notifyDataSetChanged, which showResults calls.
            return houseResources.size();
        }
    }
}
