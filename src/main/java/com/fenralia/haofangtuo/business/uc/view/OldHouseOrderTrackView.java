/*
 * Callbacks for the second-hand order tracking page: show the deal progress data or report an
 * error.
 */
package com.fenralia.haofangtuo.business.uc.view;

import com.fenralia.haofangtuo.business.order.bean.DealScheduleTrackBean;

/**
 * 二手房订单跟进页的视图：显示成交进度或错误。
 */
public interface OldHouseOrderTrackView {
    void showDetail(DealScheduleTrackBean data);

    void showError(int errType, String errMsg);
}
