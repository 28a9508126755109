/*
 * Copies the long intent extra "_appointmentID" into the target activity's appointmentId during
 * injection. When the extra is absent, the field keeps its current value. ARouter's
 * SerializationService is looked up first.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubscriptionApplicationActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SubscriptionApplicationActivity substitute = (SubscriptionApplicationActivity)target;
        substitute.appointmentId = substitute.getIntent().getLongExtra("_appointmentID", substitute.appointmentId);
    }
}
