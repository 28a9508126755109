/*
 * Fills an AddCommunity's communityName from the "community_name" string extra of its launching
 * intent when the router injects it; the target must be an AddCommunity, because inject casts it
 * without a check.
 */
package com.fenralia.haofangtuo.business.pub;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddCommunity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    AddCommunity substitute = (AddCommunity)target;
    substitute.communityName = substitute.getIntent().getStringExtra("community_name");
  }
}
