/*
 * Copies intent extras into a SecondHouseDetailesActivity's fields when ARouter injects it, using
 * the keys from that activity's Autowired annotations.
 */
package com.fenralia.haofangtuo.business.house.esf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SecondHouseDetailesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SecondHouseDetailesActivity substitute = (SecondHouseDetailesActivity)target;
    // Each int extra falls back to the field's current value when its key is absent; the two
    // String extras below become null instead.
    substitute.houseId = substitute.getIntent().getIntExtra("_id", substitute.houseId);
    substitute.shelvesId = substitute.getIntent().getIntExtra("shelves_id", substitute.shelvesId);
    substitute.identifyType = substitute.getIntent().getIntExtra("identifyType", substitute.identifyType);
    substitute.draftId = substitute.getIntent().getIntExtra("draftId", substitute.draftId);
    substitute.h5ShareUrl = substitute.getIntent().getStringExtra("h5ShareUrl");
    substitute.shopId = substitute.getIntent().getStringExtra("shop_id");
  }
}
