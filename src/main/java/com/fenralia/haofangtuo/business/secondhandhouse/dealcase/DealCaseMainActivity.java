/*
 * Shows one deal case, fetched by its order number, in one of two layouts, and routes the user to
 * the screens that act on it. loadCaseDetail asks the endpoint that matches viewMode. On success
 * it stores the bean and calls renderNormalMode or renderTimelineMode. Both renderers fill the
 * shared header through setOrderInfo, set the title-bar button and its popup, and set the bottom
 * dial and follow-up bar. Normal mode then feeds ModuleAdapter, whose selected module fills the
 * detail panel and a fresh NodeAdapter. Timeline mode builds finished and unfinished phase rows by
 * hand. Accepting, withdrawing, switching mode or an EventBus refresh event all end in
 * loadCaseDetail again.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCaseNormalBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCaseTimelineBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.MaskPopupWindow;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.ExpandableLayout;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter registers this screen under this path, so it is opened by route rather than by class
 * name.
 */
@Route(path = "/view/esfDealCaseDetailHomeViewController")
@Instrumented
public class DealCaseMainActivity extends BaseHftTitleActivity {
    /**
     * These mode tokens drive viewMode and are also written as-is into modeNameView, so each
     * string is both the internal flag and the label on screen (normal mode and timeline mode).
     */
    private static final String NORMAL_MODE = "普通模式";
    private static final String TIMELINE_MODE = "时间轴模式";
    /**
     * Compared against getmOrderStatus() from whichever bean was loaded. Any other status value
     * falls to the default branch of the renderers' switch, which leaves the title-bar button
     * exactly as the previous render left it.
     */
    private static final int ORDER_PROCESSING = 1;
    private static final int ORDER_COMPLETE = 2;
    private static final int ORDER_TERMINATED = 3;
    private static final int ORDER_INVALID = 4;

    @Autowired(name = "order_no")
    String orderNo;
    /**
     * Holds the latest response for each mode. Loading one mode never clears the other, so after a
     * mode switch both can be non-null; the info-container check in onActionClick reads both.
     */
    private DealCaseTimelineBean timelineCaseBean;
    private DealCaseNormalBean normalCaseBean;
    /**
     * Always NORMAL_MODE or TIMELINE_MODE. It decides which endpoint loadCaseDetail calls, and
     * which bean showTitleBarPopup reads its four flags from.
     */
    private String viewMode;

    /**
     * The two mode bodies: onActionClick shows exactly one of timelineScrollView and
     * modeNormalLayout and hides the other.
     */
    ScrollView timelineScrollView;
    LinearLayout modeNormalLayout;
    IconFontTextView modeSwitchIcon;
    TextView modeNameView;

    // 案件信息
    TextView orderNoView;
    TextView orderStatusView;
    TextView houseAddressView;
    TextView tradeOwnerView;
    TextView commissionTagView;
    TextView riskTagView;
    TextView phoneIconTv;
    LinearLayout incompleteNodeLayout;

    // 案件模块
    LinearLayout moduleInfoLayout;
    RecyclerView moduleRecycler;
    private ModuleAdapter moduleAdapter;
    /**
     * Module id highlighted in normal mode; 0 means no explicit choice, in which case
     * ModuleAdapter.onBindViewHolder selects the item at position 0 and stores its id here.
     */
    private int selectedModuleId;
    TextView ownerNameView;
    TextView ownerStartTimeView;
    IconFontTextView phoneIcon;
    RelativeLayout baseInfoContainer;
    LinearLayout baseInfoButtonContainer;
    TextView abortButton;
    TextView dealButton;
    RecyclerView nodeRecycler;
    /**
     * Replaced by bindModuleNodes each time a module is selected, so it always lists the nodes of
     * the highlighted module only.
     */
    private NodeAdapter nodeAdapter;

    // 节点时间轴
    TextView completeTitleView;
    LinearLayout completeLayout;
    LinearLayout completeFirstContainer;
    LinearLayout completeContainer;
    ExpandableLayout completeExpandLayout;
    IconFontTextView timelineExpandIcon;
    TextView incompleteTitleView;
    LinearLayout incompleteContainer;

    // 拨号按钮
    LinearLayout phoneContainer;
    TextView phoneButton;

    // 底部按钮
    LinearLayout bottomActionContainer;
    TextView trackButton;

    /**
     * Contacts for the bottom dial popup. Each renderer clears and rebuilds it, but only when the
     * case's dial flag is 1. showOwnerDialog does nothing while it is empty.
     */
    private ArrayList<OwnerBean> ownerList = new ArrayList<>();
    /**
     * Created on the first dial tap and reused later, receiving the current ownerList through
     * setOwners.
     */
    private OwnerPhonePopupWindow ownerDialog;
    /**
     * Created once by showTitleBarPopup; only its content view is replaced on later renders.
     * onRightClick shows or dismisses it.
     */
    private MaskPopupWindow actionPopup;

    /**
     * The order here matters. Views are looked up first, then the recyclers get layout managers
     * before any adapter exists. viewMode is set before the first load, so the first request is
     * the normal-mode one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Despite its name, this binds every view field and attaches the click listeners. It must
        // run before anything below touches a view field, or those fields are still null.
        getListParamBuilder();
        // Every fresh screen starts in normal mode, matching the initial visibility of the two
        // mode layouts set up by the layout file.
        viewMode = NORMAL_MODE;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        moduleRecycler.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        nodeRecycler.setLayoutManager(linearLayoutManager1);
        // Both recyclers are sized by their parent layout rather than by their content, so adapter
        // changes need not trigger a relayout of the list itself.
        moduleRecycler.setHasFixedSize(true);
        nodeRecycler.setHasFixedSize(true);
        // The request is asynchronous, so registering right after still happens before any
        // response can be rendered.
        loadCaseDetail();
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.deal_case_main);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (!TextUtils.isEmpty(orderNo)) {
            StatisHelper.recordPageParameter("order_id", orderNo);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.activity_deal_case_main;
    }

    private void getListParamBuilder() {
        orderStatusView = (TextView) findViewById(R.id.deal_case_main_order_status);
        phoneButton = (TextView) findViewById(R.id.deal_case_main_phone_btn);
        phoneIcon = (IconFontTextView) findViewById(R.id.deal_case_main_module_phone_icon);
        completeExpandLayout = (ExpandableLayout) findViewById(R.id.deal_case_main_timeline_node_complete_expand_layout);
        bottomActionContainer = (LinearLayout) findViewById(R.id.deal_case_main_bottom_action_container);
        timelineExpandIcon = (IconFontTextView) findViewById(R.id.deal_case_main_timeline_node_complete_expand_icon);
        incompleteTitleView = (TextView) findViewById(R.id.deal_case_main_timeline_node_incomplete_title);
        modeSwitchIcon = (IconFontTextView) findViewById(R.id.deal_case_main_mode_switch_icon);
        commissionTagView = (TextView) findViewById(R.id.deal_case_main_tag_yong_jin);
        incompleteContainer = (LinearLayout) findViewById(R.id.deal_case_main_timeline_node_incomplete_container);
        modeNameView = (TextView) findViewById(R.id.deal_case_main_mode_name);
        houseAddressView = (TextView) findViewById(R.id.deal_case_main_house_address);
        phoneContainer = (LinearLayout) findViewById(R.id.deal_case_main_phone_container);
        abortButton = (TextView) findViewById(R.id.deal_case_main_module_base_info_button_abort);
        moduleInfoLayout = (LinearLayout) findViewById(R.id.deal_case_main_module_info);
        baseInfoContainer = (RelativeLayout) findViewById(R.id.deal_case_main_module_base_info_container);
        modeNormalLayout = (LinearLayout) findViewById(R.id.deal_case_main_mode_normal);
        completeTitleView = (TextView) findViewById(R.id.deal_case_main_timeline_node_complete_title);
        moduleRecycler = (RecyclerView) findViewById(R.id.deal_case_main_module);
        ownerNameView = (TextView) findViewById(R.id.deal_case_main_module_owner_name);
        completeContainer = (LinearLayout) findViewById(R.id.deal_case_main_timeline_node_complete_container);
        completeLayout = (LinearLayout) findViewById(R.id.deal_case_main_timeline_node_complete);
        ownerStartTimeView = (TextView) findViewById(R.id.deal_case_main_module_owner_start_time);
        dealButton = (TextView) findViewById(R.id.deal_case_main_module_base_info_button_deal);
        baseInfoButtonContainer = (LinearLayout) findViewById(R.id.deal_case_main_module_base_info_button_container);
        timelineScrollView = (ScrollView) findViewById(R.id.deal_case_main_mode_timeline);
        orderNoView = (TextView) findViewById(R.id.deal_case_main_order_no);
        trackButton = (TextView) findViewById(R.id.deal_case_main_track_btn);
        nodeRecycler = (RecyclerView) findViewById(R.id.deal_case_main_module_node);
        tradeOwnerView = (TextView) findViewById(R.id.deal_case_main_trade_owner_name);
        riskTagView = (TextView) findViewById(R.id.deal_case_main_tag_feng_xian);
        completeFirstContainer = (LinearLayout) findViewById(R.id.deal_case_main_timeline_node_complete_first);


        // rightText belongs to the title bar base class. What a tap does depends on its current
        // text; see onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    onRightClick();
                }
            });
        }

        // Unlike the other views below, this one is not null-checked, so the layout must contain
        // deal_case_main_info_container.
        findViewById(R.id.deal_case_main_info_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                onActionClick(view);
            }
        });

        // Each of these listeners forwards to onActionClick, which chooses its behaviour by view
        // id. A new clickable view therefore needs both a listener here and a case there.
        if (phoneButton != null) {
            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    onActionClick(view);
                }
            });
        }
        if (phoneContainer != null) {
            phoneContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    onActionClick(view);
                }
            });
        }
        if (trackButton != null) {
            trackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    onActionClick(view);
                }
            });
        }
        if (modeSwitchIcon != null) {
            modeSwitchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    onActionClick(view);
                }
            });
        }
        if (timelineExpandIcon != null) {
            timelineExpandIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    onActionClick(view);
                }
            });
        }
    }


    @Subscribe
    public void onEvent(EventActionBean eventAction) {
        if ("deal_case_main_refresh".equals(eventAction.getAction())) {
            loadCaseDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Renders the normal-mode bean, which the caller has just stored. It needs normalCaseBean, its
     * operate-button bean, and a trade tag list to be non-null.
     */
    private void renderNormalMode() {

        // 设置订单信息
        setOrderInfo(normalCaseBean);
        // Each flag on this bean is compared against 0 or 1; any other value counts as neither in
        // every test below.
        DealCaseNormalBean.CaseOperateButtonBean bean = normalCaseBean.getmCaseOperateButton();
        // 按钮列表
        switch (normalCaseBean.getmOrderStatus()) {
            // The more-actions icon appears only if at least one of the four case actions is
            // allowed. The popup content is rebuilt now, so later taps show the current set of
            // actions.
            case ORDER_PROCESSING:
                // 更多操作
                if (normalCaseBean.getmCaseOperateButton().getmCanOpenModule() == 0 &&
                        normalCaseBean.getmCaseOperateButton().getmCanSetInvalid() == 0 &&
                        normalCaseBean.getmCaseOperateButton().getmCanComplete() == 0 &&
                        normalCaseBean.getmCaseOperateButton().getmCanTerminate() == 0) {
                    rightTv.setVisibility(View.GONE);
                } else {
                    rightTv.setVisibility(View.VISIBLE);
                    // A larger size is set because the text here is an icon-font glyph, not a
                    // label. The two view-only branches set it back to 14.
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    rightTv.setText(R.string.ic_new_more);
                    showTitleBarPopup(normalCaseBean.getmOrderStatus());
                }
                break;
            case ORDER_COMPLETE:
                // For a completed or terminated case the text doubles as a command key:
                // onRightClick compares it exactly, so these literals must stay identical
                // there.
                if (bean.getmCanViewComplete() == 1) {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    rightTv.setText("查看结案");
                } else {
                    rightTv.setVisibility(View.GONE);
                }
                break;
            case ORDER_TERMINATED:
                if (bean.getmCanViewTerminate() == 1) {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    rightTv.setText("查看终止原因");
                } else {
                    rightTv.setVisibility(View.GONE);
                }
                break;
            case ORDER_INVALID:
                rightTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Contacts are added in a fixed order: trade owner, then buyer, then seller. Each is added
        // only when both its name and mobile are non-empty. For example, a case with no seller
        // mobile yields a two-entry popup.
        if (bean.getmCanDial() == 1) {
            // 底部拨号全部
            ownerList.clear();
            if (!TextUtils.isEmpty(normalCaseBean.getmTradeOwnerName()) && !TextUtils.isEmpty(normalCaseBean.getmTradeOwnerMobile())) {
                OwnerBean ownerBean = new OwnerBean();
                ownerBean.setName("交易管家: " + normalCaseBean.getmTradeOwnerName());
                ownerBean.setMobile(normalCaseBean.getmTradeOwnerMobile());
                ownerList.add(ownerBean);
            }
            // 买方不存在不展示
            if (!TextUtils.isEmpty(normalCaseBean.getmBuyerName()) && !TextUtils.isEmpty(normalCaseBean.getmBuyerMobile())) {
                OwnerBean ownerBean = new OwnerBean();
                ownerBean.setName("买家（主）: " + normalCaseBean.getmBuyerName());
                ownerBean.setMobile(normalCaseBean.getmBuyerMobile());
                ownerList.add(ownerBean);
            }
            // 卖方不存在不展示
            if (!TextUtils.isEmpty(normalCaseBean.getmSellerName()) && !TextUtils.isEmpty(normalCaseBean.getmSellerMobile())) {
                OwnerBean ownerBean = new OwnerBean();
                ownerBean.setName("卖家（主）: " + normalCaseBean.getmSellerName());
                ownerBean.setMobile(normalCaseBean.getmSellerMobile());
                ownerList.add(ownerBean);
            }

        }
        // The bottom bar is shown if any of dial, write-track or view-track is 1. For example,
        // dial 1 and write-track 1 show the combined phoneContainer and the track button. Dial 1
        // with both track flags 0 shows only the standalone phoneButton.
        if (bean.getmCanDial() == 1 || bean.getmCanWriteTrack() == 1 || bean.getmCanViewTrack() == 1) {
            bottomActionContainer.setVisibility(View.VISIBLE);
            // 拨号按钮
            if (bean.getmCanDial() == 1 && (bean.getmCanWriteTrack() == 1 || bean.getmCanViewTrack() == 1)) {
                phoneContainer.setVisibility(View.VISIBLE);
                phoneButton.setVisibility(View.GONE);

            } else if (bean.getmCanDial() == 1 && bean.getmCanWriteTrack() == 0 && bean.getmCanViewTrack() == 0) {
                phoneContainer.setVisibility(View.GONE);
                phoneButton.setVisibility(View.VISIBLE);
            } else {
                phoneContainer.setVisibility(View.GONE);
                phoneButton.setVisibility(View.GONE);
            }
            // Write permission takes priority. With only view permission the same button is
            // relabeled to view follow-up. With neither, it is hidden.
            if (bean.getmCanWriteTrack() == 1) {
                trackButton.setVisibility(View.VISIBLE);
            } else if (bean.getmCanViewTrack() == 1) {
                trackButton.setVisibility(View.VISIBLE);
                trackButton.setText("查看跟进");
            } else {
                trackButton.setVisibility(View.GONE);
            }
        } else {
            bottomActionContainer.setVisibility(View.GONE);
        }
        // 模块列表
        if (moduleAdapter == null) {
            moduleAdapter = new ModuleAdapter(normalCaseBean.getmCaseModuleList());
            moduleRecycler.setAdapter(moduleAdapter);
        } else {
            // Finds where the selected module now sits in the server list. For example, with ids
            // [7, 9, 12] and selectedModuleId 9, selectedPos becomes 1 and the id is kept.
            int selectedPos = 0;
            if (normalCaseBean.getmCaseModuleList() != null) {
                for (int i = 0; i < normalCaseBean.getmCaseModuleList().size(); i++) {
                    if (normalCaseBean.getmCaseModuleList().get(i).getmModuleId() == selectedModuleId) {
                        selectedPos = i;
                        break;
                    }
                }
            }
            // A position of 0 means the selected module is first or is no longer present. Either
            // way the id is reset to 0, and onBindViewHolder then selects the first item.
            if (selectedPos == 0) {
                selectedModuleId = 0;
            }
            // setModules refilters the list, and notifyDataSetChanged rebinds it, which re-runs
            // selection in onBindViewHolder. The scroll then brings the selected row into view.
            moduleAdapter.setModules(normalCaseBean.getmCaseModuleList());
            moduleAdapter.notifyDataSetChanged();
            moduleRecycler.scrollToPosition(selectedPos);
            moduleRecycler.invalidate();

        }
    }

    /**
     * Renders the timeline-mode bean. The header, title-bar and bottom-bar logic matches
     * renderNormalMode step for step; only the body differs, built from phase lists instead of
     * modules.
     */
    private void renderTimelineMode() {
        // 设置订单信息
        setOrderInfo(timelineCaseBean);
        DealCaseTimelineBean.CaseOperateButtonBean bean = timelineCaseBean.getmCaseOperateButton();
        // 按钮列表
        switch (timelineCaseBean.getmOrderStatus()) {
            case ORDER_PROCESSING:
                // 更多操作
                if (timelineCaseBean.getmCaseOperateButton().getmCanOpenModule() == 0 &&
                        timelineCaseBean.getmCaseOperateButton().getmCanSetInvalid() == 0 &&
                        timelineCaseBean.getmCaseOperateButton().getmCanComplete() == 0 &&
                        timelineCaseBean.getmCaseOperateButton().getmCanTerminate() == 0) {
                    rightTv.setVisibility(View.GONE);
                } else {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    rightTv.setText(R.string.ic_new_more);
                    showTitleBarPopup(timelineCaseBean.getmOrderStatus());
                }
                break;
            // These texts are identical to the normal-mode ones, so onRightClick works the same
            // whichever mode produced them.
            case ORDER_COMPLETE:
                if (bean.getmCanViewComplete() == 1) {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    rightTv.setText("查看结案");
                } else {
                    rightTv.setVisibility(View.GONE);
                }
                break;
            case ORDER_TERMINATED:
                if (bean.getmCanViewTerminate() == 1) {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    rightTv.setText("查看终止原因");
                } else {
                    rightTv.setVisibility(View.GONE);
                }
                break;
            case ORDER_INVALID:
                rightTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Same contact order and the same non-empty rule as in normal mode.
        if (bean.getmCanDial() == 1) {
            // 底部拨号全部
            ownerList.clear();
            if (!TextUtils.isEmpty(timelineCaseBean.getmTradeOwnerName()) && !TextUtils.isEmpty(timelineCaseBean.getmTradeOwnerMobile())) {
                OwnerBean ownerBean = new OwnerBean();
                ownerBean.setName("交易管家: " + timelineCaseBean.getmTradeOwnerName());
                ownerBean.setMobile(timelineCaseBean.getmTradeOwnerMobile());
                ownerList.add(ownerBean);
            }
            // 买方不存在不展示
            if (!TextUtils.isEmpty(timelineCaseBean.getmBuyerName()) && !TextUtils.isEmpty(timelineCaseBean.getmBuyerMobile())) {
                OwnerBean ownerBean = new OwnerBean();
                ownerBean.setName("买家（主）: " + timelineCaseBean.getmBuyerName());
                ownerBean.setMobile(timelineCaseBean.getmBuyerMobile());
                ownerList.add(ownerBean);
            }
            // 卖方不存在不展示
            if (!TextUtils.isEmpty(timelineCaseBean.getmSellerName()) && !TextUtils.isEmpty(timelineCaseBean.getmSellerMobile())) {
                OwnerBean ownerBean = new OwnerBean();
                ownerBean.setName("卖家（主）: " + timelineCaseBean.getmSellerName());
                ownerBean.setMobile(timelineCaseBean.getmSellerMobile());
                ownerList.add(ownerBean);
            }

        }
        if (bean.getmCanDial() == 1 || bean.getmCanWriteTrack() == 1 || bean.getmCanViewTrack() == 1) {
            bottomActionContainer.setVisibility(View.VISIBLE);
            // 拨号按钮
            if (bean.getmCanDial() == 1 && (bean.getmCanWriteTrack() == 1 || bean.getmCanViewTrack() == 1)) {
                phoneContainer.setVisibility(View.VISIBLE);
                phoneButton.setVisibility(View.GONE);

            } else if (bean.getmCanDial() == 1 && bean.getmCanWriteTrack() == 0 && bean.getmCanViewTrack() == 0) {
                phoneContainer.setVisibility(View.GONE);
                phoneButton.setVisibility(View.VISIBLE);
            } else {
                phoneContainer.setVisibility(View.GONE);
                phoneButton.setVisibility(View.GONE);
            }
            if (bean.getmCanWriteTrack() == 1) {
                trackButton.setVisibility(View.VISIBLE);
            } else if (bean.getmCanViewTrack() == 1) {
                trackButton.setVisibility(View.VISIBLE);
                trackButton.setText("查看跟进");
            } else {
                trackButton.setVisibility(View.GONE);
            }
        } else {
            bottomActionContainer.setVisibility(View.GONE);
        }
        // 已完成与未完成节点
        renderFinishedPhases();
        renderUnfinishedPhases();
    }

    /**
     * Lays out finished phases: the first phase always sits in completeFirstContainer, and the
     * rest go into the collapsible completeContainer. For example, 3 phases give one first row
     * plus two hidden rows behind the expand icon.
     */
    private void renderFinishedPhases() {
        final ArrayList<DealCaseTimelineBean.FinishPhaseBean> finishedPhases = timelineCaseBean.getmFinishPhaseList();
        // The title shows the count in brackets, for example 已完成(3) for three finished phases.
        completeTitleView.setText("已完成(" + finishedPhases.size() + ")");
        // Both containers are emptied first so a reload does not append duplicate rows.
        completeFirstContainer.removeAllViews();
        completeContainer.removeAllViews();

        // Shown even when the list is empty. In that case only the title with count 0 appears, and
        // the expand icon and layout keep their previous visibility.
        completeLayout.setVisibility(View.VISIBLE);

        // A single phase needs no folding, so the expand icon and the collapsible layout are
        // hidden.
        if (finishedPhases.size() == 1) {
            timelineExpandIcon.setVisibility(View.GONE);
            completeExpandLayout.setVisibility(View.GONE);
            final DealCaseTimelineBean.FinishPhaseBean firstData = finishedPhases.get(0);
            View itemFirstView = LayoutInflater.from(this)
                    .inflate(R.layout.item_deal_case_module_timeline_node_view, completeFirstContainer, false);
            // Tapping a row opens the node detail for that stage and phase of this order. The same
            // route and extras are used for every finished and unfinished row.
            itemFirstView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/CaseNodeDetail")
                            .withString("referer_m", "jd")
                            .withString("_orderID", orderNo)
                            .withInt("_stageID", firstData.getmStageId())
                            .withInt("_phaseID", firstData.getmPhaseId())
                            .navigation();
                }
            });

            TextView mTimeView = (TextView) itemFirstView.findViewById(R.id.item_deal_case_module_timeline_node_time);
            mTimeView.setText(firstData.getmCompleteDate());
            TextView mTrackView = (TextView) itemFirstView.findViewById(R.id.item_deal_case_module_timeline_node_track);
            mTrackView.setText(firstData.getmPhaseName());
            // The first row's divider stays hidden while the list is folded. onActionClick shows
            // it on expand, so it separates the first row from the revealed ones.
            itemFirstView.findViewById(R.id.item_deal_case_module_timeline_node_divider).setVisibility(View.GONE);
            completeFirstContainer.addView(itemFirstView);

        } else if (finishedPhases.size() > 1) {
            timelineExpandIcon.setVisibility(View.VISIBLE);
            completeExpandLayout.setVisibility(View.VISIBLE);
            completeExpandLayout.collapse(false);
            timelineExpandIcon.setText(R.string.ic_fold_down);

            final DealCaseTimelineBean.FinishPhaseBean firstData = finishedPhases.get(0);
            View itemFirstView = LayoutInflater.from(this)
                    .inflate(R.layout.item_deal_case_module_timeline_node_view, completeFirstContainer, false);

            itemFirstView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/CaseNodeDetail")
                            .withString("referer_m", "jd")
                            .withString("_orderID", orderNo)
                            .withInt("_stageID", firstData.getmStageId())
                            .withInt("_phaseID", firstData.getmPhaseId())
                            .navigation();
                }
            });

            TextView mTimeView = (TextView) itemFirstView.findViewById(R.id.item_deal_case_module_timeline_node_time);
            mTimeView.setText(firstData.getmCompleteDate());
            TextView mTrackView = (TextView) itemFirstView.findViewById(R.id.item_deal_case_module_timeline_node_track);
            mTrackView.setText(firstData.getmPhaseName());
            itemFirstView.findViewById(R.id.item_deal_case_module_timeline_node_divider).setVisibility(View.GONE);

            completeFirstContainer.addView(itemFirstView);

            // The loop starts at 1 because index 0 was already placed in completeFirstContainer.
            for (int i = 1; i < finishedPhases.size(); i++) {
                final DealCaseTimelineBean.FinishPhaseBean data = finishedPhases.get(i);
                View itemView = LayoutInflater.from(this)
                        .inflate(R.layout.item_deal_case_module_timeline_node_view, completeContainer, false);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/CaseNodeDetail")
                                .withString("referer_m", "jd")
                                .withString("_orderID", orderNo)
                                .withInt("_stageID", data.getmStageId())
                                .withInt("_phaseID", data.getmPhaseId())
                                .navigation();
                    }
                });

                mTimeView = (TextView) itemView.findViewById(R.id.item_deal_case_module_timeline_node_time);
                mTimeView.setText(data.getmCompleteDate());
                mTrackView = (TextView) itemView.findViewById(R.id.item_deal_case_module_timeline_node_track);
                mTrackView.setText(data.getmPhaseName());

                completeContainer.addView(itemView);
                // Only the last row of the folded group loses its divider, so the group ends
                // without a trailing line.
                if (i == finishedPhases.size() - 1) {
                    itemView.findViewById(R.id.item_deal_case_module_timeline_node_divider).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds one row per unfinished phase in server order, each with a reminder icon and a time
     * text.
     */
    private void renderUnfinishedPhases() {
        final ArrayList<DealCaseTimelineBean.UnFinishPhaseBean> unfinishedPhases = timelineCaseBean.getmUnFinishPhaseList();
        incompleteContainer.removeAllViews();
        // The title shows the count in brackets. An empty list gives 未完成(0) and no rows.
        incompleteTitleView.setText("未完成(" + unfinishedPhases.size() + ")");
        for (int i = 0; i < unfinishedPhases.size(); i++) {
            final DealCaseTimelineBean.UnFinishPhaseBean data = unfinishedPhases.get(i);
            View unfinishItemView = LayoutInflater.from(this)
                    .inflate(R.layout.item_deal_case_module_timeline_node_view, incompleteContainer, false);
            unfinishItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/CaseNodeDetail")
                            .withString("referer_m", "jd")
                            .withString("_orderID", orderNo)
                            .withInt("_stageID", data.getmStageId())
                            .withInt("_phaseID", data.getmPhaseId())
                            .navigation();
                }
            });

            final TextView mTimeView = (TextView) unfinishItemView.findViewById(R.id.item_deal_case_module_timeline_node_time);
            IconFontTextView remindIcon = (IconFontTextView) unfinishItemView.findViewById(R.id.item_deal_case_module_timeline_node_reminder);
            // The reminder icon is shown on every unfinished row, whether or not a time exists.
            remindIcon.setVisibility(View.VISIBLE);
            // Without a process time the row shows a no-reminder-time text and keeps the layout's
            // own glyph at 14sp. With a time, the calendar glyph is set at 20sp.
            if (TextUtils.isEmpty(data.getmProcessTime())) {
                mTimeView.setText("暂无提醒时间");
                remindIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                mTimeView.setText(data.getmProcessTime());
                remindIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                remindIcon.setText(R.string.ic_calendar);
            }
            // Records an analytics event with the order and phase ids, then opens the
            // node-reminder route. Every id there is passed as a string extra, unlike the int
            // extras of the node-detail route.
            remindIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    HashMap<String, String> param = new HashMap<>();
                    param.put("order_id", orderNo);
                    param.put("node_id", String.valueOf(data.getmPhaseId()));
                    StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_JDTX", param);

                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/NODE_REMIND")
                            .withString("referer_m", "jd")
                            .withString("node_name", data.getmPhaseName())
                            .withString("remind_id", String.valueOf(data.getmAppointmentId()))
                            .withString("order_id", orderNo)
                            .withString("stage_type", String.valueOf(data.getmStageType()))
                            .withString("phase_type", String.valueOf(data.getmPhaseType()))
                            .withString("phase_id", String.valueOf(data.getmPhaseId()))
                            .withString("stage_id", String.valueOf(data.getmStageId()))
                            .navigation();
                }
            });


            TextView mTrackView = (TextView) unfinishItemView.findViewById(R.id.item_deal_case_module_timeline_node_track);
            // The row text joins the phase name and the stage owner's name with two spaces.
            mTrackView.setText(data.getmPhaseName() + "  " + data.getmStageOwnerName());

            // A mark of exactly 1 paints both texts in the highlight color. Any other value uses
            // the normal pair of colors.
            if (data.getmOutOfDateMark() == 1) {
                mTimeView.setTextColor(0xFFF96854);
                mTrackView.setTextColor(0xFFF96854);
            } else {
                mTimeView.setTextColor(0xFF222222);
                mTrackView.setTextColor(0xFF555555);
            }
            incompleteContainer.addView(unfinishItemView);
            // The last unfinished row drops its divider, as in the finished list.
            if (i == unfinishedPhases.size() - 1) {
                unfinishItemView.findViewById(R.id.item_deal_case_module_timeline_node_divider).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRightClick() {
        if ("查看结案".equals(rightTv.getText().toString())) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/checkCase")
                    .withString("_orderID", orderNo)
                    .withString("referer_m", "ajcz")
                    .navigation();
        } else if ("查看终止原因".equals(rightTv.getText().toString())) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/checkStopCaseReason")
                    .withString("_orderID", orderNo)
                    .withString("referer_m", "ajcz")
                    .navigation();
        } else if (actionPopup != null) {
            if (actionPopup.isShowing()) {
                actionPopup.dismiss();
            } else {
                // Offsets are given in dp and converted to pixels, so the popup sits the same
                // relative to the button on every screen density.
                actionPopup.showAsDropDown(rightTv, -DensityUtil.dpToPx(this, 66.0F), -DensityUtil.dpToPx(this, 17.0F));
            }
        }
    }


    /**
     * 点击事件处理
     */
    void onActionClick(View view) {
        // Every analytics event sent from this dispatcher carries the order number as order_id.
        java.util.HashMap<String, String> param = new java.util.HashMap<String, String>();
        param.put("order_id", orderNo);
        switch (view.getId()) {
            // The mode switch flips viewMode and both layouts at once, then reloads. Until the
            // response arrives, the newly shown layout still holds whatever that mode last
            // displayed, or nothing on the first switch.
            case R.id.deal_case_main_mode_switch_icon: {
                if (NORMAL_MODE.equals(viewMode)) {
                    viewMode = TIMELINE_MODE;
                    modeNameView.setText(TIMELINE_MODE);
                    modeNormalLayout.setVisibility(View.GONE);
                    timelineScrollView.setVisibility(View.VISIBLE);
                } else {
                    viewMode = NORMAL_MODE;
                    modeNameView.setText(NORMAL_MODE);
                    modeNormalLayout.setVisibility(View.VISIBLE);
                    timelineScrollView.setVisibility(View.GONE);
                }
                loadCaseDetail();
            }
            break;

            // Both dial views open the same contact popup; which of them is visible depends on the
            // bottom-bar rules in the renderers.
            case R.id.deal_case_main_phone_btn:
            case R.id.deal_case_main_phone_container:
                StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_BDDH", param);
                showOwnerDialog();
                break;

            // Toggles the finished-phase fold and keeps the glyph in sync. getChildAt(0) needs a
            // row in completeFirstContainer, and that holds whenever the icon is visible, since it
            // is shown only for two or more phases.
            case R.id.deal_case_main_timeline_node_complete_expand_icon:
                if (completeExpandLayout.isExpanded()) {
                    timelineExpandIcon.setText(R.string.ic_fold_down);
                    completeExpandLayout.collapse();
                    completeFirstContainer.getChildAt(0).findViewById(R.id.item_deal_case_module_timeline_node_divider).setVisibility(View.GONE);
                } else {
                    timelineExpandIcon.setText(R.string.ic_fold_up);
                    completeExpandLayout.expand();
                    completeFirstContainer.getChildAt(0).findViewById(R.id.item_deal_case_module_timeline_node_divider).setVisibility(View.VISIBLE);
                }
                break;

            // Opens the follow-up record screen for this order after sending its analytics event.
            case R.id.deal_case_main_track_btn:
                StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_XGJ", param);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/FOLLOW_UP_RECORD")
                        .withString("order_no", orderNo)
                        .withString("referer_m", "ajcz")
                        .navigation();
                break;

            // Opens the case's basic info when either loaded bean allows view or edit. Because of
            // Java precedence, each && pair is grouped before the ||, so a null bean simply fails
            // its half.
            case R.id.deal_case_main_info_container:
                if (normalCaseBean != null && (normalCaseBean.getmCaseOperateButton().getmCanViewCase() == 1 || normalCaseBean.getmCaseOperateButton().getmCanEditCase() == 1) ||
                        timelineCaseBean != null && (timelineCaseBean.getmCaseOperateButton().getmCanViewCase() == 1 || timelineCaseBean.getmCaseOperateButton().getmCanEditCase() == 1)) {
                    StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_BASICINFO", param);
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/CasebInfo")
                            .withString("referer_m", "ajjbxx")
                            .withString("order_no", orderNo)
                            .navigation();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 加载二手案件详情
     */
    private void loadCaseDetail() {
        // Picks the endpoint by viewMode. A loading indicator is shown before the request, and
        // onFinal dismisses it on both success and failure.
        if (NORMAL_MODE.equals(viewMode)) {
            showDefaultLoading();
            // On success with a body, the bean is stored and normal mode is rendered. A null body
            // leaves the previous screen content and shows a data-error alert.
            app.getHaofangtuoApi().getDealCaseModeNormalInfo(orderNo, new HttpCallback<DealCaseNormalBean>() {
                @Override
                public void onSuccess(int code, String msg, DealCaseNormalBean dealCaseBean, HttpResult httpResult) {
                    onNormalCaseLoaded(code, msg, dealCaseBean, httpResult);
                }

                // Receives the onSuccess arguments unchanged; only caseBean is used.
                public void onNormalCaseLoaded(int statusCode, String statusMsg, DealCaseNormalBean caseBean, HttpResult baseBean) {
                    if (caseBean != null) {
                        normalCaseBean = caseBean;
                        renderNormalMode();
                    } else {
                        showAlert("数据异常");
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException ex) {
                    showAlert(msg);
                    finish();

                }

                @Override
                public void onFinal() {
                    dismissLoading();
                }
            });
        } else {
            showDefaultLoading();
            // Timeline counterpart of the request above, with the same alert, close-on-failure and
            // dismiss behaviour.
            app.getHaofangtuoApi().getDealCaseModeTimelineInfo(orderNo, new HttpCallback<DealCaseTimelineBean>() {
                @Override
                public void onSuccess(int code, String msg, DealCaseTimelineBean dealCaseBean, HttpResult httpResult) {
                    onTimelineCaseLoaded(code, msg, dealCaseBean, httpResult);
                }

                public void onTimelineCaseLoaded(int statusCode, String statusMsg, DealCaseTimelineBean caseBean, HttpResult baseBean) {
                    if (caseBean != null) {
                        timelineCaseBean = caseBean;
                        renderTimelineMode();
                    } else {
                        showAlert("数据异常");
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException ex) {
                    showAlert(msg);
                    finish();
                }

                @Override
                public void onFinal() {
                    dismissLoading();
                }
            });
        }
    }

    /**
     * 案件模块
     */
    @Instrumented
    class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder> implements View.OnClickListener {
        /**
         * The adapter's own list. Callers' lists are copied in, so dropping status-4 modules never
         * changes the bean's list.
         */
        private ArrayList<DealCaseNormalBean.CaseModuleBean> modules = new ArrayList<>();
        /**
         * Holder currently drawn as selected; used to undo its highlight when another module is
         * chosen.
         */
        private ModuleViewHolder selectedHolder;

        /**
         * A null list gives an empty adapter, and filterAndRefresh then hides the whole module
         * section.
         */
        ModuleAdapter(ArrayList<DealCaseNormalBean.CaseModuleBean> modules) {
            this.modules.clear();
            if (modules != null) {
                this.modules.addAll(modules);
            }
            filterAndRefresh();
        }

        /**
         * Replaces the contents in place for a refresh. The caller still has to notify the
         * adapter.
         */
        void setModules(ArrayList<DealCaseNormalBean.CaseModuleBean> modules) {
            this.modules.clear();
            if (modules != null) {
                this.modules.addAll(modules);
            }
            filterAndRefresh();
        }

        /**
         * Drops modules whose status is 4, then shows the module info, module list and node list
         * only if something remains. For example, statuses [1, 4, 2] leave two modules, and the
         * section stays visible.
         */
        private void filterAndRefresh() {
            if (modules != null) {
                ArrayList<DealCaseNormalBean.CaseModuleBean> removeData = new ArrayList<>();
                for (DealCaseNormalBean.CaseModuleBean bean : modules) {
                    if (bean.getmModuleStatus() == 4) {
                        removeData.add(bean);
                    }
                }
                modules.removeAll(removeData);
                if (modules.size() > 0) {
                    moduleInfoLayout.setVisibility(View.VISIBLE);
                    moduleRecycler.setVisibility(View.VISIBLE);
                    nodeRecycler.setVisibility(View.VISIBLE);
                } else {
                    moduleInfoLayout.setVisibility(View.GONE);
                    moduleRecycler.setVisibility(View.GONE);
                    nodeRecycler.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
            ModuleViewHolder holder = (ModuleViewHolder) view.getTag();
            if (selectedHolder == holder) {
                return;
            }
            selectModule(holder);
        }

        /**
         * Selection runs in a fixed order: remember the id so refreshes and rebinds keep it, fill
         * the detail panel, move the highlight, then replace the node adapter.
         */
        private void selectModule(ModuleViewHolder holder) {
            if (modules == null) {
                return;
            }
            // The position saved at bind time indexes the filtered list, which is the same list
            // the rows were bound from.
            int position = holder.position;
            DealCaseNormalBean.CaseModuleBean module = modules.get(position);
            selectedModuleId = module.getmModuleId();
            bindModuleDetail(module);
            highlightModule(holder);
            bindModuleNodes(module);
        }

        /**
         * The selected row shows its status text and a white background. The previous row goes
         * back to its colored tag and the grey background, so only one row looks selected.
         */
        private void highlightModule(ModuleViewHolder holder) {
            holder.statusNameView.setVisibility(View.VISIBLE);
            holder.statusTagView.setVisibility(View.GONE);
            holder.typeContainer.setBackgroundColor(0xFFFFFFFF);
            if (selectedHolder != null && selectedHolder != holder) {
                selectedHolder.statusNameView.setVisibility(View.GONE);
                selectedHolder.statusTagView.setVisibility(View.VISIBLE);
                selectedHolder.typeContainer.setBackgroundColor(0xFFF7F7F7);
            }
            selectedHolder = holder;
        }

        /**
         * Fills the shared detail panel below the module list. Every listener is reattached here,
         * so each captures the module that is currently selected.
         */
        private void bindModuleDetail(final DealCaseNormalBean.CaseModuleBean module) {
            ownerNameView.setText("受理人: " + module.getmModuleOwnerName());
            ownerStartTimeView.setText("接单时间: " + module.getmModuleOwnerStartTime());
            final DealCaseNormalBean.CaseModuleBean.ModuleOperateButtonBean operateButton = module.getmModuleOperateButton();
            // The phone icon dials the module owner only when the module allows dialing. The tap
            // is still logged when the mobile is empty, but no call is made.
            if (operateButton.getmCanDial() == 1) {
                phoneIcon.setVisibility(View.VISIBLE);
                phoneIcon.setText(R.string.ic_person_center_phone_new);
                phoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                        java.util.HashMap<String, String> param = new java.util.HashMap<String, String>();
                        param.put("order_id", orderNo);
                        StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_BDDH", param);
                        if (!TextUtils.isEmpty(module.getmModuleOwnerMobile())) {
                            callPhoneWithExtras(module.getmModuleOwnerMobile(), param);
                        }
                    }
                });
            } else {
                phoneIcon.setVisibility(View.GONE);
            }
            // The info panel is tappable only for modules in status 2 or 3 that allow viewing.
            // Every other case sets it unclickable.
            if (module.getmModuleStatus() == 3 || module.getmModuleStatus() == 2) {
                if (operateButton.getmCanView() == 1) {
                    baseInfoContainer.setClickable(true);
                    baseInfoContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/CaseModuleDetail")
                                    .withString("referer_m", "mkjbxx")
                                    .withString("_orderID", orderNo)
                                    .withInt("stageType", module.getmModuleType())
                                    .navigation();
                        }
                    });
                } else {
                    baseInfoContainer.setClickable(false);
                }
            } else {
                baseInfoContainer.setClickable(false);
            }

            // The button row is considered only for modules not in status 3 or 4, and only when
            // one of terminate, withdraw, dispatch or receive is nonzero. Otherwise the whole row
            // is hidden.
            if (module.getmModuleStatus() != 3 && module.getmModuleStatus() != 4) {
                if (operateButton.getmCanTerminate() != 0 ||
                        operateButton.getmCanWithdraw() != 0 ||
                        operateButton.getmCanDispatch() != 0 ||
                        operateButton.getmCanReceive() != 0
                        ) {
                    baseInfoButtonContainer.setVisibility(View.VISIBLE);

                    // The abort button is handled only for status 1 or 2, where it shows when
                    // terminating is allowed.
                    if (module.getmModuleStatus() == 1 || module.getmModuleStatus() == 2) {
                        if (operateButton.getmCanTerminate() == 1) {
                            abortButton.setVisibility(View.VISIBLE);
                            abortButton.setClickable(true);
                            abortButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                    HashMap<String, String> param = new HashMap<>();
                                    param.put("order_id", orderNo);
                                    param.put("module_id", String.valueOf(module.getmModuleId()));
                                    StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_MKZZ", param);
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/closeModule")
                                            .withString("referer_m", "mk")
                                            .withString("_orderID", orderNo)
                                            .withInt("stageType", module.getmModuleType())
                                            .navigation();
                                }
                            });
                        } else {
                            abortButton.setVisibility(View.GONE);
                        }
                    }

                    // dealButton is reset here first and may be shown again by the status-1 block
                    // below. For example, status 1 with dispatch 1 is hidden here and then shown
                    // as dispatch.
                    if (module.getmModuleStatus() == 2 && operateButton.getmCanWithdraw() == 1) {
                        dealButton.setVisibility(View.VISIBLE);
                        dealButton.setClickable(true);
                        dealButton.setText("退单");
                        dealButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                HashMap<String, String> param = new HashMap<>();
                                param.put("order_id", orderNo);
                                param.put("module_id", String.valueOf(module.getmModuleId()));
                                StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_MKTD", param);

                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/CaseChargeBack")
                                        .withString("_orderID", orderNo)
                                        .withInt("stageType", module.getmModuleType())
                                        .withString("referer_m", "mk")
                                        .navigation();
                            }
                        });
                    } else {
                        dealButton.setVisibility(View.GONE);
                    }

                    // For status 1, dispatch takes priority over receive; with neither, the button
                    // stays hidden.
                    if (module.getmModuleStatus() == 1) {
                        if (operateButton.getmCanDispatch() == 1) {
                            dealButton.setVisibility(View.VISIBLE);
                            dealButton.setClickable(true);
                            dealButton.setText("派单");
                            dealButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/ACCEPTOR_SELECTION_NEW")
                                            .withInt("module_type", module.getmModuleType())
                                            .withString("order_no", orderNo)
                                            .navigation();
                                }
                            });
                        } else if (operateButton.getmCanReceive() == 1) {
                            dealButton.setVisibility(View.VISIBLE);
                            dealButton.setClickable(true);
                            dealButton.setText("接单");
                            dealButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                    // Accepting is confirmed in a dialog before any request is
                                    // sent. The cancel listener only closes that dialog.
                                    showDialogCancelableDefault("是否确定接单？", "", "确定",
                                            "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                                    // Accepts the selected module's type for this order.
                                                    // The constant 1 and the three empty strings are
                                                    // sent unchanged on every accept.
                                                    app.getHaofangtuoApi().acceptCase(orderNo, module.getmModuleType(),
                                                            1, "", "", "", new HttpCallback<BaseModel>() {
                                                                @Override
                                                                public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                                                                    onAcceptLoaded(code, msg, baseModel, httpResult);
                                                                }

                                                                public void onAcceptLoaded(int statusCode, String statusMsg, BaseModel baseModel, HttpResult httpResult) {
                                                                    // 刷新模块信息
                                                                    loadCaseDetail();
                                                                }

                                                                @Override
                                                                public void onFailure(int code, String msg, PaHttpException ex) {
                                                                    showAlert(msg);

                                                                }

                                                                // Closes the confirmation dialog once the request
                                                                // ends, whether it succeeded or failed. On success
                                                                // the whole case is also reloaded.
                                                                @Override
                                                                public void onFinal() {
                                                                    hideConfirmDialog();
                                                                }
                                                            });
                                                }
                                            }, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                                    hideConfirmDialog();
                                                }
                                            });
                                }
                            });
                        } else {
                            dealButton.setVisibility(View.GONE);
                        }
                    }
                } else {
                    baseInfoButtonContainer.setVisibility(View.GONE);
                }
            } else {
                baseInfoButtonContainer.setVisibility(View.GONE);
            }
        }

        /**
         * A new adapter per module avoids carrying node rows over between modules, and scrolling
         * to 0 starts each list at its top.
         */
        private void bindModuleNodes(DealCaseNormalBean.CaseModuleBean module) {
            nodeAdapter = new NodeAdapter(module.getmModuleNodeList(), module.getmModuleType(), module.getmModuleId());
            nodeRecycler.setAdapter(nodeAdapter);
            nodeRecycler.scrollToPosition(0);

        }

        /**
         * Storing the holder as the row's tag lets the shared onClick find it. One listener
         * instance serves every row.
         */
        @Override
        public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemHouseNoteView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_deal_case_module_recycler_view, parent, false);
            ModuleViewHolder holder = new ModuleViewHolder(itemHouseNoteView);
            itemHouseNoteView.setTag(holder);
            itemHouseNoteView.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(ModuleViewHolder holder, int position) {
            if (modules == null) {
                return;
            }
            holder.position = position;
            DealCaseNormalBean.CaseModuleBean bean = modules.get(position);
            holder.statusNameView.setText(bean.getmModuleStatusName());
            holder.typeNameView.setText(bean.getmModuleTypeName());
            holder.ownerNameView.setText(bean.getmModuleOwnerName());
            // The tag and the status text share one background color per status 1 to 4. Other
            // values keep the colors from the row's previous binding.
            switch (bean.getmModuleStatus()) {
                case 1:
                    holder.statusNameView.setBackgroundColor(0xFFEAC14E);
                    holder.statusTagView.setBackgroundColor(0xFFEAC14E);
                    break;
                case 2:
                    holder.statusNameView.setBackgroundColor(0xFF6281C2);
                    holder.statusTagView.setBackgroundColor(0xFF6281C2);
                    break;
                case 3:
                    holder.statusNameView.setBackgroundColor(0xFF73C473);
                    holder.statusTagView.setBackgroundColor(0xFF73C473);
                    break;
                case 4:
                    holder.statusNameView.setBackgroundColor(0xFF878787);
                    holder.statusTagView.setBackgroundColor(0xFF878787);
                    break;
                default:
                    break;
            }
            // For example, if selectedModuleId is 0, binding position 0 selects it and stores its
            // id. If the id is 12, whichever row holds module 12 is selected as it binds.
            if (selectedModuleId == 0 && position == 0) {
                selectModule(holder);
            } else if (selectedModuleId == bean.getmModuleId()) {
                selectModule(holder);
            }
        }

        @Override
        public int getItemCount() {
            return modules != null ? modules.size() : 0;
        }

        class ModuleViewHolder extends RecyclerView.ViewHolder {
            int position;
            TextView statusNameView;
            TextView typeNameView;
            TextView ownerNameView;
            View statusTagView;
            LinearLayout typeContainer;

            ModuleViewHolder(View view) {
                super(view);
                statusNameView = (TextView) view.findViewById(R.id.item_deal_case_module_module_status_name);
                typeNameView = (TextView) view.findViewById(R.id.item_deal_case_module_module_type_name);
                ownerNameView = (TextView) view.findViewById(R.id.item_deal_case_module_module_owner_name);
                statusTagView = view.findViewById(R.id.item_deal_case_module_module_status_tag);
                typeContainer = (LinearLayout) view.findViewById(R.id.item_deal_case_module_module_type_container);
            }
        }
    }

    /**
     * 案件节点
     */
    class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.NodeViewHolder> {
        /**
         * Nodes of one module, copied from the bean, plus that module's id and type, which every
         * node action needs.
         */
        private ArrayList<DealCaseNormalBean.CaseModuleBean.ModuleNodeBean> nodes = new ArrayList<>();
        private int moduleId;
        private int stageType;

        /**
         * Note the argument order is type then id; bindModuleNodes passes getmModuleType() then
         * getmModuleId(). The node list is hidden when the module has no nodes.
         */
        NodeAdapter(ArrayList<DealCaseNormalBean.CaseModuleBean.ModuleNodeBean> nodes, int stageType, int moduleId) {
            this.nodes.clear();
            if (nodes != null) {
                this.nodes.addAll(nodes);
            }
            this.stageType = stageType;
            this.moduleId = moduleId;
            if (this.nodes.size() > 0) {
                nodeRecycler.setVisibility(View.VISIBLE);
            } else {
                nodeRecycler.setVisibility(View.GONE);
            }
        }

        @Override
        public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemNodeView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_deal_case_module_node_recycler_view, parent, false);
            NodeViewHolder holder = new NodeViewHolder(itemNodeView);
            return holder;
        }

        @Override
        public void onBindViewHolder(NodeViewHolder holder, int position) {
            if (nodes == null) {
                return;
            }
            final DealCaseNormalBean.CaseModuleBean.ModuleNodeBean node = nodes.get(position);
            holder.typeNameView.setText(node.getmNodeTypeName());
            holder.statusNameView.setText(node.getmNodeStatusName());
            // Only the exact status name 审核驳回 (review rejected) gets the alert text color; any
            // other name uses the normal one.
            if ("审核驳回".equals(node.getmNodeStatusName())) {
                holder.statusNameView.setTextColor(0xFFFF1800);
            } else {
                holder.statusNameView.setTextColor(0xFF28304E);
            }
            holder.completeDateView.setText("完成日期: " + node.getmNodeCompleteDate());
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                    java.util.HashMap<String, String> param = new java.util.HashMap<String, String>();
                    param.put("order_id", orderNo);
                    param.put("module_id", String.valueOf(moduleId));
                    param.put("node_id", String.valueOf(node.getmNodeId()));
                    StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_MK", param);
                    // The module id is sent as the stage id, pairing with the node id as the phase
                    // id. That is the same extras layout the timeline rows use.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/CaseNodeDetail")
                            .withString("referer_m", "jd")
                            .withString("_orderID", orderNo)
                            .withInt("_stageID", moduleId)
                            .withInt("_phaseID", node.getmNodeId())
                            .navigation();
                }
            });


            // Status 1 offers remind and confirm. Statuses 2 to 4 offer one of withdraw, resubmit
            // or modify on the shared superButton. Other values leave the action row as it was.
            int status = node.getmNodeStatus();
            final DealCaseNormalBean.CaseModuleBean.ModuleNodeBean.NodeOperateButtonBean button = node.getmNodeOperateButton();

            switch (status) {
                // The action row is hidden when neither reminding nor confirming is allowed.
                // Otherwise each button shows only if its own flag is 1.
                case 1:
                    if (button.getmCanRemind() == 0 && button.getmCanConfirm() == 0) {
                        holder.actionButtonLayout.setVisibility(View.GONE);
                    } else {
                        holder.actionButtonLayout.setVisibility(View.VISIBLE);
                        if (button.getmCanRemind() == 1) {
                            holder.remindButton.setVisibility(View.VISIBLE);
                            holder.remindButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                    HashMap<String, String> param = new HashMap<String, String>();
                                    param.put("order_id", orderNo);
                                    param.put("node_id", String.valueOf(node.getmNodeId()));
                                    StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_JDTX", param);
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/NODE_REMIND")
                                            .withString("referer_m", "jd")
                                            .withString("node_name", node.getmNodeTypeName())
                                            .withString("remind_id", String.valueOf(node.getmAppointmentId()))
                                            .withString("order_id", orderNo)
                                            .withString("stage_type", String.valueOf(stageType))
                                            .withString("phase_type", String.valueOf(node.getmNodeType()))
                                            .withString("phase_id", String.valueOf(node.getmNodeId()))
                                            .withString("stage_id", String.valueOf(moduleId))
                                            .navigation();
                                }
                            });
                        } else {
                            holder.remindButton.setVisibility(View.GONE);
                        }

                        // Confirming opens the server-supplied operate URL with the referer jd,
                        // after logging the click.
                        if (button.getmCanConfirm() == 1) {
                            holder.superButton.setVisibility(View.VISIBLE);
                            holder.superButton.setText("确认完成");
                            holder.superButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                    HashMap<String, String> param = new HashMap<>();
                                    param.put("order_id", orderNo);
                                    param.put("node_id", String.valueOf(node.getmNodeId()));
                                    StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_QRWC", param);
                                    UrlNavigator.openUrl(DealCaseMainActivity.this, button.getmOperateUrl(), -1, "jd");
                                }
                            });
                        } else {
                            holder.superButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    // The remind button is always hidden in these statuses. The single superButton
                    // shows the first allowed action in priority order: withdraw, then resubmit,
                    // then modify.
                    if (button.getmCanWithdraw() == 0 && button.getmCanReCommint() == 0 && button.getmCanModify() == 0) {
                        holder.actionButtonLayout.setVisibility(View.GONE);
                    } else {
                        holder.actionButtonLayout.setVisibility(View.VISIBLE);
                        holder.remindButton.setVisibility(View.GONE);
                        if (button.getmCanWithdraw() == 1) {
                            holder.superButton.setVisibility(View.VISIBLE);
                            holder.superButton.setText("撤回");
                            holder.superButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                    // Withdraws this node, then reloads the case on success so the
                                    // node's new status is shown. A failure only shows the
                                    // message.
                                    app.getHaofangtuoApi().returnPhase(orderNo, stageType, node.getmNodeType(), node.getmNodeId(), new HttpCallback<BaseModel>() {
                                        @Override
                                        public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                                            onReturnPhaseLoaded(code, msg, baseModel, httpResult);
                                        }

                                        public void onReturnPhaseLoaded(int statusCode, String statusMsg, BaseModel baseModel, HttpResult httpResult) {
                                            loadCaseDetail();
                                        }

                                        @Override
                                        public void onFailure(int code, String msg, PaHttpException ex) {
                                            showAlert(msg);
                                        }
                                    });
                                }
                            });
                        } else if (button.getmCanReCommint() == 1) {
                            holder.superButton.setVisibility(View.VISIBLE);
                            holder.superButton.setText("重新提交");
                            holder.superButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                    // Resubmit and modify both open the operate URL with the false
                                    // flag, rather than the jd referer used by confirm.
                                    UrlNavigator.openUrl(DealCaseMainActivity.this, button.getmOperateUrl(), -1, false);
                                }
                            });
                        } else if (button.getmCanModify() == 1) {
                            holder.superButton.setVisibility(View.VISIBLE);
                            holder.superButton.setText("发起变更");
                            holder.superButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                                    UrlNavigator.openUrl(DealCaseMainActivity.this, button.getmOperateUrl(), -1, false);
                                }
                            });
                        } else {
                            holder.superButton.setVisibility(View.GONE);

                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return nodes != null ? nodes.size() : 0;
        }

        class NodeViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout container;
            TextView typeNameView;
            TextView statusNameView;
            TextView completeDateView;
            LinearLayout actionButtonLayout;
            TextView remindButton;
            TextView superButton;

            NodeViewHolder(View view) {
                super(view);
                container = (RelativeLayout) view.findViewById(R.id.item_deal_case_module_node_container);
                typeNameView = (TextView) view.findViewById(R.id.item_deal_case_module_node_type_name);
                statusNameView = (TextView) view.findViewById(R.id.item_deal_case_module_node_status_name);
                completeDateView = (TextView) view.findViewById(R.id.item_deal_case_module_node_complete_date);
                actionButtonLayout = (LinearLayout) view.findViewById(R.id.item_deal_case_module_node_action_button);
                remindButton = (TextView) view.findViewById(R.id.item_deal_case_module_node_button_remind);
                superButton = (TextView) view.findViewById(R.id.item_deal_case_module_node_button_super);
            }
        }
    }

    /**
     * 设置订单信息
     */
    private void setOrderInfo(Object object) {
        // Fills the header shared by both modes from whichever bean type is passed, storing it in
        // the matching field as well. It needs a non-null trade tag list.
        if (object instanceof DealCaseTimelineBean) {
            timelineCaseBean = (DealCaseTimelineBean) object;
            orderNoView.setText(timelineCaseBean.getmOrderNo());
            orderStatusView.setText(timelineCaseBean.getmOrderStatusName());
            houseAddressView.setText(timelineCaseBean.getmHouseAddress());
            tradeOwnerView.setText("交易管家: " + (timelineCaseBean.getmTradeOwnerName()));
            ArrayList<DealCaseTimelineBean.TradeTagBean> mTradeTagList = timelineCaseBean.getmTradeTagList();
            // A single tag goes to the risk view if its text is exactly 高风险 (high risk); anything
            // else goes to the commission view. The unused view is hidden.
            if (mTradeTagList.size() == 1) {//一个标签
                if ("高风险".equals(mTradeTagList.get(0).getmDesc())) {
                    riskTagView.setVisibility(View.VISIBLE);
                    riskTagView.setText(mTradeTagList.get(0).getmDesc());
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so each tag must carry a valid color string.
                    riskTagView.setTextColor(Color.parseColor(mTradeTagList.get(0).getmColor()));
                    commissionTagView.setVisibility(View.GONE);
                } else {
                    commissionTagView.setVisibility(View.VISIBLE);
                    commissionTagView.setText(mTradeTagList.get(0).getmDesc());
                    commissionTagView.setTextColor(Color.parseColor(mTradeTagList.get(0).getmColor()));
                    riskTagView.setVisibility(View.GONE);
                }
            } else if (mTradeTagList.size() == 2) {//两个标签

                // With two tags both views are shown. If the first tag is high risk, it goes to
                // the risk view and the second to commission. Otherwise the first goes to
                // commission and the second to risk.
                commissionTagView.setVisibility(View.VISIBLE);
                riskTagView.setVisibility(View.VISIBLE);

                if ("高风险".equals(mTradeTagList.get(0).getmDesc())) {
                    riskTagView.setText(mTradeTagList.get(0).getmDesc());
                    riskTagView.setTextColor(Color.parseColor(mTradeTagList.get(0).getmColor()));
                    commissionTagView.setText(mTradeTagList.get(1).getmDesc());
                    commissionTagView.setTextColor(Color.parseColor(mTradeTagList.get(1).getmColor()));

                } else {
                    commissionTagView.setText(mTradeTagList.get(0).getmDesc());
                    commissionTagView.setTextColor(Color.parseColor(mTradeTagList.get(0).getmColor()));
                    riskTagView.setText(mTradeTagList.get(1).getmDesc());
                    riskTagView.setTextColor(Color.parseColor(mTradeTagList.get(1).getmColor()));
                }

            } else {//找不到标签
                // No tags, or more than two, hide both tag views.
                commissionTagView.setVisibility(View.GONE);
                riskTagView.setVisibility(View.GONE);
            }
        } else {
            // Any argument that is not a timeline bean is cast to the normal bean.
            normalCaseBean = (DealCaseNormalBean) object;
            orderNoView.setText(normalCaseBean.getmOrderNo());
            orderStatusView.setText(normalCaseBean.getmOrderStatusName());
            houseAddressView.setText(normalCaseBean.getmHouseAddress());
            tradeOwnerView.setText("交易管家: " + (normalCaseBean.getmTradeOwnerName()));
            ArrayList<DealCaseNormalBean.TradeTagBean> mTradeTagList = normalCaseBean.getmTradeTagList();
            if (mTradeTagList.size() == 1) {//一个标签
                if ("高风险".equals(mTradeTagList.get(0).getmDesc())) {
                    riskTagView.setVisibility(View.VISIBLE);
                    riskTagView.setText(mTradeTagList.get(0).getmDesc());
                    riskTagView.setTextColor(Color.parseColor(mTradeTagList.get(0).getmColor()));
                    commissionTagView.setVisibility(View.GONE);
                } else {
                    commissionTagView.setVisibility(View.VISIBLE);
                    commissionTagView.setText(mTradeTagList.get(0).getmDesc());
                    commissionTagView.setTextColor(Color.parseColor(mTradeTagList.get(0).getmColor()));
                    riskTagView.setVisibility(View.GONE);
                }
            } else if (mTradeTagList.size() == 2) {//两个标签

                commissionTagView.setVisibility(View.VISIBLE);
                riskTagView.setVisibility(View.VISIBLE);

                if ("高风险".equals(mTradeTagList.get(0).getmDesc())) {
                    riskTagView.setText(mTradeTagList.get(0).getmDesc());
                    riskTagView.setTextColor(Color.parseColor(mTradeTagList.get(0).getmColor()));
                    commissionTagView.setText(mTradeTagList.get(1).getmDesc());
                    commissionTagView.setTextColor(Color.parseColor(mTradeTagList.get(1).getmColor()));

                } else {
                    commissionTagView.setText(mTradeTagList.get(0).getmDesc());
                    commissionTagView.setTextColor(Color.parseColor(mTradeTagList.get(0).getmColor()));
                    riskTagView.setText(mTradeTagList.get(1).getmDesc());
                    riskTagView.setTextColor(Color.parseColor(mTradeTagList.get(1).getmColor()));
                }

            } else {//未找到标签
                commissionTagView.setVisibility(View.GONE);
                riskTagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示底部联系人拨号弹窗
     */
    private void showOwnerDialog() {
        // Does nothing while there are no dialable contacts.
        if (ownerList.size() > 0) {
            // The popup is built once with the order id for its analytics. Later taps refresh its
            // contacts through setOwners instead of rebuilding it.
            if (ownerDialog == null) {
                HashMap param = new HashMap<String, String>();
                param.put("order_id", orderNo);
                ownerDialog = new OwnerPhonePopupWindow(this, ownerList, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, DealCaseMainActivity.class);
                        // Any click inside the popup dismisses it. The switch has only a default
                        // case, so no id gets special handling.
                        ownerDialog.dismiss();
                        switch (view.getId()) {
                            default:
                                break;
                        }
                    }
                }, param);
                ownerDialog.setShowName(true);
            } else {
                ownerDialog.setOwners(ownerList);
            }

            // Show is skipped if the popup is already up, so repeated taps do not stack it.
            if (!ownerDialog.isShowing()) {
                ownerDialog.show3();
            }
        }
    }

    /**
     * 更多操作弹窗
     */
    private void showTitleBarPopup(int status) {
        // Rebuilds the more-actions menu for the given status. The window is created once; the
        // content view is inflated fresh on each call and swapped in at the end.
        final HashMap params = new HashMap<String, String>();
        params.put("order_id", orderNo);
        if (actionPopup == null) {
            actionPopup = new MaskPopupWindow(this);
            actionPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            actionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            actionPopup.setFocusable(true);
            actionPopup.setOutsideTouchable(true);
        }
        // A new content view is inflated on each render, so visibility and listeners never carry
        // over from an earlier load.
        View contentView = getLayoutInflater().inflate(R.layout.view_deal_case_title_bar_right_icon_popwindow, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DealCaseMainActivity.class);
                // Each item logs its own event, opens its route with the order id, and then closes
                // the popup.
                switch (v.getId()) {
                    case R.id.deal_case_main_right_open_module:
                        StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_KQXMK", params);
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/caseOpenModule")
                                .withString("referer_m", "ajcz")
                                .withString("_orderID", orderNo)
                                .navigation();
                        break;
                    case R.id.deal_case_main_right_set_invalid:
                        StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_ZWWX", params);
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/caseInvalid")
                                .withString("_orderID", orderNo)
                                .withString("referer_m", "ajcz")
                                .navigation();
                        break;
                    case R.id.deal_case_main_right_complete:
                        StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_FQJA", params);
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/startCase")
                                .withString("_orderID", orderNo)
                                .withString("referer_m", "ajcz")
                                .navigation();
                        break;
                    case R.id.deal_case_main_right_terminate:
                        StatisHelper.onEventWithParams("ESF_CLICK_CJAJZY_ZZ", params);
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/closeCase")
                                .withString("_orderID", orderNo)
                                .withString("referer_m", "ajcz")
                                .navigation();
                        break;
                    default:
                        break;
                }
                if (actionPopup != null) {
                    actionPopup.dismiss();
                }
            }
        };


        int canOpenModule;
        int canSetInvalid;
        int canComplete;
        int canTerminate;
        // The flags come from the bean of the current mode. Both renderers call this right after
        // storing that bean, so it matches the response just rendered.
        if (NORMAL_MODE.equals(viewMode)) {
            canOpenModule = normalCaseBean.getmCaseOperateButton().getmCanOpenModule();
            canSetInvalid = normalCaseBean.getmCaseOperateButton().getmCanSetInvalid();
            canComplete = normalCaseBean.getmCaseOperateButton().getmCanComplete();
            canTerminate = normalCaseBean.getmCaseOperateButton().getmCanTerminate();
        } else {
            canOpenModule = timelineCaseBean.getmCaseOperateButton().getmCanOpenModule();
            canSetInvalid = timelineCaseBean.getmCaseOperateButton().getmCanSetInvalid();
            canComplete = timelineCaseBean.getmCaseOperateButton().getmCanComplete();
            canTerminate = timelineCaseBean.getmCaseOperateButton().getmCanTerminate();
        }


        // Each menu item shows and gets the listener only when the case is processing and its flag
        // is exactly 1. For example, complete 1 and terminate 0 show only the complete item.
        if (status == ORDER_PROCESSING && canOpenModule == 1) {
            contentView.findViewById(R.id.deal_case_main_right_open_module).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.deal_case_main_right_open_module).setOnClickListener(listener);
        } else {
            contentView.findViewById(R.id.deal_case_main_right_open_module).setVisibility(View.GONE);
        }
        if (status == ORDER_PROCESSING && canSetInvalid == 1) {
            contentView.findViewById(R.id.deal_case_main_right_set_invalid).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.deal_case_main_right_set_invalid).setOnClickListener(listener);
        } else {
            contentView.findViewById(R.id.deal_case_main_right_set_invalid).setVisibility(View.GONE);
        }
        if (status == ORDER_PROCESSING && canComplete == 1) {
            contentView.findViewById(R.id.deal_case_main_right_complete).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.deal_case_main_right_complete).setOnClickListener(listener);
        } else {
            contentView.findViewById(R.id.deal_case_main_right_complete).setVisibility(View.GONE);
        }
        if (status == ORDER_PROCESSING && canTerminate == 1) {
            contentView.findViewById(R.id.deal_case_main_right_terminate).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.deal_case_main_right_terminate).setOnClickListener(listener);
        } else {
            contentView.findViewById(R.id.deal_case_main_right_terminate).setVisibility(View.GONE);
        }
        // Installs the rebuilt menu. onRightClick shows whatever content was set here last.
        actionPopup.setContentView(contentView);
    }

}
