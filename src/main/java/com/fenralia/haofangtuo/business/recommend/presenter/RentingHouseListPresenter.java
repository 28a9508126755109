/*
 * Relays between a fragment and its model: load calls go to a model the presenter creates for
 * itself. Model results return to the fragment through three callbacks: onMessage for a page of
 * houses, onDataEvent for errors and onNameChanged for the reject reason. Each fragment builds its
 * own presenter, so each has its own model.
 */
package com.fenralia.haofangtuo.business.recommend.presenter;

import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseData;
import com.fenralia.haofangtuo.business.recommend.model.RentingHouseListModel;
import com.fenralia.haofangtuo.business.recommend.view.CustomerRentHouseActivity;

/**
 * @Describe it is controller, it control the interaction between view and model
 * and operate the model for view.
 */

public class RentingHouseListPresenter {
    private RentingHouseListModel model;
    private BaseHftFragment fragment;

    /**
     * The model is given this presenter, which is how its callbacks find their way back to the
     * fragment.
     */
    public RentingHouseListPresenter(CustomerRentHouseActivity activity, BaseHftFragment fragment) {
        this.fragment = fragment;
        model = new RentingHouseListModel(activity, this);
    }

    /**
     * 加载租房委托房源数据
     */
    public void loadRentingHouseList(int customerId, int offset, int limit) {
        model.loadRentingHouseList(customerId, offset, limit);
    }


    public void showRentingHouseList(CustomerRentHouseData data) {
        fragment.onMessage(data);
    }


    public void showError(int code, String msg) {
        fragment.onDataEvent(code, msg);
    }

    /**
     * 加载驳回原因数据
     */
    public void loadRejectReason(int trustId) {
        model.loadRejectReason(trustId);
    }

    /**
     * 显示驳回原因
     */
    public void showRejectReason(String reason) {
        // onNameChanged is used here to carry the reject reason text, not a name.
        fragment.onNameChanged(reason);
    }


}
