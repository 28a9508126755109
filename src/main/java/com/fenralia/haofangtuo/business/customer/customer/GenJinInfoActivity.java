/*
 * Shows the follow-up records for one customer's report, taken from baoBeiBean. onCreate runs
 * init, then setupViews, then getListParamBuilder, which binds the views and the add button and
 * then starts loadData. A successful load fills in the house name, latest status time and status
 * text. It then colours the first three progress steps from orderFlowList and appends one inflated
 * row per record to recordsLayout. The activity registers with EventBus so a
 * SecondHouseGenjinInfoBean event clears the rows and reloads, and onDestroy unregisters it. The
 * add button opens the add-follow-up route for a result with request code 1.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.house.CustomerProgressListBean;
import com.fenralia.haofangtuo.api.customer.house.SecondHouseGenjinInfoBean;
import com.fenralia.haofangtuo.api.customer.house.SecondHouseGenjinInfoListBean;
import com.fenralia.haofangtuo.api.customer.newhouse.HouseBaoBeiListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/view/customerGenJinInfo")
@Instrumented
public class GenJinInfoActivity extends BaseHftTitleActivity {

    /**
     * These views are bound in getListParamBuilder, which runs before the first request is sent,
     * so the request callbacks can write to them.
     */
    TextView houseNameText, progress1Text, progress2Text, progress3Text, progress4Text,baoBeiDateText, baoBeiTimeText, baoBeiInfoText;
    LinearLayout recordsLayout;
    private Button addOrderButton;

    /**
     * Filled from the intent extra under the annotated key when ARouter injection runs. The int
     * keeps its current value if the extra is absent.
     */
    @Autowired(name = "customerId")
    int customerId;

    @Autowired(name = "CustomerNameStr")
    String customerName;

    /**
     * loadData and openAddGenJin both dereference this bean, so the screen needs the "bean" extra
     * to work.
     */
    @Autowired(name = "bean")
    HouseBaoBeiListBean baoBeiBean;

    //维护订单流程列表对象
    private ArrayList<CustomerProgressListBean> orderFlowList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        init();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void initViews() {
    }

    /**
     * The isRegistered check stops a second registration, which EventBus would reject with an
     * exception.
     */
    private void init() {
        setupViews();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void setupViews() {
        // titleBackTv comes from the base title activity. Here it is made visible so the user can
        // leave the screen.
        titleBackTv.setVisibility(View.VISIBLE);
        getListParamBuilder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_genjin_info_layout;
    }

    @Override
    protected String getTitleText() {
        return "跟进记录";
    }

    /**
     * Called from onCreate after super.onCreate. It looks up every view before calling loadData,
     * because the success callback writes straight into these fields.
     */
    void getListParamBuilder() {
        houseNameText = (TextView) findViewById(R.id.house_name);
        progress1Text = (TextView)findViewById(R.id.progress1);
        progress2Text = (TextView)findViewById(R.id.progress2);
        progress3Text = (TextView)findViewById(R.id.progress3);
        progress4Text = (TextView)findViewById(R.id.progress4);
        baoBeiDateText = (TextView) findViewById(R.id.baobei_date);
        baoBeiTimeText = (TextView) findViewById(R.id.baobei_time);
        baoBeiInfoText = (TextView) findViewById(R.id.baobei_info);
        recordsLayout = (LinearLayout) findViewById(R.id.genjin_records);
        addOrderButton = (Button)findViewById(R.id.add_order_btn);
        // Each click is logged to CrashTrail before the add-follow-up screen opens.
        addOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, GenJinInfoActivity.class);
                openAddGenJin();
            }
        });
        loadData();
    }

    /**
     * The loading indicator shown here is dismissed in both onSuccess and onFailure, so it cannot
     * stay up after a response.
     */
    void loadData() {
        showDefaultLoading();
        // Sends customerId together with the report's dk, order, loupan and house ids from
        // baoBeiBean, and gets one SecondHouseGenjinInfoBean back.
        app.getHaofangtuoApi().getGenJInInfo(customerId, baoBeiBean.getDkId(),baoBeiBean.getOrderId(), baoBeiBean.getLoupanId(), baoBeiBean.getHouseId(),
            new HttpCallback<SecondHouseGenjinInfoBean>() {
                @Override
                public void onSuccess(int httpStatus, String responseString, SecondHouseGenjinInfoBean secondHouseGenjinInfoBean,
                    HttpResult<SecondHouseGenjinInfoBean> responseObject) {
                    // The loading indicator is dismissed first, so it goes away even if filling in
                    // the views fails.
                    GenJinInfoActivity.this.dismissLoading();
                    //跟进记录
                    ArrayList<SecondHouseGenjinInfoListBean> recordUpdate = secondHouseGenjinInfoBean.getRecordUpdate();
                    //维护订单流程列表
                    GenJinInfoActivity.this.orderFlowList = secondHouseGenjinInfoBean.getOrderFlow();

                    //楼盘名
                    houseNameText.setText(secondHouseGenjinInfoBean.getLoupanName());
                    //最近状态时间
                    baoBeiDateText.setText(secondHouseGenjinInfoBean.getTimeStamp());
                    //最新状态
                    baoBeiInfoText.setText(secondHouseGenjinInfoBean.getLastestStatus());
                    //订单流程状态
                    updateProgress();
                    //跟进记录
                    if (recordUpdate != null) {
                        // Rows are only appended here, never cleared, so a reload must empty
                        // recordsLayout first, as onEvent does.
                        for (SecondHouseGenjinInfoListBean item : recordUpdate) {
                            // Inflating with a null parent means the row's root layout_ attributes
                            // are not applied when it is added to recordsLayout.
                            View inflateView = LayoutInflater.from(GenJinInfoActivity.this).inflate(R.layout.item_customer_progress_inner_new, null);
                            TextView recordContentText = (TextView) inflateView.findViewById(R.id.progress_info_tv);
                            TextView imgText = (TextView) inflateView.findViewById(R.id.progress_info_circle);
                            TextView recordTimeText = (TextView) inflateView.findViewById(R.id.progress_time);
                            // Every record row gets the same orange circle, whatever its content.
                            imgText.setBackgroundResource(R.drawable.circle_orange);
                            recordContentText.setText(item.getRecordContent());
                            recordTimeText.setText(item.getTimeStamp());
                            recordsLayout.addView(inflateView);
                        }
                    }
                }

                @Override
                public void onFailure(int httpStatus, String errorInfo, PaHttpException e) {
                    // On failure the existing rows stay on screen and the server's error text is
                    // shown as a toast.
                    GenJinInfoActivity.this.dismissLoading();
                    showToast(errorInfo);
                }
            });
    }

    /**
     * Needs at least three flow entries; with fewer, the progress steps keep their layout
     * defaults. A step turns orange only when its status is 1, so statuses [1, 1, 0] colour the
     * first two steps and leave the third alone. Titles are set whatever the status, and entries
     * after the third are not read.
     */
    private void updateProgress() {
        if (orderFlowList != null && orderFlowList.size() >= 3) {
            if (orderFlowList.get(0).getFlowStatus() == 1)
                progress1Text.setBackgroundResource(R.color.default_orange_color);
            if (orderFlowList.get(1).getFlowStatus() == 1)
                progress2Text.setBackgroundResource(R.color.default_orange_color);
            if (orderFlowList.get(2).getFlowStatus() == 1)
                progress3Text.setBackgroundResource(R.color.default_orange_color);
            progress1Text.setText(orderFlowList.get(0).getFlowTitle());
            progress2Text.setText(orderFlowList.get(1).getFlowTitle());
            progress3Text.setText(orderFlowList.get(2).getFlowTitle());
        }
    }

    /**
     * Passes the referer "gjjl", the customer name, the house name, customerId and houseId.
     * navigation(this, 1) starts the route for a result with request code 1.
     */
    void openAddGenJin(){
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/addGenJinInfo")
                .withString("referer_m", "gjjl")
                .withString("CustomerNameStr", customerName)
                .withString("loupanName", baoBeiBean.getLoupanName())
                .withInt("customerId", customerId)
                .withInt("houseId", baoBeiBean.getHouseId())
                .navigation(this, 1);
    }

    /**
     * 监听刷新
     */
    @Subscribe
    public void onEvent(SecondHouseGenjinInfoBean event) {
        // Clearing the rows before loadData is needed because the success callback only appends.
        // Without it, every refresh event would duplicate the list.
        LogUtil.debug("xiaoming", "onEvent---------");
        recordsLayout.removeAllViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after this activity is destroyed no longer reach it.
        EventBus.getDefault().unregister(this);
    }
}
