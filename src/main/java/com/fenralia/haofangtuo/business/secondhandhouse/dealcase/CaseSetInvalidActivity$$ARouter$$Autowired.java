/*
 * Fills the orderId field of a CaseSetInvalidActivity from the "_orderID" string extra of its
 * launching Intent when ARouter injects into that activity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CaseSetInvalidActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CaseSetInvalidActivity substitude = (CaseSetInvalidActivity)target;
        // getStringExtra returns null when the extra is absent, and that null replaces the field's
        // empty-string default.
        substitude.orderId = substitude.getIntent().getStringExtra("_orderID");
    }
}
