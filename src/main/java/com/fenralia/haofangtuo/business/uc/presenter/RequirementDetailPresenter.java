/*
 * Loads a customer requirement's detail, sends its detail-page button actions and fetches its
 * WeChat ID, using one class in two roles. The activity builds an outer instance, which creates an
 * inner instance with itself as view. The outer public methods delegate to the inner one, which
 * calls the API through activity.app. Results come back through the RequirementDetailView methods
 * on the outer instance, and each is forwarded to a method on the activity held in screen.
 */
package com.fenralia.haofangtuo.business.uc.presenter;

import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;
import com.fenralia.haofangtuo.api.wechat.WechatIdBean;
import com.fenralia.haofangtuo.business.uc.pubrequirementView.RequirementDetailActivity;
import com.fenralia.haofangtuo.business.uc.view.RequirementDetailView;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * Package: com.fenralia.haofangtuo.business.uc.presenter
 * Description: 用户有效需求的需求详情Presenter
 */
public class RequirementDetailPresenter implements RequirementDetailView {
    /**
     * On the inner instance this is the outer presenter; on the outer instance it stays null, as
     * do activity and model on the inner side.
     */
    private RequirementDetailView view;
    private RequirementDetailActivity screen; // the screen, where this object is its presenter

    private RequirementDetailActivity activity;

    public RequirementDetailPresenter(RequirementDetailActivity activity, RequirementDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 加载需求详情
     */
    public void loadRequirementDetail(int id) {
        activity.app.getHaofangtuoApi().getRequirementDetail(id, new HttpCallback<CustomerRequirementDetailInfo>() {
            @Override
            public void onSuccess(int statusCode, String msg, CustomerRequirementDetailInfo customerRequirementDetailInfo, HttpResult response) {
                view.showDetail(customerRequirementDetailInfo);
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {
                view.showError(errType, errMsg);
            }
        });
    }

    /**
     * 处理需求详情页面按钮事件
     */
    public void handleDetailButtonClick(final int id, final int action) {
        // The action code is sent with the request and also picks the callback on return. Action 1
        // maps success to hideLoading and failure to showFailure, action 2 maps them to
        // showLoading and showFailureToast, and any other value maps them to onRequestRetry and
        // showDialog.
        activity.app.getHaofangtuoApi().handleRequirementDetailBtnClick(id, action, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int statusCode, String msg, BaseData baseData, HttpResult response) {
                if (1 == action) {
                    view.hideLoading();
                } else if (2 == action) {
                    view.showLoading();
                } else {
                    view.onRequestRetry();
                }
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {
                if (1 == action) {
                    view.showFailure(errType, errMsg);
                } else if (2 == action) {
                    view.showFailureToast(errType, errMsg);
                } else {
                    view.showDialog(errType, errMsg);
                }
            }
        });
    }

    /**
     * 查看微信号
     */
    public void loadWechatId(int id) {
        activity.app.getHaofangtuoApi().getWeChatId(id, "hft", new HttpCallback<WechatIdBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, WechatIdBean wechatIdBean, HttpResult response) {
                // The ID string is passed to the view unchanged.
                view.showMessage(wechatIdBean.getWechatId());
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {
                view.showToast(errType, errMsg);
            }
        });
    }

    private RequirementDetailPresenter model;

    public RequirementDetailPresenter(RequirementDetailActivity hftBaseActivity) {
        screen = hftBaseActivity;
        model = new RequirementDetailPresenter(hftBaseActivity, this);
    }

    public void loadRequirement(int reqID) {
        model.loadRequirementDetail(reqID);
    }

    public void showDetail(CustomerRequirementDetailInfo customerRequirementDetailInfo) {
        screen.onDetailLoaded(customerRequirementDetailInfo);
    }

    public void showError(int i, String s) {
        screen.showError(i, s);
    }

    /**
     * Action 1: on success the outer instance ends in screen.showRefreshSuccess.
     */
    public void loadStatusOne(int reqID) {
        model.handleDetailButtonClick(reqID, 1);
    }

    public void hideLoading() {
        screen.showRefreshSuccess();
    }

    public void showFailure(int i, String s) {
        screen.showFailure(i, s);
    }

    /**
     * Action 2: success ends in screen.markOnShelf, and failure reaches the same
     * screen.showFailure that action 1 uses.
     */
    public void loadStatusTwo(int reqID) {
        model.handleDetailButtonClick(reqID, 2);
    }

    public void showLoading() {
        screen.markOnShelf();
    }

    public void showFailureToast(int i, String s) {
        screen.showFailure(i, s);
    }

    /**
     * Action 3 takes the fallback branch, so success ends in screen.markOffShelf and failure in
     * screen.showDialog.
     */
    public void loadStatusThree(int reqID) {
        model.handleDetailButtonClick(reqID, 3);
    }

    public void onRequestRetry() {
        screen.markOffShelf();
    }

    public void showDialog(int i, String s) {
        screen.showDialog(i, s);
    }

    /**
     * Requests the WeChat ID for reqID; success delivers it to screen.onImageClick and failure to
     * screen.showToast.
     */
    public void cancelRequirement(int reqID) {
        model.loadWechatId(reqID);
    }

    public void showToast(int i, String s) {
        screen.showToast(i, s);
    }

    public void showMessage(String s) {
        screen.onImageClick(s);
    }
}
