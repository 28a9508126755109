/*
 * Lets the user search for a deal party by the text in the search box and hands the picked entry
 * back to the caller. A query runs on create and again on the keyboard's next or done action, or
 * on a tap on the left search icon. Each one goes through getListParamBuilder to isNewVersion,
 * which requests the manager list and refills the shared managers list on success. updateList then
 * toggles the empty view and creates or refreshes the adapter over that same list. Tapping a row
 * returns the ManagerBean under "manager" with RESULT_OK and finishes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ManagerBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ManagerListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

@Route(path = "/view/choosetrans")
@Instrumented
public class ChooseTransActivity extends BaseHftTitleActivity{

    View networkErrorView;
    TextView cancelSearchView;
    IconEditText searchEditText;
    SwipeRefreshRecyclerView resourceListView;

    /**
     * Backing list for the adapter. It is cleared and refilled in place and never reassigned, so
     * the adapter built in setupAdapter keeps pointing at the current results.
     */
    private ArrayList<ManagerBean> managers = new ArrayList<>();
    private CommonAdapter adapter;

    private void initViews() {
        networkErrorView = findViewById(R.id.network_err_ly);
        searchEditText = (IconEditText) findViewById(R.id.hft_search_text_name);
        cancelSearchView = (TextView) findViewById(R.id.cancel_page_search_tv);
        resourceListView = (SwipeRefreshRecyclerView) findViewById(R.id.search_customer_resource_list_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must run before setupViews and the first query, because both dereference the
        // view fields it fills.
        initViews();
        setupViews();
        // The first query sends whatever text the search box holds when the screen is created.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void getListParamBuilder() {
        // Reads the search box at call time, so each trigger sends the current text. An empty box
        // is passed through as an empty string.
        isNewVersion(searchEditText.getText().toString());
    }


    /**
     * 请求网络接口
     */
    private void isNewVersion(String phone){
        // Hides any empty-state view left from a previous search before the spinner is shown.
        resourceListView.showEmptyView(false);
        showDefaultLoading();
        app.getHaofangtuoApi().getManagerList(phone,
                new HttpCallback<ManagerListBean>() {
            @Override
            public void onSuccess(int code, String msg, ManagerListBean data, HttpResult response) {
                updateManagers(data);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure, managers keeps the previous results, and onFinal redraws them.
                stopRefreshing();
            }

            @Override
            public void onFinal() {
                dismissLoading();
                // Redraws the list with whatever managers holds after the success or failure
                // branch.
                updateList();
            }
        });
        // This runs right after the request is queued, before any response arrives. The list
        // redraws the old results, or the empty state on first load, and the widget's loading
        // state ends. The call in onFinal then draws the new data.
        updateList();
    }

    /**
     * 刷新页面数据
     */
    private void updateManagers(ManagerListBean manageList) {
        stopRefreshing();
        // A null response or null list leaves the previous results untouched. Only a non-null list
        // replaces them, even an empty one. For example, a search returning an empty list clears
        // managers, and updateList then shows the no-result message.
        if (manageList != null && manageList.getList() != null){
            if (managers != null){
                managers.clear();
            }
          managers.addAll(manageList.getList());
        }
    }

    /**
     * 显示界面内容，无数据时显示空页面
     */
    public void updateList() {
        // Empty managers switch the list to the no-result message with its icon. Anything else
        // hides that view.
        if (managers.size() == 0) {
            resourceListView.showEmptyViewMsg(true, "没有找到相关成交人~~", "",
                    R.drawable.search_no_result);
        } else {
            resourceListView.showEmptyView(false);
        }
        setupAdapter();
        // stop loading
        resourceListView.onCompleted();
    }

    public void setupAdapter() {
        // The first call builds the adapter over managers and attaches it. Later calls only notify
        // it, since the list object stays the same.
        if (adapter == null) {
            adapter = new CommonAdapter(ChooseTransActivity.this,
                    R.layout.item_secondhandhosue_acceptorselectionlist,
                    0, managers) {
                @Override
                protected void convert(ViewHolder viewHolder, Object item,
                                       int position) {
                    bindItem(viewHolder, (ManagerBean) item, position);
                }

                protected void bindItem(ViewHolder viewHolder, final ManagerBean bean, int position) {

                    // Each row shows the name and mobile joined with "/" through
                    // PhoneMaskUtil.join. The item view carries the click that ends the screen.
                    viewHolder.setText(R.id.content, PhoneMaskUtil.join("/",bean.getUser_name(),bean.getUser_mobile()))
                            .setOnClickListener(R.id.iten, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, ChooseTransActivity.class);
                                    // The chosen bean goes back in a fresh result Intent under the
                                    // "manager" key, paired with RESULT_OK for the caller's
                                    // activity-result handling.
                                    Intent intent = new Intent();
                                    intent.putExtra("manager", bean);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                }
            };
            resourceListView.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 停止刷新
     */
    private void stopRefreshing() {
        resourceListView.setRefreshing(false);
    }

    /**
     *  设置页面各部分的view及事件
     */
    private void setupViews(){

        bindNetworkRetry(networkErrorView);
        setupSearchBar();
        setupRefresh();

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.dealcase_choosetrans);
    }

    private void setupSearchBar() {
        // The cancel link is hidden, so the keyboard action and the left icon are the search
        // triggers.
        cancelSearchView.setVisibility(View.GONE);
        searchEditText.setBackground(getResources().getDrawable(
                R.drawable.search_customer_background_3b4263));
        searchEditText.setHint("请输入姓名或手机号");
        searchEditText.getRightIcon().setText(R.string.ic_err_img);
        searchEditText.getLeftIcon().setText(R.string.ic_search_new);
        //设置功能监听函数子项
        searchEditText
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Only next and done start a search. Returning false leaves the event
                        // unconsumed, so the editor's default handling for that action still runs.
                        if (actionId == EditorInfo.IME_ACTION_NEXT
                                || actionId == EditorInfo.IME_ACTION_DONE)
                            getListParamBuilder();
                        return false;
                    }
                });
        searchEditText.getLeftIcon().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ChooseTransActivity.class);
                getListParamBuilder();
            }
        });
    }

    private void setupRefresh() {
        // 目前不支持下拉刷新
        resourceListView.setRefreshable(false);
        // Load-more is off as well, and the listener's refresh and load-more callbacks below are
        // left empty.
        resourceListView.setIsLoadMore(false);
        // Places the refresh indicator 50 dp from the top, converted to pixels for this screen's
        // density.
        resourceListView.setProgressViewOffset(false, 0,
                DensityUtil.dpToPx(this, 50));
        resourceListView.setRefreshing(false);
        resourceListView
                .setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {

                    @Override
                    public void onRefresh() {
                    }

                    @Override
                    public void onLoadMore() {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acceptor_selection;
    }

}
