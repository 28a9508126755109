/*
 * Copies the "_orderID" extra from the target's launch intent into
 * CaseOpenNewModuleActivity.orderId, the key its @Autowired annotation names. The target is cast
 * directly, so only that activity may be passed.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CaseOpenNewModuleActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CaseOpenNewModuleActivity substitute = (CaseOpenNewModuleActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
    }
}
