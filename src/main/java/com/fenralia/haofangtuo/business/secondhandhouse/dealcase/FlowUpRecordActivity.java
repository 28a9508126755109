/*
 * Shows the risk tip and follow-up records of one order, identified by orderNo. onCreate binds
 * views and click listeners, hides the title bar's right view, starts loadRecords and registers
 * with the default EventBus, which onDestroy undoes. loadRecords fetches the track data; a
 * non-null result is kept in dataBean and drawn by getListParamBuilder, which first clears the
 * rows it added before so a reload does not stack duplicates. The three buttons log an analytics
 * event with the order number and open the write, view-all or edit-risk routes, passing orderNo
 * along.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.FlowUpRecordListDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 跟进记录详情
 */
@Route(path = "/view/FOLLOW_UP_RECORD")
@Instrumented
public class FlowUpRecordActivity extends BaseHftTitleActivity{
    /**
     * Null when the order_no extra is absent; every request, event and route here passes it on as
     * is.
     */
    @Autowired(name = "order_no")
    String orderNo;
    LinearLayout trackLayout;
    LinearLayout riskWarningLayout;
    TextView seeAllView;
    TextView editRiskView;
    Button writeButton;
    RelativeLayout noRiskView;
    RelativeLayout noRecordView;
    /**
     * Holds the last non-null response; it is null until the first load succeeds, which
     * openEditRiskWarning checks.
     */
    private FlowUpRecordListDetailBean.DataBean dataBean;

    /**
     * Each listener is attached only if its view is found in the layout, and each click records an
     * event keyed by order_id before navigating.
     */
    private void bindViews () {
        noRiskView = (RelativeLayout) findViewById(R.id.no_risk_record);
        riskWarningLayout = (LinearLayout) findViewById(R.id.risk_warning_layout);
        seeAllView = (TextView) findViewById(R.id.see_all_tv);
        writeButton = (Button) findViewById(R.id.write_flow_up_btn);
        editRiskView = (TextView) findViewById(R.id.eidt_risk_warning_tv);
        trackLayout = (LinearLayout) findViewById(R.id.flow_up_record_layout);
        noRecordView = (RelativeLayout) findViewById(R.id.no_fllow_up_record);
        if (writeButton != null) {
            writeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, FlowUpRecordActivity.class);
                    // 写跟进
                    HashMap<String, String> params = new HashMap<>();
                    params.put("order_id", orderNo);
                    StatisHelper.onEventWithParams("ESF_CLICK_CASEFOLLOW_XGJ", params);
                    openWriteRecord();
                }
            });
        }
        if (seeAllView != null) {
            seeAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, FlowUpRecordActivity.class);
                    // 查看全部
                    HashMap<String, String> params = new HashMap<>();
                    params.put("order_id", orderNo);
                    StatisHelper.onEventWithParams("ESF_CLICK_CASEFOLLOW_CKQB", params);
                    openAllRecords();
                }
            });
        }
        if (editRiskView != null) {
            editRiskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, FlowUpRecordActivity.class);
                    //编辑风险提示
                    HashMap<String, String> params = new HashMap<>();
                    params.put("order_id", orderNo);
                    StatisHelper.onEventWithParams("ESF_CLICK_CASEFOLLOW_EDITRISK", params);
                    openEditRiskWarning();
                }
            });
        }
    }

    private void loadRecords() {
        showDefaultLoading();
        // Sends orderNo with the fixed argument "0"; onFinal calls the base onFinal and then
        // dismisses the loading view.
        app.getHaofangtuoApi().trackList(orderNo, "0", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult rawData) {
                handleTrackList(code, msg, (FlowUpRecordListDetailBean.DataBean) data, rawData);
            }

            public void handleTrackList(int status, String info, FlowUpRecordListDetailBean.DataBean  dataBean, HttpResult rawData) {
                // Null data shows an alert and closes the screen; otherwise the new data replaces
                // dataBean and is drawn.
                if (dataBean != null) {
                    FlowUpRecordActivity.this.dataBean = dataBean;
                    getListParamBuilder();
                } else {
                    showAlert("获取数据失败！");
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failure only shows the message, and the screen keeps whatever it last drew.
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    /**
     * Reads dataBean, so it must run only after dataBean is set, as handleTrackList does. A null
     * risk tip leaves the risk area untouched, and a track total of zero or less leaves the track
     * area untouched.
     */
    void getListParamBuilder () {
        FlowUpRecordListDetailBean.DataBean.RiskTipBean riskTip = dataBean.getRisk_tip();
        if (riskTip != null) {
            // Removes LinearLayout children added by an earlier draw. The i-- step is needed
            // because a removal shifts the next child into index i, which would otherwise be
            // skipped. Children of other types stay.
            for (int i = 0; i < riskWarningLayout.getChildCount(); i++) {
                View view = riskWarningLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    riskWarningLayout.removeView(view);
                    i--;
                }
            }
            // Only an exact empty string counts as no risk; null content takes the else branch and
            // draws a row.
            if ("".equals(dataBean.getRisk_tip().getRisk_content())) {
                noRiskView.setVisibility(View.VISIBLE);
            } else {
                noRiskView.setVisibility(View.GONE);
                FlowUpRecordListDetailBean.DataBean.RiskTipBean riskTipt = dataBean.getRisk_tip();
                LinearLayout layout =(LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sign_reservation_track, null);
                ((TextView)layout.findViewById(R.id.sign_reserve_track_time)).setText(riskTipt.getCreate_time());
                ((TextView)layout.findViewById(R.id.sign_reserve_track_name)).setText(riskTipt.getOperation_name());
                ((TextView)layout.findViewById(R.id.sign_reserve_track_reason)).setText(riskTipt.getRisk_content());
                riskWarningLayout.addView(layout);
            }
        }

        // The number of rows drawn is getTotal, capped at the size of the returned list.
        if (dataBean.getTrack_list().getTotal() > 0) {
            trackLayout.setVisibility(View.VISIBLE);
            noRecordView.setVisibility(View.GONE);
            for (int i = 0; i < trackLayout.getChildCount(); i++) {
                View view = trackLayout.getChildAt(i);
                if (view instanceof LinearLayout) {
                    trackLayout.removeView(view);
                    i--;
                }
            }
            FlowUpRecordListDetailBean.DataBean.TrackListBean trackList = dataBean.getTrack_list();
            // Example: total 5 with 3 list items draws 3 rows; total 2 with 3 items draws 2.
            int length = Math.min(dataBean.getTrack_list().getTotal(), trackList.getList().size());
            for (int i = 0; i < length; i++) {
                FlowUpRecordListDetailBean.DataBean.TrackListBean.ListBean listBean = trackList.getList().get(i);
                LinearLayout layout =(LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sign_reservation_track, null);
                ((TextView)layout.findViewById(R.id.sign_reserve_track_time)).setText(listBean.getTrack_time());
                ((TextView)layout.findViewById(R.id.sign_reserve_track_name)).setText(listBean.getTrack_user());
                ((TextView)layout.findViewById(R.id.sign_reserve_track_reason)).setText(listBean.getTrack_content());
                // The first row's divider is hidden so dividers appear only between rows.
                if (i == 0) {
                    layout.findViewById(R.id.sign_reserve_track_divide).setVisibility(View.GONE);
                }
                trackLayout.addView(layout);
            }
        }
    }

    /**
     * 打开编辑风险提示页面
     */
    void openEditRiskWarning(){
        // Does nothing until the first load has stored dataBean.
        if (dataBean == null) {
            return;
        }
        // Passes the current risk content, or an empty string when there is no risk tip, and
        // starts the route for a result with REQ_CODE_FOLLOW_UP_REFRESH.
        ARouter.getInstance().build("/view/EDIT_RISK_WARNING")
                .withString("referer_m", "fxttb")
                .withString("order_no", orderNo)
                .withString("risk_warning_content", dataBean.getRisk_tip() == null ? "" : dataBean.getRisk_tip().getRisk_content())
                .navigation(this, REQ_CODE_FOLLOW_UP_REFRESH);
    }
    /**
     * 打开所有跟进记录页面
     */
    void openAllRecords(){
        // Started without a request code, so no result comes back to this screen.
        ARouter.getInstance().build("/view/ALL_FOLLOW_UP_RECORD")
                .withString("referer_m", "gjjl")
                .withString("order_no", orderNo)
                .navigation();
    }

    @Override
    protected String getTitleText() {
        return "\u8ddf\u8fdb";
    }

    /**
     * The write and edit-risk routes share this code; onActivityResult here only passes through to
     * the base class.
     */
    private final static int REQ_CODE_FOLLOW_UP_REFRESH = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 打开写跟进 */
    void openWriteRecord(){
        ARouter.getInstance().build("/view/WRITE_FOLLOW_UP")
                .withString("referer_m", "gjjl")
                .withString("order_no", orderNo)
                .navigation(this, REQ_CODE_FOLLOW_UP_REFRESH);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_up_record;
    }

    /**
     * Delivered while registered, from onCreate until onDestroy; an action that passes the test
     * below reruns loadRecords, which redraws through getListParamBuilder.
     */
    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        if ("follow_up_record_refresh" == eventActionBean.getAction()) {
            loadRecords();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        bindViews();
        rightTv.setVisibility(View.GONE);
        // Runs after bindViews because the draw step writes into the bound layouts.
        loadRecords();
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // The page parameter is recorded only for a non-empty order number.
        if (!TextUtils.isEmpty(orderNo)) {
            StatisHelper.recordPageParameter("order_id", orderNo);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
