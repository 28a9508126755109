/*
 * Shows the current user's group chats in a swipe-refresh list that pages by offset. initView
 * loads the first page and routes pull-to-refresh to offset 0 and load-more to the current item
 * count, both through requestList. Each response replaces or extends the shared targets list and
 * turns load-more on only after a full page. It then passes targets with the IM session list to a
 * single lazily built adapter and sends the total to the host activity's title. Tapping a row
 * marks that session read when one exists and opens the chat detail route with the group's name,
 * object and id.
 */
package com.fenralia.haofangtuo.business.wechatCircle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeGroup;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.fragment.AbsBaseMessageCenterFragment;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.wechatCircle.WechatCircleListBean;
import com.fenralia.haofangtuo.api.wechatCircle.WechatCircleTargetBean;
import com.fenralia.haofangtuo.business.wechatCircle.adapter.WechatCircleMessageAdapter;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleListActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :微聊列表
 */

public class WeChatCircleListFragment extends AbsBaseMessageCenterFragment implements WechatCircleMessageAdapter.TitleClickListener{

    private SwipeRefreshRecyclerView listView;
    private App app;
    private List<WechatCircleTargetBean> targets;
    private WechatCircleMessageAdapter adapter;
    /**
     * Start index of the next request: 0 for the first page or a refresh, the adapter's item count
     * for load-more.
     */
    private int loadOffset;
    /**
     * Not sent to the server; it is only compared with the size of each response to decide whether
     * more pages may exist.
     */
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wechat_circle_list, null);

        // These tip views are fields of the base fragment and are assigned before initView runs.
        mRlErrorTip = (RelativeLayout) rootView.findViewById(R.id.rl_error_tip);
        mPbLoading = (ProgressBar) rootView.findViewById(R.id.loading);
        mTvShowTip = (TextView) rootView.findViewById(R.id.showText);
        mIvTipIcon = (ImageView) rootView.findViewById(R.id.error_tip_icon);
        listView = (SwipeRefreshRecyclerView) rootView.findViewById(R.id.chat_message_list);

        initView();
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        app = (App) getActivity().getApplication();
        targets = new ArrayList<>();
        // Load-more stays off until a response returns a full page.
        listView.setIsLoadMore(false);
        listView.setRefreshable(true);
        listView.setProgressViewOffset(false, 0, DensityUtil.dip2px(getContext(), (float) 24.0));
        // The first page is requested before the refresh listener is attached.
        requestList(false, loadOffset);
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefresh() {
                onRefresh2();
            }
        });
        IMApi.getInstance().reqGroupList();
    }

    protected void loadMore() {
        // The offset follows what is displayed, e.g. 40 rows shown means the next request starts
        // at 40.
        loadOffset = adapter.getItemCount();
        requestList(true, loadOffset);
    }
    protected void onRefresh2() {
        reloadFirstPage();
    }

    private void reloadFirstPage(){
        loadOffset = 0;
        requestList(false, loadOffset);
    }

    @Override
    protected View getEmptyView() {
        View emptyView = View.inflate(getContext(), R.layout.view_hftsecondary_house_empty, null);
        return emptyView;
    }

    @Override
    protected void initListAfterGetLastNotification() {
        // Redraws with isNetRequest false, so an empty local list never switches to the empty
        // view.
        showTargets(targets, false);

    }

    @Override
    protected void notityList() {
        listView.onCompleted();
    }

    private void showTargets(List<WechatCircleTargetBean> targets, boolean isNetRequest) {
        if (targets == null) return;
        // The empty view appears only for an empty list that came from the network; any other
        // empty list still goes to the adapter.
        if (targets.size() <= 0 && isNetRequest) {
            //空界面
            listView.showEmptyViewMsg(true,"这里空空如也~","",R.drawable.search_no_result);
        } else {
            listView.showEmptyView(false);
            // The adapter receives both the server's group list and the IM SDK's session list.
            List<GotyeChatTarget> targets2 = IMApi.getInstance().getSessionList();
            // The adapter is created and attached once; later calls replace its data and end the
            // list's loading state.
            if (adapter == null) {
                adapter = new WechatCircleMessageAdapter(getContext(), targets, targets2,this);
                listView.setAdapter(adapter);

            } else {
                adapter.setData(targets, targets2);
                listView.onCompleted();
            }
        }
    }

    private void requestList(final boolean isLoadMore, int start) {
        // The refresh spinner set here is turned off in onFinal, whether the request succeeded or
        // failed.
        listView.setRefreshing(true);
        if (app == null) {
            app = (App) getActivity().getApplication();
        }
        app.getHaofangtuoApi().getWeChatCircleList(UserManager.getInstance().getUserInfo(getContext()).getiUserID(), start, new HttpCallback() {

                    @Override
                    public void onSuccess(int statusCode, String msg, Object userData, HttpResult bodyHeader) {
                        handleListResult(statusCode, msg, (WechatCircleListBean) userData, bodyHeader);
                    }

                    @Override
                    public void onFailure(int errCode, String msg, PaHttpException e) {
                        // On failure targets and the adapter keep their current contents.
                        listView.showNetWorkErr(true);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        listView.setRefreshing(false);
                    }

                    public void handleListResult(int statusCode, String msg, WechatCircleListBean actionBean, HttpResult bodyHeader) {
                        if(actionBean!= null && actionBean.getList()!= null){
                            if(isLoadMore){
                                targets.addAll(actionBean.getList());
                            } else{
                                // A first-page load replaces the list object itself, so later
                                // load-more calls append to the response's list.
                                targets = actionBean.getList();
                            }
                            // A page shorter than the page size means there is nothing more to load
                            if(actionBean.getList().size()<pageSize){
                                // E.g. a 13-item page turns load-more off, while a 20-item page
                                // turns it on.
                                listView.setIsLoadMore(false);
                            }else{
                                listView.setIsLoadMore(true);
                            }
                            showTargets(targets, true);
                            // The title is updated only while the fragment is attached to an
                            // activity that is not finishing, and that activity is cast to
                            // WeChatCircleListActivity.
                            if(getActivity() != null && !getActivity().isFinishing()){
                                ((WeChatCircleListActivity) getActivity()).updateTitleCount(actionBean.getTotal());
                            }
                        }
                    }
                });
    }



    @Override
    public void onTitleSelected(int index, String groupName) {
        // A row with an IM session is marked read and the list refreshed before navigating;
        // otherwise the adapter's group for that row is used.
        GotyeChatTarget target = null;
        if (adapter.getChatTarget(index) != null) {
            IMApi.getInstance().markMessagesAsRead(adapter.getChatTarget(index), true);
            updateList();
            target = adapter.getChatTarget(index);
        } else {
            target = adapter.getChatGroup(index);
        }
        if (target != null) {
            // The same index is used for the adapter and for targets, so adapter rows must line up
            // with targets by position.
            long wechatCircleId = targets.get(index).getGroupId();
            // The detail screen gets the group name, the target cast to GotyeGroup as "room", and
            // the circle id, under the same keys the name settings screen reads.
            ARouter.getInstance().build("/view/chatDetail").withString("referer_m", "qzlb")
                    .withString("type", "2")
                    .withString("group_name", groupName)
                    .withSerializable("room", (GotyeGroup)target).withLong("wechat_circle_id",wechatCircleId).navigation();

        }
    }


}
