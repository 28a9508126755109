/*
 * Shows one customer's progress record, and the int tag chooses the source: tag 0 loads a report
 * through getCustomerReportDetail, while tags 1 and 2 load a CustomerProgressOrderBean. onCreate
 * registers with EventBus and runs initViews, which ends in initTabVisibility and starts the first
 * load through setAutoCheck. Later loads come from onResume or a refresh event. For tag 0,
 * bindProgressOrderNew fills the header, builds the order ViewPager with its radio-button row, and
 * prepares the apply bottom sheet and the history and visit items. For tags 1 and 2,
 * bindProgressOrder fills a ListView of flow steps drawn by ProgressFlowAdapter. The click
 * handlers read state left by the last bind: progressOrderNew, wechatId, residentMobile,
 * canApplySee, hasApplyGroup, applyDialog and showDialogFlag.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.house.CustomerProgressListBean;
import com.fenralia.haofangtuo.api.customer.house.CustomerProgressOrderBean;
import com.fenralia.haofangtuo.api.customer.house.FlowDetailBean;
import com.fenralia.haofangtuo.api.customer.newhouse.CustomeGroupBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseApplyBtnGroupBean;
import com.fenralia.haofangtuo.api.newhouse.HfLookModelBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerOrder;
import com.fenralia.haofangtuo.business.customer.customer.bean.CustomerProgressOrderNewBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.util.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/view/xfCustomerProgressDetailVC", name = "客户进度详情页面")
@Instrumented
public class CustomerProgressDetailActivity1 extends BaseHftTitleActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.customer_progress_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_progress_detail_layout1;
    }

    TextView customerNameText;
    private TextView customerPhoneText;
    private IconFontTextView customerTellIcon;
    TextView loupanNameText;
    private TextView residentNameText;

    private TextView reportNoText;
    private IconFontTextView phoneIcon;
    private IconFontTextView imIcon;


    private ViewPager orderViewPager;
    private View msgNumTip;

    //住场人
    private LinearLayout zhuchangPeopleLayout;
    private TextView applyText;
    //历史申请记录
    private RelativeLayout historyItem;
    private RelativeLayout hfLookItem;

    private TextView hfSeePeopleNameText;
    private IconFontTextView hfSeePhoneIcon;
    private TextView hfLookTipText;
    private HfLookModelBean hfLookModel;

    @Autowired(name = "customerId")
    int customerId;
    @Autowired(name = "dkId")
    int dkId;
    @Autowired(name = "_orderID")
    int orderId;
    @Autowired(name = "loupanId")
    int loupanId;
    @Autowired(name = "houseId")
    int houseId;
    /**
     * Selects the load in setAutoCheck: 0 calls getCustomerReportDetail, 1 calls
     * getSecondCustomerProgressInfo, 2 calls getHaiWaiCustomerProgressInfo, and any other value
     * starts no request.
     */
    @Autowired(name = "tag")
    int tag;

    /**
     * Last non-null result for tags 1 and 2. progressOrderNew holds the last tag 0 result, and the
     * handlers that read it return early or do nothing while it is null.
     */
    private CustomerProgressOrderBean progressOrder;
    private CustomerProgressOrderNewBean progressOrderNew;

    /**
     * Created on the first order list and kept, so later loads update its fragments instead of
     * replacing the adapter.
     */
    private OrderFragmentPagerAdapter orderPagerAdapter;
    /**
     * True when the last apply group had a non-empty see entry; applyHouse then opens the visit
     * screen instead of the bottom sheet.
     */
    private boolean canApplySee;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * 当前显示的viewpage
     */
    private int currentPage;

    /**
     * 微信id
     */
    private String wechatId;
    /**
     * 住场人电话
     */
    private String residentMobile;

    /**
     * Rebuilt by every setupApplyGroup call that finds at least one entry. hasApplyGroup is false
     * when no entry was found, and showApplyDialog then refuses to open even a sheet left from an
     * earlier load.
     */
    private BottomSheetDialog applyDialog;
    private boolean hasApplyGroup;

    ListView progressListView;
    private LinearLayout bottomLayout;
    private LinearLayout tabLayout;
    private RadioGroup radioGroup;
    private LinearLayout buttonsLayout;
    private HorizontalScrollView horizontalScroll;
    /**
     * Mirrors canHfSee == 1 from the last operate button and is sent as isShowDialog to the visit
     * screen. It keeps its previous value when a response has no operate button.
     */
    private boolean showDialogFlag = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The trace calls bracket super.onCreate and view setup, so the traced span covers the
        // whole creation.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so refresh events reach this activity
        // only while it exists.
        EventBus.getDefault().register(this);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventActionBean event) {
        // Only the report-record refresh action reloads, and it requests the loading indicator.
        if (event != null && "newhouse_baobei_record_refresh".equals(event.getAction())) {
            setAutoCheck(true);
        }

    }


    /**
     * 初始化控件
     */
    void initViews() {
        // screenWidth sizes the order buttons and the guide image; screenHeight, from the default
        // display, sets the guide image height.
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

        progressListView = (ListView) findViewById(R.id.dt_ctr_status_listview);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout_ll);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        buttonsLayout = (LinearLayout) findViewById(R.id.buttons_lly);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScorllView);
        customerNameText = (TextView) findViewById(R.id.customer_name);
        customerPhoneText = (TextView) findViewById(R.id.customer_phone);

        customerTellIcon = (IconFontTextView) findViewById(R.id.tv_customer_tell_icon);
        customerTellIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerProgressDetailActivity1.class);
                // progressOrderNew is set only by the tag 0 bind, so for tags 1 and 2 this icon
                // does nothing.
                if (progressOrderNew != null) {
                    callPhone(progressOrderNew.getCustomerPhone());
                }
            }
        });
        loupanNameText = (TextView) findViewById(R.id.loupan_name);
        residentNameText = (TextView) findViewById(R.id.tv_zhuchang_people);
        reportNoText = (TextView) findViewById(R.id.customer_report_no);
        phoneIcon = (IconFontTextView) findViewById(R.id.tv_tell_icon);
        phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerProgressDetailActivity1.class);
                callResident();
            }
        });
        imIcon = (IconFontTextView) findViewById(R.id.tv_im_icon);
        imIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CustomerProgressDetailActivity1.class);
                // Opens chat only after a bind has stored a non-empty wechatId; before that the
                // tap does nothing.
                getListParamBuilder();
            }
        });
        orderViewPager = (ViewPager) findViewById(R.id.order_viewpager);
        msgNumTip = findViewById(R.id.msg_num_tip);

        zhuchangPeopleLayout = (LinearLayout) findViewById(R.id.ll_zhuchang_people);
        hfSeePeopleNameText = (TextView) findViewById(R.id.tv_hf_see_people_name);
        hfSeePhoneIcon = (IconFontTextView) findViewById(R.id.hf_see_people_phone_icon);

        hfLookTipText = (TextView) findViewById(R.id.tv_hf_look_tip);

        hfLookItem = (RelativeLayout) findViewById(R.id.rl_hf_look_item);

        historyItem = (RelativeLayout) findViewById(R.id.rl_history_item);
        historyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerProgressDetailActivity1.class);
                openApplyHistory();
            }
        });
        applyText = (TextView) findViewById(R.id.tv_apply);
        applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerProgressDetailActivity1.class);
                applyHouse();
            }
        });
        // Runs last because it starts the first load, and that load's binding writes into the
        // views found above.
        initTabVisibility();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // On return, reloads only if the last tag 0 result showed the red dot. Tags 1 and 2 never
        // set progressOrderNew, so they do not reload here.
        if (progressOrderNew != null && progressOrderNew.isShowRedDot()) {
            setAutoCheck(true);
        }

        // Page parameters are recorded again on every resume, using the injected ids.
        StatisHelper.recordPageParameter("customer_id", String.valueOf(customerId));
        StatisHelper.recordPageParameter("order_id", String.valueOf(orderId));
        StatisHelper.recordPageParameter("loupan_id", String.valueOf(loupanId));
        StatisHelper.recordPageParameter("house_id", String.valueOf(houseId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 初始化楼盘tab
     */
    private void initTabVisibility() {
        // Tag 0 shows the order pager, the bottom bar and the tab row. Other tags show the flow
        // list and hide the two bars, leaving the pager's visibility as the layout defines it.
        if (tag == 0) {
            orderViewPager.setVisibility(View.VISIBLE);
            progressListView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            progressListView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
        // Every screen starts its first load here with the loading indicator requested.
        setAutoCheck(true);
    }

    /**
     * 设置楼号
     */
    private void setupOrderButtons(List<CustomerOrder> orderList) {
        // A null list hides the button row and leaves the pager as it was.
        if (orderList == null) {
            buttonsLayout.setVisibility(View.GONE);
            return;
        }
        // The pager is set up before the size check, so a single order still gets its page even
        // though no buttons are shown.
        setupViewPager(orderList);
        // With zero or one order the row is hidden, since there is no other page to pick.
        if (orderList.size() <= 1) {
            buttonsLayout.setVisibility(View.GONE);
            return;
        }
        if (orderList.size() == 2) {
            //横向宽度一半
            int width = screenWidth / 2;
        } else if (orderList.size() >= 3) {
            //横向宽度1/3
            int width = screenWidth / 3;
        }
        int minWidth = DensityUtil.dp2px(this, 58);
        int buttonPadding = DensityUtil.dp2px(this, 16);
        // Each load rebuilds every button; clearing first keeps reloads from stacking duplicates.
        radioGroup.removeAllViews();
        for (int i = 0; i < orderList.size(); i++) {
            final int position = i;
            RadioButton rb = new RadioButton(this);
            RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, 50);
            param.gravity = Gravity.CENTER;
            // The 50 passed to the constructor is replaced here by 40dp, so only this height takes
            // effect.
            param.height = DensityUtil.dp2px(this, 40);
            rb.setLayoutParams(param);
            // Long labels are capped at 70% of the screen; for example, a 1080 px wide screen
            // gives a 756 px limit.
            rb.setMaxWidth((int) (screenWidth * 0.7));
            rb.setMinWidth(minWidth);
            rb.setPadding(buttonPadding, 0, buttonPadding, 0);
            if (!TextUtils.isEmpty(orderList.get(i).getRoomNo())) {
                rb.setText(orderList.get(i).getRoomNo());
            } else {
                rb.setText(orderList.get(i).getOrderId());
            }
            // The transparent button drawable removes the radio circle, so the selector colors and
            // background alone show which order is chosen.
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setGravity(Gravity.CENTER);
            rb.setTextColor(getResources().getColorStateList(R.color.ctr_detail_color_selector));
            rb.setBackground(getResources().getDrawable(R.drawable.bg_raido_button));
            radioGroup.addView(rb);
            // Checking a button moves the pager, and the pager's page listener checks the matching
            // button. The echo stops because setting a state that is already set fires no further
            // callback.
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        orderViewPager.setCurrentItem(position);
                    }
                }
            });
        }
        // Checking the first button also moves the pager to page 0 through the listener above.
        setRadioChecked(0, true);
    }

    private void setRadioChecked(final int position, boolean ischecked) {
        // An index with no button, such as a page index past the last button, is ignored.
        if (radioGroup.getChildAt(position) != null) {
            ((RadioButton) radioGroup.getChildAt(position)).setChecked(ischecked);
        }
    }

    /**
     * 初始化viewpager
     *
     * @param orderList
     */
    private void setupViewPager(List<CustomerOrder> orderList) {
        List<OrderFragment> fragments = new ArrayList<>();
        FragmentManager fm = getSupportFragmentManager();
        // First load builds one fragment per order. Later loads reuse fragments by index, update
        // their order, and append new ones for extra entries. Fragments beyond a shorter list are
        // dropped.
        if (orderPagerAdapter == null) {
            for (int i = 0; i < orderList.size(); i++) {
                OrderFragment fragment = new OrderFragment();
                fragment.setOrder(orderList.get(i));
                fragments.add(fragment);
            }
            orderPagerAdapter = new OrderFragmentPagerAdapter(fm, fragments);
            orderViewPager.setAdapter(orderPagerAdapter);
        } else {
            // If the adapter returns no list, the empty list created above is used and filled.
            if (orderPagerAdapter.getOrderFragments() != null) {
                fragments = orderPagerAdapter.getOrderFragments();
            }
            for (int i = 0; i < orderList.size(); i++) {
                OrderFragment fragment = orderPagerAdapter.getOrderFragment(i);
                if (fragment == null) {
                    OrderFragment mFragment = new OrderFragment();
                    mFragment.setOrder(orderList.get(i));
                    fragments.add(mFragment);
                } else {
                    fragment.updateOrder(orderList.get(i));
                }
            }
            // For example, 4 existing fragments and a 2-order list: the two trailing fragments are
            // removed one at a time, from the end.
            while (fragments.size() > orderList.size()) {
                fragments.remove(fragments.size() - 1);
            }
            orderPagerAdapter.setOrderFragments(fragments);
            // Notifying after the list is replaced makes the pager read the new count.
            orderPagerAdapter.notifyDataSetChanged();
        }
        // Every load returns the pager to the first order.
        orderViewPager.setCurrentItem(0);
        orderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int rowIndex) {
                CrashTrail.getInstance().onPageSelectedEnter(rowIndex, CustomerProgressDetailActivity1.class);
                setRadioChecked(rowIndex, true);

                //延迟5ms后滚动到选中按钮所在的一组
                int rowNum = rowIndex / 3;
                // Buttons are scrolled in groups of three. Page 4 gives rowNum 1, so the scroll
                // targets the left edge of button 3; pages 0 to 2 give rowNum 0 and scroll back to
                // the first button.
                if (rowNum > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            horizontalScroll.scrollTo(radioGroup.getChildAt(rowNum * 3).getLeft(), 0);
                        }
                    }, 5);
                }
                if (rowNum == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            horizontalScroll.scrollTo(radioGroup.getChildAt(0).getLeft(), 0);
                        }
                    }, 5);
                }
                // Records the page shown, whether it was reached by a swipe or through a button.
                currentPage = rowIndex;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 打开im
     */
    void getListParamBuilder() {
        // wechatId comes from whichever bind ran last; for tag 0 it is the resident's chat id.
        if (!TextUtils.isEmpty(wechatId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("customer_id", String.valueOf(customerId));
            map.put("order_id", String.valueOf(orderId));
            map.put("loupan_id", String.valueOf(loupanId));
            map.put("house_id", String.valueOf(houseId));
            map.put("tag_id", String.valueOf(tag));
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_IM_SITE", map);
            // The chat screen is opened with type "1" and the stored id as chatId.
            ARouter.getInstance().build("/view/chatDetail").withString("referer_m", "imlt")
                    .withString("type", "1").withString("chatId", wechatId).navigation();
        }
    }

    /**
     * 住场人打电话
     */
    void callResident() {
        // residentMobile is set only by the tag 0 bind and only from a non-empty value, so other
        // tags never dial.
        if (!TextUtils.isEmpty(residentMobile)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("customer_id", String.valueOf(customerId));
            map.put("order_id", String.valueOf(orderId));
            map.put("loupan_id", String.valueOf(loupanId));
            map.put("house_id", String.valueOf(houseId));
            map.put("tag_id", String.valueOf(tag));
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_PHONE_SITE", map);
            // The same analytics map goes with the call, so the call carries the page ids.
            callPhoneWithExtras(residentMobile, map);
        }
    }

    /**
     * 点击申请
     */
    void applyHouse() {
        // The apply tap is recorded before the branch, so it is counted even when the alert is
        // shown instead.
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customerId));
        map.put("order_id", String.valueOf(orderId));
        map.put("loupan_id", String.valueOf(loupanId));
        map.put("house_id", String.valueOf(houseId));
        map.put("tag_id", String.valueOf(tag));
        StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_SUB_APPLY", map);
        // When the server offers see, this button goes straight to the visit screen with the
        // report id. The pledge, subscription and signing sheet is then reachable only when
        // canApplySee is false.
        if (canApplySee) {
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_SUB_SEE", map);
            ARouter.getInstance().build("/view/xfApplySeeHouseVC").withLong("_appointmentID", progressOrderNew.getReportId())
                    .withBoolean("isShowDialog", showDialogFlag).withString("referer_m", "dksq").greenChannel().navigation();
        } else {
            showApplyDialog(true);
        }
    }

    /**
     * 点击申请历史图标
     */
    void openApplyHistory() {
        // History needs a loaded tag 0 record with a positive report id; otherwise the tap is
        // ignored.
        if (progressOrderNew == null || progressOrderNew.getReportId() <= 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customerId));
        map.put("order_id", String.valueOf(orderId));
        map.put("loupan_id", String.valueOf(loupanId));
        map.put("house_id", String.valueOf(houseId));
        map.put("tag_id", String.valueOf(tag));
        StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_HISTORY_RECORD", map);
        ARouter.getInstance().build("/view/applyHistoryListActivity").withLong("appointmentId", progressOrderNew.getReportId())
                .withString("referer_m", "lssqjl").navigation();
    }

    /**
     * 更新进度状态
     *
     * @param showLoading 是否显示loading
     */
    void setAutoCheck(final boolean showLoading) {
        // Callback for tags 1 and 2: loading is dismissed on both outcomes before binding or
        // alerting.
        HttpCallback<CustomerProgressOrderBean> httpCallBack = new HttpCallback<CustomerProgressOrderBean>() {
            @Override
            public void onSuccess(int code, String message, CustomerProgressOrderBean customerOrderInfo, HttpResult raw) {
                dismissLoading();
                bindProgressOrder(customerOrderInfo);
            }

            @Override
            public void onFailure(int errorType, String message, PaHttpException e) {
                dismissLoading();
                showAlert("错误:" + message);
            }
        };
        // Callback for tag 0: on success, dismissing the loading indicator is left to
        // bindProgressOrderNew, which does it at its end or on a null result.
        HttpCallback<CustomerProgressOrderNewBean> newBeanHttpCallback =
                new HttpCallback<CustomerProgressOrderNewBean>() {
                    @Override
                    public void onSuccess(int code, String message, CustomerProgressOrderNewBean customerOrderInfo,
                                          HttpResult raw) {
                        bindProgressOrderNew(customerOrderInfo);
                    }

                    @Override
                    public void onFailure(int errorType, String message, PaHttpException e) {
                        dismissLoading();
                        // Passing null only dismisses loading again; the previously bound record
                        // and views stay as they were.
                        bindProgressOrderNew(null);
                        showAlert("错误:" + message);
                    }
                };

        if (tag == 0) {
            // showGuideIfFirst runs first on every tag 0 load, even when showLoading is false,
            // because it marks the guide as seen. When it shows the guide, no loading indicator is
            // added over it.
            if (!showGuideIfFirst() && showLoading) {
                showDefaultLoading();
            }
            app.getHaofangtuoApi().getCustomerReportDetail(orderId, newBeanHttpCallback);
        } else if (tag == 1) {
            // Tags 1 and 2 always show loading, whatever showLoading says.
            showDefaultLoading();
            app.getHaofangtuoApi().getSecondCustomerProgressInfo(customerId, dkId, orderId,
                    loupanId, houseId, httpCallBack);
        } else if (tag == 2) {
            showDefaultLoading();
            app.getHaofangtuoApi().getHaiWaiCustomerProgressInfo(customerId, dkId, httpCallBack);
        }
    }

    public void bindProgressOrder(CustomerProgressOrderBean progressOrder) {
        // A null result changes nothing.
        if (progressOrder == null) return;
        this.progressOrder = progressOrder;

        // Empty fields keep the text from earlier loads instead of clearing it.
        if (!TextUtils.isEmpty(this.progressOrder.getCustomerName())) {
            customerNameText.setText(this.progressOrder.getCustomerName());
        }

        if (!TextUtils.isEmpty(this.progressOrder.getCustomerPhone())) {
            customerPhoneText.setText(this.progressOrder.getCustomerPhone());
        }

        if (!TextUtils.isEmpty(this.progressOrder.getLoupanName())) {
            loupanNameText.setText(this.progressOrder.getLoupanName());
        }
        if (!TextUtils.isEmpty(this.progressOrder.getWechatId())) {
            wechatId = this.progressOrder.getWechatId();
        }


        phoneIcon.setText(R.string.ic_phone_left);
        imIcon.setText(R.string.ic_im_wechat_new);
        // The flow list is replaced only by a non-empty flow. An empty flow keeps any adapter set
        // by an earlier load.
        if (tag != 0) {
            if (this.progressOrder.getOrderFlow() != null && this.progressOrder.getOrderFlow().size() > 0) {
                progressListView.setAdapter(new ProgressFlowAdapter(this.progressOrder.getOrderFlow()));
            }
        }

        // This bind never shows the resident row.
        zhuchangPeopleLayout.setVisibility(View.GONE);
    }


    public void bindProgressOrderNew(CustomerProgressOrderNewBean progressOrderNew) {

        // A null result only ends loading and keeps the earlier record.
        if (progressOrderNew == null) {
            dismissLoading();
            return;
        }

        this.progressOrderNew = progressOrderNew;

        if (!TextUtils.isEmpty(this.progressOrderNew.getCustomerName())) {
            customerNameText.setText(this.progressOrderNew.getCustomerName());
        }

        if (!TextUtils.isEmpty(this.progressOrderNew.getCustomerPhone())) {
            customerPhoneText.setText(this.progressOrderNew.getCustomerPhone());
        }
        // The report number is shown only for a positive id; otherwise the previous text remains.
        if (progressOrderNew.getReportId() > 0) {
            reportNoText.setText("报备单号 " + progressOrderNew.getReportId());
        }
        // Contact values are overwritten only by non-empty ones, so a blank field in a later
        // response keeps the earlier number or chat id.
        if (!TextUtils.isEmpty(progressOrderNew.getResidentMobile())) {
            residentMobile = progressOrderNew.getResidentMobile();
        }
        if (!TextUtils.isEmpty(progressOrderNew.getResidentWechatId())) {
            wechatId = progressOrderNew.getResidentWechatId();
        }
        if (!TextUtils.isEmpty(this.progressOrderNew.getLoupanName())) {
            loupanNameText.setText(this.progressOrderNew.getLoupanName());
        }


        // With a resident name, the icons get their glyphs; without one, the default label is
        // shown and both contact icons are hidden.
        if (!TextUtils.isEmpty(this.progressOrderNew.getResidentName())) {
            residentNameText.setText(String.format(getResources().getString(R.string.name_resident),
                    this.progressOrderNew.getResidentName()));
            phoneIcon.setText(R.string.ic_phone_left);
            imIcon.setText(R.string.ic_im_wechat_new);
        } else {
            residentNameText.setText(getResources().getString(R.string.name_resident_default));
            phoneIcon.setVisibility(View.GONE);
            imIcon.setVisibility(View.GONE);
        }

        // The red dot follows each response; onResume uses the same flag to decide whether to
        // reload.
        setRedDotVisible(progressOrderNew.isShowRedDot());

        // A null order list leaves the existing buttons and pages untouched.
        if (progressOrderNew.getOrderList() != null) {
            setupOrderButtons(progressOrderNew.getOrderList());
        }
        // Without an apply group both flags are cleared, so the apply button only shows the alert.
        if (this.progressOrderNew.getApplyBtnGroup() != null) {
            setupApplyGroup(this.progressOrderNew.getApplyBtnGroup());
        } else {
            canApplySee = false;
            hasApplyGroup = false;
        }
        // A missing operate button hides the history item just as canHistoryApply other than 1
        // does.
        if (progressOrderNew.getOperateButton() != null && progressOrderNew.getOperateButton().getCanHistoryApply() == 1) {
            historyItem.setVisibility(View.VISIBLE);
        } else {
            historyItem.setVisibility(View.GONE);
        }

        if (progressOrderNew.getOperateButton() != null && progressOrderNew.getOperateButton().getCanApply() == 1) {
            applyText.setVisibility(View.VISIBLE);
        } else {
            applyText.setVisibility(View.GONE);
        }


        // The visit item shows the protect time and is clickable only when canHfSee is 1.
        if (progressOrderNew.getOperateButton() != null && progressOrderNew.getOperateButton().getCanHfSee() == 1) {
            hfLookTipText.setText(progressOrderNew.getSeeProtectTime());
            hfLookItem.setVisibility(View.VISIBLE);
            hfLookItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CustomerProgressDetailActivity1.class);
                    // The model object is reused across taps and refilled each time from the field
                    // progressOrderNew, so it carries the latest loaded values, not those from
                    // when the listener was set.
                    if (hfLookModel == null) {
                        hfLookModel = new HfLookModelBean();
                    }
                    hfLookModel.setOrder_id(orderId);
                    hfLookModel.setSeehouse_notice(CustomerProgressDetailActivity1.this.progressOrderNew.getSeehouseNotice());
                    hfLookModel.setSeehouse_start_time_limit(CustomerProgressDetailActivity1.this.progressOrderNew.getSeehouseStartTimeLimit());
                    hfLookModel.setSeehouse_end_time_limit(CustomerProgressDetailActivity1.this.progressOrderNew.getSeehouseEndTimeLimit());
                    ARouter.getInstance().build("/view/selectLookModel")
                            .withParcelable("key_hf_look_model", hfLookModel)
                            .navigation();
                }
            });
        } else {
            hfLookItem.setVisibility(View.GONE);
        }

        // An empty visit person hides the name; otherwise it is formatted into the hf_see_people
        // string.
        if (TextUtils.isEmpty(progressOrderNew.getHfSeePerson())) {
            hfSeePeopleNameText.setVisibility(View.GONE);
        } else {
            hfSeePeopleNameText.setVisibility(View.VISIBLE);
            hfSeePeopleNameText.setText(String.format(getResources().getString(R.string.hf_see_people),
                    progressOrderNew.getHfSeePerson()));
        }

        if (TextUtils.isEmpty(progressOrderNew.getHfSeePhone())) {
            hfSeePhoneIcon.setVisibility(View.GONE);
        } else {
            hfSeePhoneIcon.setVisibility(View.VISIBLE);

            hfSeePhoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CustomerProgressDetailActivity1.class);
                    // The number is read from the field at tap time, so a later load changes which
                    // number is dialled.
                    callPhone(CustomerProgressDetailActivity1.this.progressOrderNew.getHfSeePhone());
                }
            });
        }

        //打开后显示dialog设置
        if (progressOrderNew.getOperateButton() != null) {
            showDialogFlag = progressOrderNew.getOperateButton().getCanHfSee() == 1;
        }

        // Ends the loading indicator left open by the tag 0 callback.
        dismissLoading();


    }


    /**
     * Builds the rows of the apply sheet in a fixed order: pledged as code 2, subscription as 3,
     * signing as 4. The see entry only sets canApplySee and adds no row. For example, empty
     * pledged with non-empty subscription and signing gives two rows, with codes 3 then 4.
     */
    private void setupApplyGroup(NewHouseApplyBtnGroupBean groupBean) {
        List<CustomeGroupBean> groupList = new ArrayList<>();

        if (!TextUtils.isEmpty(groupBean.getSee())) {
            canApplySee = true;
        } else {
            canApplySee = false;
        }
        if (!TextUtils.isEmpty(groupBean.getPledged())) {
            groupList.add(new CustomeGroupBean(2, groupBean.getPledged()));
        }
        if (!TextUtils.isEmpty(groupBean.getSubscription())) {
            groupList.add(new CustomeGroupBean(3, groupBean.getSubscription()));
        }
        if (!TextUtils.isEmpty(groupBean.getSigning())) {
            groupList.add(new CustomeGroupBean(4, groupBean.getSigning()));
        }

        // With no rows, no sheet is built and any sheet from an earlier load stays unused behind
        // hasApplyGroup.
        if (groupList.size() == 0) {
            hasApplyGroup = false;
            return;
        }
        hasApplyGroup = true;

        // The inflated layout's root is cast straight to RecyclerView, so bottom_sheet_dialog must
        // have one as its root.
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_dialog, null);
        RecyclerView recyclerView = (RecyclerView) contentView;
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        CustomerApplyAdapter adapter = new CustomerApplyAdapter(groupList);

        recyclerView.setAdapter(adapter);
        applyDialog = new BottomSheetDialog(this);
        applyDialog.setContentView(recyclerView);
    }


    /**
     * isShow true opens the sheet; false closes it only if it is showing.
     */
    private void showApplyDialog(boolean isShow) {

        // Reached when the last load produced no rows or no sheet was ever built.
        if (!hasApplyGroup || applyDialog == null) {
            showAlert("无法申请，该报备已结束或您已申请");
            return;
        }

        if (isShow) {
            applyDialog.show();
        } else if (applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
    }

    /**
     * 设置红点显示
     *
     * @param show
     */
    private void setRedDotVisible(boolean show) {
        // The red dot view may be absent, so the null check makes the call a no-op then.
        if (msgNumTip != null) {
            if (show) {
                msgNumTip.setVisibility(View.VISIBLE);
            } else {
                msgNumTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when it shows the guide, which happens once. The flag is stored before the
     * dialog appears, so closing the guide early still counts as seen.
     */
    public boolean showGuideIfFirst() {

        if (PreferenceHelper.getInstance(this).getBoolean("new_house_key_is_first", false)) {
            return false;
        }

        PreferenceHelper.getInstance(this).putBoolean("new_house_key_is_first", true);

        final int[] guideIds = {R.drawable.customer_guide_tipa, R.drawable.customer_guide_tipb,
                R.drawable.customer_guide_tipc, R.drawable.customer_guide_tipd};

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips, null, true);
        final ImageView tipImage = (ImageView) view.findViewById(R.id.tips_iv);
        ViewGroup.LayoutParams layoutParams = tipImage.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).width = screenWidth;

        // Stays -1 when the system has no status_bar_height resource, making the image one pixel
        // taller than the screen. For example, a 1920 px screen with a 63 px status bar gives
        // 1857.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源id获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        ((FrameLayout.LayoutParams) layoutParams).height = screenHeight - statusBarHeight;
        tipImage.setLayoutParams(layoutParams);
        tipImage.setImageResource(guideIds[0]);
        // Cancelable with outside touch, so back or a tap outside closes the guide at any step.
        final Dialog dialog = createFullScreenDialog(view, true, true);
        view.setOnClickListener(new View.OnClickListener() {
            // step is the index of the next image. Taps 1 to 3 show images 1 to 3, and the fourth
            // tap, when step equals 4, closes the dialog.
            int step = 1;

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CustomerProgressDetailActivity1.class);
                if (step == guideIds.length) {
                    dialog.dismiss();
                    return;
                }
                tipImage.setImageResource(guideIds[step]);
                step++;
            }
        });
        dialog.show();
        return true;
    }

    public Dialog createFullScreenDialog(View view, boolean canceledOnTouchOutside,
                                         boolean cancelable) {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A non-cancelable dialog ignores back by itself, so this listener makes back close both
        // the dialog and the activity. It returns false, so the key event is not marked handled.
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        dialog.dismiss();
                        CustomerProgressDetailActivity1.this.finish();
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    /**
     * Lists the rows built by setupApplyGroup. Each tap routes by the row's code to its apply
     * screen with the report id, then closes the sheet.
     */
    class CustomerApplyAdapter extends RecyclerView.Adapter<CustomerApplyAdapter.ApplyItemHolder> {


        private List<CustomeGroupBean> groupList;

        public CustomerApplyAdapter(List<CustomeGroupBean> groupList) {
            this.groupList = groupList;
        }

        @Override
        public int getItemCount() {
            return groupList.size();
        }

        public ApplyItemHolder createItemHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bottom_sheet, parent, false);

            return new ApplyItemHolder(view);
        }

        public void bindItem(ApplyItemHolder holder, int position) {
            final CustomeGroupBean bean = groupList.get(position);
            // A null entry leaves the row without text or click handling.
            if (bean == null) return;

            holder.titleText.setText(bean.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CustomerProgressDetailActivity1.class);
                    // Taps are ignored until a tag 0 record with a positive report id is loaded.
                    if (progressOrderNew == null || progressOrderNew.getReportId() <= 0) {
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("customer_id", String.valueOf(customerId));
                    map.put("order_id", String.valueOf(orderId));
                    map.put("loupan_id", String.valueOf(loupanId));
                    map.put("house_id", String.valueOf(houseId));
                    map.put("tag_id", String.valueOf(tag));

                    // Codes 2 to 4 come from setupApplyGroup; each screen gets the report id as
                    // _appointmentID and its own referer_m.
                    switch (bean.getCode()) {
                        case 1: {
                            StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_SUB_SEE",
                                    map);
                            ARouter.getInstance().build("/view/xfApplySeeHouseVC").withLong("_appointmentID", progressOrderNew
                                    .getReportId()).withBoolean("isShowDialog",
                                    showDialogFlag).withString("referer_m", "dksq").greenChannel().navigation();

                        }
                        break;
                        case 2: {
                            StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_SUB_CONFESS"
                                    , map);
                            //认筹申请
                            ARouter.getInstance().build("/view/xfApplyPayVC").withLong("_appointmentID", progressOrderNew.getReportId
                                    ()).withString("referer_m", "rcsq").greenChannel().navigation();

                        }
                        break;
                        case 3: {
                            StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_SUB_SUBSCRIBE",
                                    map);
                            ARouter.getInstance().build("/view/xfApplySubscribeVC").withLong("_appointmentID", progressOrderNew
                                    .getReportId()).withString("referer_m", "rgsq").greenChannel().navigation();

                        }
                        break;
                        case 4: {
                            StatisHelper.onEventWithParams("CUSTOMER_CLICK_PROGRESS_DETAIL_SUB_SIGN",
                                    map);
                            ARouter.getInstance().build("/view/xfApplySignUpVC").withLong("_appointmentID", progressOrderNew
                                    .getReportId()).withString("referer_m", "qysq").greenChannel().navigation();
                        }
                        break;
                    }
                    // The sheet closes after the switch, also for a code that matches no case.
                    showApplyDialog(false);
                }
            });
        }

        @Override
        public ApplyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ApplyItemHolder holder, int position) {
            bindItem(holder, position);
        }

        class ApplyItemHolder extends RecyclerView.ViewHolder {
            TextView titleText;

            public ApplyItemHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.text);
            }

        }
    }

    /**
     * Draws one flow step per row: a title with an optional detail title, a time, a subtitle and a
     * reason, a circle and line colored by status, and nested groups of detail rows.
     */
    public class ProgressFlowAdapter extends BaseAdapter {
        private List<CustomerProgressListBean> progressList;

        public ProgressFlowAdapter(List<CustomerProgressListBean> progressList) {
            this.progressList = progressList;
        }

        @Override
        public int getCount() {
            return progressList.size();
        }

        @Override
        public Object getItem(int position) {
            return progressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Recycled rows keep their views, so every branch below must set visibility and text
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(CustomerProgressDetailActivity1.this).inflate(R.layout
                        .item_customer_progress_inner1, parent, false);

            }

            TextView progress_title_tx = (TextView) ViewHolderUtil.get(convertView, R.id.progress_info_tv);
            TextView progress_circle = (TextView) ViewHolderUtil.get(convertView, R.id.progress_info_circle);
            TextView progress_time = (TextView) ViewHolderUtil.get(convertView, R.id.progress_time);
            TextView progress_desc = (TextView) ViewHolderUtil.get(convertView, R.id.progress_desc);
            TextView progress_title_desc = (TextView) ViewHolderUtil.get(convertView, R.id.progress_title_desc);
            TextView progress_reason = (TextView) ViewHolderUtil.get(convertView, R.id.progress_reason);
            View progress_vertical_line = ViewHolderUtil.get(convertView, R.id.progress_vertical_line);
            View progress_bottom_line = ViewHolderUtil.get(convertView, R.id.progress_bottom_line);
            LinearLayout itemLayout = (LinearLayout) ViewHolderUtil.get(convertView, R.id.item_customer_progress_layout);
            //尾部的线段
            if (progressList != null && progressList.size() > 0) {
                // The last step hides its connecting lines so the timeline ends at its circle.
                if (position == progressList.size() - 1) {
                    progress_vertical_line.setVisibility(View.GONE);
                    progress_bottom_line.setVisibility(View.GONE);

                } else if (position < progressList.size()) {
                    progress_vertical_line.setVisibility(View.VISIBLE);
                    progress_bottom_line.setVisibility(View.VISIBLE);
                }
                // This local bean shares its name with the list field; the field is reached
                // through this.progressList.
                CustomerProgressListBean progressList = this.progressList.get(position);
                progress_title_tx.setText(progressList.getFlowTitle());

                if (TextUtils.isEmpty(progressList.getFlowDetailTitle())) {
                    progress_title_desc.setVisibility(View.GONE);
                } else {
                    progress_title_desc.setVisibility(View.VISIBLE);
                    progress_title_desc.setText("(" + progressList.getFlowDetailTitle() + ")");
                }

                // Tag 0 shows flowTime. Other tags show flowDate, and a date of "0" counts as
                // missing.
                if (tag == 0) {
                    if (!TextUtils.isEmpty(progressList.getFlowTime())) {
                        progress_time.setVisibility(View.VISIBLE);
                        progress_time.setText(progressList.getFlowTime());
                    } else {
                        progress_time.setVisibility(View.GONE);
                    }


                } else {
                    if (!TextUtils.isEmpty(progressList.getFlowDate()) && !"0".equals(progressList.getFlowDate())) {
                        progress_time.setVisibility(View.VISIBLE);
                        progress_time.setText(progressList.getFlowDate());
                    } else {
                        progress_time.setVisibility(View.GONE);
                    }
                }


                if (TextUtils.isEmpty(progressList.getFlowSubTitle())) {
                    progress_desc.setVisibility(View.GONE);
                } else {
                    progress_desc.setVisibility(View.VISIBLE);
                    progress_desc.setText(progressList.getFlowSubTitle());
                    progress_desc.setTextColor(getResources().getColor(R.color.orange_fcb95c));
                }

                //原因为空则不显示
                if (TextUtils.isEmpty(progressList.getFlowReason())) {
                    progress_reason.setVisibility(View.GONE);
                } else {
                    progress_reason.setVisibility(View.VISIBLE);
                    progress_reason.setText(progressList.getFlowReason());
                    progress_reason.setTextColor(getResources().getColor(R.color.orange_fcb95c));
                }

                //状态0灰色显示，状态1橙色显示
                switch (progressList.getFlowStatus()) {
                    case 0:
                        progress_circle.setBackground(getResources().getDrawable(R.drawable.circle_cecece));
                        progress_vertical_line.setBackgroundColor(getResources().getColor(R.color.gray_cecece));
                        progress_title_tx.setTextColor(getResources().getColor(R.color.gray_cecece));
                        break;
                    case 1:
                        progress_circle.setBackground(getResources().getDrawable(R.drawable.circle_orange));
                        progress_vertical_line.setBackgroundColor(getResources().getColor(R.color.default_orange_color));
                        if (1 == progressList.getiStep()) {//是否为当前状态
                            progress_title_tx.setTextSize(17);
                            progress_title_tx.setTextColor(getResources().getColor(R.color.orange_ff8447));
                            progress_title_desc.setTextColor(getResources().getColor(R.color.orange_ff8447));
                        } else {
                            progress_title_tx.setTextSize(15);
                            progress_title_tx.setTextColor(getResources().getColor(R.color.grey_777777));
                            progress_title_desc.setTextColor(getResources().getColor(R.color.grey_777777));
                        }
                        break;
                }

                List<LinearLayout> lineLayouts = new ArrayList<>();
                ArrayList<ArrayList<FlowDetailBean>> flowDetailList = progressList.getFlowDetail();
                // Cleared on each bind, so a recycled row does not keep the detail groups of its
                // previous step.
                itemLayout.removeAllViews();
                if (flowDetailList != null && flowDetailList.size() > 0) {
                    itemLayout.setVisibility(View.VISIBLE);
                    // Adds one inflated group layout per inner list and one header, body and
                    // footer row per bean inside it. An empty or null group stays as an empty
                    // layout.
                    for (int j = 0; j < flowDetailList.size(); j++) {
                        View progressFlow = LayoutInflater.from(CustomerProgressDetailActivity1.this).inflate(R.layout
                                .item_progress_flow, null);
                        LinearLayout linearLayout = (LinearLayout) progressFlow.findViewById(R.id.item_progress_flow_layout);
                        itemLayout.addView(linearLayout);
                        linearLayout.removeAllViews();
                        if (flowDetailList.get(j) != null && flowDetailList.get(j).size() > 0) {
                            for (FlowDetailBean flowDetailBean : flowDetailList.get(j)) {

                                View flowDetail = LayoutInflater.from(CustomerProgressDetailActivity1.this).inflate(R.layout
                                        .item_flow_detail, null);
                                TextView flowHeader = (TextView) flowDetail.findViewById(R.id.item_flow_detail_header);
                                TextView flowBody = (TextView) flowDetail.findViewById(R.id.item_flow_detail_body);
                                TextView flowFooter = (TextView) flowDetail.findViewById(R.id.item_flow_detail_footer);
                                flowHeader.setText(flowDetailBean.getHeader());
                                flowBody.setText(flowDetailBean.getBody());
                                // A highlight value of 1 gives a 15sp orange body; any other value
                                // gives a 12sp grey one.
                                if (1 == flowDetailBean.getHighLight()) {
                                    flowBody.setTextSize(15);
                                    flowBody.setTextColor(getResources().getColor(R.color.main_ff8447_color));
                                } else {
                                    flowBody.setTextSize(12);
                                    flowBody.setTextColor(getResources().getColor(R.color.text_a3a3a3_color));
                                }
                                flowFooter.setText(flowDetailBean.getFooter());
                                linearLayout.addView(flowDetail);
                            }
                        }
                    }

                } else {
                    itemLayout.setVisibility(View.GONE);
                }

            }
            return convertView;

        }
    }


}
