/*
 * Copies the "ImgUrl" string extra from the launching intent into the activity's imgUrl field, so
 * the sender must use exactly that key, capital letters included.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SecondaryLookConfirmationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    SecondaryLookConfirmationActivity substitute = (SecondaryLookConfirmationActivity)target;
    // getStringExtra gives null when the extra is missing, so imgUrl then becomes null; unlike the
    // int case, no existing value is kept.
    substitute.imgUrl = substitute.getIntent().getStringExtra("ImgUrl");
  }
}
