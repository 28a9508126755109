/*
 * Copies the int extra "line_id" from the launching Intent into CondoTourDetailActivity's lineId
 * when ARouter runs injection for that activity.
 */
package com.fenralia.haofangtuo.business.condoTour;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CondoTourDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CondoTourDetailActivity substitute = (CondoTourDetailActivity)target;
        // If the Intent has no "line_id" extra, the field keeps its current value, which is 0 for
        // an int field that was never set.
        substitute.lineId = substitute.getIntent().getIntExtra("line_id", substitute.lineId);

    }
}
