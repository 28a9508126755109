/*
 * Copies the "store_id" and "group_id" int extras from SearchGroupActivity's launching intent into
 * its fields. Each lookup passes the field's current value as the default, so a missing extra
 * leaves that field at zero.
 */
package com.fenralia.haofangtuo.business.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchGroupActivity substitute = (SearchGroupActivity) target;
    substitute.storeId = substitute.getIntent().getIntExtra("store_id", substitute.storeId);
    substitute.groupId = substitute.getIntent().getIntExtra("group_id", substitute.groupId);
  }
}
