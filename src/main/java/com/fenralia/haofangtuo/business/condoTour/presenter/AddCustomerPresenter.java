/*
 * Thin presenter between AddCustomerActivity and AddCustomerModel. It builds the model with itself
 * as the callback target and otherwise only forwards calls: load requests go down to the model,
 * and list, search and error results go up to the activity.
 */
package com.fenralia.haofangtuo.business.condoTour.presenter;

import com.fenralia.haofangtuo.business.condoTour.bean.AddCustomerData;
import com.fenralia.haofangtuo.business.condoTour.model.AddCustomerModel;
import com.fenralia.haofangtuo.business.condoTour.viewImpl.AddCustomerActivity;

public class AddCustomerPresenter {

    AddCustomerActivity activity;
    AddCustomerModel model;

    public AddCustomerPresenter(AddCustomerActivity activity) {
        this.activity = activity;
        model = new AddCustomerModel(this, activity);
    }

    /**
     * The activity argument is not used. Results always go to the activity given to the
     * constructor.
     */
    public void loadCustomers(AddCustomerActivity activity, int offset, String keyword, int lineId){
        model.loadCustomers(offset, keyword, lineId);
    }

    public void showCustomers(AddCustomerData data){
        activity.showCustomers(data);
    }

    public void showError(int code, String msg){
        activity.showError(code, msg);
    }

    public void showSearchResults(AddCustomerData data){
        activity.showSearchResults(data);
    }

    public void showSearchError(int code, String msg){
        activity.showSearchError(code, msg);
    }
}
