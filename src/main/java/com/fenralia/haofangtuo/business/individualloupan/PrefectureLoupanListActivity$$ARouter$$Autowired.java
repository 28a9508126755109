/*
 * Copies the launch intent's extras into the activity's routed fields when inject is called with
 * it. The two int fields keep their current values when an extra is absent, while the two string
 * fields take whatever getStringExtra returns, null included. A SerializationService is also
 * fetched from the router and kept in a field.
 */
package com.fenralia.haofangtuo.business.individualloupan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PrefectureLoupanListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    PrefectureLoupanListActivity substitute = (PrefectureLoupanListActivity)target;
    substitute.individualCode = substitute.getIntent().getIntExtra("_individualCode", substitute.individualCode);
    substitute.searchMode = substitute.getIntent().getIntExtra("search", substitute.searchMode);
    substitute.blockTypes = substitute.getIntent().getStringExtra("block");
    substitute.pageTitle = substitute.getIntent().getStringExtra("name");
  }
}
