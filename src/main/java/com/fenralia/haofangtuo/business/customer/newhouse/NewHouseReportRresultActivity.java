/*
 * Displays the result page after a customer report. onCreate pulls a CheckXfAuthBean and a list of
 * ReportResultAgentInfo from the launching intent, then initViews wires the two buttons, sets the
 * tips text and hands the list to LoupanHistoryAdapter. If the bean is present, its club score is
 * then shown as a toast or a points dialog. The continue and back buttons finish with result codes
 * 3 and 4, so the caller can tell them apart. Each adapter row shows one agent with optional
 * mobile and WeChat blocks, tap-to-call and tap-to-copy, plus two text lines per project item.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.ReportResultAgentInfo;
import com.fenralia.haofangtuo.api.newhouse.ReportResultLoupanInfo;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;
import com.fenralia.haofangtuo.business.club.dialog.AddPointDialog;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

@Route(path = "/view/newHouseReportResulte",name = "报备成功页面")
@Instrumented
public class NewHouseReportRresultActivity extends BaseHftTitleActivity {
    /**
     * Package-private rather than private, so the ARouter injector in the same package can assign
     * it directly from the "hft_page_reference" extra.
     */
    @Autowired(name = "hft_page_reference")
    String pageReference;

    /**
     * Starts empty, but onCreate replaces it with the intent's list, which can be null; the
     * adapter treats null as zero rows.
     */
    private ArrayList<ReportResultAgentInfo> loupans = new ArrayList<>();
    private Button continueButton, backButton;
    private TextView tipsText;
    private LinearLayout historyBlock;
    private FullListView historyList;
    private LoupanHistoryAdapter historyAdapter;
    private CheckXfAuthBean reportData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Both extras are read before initViews, because initViews reads reportData for the tips
        // and refreshHistory hands loupans to the adapter.
        reportData = getIntent().getParcelableExtra("key_report_result_data");
        loupans = getIntent().getParcelableArrayListExtra("key_reslute_report_loupans");
        initViews();
        if (reportData != null) {
            showAddPointResult(reportData.getClubScore());
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void getListParamBuilder() {
        // Result code 3 marks the continue path and finishWithCancel uses 4 for the back path, so
        // a caller reading onActivityResult can branch on the two.
        setResult(3);
        finish();
    }

    private void finishWithCancel() {
        setResult(4);
        finish();
    }

    private void initViews() {
        continueButton = (Button) findViewById(R.id.hft_new_house_report_customer_goon_btn);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewHouseReportRresultActivity.class);
                getListParamBuilder();
                // finish() does not return early, so the analytics event is still recorded after
                // the activity is marked finishing.
                StatisHelper.onEventPa("XFBB_CLICK_REPORTSUCCEED_CONTINUE");
            }
        });
        backButton = (Button) findViewById(R.id.hft_new_house_report_customer_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NewHouseReportRresultActivity.class);
                finishWithCancel();
                StatisHelper.onEventPa("XFBB_CLICK_REPORTSUCCEED_CANCEL");
            }
        });

        tipsText = (TextView) findViewById(R.id.tv_report_result_tips);
        // Runs on every create, ahead of the null check in onCreate, so a missing
        // "key_report_result_data" extra leaves the tips text unset.
        if (reportData != null) {
            tipsText.setText(reportData.getTips());
        }

        historyBlock = (LinearLayout) findViewById(R.id.ll_hft_new_house_report_histroy);

        historyAdapter = new LoupanHistoryAdapter();
        historyList = (FullListView) findViewById(R.id.lsit_hft_new_house_report_histroy);
        historyList.setAdapter(historyAdapter);
        // A null divider removes the separator line between rows.
        historyList.setDivider(null);
        refreshHistory();
    }

    /**
     * Picks one feedback form. A null bean does nothing, and a non-empty message is toasted with
     * no dialog. With no message, the dialog opens only when exp or amount is non-zero: message
     * empty, exp 0, amount 5 shows the dialog, while exp 0 and amount 0 shows nothing.
     */
    private void showAddPointResult(AddPointBean bean) {
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getMessage())) {
            if (bean.getExp() != 0 || bean.getAmount() != 0) {
                AddPointDialog dialog = new AddPointDialog(this);
                dialog.show();
                dialog.showTitleBonus(bean);
            }
        } else {
            showToast(bean.getMessage());
        }
    }

    /**
     * 显示历史报备列表
     */
    private void refreshHistory() {
        // The block is made visible even when the list is null or empty, in which case the adapter
        // reports zero rows.
        historyBlock.setVisibility(View.VISIBLE);
        if(historyAdapter != null) {
            historyAdapter.setReports(loupans);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_report_customer_label);
    }

    /**
     * Layout whose ids initViews looks up; if an id is missing, findViewById gives null and the
     * first method call on that view throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_report_customer_finished;
    }

    /**
     * Binds each ReportResultAgentInfo to one row. The view fields below are overwritten on every
     * getView call, so they only hold the row bound last.
     */
    class LoupanHistoryAdapter extends BaseAdapter {
        ArrayList<ReportResultAgentInfo> reports = new ArrayList<>();
        LinearLayout loupanBlock, mobileBlock, wechatBlock;
        TextView sellerNameText, mobileText, wechatText, wechatLabel, wechatCopyText;
        IconFontTextView mobileIcon;
        View middleLine;

        public LoupanHistoryAdapter() {
        }

        /**
         * Keeps the given reference as is, null included; getCount and getItem guard against null.
         */
        public void setReports(ArrayList<ReportResultAgentInfo> reports) {
            this.reports = reports;
        }

        @Override
        public int getCount() {
            return reports == null ? 0 : reports.size();
        }

        @Override
        public Object getItem(int position) {
            // There is no bounds check, so an out-of-range position throws from ArrayList.get.
            return reports != null ? reports.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates only when no recycled view is passed. A reused view keeps its earlier
            // state, which is why the mobile and WeChat blocks and the middle line are set on each
            // bind.
            if (null == view) {
                view = LayoutInflater.from(NewHouseReportRresultActivity.this).inflate(R.layout.item_customer_hitstory_loupan, viewGroup, false);
            }

            sellerNameText = (TextView) view.findViewById(R.id.tv_seller_agent_name);
            mobileText = (TextView) view.findViewById(R.id.tv_customer_mobile);
            mobileIcon = (IconFontTextView) view.findViewById(R.id.tv_customer_mobile_icon);
            wechatText = (TextView) view.findViewById(R.id.tv_customer_wechat_num);
            wechatCopyText = (TextView) view.findViewById(R.id.tv_wechat_copy);
            // Uses the same id as wechatText, so both fields point to one view: the WeChat number
            // text, which is also made a copy target below.
            wechatLabel = (TextView) view.findViewById(R.id.tv_customer_wechat_num);
            loupanBlock = (LinearLayout) view.findViewById(R.id.ll_loupan_block);
            mobileBlock = (LinearLayout) view.findViewById(R.id.ll_mobile_block);
            wechatBlock = (LinearLayout) view.findViewById(R.id.ll_wechat_block);
            middleLine = view.findViewById(R.id.view_middle_line);

            if (reports != null && reports.size() > 0) {
                final ReportResultAgentInfo agent = reports.get(position);
                // The label is the agent type, a full-width colon, then the name; type X and name
                // Y give "X：Y".
                sellerNameText.setText(agent.getType() + "：" + agent.getName());
                // The line starts visible and is hidden below if either the mobile or the WeChat
                // value is empty, so it shows only when both are present.
                middleLine.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(agent.getMobile())) {
                    mobileText.setText(agent.getMobile());
                    mobileBlock.setVisibility(View.VISIBLE);
                }else {
                    mobileBlock.setVisibility(View.GONE);
                    middleLine.setVisibility(View.GONE);
                }

                // Listeners are set on every bind and capture this row's agent, so a recycled view
                // calls or copies for the row it now shows.
                mobileText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, NewHouseReportRresultActivity.class);
                        callPhone(agent.getMobile());
                    }
                });
                mobileIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, NewHouseReportRresultActivity.class);
                        callPhone(agent.getMobile());
                    }
                });

                wechatCopyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, NewHouseReportRresultActivity.class);
                        copyToClipboard(agent.getWechat());
                    }
                });
                wechatLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, NewHouseReportRresultActivity.class);
                        copyToClipboard(agent.getWechat());
                    }
                });

                if(!TextUtils.isEmpty(agent.getWechat())) {
                    wechatLabel.setText(agent.getWechat());
                    wechatBlock.setVisibility(View.VISIBLE);
                }else {
                    wechatBlock.setVisibility(View.GONE);
                    middleLine.setVisibility(View.GONE);
                }

                // Old project lines are cleared only here, before one pair of text views is added
                // per item.
                if (agent.getItems() != null && agent.getItems().size() > 0) {
                    loupanBlock.removeAllViews();
                    // One params object, with a 5 dp top margin converted to pixels, is shared by
                    // every added line.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DensityUtil.dpToPx(NewHouseReportRresultActivity.this, 5.0f);
                    for (int index = 0; index < agent.getItems().size(); index++) {
                        ReportResultLoupanInfo info = agent.getItems().get(index);
                        TextView tv = new TextView(NewHouseReportRresultActivity.this);
                        // Reads "[city-district]name"; city A, district B and name C give
                        // "[A-B]C".
                        tv.setText("[" + info.getCityName() + "-" + info.getDistrictName() + "]" + info.getCommName());
                        tv.setTextColor(getResources().getColor(R.color.text_black_555555));
                        tv.setTextSize(14f);
                        loupanBlock.addView(tv, layoutParams);

                        TextView statText = new TextView(NewHouseReportRresultActivity.this);
                        statText.setText(info.getNotice());
                        // Color.parseColor throws IllegalArgumentException if the notice colour
                        // string is not a recognised colour format.
                        statText.setTextColor(Color.parseColor(info.getNoticeColor()));
                        statText.setTextSize(12f);
                        loupanBlock.addView(statText, layoutParams);
                    }
                }
            }
            return view;
        }

        /**
         * Puts the text on the system clipboard, replacing what was there, then toasts the
         * copy-success string.
         */
        private void copyToClipboard(String text) {
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(NewHouseReportRresultActivity.CLIPBOARD_SERVICE);
            myClipboard.setText(text);
            showToast(getString(R.string.str_copy_sucess));
        }
    }
}
