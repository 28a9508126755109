/*
 * Shows one circle's name and a grid of its members, with a "more" link when there are more
 * members than the grid shows. onCreate binds the views, reads the optional GotyeGroup from the
 * room extra, then calls loadCircleInfo. Its callback sets managerType first and then fills the
 * grid, the title count and the name. After each request, the shared members list decides whether
 * the info layout or the error layout is visible, and tapping the error layout retries the load.
 * Clicks forward members, managerType, group and wechatCircleId to the member-list and
 * name-setting screens, and EventBus events can close the screen or rename the circle.
 */
package com.fenralia.haofangtuo.business.wechatCircle.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.gotye.api.GotyeGroup;
import com.pingan.im.imlibrary.bean.WechatCircleGroupUserBean;
import com.pingan.im.imlibrary.util.IMSpUtil;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.wechatCircle.WechatCircleGroupBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.wechatCircle.adapter.WechatCircleMemberAdapter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpGridLayoutManager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Other screens open this page through this route path, passing the circle id in the
 * wechat_circle_id extra.
 */
@Route(path = "/view/wechatCircleMember", name = "圈消息页面")
@Instrumented
public class WeChatCircleInfoActivity extends BaseHftTitleActivity implements View.OnClickListener {

    private RecyclerView memberRecyclerView;
    private IconFontTextView settingIcon ;
    private TextView circleNameText ;
    private RelativeLayout moreLayout ;
    private LinearLayout networkErrorLayout;
    private LinearLayout infoLayout;
    private RelativeLayout settingLayout;
    private int managerType ; //1:管理员
    private GotyeGroup group ;
    private String groupName ;

    private WechatCircleMemberAdapter memberAdapter;
    /**
     * Starts empty, so updateEmptyState shows the error layout if the first load yields nothing.
     * It is replaced only when a response carries a list, so a failed reload keeps the previous
     * members.
     */
    private ArrayList<WechatCircleGroupUserBean> members = new ArrayList<>() ;

    /**
     * Filled from the wechat_circle_id extra by WeChatCircleInfoActivity$$ARouter$$Autowired. It
     * stays 0 if the extra is missing, and then onResume records no group_id.
     */
    @Autowired(name = "wechat_circle_id")
    long wechatCircleId;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.wechat_circle_memeber_title_default);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());

        super.onCreate(savedInstanceState);
        // Registered before the load starts and unregistered in onDestroy, so name and member
        // events reach this screen while it exists.
        EventBus.getDefault().register(this);
        // initViews must run first, because setupRecyclerView uses memberRecyclerView and group,
        // and the load callback uses the bound views.
        initViews() ;
        setupRecyclerView();
        init();

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if (wechatCircleId > 0) {
            StatisHelper.recordPageParameter("group_id", String.valueOf(wechatCircleId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        memberRecyclerView = (RecyclerView) findViewById(R.id.recycleview);
        settingIcon = (IconFontTextView) findViewById(R.id.setting_icon);
        circleNameText = (TextView) findViewById(R.id.tv_wechat_circle_name);
        moreLayout = (RelativeLayout) findViewById(R.id.rl_more);
        networkErrorLayout = (LinearLayout) findViewById(R.id.network_err_ly);
        infoLayout = (LinearLayout)findViewById(R.id.info_ll);
        settingLayout = (RelativeLayout)findViewById(R.id.rl_setting);
        moreLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        networkErrorLayout.setOnClickListener(this);
        if(getIntent() != null) {
            // The room extra is optional. Without it group stays null, and the member-list and
            // settings screens are then given a null group.
            group = (GotyeGroup) getIntent().getSerializableExtra("room");
        }
    }

    private void setupRecyclerView() {
        memberRecyclerView.setLayoutManager(new SquaredUpGridLayoutManager(this, 5));
        // Shows a name from the intent's group right away. A non-empty title from the server
        // replaces it once the load succeeds.
        if(null != group && !TextUtils.isEmpty(group.getGroupName())) {
            setCircleName(group.getName());
        }
    }

    private void init() {
        loadCircleInfo();
    }
    private void setCircleName(String name) {
        circleNameText.setText(name);
    }

    /**
     * Counts of zero or below are ignored, so the default title from getTitleText stays. The
     * "more" link appears only when the members exceed the grid cap used in updateMemberList: for
     * example, 9 members show it for a manager (cap 8) but not for anyone else (cap 10).
     */
    private void updateMemberCount(int count) {
        if(count <= 0) return;
        titlePageLabelTv.setText(String.format(getString(R.string.wechat_circle_memeber_title), count));
        if ((count > 8 && managerType == 1) || (count > 10 && managerType != 1)) {
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before updateMemberList and updateMemberCount in onSuccess, because both read
     * managerType to pick the cap of 8 or 10.
     */
    private void setManagerType(int type) {
        this.managerType = type;
        if (type == 1) {
            settingIcon.setVisibility(View.VISIBLE);
        } else {
            settingIcon.setVisibility(View.GONE);
        }
    }

    private void loadCircleInfo() {
        showLoadingDialog(R.string.warning_loading, true);
        String userId = IMSpUtil.getLoginUserChatId() ;
        app.getHaofangtuoApi().getWeChatCircleInfo(userId, wechatCircleId, new HttpCallback<WechatCircleGroupBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, WechatCircleGroupBean data, HttpResult result) {
                if (data != null) {
                    setManagerType(data.getIsManager());
                    if (data.getList() != null) {
                        // Kept as an ArrayList because onClick hands it to
                        // withParcelableArrayList.
                        members = (ArrayList<WechatCircleGroupUserBean>)data.getList() ;
                        updateMemberList(members);
                        updateMemberCount(members.size());
                    }
                }
                if(data != null && !TextUtils.isEmpty(data.getTitle())) {
                    // Kept so the name-setting screen opened from onClick receives the current
                    // title.
                    groupName = data.getTitle();
                    setCircleName(data.getTitle());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                // Only this status code shows the server message and closes the screen. Other
                // failures end in onFinal, where the error layout appears if no members are
                // loaded.
                if (statusCode == 78888) {
                    showAlert(msg);
                    finish();
                }
            }

            @Override
            public void onFinal() {
                // Hides the dialog and then picks the info or error layout from members, so the
                // retry tap is available whenever the list is empty.
                super.onFinal();
                dismissLoading();
                updateEmptyState();
            }
        });
    }

    private void updateEmptyState() {
        if(members == null || members.size() == 0) {
            infoLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            networkErrorLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns without touching the adapter for a null or empty list. Otherwise it copies the first
     * showCount members into a separate list: 12 members for a non-manager give showCount 10 and a
     * 10-item showData, and the full list is still handed over alongside it.
     */
    private void updateMemberList(List<WechatCircleGroupUserBean> memberList) {
        if(memberList == null || memberList.size() <= 0){
            return;
        } else {
            int totalCount = memberList.size();
            int showCount;
            if(managerType == 1) {
                showCount = Math.min(totalCount, 8) ;
            } else {
                showCount = Math.min(totalCount, 10) ;
            }
            List<WechatCircleGroupUserBean> showData = new ArrayList<>(memberList.subList(0, showCount));
            // The adapter is created once, with the full list, the shown list, type 4, managerType
            // and the circle id. Later loads only swap both lists and refresh.
            if(memberAdapter == null) {
                memberAdapter = new WechatCircleMemberAdapter(this, memberList, showData, 4, managerType, wechatCircleId);
                memberRecyclerView.setAdapter(memberAdapter);
            } else {
                memberAdapter.setData(showData, memberList);
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEvent(EventActionBean event) {
        if(event!= null){
            if(event.getAction() == "ACTION_WECHAT_CIRCLE_MEMBER_UPDATE") {
                finish();
            } else if(event.getAction() == "ACTION_WECHAT_NAME_UPDATE") {
                if(!TextUtils.isEmpty(event.msg)) {
                    // groupName is updated along with the text, so a later settings navigation
                    // passes the new name.
                    groupName = event.msg;
                    setCircleName(groupName);
                }
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_circle_info;
    }


    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            // Opens the full member list with type 4, the whole members list rather than the
            // capped grid, the manager flag, the group and the circle id.
            case R.id.rl_more:
                ARouter.getInstance()
                        .build("/view/wechatCircleMemberList")
                        .withInt("type", 4)
                        .withSerializable("room", group)
                        .withParcelableArrayList("member_list", members)
                        .withInt("is_manager", managerType)
                        .withLong("wechat_circle_id",wechatCircleId)
                        .withString("referer_m", "qxx")
                        .navigation();
                break;
            case R.id.rl_setting:
                // Only managers navigate to name settings, matching the setting icon shown by
                // setManagerType. For other users the tap does nothing.
                if(managerType == 1) {
                    ARouter.getInstance()
                            .build("/view/wechatCircleNameSetting")
                            .withSerializable("room", group)
                            .withLong("wechat_circle_id", wechatCircleId)
                            .withString("group_name", groupName)
                            .withString("referer_m", "qxx")
                            .navigation();
                }
                break;
            // The error layout works as a retry button that repeats the whole load, including the
            // loading dialog.
            case R.id.network_err_ly:
                loadCircleInfo();
                break;
            default:
                break;
        }
    }
}
