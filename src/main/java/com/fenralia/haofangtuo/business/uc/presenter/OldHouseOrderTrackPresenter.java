package com.fenralia.haofangtuo.business.uc.presenter;

import com.fenralia.haofangtuo.business.order.bean.DealScheduleTrackBean;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.OldHouseOrderTrackActivity;
import com.fenralia.haofangtuo.business.uc.view.OldHouseOrderTrackView;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * Package: com.fenralia.haofangtuo.business.uc.presenter
 * Description: 二手房成交订单详情Presenter
 */
public class OldHouseOrderTrackPresenter {
    private OldHouseOrderTrackView view;
    OldHouseOrderTrackActivity activity;

    public OldHouseOrderTrackPresenter(OldHouseOrderTrackActivity activity, OldHouseOrderTrackView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 加载订单详情
     */
    public void loadDealSchedule(String id) {
        // Relies on the activity's public app field being set before this call. The result goes
        // straight to the view, with no null check on the returned bean.
        activity.app.getHaofangtuoApi().getDealScheduleTrack(id, new HttpCallback<DealScheduleTrackBean>() {
            @Override
            public void handleResult(int statusCode, String rawData, DealScheduleTrackBean dealScheduleTrackBean, HttpResult response) {
                view.showDetail(dealScheduleTrackBean);
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {
                view.showError(errType, errMsg);
            }
        });
    }
}
