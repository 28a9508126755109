/*
 * Collects a viewing time slot and the customer's city for one order passed in through routing,
 * then submits both. Tapping the time row builds a picker bounded by the model's start and end
 * limits, and the chosen time is written back into the model as a one-hour slot in seconds. The
 * city row opens the city selector with request code 10011, and onActivityResult reads the chosen
 * id and name using the user-scoped keys built in initData. Submit requires a city and a start
 * time and asks for confirmation before posting. On success it broadcasts a refresh event and
 * closes.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.HfLookModelBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaSelectSingleView;
import com.fenralia.haofangtuo.widget.timepickerdialog.HftTimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 宝贝带看数据填写
 */

@Route(path = "/view/selectLookModel")
@Instrumented
public class SelectLookModelActivity extends BaseHftTitleActivity implements OnDateSetListener {
    private TextView titleView;
    private PaSelectSingleView lookTimeView;
    private PaSelectSingleView liveCityView;

    private Button submitButton;

    private String cityIdKey;
    private String cityNameKey;

    private HftTimePickerDialog timePickerDialog;
    private String startTimeText;
    private String endTimeText;
    /**
     * Length of a viewing slot in seconds: 60 * 60 = 3600, so the stored end time always falls one
     * hour after the chosen start.
     */
    private long lookDurationSeconds = 60 * 60;

    /**
     * Zero means no city chosen yet; submit is refused until onActivityResult stores a positive
     * id.
     */
    private int cityId = 0;

    /**
     * Filled from the route extra key_hf_look_model. The time row listener uses it without a null
     * check, so it must be present before that row is tapped, while initData and submit check for
     * null.
     */
    @Autowired(name = "key_hf_look_model")
    HfLookModelBean lookModel;

    /**
     * Runs from onCreate after super.onCreate, binding the views and attaching the time, city and
     * submit click handlers.
     */
    private void getListParamBuilder() {
        titleView = (TextView) findViewById(R.id.tv_title);
        lookTimeView = (PaSelectSingleView) findViewById(R.id.reservation_look_time);
        if (lookTimeView != null) {
            lookTimeView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
                @Override
                public void ClickRight() {
                    // A start time of 0 means nothing has been picked yet, so the picker opens at
                    // the current moment and an analytics event is logged. Otherwise it reopens at
                    // the saved start, which is stored in seconds and so multiplied by 1000.
                    if (lookModel.getSeehouse_start_time() == 0) {
                        StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_APPOINTMENT_TIME");
                        showTimePicker(System.currentTimeMillis(), lookModel.getSeehouse_start_time_limit(), lookModel.getSeehouse_end_time_limit(), lookModel.getSeehouse_start_time() != 0 && lookModel.getSeehouse_end_time() != 0);
                    } else {
                        showTimePicker(lookModel.getSeehouse_start_time() * 1000, lookModel.getSeehouse_start_time_limit(), lookModel.getSeehouse_end_time_limit(), lookModel.getSeehouse_start_time() != 0 && lookModel.getSeehouse_end_time() != 0);
                    }
                    // showTimePicker has just replaced timePickerDialog, so each tap shows a
                    // freshly built dialog with the model's current limits.
                    timePickerDialog.show(getSupportFragmentManager(), "year_month_day_ampm");
                }
            });
        }

        liveCityView = (PaSelectSingleView) findViewById(R.id.customer_live_city);
        if (liveCityView != null) {
            liveCityView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
                @Override
                public void ClickRight() {
                    // Request code 10011 here must match the check in onActivityResult; the
                    // current cityId is passed so the selector can start from it.
                    ARouter.getInstance().build("/view/homeCitySelect")
                            .withInt("cityId", cityId)
                            .withInt("from", 10011)//从哪个页面进来的
                            .withString("referer_m", "csxz")
                            .navigation(SelectLookModelActivity.this, 10011);
                }
            });
        }

        submitButton = (Button) findViewById(R.id.submit_sign_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SelectLookModelActivity.class);
                // Checks run in order, city first and then time; only with both set does the user
                // reach the confirmation and then submitLookData.
                if (cityId <= 0) {
                    showAlert("请选择客户所在城市");
                    return;
                }
                // Only a positive start time leads to the confirmation dialog; any other case
                // falls through to the missing-time alert below.
                if (lookModel != null && lookModel.getSeehouse_start_time() > 0) {
                    showDialogCancelableDefault("", "带看模式一经确认无法修改\n是否确认修改？",
                            "确认", "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, SelectLookModelActivity.class);
                                    hideConfirmDialog();
                                    // The dialog is hidden before the request starts, so only the
                                    // loading indicator stays on screen.
                                    submitLookData();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CrashTrail.getInstance().onClickEventEnter(view, SelectLookModelActivity.class);
                                    hideConfirmDialog();
                                }
                            });
                    return;
                }
                showAlert("请选择预约带看时间");
            }
        });
    }

    /**
     * Limits arrive in seconds and are scaled to milliseconds for setEnableDay, while mCurrentTime
     * is already in milliseconds. hasRevocation only controls whether the title row is shown. The
     * activity is registered as the callback, so onDateSet receives the choice.
     */
    private void showTimePicker(long mCurrentTime, long limitMin, long limitMax, boolean hasRevocation) {
        // Initialize
        HftTimePickerDialog.Builder mDialogAll = new HftTimePickerDialog.Builder()
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.gray_a3a3a3))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.orange_ff8447))
                .setCancelStringId("关闭")
                .setTitleStringId("取消当前预约")
                .setTitleIsShow(hasRevocation)
                .setCallBack(this)
                .setCyclic(false)
                .setCurrentMillseconds(mCurrentTime) //初始日期
                .setEnableDay(limitMin * 1000, limitMax * 1000) //限定时间点
                ;

        timePickerDialog = mDialogAll.build();
    }

    /*获取预约带看时间*/
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Example: millseconds 5,400,000 gives a start stamp of 5400 s and an end of 5400 + 3600 =
        // 9000 s. The label shows the full start date-time but only the hour and minute of the
        // end.
        startTimeText = DateUtil.formatDate(millseconds, "yyyy-MM-dd HH:mm");
        endTimeText = DateUtil.formatDate(millseconds + lookDurationSeconds * 1000, "HH:mm");
        lookTimeView.setRightText(startTimeText + "~" + endTimeText);
        // Integer division truncates to whole seconds, the unit the model limits and start times
        // use.
        long lookStartTimeStamp = millseconds / 1000;
        lookModel.setSeehouse_start_time(lookStartTimeStamp);
        lookModel.setSeehouse_end_time(lookStartTimeStamp + lookDurationSeconds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_look_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        initData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initData() {
        // Keys are prefixed with the user id, so the extras read in onActivityResult are only
        // found under these same user-scoped names.
        cityIdKey = getUserID() + "_CURRENT_HF_REPLACE_LOOK_CITY_ID";
        cityNameKey = getUserID() + "_CURRENT_HF_REPLACE_LOOK_CITY_NAME";
        if (lookModel != null) {
            titleView.setText(lookModel.getSeehouse_notice());
        }
    }

    private void submitLookData() {
        // The loading indicator shown here is dismissed in onFinal, which runs after both success
        // and failure.
        showDefaultLoading();
        app.getHaofangtuoApi().submitHfLookData(2,
                lookModel.getOrder_id(), lookModel.getSeehouse_start_time(),
                lookModel.getSeehouse_end_time(), cityId, new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int statusCode, String errMsg, BaseModel data, HttpResult result) {
                        showAlert("提交成功");
                        // Posting the refresh event lets screens subscribed to it reload their
                        // records before this page closes.
                        EventActionBean event = new EventActionBean("newhouse_baobei_record_refresh");
                        EventBus.getDefault().post(event);
                        SelectLookModelActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg, PaHttpException e) {
                        showAlert(errMsg);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.replace_hf_look);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection closed without a result Intent returns early and leaves the previous city in
        // place.
        if (data == null) {
            return;
        }
        if (requestCode == 10011) {
            // A missing id extra yields 0, which clears the shown name and blocks submit again.
            cityId = data.getIntExtra(cityIdKey, 0);
            if (cityId > 0) {
                String cityName = data.getStringExtra(cityNameKey);
                liveCityView.setRightText(cityName);
            } else {
                liveCityView.setRightText("");
            }
        }
    }
}
