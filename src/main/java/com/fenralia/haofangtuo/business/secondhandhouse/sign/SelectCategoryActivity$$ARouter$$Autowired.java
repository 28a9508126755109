/*
 * Fills a SelectCategoryActivity's secondCat field from the parcelable Intent extra keyed
 * "secondcat" when ARouter injection runs; the object passed to inject must be that activity, and
 * an absent extra leaves the field null.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean;

public class SelectCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCategoryActivity substitute = (SelectCategoryActivity)target;
    substitute.secondCat = (SecondCatBean)substitute.getIntent().getParcelableExtra("secondcat");
  }
}
