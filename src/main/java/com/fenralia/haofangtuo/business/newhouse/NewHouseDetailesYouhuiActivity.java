/*
 * Shows the discount information for one new house. onCreate binds the two text views, then
 * requests the data for houseId and fills the views when the response arrives. houseId comes from
 * the Intent extra mHouseId through ARouter injection, and the same id is recorded as a page
 * parameter on each resume when it is positive. The success callback stores the bean in
 * houseDetail before calling showPrivilege, which reads it without a null check, so showPrivilege
 * must not run while houseDetail is null.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * 楼盘优惠页面
 */
@Route(path = "/view/newHouseDetailYouHui", name = "楼盘优惠页面")
@Instrumented
public class NewHouseDetailesYouhuiActivity extends BaseHftTitleActivity {
    @Override
    protected String getTitleText() {
        return getString(R.string.page_loupan_favour);
    }

    /**
     * Filled by the ARouter injector from extra mHouseId with the current value as default, so it
     * stays 0 when the extra is missing.
     */
    @Autowired(name = "mHouseId")
    int houseId;
    /**
     * Set only by the success callback; it stays null until then, or if the response bean is null.
     */
    NewHouseDetailBean houseDetail;
    /**
     * 优惠信息
     */
    TextView tv_privilege;
    TextView tv_describe;

    /**
     * Must run after super.onCreate, which sets the layout returned by getLayoutId;
     * before that findViewById has no views to find.
     */
    void initViews(){
        tv_privilege = (TextView) findViewById(R.id.new_house_youhui_tv);
        tv_describe = (TextView) findViewById(R.id.new_house_youhui_describe);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must come before initData, because the request callback writes into the text
        // views it binds.
        initViews();
        initData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // The unset default 0 is not recorded.
        if (houseId > 0) {
            StatisHelper.recordPageParameter("loupan_id", String.valueOf(houseId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    private void initData(){
        getListParamBuilder();
    }

    /**
     * 获取数据
     */
    public void getListParamBuilder() {
        showDefaultLoading("secondHouse_detail");
        app.getHaofangtuoApi().getNewHouseYouhui(houseId,new HttpCallback<NewHouseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, NewHouseDetailBean houseDetail, HttpResult httpResult) {
                dismissLoading();
                NewHouseDetailesYouhuiActivity.this.houseDetail = houseDetail;
                // A null bean dismisses the loading indicator but leaves the views untouched.
                if (NewHouseDetailesYouhuiActivity.this.houseDetail != null) {
                    showPrivilege();
                }
            }

            @Override
            public void onFailure(int code, final String msg, PaHttpException e) {
                dismissLoading();
                // Failure only shows the message; the text views keep what the layout gives them.
                showToast(msg);
            }
        });
    }

    /**
     * 优惠信息
     */
    void showPrivilege() {
        // An empty or null privilege shows a placeholder and leaves tv_describe at its layout
        // visibility. Otherwise the description is made visible and rendered from HTML.
        if (TextUtils.isEmpty(houseDetail.getPrivilege())) {
            tv_privilege.setText("暂时未有优惠信息");
        } else {
            tv_privilege.setText(houseDetail.getPrivilege());
            tv_describe.setVisibility(View.VISIBLE);
            tv_describe.setText(Html.fromHtml(houseDetail.getDescribe()));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_youhui_details;
    }
}
