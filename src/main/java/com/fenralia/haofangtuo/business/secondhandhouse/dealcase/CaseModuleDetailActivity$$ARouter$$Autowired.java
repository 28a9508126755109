/*
 * Fills the activity's orderId and stageType from the launching Intent's "_orderID" and
 * "stageType" extras. stageType keeps its current value when its extra is absent, but orderId
 * always takes getStringExtra's result, which is null when missing.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CaseModuleDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);

        CaseModuleDetailActivity t = (CaseModuleDetailActivity) target;
        t.orderId = t.getIntent().getStringExtra("_orderID");
        t.stageType = t.getIntent().getIntExtra("stageType", t.stageType);
    }
}
