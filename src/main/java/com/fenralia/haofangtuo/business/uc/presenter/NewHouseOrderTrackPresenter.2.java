package com.fenralia.haofangtuo.business.uc.presenter;

import com.fenralia.haofangtuo.api.order.MyIncomeOrderDetailData;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.NewHouseOrderTrackActivity;

/**
 * Connects the new-house order track screen to its model; the model reports back through
 * showDetail, showError and dismissLoading.
 */
public class NewHouseOrderTrackPresenter {
    private NewHouseOrderTrackActivity view;
    private com.fenralia.haofangtuo.business.uc.model.NewHouseOrderTrackPresenter model;

    public NewHouseOrderTrackPresenter(NewHouseOrderTrackActivity hftBaseActivity) {
        view = hftBaseActivity;
        model = new com.fenralia.haofangtuo.business.uc.model.NewHouseOrderTrackPresenter(hftBaseActivity, this);
    }

    public void loadTrack(String id) {
        model.loadOrderTrack(id);
    }

    public void showDetail(MyIncomeOrderDetailData orderDetailData) {
        view.onDetailLoaded(orderDetailData);
    }

    public void showError(int i, String s) {
        view.onRequestError(i, s);
    }

    /**
     * Sends a reminder for the order through the model; success comes back through dismissLoading,
     * not through showDetail.
     */
    public void refreshTrack(String id) {
        model.pressNewHouseOrder(id);
    }

    /**
     * Despite its name, this tells the view that the reminder succeeded.
     */
    public void dismissLoading() {
        view.onRemindSuccess();
    }
}
