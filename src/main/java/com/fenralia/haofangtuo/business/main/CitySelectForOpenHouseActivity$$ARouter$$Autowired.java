/*
 * Copies the "from" and "cityId" int extras of the target activity's launch intent into its
 * sourceType and cityId fields, keeping each field's current value as the default when that extra
 * is missing.
 */
package com.fenralia.haofangtuo.business.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CitySelectForOpenHouseActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CitySelectForOpenHouseActivity myTarget = (CitySelectForOpenHouseActivity) target;
        myTarget.sourceType = myTarget.getIntent().getIntExtra("from", myTarget.sourceType);
        myTarget.cityId = myTarget.getIntent().getIntExtra("cityId", myTarget.cityId);
    }
}
