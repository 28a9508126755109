/*
 * Shows the user's published buy requests as a pull-to-refresh list, paged 20 at a time from
 * myPublishRequest, and deletes a row on long press. reload resets the views and calls loadList.
 * Its callback merges the page into requestList through applyListResult. updateList then binds the
 * adapter, and updateLoadMoreState enables load-more by comparing totalNum with the rows held. The
 * loading flag is shared by loadList, its onFinal and updateLoadMoreState, and it drops
 * overlapping requests. Reloads happen on create, on a new intent carrying needRefresh, on an
 * IntHolder event of value 2, on empty-view clicks and after a delete.
 */
package com.fenralia.haofangtuo.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.MyPublishRequestBean;
import com.fenralia.haofangtuo.api.MyPublishRequestListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.IntHolder;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(name = "我发布的求购列表", path = "/view/hftMyPublishHouseBuyListings")
@Instrumented
public class MyPublishRequestActivity extends BaseHftTitleActivity {

    SwipeRefreshRecyclerView recyclerView;
    LinearLayout emptyLayout;

    /**
     * Clicking this tip opens the purchase guide web page.
     */
    TextView msgTip;

    /**
     * Guard for loadList; true while a list request is in flight so a second refresh or
     * load-more is dropped, not queued.
     */
    private boolean loading = false;
    /**
     * Start index sent with each list request: reset to 0 on every call, and set to the held row
     * count only for a load-more.
     */
    private int offset = 0;
    /**
     * After setList this is the same list object the adapter renders, and applyListResult may
     * replace it with the list object from the response.
     */
    private ArrayList<MyPublishRequestBean> requestList = new ArrayList<MyPublishRequestBean>();
    private PublishRequestAdapter adapter;
    /**
     * Total count reported by the last successful page. It starts at 0, so onLoadMore refuses to
     * fetch until a page has arrived.
     */
    private int totalNum;

    /**
     * Set from the isNeedRefresh extra by ARouter injection; in this class it is read only in
     * onNewIntent.
     */
    @Autowired
    boolean needRefresh;

    @Override
    protected String getTitleText() {
        return getString(R.string.my_publish_request_list);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before inject, because injection reads getIntent(); otherwise
        // needRefresh would come from the old intent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        if (needRefresh) {
            reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive IntHolder posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.my_publish_request_recycle_view);
        msgTip = (TextView) findViewById(R.id.my_publish_request_msg_tip);
        emptyLayout = (LinearLayout)findViewById(R.id.my_publish_request_have_no_data_empty_layout);
        msgTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, MyPublishRequestActivity.class);
                openPurchaseGuide();
            }
        });
        // initViews ends by calling reload, so the first page is requested during onCreate.
        initViews();

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Subscribe
    public void onEvent(IntHolder intHolder) {
        // Only the value 2 triggers a reload; other IntHolder values are ignored.
        if (2 == intHolder.getValue()) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void initViews() {
        rightTv.setTextColor(Color.parseColor("#222222"));
        rightTv.setText(R.string.ic_add);
        msgTip.setText(Html.fromHtml("您还没有发布求购信息哦，点我了解<font color='#ff0000'><u>求购攻略</u></font>,帮您快速成交！"));

        // Load-more starts off; updateLoadMoreState turns it on once totalNum exceeds the held
        // count.
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshable(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24));
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                loadList(false);
            }

            @Override
            public void onLoadMore() {
                int loadSize = requestList.size();
                // Example: with 20 rows held and totalNum 35, the next page is fetched at offset
                // 20; with totalNum 20, the no-more-data alert is shown instead.
                if (totalNum > loadSize) {
                    StatisHelper.onEventPa("QBYY_CLICK_QGLBY_REFRESH");
                    loadList(true);
                } else {
                    // With totalNum no greater than the held count, this turns load-more off and
                    // ends the refresh indicator.
                    updateLoadMoreState(true);
                    showAlert("暂无更多数据", new String[0]);
                }
            }
        });

        recyclerView.setOnEmptyClickListener(new SwipeRefreshRecyclerView.OnEmptyClickListener() {
            @Override
            public void onEmptyClicked() {
                reload();
            }
        });
        reload();

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MyPublishRequestActivity.class);
                reload();
            }
        });
    }

    /**
     * Puts the screen into its loading look (list visible, error view hidden, spinner on) and asks
     * for the first page. If a request is already running, loadList returns at once, so only the
     * views change.
     */
    private void reload() {
        setEmptyVisible(false);
        recyclerView.showNetWorkErr(false);
        recyclerView.setRefreshing(true);
        loadList(false);
    }

    @Override
    protected void onRightClick() {
        StatisHelper.onEventPa("QBYY_CLICK_QGLBY_ADD");
        // Opens the route registered by ReleaseRequestStep1Activity, the first step of publishing
        // a request.
        ARouter.getInstance().build("/view/releaseRequestStepOne")
                .navigation();
    }

    void openPurchaseGuide() {
        StatisHelper.onEventPa("QBYY_CLICK_QGLBY_QGGL");
        // The target page receives the guide URL (H5 domain plus "purchase_guide") and its title
        // as the _url and _title extras.
        ARouter.getInstance().build("/view/webview")
                .withString("_url", HaofangtuoApi.getInstance().getH5Domain() + "purchase_guide")
                .withString("_title", "求购攻略")
                .navigation();
    }

    /*******************************
     * Getting the network list
     *******************************/
    private void loadList(final boolean isMore) {
        if (loading) {
            return;
        }
        loading = true;

        // Example: with 40 rows held and isMore true, the offset is 40; a refresh, or a load-more
        // on an empty list, uses 0. The page size is fixed at 20.
        offset = 0;
        if (isMore && requestList.size() > 0) {
            offset = requestList.size();
        }
        app.getHaofangtuoApi().myPublishRequest(offset, 20, new HttpCallback<MyPublishRequestListBean>() {
            @Override
            public void onSuccess(int code, String msg, MyPublishRequestListBean FYListBean, HttpResult result) {
                recyclerView.showNetWorkErr(false);
                // applyListResult must run first, because updateList reads the requestList and
                // totalNum it sets.
                applyListResult(FYListBean, isMore);
                updateList(isMore);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 counts as a network failure: the list stays visible with its error view
                // shown. Any other code only shows the server message, and the held rows are left
                // unchanged.
                if (code == -1) {
                    setEmptyVisible(false);
                    recyclerView.showNetWorkErr(true);
                    showAlert("网络有点问题", new String[0]);
                } else {
                    showAlert(msg, new String[0]);
                }
            }

            @Override
            public void onFinal() {
                recyclerView.onCompleted();
                // Clearing the flag here lets the next request start; for a failure this is the
                // only reset, since updateLoadMoreState runs only on success.
                loading = false;
            }
        });
    }

    private void updateList(boolean isMore) {
        // A null or empty list hides the list view; otherwise the list view is shown.
        setEmptyVisible(requestList == null || requestList.isEmpty());

        // The first success creates and attaches the adapter. Later ones hand it the current
        // requestList again, because applyListResult may have replaced that object.
        if (adapter == null) {
            adapter = new PublishRequestAdapter(this);
            adapter.setList(requestList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setList(requestList);
            adapter.notifyDataSetChanged();
        }
        updateLoadMoreState(isMore);
    }

    private void updateLoadMoreState(boolean isMore) {
        // Load-more is on exactly when totalNum exceeds the held count: 35 against 20 turns it on,
        // 20 against 20 turns it off. The method also ends the refresh indicator and clears
        // loading.
        if (totalNum <= requestList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (totalNum > requestList.size() || !isMore) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
        loading = false;
    }

    /**
     * Only the list view's visibility changes here; emptyLayout's own visibility is never set in
     * this class.
     */
    private void setEmptyVisible(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void applyListResult(MyPublishRequestListBean bean, boolean isMore) {
        // A page with a null list leaves both totalNum and requestList unchanged.
        if (bean.getList() == null) {
            return;
        }
        totalNum = bean.getTotalNum();
        // An empty held list adopts the response list directly, a load-more appends to it, and a
        // refresh clears the adapter's list and then adopts the new one. After setList the
        // adapter's list is the same object as requestList, so that clear also empties the old
        // requestList.
        if (requestList == null || requestList.isEmpty()) {
            requestList = bean.getList();
        } else if (isMore && requestList != null) {
            requestList.addAll(bean.getList());
        } else if (!isMore) {
            clearAdapterList();
            requestList = bean.getList();
        }

    }

    private void clearAdapterList() {
        // Does nothing before the first adapter exists.
        if (adapter == null || adapter.getList() == null) {
            return;
        }
        adapter.getList().clear();
    }

    /** Delete item with its position */
    void deleteRequest(int buyId, final int position) {
        showDefaultLoading();
        app.getHaofangtuoApi().deleteMyPublishRequest(buyId, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData baseData, HttpResult result) {
                recyclerView.showNetWorkErr(false);
                dismissLoading();
                removeItem(position);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                if (code == -1) {
                    setEmptyVisible(false);
                    recyclerView.showNetWorkErr(true);
                    showAlert("网络有点问题", new String[0]);
                } else {
                    showAlert(msg, new String[0]);
                }
            }
        });
    }

    private void removeItem(int position) {
        requestList.remove(position);
        // The list view wraps the adapter, so it is told of the change itself.
        recyclerView.notifyDataSetChanged();
        // The reload refetches from offset 0, so totalNum and the rows match the server again.
        reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_publish_request_activity;
    }

    /**
     * Renders each MyPublishRequestBean as a card. Tapping a card opens the request detail; a long
     * press asks before deleting it.
     */
    public class PublishRequestAdapter extends RecyclerView.Adapter<PublishRequestAdapter.PublishRequestViewHolder> {

        /**
         * setList ignores null, so this field is never null after construction.
         */
        private ArrayList<MyPublishRequestBean> list = new ArrayList<MyPublishRequestBean>();
        private Context context;

        public PublishRequestAdapter(Context context) {
            this.context = context;
        }

        public ArrayList<MyPublishRequestBean> getList() {
            return list;
        }

        public void setList(ArrayList<MyPublishRequestBean> list) {
            if (list == null) {
                return;
            }
            this.list = list;
        }

        @Override
        public PublishRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(PublishRequestViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public PublishRequestViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.my_publish_request_item, parent, false);
            return new PublishRequestViewHolder(itemView);
        }

        /**
         * Status 1 shows 上架 and passes isOffShelf false to the detail page; any other status shows
         * 下架 with isOffShelf true. A null bean sets nothing, so a recycled holder keeps its
         * previous text and listeners.
         */
        public void bindHolder(final PublishRequestViewHolder holder, final int position) {
            final MyPublishRequestBean bean = list.get(position);
            final boolean isOffShelf;
            if (null != bean) {
                if(1 == bean.getStatus()) {
                    holder.statusTv.setText("上架");
                    isOffShelf = false;
                }else {
                    holder.statusTv.setText("下架");
                    isOffShelf = true;
                }

                holder.titleTv.setText(bean.getWantBuyTitle());
                holder.contentTv.setText(bean.getWantBuyIntent());
                holder.timeTv.setText(bean.getPublishTime());
                holder.scanNumTv.setText(String.valueOf(bean.getScanNum()));
                holder.imNumTv.setText(String.valueOf(bean.getImNum()));
                holder.telNumTv.setText(String.valueOf(bean.getPhoneNum()));
                holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MyPublishRequestActivity.class);
                        StatisHelper.onEventPa("QBYY_CLICK_QGLBY_QGLB");
                        // The detail page gets the request id, an action of 0 and the shelf state
                        // as extras.
                        ARouter.getInstance().build("/view/requireDetail")
                                .withInt("want_by_id", bean.getWantBuyId())
                                .withInt("action", 0)
                                .withBoolean("isOffShelf", isOffShelf)
                                .navigation();
                    }
                });
                holder.containerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Confirming dismisses the dialog and starts the delete; cancelling only
                        // dismisses it.
                        showConfirmDialog(getString(R.string.warning), "确定要删除吗？",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, MyPublishRequestActivity.class);
                                        dismissConfirm();
                                        deleteRequest(bean.getWantBuyId(), position);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, MyPublishRequestActivity.class);
                                        dismissConfirm();
                                    }
                                });
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
            }
        }

        /**
         * Caches the child views of one my_publish_request_item row so binding avoids repeated
         * lookups.
         */
        public class PublishRequestViewHolder extends RecyclerView.ViewHolder {
            TextView statusTv;
            TextView titleTv;
            TextView timeTv;
            TextView contentTv;
            TextView scanNumTv;
            TextView imNumTv;
            TextView telNumTv;
            LinearLayout containerLayout;

            public PublishRequestViewHolder(View itemView) {
                super(itemView);
                statusTv = (TextView) itemView.findViewById(R.id.my_publish_request_item_type_tv);
                titleTv = (TextView) itemView.findViewById(R.id.my_publish_request_title_tv);
                timeTv = (TextView) itemView.findViewById(R.id.my_publish_request_item_time_tv);
                contentTv = (TextView) itemView.findViewById(R.id.my_publish_request_content_tv);
                scanNumTv = (TextView) itemView.findViewById(R.id.my_publish_request_scan_number_tv);
                imNumTv = (TextView) itemView.findViewById(R.id.my_publish_request_com_number_tv);
                telNumTv = (TextView) itemView.findViewById(R.id.my_publish_request_tel_number_tv);
                containerLayout = (LinearLayout) itemView.findViewById(R.id.my_publish_request_contain_ll);
            }
        }


    }

}
