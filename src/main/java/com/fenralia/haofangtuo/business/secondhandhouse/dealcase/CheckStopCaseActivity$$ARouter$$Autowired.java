/*
 * Fills the orderId field of a CheckStopCaseActivity from the "_orderID" string extra of its
 * launching Intent when ARouter injects into that activity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckStopCaseActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CheckStopCaseActivity substitude = (CheckStopCaseActivity)target;
        // With no such extra, getStringExtra returns null and the empty-string default is lost.
        substitude.orderId = substitude.getIntent().getStringExtra("_orderID");
    }
}
