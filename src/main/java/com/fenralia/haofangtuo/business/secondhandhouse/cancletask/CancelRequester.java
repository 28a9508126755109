/*
 * Sends the cancel request for one task on behalf of the cancel-reason screen and drives that
 * screen's feedback. Each of the four cancel methods shows the activity's loading indicator and
 * calls a different API endpoint with the same job id, reason id and description. All four share
 * one success path and one failure path. On success the loading is dismissed, an alert is shown, a
 * refresh event is posted on the default EventBus, and the activity finishes with RESULT_OK. On
 * failure the loading is dismissed, the message is shown, and the screen stays open.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.cancletask;

import android.app.Activity;

import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：发送取消请求。
 */

public class CancelRequester {

    /**
     * The owning screen, which this class depends on for loading, alerts, result and finish calls
     * and for the app's API. It must stay alive while a request is in flight.
     */
    public SecondHandHouseCancleReasonActivity activity;

    public CancelRequester(SecondHandHouseCancleReasonActivity activity) {
        this.activity = activity;
    }

    /**
     * Shared by all four cancel methods. The same refresh event is posted whichever kind of task
     * was cancelled.
     */
    private void handleSuccess() {
        activity.dismissLoading();
        activity.showAlert("取消成功");
        EventActionBean eventBean = new EventActionBean(
                "esf_homepagetdlist_equitymissonlist_refresh");
        EventBus.getDefault().post(eventBean);//通知刷新权益列表
        // The result is set before finish so the calling screen receives RESULT_OK when this one
        // closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Only dismisses the loading and shows the message, so the user can change the reason or text
     * and submit again.
     */
    private void handleFailure(String msg) {
        activity.dismissLoading();
        activity.showAlert(msg);
    }


    /**
     * Used by the activity for taskType 103.
     */
    protected void cancelEquity(int jobId, int reasonId, String description) {
        activity.showDefaultLoading();
        activity.app.getHaofangtuoApi().esfEquityCancel(jobId, reasonId, description, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object object, HttpResult result) {
                        // The status code, message and model are not inspected. Any response that
                        // reaches onSuccess counts as a completed cancellation.
                        onSuccessModel(code, msg, (BaseModel) object, result);
                    }

                    public void onSuccessModel(int statusCode, String msg, BaseModel model, HttpResult result) {
                        handleSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        handleFailure(msg);
                    }
                }

        );
    }

    /**
     * Used by the activity for taskType 100.
     */
    protected void cancelHouseClue(int jobId, int reasonId, String description) {
        activity.showDefaultLoading();
        activity.app.getHaofangtuoApi().esfHouseClueCancel(jobId, reasonId, description, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object object, HttpResult result) {
                        onSuccessModel(code, msg, (BaseModel) object, result);
                    }

                    public void onSuccessModel(int statusCode, String msg, BaseModel model, HttpResult result) {
                        handleSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg,  PaHttpException e) {
                        handleFailure(msg);
                    }
                }
        );
    }

    /**
     * Used by the activity for taskType 101.
     */
    protected void cancelSurvey(int jobId, int reasonId, String description) {
        activity.showDefaultLoading();
        activity.app.getHaofangtuoApi().esfSurveyCancel(jobId, reasonId, description, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object object, HttpResult result) {
                        onSuccessModel(code, msg, (BaseModel) object, result);
                    }

                    public void onSuccessModel(int statusCode, String msg, BaseModel model, HttpResult result) {
                        handleSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg,  PaHttpException e) {
                        handleFailure(msg);
                    }
                }
        );
    }

    /**
     * Used by the activity for taskType 102.
     */
    protected void cancelTrust(int jobId, int reasonId, String description) {
        activity.showDefaultLoading();
        activity.app.getHaofangtuoApi().esfTrustCancel(jobId, reasonId, description, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object object, HttpResult result) {
                        onSuccessModel(code, msg, (BaseModel) object, result);
                    }

                    public void onSuccessModel(int statusCode, String msg, BaseModel model, HttpResult result) {
                        handleSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg,  PaHttpException e) {
                        handleFailure(msg);
                    }

                }
        );
    }
}
