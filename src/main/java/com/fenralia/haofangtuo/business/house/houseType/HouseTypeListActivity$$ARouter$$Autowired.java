/*
 * Copies the key_loupan_id int extra from the target HouseTypeListActivity's Intent into loupanId,
 * keeping the current value when the extra is missing. It also fetches ARouter's
 * SerializationService.
 */
package com.fenralia.haofangtuo.business.house.houseType;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HouseTypeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HouseTypeListActivity substitute = (HouseTypeListActivity)target;
    substitute.loupanId = substitute.getIntent().getIntExtra("key_loupan_id", substitute.loupanId);
  }
}
