/*
 * Copies the "entrypage" and "cityid" intent extras into the matching NewSearchActivity fields
 * when inject is given that activity.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewSearchActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewSearchActivity substitute = (NewSearchActivity)target;
    substitute.entryPage = substitute.getIntent().getStringExtra("entrypage");
    // The field's current value is the fallback, so cityId keeps its prior value, 0 unless set,
    // when no "cityid" extra is sent.
    substitute.cityId = substitute.getIntent().getIntExtra("cityid", substitute.cityId);
  }
}
