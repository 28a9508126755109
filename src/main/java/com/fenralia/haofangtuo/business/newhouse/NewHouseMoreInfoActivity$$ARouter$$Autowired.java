/*
 * Copies the "loupanId" int extra from the launching intent into the loupanId field of the
 * NewHouseMoreInfoActivity passed to inject.
 */
package com.fenralia.haofangtuo.business.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewHouseMoreInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NewHouseMoreInfoActivity substitute = (NewHouseMoreInfoActivity)target;
        // If the extra is missing, the field keeps its current value, which is 0 unless something
        // set it earlier.
        substitute.loupanId = substitute.getIntent().getIntExtra("loupanId", substitute.loupanId);
    }
}
