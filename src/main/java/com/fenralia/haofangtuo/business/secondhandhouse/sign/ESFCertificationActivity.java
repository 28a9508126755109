/*
 * Collects a second-hand-house trade certification: the service ranges the agent offers, how many
 * months they have worked in the trade, and an inviter's phone number. onCreate binds the views
 * and then fetches the service-range dictionary. The saved certification is fetched only from that
 * request's success callback, so the option labels are built before saved codes are marked as
 * selected. Values passed in with the route take priority over saved ones. The fields
 * serviceRange, workingMonth and tradeInviter are the shared state that the listeners write and
 * submitAuth checks; submitAuth then posts the data or returns it to the caller, depending on tag.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.secondhandhouse.model.AuthTradeBean;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.GroupBtnView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 二手房交易认证
 */
@Route(path = "/view/oldHouseTradeAuthViewController")
@Instrumented
public class ESFCertificationActivity extends BaseHftTitleActivity {


    TextView serviceClaimView;
    /**
     * Comma-separated service codes, such as "1,3". It is filled from the route and later
     * rewritten by the check-box listener; an empty value blocks submission.
     */
    @Autowired(name = "service_range")
    String serviceRange;
    /**
     * Total months in the trade. A positive value from the route is kept over the server's value.
     */
    @Autowired(name = "working_month")
    int workingMonth = -1;
    /**
     * Inviter phone number, kept in step with the input field by the text watcher.
     */
    @Autowired(name = "trade_inviter")
    String tradeInviter;
    /**
     * 0 means submitAuth posts to the server. Any other value makes it return the three values to
     * the calling screen instead.
     */
    @Autowired(name = "tag")
    int tag;
    GroupBtnView serviceRangeGroup;
    PaSelectInputView workingYearsInput;
    PaBasicInputView inviterInput;
    TextView protocolView;
    Button confirmButton;
    /**
     * Built on the first click of the working-years field and reused after that, so it keeps the
     * lists and the current date from that first build.
     */
    LinkageWheelPickerDialog pickerDialog;
    private AuthTradeBean authTradeBean;
    LinearLayout rejectReasonLayout;
    TextView rejectReasonView;
    TextView houseLabelTv;
    LinearLayout protocolLl;
    /**
     * Indices into yearItems and monthItems for the wheel's starting position. They are preset
     * from workingMonth and updated on every wheel change.
     */
    private int selectedYearIndex, selectedMonthIndex;
    /**
     * Years in descending order, so index k is the current year minus k.
     */
    private ArrayList<LinkageDataBean> yearItems;
    /**
     * Months 1 to 12, so index i holds month i + 1.
     */
    private ArrayList<LinkageDataBean> monthItems;






    @Override
    protected int getTitleLayoutId() {
        return R.layout.activity_esf_transaction_certification;
    }

    /**
     * Binds the views and attaches the protocol, submit and service-intro click handlers. Each
     * handler is attached only if its view exists in the layout.
     */
    void getListParamBuilder() {

        serviceClaimView = (TextView) findViewById(R.id.service_claim);
        protocolView = (TextView) findViewById(R.id.esf_transaction_protocol);
        serviceRangeGroup = (GroupBtnView) findViewById(R.id.transaction_gbv);
        inviterInput = (PaBasicInputView) findViewById(R.id.transaction_nvite_people_lly);
        rejectReasonLayout = (LinearLayout) findViewById(R.id.reject_reason_ll);
        workingYearsInput = (PaSelectInputView) findViewById(R.id.Property_practitioners_years_lly);
        confirmButton = (Button) findViewById(R.id.esf_transaction_confirm_btn);
        rejectReasonView = (TextView) findViewById(R.id.reject_reason_tv);
        if (protocolView != null) {
            protocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ESFCertificationActivity.class);
                    openServicePage();
                }
            });
        }

        if(confirmButton != null){
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ESFCertificationActivity.class);
                    submitAuth();
                }
            });
        }

        if(serviceClaimView != null){
            serviceClaimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ESFCertificationActivity.class);
                    openServiceAskPage();
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must be bound before the watcher and the network callbacks touch them.
        getListParamBuilder();
        setupInviterInput();
        loadDictList();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void setupInviterInput() {
        // Copies every edit into tradeInviter, so submitAuth and onBackClick read the typed value
        // without querying the view.
        inviterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tradeInviter = s.toString();
            }
        });
    }

    /**
     * Builds the service-range labels and then chains to loadAuthTradeInfo. If this request fails,
     * the saved certification is never loaded and the form stays empty.
     */
    private void loadDictList() {
        showDefaultLoading();
        app.getHaofangtuoApi().getDictList(new HttpCallback<DictListBean>() {
            @Override
            public void onSuccess(int code, String msg, DictListBean dictList, HttpResult httpResult) {
                if (dictList != null) {
                    showServiceRangeLabels(dictList);
                }
                dismissLoading();
                // Called after the labels are set, so isNewVersion can check boxes that already
                // exist.
                loadAuthTradeInfo();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                dismissLoading();
            }
        });
    }

    /**
     * Fills the form from the saved certification. A field filled from the route is overwritten
     * only when it is empty.
     */
    private void loadAuthTradeInfo() {
        showDefaultLoading();
        app.getHaofangtuoApi().getAuthTradeInfo(new HttpCallback<AuthTradeBean>() {
            @Override
            public void onSuccess(int code, String msg, AuthTradeBean authTradeBean, HttpResult httpResult) {
                if(authTradeBean != null){
                    //存储认证信息
                    ESFCertificationActivity.this.authTradeBean = authTradeBean;                                        //审核结果为2时表示审核拒绝
                    if (authTradeBean.getAuditResult() == 2) {
                        rejectReasonLayout.setVisibility(View.VISIBLE);
                        rejectReasonView.setText(authTradeBean.getRemark());
                        // A rejected certification hides the inviter field. Because the field is
                        // hidden, submitAuth skips the phone checks.
                        inviterInput.setVisibility(View.GONE);
                    } else {
                        rejectReasonLayout.setVisibility(View.GONE);
                        inviterInput.setVisibility(View.VISIBLE);
                    }
                    if(TextUtils.isEmpty(serviceRange)){
                        serviceRange = authTradeBean.getServiceRange();
                    }
                    isNewVersion(serviceRange);
                    if(TextUtils.isEmpty(tradeInviter)){
                        tradeInviter = authTradeBean.getTradeInviter();
                    }
                    // Runs whether or not the route supplied an inviter, so the field shows
                    // whichever value won.
                    inviterInput.setText(tradeInviter);
                    showWorkingYears(authTradeBean);
                }

                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                dismissLoading();
            }
        });
    }

    /**
     * Splits the comma-separated codes and checks each matching option. An entry that is not a
     * number is logged and skipped, and the remaining entries are still applied.
     */
    private void isNewVersion(String serviceRange) {
        if (!TextUtils.isEmpty(serviceRange)) {
            String splitContent[] = serviceRange.split(",");
            for (String each : splitContent) {
                try {
                    int code = Integer.parseInt(each);
                    serviceRangeGroup.setSelectedItem(code);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    
    private void showWorkingYears(AuthTradeBean authTrade) {
        // A positive month count passed in by the caller is kept. Otherwise the count is set to -1
        // when the server holds no service range, and to the server's value when it does.
        // -1 means "not chosen", and submitAuth blocks on it.
        if (workingMonth > 0) {
            // keep the caller's value
        } else if (TextUtils.isEmpty(authTrade.getServiceRange())) {
            workingMonth = -1;
        }
        else {
            workingMonth = authTrade.getWorkingMonth();
        }
        // Splits the total into years and months. For example, 27 gives 2 and 3, shown as "2年3个月".
        // For -1, Java gives 0 and -1, so nothing is appended and the field stays blank. For 0,
        // the field shows "0个月".
        int years = workingMonth / 12;
        int months = workingMonth % 12;
        StringBuilder builder = new StringBuilder();
        if (years > 0) {
            builder.append(years);
            builder.append("年");
        }
        if (months >= 0) {
            builder.append(months);
            builder.append("个月");
        }
        workingYearsInput.setText(builder.toString());


        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        final int currentMonth = calendar.get(Calendar.MONTH) + 1;
        // The wheel starts at the month the agent entered the trade, which is the current month
        // minus workingMonth. With no value, it starts at index 0 of each list, which is the
        // current year and January.
        if (workingMonth < 0) {
            selectedYearIndex = 0;
            selectedMonthIndex = 0;
        } else if (currentMonth > months) {
            selectedYearIndex = years;
            selectedMonthIndex = currentMonth - months - 1;
        } else {
            // Otherwise the start is one more year back. For example, in month 3 with workingMonth
            // 27, months is 3 and 3 > 3 is false, so the year index is 3 and the month index is 3
            // + 12 - 3 - 1 = 11, which is December. From December three years back to month 3 is
            // 36 - 9 = 27 months.
            selectedYearIndex = years + 1;
            selectedMonthIndex = currentMonth + 12 - months - 1;
        }
        buildYearItems();
        buildMonthItems();
        workingYearsInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ESFCertificationActivity.class);
                if (pickerDialog == null) {
                    pickerDialog = new LinkageWheelPickerDialog.Builder()
                            .setCyclic(false)
                            .setSureStringId("完成")
                            .setCancelStringId("请选择入行时间")
                            .addNoLinkedData(yearItems)
                            .addNoLinkedData(monthItems)
                            .setMinItems(0, currentMonth - 1)
                            .setCurrentItems(selectedYearIndex, selectedMonthIndex)
                            .setCallBack(new OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... indexes) {
                                    // The indices are saved so the wheel reopens at the last
                                    // choice.
                                    selectedYearIndex = indexes[0];
                                    selectedMonthIndex = indexes[1];
                                    int month = monthItems.get(selectedMonthIndex).getId();
                                    int year = yearItems.get(selectedYearIndex).getId();
                                    StringBuilder builder;
                                    // Converts the chosen start year and month back into months
                                    // worked. If the start month is no later than the current
                                    // month, the difference is direct. For example, in month 3,
                                    // picking two years back and month 1 gives "2年2个月" and 26.
                                    if (currentMonth >= month) {
                                        builder = new StringBuilder();
                                        if (currentYear - year > 0) {
                                            builder.append(currentYear - year);
                                            builder.append("年");
                                        }
                                        if (currentMonth >= month) {
                                            builder.append(currentMonth - month);
                                            builder.append("个月");
                                        }
                                        workingYearsInput.setText(builder.toString());
                                        workingMonth = (currentYear - year) * 12 + (currentMonth - month);
                                    } else {
                                        // Otherwise one year is borrowed. For example, in month 3,
                                        // picking two years back and month 5 gives 1 year and 3 +
                                        // 12 - 5 = 10 months, shown as "1年10个月", so workingMonth
                                        // is 22.
                                        year = currentYear - year - 1;
                                        month = currentMonth + 12 - month;
                                        builder = new StringBuilder();
                                        if (year > 0) {
                                            builder.append(year);
                                            builder.append("年");
                                        }
                                        if (month > 0) {
                                            builder.append(month);
                                            builder.append("个月");
                                        }
                                        workingYearsInput.setText(builder.toString());
                                        workingMonth = year * 12 + month;
                                    }
                                }
                            })
                            .build();
                }
                pickerDialog.show(getSupportFragmentManager(), "户型");
            }
        });

    }

    /**
     * 展示服务项
     *
     * @param dictList
     */
    private void showServiceRangeLabels(DictListBean dictList) {
        // The screen width is passed so the group can lay out its labels.
        serviceRangeGroup.setLabelList(getWindowManager().getDefaultDisplay().getWidth(), dictList.getServiceRange());
        serviceRangeGroup.setOnCheckChangedListener(new GroupBtnView.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(ArrayList<Integer> checkedLabels) {
                // Rebuilds serviceRange from the checked codes, with a comma after each code
                // except the last, so [1, 3] gives "1,3". A null or empty list gives "", which
                // submitAuth rejects.
                StringBuilder builder = new StringBuilder();
                builder.delete(0, builder.length());
                if (checkedLabels != null) {
                    for (Integer check : checkedLabels) {
                        builder.append(check);
                        if (checkedLabels.indexOf(check) != checkedLabels.size() - 1) {
                            builder.append(",");
                        }
                    }
                }
                serviceRange = builder.toString();
            }
        });
    }

    @Override
    public void onBackClick() {
        // A workingMonth of 0 counts as unfilled here, even though submitAuth accepts 0.
        if (TextUtils.isEmpty(serviceRange) && workingMonth <= 0 && TextUtils.isEmpty(tradeInviter)) {   //如果未填写任何信息就点击了返回按钮,不做提示,直接返回
            finishActivity();
        } else {
            // The confirm button finishes the screen and drops the entries. The other button only
            // closes the dialog.
            showConfirmDialog("提示", "返回将不保存已经填写的信息，是否确定返回", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ESFCertificationActivity.class);
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, ESFCertificationActivity.class);
                    dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the same unsaved-data check as the title-bar back
        // button.
        onBackClick();
    }


    /**
     * 跳转服务介绍页
     */
    void openServiceAskPage() {

        // Does nothing until the saved certification has loaded, because the page URL comes from
        // it.
        if (authTradeBean != null) {
            UrlNavigator.openUrl(this, authTradeBean.getEsfTradeServiceAskPro(), 2);
        }
    }

    /**
     * 跳转协议页面
     */
    void openServicePage() {
        // Same rule as above: the protocol URL is only available after loadAuthTradeInfo has
        // succeeded.
        if (authTradeBean != null) {
            UrlNavigator.openUrl(this, authTradeBean.getEsfTradeServicePro(), 2);
        }
    }

    /**
     * 提交认证
     */
    void submitAuth(){
        // The analytics event is sent on every tap, before any validation.
        StatisHelper.onEventPa("ESF_CLICK_JYRZ");
        if (TextUtils.isEmpty(serviceRange)) {
            showAlert("请选中至少一个交易服务选项");
            return;
        }
        // workingMonth is 0 or more once a value is loaded or picked.
        if (workingMonth < 0) {
            showAlert("请选择您的从业年限");
            return;
        }
        // The inviter is required only while its field is visible. It must be exactly 11
        // characters and also pass the mobile-number check.
        if(inviterInput.getVisibility() == View.VISIBLE){
              if(TextUtils.isEmpty(tradeInviter) || tradeInviter.length() != 11) {
                showAlert("请输入11位数字手机号码");
                return;
            }
            if (!PhoneUtils.isMobileNumber(tradeInviter)) {
                showAlert("请输入正确的邀请人手机号码");
                return;
            }
        }
        if(tag == 0){
            showDefaultLoading();
            // The month count is sent as a string.
            app.getHaofangtuoApi().postAuthTrade(serviceRange, String.valueOf(workingMonth), tradeInviter, new HttpCallback<BaseModel>() {
                @Override
                public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                    dismissLoading();
                    // On success, an "auth_state_refresh" event is broadcast before the screen
                    // closes, so any subscriber can reload the certification state.
                    EventActionBean eventActionBean = new EventActionBean("auth_state_refresh");
                    EventBus.getDefault().post(eventActionBean);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    showAlert(msg);
                    dismissLoading();
                }
            });
        }else{
            // The result extras use the same keys as the route parameters, so a caller can reopen
            // this screen with the values pre-filled.
            Intent i = new Intent();
            i.putExtra("service_range", serviceRange);
            i.putExtra("working_month", workingMonth);
            i.putExtra("trade_inviter", tradeInviter);
            setResult(RESULT_OK, i);
            finish();
        }
    }


    /**
     * 二手房交易-交易认证
     *
     * @return
     */
    @Override
    protected String getTitleText() {
        return "二手房交易认证";
    }

    /**
     * Lists each year from the current year down to 1950 inclusive, with the year itself as the
     * id. The order matches the year-index arithmetic in showWorkingYears.
     */
    private ArrayList<LinkageDataBean> buildYearItems() {
        yearItems = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        while (year >= 1950) {
            yearItems.add(new LinkageDataBean(year, year + "年"));
            year--;
        }
        return yearItems;
    }

    /**
     * Twelve entries whose ids are months 1 to 12, read back by onSelectChanged through getId.
     */
    private ArrayList<LinkageDataBean> buildMonthItems() {
        monthItems = new ArrayList<>();
        int month = 1;
        while (month < 13) {
            monthItems.add(new LinkageDataBean(month, month + "月"));
            month++;
        }
        return monthItems;
    }

}
