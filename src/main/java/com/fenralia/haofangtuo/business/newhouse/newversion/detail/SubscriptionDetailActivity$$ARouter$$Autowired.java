/*
 * Copies the long intent extras "_applyNO" and "appointmentId" into the matching fields of the
 * SubscriptionDetailActivity passed to inject, using ARouter's ISyringe injection contract.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubscriptionDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SubscriptionDetailActivity substitute = (SubscriptionDetailActivity)target;
        // The field's current value is the default, so a missing extra leaves the field as it was,
        // 0 on a fresh activity.
        substitute.applyNo = substitute.getIntent().getLongExtra("_applyNO", substitute.applyNo);
        substitute.appointmentId = substitute.getIntent().getLongExtra("appointmentId", substitute.appointmentId);
    }
}
