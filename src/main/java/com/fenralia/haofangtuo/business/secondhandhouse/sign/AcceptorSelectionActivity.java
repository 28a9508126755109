/*
 * Lets the user search trade workers by name or phone number, then dispatch a reservation to the
 * one they tap. onCreate binds the views, sets up the search bar and a list that cannot be
 * refreshed, then runs a search with the current text. Each search goes from getListParamBuilder
 * to isNewVersion. Its request fills the shared acceptors list and ends in updateEmptyState and
 * updateAdapter. Tapping a row calls dispatchOrder, which sends the injected reserveId along with
 * the logged-in user and the chosen worker, then closes the screen with RESULT_OK.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerBean;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerListBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * 描述:工作人员界面
 */

@Route(path = "/view/acceptor_selection")
@Instrumented
public class AcceptorSelectionActivity extends BaseHftTitleActivity {

    /**
     * The router's injector fills this from the "_reserveid" extra; it stays 0 when the extra is
     * absent, and onResume then records nothing.
     */
    @Autowired(name = "_reserveid")
    int reserveId;
    /**
     * 网络错误提示View
     */
    View networkErrView;
    IconEditText searchEditText;
    TextView cancelSearchView;
    private CommonAdapter acceptorAdapter;
    SwipeRefreshRecyclerView acceptorListView;
    /**
     * Never reassigned. The adapter built in updateAdapter is handed this same instance, so each
     * search updates it in place with clear and addAll, and the adapter then only needs
     * notifyDataSetChanged.
     */
    private ArrayList<TradeWorkerListBean> acceptors = new ArrayList<TradeWorkerListBean>();

    void initViews() {
        networkErrView = findViewById(R.id.network_err_ly);
        searchEditText = (IconEditText) findViewById(R.id.hft_search_text_name);
        cancelSearchView = (TextView) findViewById(R.id.cancel_page_search_tv);
        acceptorListView = (SwipeRefreshRecyclerView) findViewById(R.id.search_customer_resource_list_view);
    }

    /**
     * initViews must run first because the setup methods and the first search use the fields it
     * assigns; that first search uses whatever text the box holds at creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        initViewsAndListeners();
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Only a positive id is recorded as the page parameter; the default 0 is skipped.
        if (reserveId > 0) {
            StatisHelper.recordPageParameter("reserve_id", String.valueOf(reserveId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void initViewsAndListeners() {
        initSearchBar();
        initRefreshLayout();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.acceptor_selection);
    }

    private void initRefreshLayout() {
        /* 初始化SwipeRefreshRecyclerView */
        acceptorListView.setRefreshable(false);
        // Pull-to-refresh and load-more are both off and the listener below does nothing, so the
        // list changes only when a search is submitted.
        acceptorListView.setIsLoadMore(false);
        // Offsets the refresh spinner 50 dp down, converted to pixels for this screen's density.
        acceptorListView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 50.0F));
        acceptorListView.setRefreshing(false);
        acceptorListView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initSearchBar() {
        cancelSearchView.setVisibility(View.GONE);
        searchEditText.setBackground(getResources().getDrawable(R.drawable.search_customer_background_3b4263));
        searchEditText.setHint("请输入姓名或手机号");
        searchEditText.getRightIcon().setText(R.string.ic_err_img);
        searchEditText.getLeftIcon().setText(R.string.ic_search_new);
        // Both the next and done keyboard actions start a search; returning false leaves the
        // action unconsumed, so the default editor handling still runs.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    getListParamBuilder();
                }
                return false;
            }
        });

        // Tapping the left search icon is the second way to start a search.
        searchEditText.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AcceptorSelectionActivity.class);
                getListParamBuilder();
            }
        });
    }

    /**
     * Reads the search box text at call time and passes it to isNewVersion as the filter key.
     */
    void getListParamBuilder() {
        isNewVersion(searchEditText.getText().toString());
    }

    /**
     * Hides the empty view and shows loading, then requests the worker list for key with the fixed
     * argument 2. The manager screen in this package calls the same endpoint with 1 and an empty
     * key.
     */
    protected void isNewVersion(String key) {
        acceptorListView.showEmptyView(false);
        showDefaultLoading();
        app.getHaofangtuoApi().tradeWorkerList(key, 2, new HttpCallback<TradeWorkerBean>() {
            @Override
            public void onSuccess(int code, String msg, TradeWorkerBean data, HttpResult response) {
                hideRefreshing();
                // The list is replaced only when the response carries a non-null list. A null body
                // leaves the previous results in place, and a successful empty list clears them.
                if (data != null && data.getList() != null) {
                    if (acceptors != null) {
                        acceptors.clear();
                    }
                    acceptors.addAll(data.getList());

                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                hideRefreshing();
            }

            // Loading is dismissed and the list is redrawn only here. onFailure leaves acceptors
            // untouched, so after a failed search this redraws the earlier results.
            @Override
            public void onFinal() {
                dismissLoading();
                updateEmptyState();
            }
        });
    }


    /**
     * With zero acceptors it shows the empty message and image; otherwise it hides the empty view.
     * updateAdapter runs in both cases, so the adapter is created even when the first search finds
     * nothing.
     */
    public void updateEmptyState() {
        if (0 == acceptors.size()) {
            acceptorListView.showEmptyViewMsg(true, "没有找到相关受理人~~", "", R.drawable.search_no_result);
        } else {
            acceptorListView.showEmptyView(false);
        }
        updateAdapter();
        acceptorListView.onCompleted();
    }

    void hideRefreshing() {
        acceptorListView.setRefreshing(false);
    }


    /**
     * Builds the adapter once, on the first result, with the item layout and the shared acceptors
     * list; later calls only notify it because the list object never changes.
     */
    public void updateAdapter() {
        if (acceptorAdapter == null) {
            acceptorAdapter = new CommonAdapter(this, R.layout.item_secondhandhosue_acceptorselectionlist, 0, acceptors) {

                @Override
                protected void convert(ViewHolder holder, Object data, int position) {
                    final TradeWorkerListBean item = (TradeWorkerListBean) data;
                    // Each row shows name and mobile joined with "/" by PhoneMaskUtil.join, and
                    // the click handler captures this row's item, so a tap dispatches to that
                    // worker.
                    holder.setText(R.id.content, PhoneMaskUtil.join("/", item.getTakeUserName(), item.getTakeUserMobile()))
                            .setOnClickListener(R.id.iten, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, AcceptorSelectionActivity.class);
                                    dispatchOrder(item);
                                }
                            });
                }
            };
            acceptorListView.setAdapter(acceptorAdapter);

        } else {
            acceptorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the reservation to the chosen worker: reserveId, the logged-in user's id, name and
     * mobile from userInfo, and the worker's id, name and mobile. Each callback dismisses the
     * loading dialog shown here.
     */
    private void dispatchOrder(TradeWorkerListBean item) {
        showDefaultLoading();
        // getUserID() is parsed as an int, so a user id that is not numeric throws
        // NumberFormatException here before any request is sent.
        app.getHaofangtuoApi().orderDispatch(reserveId, Integer.parseInt(getUserID()), userInfo.getsName(), userInfo.getsMobile(), item.getTakeUserId(), item.getTakeUserName(), item.getTakeUserMobile(), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult response) {
                dismissLoading();
                // On success the confirmation is shown, RESULT_OK is set and the screen closes.
                showAlert("派单成功!");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // Failure shows the server message but still sets RESULT_OK and closes, so the
                // caller gets the same result code either way.
                showAlert(msg);
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_acceptor_selection;
    }
}
