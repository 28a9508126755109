/*
 * Loads a second-hand deal's schedule track, using one class in two roles. The outer instance,
 * built by the activity, creates an inner instance with itself as the view. loadTrack delegates to
 * that inner instance, which calls the API through activity.app. Its callbacks land in the outer
 * instance's showDetail and showError, which log them and pass them on to the activity.
 */
package com.fenralia.haofangtuo.business.uc.presenter;

import com.fenralia.haofangtuo.business.order.bean.DealScheduleTrackBean;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.OldHouseOrderTrackActivity;
import com.fenralia.haofangtuo.business.uc.view.OldHouseOrderTrackView;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

/**
 * Package: com.fenralia.haofangtuo.business.uc.presenter
 * Description: 二手房成交订单详情Presenter
 */
public class OldHouseOrderTrackPresenter implements OldHouseOrderTrackView {
    /**
     * Holds the activity on the outer instance and the outer presenter on the inner one, so each
     * showDetail or showError call forwards one level.
     */
    private OldHouseOrderTrackView view;

    /**
     * Null on the outer instance, so loadDealSchedule must run on the inner instance reached
     * through loadTrack.
     */
    OldHouseOrderTrackActivity activity;

    public OldHouseOrderTrackPresenter(OldHouseOrderTrackActivity activity, OldHouseOrderTrackView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 加载订单详情
     */
    public void loadDealSchedule(String id) {
        activity.app.getHaofangtuoApi().getDealScheduleTrack(id, new HttpCallback<DealScheduleTrackBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, DealScheduleTrackBean dealScheduleTrackBean, HttpResult response) {
                view.showDetail(dealScheduleTrackBean);
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {
                view.showError(errType, errMsg);
            }
        });
    }

    private OldHouseOrderTrackPresenter model;

    public OldHouseOrderTrackPresenter(OldHouseOrderTrackActivity hftBaseActivity) {
        view = hftBaseActivity;
        model = new OldHouseOrderTrackPresenter(hftBaseActivity, this);

    }

    public void loadTrack(String id) {
        model.loadDealSchedule(id);
    }

    public void showDetail(DealScheduleTrackBean b) {
        LogUtil.log("devtag", "进度详情 presenter 中 entity==>"+b.toString());
        view.showDetail(b);
    }

    public void showError(int i, String s) {
        LogUtil.log("devtag", "进度详情 presenter ERROR==>code:"+i+" | msg:"+s);
        view.showError(i,s);
    }
}
