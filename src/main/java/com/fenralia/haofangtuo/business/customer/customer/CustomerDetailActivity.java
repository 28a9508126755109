/*
 * Customer detail screen. onCreate registers with EventBus, finds the views, puts a
 * BaobeiPagerAdapter on the ViewPager at the current tab, and sizes the tab indicator. The
 * customer id comes from Intent extras through ARouter field injection. Phone and name arrive
 * later through setContactInfo and are then used by the edit route, the report route and the phone
 * call. A successful edit result (request code 101) and some bus events call loadCustomerInfo.
 * That call shows a loading dialog until the request finishes and shows an alert if it fails.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.detail.AllCustomerDetailBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.CustomerTally;
import com.fenralia.haofangtuo.business.customer.customer.mviews.CustomerEvent;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客户信息详情。
 */
@Route(path = "/view/customerDetail", name = "客户详情页")
@Instrumented
public class CustomerDetailActivity extends BaseHftTitleActivity {
    /**
     * Filled from the "customerId" extra and stays 0 when the extra is absent, which is why
     * onResume checks for a value greater than 0.
     */
    @Autowired(name = "customerId")
    int customerId;
    @Autowired(name = "commonUserId")
    int commonUserId;
    /**
     * 客户手机号
     */
    String customerPhone;

    /**
     * setupIndicatorWidth resizes this view to one third of the display width and a height of 4
     * px.
     */
    View indicatorView;
    ViewPager viewPager;
    /**
     * Created in getListParamBuilder; resetToFirstTab reads it, so that method depends on init
     * having run.
     */
    private BaobeiPagerAdapter pagerAdapter;
    /**
     * 当前 Tab 索引
     */
    private int currentTabIndex = 0;
    public TextView operateButton;
    public String customerName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected String getTitleText() {
        return "客户详情";
    }

    @Override
    protected void onRightClick() {
        openAddCustomer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus drops its reference to this activity
        // when the activity is destroyed.
        EventBus.getDefault().register(this);
        init();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * initViews must run first, because the two later calls use viewPager and indicatorView, which
     * it assigns.
     */
    private void init() {
        initViews();
        getListParamBuilder();
        setupIndicatorWidth();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Skips recording while the id is still its default of 0.
        if (customerId > 0) {
            StatisHelper.recordPageParameter("customer_id", String.valueOf(customerId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    void initViews() {
        indicatorView = findViewById(R.id.indicator_view);
        viewPager = (ViewPager) findViewById(R.id.baobei_viewpager);
        operateButton = (TextView) findViewById(R.id.btn_customer_operate);
        operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomerDetailActivity.class);
                reportNewHouse();
            }
        });
        // rightTv comes from the base class and is hidden as soon as the screen starts.
        rightTv.setVisibility(View.GONE);
    }

    void getListParamBuilder() {
        pagerAdapter = new BaobeiPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // currentTabIndex is 0 at this point, so the pager opens on its first page.
        viewPager.setCurrentItem(currentTabIndex);
    }

    /**
     * Until this is called, the phone and name are null when openAddCustomer, reportNewHouse and
     * onPhoneClick pass them on.
     */
    public void setContactInfo(String contactMobile, String name) {
        customerPhone = contactMobile;
        customerName = name;
    }

    /**
     * 加载客户信息
     */
    void loadCustomerInfo() {
        showDefaultLoading();
        // Both callbacks dismiss the loading dialog, so it never stays open after a response.
        app.getHaofangtuoApi().getCustomerInfo(customerId, new HttpCallback<AllCustomerDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, AllCustomerDetailBean allCustomerDetailBean, HttpResult httpResult) {
                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert("错误:" + msg);
            }
        });
    }

    // 跳转至添加客戶功能界面
    private void openAddCustomer() {
        // The edit screen opens with edittype 2 and request code 101, and onActivityResult checks
        // for that same code.
        ARouter.getInstance().build("/view/customerAddCustomer")
                .withInt("edittype", 2)
                .withString("cellphone", customerPhone)
                .withString("customerName", customerName)
                .withInt("customerId", customerId)
                .navigation(this, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or any other request code leaves the shown data as it is.
        if (resultCode == RESULT_OK && requestCode == 101) {
            loadCustomerInfo();//保存成功后刷新客户信息
        }
    }

    /**
     * 操作按钮：跳转新房报备页
     */
    private void reportNewHouse() {
        HashMap<String, String> map = new HashMap<>();
        // The analytics event is recorded before navigating, tagged with the current customer id.
        map.put("customer_id", String.valueOf(customerId));
        StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_ADD_NEW_HOUSE_REPORT", map);
        // No request code is passed here, so the report screen returns no result to
        // onActivityResult.
        ARouter.getInstance().build("/view/reportCustomer")
                .withString("name", customerName)
                .withString("key_hft_mobile", customerPhone)
                .navigation();
    }

    private void setupIndicatorWidth() {
        // 指示条宽度为屏幕宽度的三分之一
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Example: a 1080 px wide display gives an indicator of 360 by 4 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 3, 4);
        indicatorView.setLayoutParams(layoutParams);
    }

    /**
     * 针对客户进行操作
     *
     * @param bean 实体类
     */
    @Subscribe
    public void onEvent(CustomerTally bean) {
        LogUtil.d("devuser", "onEvent-bean---" + bean.getSecond());
        // Only values 1 and 2 reload the customer; every event is logged either way.
        if (bean.getSecond() == 1 || bean.getSecond() == 2) {
            loadCustomerInfo();
        }
    }

    @Subscribe
    public void onEvent(CustomerEvent event) {
        LogUtil.d("devuser", "EventBean-bean---" + event.getType());
        // Type 10 moves the baobei fragment back to its first tab.
        if (event.getType() == 10) {
            resetToFirstTab();
        }
    }

    @Subscribe
    public void onEvent(CustomerDetailEvent model) {
        // Only type 4 triggers a reload.
        if (model.getType() == 4) {
            loadCustomerInfo();
        }
    }

    void resetToFirstTab() {
        pagerAdapter.getBaobeiFragment().selectTab(0);
    }
    public String isNewVersion(String newVaule) {
        if(TextUtils.isEmpty(newVaule))
            return "";
        // Grouping follows the last group in the pattern, so digits are grouped by four, and the
        // pattern has no fraction part. Example: "123456789" gives "1,2345,6789", and the loop
        // turns that into "1 2345 6789". "12345.6" rounds to 12346 and gives "1 2346". Text that
        // does not parse throws NumberFormatException.
        DecimalFormat fmt = new DecimalFormat("###,####,####");
        //字符串解析为double类型
        String  s =fmt.format(Double.parseDouble(newVaule));
        char[] cArray = s.toCharArray();
        for (int i = 0; i < cArray.length; i++) {
            // Swaps each grouping comma for a space.
            if (cArray[i] == ',') {
                cArray[i] = ' ';
            }
        }
        //将字符数组转化成字符串
        s = String.valueOf(cArray);
        return s;
    }

    void onPhoneClick() {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customerId));
        StatisHelper.onEventWithParams("CLICK_KHXQ_PHONE", map);
        // The same map holding the customer id is passed along with the phone number.
        callPhoneWithExtras(customerPhone, map);
    }
}
