/*
 * Loads a new-house order's tracking detail and sends a press request for it, using one class in
 * two roles. The activity builds an outer instance with the one-argument constructor, which
 * creates an inner instance and passes itself as callback. loadTrack and refreshTrack on the outer
 * instance delegate to the inner one, which issues the API calls through activity.app. Responses
 * return through the NewHouseOrderTrackView methods on the outer instance, which forward them to
 * the activity.
 */
package com.fenralia.haofangtuo.business.uc.presenter;

import com.fenralia.haofangtuo.api.order.MyIncomeOrderDetailData;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.NewHouseOrderTrackActivity;
import com.fenralia.haofangtuo.business.uc.view.NewHouseOrderTrackView;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * Package: com.fenralia.haofangtuo.business.uc.presenter
 * Description: 新房报备订单详情Presenter
 */
public class NewHouseOrderTrackPresenter implements NewHouseOrderTrackView {
    /**
     * Set only on the outer instance; on the inner instance view and model stay null.
     */
    private NewHouseOrderTrackActivity view;
    private NewHouseOrderTrackView callback; // the presenter, where this object is its model

    /**
     * Set only on the inner instance, so the request methods work only when reached through the
     * outer instance's loadTrack or refreshTrack.
     */
    NewHouseOrderTrackActivity activity;

    public NewHouseOrderTrackPresenter(NewHouseOrderTrackActivity activity, NewHouseOrderTrackView view) {
        this.activity = activity;
        this.callback = view;
    }

    /**
     * 加载订单详情
     */
    public void loadOrderTrack(String id) {
        activity.app.getHaofangtuoApi().getOrderTrackInfo(id, new HttpCallback<MyIncomeOrderDetailData>() {
            @Override
            public void onSuccess(int statusCode, String msg, MyIncomeOrderDetailData myIncomeOrderDetailData, HttpResult response) {
                callback.showDetail(myIncomeOrderDetailData);
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {
                callback.showError(errType, errMsg);
            }
        });
    }

    /**
     * 处理按钮事件
     */
    public void pressNewHouseOrder(String id) {
        // Success carries no data; it reaches the activity as onRemindSuccess by way of
        // dismissLoading.
        activity.app.getHaofangtuoApi().newHouseOrderPress(id, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseData baseData, HttpResult response) {
                callback.dismissLoading();
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {
                callback.showError(errType, errMsg);
            }
        });
    }

    private NewHouseOrderTrackPresenter model;

    public NewHouseOrderTrackPresenter(NewHouseOrderTrackActivity hftBaseActivity) {
        view = hftBaseActivity;
        model = new NewHouseOrderTrackPresenter(hftBaseActivity, this);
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
     * Sends the press request; it does not reload the track detail.
     */
    public void refreshTrack(String id) {
        model.pressNewHouseOrder(id);
    }

    public void dismissLoading() {
        view.onRemindSuccess();
    }
}
