/*
 * Copies routing extras from the launching Intent into a MakeLoanPlanActivity's fields when
 * ARouter injects it. The string extra replaces orderId outright, so a missing "_orderID" leaves
 * it null rather than its "" default. Each int extra falls back to the field's current value, so
 * an absent one keeps 0.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MakeLoanPlanActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MakeLoanPlanActivity substitute = (MakeLoanPlanActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
        substitute.phaseId = substitute.getIntent().getIntExtra("_phaseID", substitute.phaseId);
        substitute.stageId = substitute.getIntent().getIntExtra("_stageID", substitute.stageId);
        substitute.phaseType = substitute.getIntent().getIntExtra("_type", substitute.phaseType);
    }
}
