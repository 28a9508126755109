/*
 * Copies SearchActivity's launch extras into its fields when inject runs: "pagetype" goes to
 * pageType, or 0 when absent, and "isStartForResult" goes to startForResult, or false when absent.
 * The fetched serialization service is not used for these two plain fields.
 */
package com.fenralia.haofangtuo.business.pub;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.pageType = substitute.getIntent().getIntExtra("pagetype", 0);
    substitute.startForResult = substitute.getIntent().getBooleanExtra("isStartForResult", false);
  }
}
