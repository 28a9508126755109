/*
 * Shows the progress of one customer's second-hand-house viewing report inside
 * CustomerDetailActivity: report success, expert matching, recommended houses, the confirmation
 * result and a paged list of signing records. onCreateView binds the views, installs the outer
 * signing adapter and a scroll-to-bottom listener, then requests the first page through
 * loadSigningPage. Each successful response goes to bindReport, which fills the stage views and
 * appends that page's signings to signingList. Tapping a signing row's header runs
 * loadTransactionFlow, which fetches that signing's transaction steps into an adapter owned by
 * that row. loadedCount, totalCount and loading are shared between the scroll listener and the
 * page callback, so the listener starts no page while one is in flight and stops once every
 * signing is held.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.icon.BusinessIcons;
import com.fenralia.haofangtuo.widget.BottomScrollView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/*
* 客户跟进 二手房带看 界面已报备进程
*/
public class SecondLookBaobeiProgressFragment extends BaseHftFragment {
    /**
     * Set in onAttach and read by nearly every path: it supplies customerId, the loading and toast
     * helpers, phone calls and the extraView toggled in setUserVisibleHint.
     */
    private CustomerDetailActivity activity;

    private MyDefineRecycleView signingRecycler;
    private TextView lookHouseText;
    private LinearLayout progressOneLayout;
    private LinearLayout progressTwoLayout;
    private LinearLayout progressThreeLayout;
    private TextView lookContractText;
    private TextView signingSumText;
    private TextView successTimeText;
    private LinearLayout progressFiveLayout;
    private LinearLayout progressFourLayout;
    private TextView nullConfirmText;
    private TextView confirmResultText;
    private TextView confirmTimeText;
    private TextView expertNameText;
    /**
     * Created once in setupRecycler and kept when the view is rebuilt, so it keeps reading the
     * same signingList.
     */
    private SigningListAdapter signingAdapter;
    private BottomScrollView scrollView;
    private LinearLayout footerLayout;
    private LinearLayout emptyLayout;
    private LinearLayout failLayout;
    /**
     * Replaced by a new adapter on every header tap, so loadTransactionFlow must capture it at
     * call time.
     */
    private TransactionFlowAdapter flowAdapter;
    private TextView expertTimeText;
    private TextView expertLabel;
    private TextView signingTimeText;
    /**
     * Signings collected across pages; bindReport clears it only when loadedCount is 0, which
     * marks a first page.
     */
    private List<SecondLookHouseBaobeiBean.SigingListBean> signingList = new ArrayList<>();
    /**
     * Holds the most recently fetched steps; each row's adapter keeps its own copy in flows, so
     * changing this list does not change rows already shown.
     */
    private List<SecondLookHouseBaobeiListBean.TransactionFlowBean> flowList = new ArrayList<>();
    private TextView expertItemText;
    private TextView expertPhoneText;
    private TextView callButton;
    private TextView messageButton;
    private TextView recommendSumText;
    private TextView recommendTimeText;
    private TextView recommendLookText;
    private TextView successNameText;



    public SecondLookBaobeiProgressFragment() {
    }
    /**
     * True after a report whose status is not 1; setUserVisibleHint reads it to decide whether the
     * activity's extraView shows.
     */
    private boolean emptyState = false;
    /**
     * Set when a page request starts and cleared in onFinish; the scroll listener checks it so
     * pages are not requested twice.
     */
    private boolean loading = false;
    /**
     * Count of signings held so far, also passed as the start offset of the next request. Example:
     * after two full pages of 20 it is 40, so the third request starts at 40.
     */
    private int loadedCount = 0;
    /**
     * Total signings reported by the server; paging continues only while it exceeds loadedCount.
     */
    private int totalCount = 0;




    /**
     * Each row is a collapsible region header whose transaction steps are fetched only when it is
     * expanded; the expanded flag is stored on the signing bean.
     */
    public class SigningListAdapter extends RecyclerView.Adapter<SigningListAdapter.SigningViewHolder> {
        class SigningViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout headerLayout;
            MyDefineRecycleView flowRecycler;
            LinearLayout contentLayout;
            TextView arrowIcon;
            TextView regionText;

            public SigningViewHolder(View itemView) {
                super(itemView);
                headerLayout = (RelativeLayout) itemView.findViewById(R.id.group);
                flowRecycler = (MyDefineRecycleView) itemView.findViewById(R.id.recycle1);
                contentLayout = (LinearLayout) itemView.findViewById(R.id.ll);
                arrowIcon = (TextView) itemView.findViewById(R.id.tv_second_qianyue_btn);
                regionText = (TextView) itemView.findViewById(R.id.group1);
            }
        }

        public SigningListAdapter() {
            super();
        }

        @Override
        public SigningViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
            return createSigningViewHolder(parent, position);
        }

        public SigningViewHolder createSigningViewHolder(final ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_qiaoyue_house_list, parent, false);
            SigningViewHolder signingViewHolder =  new SigningViewHolder(view);
            return signingViewHolder;
        }

        @Override
        public void onBindViewHolder(final SigningViewHolder holder, final int position) {
            bindSigningViewHolder(holder, position);
        }

        public void bindSigningViewHolder(final SigningViewHolder holder, final int position) {
            final SecondLookHouseBaobeiBean.SigingListBean signing = signingList.get(position);
            // Only the first row gets 30 px of top padding.
            if (position == 0) {
                holder.contentLayout.setPadding(0, 30, 0, 0);
            }
            holder.regionText.setText(signing.getRegionName());
            IconfontUtil.setIcon(activity, holder.arrowIcon, BusinessIcons.IC_LIST_SELECT_DOWN);
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //线性布局
                    flowAdapter = new TransactionFlowAdapter();
                    // Vertical scrolling is turned off so the nested list does not scroll on its
                    // own; the surrounding BottomScrollView does the scrolling.
                    holder.flowRecycler.setLayoutManager(new SrcollViewLinearLayourManager(activity) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    holder.flowRecycler.setAdapter(flowAdapter);
                    // Collapsing needs no request and restores the flat background and down arrow;
                    // expanding shows the list at once and the response then fills or collapses
                    // it.
                    if (signing.isExpand()) {
                        signing.setExpand(false);
                        holder.flowRecycler.setVisibility(View.GONE);
                        holder.headerLayout.setBackgroundResource(R.drawable.bg_shape_4dp_corner_qianyue);
                        IconfontUtil.setIcon(activity, holder.arrowIcon, BusinessIcons.IC_LIST_SELECT_DOWN);
                    } else {
                        signing.setExpand(true);
                        holder.flowRecycler.setVisibility(View.VISIBLE);
                        flowList.clear();
                        loadTransactionFlow(position, holder, signing);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return signingList.size();
        }

        /**
         * Fetches the steps for the signing at position, keyed by customer id, current user id and
         * that signing's report-house id; the activity's loading indicator stays up until either
         * callback runs.
         */
        private void loadTransactionFlow(int position, final SigningViewHolder holder, final SecondLookHouseBaobeiBean.SigingListBean signing){
            // Taken before the request so that a later tap, which replaces flowAdapter, cannot
            // send this response into another row's adapter.
            final TransactionFlowAdapter rowAdapter = flowAdapter;
            activity.showLoading();
            App_.getInstance().getApi().getSecondeHouseBaobei2(
                    activity.customerId,App_.getInstance().getUserInfo().getiUserID(),signingList.get(position).getReportHouseId(), new HttpCallback<SecondLookHouseBaobeiListBean>() {
                        @Override
                        public void onSuccess(int i, String s, SecondLookHouseBaobeiListBean transfomBean, HttpResult responseMeta) {
                            activity.dismissLoading();
                            // A null or empty step list counts the same as no record: the row
                            // collapses again, the arrow points down and the user is told no
                            // signing record exists yet.
                            if (transfomBean.getTransactionFlow()!= null && transfomBean.getTransactionFlow().size()>0) {
                                signing.setExpand(true);
                                flowList.clear();
                                // The reference is swapped rather than filled, and the steps are
                                // copied into this row's own adapter.
                                flowList = transfomBean.getTransactionFlow();
                                rowAdapter.flows.addAll(flowList);
                                rowAdapter.notifyDataSetChanged();
                                holder.headerLayout.setBackgroundResource(R.drawable.bg_shape_4dp_corner_qianyue4);
                                IconfontUtil.setIcon(activity, holder.arrowIcon, BusinessIcons.IC_LIST_SELECT_UP);
                            } else {
                                signing.setExpand(false);
                                holder.flowRecycler.setVisibility(View.GONE);
                                holder.headerLayout.setBackgroundResource(R.drawable.bg_shape_4dp_corner_qianyue);
                                IconfontUtil.setIcon(activity, holder.arrowIcon, BusinessIcons.IC_LIST_SELECT_DOWN);
                                activity.showToast("暂无签约记录，请催促房源经纪人尽快发起成交");
                            }
                        }

                        @Override
                        public void onFailure(int i, String s, PaHttpException responseError) {
                            activity.dismissLoading();
                            activity.showToast(s);
                        }
                    });
        }
    }

    /**
     * Draws one signing's transaction steps as a vertical timeline with a connector line between
     * entries.
     */
    public class TransactionFlowAdapter extends RecyclerView.Adapter<TransactionFlowAdapter.FlowViewHolder> {
        /**
         * Starts empty and is filled only by loadTransactionFlow through addAll, so an expanded
         * row shows nothing until its response arrives.
         */
        private List<SecondLookHouseBaobeiListBean.TransactionFlowBean> flows = new ArrayList<>();

        class FlowViewHolder extends RecyclerView.ViewHolder {
            TextView groupNameText;
            View verticalLine;
            LinearLayout childContainer;
            TextView groupTimeText;

            public FlowViewHolder(View itemView) {
                super(itemView);
                groupNameText = (TextView) itemView.findViewById(R.id.tv_group);
                verticalLine = itemView.findViewById(R.id.progress_vertical_line2);
                childContainer = (LinearLayout) itemView.findViewById(R.id.zi_group);
                groupTimeText = (TextView) itemView.findViewById(R.id.tv_group_time);
            }
        }

        public TransactionFlowAdapter() {
        }

        @Override
        public FlowViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
            return createFlowViewHolder(parent, position);
        }

        public FlowViewHolder createFlowViewHolder(final ViewGroup parent, int position) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_qiaoyue_house_list_state, parent, false);
            FlowViewHolder flowViewHolder =  new FlowViewHolder(view);
            return flowViewHolder;
        }

        @Override
        public void onBindViewHolder(final FlowViewHolder holder, final int position) {
            bindFlowViewHolder(holder, position);
        }

        /**
         * The last row hides its connector line so the timeline ends at the final step. Because
         * setPadding replaces all four values, a one-step list ends with only the 40 px bottom
         * padding: position 0 first sets the 60 px top padding, and position 0 is also size - 1,
         * so the bottom padding replaces it.
         */
        public void bindFlowViewHolder(final FlowViewHolder holder, final int position) {
            final SecondLookHouseBaobeiListBean.TransactionFlowBean transaction = flows.get(position);
            holder.groupNameText.setText(transaction.getFlowName());
            holder.groupTimeText.setText(transaction.getFlowTime());
            if(position == 0){
                holder.childContainer.setPadding(0,60,0,0);
            }
            if (position == flows.size() - 1) {
                holder.verticalLine.setVisibility(View.INVISIBLE);
                holder.childContainer.setPadding(0,0,0,40);
            }
        }

        @Override
        public int getItemCount() {
            return flows.size();
        }

    }

    /**
     * Must run before setupRecycler and before any callback, since both use these fields without
     * null checks.
     */
    private void bindViews(View root) {
        messageButton = (TextView) root.findViewById(R.id.tv_match_zhuanjia_message);
        signingTimeText = (TextView) root.findViewById(R.id.tv_start_qianyue_time);
        lookContractText = (TextView) root.findViewById(R.id.tv_look_qianyue);
        progressOneLayout = (LinearLayout) root.findViewById(R.id.ll_second_baobei_progress_one);
        scrollView = (BottomScrollView) root.findViewById(R.id.fragment_esf_report_scrollview);
        expertLabel = (TextView) root.findViewById(R.id.tv_match_zhuanjia_zhuanjia);
        emptyLayout = (LinearLayout) root.findViewById(R.id.have_no_data_empty_layout);
        expertPhoneText = (TextView) root.findViewById(R.id.tv_match_zhuanjia_phone);
        expertItemText = (TextView) root.findViewById(R.id.tv_match_zhuanjia_item);
        expertTimeText = (TextView) root.findViewById(R.id.tv_match_zhuanjia_time);
        confirmTimeText = (TextView) root.findViewById(R.id.tv_queren_result_time);
        progressFourLayout = (LinearLayout) root.findViewById(R.id.ll_second_baobei_progress_four);
        callButton = (TextView) root.findViewById(R.id.tv_match_zhuanjia_call);
        signingSumText = (TextView) root.findViewById(R.id.tv_start_qianyue_sum);
        progressTwoLayout = (LinearLayout) root.findViewById(R.id.ll_second_baobei_progress_two);
        lookHouseText = (TextView) root.findViewById(R.id.tv_look_house);
        signingRecycler = (MyDefineRecycleView) root.findViewById(R.id.mrl_second_process);
        successNameText = (TextView) root.findViewById(R.id.tv_baobei_success_name);
        confirmResultText = (TextView) root.findViewById(R.id.tv_queren_result);
        nullConfirmText = (TextView) root.findViewById(R.id.tv_second_qiaoyue_null);
        progressFiveLayout = (LinearLayout) root.findViewById(R.id.ll_second_baobei_progress_five);
        successTimeText = (TextView) root.findViewById(R.id.tv_baobei_success_time);
        failLayout = (LinearLayout) root.findViewById(R.id.ll_second_baobei_fail);
        recommendTimeText = (TextView) root.findViewById(R.id.tv_commend_house_time);
        recommendLookText = (TextView) root.findViewById(R.id.tv_commend_look_house);
        footerLayout = (LinearLayout) root.findViewById(R.id.footer_wrapper);
        recommendSumText = (TextView) root.findViewById(R.id.tv_commend_house_sum);
        progressThreeLayout = (LinearLayout) root.findViewById(R.id.ll_second_baobei_progress_three);
        expertNameText = (TextView) root.findViewById(R.id.tv_match_zhuanjia_name);
    }

    /**
     * Resetting loadedCount to 0 makes bindReport drop the current rows before adding the new
     * first page. Nothing happens if the view has not been created yet.
     */
    public void reloadSigning() {
        if (signingRecycler != null) {
            signingRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            loadedCount = 0;
            loadSigningPage(loadedCount);
        }
    }

    /**
     * Asks for up to 20 signings from offset start. The same response also carries the report
     * stages, so every page refreshes the stage views as well.
     */
    public void loadSigningPage( int start) {
        loading = true;
        App_.getInstance().getApi().getSecondeHouseBaobei1( start,20, activity.customerId, App_.getInstance().getUserInfo().getiUserID(), new HttpCallback<SecondLookHouseBaobeiBean>() {
            private SecondLookHouseBaobeiBean report;
            @Override
            public void onFinish() {
                footerLayout.setVisibility(View.GONE);
                loading = false;
            }

            @Override
            public void onSuccess(int i, String s, SecondLookHouseBaobeiBean secondLookHouseBaobeiBean, HttpResult responseMeta) {
                this.report = secondLookHouseBaobeiBean;
                bindReport( secondLookHouseBaobeiBean );
            }

            @Override
            public void onFailure(int i, String s, PaHttpException responseError) {
                activity.showToast(s);
                failLayout.setVisibility(View.GONE);
                signingRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyState = false;
            }
        });
    }

    /**
     * Only reportStatus 1 fills the stage views and reports status 1 to the activity. Any other
     * value hides the stages and list, shows the empty layout, sets emptyState and reports status
     * 0.
     */
    public void bindReport(final SecondLookHouseBaobeiBean report) {
        if (report.getReportStatus() == 1) {
            activity.setReportStatus( 1 );
            emptyState = false;
            successNameText.setText("报备成功");
            successTimeText.setText(report.getReportTime());
            expertItemText.setText("匹配专家");
            expertTimeText.setText(report.getMatchExpert().getExpertTime());
            // An expertMatched value of 0 hides the contact views and shows the in-progress label.
            // A value of 1 shows the name, phone and call and message buttons. Any other value
            // leaves these views as they were.
            if(report.getMatchExpert().getExpertMatched() == 0) {
                expertLabel.setText("进行中");
                expertNameText.setVisibility(View.GONE);
                expertPhoneText.setVisibility(View.GONE);
                callButton.setVisibility(View.GONE);
                messageButton.setVisibility(View.GONE);
            } else if (report.getMatchExpert().getExpertMatched() == 1) {
                expertNameText.setVisibility(View.VISIBLE);
                expertPhoneText.setVisibility(View.VISIBLE);
                callButton.setVisibility(View.VISIBLE);
                messageButton.setVisibility(View.VISIBLE);
                expertLabel.setText("专家：");
                expertNameText.setText(report.getMatchExpert().getExpertName());
                expertPhoneText.setText(report.getMatchExpert().getExpertPhone());

                IconfontUtil.setIcon(activity, callButton,(BusinessIcons.IC_PHONE_CALL));
                callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone number is read from the captured report at click time.
                        activity.callPhone(report.getMatchExpert().getExpertPhone());
                    }
                });
                IconfontUtil.setIcon(activity, messageButton,(BusinessIcons.IC_IM_WECHAT));
                messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chat screen through ARouter, passing type "1" and the expert's
                        // chat id.
                        ARouter.getInstance().build( "/view/chatDetail" ).withString( "type", "1" ).withString( "chatId", report.getMatchExpert().getExpertWechatId()).navigation();
                    }
                });
            }

            lookHouseText.setText("推荐带看房源");
            recommendSumText.setText("(共"+report.getRecommedHouseNum()+"套)");
            recommendTimeText.setText(report.getRecommedHouseTime());
            IconfontUtil.setIcon(activity, recommendLookText,BusinessIcons.IC_ARROW_RIGHT);
            progressThreeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the customer id and this report's id to the recommended-houses
                    // screen.
                    ARouter.getInstance().build( "/view/recommendSeeHouse" ).withInt( "customerId", activity.customerId ).withInt( "reportId", report.getReportId() ).navigation();
                }
            });
            // Only confirmStatus 2 reveals the fifth stage with the reason and time; 1 and 0 leave
            // the layout's default views in place.
            if(report.getConfirmInfo().getConfirmStatus() == 2) {
                progressFiveLayout.setVisibility(View.VISIBLE);
                confirmResultText.setText("确认无效");
                nullConfirmText.setText("原因："+ report.getConfirmInfo().getConfirmReason());
                confirmTimeText.setText( report.getConfirmInfo().getConfirmTime() );
            } else if (report.getConfirmInfo().getConfirmStatus()==1) {
                //走默认
            } else if (report.getConfirmInfo().getConfirmStatus()==0){
                //走默认
            }

            // A signing count of 0 hides the list; otherwise the fourth stage and the list show,
            // and this page's signings are added.
            if (report.getSigingNum() != 0) {
                progressFourLayout.setVisibility(View.VISIBLE);
                lookContractText.setText("发起签约");
                signingSumText.setText("(共"+report.getSigingNum()+"套)");
                signingTimeText.setText(report.getSigingTime());
                signingRecycler.setVisibility(View.VISIBLE);
                totalCount = report.getSigingNum();
                // Example with 45 signings and pages of 20: loadedCount goes 0, 20, 40, 45; the
                // first page clears the list first, and after the third page the scroll listener
                // stops because 45 is not greater than 45.
                if (loadedCount == 0) {
                    signingList.clear();
                }
                // The adapter was created in setupRecycler before the first request, so it exists
                // when this runs.
                signingList.addAll(report.getSigingList());
                loadedCount = signingList.size();
                signingAdapter.notifyDataSetChanged();
            } else {
                signingRecycler.setVisibility(View.GONE);
            }
            failLayout.setVisibility(View.VISIBLE);
            successNameText.setFocusable(true);
            successNameText.setFocusableInTouchMode(true);
            successNameText.requestFocus();
        } else {
            failLayout.setVisibility(View.GONE);
            signingRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyState = true;
            activity.setReportStatus( 0 );
        }
    }
    /**
     * Reuses the existing adapter when the view is rebuilt; only the layout manager is new, and it
     * has vertical scrolling turned off like the rows' nested lists.
     */
    public void setupRecycler() {
        if (signingAdapter == null) {
            signingAdapter = new SigningListAdapter();
        } else {
            signingAdapter.notifyDataSetChanged();
        }
        signingRecycler.setLayoutManager(new SrcollViewLinearLayourManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        signingRecycler.setAdapter(signingAdapter);

    }

    /**
     * 创建线性布局管理器
     */
    public class SrcollViewLinearLayourManager extends LinearLayoutManager {
        private boolean scrollEnabled = true;
        public SrcollViewLinearLayourManager(Context context) {
            super(context);
        }
        public SrcollViewLinearLayourManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);

        }
        public SrcollViewLinearLayourManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);

        }
        @Override
        public boolean canScrollVertically() {
            // When enabled it defers to LinearLayoutManager, which allows vertical scrolling for a
            // vertical orientation.
            if (scrollEnabled ) {
                return super.canScrollVertically();
            } else {
                return false;
            }
        }
    }
    @Override
    public void onAttach(Activity activity){
        super.onAttach( activity );
        // The host must be a CustomerDetailActivity; any other activity throws ClassCastException
        // here.
        this.activity = (CustomerDetailActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: the views are bound first, setupRecycler needs signingRecycler, and
        // the first request needs footerLayout and the adapter to exist.
        View view = inflater.inflate(R.layout.activity_second_look_baobei_progress, container, false);
        bindViews( view );
        setupRecycler();
        footerLayout.setVisibility(View.GONE);
        scrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom(boolean isBottom) {
                // The next page is requested only while signings remain, the view is at the bottom
                // and no request is running; the footer stays visible until onFinish hides it.
                if (totalCount > loadedCount){
                    if(isBottom) {
                        if (!loading) {
                            footerLayout.setVisibility(View.VISIBLE);
                            loadSigningPage(loadedCount);
                        }
                    }
                }
            }
        });
        // Uses the retained loadedCount, which is 0 on a new fragment.
        loadSigningPage(loadedCount);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//显示
            if (activity != null) {
                if (emptyState) {
                    activity.extraView.setVisibility( View.VISIBLE );
                } else {
                    activity.extraView.setVisibility( View.GONE );
                }

            }
        } else {//不显示
            if (activity != null) {
                activity.extraView.setVisibility( View.VISIBLE );
            }
        }
    }


}
