/*
 * Copies the routed intent extras into the detail activity's fields. For the int and boolean
 * extras, the field's current value is the fallback, so a missing draftId stays -1 and a missing
 * houseId stays 0. Each of the two string fields becomes null when its extra is absent.
 */
package com.fenralia.haofangtuo.business.esf;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OldSecondHouseDetailesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OldSecondHouseDetailesActivity substitute = (OldSecondHouseDetailesActivity)target;
    substitute.houseId = substitute.getIntent().getIntExtra("iHouseID", substitute.houseId);
    substitute.identifyType = substitute.getIntent().getBooleanExtra("identifyType", substitute.identifyType);
    substitute.draftId = substitute.getIntent().getIntExtra("draftId", substitute.draftId);
    substitute.shareUrl = substitute.getIntent().getStringExtra("h5ShareUrl");
    substitute.shopId = substitute.getIntent().getStringExtra("shop_id");
  }
}
