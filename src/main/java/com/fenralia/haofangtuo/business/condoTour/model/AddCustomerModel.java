/*
 * Requests a page of customers for a tour line through the app's API and hands the outcome to
 * AddCustomerPresenter. It picks the plain-list path or the search path depending on whether the
 * keyword is empty. The presenter creates this model and passes itself in, so results flow from
 * the API callback to the presenter and then to the activity.
 */
package com.fenralia.haofangtuo.business.condoTour.model;

import android.text.TextUtils;

import com.fenralia.haofangtuo.business.condoTour.bean.AddCustomerData;
import com.fenralia.haofangtuo.business.condoTour.presenter.AddCustomerPresenter;
import com.fenralia.haofangtuo.business.condoTour.viewImpl.AddCustomerActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

public class AddCustomerModel {

    AddCustomerPresenter presenter;
    AddCustomerActivity activity;

    public AddCustomerModel(AddCustomerPresenter presenter, AddCustomerActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * offset is the index where the page should start. A null or empty keyword means plain
     * listing. The callback captures keyword as final, so the same emptiness test chooses the
     * route on both success and failure.
     */
    public void loadCustomers(int offset, final String keyword, int lineId){
        activity.app.getHaofangtuoApi().getReportedCustomers(keyword, offset, lineId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult result) {
                handleCustomers(code, msg, (AddCustomerData)data, result);
            }

            public void handleCustomers(int code, String msg,  AddCustomerData data, HttpResult result) {
                // A reply with a null body or a null list is dropped here: neither a show method
                // nor an error method reaches the presenter for that request.
                if (data != null && data.getList() != null){
                    if (TextUtils.isEmpty(keyword)){
                        //没有关键字，不是正在搜索
                        presenter.showCustomers(data);
                    } else{
                        //正在搜索
                        presenter.showSearchResults(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (TextUtils.isEmpty(keyword)){
                    //没有关键字，不是正在搜索
                    presenter.showError(code, msg);
                } else{
                    //正在搜索
                    presenter.showSearchError(code, msg);
                }
            }
        });

    }
}
