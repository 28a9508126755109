/*
 * Copies the "_applyNO" long extra from the launching Intent into the applyNo field of the
 * RecognizeDetailActivity passed to inject.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecognizeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecognizeDetailActivity substitute = (RecognizeDetailActivity)target;
    // The field's current value is the fallback, so applyNo keeps its default of 0 when the Intent
    // has no such extra.
    substitute.applyNo = substitute.getIntent().getLongExtra("_applyNO", substitute.applyNo);
  }
}
