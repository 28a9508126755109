/*
 * Sends the eight description values to the description save endpoint and reports the outcome to
 * the presenter, which passes it on to the activity. track receives positional Object arguments
 * and casts them by index, so callers must pass an Integer job id followed by seven strings in the
 * order that SuppleDescriptionPresenter.submitDescription uses.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.suppledescription;

import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.base.BaseTracker;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

public class SuppleDescriptionSaver extends BaseTracker {

    private BaseHftTitleActivity activity;
    private SuppleDescriptionPresenter presenter;

    public SuppleDescriptionSaver(BaseHftTitleActivity activity, SuppleDescriptionPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void track(Object... params) {
        if (params != null) {
            // The cast unboxes to int, so a null or non-Integer first argument throws, and fewer
            // than eight arguments throw ArrayIndexOutOfBoundsException.
            int jobId = (int) params[0];
            String title = (String) params[1];
            String coreMotive = (String) params[2];
            String apartIntr = (String) params[3];
            String sellMotive = (String) params[4];
            String taxState = (String) params[5];
            String communityIntr = (String) params[6];
            String trafficTravel = (String) params[7];

            activity.app.getHaofangtuoApi().esfhouseDescSave(jobId, title, coreMotive, apartIntr, sellMotive, taxState, communityIntr, trafficTravel, new HttpCallback<BaseData>() {


                @Override
                public void onSuccess(int code, String msg, BaseData data, HttpResult http) {
                    // msg, not a response body, is passed on as the response string; the
                    // activity's success path ignores it, while on failure it becomes the toast
                    // text.
                    presenter.onSaveSuccess(code, msg);
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    presenter.onSaveFailure(code, msg);
                }
            });

        }
    }
}
