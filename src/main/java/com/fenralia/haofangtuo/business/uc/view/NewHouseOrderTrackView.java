/*
 * Callbacks for the new-house order tracking page: show the detail, report an error, and end
 * loading.
 */
package com.fenralia.haofangtuo.business.uc.view;

import com.fenralia.haofangtuo.api.order.MyIncomeOrderDetailData;

/**
 * 新房订单跟进页的视图：显示订单进度、显示错误、催办完成后收起加载。
 */
public interface NewHouseOrderTrackView {
    void showDetail(MyIncomeOrderDetailData data);

    void showError(int errType, String errMsg);

    void dismissLoading();
}
