/*
 * Injects the route argument into LouPanCondoTourListActivity. inject casts the target and copies
 * the "NewHouseDetailBean" parcelable extra of its launch intent into newHouseDetail, after
 * looking up a SerializationService through ARouter.
 */
package com.fenralia.haofangtuo.business.condoTour;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailBean;

public class LouPanCondoTourListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LouPanCondoTourListActivity substitute = (LouPanCondoTourListActivity)target;
    substitute.newHouseDetail = (NewHouseDetailBean) substitute.getIntent().getParcelableExtra("NewHouseDetailBean");
  }
}
