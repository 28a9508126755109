/*
 * Sends two independent requests through the app's API: one fetches a tour line's sign-up list and
 * one confirms a report. Each result is forwarded to SignUpCustomerPresenter, which creates this
 * model and owns it. Every request has its own callback, which maps success and failure onto
 * separate presenter methods.
 */
package com.fenralia.haofangtuo.business.condoTour.model;

import com.fenralia.haofangtuo.business.condoTour.bean.CondoTourSignUpListInfo;
import com.fenralia.haofangtuo.business.condoTour.presenter.SignUpCustomerPresenter;
import com.fenralia.haofangtuo.business.condoTour.viewImpl.SignUpCustomerListActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

public class SignUpCustomerModel {

    SignUpCustomerPresenter presenter;
    SignUpCustomerListActivity activity;

    public SignUpCustomerModel(SignUpCustomerPresenter presenter, SignUpCustomerListActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Requests the sign-up summary for lineId. The success body is cast to
     * CondoTourSignUpListInfo, so the API must deliver that type for this call.
     */
    public void loadSignUpCustomers(int lineId){
        activity.app.getHaofangtuoApi().getSignUpCustomerList(lineId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult result) {
                handleSignUpList(code, msg, (CondoTourSignUpListInfo) data, result);
            }

            public void handleSignUpList(int code, String msg,  CondoTourSignUpListInfo data, HttpResult result) {
                // A null body is ignored, so neither a list nor an error is shown for that reply.
                if (data != null){
                    presenter.showSignUpList(data);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                presenter.showError(code, msg);
            }
        });

    }
    /**
     * includeSelf and customerIds are passed straight to the API. Because customerIds is one
     * string, any joining of several ids must already be done by the caller.
     */
    public void confirmReport2(int lineId, int includeSelf, String customerIds){
        activity.app.getHaofangtuoApi().confirmReport(lineId, includeSelf, customerIds, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult result) {
                handleConfirmReport(code, msg, (BaseData) data, result);
            }

            // The body is cast to BaseData but never read. Any success callback reports only code
            // and msg, whatever the code value is.
            public void handleConfirmReport(int code, String msg,  BaseData data, HttpResult result) {
                presenter.showConfirmed(code, msg);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

                presenter.showConfirmError(code, msg);
            }
        });

    }
}
