package com.fenralia.haofangtuo.business.uc.presenter;

import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.RequirementDetailActivity;

/**
 * Each model callback maps to exactly one view method, and the method names do not match what they
 * trigger, so follow the mapping below rather than the names.
 */
public class RequirementDetailPresenter {
    private com.fenralia.haofangtuo.business.uc.model.RequirementDetailPresenter model;
    private RequirementDetailActivity view;

    public RequirementDetailPresenter(RequirementDetailActivity hftBaseActivity) {
        view = hftBaseActivity;
        model = new com.fenralia.haofangtuo.business.uc.model.RequirementDetailPresenter(hftBaseActivity, this);
    }

    public void loadRequirement(int reqID) {
        model.loadRequirementDetail(reqID);
    }

    public void showDetail(CustomerRequirementDetailInfo customerRequirementDetailInfo) {
        view.showRequirementDetail(customerRequirementDetailInfo);
    }

    public void showError(int i, String s) {
        view.onDetailError(i, s);
    }

    /**
     * Button actions pass status 1, 2 or 3 to the same model call; each status has its own success
     * callback.
     */
    public void loadStatusOne(int reqID) {
        model.handleDetailButtonClick(reqID, 1);
    }

    /**
     * Called when status 1 succeeds.
     */
    public void hideLoading() {
        view.onStatusOneDone();
    }

    public void showFailure(int i, String s) {
        view.onStatusError(i, s);
    }

    public void loadStatusTwo(int reqID) {
        model.handleDetailButtonClick(reqID, 2);
    }

    /**
     * Called when status 2 succeeds; it does not show a loading indicator.
     */
    public void showLoading() {
        view.onStatusTwoDone();
    }

    /**
     * Errors from status 1 and status 2 both end in view.onStatusError.
     */
    public void showFailureToast(int i, String s) {
        view.onStatusError(i, s);
    }

    public void loadStatusThree(int reqID) {
        model.handleDetailButtonClick(reqID, 3);
    }

    /**
     * Called when status 3 succeeds; it does not retry the request.
     */
    public void onRequestRetry() {
        view.onStatusThreeDone();
    }

    /**
     * Errors from status 3 go to their own view handler.
     */
    public void showDialog(int i, String s) {
        view.onStatusThreeError(i, s);
    }

    /**
     * Despite its name, this only fetches the wechat id; the result arrives through showMessage,
     * and a failure through showToast.
     */
    public void cancelRequirement(int reqID) {
        model.loadWechatId(reqID);
    }

    public void showToast(int i, String s) {
        view.onWechatIdError(i, s);
    }

    public void showMessage(String s) {
        view.onWechatIdLoaded(s);
    }
}
