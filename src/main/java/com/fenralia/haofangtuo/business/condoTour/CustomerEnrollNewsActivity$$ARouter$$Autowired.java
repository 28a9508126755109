/*
 * Copies the step-one data (name, phone, companion count, enrollment bean and group id) from the
 * launching Intent into CustomerEnrollNewsActivity when ARouter injects it.
 */
package com.fenralia.haofangtuo.business.condoTour;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollBean;

public class CustomerEnrollNewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerEnrollNewsActivity substitute = (CustomerEnrollNewsActivity)target;
    // The String and Parcelable fields become null when their extras are absent, while the two int
    // fields keep their current value as the default.
    substitute.enrollName = substitute.getIntent().getStringExtra("enroll_name");
    substitute.enrollPhone = substitute.getIntent().getStringExtra("enroll_phone");
    substitute.enrollTogether = substitute.getIntent().getIntExtra("enroll_together", substitute.enrollTogether);
    substitute.enrollLoupan = (CustomerEnrollBean)substitute.getIntent().getParcelableExtra("enroll_loupan");
    substitute.seeHouseGroupId = substitute.getIntent().getIntExtra("_seeHouseGroupId", substitute.seeHouseGroupId);
  }
}
