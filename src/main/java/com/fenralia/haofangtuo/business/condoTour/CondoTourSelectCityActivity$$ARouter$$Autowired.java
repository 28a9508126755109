/*
 * Casts the target to CondoTourSelectCityActivity and copies the "cityId" int extra from its
 * launching intent into cityId. When the extra is absent, getIntExtra returns the field's current
 * value, so cityId stays 0.
 */
package com.fenralia.haofangtuo.business.condoTour;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CondoTourSelectCityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CondoTourSelectCityActivity substitute = (CondoTourSelectCityActivity)target;
    substitute.cityId = substitute.getIntent().getIntExtra("cityId", substitute.cityId);
  }
}
