/*
 * Copies launch extras from the target activity's intent into CaseNodeDetailActivity's orderId,
 * phaseId and stageId fields, under the keys their @Autowired annotations name. The target is cast
 * directly, so only that activity may be passed.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CaseNodeDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CaseNodeDetailActivity substitute = (CaseNodeDetailActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
        // The int lookups pass the field's current value as the default, so a missing key leaves
        // phaseId or stageId as it was, which is 0 unless set earlier.
        substitute.phaseId = substitute.getIntent().getIntExtra("_phaseID", substitute.phaseId);
        substitute.stageId = substitute.getIntent().getIntExtra("_stageID", substitute.stageId);
    }
}
