/*
 * Copies the "_reserveid" intent extra into AcceptorSelectionActivity.reserveId when the router
 * injects arguments into that screen.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AcceptorSelectionActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AcceptorSelectionActivity substitute = (AcceptorSelectionActivity)target;
        // The field's current value is the default, so a missing extra leaves reserveId at 0 and
        // onResume skips recording it.
        substitute.reserveId = substitute.getIntent().getIntExtra("_reserveid", substitute.reserveId);
    }
}
