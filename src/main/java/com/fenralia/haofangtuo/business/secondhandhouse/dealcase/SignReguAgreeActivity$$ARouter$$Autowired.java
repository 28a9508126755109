/*
 * Copies the routing extras of the launching Intent into a SignReguAgreeActivity: the order id as
 * a string and the phase, stage and type ids as ints. Each int extra defaults to the field's
 * current value, so a missing extra leaves that field unchanged.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignReguAgreeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SignReguAgreeActivity substitute = (SignReguAgreeActivity)target;
        substitute.orderId = substitute.getIntent().getStringExtra("_orderID");
        substitute.phaseId = substitute.getIntent().getIntExtra("_phaseID", substitute.phaseId);
        substitute.stageId = substitute.getIntent().getIntExtra("_stageID", substitute.stageId);
        substitute.type = substitute.getIntent().getIntExtra("_type", substitute.type);
    }
}
