package com.fenralia.haofangtuo.business.uc.presenter;

import com.fenralia.haofangtuo.business.order.bean.DealScheduleTrackBean;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.OldHouseOrderTrackActivity;
import com.fenralia.util.LogUtil;

/**
 * Forwards the track request to the model and relays its result or error to the activity; the
 * model is built with this presenter so it can call back into showDetail or showError.
 */
public class OldHouseOrderTrackPresenter {
    private com.fenralia.haofangtuo.business.uc.model.OldHouseOrderTrackPresenter model;
    private OldHouseOrderTrackActivity view;

    public OldHouseOrderTrackPresenter(OldHouseOrderTrackActivity hftBaseActivity) {
        view = hftBaseActivity;
        model = new com.fenralia.haofangtuo.business.uc.model.OldHouseOrderTrackPresenter(hftBaseActivity, this);

    }

    public void loadTrack(String id) {
        model.loadDealSchedule(id);
    }

    public void showDetail(DealScheduleTrackBean b) {
        // b must not be null here, since toString is called before the view sees it.
        LogUtil.log("devtag", "进度详情 presenter 中 entity==>"+b.toString());
        view.onTrackLoaded(b);
    }

    /**
     * The code and message are logged first and then passed on to the view unchanged.
     */
    public void showError(int i, String s) {
        LogUtil.log("devtag", "进度详情 presenter ERROR==>code:"+i+" | msg:"+s);
        view.onRequestError(i,s);
    }
}
