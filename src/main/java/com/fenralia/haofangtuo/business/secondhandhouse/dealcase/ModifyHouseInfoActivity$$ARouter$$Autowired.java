/*
 * Copies the "houseinfo" Parcelable extra from the target activity's intent into its houseInfo
 * field when inject is called, after fetching the router's SerializationService; inject casts its
 * argument, so it must be given a ModifyHouseInfoActivity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCaseHouseInfoBean;

public class ModifyHouseInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyHouseInfoActivity substitute = (ModifyHouseInfoActivity)target;
    substitute.houseInfo = substitute.getIntent().getParcelableExtra("houseinfo");
  }
}
