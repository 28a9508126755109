/*
 * Copies the "mLoupanId" int extra from the launching intent into the loupanId field of an
 * AllReviewsActivity when ARouter injection runs for it.
 */
package com.fenralia.haofangtuo.business.newhouse.allreviews;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllReviewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllReviewsActivity substitute = (AllReviewsActivity) target;
    // The field's current value is the fallback, so a missing extra leaves loupanId as it was (0
    // unless set before injection).
    substitute.loupanId = substitute.getIntent().getIntExtra("mLoupanId", substitute.loupanId);
  }
}
