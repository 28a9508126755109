/*
 * Copies the launching Intent's int extras customerId and dkId into the same-named fields of
 * HwBaobeiDetailActivity when inject is given that activity; a missing extra keeps the field's
 * current value, which is 0 by default. It also looks up ARouter's SerializationService.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HwBaobeiDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // HwBaobeiDetailActivity
        HwBaobeiDetailActivity substitute = (HwBaobeiDetailActivity)target;
        substitute.customerId = substitute.getIntent().getIntExtra("customerId", substitute.customerId);
        substitute.dkId = substitute.getIntent().getIntExtra("dkId", substitute.dkId);
    }

}
