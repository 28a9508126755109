/*
 * Copies intent extras into the @Autowired fields of NewHouseDetailesActivity when ARouter calls
 * inject with that activity as target. Integer extras fall back to the field's current value, so
 * cityId stays -1 when "cityID" is absent. String extras become null when absent, which also
 * replaces the "" default of source.
 */
package com.fenralia.haofangtuo.business.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NewHouseDetailesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    NewHouseDetailesActivity substitute = (NewHouseDetailesActivity)target;
    // getIntExtra keeps the current field value when the key is missing, so loupanId stays 0
    // without a "loupanID" extra.
    substitute.loupanId = substitute.getIntent().getIntExtra("loupanID", substitute.loupanId);
    substitute.cityId = substitute.getIntent().getIntExtra("cityID", substitute.cityId);
    substitute.cityName = substitute.getIntent().getStringExtra("cityName");
    substitute.h5ShareUrl = substitute.getIntent().getStringExtra("h5ShareUrl");
    substitute.shopId = substitute.getIntent().getStringExtra("shop_id");
    substitute.refUrl = substitute.getIntent().getStringExtra("refUrl");
    substitute.hfCmpn = substitute.getIntent().getStringExtra("hfcmpn");
    substitute.hfSrc = substitute.getIntent().getStringExtra("hfsrc");
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}
