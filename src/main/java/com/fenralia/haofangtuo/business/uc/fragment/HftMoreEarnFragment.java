/*
 * Shows a list of earning items for the signed-in user's city, or an empty-state panel when there
 * are none. Creating the view binds the widgets and then runs a network check, which either hides
 * the error panel and fetches the list or shows the panel. Tapping the panel repeats that check. A
 * fetch that returns items builds a fresh adapter for the RecyclerView, while an empty list, a
 * null body or a failure reuses the error panel as the empty state. Item actions come back through
 * the adapter listener and open either a one-button notice or a two-button dialog.
 */
package com.fenralia.haofangtuo.business.uc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfExtendParamBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.uc.HftMoreEarnBean;
import com.fenralia.haofangtuo.business.uc.HftMoreEarnInfo;
import com.fenralia.haofangtuo.business.uc.MoreEarnAdapter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;

public class HftMoreEarnFragment extends BaseHftFragment {

    private RecyclerView listView;
    private RelativeLayout errorLayout;
    private TextView iconView;
    private TextView reasonView;
    private TextView noticeView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_more_earn, container, false);
        // Views must be bound before refreshData, because refreshData touches errorLayout straight
        // away.
        bindViews(root);
        refreshData();
        return root;
    }

    private void bindViews(View root) {
        listView = (RecyclerView) root.findViewById(R.id.rv_more_earn_list);
        errorLayout = (RelativeLayout) root.findViewById(R.id.network_err_layout);
        iconView = (TextView) root.findViewById(R.id.icon);
        noticeView = (TextView) root.findViewById(R.id.notice);
        reasonView = (TextView) root.findViewById(R.id.reason);

        // The same panel serves as both the offline notice and the empty state, so a tap in either
        // case re-runs the network check and the request.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftMoreEarnFragment.class);
                refreshData();
            }
        });
    }

    private void refreshData() {
        // With no network only the panel is shown; its icon and text keep whatever they last held,
        // since only showEmpty rewrites them.
        if (NetworkUtil2.isNetworkAvailable(activity)) {
            // Hiding the panel here is what clears an earlier empty state, because showList never
            // hides it itself.
            errorLayout.setVisibility(View.GONE);
            requestMoreEarn();
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void requestMoreEarn() {
        activity.showDefaultLoading();
        // Both the user id and the city id are read from the host activity's user info each time a
        // request is made.
        app.getHaofangtuoApi().getMoreEarn(activity.userInfo.getiUserID(), activity.userInfo.getiCityID(), new HttpCallback<HftMoreEarnBean>() {
            @Override
            public void onSuccess(int code, String msg, HftMoreEarnBean bean, HttpResult httpResult) {
                activity.dismissLoading();
                // A null body and a null or empty list all lead to the same empty state.
                if (bean != null) {
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        //有数据
                        showList(bean.getList());
                    } else {
                        //没数据
                        showEmpty();
                    }
                } else {
                    //返回数据为null
                    showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                activity.dismissLoading();
                activity.showAlert(msg);
                // A failed request shows the server message and also the empty panel, so the user
                // can tap the panel to retry.
                showEmpty();
            }
        });
    }

    private void showList(ArrayList<HftMoreEarnInfo> list) {

        // A new adapter and layout manager are built on every successful load, replacing whatever
        // the list showed before.
        MoreEarnAdapter adapter = new MoreEarnAdapter(activity);
        adapter.setItems(list);
        adapter.setListener(new MoreEarnAdapter.OperateListener() {
            @Override
            public void operate(EsfExtendParamBean.OperateActionBean operateActionBean) {
                handleOperateAction(operateActionBean);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
    }

    private void showEmpty() {
        errorLayout.setVisibility(View.VISIBLE);
        iconView.setBackgroundResource(R.drawable.city_no_result);
        noticeView.setText("暂无更多收益");
        // The reason line is hidden so only the icon and the "no more earnings yet" notice show.
        reasonView.setVisibility(View.GONE);
    }

    private void handleOperateAction(final EsfExtendParamBean.OperateActionBean operateActionBean) {
        // An isSingle value of 1 shows a plain confirm with an empty title and no click handler;
        // any other value, such as 0, shows a cancelable two-button dialog.
        if (operateActionBean.getIsSingle() == 1) {
            activity.showConfirm("", operateActionBean.getMsg(), null);
        } else {
            // The positive button carries the action's own title and opens its jump page through
            // UrlNavigator; only the cancel button calls hideConfirmDialog.
            activity.showDialogCancelableDefault("提示", operateActionBean.getMsg(), operateActionBean.getActionTitle(), "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftMoreEarnFragment.class);
                    UrlNavigator.openUrl(activity, operateActionBean.getJumpPage(), 1);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftMoreEarnFragment.class);
                    activity.hideConfirmDialog();
                }
            });
        }

    }
}
