/*
 * Fills the activity's entryFrom and selectedCityId from the intent's "from" and "cityId" int
 * extras, keeping each field's current value when an extra is absent.
 */
package com.fenralia.haofangtuo.business.esf;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EsfCitySelectActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The target must be an EsfCitySelectActivity, or this cast throws ClassCastException.
        EsfCitySelectActivity substitute = (EsfCitySelectActivity) target;
        substitute.entryFrom = substitute.getIntent().getIntExtra("from", substitute.entryFrom);
        substitute.selectedCityId = substitute.getIntent().getIntExtra("cityId", substitute.selectedCityId);

    }

}
