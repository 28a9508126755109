/*
 * Copies the route extras from the target activity's launching Intent into its fields: "entrypage"
 * goes into entryPage, and "cityid" goes into cityId, which keeps its current value when that
 * extra is absent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommunitySearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommunitySearchActivity substitute = (CommunitySearchActivity)target;
    substitute.entryPage = substitute.getIntent().getStringExtra("entrypage");
    substitute.cityId = substitute.getIntent().getIntExtra("cityid", substitute.cityId);
  }
}
