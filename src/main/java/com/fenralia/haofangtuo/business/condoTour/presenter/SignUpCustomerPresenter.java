/*
 * Thin presenter for the sign-up customer list screen. It builds SignUpCustomerModel with itself
 * as the target and passes load and confirm requests down to it. It relays list, confirmation and
 * error results back to the activity.
 */
package com.fenralia.haofangtuo.business.condoTour.presenter;

import com.fenralia.haofangtuo.business.condoTour.bean.CondoTourSignUpListInfo;
import com.fenralia.haofangtuo.business.condoTour.model.SignUpCustomerModel;
import com.fenralia.haofangtuo.business.condoTour.viewImpl.SignUpCustomerListActivity;

public class SignUpCustomerPresenter {

    SignUpCustomerListActivity activity;
    SignUpCustomerModel model;

    public SignUpCustomerPresenter(SignUpCustomerListActivity activity) {
        this.activity = activity;
        model = new SignUpCustomerModel(this, activity);
    }

    public void loadSignUpCustomers(SignUpCustomerListActivity activity, int lineId){
        model.loadSignUpCustomers(lineId);
    }

    public void showSignUpList(CondoTourSignUpListInfo data){
        activity.showSignUpList(data);
    }

    public void showError(int code, String msg){
        activity.showError(code, msg);
    }

    /**
     * As with loadSignUpCustomers, the activity argument is ignored and replies reach the
     * constructor's activity.
     */
    public void confirmReport(SignUpCustomerListActivity activity, int lineId, int includeSelf,String customerIds){
        model.confirmReport2(lineId, includeSelf, customerIds);
    }

    /**
     * The second argument carries the server message passed on by the model's confirm callback.
     */
    public void showConfirmed(int code, String data){
        activity.showConfirmed(code, data);
    }
    public void showConfirmError(int code, String msg){
        activity.showConfirmError(code, msg);
    }
}
