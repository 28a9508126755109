/*
 * Issues the two network requests this screen needs, one for a page of a customer's rent-entrust
 * houses and one for the reject reason of a single record, through the app's API. Results go back
 * only through the callbacks. Success handlers cast the untyped data to the expected bean and pass
 * it to the presenter, and failures pass code and message to presenter.showError.
 */
package com.fenralia.haofangtuo.business.recommend.model;

import android.text.TextUtils;

import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseData;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseInfo;
import com.fenralia.haofangtuo.business.recommend.bean.RejectReasonData;
import com.fenralia.haofangtuo.business.recommend.presenter.RentingHouseListPresenter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;

/**
 * Describe：租房委托房源列表 定义模式
 */
public class RentingHouseListModel {
    /**
     * The activity is used only to reach the app's API object.
     */
    private BaseHftTitleActivity activity;
    private RentingHouseListPresenter presenter;

    public RentingHouseListModel(BaseHftTitleActivity activity, RentingHouseListPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * 加载租房委托房源数据
     */
    public void loadRentingHouseList(int customerId, int offset, int limit) {
        // offset and limit are forwarded unchanged; paging decisions are made by the fragment.
        activity.app.getHaofangtuoApi().getCustomerRengtingHouseList(customerId, offset, limit, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult result) {
                // The cast assumes the API layer parsed this endpoint's body into
                // CustomerRentHouseData; any other type throws ClassCastException here.
                handleRentingHouseList(code, msg, (CustomerRentHouseData) data, result);
            }
            public void handleRentingHouseList(int code, String msg, CustomerRentHouseData data, HttpResult result) {
                // A response with no data or no list is logged and handed on as an empty page, so the
                // view stops loading and shows the list as empty.
                if(data != null && data.getList() != null) {
                    presenter.showRentingHouseList(data);
                }else {
                    LogUtil.log("devuser", "RentingHouseListModelImp ==> ERROR : data == null || data.getList() == null.");
                    // The substitute page keeps total at 0, so the fragment sees total ≤ list size
                    // and turns load-more off.
                    CustomerRentHouseData empty = new CustomerRentHouseData();
                    empty.setList(new ArrayList<CustomerRentHouseInfo>());
                    presenter.showRentingHouseList(empty);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                // Code and message go through unchanged; the fragment shows only the message as a
                // toast and then redraws the list.
                presenter.showError(code, msg);
            }
        });
    }


    /**
     * 加载驳回原因数据
     */
    public void loadRejectReason(int trustId) {
        // trustId is the record id taken from the tapped row.
        activity.app.getHaofangtuoApi().getRejectReason(trustId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult result) {
                handleRejectReason(code, msg, (RejectReasonData) data, result);
            }

            public void handleRejectReason(int code, String msg, RejectReasonData data, HttpResult result) {
                // Null data, a null reason and an empty reason all take the error path, so the
                // dialog only opens with real text.
                if(data != null && (!TextUtils.isEmpty(data.getReason()))) {
                    presenter.showRejectReason(data.getReason());
                }else {
                    // The fixed code 4444 goes nowhere useful, because the fragment's error
                    // handler reads only the message.
                    presenter.showError(4444, "ERROR : data == null || data.getList() == null.");
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                presenter.showError(code, msg);
            }
        });
    }
}
