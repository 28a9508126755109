/*
 * Callbacks for the requirement detail page: loading on and off, the detail itself and a plain
 * message. It also has five ways to report an error, all taking the same error type and text, and
 * a retry hook.
 */
package com.fenralia.haofangtuo.business.uc.view;

import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;

/**
 * 求购需求详情页的视图：加载状态、需求详情、各类错误提示与微信号。
 */
public interface RequirementDetailView {
    void showLoading();

    void hideLoading();

    void showDetail(CustomerRequirementDetailInfo detail);

    void showMessage(String message);

    void showError(int errType, String errMsg);

    void showDialog(int errType, String errMsg);

    void showFailure(int errType, String errMsg);

    void showFailureToast(int errType, String errMsg);

    void showToast(int errType, String errMsg);

    void onRequestRetry();
}
