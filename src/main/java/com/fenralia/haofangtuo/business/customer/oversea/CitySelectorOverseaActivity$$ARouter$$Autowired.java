/*
 * Fills a CitySelectorOverseaActivity's selectedCity and selectedCountry from the "city" and
 * "country" Parcelable extras of the Intent that started it. Casting target throws
 * ClassCastException for any other type, and an extra that is absent leaves its field null.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CitySelectorOverseaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CitySelectorOverseaActivity substitute = (CitySelectorOverseaActivity)target;
    substitute.selectedCity = (com.fenralia.haofangtuo.api.pub.bank.CityBean)substitute.getIntent().getParcelableExtra("city");
    substitute.selectedCountry = (com.fenralia.haofangtuo.api.pub.CountryBean)substitute.getIntent().getParcelableExtra("country");
  }
}
