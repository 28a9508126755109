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
public class RequirementDetailPresenter {
    private RequirementDetailView view;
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
            public void handleResult(int statusCode, String rawData, CustomerRequirementDetailInfo customerRequirementDetailInfo, HttpResult response) {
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
        activity.app.getHaofangtuoApi().handleRequirementDetailBtnClick(id, action, new HttpCallback<BaseData>() {
            @Override
            public void handleResult(int statusCode, String rawData, BaseData baseData, HttpResult response) {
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
        // The literal "hft" is passed as the second request argument. On success the bean is
        // dereferenced without a null check.
        activity.app.getHaofangtuoApi().getWeChatId(id, "hft", new HttpCallback<WechatIdBean>() {
            @Override
            public void handleResult(int statusCode, String rawData, WechatIdBean wechatIdBean, HttpResult response) {
                view.showMessage(wechatIdBean.getWechatId());
            }

            @Override
            public void onFailure(int errType, String errMsg, PaHttpException exception) {
                view.showToast(errType, errMsg);
            }
        });
    }
}
