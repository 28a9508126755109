/*
 * Screen for booking a viewing appointment for the job held in jobId. onCreate binds the views,
 * and both the time row and the submit button send their clicks to onReserveClick, which either
 * opens a month-day-hour-minute picker or submits. The picker calls back onDateSet, which fills
 * the time label and stores the chosen moment in seconds. Submission checks that label, then sends
 * jobId, those seconds and the remark text to surveyReserve. On a true flag the screen sets
 * RESULT_OK, posts a refresh event on EventBus and closes, and a text watcher keeps a character
 * counter beside the remark box and cuts input past 50 characters.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约看房
 * <p>
 */

@Route(path = "/view/esfAppointmentSurveyVC")
@Instrumented
public class SurveyReserveActivity extends BaseHftTitleActivity implements OnDateSetListener {
    TextView timeText;
    TextView timeArrow;
    EditText remarkEdit;
    TextView remarkCountText;
    /**
     * Chosen appointment in seconds. Only onDateSet writes it, so it stays 0 until a time is
     * picked.
     */
    private long appointmentSeconds;
    /**
     * Created on the first time-row tap and reused after that.
     */
    private TimePickerDialog timePicker;
    /**
     * Filled from the "_jobID" extra by the ARouter injector. "0" is kept only if injection never
     * runs.
     */
    @Autowired(name = "_jobID")
    String jobId = "0";

    /**
     * Binds the views this class uses. onCreate must call it before adding the remark watcher,
     * because remarkEdit is null until then.
     */
    void getListParamBuilder() {
        remarkCountText = (TextView) findViewById(R.id.survey_reserve_remark_count);
        remarkEdit = (EditText) findViewById(R.id.survey_reserve_remark_edit);
        timeText = (TextView) findViewById(R.id.survey_reserve_time);
        // Both listeners log the click to CrashTrail first, then share onReserveClick, which tells
        // them apart by view id.
        findViewById(R.id.survey_reserve_time_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SurveyReserveActivity.class);
                onReserveClick(view);
            }
        });
        findViewById(R.id.survey_reserve_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SurveyReserveActivity.class);
                onReserveClick(view);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());

        super.onCreate(savedInstanceState);

        getListParamBuilder();
        // Hides the inherited right-hand title text; this screen offers no action there.
        rightTv.setVisibility(View.GONE);
        remarkEdit.addTextChangedListener(new RemarkTextWatcher());

        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_survey_reserve_title);
    }

    /**
     * 预约
     * <p>
     */
    void onReserveClick(View v) {
        // Any id other than the two cases does nothing.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.survey_reserve_commit_btn:
                submitReservation();
                break;
            case R.id.survey_reserve_time_container:
                // showTimePicker returns early once the dialog exists, so the bounds set on the
                // first tap stay fixed for later taps. show is called with the same tag on every
                // tap.
                showTimePicker(System.currentTimeMillis());
                timePicker.show(getSupportFragmentManager(), "month_day_hour_min");
                break;
        }
    }

    private void submitReservation() {
        // The analytics event fires on every submit tap before validation, so rejected taps are
        // counted too.
        StatisHelper.onEventPa("ESF_CLICK_YYSKJMY_TJ");
        if (validateTime()) {
            // The remark is sent as typed, even if empty, and the time goes in seconds, not
            // milliseconds.
            app.getHaofangtuoApi().surveyReserve(jobId, appointmentSeconds, remarkEdit.getText().toString(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, Object data, HttpResult httpResult) {
                    handleResponse(code, msg, (SurveyCommonBean) data, httpResult);
                }

                public void handleResponse(int code, String msg, SurveyCommonBean data, HttpResult httpResult) {
                    // A null payload ends the callback with no alert, and the screen stays open.
                    if (data == null) {
                        return;
                    }

                    // A true flag means success: alert, result, a refresh event for
                    // "esf_homepagetdlist_refresh" listeners, then finish. A false flag shows the
                    // server's message.
                    if (data.ismFlag()) {
                        SurveyReserveActivity.this.showAlert("提交成功");
                        setResult(RESULT_OK);
                        EventActionBean actionBean = new EventActionBean("esf_homepagetdlist_refresh");
                        EventBus.getDefault().post(actionBean);
                        finish();
                    } else {
                        showAlert(msg);
                    }

                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    // Failures only show the message. The screen stays open so the user can try
                    // again.
                    showAlert(msg);
                }
            });
        }
    }


    /**
     * Checks only that the time label is non-empty. In this class only onDateSet fills the label,
     * so non-empty means a time was picked.
     */
    private boolean validateTime() {
        if (TextUtils.isEmpty(timeText.getText())) {
            showAlert("请输入预约时间");
            return false;
        }
        return true;
    }

    class RemarkTextWatcher implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Sets the counter to the whole current length on every edit, e.g. "12" after the
            // twelfth character.
            remarkCountText.setText(String.valueOf(s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When temp's length is over 50, it deletes from editStart - 1 to editEnd, the
            // character just before the cursor. For example, typing at the end with the cursor at
            // 51 removes index 50, the character just typed. The text is then set back and the
            // cursor moved to the saved editStart.
            editStart = remarkEdit.getSelectionStart();
            editEnd = remarkEdit.getSelectionEnd();
            if (temp.length() > 50) {
                showAlert("备注至多输入50个字符！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                remarkEdit.setText(s);
                remarkEdit.setSelection(tempSelection);

            }
        }
    }

    /**
     * Returns at once if a dialog exists. The picker window runs from now to now plus 30 days:
     * 86,400,000 ms × 30 = 2,592,000,000 ms. That is above the int limit of 2,147,483,647, which
     * is why the factors are long literals.
     */
    private void showTimePicker(long currentTime) {
        if (timePicker != null) {
            return;
        }
        timePicker = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setCallBack(this)
                .setCyclic(false)
                .set12TimeFormat(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 86400000L * 30L)
                .build();

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The label shows month, day, hour and minute, with no year.
        String text = DateUtil.formatDate(millseconds, "MM月dd日 HH:mm");
        timeText.setText(text);
        // Integer division drops the leftover milliseconds, e.g. 90,500 ms becomes 90 s.
        appointmentSeconds = millseconds / 1000L;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_reserve;
    }
}
