/*
 * Fills the activity's mode field from the int extra named "mode" in the intent that started it.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectorOverseaOtherActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    SelectorOverseaOtherActivity substitute = (SelectorOverseaOtherActivity)target;
    // When the intent has no "mode" extra, the field keeps its current value, which is 0 unless
    // something assigned it earlier.
    substitute.mode = substitute.getIntent().getIntExtra("mode", substitute.mode);
  }
}
