/*
 * Shows one customer's second-hand-house report as a vertical timeline of steps, followed by a
 * list of signed houses whose transaction flow can be expanded one row at a time. onCreate finds
 * the views, copies the injected customer into the header and customerId, then requests the
 * report. renderReport turns the response into timeline steps and fills signingList, which
 * refreshSigningList binds to the house adapter. Tapping a house row attaches the single shared
 * flowAdapter to that row's nested list, collapses any other expanded row and loads that house's
 * flow into transactionFlows. expandedItem and expandedRow remember which row currently owns that
 * shared list.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CustomerEsfBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.customer.MyDefineRecycleView;
import com.fenralia.haofangtuo.business.customer.customer.SecondLookHouseBaobeiBean;
import com.fenralia.haofangtuo.business.customer.customer.SecondLookHouseBaobeiListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.FullyLinearLayoutManager;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.StepLineaLayout;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/view/esfreportdetailactivity")
@Instrumented
public class EsfReportDetailActivity extends BaseHftTitleActivity {
    private RecyclerView reportList;
    private StepLineaLayout underlineLayout;
    private LinearLayout baobeiLayout;
    private TextView customerNameView, phoneView;
    private IconFontTextView phoneIcon;
    /**
     * Filled from the customerBean intent extra; when it is null the header text is left unset and
     * customerId stays 0.
     */
    @Autowired(name = "customerBean")
    CustomerEsfBean.ListModel customer;//客户信息

    /**
     * Copied from customer in onCreate and sent with both the report request and every flow
     * request.
     */
    private int customerId;//客源id
    /**
     * Sent as the page number of the report request, with 20 items per page; starts at 0.
     */
    private int page;//分页页码

    private CommonAdapter houseAdapter;//签约房源
    private CommonAdapter flowAdapter;//签约房源-交易流程
    /**
     * Holder and bean of the row whose transaction flow was last expanded; used to collapse that
     * row when a different one expands.
     */
    private ViewHolder expandedRow;//展开交易流程的签约房源
    private SecondLookHouseBaobeiBean.SigingListBean expandedItem;

    /**
     * Backs houseAdapter; loadTransactionFlow looks houses up in it by row position, so its order
     * must match the adapter's rows.
     */
    private List<SecondLookHouseBaobeiBean.SigingListBean> signingList = new ArrayList<>();//签约列表
    /**
     * One list shared by every row's nested flow view through flowAdapter; it is cleared and
     * refilled for whichever row is being expanded.
     */
    private List<SecondLookHouseBaobeiListBean.TransactionFlowBean> transactionFlows = new ArrayList<>();//签约房源交易流程
    /**
     * Size of signingList after the last render; while it is 0 the next render replaces the list
     * instead of appending to it.
     */
    private int signingCount = 0;//签约车几套房源

    @Override
    protected String getTitleText() {
        return "报备详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esfreportdetail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must exist before the customer header text is set below and before the request
        // callback renders into them.
        initViews();
        if (customer != null) {
            customerId = customer.customerId;
            customerNameView.setText(customer.customerName);
            phoneView.setText(customer.customerMobile);
        }

        // Runs after customerId is assigned so the request is made for this customer rather than
        // for id 0.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Tags the page's analytics with the customer id on every resume; skipped when no customer
        // was passed.
        if (customer != null) {
            StatisHelper.recordPageParameter("customer_id", String.valueOf(customer.customerId));//设置埋点参数
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 获取报备列表数据
     */
    private void getListParamBuilder() {
        // The loading indicator stays up until onFinal, which runs after either success or
        // failure.
        showDefaultLoading();
        // Asks for page page with 20 items for this customer and the logged-in user; a null body
        // on success renders nothing and leaves the view as it was.
        app.getHaofangtuoApi().getSecondeHouseBaobei1(page, 20, customerId, userInfo.getiUserID(),
                new HttpCallback<SecondLookHouseBaobeiBean>() {
                    @Override
                    public void onSuccess(int code, String msg, SecondLookHouseBaobeiBean reportDetailBean, HttpResult reportDetail) {
                        if (reportDetailBean != null) {
                            renderReport(reportDetailBean);//等于1显示
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showToast(msg);
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    private void initViews() {
        reportList = (RecyclerView) findViewById(R.id.report_list);
        reportList.setLayoutManager(new FullyLinearLayoutManager(this));

        underlineLayout = (StepLineaLayout) findViewById(R.id.underline_layout);
        baobeiLayout = (LinearLayout) findViewById(R.id.baobei_lin);
        customerNameView = (TextView) findViewById(R.id.customer_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        phoneIcon = (IconFontTextView) findViewById(R.id.ic_phone);//客户电话

        // Logs the click with the customer id, then dials whatever number phoneView currently
        // shows, trimmed, passing the same properties along.
        phoneIcon.setOnClickListener(view -> {
            CrashTrail.getInstance().onClickEventEnter(view, EsfReportDetailActivity.class);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("customer_id", String.valueOf(customer.customerId));
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_ESF_REPORT_DETAIL_PHONE_CUS", properties);
            callPhoneWithExtras(phoneView.getText().toString().trim(), properties);
        });
    }

    /**
     * 绘制报备详情
     */
    private void renderReport(SecondLookHouseBaobeiBean report) {
        // Only reportStatus 1 builds the timeline; any other value hides baobeiLayout. Steps are
        // appended in order: report success and expert match always as completed, recommended
        // houses, invalid confirmation only for confirmStatus 2, and signing only when sigingNum
        // is non-zero. Each call appends fresh step views to underlineLayout.
        if (report.getReportStatus() == 1) {
            baobeiLayout.setVisibility(View.VISIBLE);

            //报备成功
            View completedView = LayoutInflater.from(this).inflate(R.layout.layout_esf_report_a, underlineLayout, false);
            ((TextView) completedView.findViewById(R.id.report_status)).setText("报备成功");
            ((TextView) completedView.findViewById(R.id.report_time)).setText(report.getReportTime());
            underlineLayout.addCompleted(completedView);

            //匹配专家
            View secondview = LayoutInflater.from(this).inflate(R.layout.layout_esf_report, underlineLayout, false);
            ((TextView) secondview.findViewById(R.id.report_status)).setText("匹配专家");
            ((TextView) secondview.findViewById(R.id.report_time)).setText(report.getMatchExpert().getExpertTime());
            TextView reporrt_name_phone = secondview.findViewById(R.id.report_name_phone);
            reporrt_name_phone.setVisibility(View.VISIBLE);
            // expertMatched 0 shows the in-progress label; 1 shows the expert's name and phone
            // with call and chat buttons; any other value leaves the label visible with no text
            // set here.
            if (report.getMatchExpert().getExpertMatched() == 0) {
                reporrt_name_phone.setText("进行中");
            } else {
                if (report.getMatchExpert().getExpertMatched() == 1) {
                    reporrt_name_phone.setText("专家：" + report.getMatchExpert().getExpertName() + report.getMatchExpert().getExpertPhone());
                    IconFontTextView phone = secondview.findViewById(R.id.ic_phone);
                    IconFontTextView message = secondview.findViewById(R.id.ic_message);

                    phone.setVisibility(View.VISIBLE);
                    message.setVisibility(View.VISIBLE);
                    phone.setOnClickListener(v -> {
                        CrashTrail.getInstance().onClickEventEnter(v, EsfReportDetailActivity.class);
                        HashMap<String, String> properties = new HashMap<>();
                        properties.put("customer_id", String.valueOf(customer.customerId));
                        // Both the call and the chat events send the report id under the expert_id
                        // key.
                        properties.put("expert_id", String.valueOf(report.getReportId()));
                        StatisHelper.onEventWithParams("CUSTOMER_CLICK_ESF_REPORT_DETAIL_PHONE_EXPERTS", properties);
                        callPhoneWithExtras(report.getMatchExpert().getExpertPhone(), properties);
                    });
                    message.setOnClickListener(v -> {
                        CrashTrail.getInstance().onClickEventEnter(v, EsfReportDetailActivity.class);
                        HashMap<String, String> properties = new HashMap<>();
                        properties.put("customer_id", String.valueOf(customer.customerId));
                        properties.put("expert_id", String.valueOf(report.getReportId()));
                        StatisHelper.onEventWithParams("CUSTOMER_CLICK_ESF_PRPORT_DETAIL_IM_EXPERTS", properties);
                        // Opens the chat screen for the expert's chat id taken from
                        // getExpertWechatId.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/chatDetail")
                                .withString("referer_m", "imlt")
                                .withString("type", "1")
                                .withString("chatId", report.getMatchExpert().getExpertWechatId())
                                .navigation();
                    });
                }
            }


            underlineLayout.addCompleted(secondview);

            //推荐带看房源
            View thirdview = LayoutInflater.from(this).inflate(R.layout.layout_esf_report_a, underlineLayout, false);
            ((TextView) thirdview.findViewById(R.id.report_status)).setText("推荐带看房源");
            TextView reporrt_status_num = thirdview.findViewById(R.id.report_status_num);
            reporrt_status_num.setVisibility(View.VISIBLE);
            reporrt_status_num.setText("(共" + report.getRecommedHouseNum() + "套)");
            ((TextView) thirdview.findViewById(R.id.report_time)).setText(report.getRecommedHouseTime());
            IconFontTextView ic_next = thirdview.findViewById(R.id.ic_next);
            ic_next.setVisibility(View.VISIBLE);
            //跳转推荐带看房源详情
            thirdview.setOnClickListener(v -> {
                CrashTrail.getInstance().onClickEventEnter(v, EsfReportDetailActivity.class);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/recommendSeeHouse")
                        .withString("referer_m", "tjdkfylb")
                        .withInt("customerId", customerId)
                        .withInt("reportId", report.getReportId())
                        .navigation();
            });
            // This step counts as completed once the report was confirmed invalid (status 2) or
            // any signing exists; otherwise it is the current step and its title turns blue. For
            // example, confirmStatus 1 with sigingNum 0 leaves it uncompleted and it ends the
            // timeline.
            if (report.getConfirmInfo().getConfirmStatus() == 2 || report.getSigingNum() != 0) {
                underlineLayout.addCompleted(thirdview);

            } else {
                underlineLayout.addUnCompleted(thirdview);
                ((TextView) thirdview.findViewById(R.id.report_status)).setTextColor(getResources().getColor(R.color.text_6B98E9));
            }

            //确认无效
            View fourview = LayoutInflater.from(this).inflate(R.layout.layout_esf_report, underlineLayout, false);
            // Added only for confirmStatus 2; completed when signings follow, otherwise it is the
            // last, current step. With status 2 and sigingNum 0 the timeline reads completed,
            // completed, completed, uncompleted.
            if (report.getConfirmInfo().getConfirmStatus() == 2) {
                TextView reporrt_name_phone_f = fourview.findViewById(R.id.report_name_phone);
                reporrt_name_phone_f.setVisibility(View.VISIBLE);
                ((TextView) fourview.findViewById(R.id.report_status)).setText("确认无效");
                ((TextView) fourview.findViewById(R.id.report_time)).setText(report.getConfirmInfo().getConfirmTime());
                reporrt_name_phone_f.setText("原因：" + report.getConfirmInfo().getConfirmReason());
                if (report.getSigingNum() != 0) {
                    underlineLayout.addCompleted(fourview);
                } else {
                    underlineLayout.addUnCompleted(fourview);
                    ((TextView) fourview.findViewById(R.id.report_status)).setTextColor(getResources().getColor(R.color.text_6B98E9));
                }
            }

            //发起签约
            if (report.getSigingNum() != 0) {
                //获取签约房源
                View fiveview = LayoutInflater.from(this).inflate(R.layout.layout_esf_report_a, underlineLayout, false);
                TextView report_status = fiveview.findViewById(R.id.report_status);
                report_status.setText("发起签约");
                report_status.setTextColor(getResources().getColor(R.color.text_6B98E9));
                ((TextView) fiveview.findViewById(R.id.report_time)).setText(report.getSigingTime());
                fiveview.findViewById(R.id.line).setVisibility(View.GONE);
                TextView report_status_num = fiveview.findViewById(R.id.report_status_num);
                report_status_num.setVisibility(View.VISIBLE);
                report_status_num.setText("(共" + report.getSigingNum() + "套)");

                underlineLayout.addUnCompleted(fiveview);

                //遍历获得签约房源
                if (signingCount == 0) {
                    signingList.clear();
                }
                signingList.addAll(report.getSigingList());
                signingCount = signingList.size();

                refreshSigningList();
            }


        } else {
            baobeiLayout.setVisibility(View.GONE);
        }
    }

    //刷新签约房源列表
    private void refreshSigningList() {
        // An empty signingList leaves the list view untouched. The adapter is built once over
        // signingList and set on reportList; later calls hand it the same list again and redraw.
        if (signingList.size() > 0) {
            if (houseAdapter == null) {
                houseAdapter = new CommonAdapter(this, R.layout.item_qiaoyue_house_list,
                        0, signingList) {
                    @Override
                    protected void convert(ViewHolder holder, Object item, int position) {
                        bindHouse(holder, (SecondLookHouseBaobeiBean.SigingListBean) item, position);
                    }

                    // Binds the region name and a down arrow; the click on the group view toggles
                    // this row's transaction flow.
                    protected void bindHouse(ViewHolder holder, SecondLookHouseBaobeiBean.SigingListBean itemData, int position) {
                        holder.setText(R.id.group1, itemData.getRegionName())
                                .setIconFont(R.id.tv_second_qianyue_btn, getString(R.string.ic_list_select_down))
                                .setOnClickListener(R.id.group, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CrashTrail.getInstance().onClickEventEnter(view, EsfReportDetailActivity.class);
                                        // The shared flow adapter is attached to the list of the
                                        // row being toggled, and its data is refreshed.
                                        setupFlowList((MyDefineRecycleView) holder.getView(R.id.recycle1));
                                        // Collapsing hides the nested list and restores the plain
                                        // background and down arrow; transactionFlows is not
                                        // touched.
                                        if (itemData.isExpand()) {
                                            //收起交易流程
                                            itemData.setExpand(false);
                                            holder.setVisible(R.id.recycle1, false).setBackgroundRes(R.id.group, R.drawable.bg_shape_4dp_corner_qianyue).setIconFont(R.id.tv_second_qianyue_btn, getString(R.string.ic_list_select_down));
                                        } else {
                                            //展开交易流程
                                            // There is one transactionFlows list for all rows, so
                                            // the row expanded before is collapsed: its list would
                                            // show this row's flow.
                                            if (expandedItem != null && expandedItem != itemData && expandedItem.isExpand()) {
                                                expandedItem.setExpand(false);
                                                expandedRow.setVisible(R.id.recycle1, false).setBackgroundRes(R.id.group, R.drawable.bg_shape_4dp_corner_qianyue).setIconFont(R.id.tv_second_qianyue_btn, getString(R.string.ic_list_select_down));
                                            }
                                            // Recorded before the request so that expanding
                                            // another row later can collapse this one.
                                            expandedItem = itemData;
                                            expandedRow = holder;
                                            itemData.setExpand(true);
                                            holder.setVisible(R.id.recycle1, true);
                                            // Emptied before loading; loadTransactionFlow refills
                                            // it and redraws the nested list when the response
                                            // arrives.
                                            transactionFlows.clear();
                                            loadTransactionFlow(position, holder, itemData);
                                        }
                                    }
                                });
                    }
                };
                reportList.setAdapter(houseAdapter);
            } else {
                houseAdapter.setDatas(signingList).notifyDataSetChanged();
            }
        }
    }

    /*获取报备交易流程数据*/
    private void loadTransactionFlow(int position, ViewHolder holder, SecondLookHouseBaobeiBean.SigingListBean itemData) {
        // Loading is dismissed in both onSuccess and onFailure. The house is identified by the
        // report house id of the signingList entry at the tapped row's position.
        showDefaultLoading();
        app.getHaofangtuoApi().getSecondeHouseBaobei2(customerId, userInfo.getiUserID(),
                signingList.get(position).getReportHouseId(), new HttpCallback<SecondLookHouseBaobeiListBean>() {
                    @Override
                    public void onSuccess(int code, String msg, SecondLookHouseBaobeiListBean reportDetailBean, HttpResult reportDetail) {
                        dismissLoading();

                        // A non-empty flow fills the shared list, redraws it and switches the row
                        // to its expanded background and up arrow; an empty or null flow collapses
                        // the row again and asks the user to urge the listing agent to start the
                        // deal.
                        if (reportDetailBean.getTransactionFlow() != null && reportDetailBean.getTransactionFlow().size() > 0) {
                            itemData.setExpand(true);
                            transactionFlows.clear();
                            transactionFlows.addAll(reportDetailBean.getTransactionFlow());
                            flowAdapter.notifyDataSetChanged();
                            holder.setBackgroundRes(R.id.group, R.drawable.bg_shape_4dp_corner_qianyue4).setIconFont(R.id.tv_second_qianyue_btn, getString(R.string.ic_list_select_up));
                        } else {
                            itemData.setExpand(false);
                            holder.setVisible(R.id.recycle1, false).setBackgroundRes(R.id.group, R.drawable.bg_shape_4dp_corner_qianyue).setIconFont(R.id.tv_second_qianyue_btn, getString(R.string.ic_list_select_down));
                            showToast("暂无签约记录，请催促房源经纪人尽快发起成交");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        // The server message is shown as a toast.
                        dismissLoading();
                        showToast(msg);
                    }
                });
    }

    /*设置交易流程*/
    private void setupFlowList(MyDefineRecycleView flow_list) {
        // Built on the first tap of any row, over transactionFlows, and set on that row's list
        // together with a layout manager.
        if (flowAdapter == null) {
            flowAdapter = new CommonAdapter(this, R.layout.item_qiaoyue_house_list_state,
                    0, transactionFlows) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    bindFlow(holder, (SecondLookHouseBaobeiListBean.TransactionFlowBean) item, position);
                }

                protected void bindFlow(ViewHolder holder, SecondLookHouseBaobeiListBean.TransactionFlowBean itemData, int position) {
                    // Row 0 gets 60 top padding; the last row hides its lower connecting line and
                    // gets 40 bottom padding. With 3 flows, row 0 is padded on top and row 2 ends
                    // the line; with 1 flow both apply to row 0.
                    if (position == 0) {
                        holder.setPadding(R.id.zi_group, 0, 60, 0, 0);
                    }
                    holder.setText(R.id.tv_group, itemData.getFlowName());
                    // The last row is found from the size of the transactionFlows field.
                    if (position == transactionFlows.size() - 1) {
                        holder.setInVisible(R.id.progress_vertical_line2);
                        holder.setPadding(R.id.zi_group, 0, 0, 0, 40);
                    }

                }

            };
            flow_list.setLayoutManager(new FullyLinearLayoutManager(this));
            flow_list.setAdapter(flowAdapter);
        } else {
            // The adapter is set only when the tapped row's list holds a different one, so a list
            // already showing it is not reset; a layout manager is added if that list has none.
            if (flow_list.getAdapter() != flowAdapter) {
                if (flow_list.getLayoutManager() == null) {
                    flow_list.setLayoutManager(new FullyLinearLayoutManager(this));
                }
                flow_list.setAdapter(flowAdapter);
            }
            // Redraws with the current contents of transactionFlows, which are still the previous
            // flow until the new request succeeds.
            flowAdapter.setDatas(transactionFlows).notifyDataSetChanged();
        }
    }
}
