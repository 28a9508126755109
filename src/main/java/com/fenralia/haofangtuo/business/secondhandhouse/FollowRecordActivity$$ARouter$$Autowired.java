/*
 * Copies the launching Intent's int extra "house_id" into FollowRecordActivity.houseId when inject
 * is given that activity, keeping the field's current value (1 by default) when the extra is
 * absent; it also looks up ARouter's SerializationService.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FollowRecordActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // FollowRecordActivity
        FollowRecordActivity substitute = (FollowRecordActivity)target;
        substitute.houseId = substitute.getIntent().getIntExtra("house_id", substitute.houseId);
    }

}
