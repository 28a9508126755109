/*
 * Relays between the activity and a SuppleDescriptionSaver. submitDescription spreads the bean
 * into the saver's positional arguments, and the saver's results come back through onSaveSuccess
 * and onSaveFailure, which forward them unchanged to the activity. Presenter and saver hold
 * references to each other and to the same activity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.suppledescription;

import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseSuppleDescriptionBean;
import com.fenralia.haofangtuo.common.base.BasePresenter;

public class SuppleDescriptionPresenter extends BasePresenter {

    public SecondHandHouseSuppleDescriptionActivity activity;

    private SuppleDescriptionSaver saver;

    public SuppleDescriptionPresenter(SecondHandHouseSuppleDescriptionActivity activity) {
        this.activity = activity;
        this.saver = new SuppleDescriptionSaver(activity, this);
    }

    /**
     * Argument order must match the indices that track casts: the job id first, then title, core
     * point, apartment intro, sell motive, tax, community, traffic.
     */
    public void submitDescription(SecondHandHouseSuppleDescriptionBean descriptionBean) {
        saver.track(descriptionBean.getJob_id(), descriptionBean.getTitle(), descriptionBean.getCore_point(),
                descriptionBean.getApart_intr(), descriptionBean.getSell_motive(), descriptionBean.getTax_state(), descriptionBean.getCommunity_intr(), descriptionBean.getTraffic_travel());
    }

    public void onSaveSuccess(int statusCode,String responseString) {
        activity.onSaveSuccess(statusCode,responseString);
    }
    public void onSaveFailure(int statusCode, final String error) {
        activity.onSaveFailure(statusCode, error);
    }
}
