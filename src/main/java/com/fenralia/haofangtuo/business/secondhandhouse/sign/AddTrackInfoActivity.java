/*
 * Lets the user type follow-up text for a reservation and submit it. onCreate wires up the input
 * and the commit button, and the button runs submitTrackInfo. That method rejects empty input with
 * an alert; otherwise it sends reserveId and the text through signReserveWriteTrack. Only a
 * response with code 0 sets RESULT_OK and closes the screen; any other outcome shows the message
 * and keeps the user on the form.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

@Route(path = "/view/ReservationAddTrack")
@Instrumented
public class AddTrackInfoActivity extends BaseHftTitleActivity {
    /**
     * The router's injector fills this from the "_reserveID" extra; it stays 0 when the extra is
     * absent.
     */
    @Autowired(name = "_reserveID")
    int reserveId;

    PaBasicInputView trackInfoInput;

    /**
     * Binds the input field and the commit button. It runs in onCreate before any tap can happen,
     * since submitTrackInfo and isInputValid read trackInfoInput, which is null until it is
     * assigned here.
     */
    void getListParamBuilder() {
        trackInfoInput = (PaBasicInputView) findViewById(R.id.sign_reserve_add_track_info);

        findViewById(R.id.sign_reserve_add_track_info_commit_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AddTrackInfoActivity.class);
                        submitTrackInfo();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        // Hides the base title bar's right-hand text view on this screen.
        this.rightTv.setVisibility(View.GONE);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (reserveId > 0) {
            StatisHelper.recordPageParameter("reserve_id", String.valueOf(reserveId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.sign_reservation_add_track_info);
    }

    void submitTrackInfo() {
        if (isInputValid()) {
            requestSubmitTrack();
        } else {
            showAlert("请填写跟进信息");
        }
    }

    /**
     * TextUtils.isEmpty only rejects null or zero-length text, so input made only of spaces passes
     * and is submitted.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(trackInfoInput.getInputText());
    }

    private void requestSubmitTrack() {
        app.getHaofangtuoApi().signReserveWriteTrack(reserveId, trackInfoInput.getInputText(), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult response) {
                // A successful request alone is not enough: a nonzero code shows the server
                // message and leaves the form open for another try.
                if (code == 0) {
                    AddTrackInfoActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failed request shows the message and sets no result, leaving the screen open.
                showAlert(msg);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_add_track_info;
    }
}
