/*
 * Copies the "_reserveID" intent extra into AddTrackInfoActivity.reserveId when the router injects
 * arguments into that screen.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddTrackInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddTrackInfoActivity substitute = (AddTrackInfoActivity)target;
        // The key differs in case from the acceptor screen's "_reserveid", and extras are matched
        // case-sensitively; a missing extra keeps the field's current value.
        substitute.reserveId = substitute.getIntent().getIntExtra("_reserveID", substitute.reserveId);
    }
}
