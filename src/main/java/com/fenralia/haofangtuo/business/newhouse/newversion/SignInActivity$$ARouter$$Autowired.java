/*
 * Fills SignInActivity's loupanId and hftMobile from the launching intent's "loupanId" and
 * "key_hft_mobile" extras when ARouter injects the activity.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignInActivity substitute = (SignInActivity) target;
    substitute.loupanId = substitute.getIntent().getIntExtra("loupanId", substitute.loupanId);
    // Unlike loupanId, this has no fallback: a missing extra sets hftMobile to null.
    substitute.hftMobile = substitute.getIntent().getStringExtra("key_hft_mobile");
  }
}
