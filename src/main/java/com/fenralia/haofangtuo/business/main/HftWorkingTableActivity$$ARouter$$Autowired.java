package com.fenralia.haofangtuo.business.main;

import com.alibaba.android.arouter.a.a;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.g;

/**
 * Fills tabType from the intent before the activity reads it.
 */
public class HftWorkingTableActivity$$ARouter$$Autowired implements g {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = a.a().a(SerializationService.class);
    HftWorkingTableActivity substitute = (HftWorkingTableActivity)target;
    // If the extra is missing, the field keeps its default of 1, so the first tab opens.
    substitute.tabType = substitute.getIntent().getIntExtra("_TabType", substitute.tabType);
  }
}
