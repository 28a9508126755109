/*
 * Shows the description details of one second-hand listing identified by jobId. loadDetail fetches
 * them and keeps the latest non-null description in houseDesc, and showDetail then renders a title
 * with six labelled rows, or an empty placeholder. A right-hand title button, shown when
 * isModifiable is non-zero, opens the edit page with request code 768, and a RESULT_OK return for
 * that code reloads the details. Tapping the empty placeholder retries the load.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseDescDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

@Route(path = "/view/esfHouseDescDetailVC")
@Instrumented
public class SecondHandHouseDescribeInfoActivity extends BaseHftTitleActivity {

    /**
     * Used when the _jobID extra is absent; the same id goes to the detail request, to the edit
     * page and, when positive, to page statistics.
     */
    @Autowired(name = "_jobID")
    int jobId = 10;

    @Autowired(name = "_isModifiable")
    int isModifiable = 0;

    View                           networkErrView;
    LinearLayout                   emptyView;
    LinearLayout                   contentLayout;
    TextView                       titleView;
    private HouseDescDetailBean.HouseDescBean houseDesc;
    /**
     * -1 means not yet measured; the first display with data records how many children
     * contentLayout holds from the layout itself, and later displays remove only the rows after
     * that index.
     */
    private int fixedChildCount = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secondhandhouse_descibeinfo;
    }

    void initViews() {
        networkErrView = findViewById(R.id.network_err_ly);
        contentLayout = (LinearLayout) findViewById(R.id.secondhandhouse_content_ll);
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
        titleView = (TextView) findViewById(R.id.describe_title);
        // Each listener is attached only when its view exists in the inflated layout.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseDescribeInfoActivity.class);
                    openEditPage();
                }
            });
        }
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SecondHandHouseDescribeInfoActivity.class);
                    reloadDetail();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews so the network-error view is already bound when bindNetworkRetry
        // receives it.
        setupRightButton();
        loadDetail();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Only a positive job id is recorded as a page parameter.
        if (jobId > 0) {
            StatisHelper.recordPageParameter("job_id", String.valueOf(jobId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 描述编辑页返回后刷新
                case 768:
                    loadDetail();
                    break;
            }
        }
    }

    private void setupRightButton() {
        // 0 hides the modify button; any other value shows it.
        if (isModifiable == 0) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setVisibility(View.VISIBLE);
        }
        rightTv.setText("修改");
        bindNetworkRetry(networkErrView);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.esfhouse_description_information);
    }

    private void addInfoItem(String title, String content) {
        View view = View.inflate(this, R.layout.item_secondhandhousedescribe_info, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_secondhouse_describe_info_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_secondhouse_describe_info_content);
        tvTitle.setText(title);
        tvContent.setText(content);
        contentLayout.addView(view);
    }


    private void loadDetail() {
        app.getHaofangtuoApi().getEsfHouseDescDetail(jobId, new HttpCallback<HouseDescDetailBean>() {
            @Override
            public void onSuccess(int code, String msg,
                                  HouseDescDetailBean data, HttpResult ret) {
                handleDetail(code, msg, data, ret);
            }

            public void handleDetail(int statusCode, String tips, HouseDescDetailBean data,
                                     HttpResult ret) {
                // A response without a description leaves houseDesc unchanged, so onFinal redraws
                // the last loaded description, or the empty placeholder if none was ever loaded.
                if (data != null && data.getHouse_desc() != null) {
                    houseDesc = data.getHouse_desc();
                }
            }

            @Override
            public void onFinal() {
                showDetail(houseDesc);
            }

            @Override
            public void onFailure(int code, String msg,
                                  PaHttpException e) {
            }

        });
    }

    /**
     * Rows from an earlier load are removed before the six items are added again.
     */
    private void showDetail(HouseDescDetailBean.HouseDescBean houseDescBean) {
        if (houseDescBean != null) {
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            titleView.setText(houseDescBean.getTitle());
            if (fixedChildCount < 0) {
                fixedChildCount = contentLayout.getChildCount();
            }
            // For example, with 2 children from the layout, the first display removes 0 rows and
            // adds 6, making 8; a reload removes the 6 rows from index 2 before adding fresh ones.
            contentLayout.removeViews(fixedChildCount, contentLayout.getChildCount() - fixedChildCount);
            addInfoItem("核心卖点", houseDescBean.getCore_point());
            addInfoItem("户型介绍", houseDescBean.getApart_intr());
            addInfoItem("卖房动机", houseDescBean.getSell_motive());
            addInfoItem("税费说明", houseDescBean.getTax_state());
            addInfoItem("小区介绍", houseDescBean.getCommunity_intr());
            addInfoItem("交通出行", houseDescBean.getTraffic_travel());

        } else {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            TextView imgHint = (TextView) emptyView.findViewById(R.id.msg_tip1);
            ImageView bgImgView = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
            imgHint.setText("这里空空如也~");
            bgImgView.setBackgroundResource(R.drawable.city_no_result);


        }
    }

    void reloadDetail() {
        // INVISIBLE rather than GONE hides the placeholder while keeping its space during the new
        // request.
        emptyView.setVisibility(View.INVISIBLE);
        loadDetail();
    }

    private void openEditPage() {
        // Sends the job id with edit type 2 and starts the page for a result under code 768, the
        // code that onActivityResult checks.
        ARouter.getInstance().build("/view/oldHouseAddDescriptionVC")
                .withInt("_jobID", jobId)
                .withInt("_editType", 2)
                .navigation(this, 768);
    }

}
