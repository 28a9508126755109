/*
 * Copies the "cityId" and "isStartForResult" extras from the launching Intent into a
 * SearchCompanyActivity.
 */
package com.fenralia.haofangtuo.business.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchCompanyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchCompanyActivity substitute = (SearchCompanyActivity) target;
    substitute.cityId = substitute.getIntent().getIntExtra("cityId", substitute.cityId);
    // A missing extra keeps the field's current value: 0 for cityId and false for
    // isStartForResult.
    substitute.isStartForResult = substitute.getIntent().getBooleanExtra("isStartForResult", substitute.isStartForResult);

  }
}
