/*
 * Fills a CountrySelectorActivity's selectedCountry from the "country" Parcelable extra and
 * requestCode from the "REQUEST_CODE" int extra. Because requestCode's current value is passed as
 * the default, a missing extra leaves it unchanged, which is 0 for a new int field.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CountrySelectorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CountrySelectorActivity substitute = (CountrySelectorActivity)target;
    substitute.selectedCountry = (com.fenralia.haofangtuo.api.pub.CountryBean)substitute.getIntent().getParcelableExtra("country");
    substitute.requestCode = substitute.getIntent().getIntExtra("REQUEST_CODE", substitute.requestCode);
  }
}
