/*
 * Injects route parameters into an EstateDetailActivity by casting the target and copying its int
 * "id" extra into loupanId.
 */
package com.fenralia.haofangtuo.business.house.community;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class EstateDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EstateDetailActivity substitute = (EstateDetailActivity)target;
    // The default passed to getIntExtra is the field itself, so a launch without "id" keeps
    // loupanId at its initial value of -1.
    substitute.loupanId = substitute.getIntent().getIntExtra("id", substitute.loupanId);
  }
}
