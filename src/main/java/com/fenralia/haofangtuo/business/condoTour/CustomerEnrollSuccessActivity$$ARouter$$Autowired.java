/*
 * Copies the intent extras of a CustomerEnrollSuccessActivity into its @Autowired fields when
 * inject is given that activity as target.
 */
package com.fenralia.haofangtuo.business.condoTour;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollBean;

public class CustomerEnrollSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerEnrollSuccessActivity t = (CustomerEnrollSuccessActivity)target;
    t.enrollName = t.getIntent().getStringExtra("enroll_name");
    t.enrollPhone = t.getIntent().getStringExtra("enroll_phone");
    t.enrollLoupan = t.getIntent().getParcelableExtra("enroll_loupan");
    // The field's current value is the default. A missing apply_id or _seeHouseGroupId extra
    // therefore leaves the field unchanged, which is zero for a fresh int field.
    t.applyId = t.getIntent().getIntExtra("apply_id", t.applyId);
    t.seeHouseGroupId = t.getIntent().getIntExtra("_seeHouseGroupId", t.seeHouseGroupId);
  }
}
