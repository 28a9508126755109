/*
 * Copies the int extras "from", "cityId" and "brandType" from the target activity's launch intent
 * into its fromPage, cityId and brandType fields; when an extra is absent, the field keeps its
 * current value.
 */
package com.fenralia.haofangtuo.business.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class HomeCitySelectActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The cast throws ClassCastException if inject is given any other type of target.
        HomeCitySelectActivity substitute = (HomeCitySelectActivity) target;
        substitute.fromPage = substitute.getIntent().getIntExtra("from", substitute.fromPage);
        substitute.cityId = substitute.getIntent().getIntExtra("cityId", substitute.cityId);
        substitute.brandType = substitute.getIntent().getIntExtra("brandType", substitute.brandType);
    }
}
