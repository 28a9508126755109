/*
 * Copies the "from" and "cityId" int extras of the launching Intent into the matching fields of
 * EsfCitySelectForOpenHouseActivity, after fetching a SerializationService through ARouter into
 * its own field.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EsfCitySelectForOpenHouseActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EsfCitySelectForOpenHouseActivity substitute = (EsfCitySelectForOpenHouseActivity)target;
        // getIntExtra falls back to the field's current value, so a missing extra leaves from or
        // cityId unchanged instead of resetting it to zero.
        substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
        substitute.cityId = substitute.getIntent().getIntExtra("cityId", substitute.cityId);
    }
}
