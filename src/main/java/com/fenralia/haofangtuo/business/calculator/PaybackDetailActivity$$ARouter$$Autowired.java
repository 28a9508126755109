/*
 * Fills the target PaybackDetailActivity's resultBundle from the Intent's
 * "key_of_calculator_result" parcelable extra, leaving it null when the extra is absent.
 */
package com.fenralia.haofangtuo.business.calculator;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PaybackDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PaybackDetailActivity t = (PaybackDetailActivity) target;
        t.resultBundle = t.getIntent().getParcelableExtra("key_of_calculator_result");
    }
}
