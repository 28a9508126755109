/*
 * Implements ARouter's ISyringe for OldHouseOrderTrackActivity: inject casts the target and copies
 * the intent's "order_id" string extra into orderId, which becomes null when the extra is absent.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OldHouseOrderTrackActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OldHouseOrderTrackActivity substitute = (OldHouseOrderTrackActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("order_id");
    }
}
