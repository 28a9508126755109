/*
 * Copies the three launch extras from the target NewHouseFilterListActivity's Intent into its
 * fields when inject is called. It also looks up a SerializationService through ARouter before
 * reading them.
 */
package com.fenralia.haofangtuo.business.newhouse;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.newhouse.NewHouseFilterResult;

public class NewHouseFilterListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewHouseFilterListActivity substitute = (NewHouseFilterListActivity)target;
    substitute.filterResult = substitute.getIntent().getParcelableExtra("filterResult");
    // If "city_id" is absent, the field keeps its current value, which starts at -1.
    substitute.cityId = substitute.getIntent().getIntExtra("city_id", substitute.cityId);
    substitute.cityName = substitute.getIntent().getStringExtra("city_name");
  }
}
